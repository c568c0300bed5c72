/*
 * Shows tips as swipeable cards that page through a category in both directions. initViews reads
 * the intent extras and attaches the side listeners, and loadInitialData fetches the first page
 * around the launch tip. Swiping past either end asks for the page before the first card or after
 * the last. Each response goes to onRecordsLoaded, which merges it into records, picks the card to
 * show and rebinds the pager. The loading flag, set in loadRecords and cleared in both callbacks,
 * keeps one request in flight at a time.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.muying.widget.TipsViewPager;
import com.lantadex.huiyi.news.entity.NewsClassifyData;
import com.obtaria.framework.utils.NetworkUtils;

import java.util.List;

public class TipsActivity extends AppBarActivity {
    @BindView(R.id.huiyi_tips_cards)  TipsViewPager mHuiyiTipsCards;
    @BindView(R.id.swip_refresh_layout) ContentViewHolder swipeRefreshLayout;
    @BindView(R.id.tips_close) View btnClose;
    @BindView(R.id.bg_view) FrameLayout bgView;

    //来源标识，判断值为0或其他值
    int sourceCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tips;
    }

    /**
     * records holds every loaded card in display order; currentIndex is the card shown after the
     * next rebind; hasPrevious and hasNext stop edge requests once that side returned an empty
     * page.
     */
    String tipsId;
    List<NewsClassifyData.RecordsData> records;
    int currentIndex;
    int classifyId;
    boolean hasPrevious;
    boolean hasNext;
    boolean loading;

    @Override
    protected void initViews() {
        // Missing extras give sourceCode 0 and classifyId its current field value, 0 on a new
        // instance; tipsId may be null.
        sourceCode=getIntent().getIntExtra("sourceCode",0);
        tipsId=getIntent().getStringExtra("id");
        classifyId=getIntent().getIntExtra("classfyId", classifyId);

        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.huiyi_tips));
        // Both branches hide the back key, leaving the close button as the way out; only
        // background and close icon differ.
        if(sourceCode==0){
            //更换背景布局
            mToolbar.setLeftVisible(View.INVISIBLE);//隐藏 toolbar 上的返回键
            bgView.setBackgroundResource(R.mipmap.ic_huiyi_tips_bg);
            btnClose.setBackgroundResource(R.mipmap.icon_tips_close_blue);
        }else{
            //更换背景布局
            mToolbar.setLeftVisible(View.INVISIBLE);//隐藏 toolbar 上的返回键
            bgView.setBackgroundResource(R.color.white);
            btnClose.setBackgroundResource(R.mipmap.icon_tips_close_white);
        }

        btnClose.setOnClickListener(this::onCloseClick);
        mHuiyiTipsCards.setOnSideListener(new TipsViewPager.OnSideListener() {
            @Override
            public void onLeftSide() {
                // Requests only when online and no earlier empty page was seen, passing the first
                // card's id as top with load type 1.
                if (NetworkUtils.isNetworkAvailable(TipsActivity.this)&&hasPrevious)
                loadRecords(String.valueOf(records.get(0).getId()), null, false, 1);
            }

            @Override
            public void onRightSide() {
                // Same guard for the later side, passing the last card's id as last with load type
                // 2.
                if (NetworkUtils.isNetworkAvailable(TipsActivity.this)&&hasNext)
                loadRecords(null, String.valueOf(records.get(records.size() - 1).getId()), false, 2);
            }
        });
    }

    void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void loadInitialData() {
        // First load passes the launch tip id as last, no top, load type 0.
        loadRecords(null, tipsId, true, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Sends the page timer, started at pageStartTime, before the superclass pause.
        SpmFactory
                .createTimerSpm()
                .setSpm("android.littleTips")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    /**
     * loadType 0 replaces records, 1 puts an earlier page in front and 2 adds a later page at the
     * end. It returns early while the holder reports loading or a request is pending, so a second
     * swipe starts no second request.
     */
    private void loadRecords(String top, String last, boolean firstLoad, final int loadType) {
        if (swipeRefreshLayout.isLoading()) {
            //为true 表示处于加载状态，不加载
            return;
        }
        if (loading) {
            return;
        }
        // Cleared in both onRecordsLoaded and onLoadError, so a failed request does not block
        // later swipes.
        loading = true;
        ApiService.fetchTipsRecords(classifyId, top, last, firstLoad)
                .subscribe(result -> onRecordsLoaded(loadType, result), this::onLoadError);

    }

    final void onRecordsLoaded(int loadType, NewsClassifyData result) throws Exception {
        loading = false;
        // Type 0 replaces the list and reopens both sides; an empty first page leaves records and
        // flags unchanged and only shows a toast.
        if (loadType == 0) {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                records = result.getRecords();
                currentIndex = 0;
                hasPrevious = true;
                hasNext = true;
            } else {
                ToastUtils.show(this, "没有更多数据");
            }
        } else if (loadType == 1) {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                // Prepends the new page: 5 new and 10 old cards give 15 in all and currentIndex 4,
                // the card just before the previous first one.
                currentIndex = result.getRecords().size() - 1;
                List<NewsClassifyData.RecordsData> tempRecords = result.getRecords();
                for (NewsClassifyData.RecordsData record : records) {
                    tempRecords.add(record);
                }
                records = tempRecords;
            } else {
                // Only a later type 0 load sets this back to true.
                hasPrevious = false;
                ToastUtils.show(this, "没有更多数据");
            }
        } else {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                // Taken before appending, so it points at the first new card: 10 old plus 5 new
                // gives index 10.
                currentIndex = records.size();
                for (NewsClassifyData.RecordsData record : result.getRecords()) {
                    records.add(record);
                }
            } else {
                hasNext = false;
                ToastUtils.show(this, "没有更多数据");
            }
        }

        //显示数据
        if (records != null && records.size() > 0) {
            // Rebinds on every response that leaves records non-empty, including an empty edge
            // page, where currentIndex keeps its earlier value.
            showCards(records);
            mHuiyiTipsCards.setCurrentItem(currentIndex);

        }
        swipeRefreshLayout.showContent();
    }


    /**
     * Clears the flag so the next swipe can retry, then shows the message in the holder.
     */
    void onLoadError(Throwable e) throws Exception {
        loading = false;
        swipeRefreshLayout.showError(e.getMessage());
        e.printStackTrace();
    }

    private void showCards(List<NewsClassifyData.RecordsData> records) {
        mHuiyiTipsCards.bindCards(getSupportFragmentManager(), TipsActivity::createCardView, records);
    }

    /**
     * Inflates one card and fills title, date and body; the body is loaded as UTF-8 HTML into a
     * WebView with its vertical scrollbar off.
     */
    static View createCardView(Context context, NewsClassifyData.RecordsData  partner, int position) {
        View sView = View.inflate(context, R.layout.item_huiyi_tips, null);
        TextView tvTitle = (TextView) sView.findViewById(R.id.huiyi_tips_title);
        TextView tvDate = (TextView) sView.findViewById(R.id.huiyi_tips_date);
        WebView webList = (WebView) sView.findViewById(R.id.huiyi_tips_list);
        webList.setVerticalScrollBarEnabled(false);
        tvTitle.setText(partner.getTitle());
        tvDate.setText(partner.getCreateDate());
        webList.loadDataWithBaseURL("about:blank", partner.getContent(), "text/html",  "utf-8", null);
        return sView;
    }

    /**
     * The extra keys must match those read in initViews: "id", "classfyId" and "sourceCode".
     */
    public static void launch(Activity activity, String tipsId,int classifyId,int sourceCode) {
        Intent intent = new Intent(activity, TipsActivity.class);
        intent.putExtra("id", tipsId);
        intent.putExtra("classfyId",classifyId);
        intent.putExtra("sourceCode",sourceCode);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in",activity);
    }
}
