/*
 * Binds MyNewsData entries into a news list for a poster page, using the same four layouts keyed
 * by item view type: text, three-image, video and audio. convert casts each entry and bindItem
 * dispatches to a per-type binder. Each binder fills the publisher header, relative time,
 * hashtag-prefixed title and read/comment counts, then its own content. Only the content area gets
 * a tracked click, which opens the article detail page with "android.newsPoster" appended as its
 * tracking tag. The public setModifyDate helper formats an entry's modify date as month and day.
 */
package com.lantadex.huiyi.news.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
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
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.news.entity.MyNewsData;

import java.util.Date;
import java.util.List;

public class TYSListAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Layout numbers must match each entry's item type and the cases in bindItem: 1 text, 2
     * images, 3 video, 4 audio.
     */
    public TYSListAdapter(List data) {
        super(data);
        addItemType(1,R.layout.rc_news_content_text_item);
        addItemType(2,R.layout.rc_news_content_img_item);
        addItemType(3,R.layout.rc_news_content_vedio_item);
        addItemType(4,R.layout.rc_news_content_audio_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object data) {
        // Every entry in the list must be a MyNewsData, or the cast throws ClassCastException.
        bindItem(baseViewHolder,(MyNewsData) data);
    }

    protected void bindItem(BaseViewHolder helper, final MyNewsData item) {
        // Any other view type binds nothing type-specific, but the content click below is still
        // attached, so rl_content must exist in every layout.
        switch (helper.getItemViewType()) {
            case 1:
                bindTextItem(helper,item);
                break;
            case 2:
                bindImageItem(helper,item);
                break;
            case 3:
                bindVideoItem(helper,item);
                break;
            case 4:
                bindAudioItem(helper,item);
                break;
        }

        // 内容点击点位
        SpmFactory.createViewSpm()
                .setSpm(String.format("android.newsPoster.list.%s", item.getId()))
                .setOnClickListener(view -> onContentClick(item, view))
                .bindTo(helper.getView(R.id.rl_content));
    }

    /**
     * 详情点击
     *
     * @param item
     * @param view
     */
    private void onContentClick(MyNewsData item, View view) {
        // Opens the detail page on every tap; no publisher click is bound in this adapter.
        openArticle(item);
    }

    /**
     * 音频布局
     * @param helper
     * @param item
     */
    private void bindAudioItem(BaseViewHolder helper, MyNewsData item) {
        // If the logo fails to load, type 1 falls back to home_item_deafult and any other type to
        // ic_avatar_doctor. Without a publisher the header views are not touched.
        if (item.getPublisher() != null) {
            Glide.with(mContext)
                    .load(item.getPublisher().getPublisherLogo())
                    .apply(new RequestOptions()
                            .error(item.getPublisher().getPublisherType() == 1 ? R.mipmap.home_item_deafult : R.mipmap.ic_avatar_doctor))
                    .into(((ImageView) helper.getView(R.id.img_icon)));
            helper.setText(R.id.tv_publisher, item.getPublisher().getPublisherName());
            // The tag view's visibility is set in both branches, so a recycled row cannot keep the
            // previous item's state.
            if (TextUtils.isEmpty(item.getPublisher().getPublisherTag())) {
                helper.setVisible(R.id.tv_tag, false);
            } else {
                helper.setText(R.id.tv_tag, item.getPublisher().getPublisherTag());
                helper.setVisible(R.id.tv_tag, true);
            }
        }

        // 发布时间
        String time = getPublishTimeText(item);
        helper.setText(R.id.tv_time, time);

        setTitle(helper.getView(R.id.tv_title), item);

        // The audio player is given the URL rewritten by the application proxy, not the raw
        // multimedia URL.
        final String playUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(item.getMultimediaUrl());
        NiceAudioPlayer player = helper.getView(R.id.audio_player);
        // The maximum length comes from the item's resource time and is set before setUp attaches
        // the source.
        player.setMaxLength(item.getResourcesTime());
        player.setUp(playUrl, null);
        StringBuffer bottom = new StringBuffer();
        // For 12 reads and 3 comments the footer reads "12 阅读 · 3 评论".
        bottom.append(item.getReadCount()).append(" 阅读 · ")
                .append(item.getCommentCount()).append(" 评论");
        helper.setText(R.id.tv_bottom, bottom.toString());
    }

    private void bindVideoItem(BaseViewHolder helper, MyNewsData item) {

        if (item.getPublisher() != null) {
            Glide.with(mContext)
                    .load(item.getPublisher().getPublisherLogo())
                    .apply(new RequestOptions()
                            .error(item.getPublisher().getPublisherType() == 1 ? R.mipmap.home_item_deafult : R.mipmap.ic_avatar_doctor))
                    .into(((ImageView) helper.getView(R.id.img_icon)));
            helper.setText(R.id.tv_publisher, item.getPublisher().getPublisherName());
            if (TextUtils.isEmpty(item.getPublisher().getPublisherTag())) {
                helper.setVisible(R.id.tv_tag, false);
            } else {
                helper.setText(R.id.tv_tag, item.getPublisher().getPublisherTag());
                helper.setVisible(R.id.tv_tag, true);
            }
        }

        // 发布时间
        String time = getPublishTimeText(item);
        helper.setText(R.id.tv_time, time);
        setTitle(helper.getView(R.id.tv_title), item);

        // A fresh controller is built on each bind and attached before setUp. The cover image is
        // loaded into that controller's image view.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        NiceVideoPlayer player = helper.getView(R.id.video);
        player.setController(controller);


        final String playUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(item.getMultimediaUrl());
        // The cover fades in over 800 ms, with img_default_pure shown until it arrives.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build();
        Glide.with(mContext).load(item.getCoverUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_pure))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(crossFadeFactory))
                .into(controller.imageView());
        player.setUp(playUrl, null);

        StringBuffer bottom = new StringBuffer();
        bottom.append(item.getReadCount()).append(" 阅读 · ")
                .append(item.getCommentCount()).append(" 评论");
        helper.setText(R.id.tv_bottom, bottom.toString());
    }

    private void bindTextItem(BaseViewHolder helper, MyNewsData item) {

        if (item.getPublisher() != null) {
            Glide.with(mContext)
                    .load(item.getPublisher().getPublisherLogo())
                    .apply(new RequestOptions()
                            .error(item.getPublisher().getPublisherType() == 1 ? R.mipmap.home_item_deafult : R.mipmap.ic_avatar_doctor))

                    .into(((ImageView) helper.getView(R.id.img_icon)));
            helper.setText(R.id.tv_publisher, item.getPublisher().getPublisherName());
            if (TextUtils.isEmpty(item.getPublisher().getPublisherTag())) {
                helper.setVisible(R.id.tv_tag, false);
            } else {
                helper.setText(R.id.tv_tag, item.getPublisher().getPublisherTag());
                helper.setVisible(R.id.tv_tag, true);
            }
        }

        // 发布时间
        String time = getPublishTimeText(item);
        helper.setText(R.id.tv_time, time);
        setTitle(helper.getView(R.id.tv_title), item);

        // tv_content is written only when the preview text is non-empty.
        if (!TextUtils.isEmpty(item.getPreviewContent())) {
            // N 及以上使用带模式参数的 fromHtml
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // On API 24 and above the HTML is parsed and then flattened with toString. Tags
                // are removed and entities decoded, but styling is lost.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getPreviewContent(), Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                // Before N only &nbsp; is turned into a space, and any other markup stays as
                // literal text.
                helper.setText(R.id.tv_content, item.getPreviewContent().replace("&nbsp;", " "));
            }
        }

        // 阅读/评论数
        StringBuffer bottom = new StringBuffer();
        bottom.append(item.getReadCount()).append(" 阅读 · ")
                .append(item.getCommentCount()).append(" 评论");
        helper.setText(R.id.tv_bottom, bottom.toString());
    }

    private void bindImageItem(BaseViewHolder helper, MyNewsData item) {

        if (item.getPublisher() != null) {
            Glide.with(mContext)
                    .load(item.getPublisher().getPublisherLogo())
                    .apply(new RequestOptions()
                            .error(item.getPublisher().getPublisherType() == 1 ? R.mipmap.home_item_deafult : R.mipmap.ic_avatar_doctor))
                    .into(((ImageView) helper.getView(R.id.img_icon)));
            helper.setText(R.id.tv_publisher, item.getPublisher().getPublisherName());
            if (TextUtils.isEmpty(item.getPublisher().getPublisherTag())) {
                helper.setVisible(R.id.tv_tag, false);
            } else {
                helper.setText(R.id.tv_tag, item.getPublisher().getPublisherTag());
                helper.setVisible(R.id.tv_tag, true);
            }
        }

        // 发布时间
        String time = getPublishTimeText(item);
        helper.setText(R.id.tv_time, time);

        setTitle(helper.getView(R.id.tv_title), item);

        // The three slots are filled by fixed indexes 0, 1 and 2 with no size checks. The pictures
        // list must hold at least three entries.
        Glide.with(mContext).load(item.getPictures().get(0))
                .into(((ImageView) helper.getView(R.id.img_1)));

        Glide.with(mContext).load(item.getPictures().get(1))
                .into(((ImageView) helper.getView(R.id.img_2)));

        Glide.with(mContext).load(item.getPictures().get(2))
                .into(((ImageView) helper.getView(R.id.img_3)));


        // 阅读/评论数
        StringBuffer bottom = new StringBuffer();
        bottom.append(item.getReadCount()).append(" 阅读 · ")
                .append(item.getCommentCount()).append(" 评论");
        helper.setText(R.id.tv_bottom, bottom.toString());
    }



    /**
     * 打开详情
     *
     * @param s
     */
    private void openArticle(MyNewsData s) {
        // The article URL is built from the static host, "yuantu/h5-cli/", the configured H5
        // version and "/article-details.html", with the item id appended by appendIdUnion.
        String url = AppUtils.appendIdUnion(ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/article-details.html", s.getId() + "");
        if (!TextUtils.isEmpty(url)) {
            // appendSpm adds the "android.newsPoster" tag before launch. The cast needs mContext
            // to be an Activity.
            BroswerActivity.launch((Activity) mContext, AppUtils.appendSpm(url,"android.newsPoster"));
        }
    }

    /**
     * 设置标题:是否带标签等
     */
    private void setTitle(TextView view, MyNewsData item) {
        // A non-empty tag becomes a "#tag#" prefix on the title. The highlighted span is shown
        // when highlightHashtag returns one, otherwise the plain string.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getTagName())) {
            sb.append("#").append(item.getTagName()).append("#");
        }
        sb.append(item.getTitle());
        SpannableStringBuilder spannableStringBuilder = StringUtils2.highlightHashtag(mContext, sb.toString());
        if (spannableStringBuilder != null) {
            view.setText(spannableStringBuilder);
        } else {
            view.setText(sb.toString());
        }
    }
    /**
     * Parses the modify date with pattern "yyyy-MM-dd HH:mm:ss" and shows it as "MM月dd日". Any
     * exception, including a null result from parseDate reaching getTime, is printed. The view is
     * then set to an empty string.
     */
    public void setModifyDate(TextView view, MyNewsData item) {
        Date date;
        String dateStr = "";
        try {
            date = DateUtils.parseDate(item.getModifyDate(),"yyyy-MM-dd HH:mm:ss");
            dateStr = DateUtils.formatMillis(date.getTime(),"MM月dd日");
        }catch (Exception e){
            e.printStackTrace();
        }
        view.setText(dateStr);
    }

    private String getPublishTimeText(MyNewsData item) {
        // Relative publish-time text comes from DateUtils and is shown in tv_time by each binder.
        String time = DateUtils.getRelativeTimeText(item.getPublishTime());
        return time;
    }

}
