/*
 * Shows a pull-to-refresh, searchable list of hospitals for the group id passed in the launching
 * intent, and sends a tapped entry to a web page or a native hospital screen. loadInitialData and
 * each pull-down refresh call loadHospitals, whose callback stores the full result in items, hands
 * it to showHospitals and puts the count in the title. The search box's watcher filters that
 * stored list on each edit without another request, so filtering does nothing until a load has set
 * items. The back view and the clear icon share the activity's onClick.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.ui.adapter.CorpListAdapter;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used when HospitalSelectActivity is started for a result from a tapped entry.
     */
    private static final int HOSPITAL_REQUEST_CODE = 100;
    Context context;
    /**
     * Created once with the activity and reused by every load and by the search filter;
     * showHospitals reattaches it to the RecyclerView each time.
     */
    CorpListAdapter adapter=new CorpListAdapter();
    /**
     * Full, unfiltered list from the latest successful load; it stays null until one arrives, and
     * the search filter skips its work while it is null.
     */
    List<NewHomeItem> items;
    /**
     * Read from the launching intent, 0 when the extra is absent, and sent with every hospital
     * request.
     */
    private int groupId;
    @BindView(R.id.act_back)
    LinearLayout actBack;
    @BindView(R.id.corpact_tittle)
    TextView corpactTittle;
    @BindView(R.id.search_view)
    RecyclerView searchView;
    @BindView(R.id.activity_corplist)
    FrameLayout activityCorplist;
    @BindView(R.id.swipeLayout)
    MaterialRefreshLayout swipeLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.content)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.search_unfind)
    LinearLayout nodata;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_corplist;
    }

    @Override
    protected void initViews() {
        groupId=getIntent().getIntExtra("groupId",0);
        context=this;
        setTitleText("全部医院");
        actBack.setOnClickListener(this);
        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadHospitals();
            }
        });
        Drawable drawable =getResources().getDrawable(R.mipmap.icon_search);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to an
        // 18dp square anchored at the top-left.
        drawable.setBounds(ClickUtils.dpToPx(this, 0), ClickUtils.dpToPx(this, 0), ClickUtils.dpToPx(this, 18), ClickUtils.dpToPx(this, 18));
        etSearch.setCompoundDrawables(drawable ,null ,null ,null);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // length of the text once the pending change is applied
                if (s.length() - count + after > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering always starts from the stored full list, not from what the adapter
                // currently shows, so deleting characters widens the match again.
                if (adapter != null && items != null) {
                    List<NewHomeItem> adapterData = new ArrayList<>();
                    // An empty query restores the whole list by reference rather than a filtered
                    // copy.
                    if (s.length() == 0) {
                        adapterData = items;
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            NewHomeItem item = items.get(i);
                            // Case-sensitive substring match on the name; for example, the query
                            // "ab" keeps "xabc" but not "xAbc".
                            if (item.getName().contains(s)) {
                                adapterData.add(item);
                            }
                        }
                    }
                    // With no match, the list is hidden and the empty view is shown, while the
                    // adapter keeps its previous items.
                    if (adapterData.size() > 0) {
                        searchView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        adapter.setItems(adapterData);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                        searchView.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivClear.setOnClickListener(this);
        mContentViewHolder.setRetryListener(this::onRetry);
    }

    /**
     * Retry handler for the content holder's error view; it goes through the same loading path as
     * the first load.
     */
    void onRetry(View v) {
        mContentViewHolder.showLoading();
        loadInitialData();
    }

    @Override
    protected void loadInitialData() {
        // Shows the loading state before the request; the success or error callback later replaces
        // it with the content or the error view.
        mContentViewHolder.showLoading();
        loadHospitals();
    }

    private void loadHospitals() {
        // Asks for items for the current city and this group, plus two extra values read from
        // AppConfig; the compose step applies the framework's scheduler setup before subscribing.
        ApiService.fetchNearbyItems(AppConfig.getInstance().getCurrentCityCode(),groupId,AppConfig.getInstance().getExtraUrlD(),AppConfig.getInstance().getExtraUrlE())
                .compose(SchedulersCompat.<Object> applyExecutorSchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The untyped payload is cast unchecked to a list of NewHomeItem.
                        onHospitalsLoaded((List<NewHomeItem>) obj);
                    }

                    public void onHospitalsLoaded(List<NewHomeItem> homeItems) {
                        // Stores the full list for the search filter before it is displayed.
                        items = homeItems;
                        if (items == null || items.size() == 0) {
                            ToastUtils.show(getContext(), "暂时没有可选择医院");
                        }
                        mContentViewHolder.showContent();
                        showHospitals(homeItems);
                        // The title becomes the base title followed by the count in full-width
                        // parentheses; for example, 12 items append （12）.
                        setTitleText("全部医院（" + homeItems.size() + "）");
                        // Stops the pull-down indicator, whether this load came from a refresh or
                        // from the first load.
                        swipeLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes null to the adapter and shows the error view, whose retry calls
                        // onRetry; items keeps any earlier list, so search can still filter it.
                        showHospitals(null);
                        mContentViewHolder.showError();
                        e.printStackTrace();
                        swipeLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A timer event is sent on every pause, measured from the inherited pageStartTime.
        SpmFactory.createTimerSpm().setSpm("android.hospitalGroupList").setStartTime(pageStartTime).send();
    }

    private void showHospitals(List<NewHomeItem> adapterData) {
        // Each call builds a new layout manager, sets the items, reattaches the same adapter and
        // installs a new item listener, and it runs after every load, successful or not.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        searchView.setLayoutManager(lm);
        adapter.setItems(adapterData);
        adapter.notifyDataSetChanged();
        searchView.setAdapter(adapter);
        adapter.setItemListener(new CorpListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(NewHomeItem item, int position) {
                // Offline entries only show a no-service toast.
                if (item.isOnline()) {
                    String hospital = UrlConfig.getUrlConfig().getNativeValue("hospital");
                    // When no "hospital" URL is configured, navigation stays native: entries with
                    // leaves open HospitalSelectActivity for a result, and the others open
                    // HospitalActivity directly.
                    if (TextUtils.isEmpty(hospital)) {
                        if (item.getHasLeaf()) {
                            HospitalSelectActivity.launchForResult(SelectGroupActivity.this, String.valueOf(item.getCorpId()), HOSPITAL_REQUEST_CODE);
                        } else {
                            HospitalActivity.launch(SelectGroupActivity.this, String.valueOf(item.getCorpId()));
                        }
                    } else {
                        // Otherwise AppUtils appends the corp id and city code to the configured
                        // URL, then adds a tracking tag, and the result opens in BroswerActivity.
                        String s = AppUtils.appendCorpUnion(hospital, String.valueOf(item.getCorpId()), AppConfig.getInstance().getCurrentCityCode());
                        BroswerActivity.launch(SelectGroupActivity.this, AppUtils.appendSpm(s,
                                "android.selectGroup"));
                    }
                } else {
                    Toast.makeText(HuiyiApplication.getInstance(), getResources().getString(R.string.notice_no_service), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void setTitleText(String tittleText) {
        corpactTittle.setText(tittleText);
    }

    /**
     * Starts the screen with the group id in the "groupId" extra; the right-in transition is
     * applied only when the caller is an Activity.
     */
    public static void lauch(Context mContext, int groupId) {
        Intent intent = new Intent(mContext, SelectGroupActivity.class);
        intent.putExtra("groupId",groupId);
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ClickUtils.applyTransition("right-in", (Activity) mContext);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which hides the clear icon and restores the
                // full list.
                etSearch.getText().clear();
               break;
        }
    }
}
