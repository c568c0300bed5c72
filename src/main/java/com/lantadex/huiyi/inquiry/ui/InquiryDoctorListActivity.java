/*
 * Shows a paged, pull-to-refresh list of doctors from ApiService for the intent's corpId, leaving
 * out the doctor whose code arrives as doctCode. The load-more, refresh and retry callbacks wired
 * in initViews each set the shared pageNo and call loadDoctors, which either appends the page to
 * the adapter or replaces the whole list. loadInitialData reads corpId and doctCode before the
 * first fetch, and every result needs the adapter created in initViews.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.inquiry.adapter.InquiryDoctorAdapter;
import com.lantadex.huiyi.inquiry.entity.InquiryDoctListData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The route params corpId and doctCode arrive as the string extras read in loadInitialData.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "myInquiryOnline", stringParams = {"corpId", "doctCode"})
public class InquiryDoctorListActivity extends AppBarActivity{


    @BindView(R.id.content_view_holder)
    ContentViewHolder contentHolder;
    @BindView(R.id.show_refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private String corpId;
    private String doctCode;
    @BindView(R.id.no_datalayout)
    LinearLayout noDataLayout;
    private InquiryDoctorAdapter adapter;

    private int pageSize = 20;
    // 1-based page index: reset to 1 on first load, refresh and retry, raised before a load-more
    // request and lowered again if that request fails.
    private int pageNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inquiry_doctor_list;
    }



    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(R.string.inquiry_doctor_list);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InquiryDoctorAdapter(this);
        recycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadDoctors(true);
            }
        });
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo=1;
                loadDoctors(false);
            }
        });
        contentHolder.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo=1;
                loadDoctors(false);
            }
        });
    }



    @Override
    protected void loadInitialData() {
        pageNo=1;
        corpId = getIntent().getStringExtra("corpId");
        doctCode=getIntent().getStringExtra("doctCode");
        loadDoctors(false);
    }

    // loadMore picks between appending with load-more signals and replacing the list, with the
    // no-data layout as fallback. unionId is read from the intent on each call; launch sets none,
    // so it is null for activities started that way.
    private void loadDoctors(final boolean loadMore){
        String unionId = getIntent().getStringExtra("unionId");
        ApiService.fetchInquiryDoctorsSimple(pageNo,pageSize,corpId,unionId,1).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                InquiryDoctListData doctorListData = (InquiryDoctListData) o;
                List<InquiryDoctListData.DoctInfo> doctInfos=new ArrayList<>();
                // With a doctCode set, every record whose code equals it is dropped, e.g. records
                // A, B, C with doctCode "B" leave A and C; without a doctCode the records are used
                // unchanged.
                if(!TextUtils.isEmpty(doctCode) && doctorListData!=null  && doctorListData.getRecords().size()>0){
                    for(InquiryDoctListData.DoctInfo doctInfo:doctorListData.getRecords()){
                        if(!doctCode.equals(doctInfo.getDoctCode())){//# 去除当前专家
                            doctInfos.add(doctInfo);
                        }
                    }
                }else{
                    doctInfos=doctorListData.getRecords();
                }
                contentHolder.showContent();
                refreshLayout.finishRefresh();
                if(loadMore){
                    // A server page lower than the one requested means there are no more pages:
                    // asking for page 3 and getting currentPage 2 ends load-more without adding
                    // anything.
                    if (doctorListData.getCurrentPage() < pageNo) {
                        if (adapter.isLoading())
                            adapter.loadMoreEnd();
                    } else {
                        adapter.addData(doctInfos);
                        if (adapter.isLoading())
                            adapter.loadMoreComplete();
                    }
                }else{
                    // An empty first load or refresh shows the no-data layout and leaves the
                    // adapter's old data in place.
                    if (doctInfos == null || doctInfos.size() <= 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                        adapter.setNewData(doctInfos);
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                if (loadMore) {
                    // Rolls back the increment from the load-more callback so the next attempt
                    // asks for the same page again, e.g. page 2 raised to 3, failed, and back to
                    // 2.
                    pageNo--;
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
                // The error view is shown only for a failed first load or refresh.
                if (!loadMore) {
                    contentHolder.showError();
                }
            }
        });
    }

    // Sets only corpId, so doctCode is null and no doctor is filtered out.
    public static void launch(Activity v,String corpId){
        Intent intent =new Intent(v,InquiryDoctorListActivity.class);
        intent.putExtra("corpId",corpId);
        v.startActivity(intent);
    }
}
