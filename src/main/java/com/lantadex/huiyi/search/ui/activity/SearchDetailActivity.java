/*
 * Shows the full list for one category of search results, passed in as a JSON string. lauch() puts
 * the JSON and a tag code in the intent. initViews() sets up a vertical RecyclerView under a
 * placeholder title. loadInitialData() then reads the tag code to pick the title, the bean type
 * that Gson parses into, and the adapter. Codes 1 and 2 share FuzzySearchSchVo with DetailAdapter,
 * 3 is doctors, 4 hospitals and 5 departments.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.search.entity.CorpListBean;
import com.lantadex.huiyi.search.entity.DeptListBean;
import com.lantadex.huiyi.search.entity.DoctListBean;
import com.lantadex.huiyi.search.entity.FuzzySearchSchVo;
import com.lantadex.huiyi.search.ui.adapter.CorpDetailAdapter;
import com.lantadex.huiyi.search.ui.adapter.DeptDetailAdapter;
import com.lantadex.huiyi.search.ui.adapter.DetailAdapter;
import com.lantadex.huiyi.search.ui.adapter.DocDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索详情界面
 */
public class SearchDetailActivity extends AppBarActivity {

    /**
     * These keys are shared by lauch() and loadInitialData(). Both must change together.
     */
    private static final String tagCodeKey = "TAGCODE"; // 列表类型

    private static final String detailListKey = "DetailList"; // json

    // 需要设置的文字
    private String doctorTitle = "全部医生";
    private String deptTitle = "全部科室";
    private String corpTitle = "全部医院";


    private RecyclerView recyclerView;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_detail;

    }

    @Override
    protected void initViews() {
        setToolbarRightVisibility(View.INVISIBLE);
        // The doctor title is a placeholder until loadInitialData() sets the title from tagCode.
        setTitle(doctorTitle);

        recyclerView = (RecyclerView) findViewById(R.id.lv_detail);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page-time report is sent after the superclass pause here, the reverse of the order
        // in SearchActivity.
        SpmFactory.createTimerSpm()
                .setSpm("android.searchDetail")
                .setStartTime(pageStartTime).send();
    }

    @Override
    protected void loadInitialData() {

        // Defaults to 0, which matches no case, so the placeholder title stays and no adapter is
        // set.
        int tagCode = getIntent().getIntExtra(tagCodeKey, 0);

        // Codes 1 and 3 both show the doctor title and codes 2 and 5 the department title; 4 is
        // the only hospital code.
        switch (tagCode) {
            case 1:
                setTitle(doctorTitle);
                break;
            case 2:
                setTitle(deptTitle);
                break;
            case 3:
                setTitle(doctorTitle);
                break;
            case 4:
                setTitle(corpTitle);
                break;
            case 5:
                setTitle(deptTitle);
                break;
        }

        String listJson = getIntent().getStringExtra(detailListKey);

        switch (tagCode) {
            case 1:
            case 2:
                // Codes 1 and 2 parse the same bean type. tagCode is passed on as the adapter's
                // mode, which is the only thing that differs between them here.
                List<FuzzySearchSchVo> detailDeptEntityListTt = new Gson().fromJson(listJson, new TypeToken<ArrayList<FuzzySearchSchVo>>() {
                }.getType());

                // An empty JSON array gives an empty list, which leaves the RecyclerView with no
                // adapter.
                if (detailDeptEntityListTt.size() != 0 && detailDeptEntityListTt.get(0) instanceof FuzzySearchSchVo) {
                    DetailAdapter mDetailAdapterTt = new DetailAdapter(getContext());
                    mDetailAdapterTt.setDataList(detailDeptEntityListTt);
                    mDetailAdapterTt.setMode(tagCode);
                    recyclerView.setAdapter(mDetailAdapterTt);
                }
                break;
            case 3:
                // 医生列表
                List<DoctListBean> detailBeanList = new Gson().fromJson(listJson, new TypeToken<ArrayList<DoctListBean>>() {
                }.getType());

                // Doctors follow the same pattern: only a non-empty list gets DocDetailAdapter.
                if (detailBeanList.size() != 0 && detailBeanList.get(0) instanceof DoctListBean) {
                    DocDetailAdapter mDetailAdapter = new DocDetailAdapter(getContext());
                    mDetailAdapter.setDoctList(detailBeanList);
                    recyclerView.setAdapter(mDetailAdapter);
                }
                break;
            case 4:
                // 医院
                List<CorpListBean> corpListEntityList = new Gson().fromJson(listJson, new TypeToken<ArrayList<CorpListBean>>() {
                }.getType());

                // Example: lauch(context, json, 4) lands here and shows the hospitals under the
                // title 全部医院.
                if (corpListEntityList.size() != 0 && corpListEntityList.get(0) instanceof CorpListBean) {
                    CorpDetailAdapter mCorpDetailAdapter = new CorpDetailAdapter(getContext());
                    mCorpDetailAdapter.setData(corpListEntityList);
                    recyclerView.setAdapter(mCorpDetailAdapter);
                }
                break;
            case 5:
                // 科室
                List<DeptListBean> deptListEntityList = new Gson().fromJson(listJson, new TypeToken<ArrayList<DeptListBean>>() {
                }.getType());

                if (deptListEntityList.size() != 0 && deptListEntityList.get(0) instanceof DeptListBean) {
                    DeptDetailAdapter mDeptDetailAdapter = new DeptDetailAdapter(getContext());
                    mDeptDetailAdapter.setDeptList(deptListEntityList);
                    recyclerView.setAdapter(mDeptDetailAdapter);
                }
                break;
        }

    }


    // 启动方式
    public static final void lauch(Context context, String deptList, int tagCode) {

        // The JSON and the tag code must agree, because the code decides which type the JSON is
        // parsed into.
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra(detailListKey, deptList);
        intent.putExtra(tagCodeKey, tagCode);
        context.startActivity(intent);
    }
}
