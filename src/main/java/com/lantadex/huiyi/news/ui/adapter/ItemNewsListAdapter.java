/*
 * Binds MyNewsData rows in a news list whose layout depends on item type: 1 text, 2 image, 3
 * video, 4 audio. convert hands each row to bindItem, which runs the matching type binder. For
 * items with a publisher, it then binds a SpmFactory click to the row container that plays a scale
 * pulse and opens the article page in BroswerActivity. Every binder fills the same tag, publisher
 * name, time and hashtag-highlighted title views, and video and audio rows play from the URL
 * returned by HuiyiApplication.getProxy.
 */
package com.lantadex.huiyi.news.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiao.nicevideoplayer.NiceAudioPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.headlines.news.RoundedCornerTransformation;
import com.lantadex.huiyi.news.entity.MyNewsData;

import java.util.List;

public class ItemNewsListAdapter extends BaseMultiItemQuickAdapter<MyNewsData, BaseViewHolder> {
    /**
     * Registers one layout per item type; each MyNewsData must report one of these four types for
     * BaseMultiItemQuickAdapter to inflate its row.
     */
    public ItemNewsListAdapter(List<MyNewsData> data) {
        super(data);
        addItemType(1, R.layout.news_content_text_item);
        addItemType(2, R.layout.news_content_img_item);
        addItemType(3, R.layout.news_content_vedio_item);
        addItemType(4, R.layout.news_content_audio_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyNewsData item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, MyNewsData item) {
        // The holder's view type was set from the item's type when the row was created, so it is
        // one of the registered keys; any other value skips all four binders and only the
        // publisher block below runs.
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                bindTextItem(holder, item);
                break;
            case 2:
                bindImageItem(holder, item);
                break;
            case 3:
                bindVideoItem(holder, item);
                break;
            case 4:
                bindAudioItem(holder, item);
                break;
        }

        // Rows are recycled, so both branches reset the container's click state; without
        // setOnClickListener(null) a reused row would still open the article it showed before.
        if (item.getPublisher() != null) {
            // The spm key carries the layout position, e.g. row 3 gives
            // "android.newsTopic.listHead.3"; the lambda captures this item, so a click opens the
            // item bound now.
            SpmFactory.createViewSpm().setSpm(String.format("android.newsTopic.listHead.%s", holder.getLayoutPosition())).setOnClickListener(view -> animateAndOpen(item, view)).bindTo(holder.getView(R.id.rl_container));

        } else {
            holder.getView(R.id.rl_container).setOnClickListener(null);
            // The type binders touch tvTag only when a publisher exists, so a publisher-less item
            // hides it here.
            holder.setVisible(R.id.tvTag,false);
        }
    }

    private void bindAudioItem(BaseViewHolder holder, MyNewsData data) {

        // With no publisher, tvTag is left alone here and bindItem hides it afterwards.
        if(data.getPublisher()!=null){
            if(TextUtils.isEmpty(data.getPublisher().getPublisherTag())){
                holder.setVisible(R.id.tvTag,false);
            } else {
                holder.setText(R.id.tvTag,data.getPublisher().getPublisherTag());
                holder.setVisible(R.id.tvTag, true);
            }
        }

        holder.setText(R.id.tvTime, data.getPublishTime());
        if (data.getPublisher() != null && !TextUtils.isEmpty(data.getPublisher().getPublisherName())) {
            holder.setVisible(R.id.tvOrganizationTitle, true);
            holder.setText(R.id.tvOrganizationTitle, data.getPublisher().getPublisherName());
        } else {
            holder.setVisible(R.id.tvOrganizationTitle, false);
        }
        TextView title = holder.getView(R.id.tvContentTitle);
        setTitle(title, data);
        // The player is given the address returned by the application's proxy, not the raw
        // multimedia URL.
        String proxyUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(data.getMultimediaUrl());

        NiceAudioPlayer audioPlayer = holder.getView(R.id.audio_player);
        audioPlayer.setMaxLength(data.getResourcesTime());
        audioPlayer.setUp(proxyUrl, null);
    }

