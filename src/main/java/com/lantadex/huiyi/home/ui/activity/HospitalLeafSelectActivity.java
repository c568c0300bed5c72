/*
 * Lists the branches of one hospital that offer a single function, then opens department selection
 * for the chosen branch. readIntentExtras maps the regMode extra to a text label through map.
 * loadInitialData fetches branches for corpId and regMode and keeps only those whose funcTag list
 * contains that label. It stores the result in leafList, which the click listener in initViews
 * indexes by adapter position. The filtering relies on modeLabel having been set from the intent
 * before the fetch result arrives.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.home.entity.HospitalLeafData;
import com.lantadex.huiyi.home.ui.adapter.SelectHospitalLeafAdapter;
import com.lantadex.huiyi.hospital.ui.activity.DepartmentSelectActivity;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalLeafSelectActivity extends AppBarActivity {

    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    SelectHospitalLeafAdapter adapter;
    List<HospitalLeafData.LeafListBean> leafList;
    String corpId;
    int regMode;
    /**
     * Keys 1 to 12 map to the function labels. hasFuncTag compares a label to the server's funcTag
     * strings with equals, so a label must match a tag exactly.
     */
    private Map<Integer, String> map;
    String modeLabel = "";
    /**
     * Kept so onDestroy can cancel the fetch and no callback touches views after the page is gone.
     */
    private Disposable mDisposable;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Function labels by regMode
        map = new HashMap<>();
        map.put(1, "预约");
        map.put(2, "挂号");
        map.put(3, "门诊充值");
        map.put(4, "门诊缴费");
        map.put(5, "取报告单");
        map.put(6, "医院导航");
        map.put(7, "叫号");
        map.put(8, "住院预缴");
        map.put(9, "住院清单");
        map.put(10, "lis报告单");
        map.put(11, "pacs报告单");
        map.put(12, "图文问诊");
        // Defaults to -1 when the extra is absent. The map has no -1 key, so the label lookup then
        // returns null.
        regMode = getIntent().getIntExtra("regMode", -1);
        modeLabel = map.get(regMode);
        // Replacing null with "" keeps text.equals in hasFuncTag from throwing. With an empty
        // label, only branches tagged with an empty string pass the filter.
        if (TextUtils.isEmpty(modeLabel)) {
            modeLabel = "";
        }
        corpId = getIntent().getStringExtra("corpId");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hospital_select;
    }

    @Override
    protected void initViews() {
        setTitle("分院选择");
        setToolbarRightVisibility(View.INVISIBLE);
        adapter = new SelectHospitalLeafAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // leafList is the same list handed to the adapter, so the click position lines up
                // with it.
                HospitalLeafData.LeafListBean leaf = leafList.get(position);
                int corpId = leaf.getCorpId();
                // Comparing from the literal side sends a null online value to the else branch.
                // Only the exact value "0" shows the toast instead of navigating.
                if ("0".equals(leaf.getOnline())) {
                    ToastUtils.show(HospitalLeafSelectActivity.this, "即将上线");

                } else {
                    // The int corpId is turned into a string for the launch, and finish removes
                    // this page so going back skips it.
                    DepartmentSelectActivity.launch(HospitalLeafSelectActivity.this, AppConfig.getInstance().getDefaultCityCode(), corpId + "", regMode);
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadInitialData() {
        ApiService.fetchHospitalLeaves(corpId, regMode)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(new Observer<HospitalLeafData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull HospitalLeafData hospitalLeafData) {

                        mContentViewHolder.showContent();
                        leafList = hospitalLeafData.getLeafList();
                        // For example, with regMode 3 the label is map.get(3). A branch whose tags
                        // hold the labels for 1 and 3 is kept, while one with a null or empty tag
                        // list is dropped.
                        leafList = filterByFuncTag(leafList);
                        adapter.setNewData(leafList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mContentViewHolder.hideLoading();
                        // An ApiException shows its own message; any other throwable is shown as a
                        // network error.
                        if (e instanceof ApiException) {
                            mContentViewHolder.showError(e.getMessage());
                        } else {
                            mContentViewHolder.showNetworkError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Keeps the leaves whose funcTag list contains the label of the current mode.
     */
    private List<HospitalLeafData.LeafListBean> filterByFuncTag(List<HospitalLeafData.LeafListBean> dataBeanList) {
        // Builds a new list in server order rather than removing entries from the fetched one.
        List<HospitalLeafData.LeafListBean> data = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            HospitalLeafData.LeafListBean bean = dataBeanList.get(i);
            if (hasFuncTag(bean.getFuncTagList())) {
                data.add(bean);
            }
        }
        return data;
    }

    private boolean hasFuncTag(List<String> funcTagList) {
        boolean flag = false;
        String text = modeLabel;
        // A missing or empty tag list never matches.
        if (funcTagList == null || funcTagList.size() <= 0) {
            return flag;
        }
        for (int i = 0; i < funcTagList.size(); i++) {
            if (text.equals(funcTagList.get(i))) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // The disposable is null if the subscription never started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    public static void launch(Context context, String corpId, int regMode) {
        Intent intent = new Intent(context, HospitalLeafSelectActivity.class);
        intent.putExtra("corpId", corpId);
        intent.putExtra("regMode", regMode);
        context.startActivity(intent);
    }
}
