/*
 * Binds MyNewsData entries into a news list with four layouts, chosen by item view type: text,
 * three-image, video and audio. convert casts each entry, and bindItem sends it to a per-type
 * binder. Each binder fills the publisher header, the relative publish time, a hashtag-prefixed
 * title and the read/comment counts, then its own content. bindItem then attaches tracked click
 * handlers through SpmFactory. The header opens a publisher or poster page depending on publisher
 * type, and the content area opens the article detail page in BroswerActivity. Audio and video
 * URLs pass through the application proxy before they reach the players.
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
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.lantadex.huiyi.news.ui.activity.SinglePosterActivity;
import com.lantadex.huiyi.news.ui.activity.SinglePublisherActivity;

import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The base multi-item adapter picks one of these layouts by each entry's item type. These
     * numbers must match the values the entries report and the cases in bindItem.
     */
    public NewsListAdapter(List data) {
        super(data);
        addItemType(1,R.layout.rc_news_content_text_item);
        addItemType(2,R.layout.rc_news_content_img_item);
        addItemType(3,R.layout.rc_news_content_vedio_item);
        addItemType(4,R.layout.rc_news_content_audio_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object data) {
        // Every entry in the data list must be a MyNewsData; any other object fails this cast with
        // a ClassCastException.
        bindItem(baseViewHolder,(MyNewsData) data);
    }

    protected void bindItem(BaseViewHolder helper, final MyNewsData item) {
        // An unmatched view type binds no type-specific fields. The header and content click
        // bindings below still run, so every layout must contain rl_head and rl_content.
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

        // The tracking tag carries the publisher type. For example, type 2 gives
        // "android.news.listHead.2", and a click goes to onPublisherClick.
        if (item.getPublisher()!=null){
            // 发布者点击点位
            SpmFactory.createViewSpm()
                    .setSpm(String.format("android.news.listHead.%s", item.getPublisher().getPublisherType()))
                    .setOnClickListener(view -> onPublisherClick(item, view))
                    .bindTo(helper.getView(R.id.rl_head));
        } else {
            // Views are recycled, so a header that last showed an item with a publisher would keep
            // that item's listener. Clearing it stops a tap from opening the previous publisher.
            helper.getView(R.id.rl_head).setOnClickListener(null);
            helper.setVisible(R.id.tv_tag, false);
        }

        // 内容点击点位
        SpmFactory.createViewSpm()
                .setSpm(String.format("android.news.listContent.%s", item.getId()))
                .setOnClickListener(view -> onContentClick(item, view))
                .bindTo(helper.getView(R.id.rl_content));


    }

    /**
     * 公众号单击事件
     * @param item
     * @param view
     */
    private void onPublisherClick(MyNewsData item, View view) {
        // Only reached when the publisher is non-null, because the listener is bound inside that
        // branch. Types 1 and 3 open SinglePublisherActivity, type 2 opens SinglePosterActivity,
        // and any other type does nothing.
        switch (item.getPublisher().getPublisherType()) {
            case 1:
            case 3:
                SinglePublisherActivity.launch(mContext,item.getPublisher().getPublisherId(),item.getPublisher().getPublisherType());
                break;
            case 2:
                SinglePosterActivity.launch(mContext,item.getPublisher().getPublisherId(),item.getPublisher().getPublisherType());
                break;
        }
    }

    /**
     * 详情点击
     *
     * @param item
     * @param view
     */
    private void onContentClick(MyNewsData item, View view) {
        openArticle(item);
    }

    /**
     * 音频布局
     * @param helper
     * @param item
     */
    private void bindAudioItem(BaseViewHolder helper, MyNewsData item) {
        // When there is no publisher, the icon, name and tag views are not touched by this block.
        // If the logo fails to load, type 1 shows home_item_deafult and every other type shows
        // ic_avatar_doctor.
        if (item.getPublisher() != null) {
            Glide.with(mContext)
                    .load(item.getPublisher().getPublisherLogo())
                    .apply(new RequestOptions()
                            .error(item.getPublisher().getPublisherType() == 1 ? R.mipmap.home_item_deafult : R.mipmap.ic_avatar_doctor))
                    .into(((ImageView) helper.getView(R.id.img_icon)));
            helper.setText(R.id.tv_publisher, item.getPublisher().getPublisherName());
            // Visibility is set in both branches because a recycled view may carry the other state
            // from its previous item.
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

        // The player receives the proxied form of the multimedia URL, not the raw one.
        final String playUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(item.getMultimediaUrl());
        NiceAudioPlayer player = helper.getView(R.id.audio_player);
        // The maximum length is set before setUp so the player has it when the source is attached.
        player.setMaxLength(item.getResourcesTime());
        player.setUp(playUrl, null);
        StringBuffer bottom = new StringBuffer();
        // With 12 reads and 3 comments this builds "12 阅读 · 3 评论".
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

        // A new controller is created on every bind and replaces the player's previous one. The
        // cover image below is loaded into this controller's own image view.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        NiceVideoPlayer player = helper.getView(R.id.video);
        player.setController(controller);


        final String playUrl = HuiyiApplication.getProxy(mContext).getProxyUrl(item.getMultimediaUrl());
        // The cover cross-fades over 800 ms from the img_default_pure placeholder once loaded.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build();
        Glide.with(mContext).load(item.getCoverUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_pure))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(crossFadeFactory))
                .into(controller.imageView());
        // setUp comes after setController, so the source is attached to a player that already has
        // this bind's controller.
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

        // When the preview is empty, tv_content is cleared.
        if (!TextUtils.isEmpty(item.getPreviewContent())) {
            // N 及以上使用带模式参数的 fromHtml
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // On API 24 and above the preview is parsed as HTML, and toString drops all
                // styling spans. Only the plain text with tags removed and entities decoded
                // reaches tv_content.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getPreviewContent(), Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                // Below N only the &nbsp; entity is replaced, so other tags and entities appear as
                // raw text.
                helper.setText(R.id.tv_content, item.getPreviewContent().replace("&nbsp;", " "));
            }
        } else {
            helper.setText(R.id.tv_content, "");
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

        // The image layout has three pictures; a slot past the end of a shorter list stays empty.
        Glide.with(mContext).load(item.getPictures().get(0))
                .into(((ImageView) helper.getView(R.id.img_1)));

        // Passing null instead of skipping the load makes Glide clear the target. A recycled
        // ImageView therefore does not keep the previous item's picture.
        Glide.with(mContext).load(item.getPictures().size() > 1 ? item.getPictures().get(1) : null)
                .into(((ImageView) helper.getView(R.id.img_2)));

        Glide.with(mContext).load(item.getPictures().size() > 2 ? item.getPictures().get(2) : null)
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
        // The URL is the static host plus "yuantu/h5-cli/", the configured H5 version and
        // "/article-details.html", with the item id appended by appendIdUnion. For id 42 the
        // second argument is "42".
        String url = AppUtils.appendIdUnion(ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/article-details.html", s.getId() + "");
        if (!TextUtils.isEmpty(url)) {
            // The cast needs mContext to be an Activity, and the browser opens only when the built
            // URL is non-empty.
            BroswerActivity.launch((Activity) mContext, url);
        }
    }

    /**
     * 设置标题:是否带标签等
     */
    private void setTitle(TextView view, MyNewsData item) {
        // A non-empty tag is wrapped in hashes before the title. Tag "健康" with title "X" gives
        // "#健康#X". A null title appends the text "null", as StringBuffer does.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getTagName())) {
            sb.append("#").append(item.getTagName()).append("#");
        }
        sb.append(item.getTitle());
        // The highlighted span text is used when highlightHashtag returns one; on null the plain
        // joined string is shown instead.
        SpannableStringBuilder spannableStringBuilder = StringUtils2.highlightHashtag(mContext, sb.toString());
        if (spannableStringBuilder != null) {
            view.setText(spannableStringBuilder);
        } else {
            view.setText(sb.toString());
        }
    }

    private String getPublishTimeText(MyNewsData item) {
        // Delegates to DateUtils, which turns the publish time into relative text for tv_time.
        String time = DateUtils.getRelativeTimeText(item.getPublishTime());
        return time;
    }

}
