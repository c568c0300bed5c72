/*
 * Lists every branch of the hospital given by the corpId extra, with no function filter, and opens
 * the chosen branch's hospital page. loadInitialData fills leafList and the adapter from one
 * fetch, and the click listener in initViews reads leafList by position. Branches marked offline
 * show a toast and stay on this page. A caller may start the page with launch, or with
 * launchForResult to learn through RESULT_OK that a branch was opened. onResume reports a page
 * timer each time the page comes to the front.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.home.entity.HospitalLeafData;
import com.lantadex.huiyi.home.ui.adapter.SelectHospitalAdapter;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HospitalSelectActivity extends AppBarActivity {

    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    SelectHospitalAdapter adapter;
    List<HospitalLeafData.LeafListBean> leafList;
    /**
     * Parent hospital id from the intent, sent as is to the fetch.
     */
    String corpId;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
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
        adapter = new SelectHospitalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int corpId = leafList.get(position).getCorpId();
                // Only an online value of exactly "0" blocks navigation; null and any other value
                // open the branch.
                if ("0".equals(leafList.get(position).getOnline())) {
                    ToastUtils.show(HospitalSelectActivity.this, "即将上线");

                }else{
                    HospitalActivity.launch(HospitalSelectActivity.this, corpId +"");
                    // RESULT_OK reaches the caller only when it used launchForResult; after launch
                    // it has no effect.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadInitialData() {
        // Passing null for the mode requests branches without regard to function, and the list is
        // shown unfiltered.
        ApiService.fetchHospitalLeaves(corpId,null)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(new Observer<HospitalLeafData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HospitalLeafData hospitalLeafData) {

                        mContentViewHolder.showContent();
                        leafList = hospitalLeafData.getLeafList();
                        adapter.setNewData(leafList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mContentViewHolder.hideLoading();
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


    @Override
    protected void onResume() {
        super.onResume();
        // Sends a timer event under this page's key, starting from pageStartTime, which this class
        // does not set. It is sent again on every resume.
        SpmFactory.createTimerSpm().setSpm("android.hospitalSelect").setStartTime(pageStartTime)
                .send();
    }

    public static void launch(Activity context, String corpId) {
        Intent intent = new Intent(context, HospitalSelectActivity.class);
        intent.putExtra("corpId", corpId);
        context.startActivity(intent);
    }

    /**
     * requestCode comes back in the caller's onActivityResult together with the RESULT_OK set on
     * click.
     */
    public static void launchForResult(Activity context, String corpId, int requestCode) {
        Intent intent = new Intent(context, HospitalSelectActivity.class);
        intent.putExtra("corpId", corpId);
        context.startActivityForResult(intent,requestCode);
    }
}
