/*
 * Single-layout adapter that shows each MyNewsData as a row of item_news_pic_list with its title
 * image. Each row gets a tracked click that opens the article detail page, tagged with
 * "android.information", and rapid repeat taps are ignored.
 */
package com.lantadex.huiyi.news.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class TYSAdapter extends BaseQuickAdapter{

    public TYSAdapter(List data) {
        super(R.layout.item_news_pic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object data) {
        // Every entry must be a MyNewsData or this cast throws.
        bindItem(baseViewHolder,(MyNewsData) data);
    }

    protected void bindItem(BaseViewHolder helper, final MyNewsData item) {
        final RemoteImageView newsIcon = (RemoteImageView) helper.getView(R.id.item_news_list_icon);
        // The title image is loaded together with news_item_deafult as the default resource.
        newsIcon.setImageUriWithDefaultResource(R.mipmap.news_item_deafult, item.getTitleImg());

        // 内容点击点位
        SpmFactory.createViewSpm()
                .setSpm("android.information.list_." + item.getClassifyId()+"."+(helper.getLayoutPosition()-getHeaderLayoutCount()))
                .setOnClickListener(view -> onContentClick(item, view))
                .bindTo(helper.getView(R.id.item_news_list));
    }

    /**
     * 详情点击
     *
     * @param item
     * @param view
     */
    private void onContentClick(MyNewsData item, View view) {
        // A tap that ClickUtils reports as rapid is dropped, so quick repeat taps do not open the
        // article twice.
        if (!ClickUtils.isRapidClick()) {
            openArticle(item);
        }
    }


    /**
     * 打开详情
     *
     * @param s
     */
    private void openArticle(MyNewsData s) {
        String url = AppUtils.appendIdUnion(ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/article-details.html", s.getId() + "");
        if (!TextUtils.isEmpty(url)) {
            // The detail URL is extended by appendSpm with "android.information" before the
            // browser opens. The cast needs mContext to be an Activity.
            BroswerActivity.launch((Activity) mContext, AppUtils.appendSpm(url,"android.information"));
        }
    }

    /**
     * 设置标题:是否带标签等
     */
    private void setTitle(TextView view, MyNewsData item) {
        // Prefixes "#tag#" when a tag exists and shows the highlighted text, falling back to plain
        // text when highlightHashtag returns null.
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

    private String getPublishTimeText(MyNewsData item) {
        String time = DateUtils.getRelativeTimeText(item.getPublishTime());
        return time;
    }

}