    private void bindVideoItem(final BaseViewHolder holder, MyNewsData data) {

        if(data.getPublisher()!=null){
            if(TextUtils.isEmpty(data.getPublisher().getPublisherTag())){
                holder.setVisible(R.id.tvTag,false);
            } else {
                holder.setText(R.id.tvTag,data.getPublisher().getPublisherTag());
                holder.setVisible(R.id.tvTag, true);
            }
        }

        if (data.getPublisher() != null && !TextUtils.isEmpty(data.getPublisher().getPublisherName())) {
            holder.setVisible(R.id.tvOrganizationTitle, true);
            holder.setText(R.id.tvOrganizationTitle, data.getPublisher().getPublisherName());
        } else {
            holder.setVisible(R.id.tvOrganizationTitle, false);
        }

        holder.setText(R.id.tvTime, data.getPublishTime());
        TextView title = holder.getView(R.id.tvContentTitle);
        setTitle(title, data);

        // 初始化控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        // A new TxVideoPlayerController is built on every bind, so a recycled row's player gets a
        // fresh controller rather than the previous item's.
        NiceVideoPlayer videoPlayer = holder.getView(R.id.video);
        videoPlayer.setController(controller);

        String proxyUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(data.getMultimediaUrl());

        //封面
        final RoundedCornerTransformation cornersTransform = new RoundedCornerTransformation(mContext,
                ClickUtils.dpToPx(mContext, 12));
        // The same 12 dp corner transform, converted to pixels and given these four flags, is
        // built in each binder that loads an image.
        cornersTransform.setSquareCorners(true, true, false, false);
        // 800 ms cross-fade from the placeholder to the loaded cover.
        DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build();
        // The cover goes into the controller's image view, not a holder view; img_default_pure
        // shows while loading and icon_new_error on failure or a null URL.
        Glide.with(mContext)
                .load(data.getCoverUrl())
                .apply(new RequestOptions().transform(cornersTransform).error(R.drawable.icon_new_error).placeholder(R.drawable.img_default_pure).fallback(R.drawable.icon_new_error))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(transitionOptions)).into(controller.imageView());
        videoPlayer.setUp(proxyUrl, null);
    }

    private void bindTextItem(BaseViewHolder holder, MyNewsData data) {

        if(data.getPublisher()!=null){
            if(TextUtils.isEmpty(data.getPublisher().getPublisherTag())){
                holder.setVisible(R.id.tvTag,false);
            } else {
                holder.setVisible(R.id.tvTag,true);
                holder.setText(R.id.tvTag,data.getPublisher().getPublisherTag());
            }
        }

        holder.setText(R.id.tvSubTitle,data.getPreviewContent());
        holder.setText(R.id.tvTime, data.getPublishTime());
        if (data.getPublisher() != null && !TextUtils.isEmpty(data.getPublisher().getPublisherName())) {
            holder.setVisible(R.id.tvOrganizationTitle, true);
            holder.setText(R.id.tvOrganizationTitle, data.getPublisher().getPublisherName());
        } else {
            holder.setVisible(R.id.tvOrganizationTitle, false);
        }

        // With a title image, the cover replaces the text-content block; without one, the block
        // shows and the cover hides. Both branches set both views, so a recycled row drops its
        // earlier layout.
        if (!TextUtils.isEmpty(data.getTitleImg())) {
            holder.setVisible(R.id.rl_txt_content,false);
            holder.setVisible(R.id.iconCover, true);
            final RoundedCornerTransformation cornersTransform = new RoundedCornerTransformation(mContext,
                    ClickUtils.dpToPx(mContext, 12));
            cornersTransform.setSquareCorners(true, true, false, false);

            // icon_new_preview shows while loading; icon_new_error shows on failure or a null URL.
            Glide.with(mContext)
                    .load(data.getTitleImg())
                    .apply(new RequestOptions().transform(cornersTransform).error(R.drawable.icon_new_error).placeholder(R.drawable.icon_new_preview).fallback(R.drawable.icon_new_error))
                    .into((ImageView) holder.getView(R.id.iconCover));
        } else {
            holder.setVisible(R.id.iconCover, false);
            holder.setVisible(R.id.rl_txt_content,true);
        }
        TextView title = holder.getView(R.id.tvContentTitle);
        setTitle(title, data);
    }

    private void bindImageItem(BaseViewHolder holder, MyNewsData data) {
        if(data.getPublisher()!=null){
            if(TextUtils.isEmpty(data.getPublisher().getPublisherTag())){
                holder.setVisible(R.id.tvTag,false);
            } else {
                holder.setText(R.id.tvTag,data.getPublisher().getPublisherTag());
                holder.setVisible(R.id.tvTag, true);
            }
        }
        if (data.getPublisher() != null && !TextUtils.isEmpty(data.getPublisher().getPublisherName())) {
            holder.setVisible(R.id.tvOrganizationTitle, true);
            holder.setText(R.id.tvOrganizationTitle, data.getPublisher().getPublisherName());
        } else {
            holder.setVisible(R.id.tvOrganizationTitle, false);
        }
        holder.setText(R.id.tvTime, data.getPublishTime());
        TextView title = holder.getView(R.id.tvContentTitle);
        setTitle(title, data);

        //封面
        final RoundedCornerTransformation cornersTransform = new RoundedCornerTransformation(mContext,
                ClickUtils.dpToPx(mContext, 12));
        cornersTransform.setSquareCorners(true, true, false, false);

        // Image rows load titleImg without the emptiness check used for text rows, so a null URL
        // ends on the fallback drawable.
        Glide.with(mContext)
                .load(data.getTitleImg())
                .apply(new RequestOptions().transform(cornersTransform).error(R.drawable.icon_new_error).placeholder(R.drawable.icon_new_preview).fallback(R.drawable.icon_new_error))
                .into((ImageView) holder.getView(R.id.iconCover));

    }

    private String formatPublishTime(MyNewsData data) {
        return DateUtils.getRelativeTimeText(data.getPublishTime());
    }

    private void openArticle(MyNewsData data) {
        String uri = "/article-details.html";
        // The URL is the static host + "yuantu/h5-cli/" + the H5 version (or AppConfig's default)
        // + "/article-details.html"; the id is then attached through AppUtils.appendIdUnion,
        // joined with "" to make it a string.
        String url = ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + uri;
        url = AppUtils.appendIdUnion(url, data.getId() + "");
        if (!TextUtils.isEmpty(url)) {
            // "android.newsTopic" is appended as the spm last. mContext is cast to Activity, so an
            // adapter built with any other context throws ClassCastException here.
            BroswerActivity.launch((Activity) mContext, AppUtils.appendSpm(url, "android.newsTopic"));
        }
    }

    private void animateAndOpen(MyNewsData data, View target) {
        // Scales from 100% to 95% around the view's centre; REVERSE with repeat count 1 plays it
        // back to full size, so the view pulses once.
        ScaleAnimation anim = new ScaleAnimation(1, 0.95f, 1, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(1);
        target.startAnimation(anim);
        // The article opens as soon as the animation starts, without waiting for it to end.
        openArticle(data);
    }

    private void setTitle(TextView tv, MyNewsData data) {
        // A null title becomes the text "null", since StringBuffer.append writes that for a null
        // String.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(data.getTitle());
        SpannableStringBuilder builder = StringUtils2.highlightHashtag(mContext, stringBuffer.toString());
        // highlightHashtag may return null, and the plain title is shown then.
        if (builder != null) tv.setText(builder);
        else tv.setText(stringBuffer.toString());
    }
}
