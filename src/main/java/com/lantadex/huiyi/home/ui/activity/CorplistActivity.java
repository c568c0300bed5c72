/*
 * Lists the hospitals of the current city and lets the user narrow the list by name or by
 * district. `loadInitialData` reads the "sourceCode" extra into `page` and, for 0 or 1, calls
 * `loadCorps`, which requests the items and the district data. `onCorpsLoaded` stores the items in
 * `corpList`, and both the search TextWatcher and `filterByArea` read from that list. Both filters
 * write their result into the same adapter. Both request subscriptions are kept in `disposables`
 * and disposed in `onDestroy`. Tapping an item opens either a leaf-selection screen or a routed
 * department page, and falls back to a browser URL when no route is found.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.home.entity.DistrictAreaData;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.ui.adapter.CorpListAdapter;
import com.lantadex.huiyi.home.ui.widget.DistrictPopup;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;
import com.obtaria.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

@Router(value = "corpList", intParams = "sourceCode")
public class CorplistActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.item_screening)
    RelativeLayout itemScreeing;
    @BindView(R.id.item_arrow)
    ImageView arrowView;

    //屏蔽入口
    private boolean screeningEnabled;

    //区域选择popwindow
    private String selectedArea;
    /**
     * Filled from the nested districts of the first top-level entry in the response; stays null
     * until a district load succeeds, and is passed as is to the popup.
     */
    private List<DistrictAreaData.DistrictsBean> districts;
    /**
     * Holds the item request and the district request, so both are cancelled when the activity is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to this in initViews so that the item click callback can pass it to Routers.open.
     */
    Context activityContext;
    CorpListAdapter adapter = new CorpListAdapter();
    /**
     * Output of filterByArea; when no area is selected it is the very same list object as
     * corpList.
     */
    List<NewHomeItem> filteredCorps;
    /**
     * Full list from the last successful load; null before then, which makes the search watcher
     * return early.
     */
    List<NewHomeItem> corpList;
    //来源
    int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_corplist;
    }

    @Override
    protected void initViews() {
        activityContext = this;
        setTitle("全部医院");
        actBack.setOnClickListener(this);
        itemScreeing.setOnClickListener(this);

        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // page is only set in loadInitialData, so every refresh requests the same page + 1 again.
                loadCorps(page + 1);
            }
        });

        //判断是否屏蔽区域选择入口
        screeningEnabled = AppConfig.getInstance().isSupportAreaSelect();
        // The area entry is hidden entirely unless AppConfig enables area selection.
        if (screeningEnabled) {
            itemScreeing.setVisibility(View.VISIBLE);
        } else {
            itemScreeing.setVisibility(View.GONE);
        }

        // 修改文本框左侧图片
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so an 18dp square is
        // set first.
        drawable.setBounds(ClickUtils.dpToPx(this, 0f),
                ClickUtils.dpToPx(this, 0f),
                ClickUtils.dpToPx(this, 18f),
                ClickUtils.dpToPx(this, 18f));
        etSearch.setCompoundDrawables(drawable, null, null, null);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the clear icon, so the text
                    // field does not shift.
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (adapter == null || corpList == null) {
                    return;
                }
                List<NewHomeItem> searchList = new ArrayList<>();
                // Empty text restores the full list by reusing the corpList reference, not a copy.
                if (editable.length() == 0) {
                    searchList = corpList;
                } else {
                    for (int index = 0; index < corpList.size(); index++) {
                        NewHomeItem newHomeItem = corpList.get(index);
                        // A plain substring test: typing "人民" keeps an item named "市人民医院". The
                        // search starts from corpList, not from an area-filtered list.
                        if (newHomeItem.getName().contains(editable)) {
                            searchList.add(newHomeItem);
                        }
                    }
                }
                // On no match the adapter keeps its previous items; only the list is hidden and
                // the no-data view shown.
                if (searchList.size() > 0) {
                    searchView.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    adapter.setItems(searchList);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                }
            }
        });
        ivClear.setOnClickListener(this);
        mContentViewHolder.setRetryListener(this::onRetryClick);
    }

    /**
     * Shows loading, then reloads. loadInitialData shows loading again itself.
     */
    void onRetryClick(View v) {
        mContentViewHolder.showLoading();
        loadInitialData();
    }

    @Override
    protected void loadInitialData() {
        mContentViewHolder.showLoading();
        // A missing extra counts as 0.
        page = getIntent().getIntExtra("sourceCode", 0);

        // For example, sourceCode 0 requests page 1 and sourceCode 1 requests page 2; any other
        // value sends no request and shows the empty content view.
        switch (page) {
            case 0:
            case 1:
                loadCorps(page + 1);
                break;
            default:
                mContentViewHolder.showContent();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends how long the page was visible, measured from pageStartTime, each time the activity
        // pauses.
        SpmFactory.createTimerSpm().setSpm("android.corpList").setStartTime(pageStartTime).send();
    }

    @Override
    protected void onDestroy() {
        // Disposal happens before super so that no result arrives while the activity is being torn
        // down.
        disposables.dispose();
        super.onDestroy();
    }

    private void loadCorps(int page) {
        // The request takes the city code, the page and two extra config values; the scheduler
        // transformer from the framework is applied before the result reaches onCorpsLoaded or
        // onLoadError.
        disposables.add(ApiService.fetchNearbyHomeItems(
                AppConfig.getInstance().getCurrentCityCode(),
                page,
                AppConfig.getInstance().getExtraUrlD(),
                AppConfig.getInstance().getExtraUrlE())
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(this::onCorpsLoaded, this::onLoadError));
        //加载区域数据
        loadDistricts(AppConfig.getInstance().getCityQueryName());
    }

    /**
     * corpList is replaced before the empty check, so an empty result clears the search source
     * too. An empty list shows a toast yet still shows content. A result of 12 items sets the
     * title to "全部医院（12）".
     */
    final void onCorpsLoaded(List list) throws Exception {
        corpList = list;
        if (null == corpList || corpList.size() == 0) {
            ToastUtils.show(getContext(), "暂时没有可选择医院");
        }
        mContentViewHolder.showContent();
        showCorps(list);
        setTitle("全部医院（" + list.size() + "）");
        swipeLayout.finishRefresh();
    }

    /**
     * Clears the adapter, then switches to the error view, whose retry listener reloads;
     * finishRefresh stops the pull indicator in both outcomes.
     */
    void onLoadError(Throwable throwable) throws Exception {
        showCorps(null);
        mContentViewHolder.showError();
        throwable.printStackTrace();
        swipeLayout.finishRefresh();
    }

    /**
     * 获取行政区域
     */
    private void loadDistricts(String cityName) {
        // Uses a full Observer so the Disposable given in onSubscribe can be added to disposables.
        ApiService.fetchDistricts(cityName).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResponse((Response<DistrictAreaData>) o);
            }

            public void handleResponse(@NonNull Response<DistrictAreaData> response) {
                DistrictAreaData data = response.body();
                if (null != data.getDistricts() && data.getDistricts().size() > 0) {
                    districts = data.getDistricts().get(0).getDistricts();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only logged; districts keeps its earlier value, which is null if no load has
                // succeeded.
                LogUtils2.log(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each call builds a new vertical layout manager and sets the adapter and item listener again.
     */
    private void showCorps(List<NewHomeItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        searchView.setAdapter(adapter);
        adapter.setItemListener(new CorpListAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(NewHomeItem item, int adapterPosition) {
                        // An item with leaves opens the leaf selector with its corp id as a string
                        // and page + 1.
                        if (item.getHasLeaf()) {
                            HospitalLeafSelectActivity.launch(CorplistActivity.this,
                                    "" + item.getCorpId(),
                                    page + 1);
                        } else {
                            // Otherwise a router URL is built from the "department" path, the corp
                            // id, the city code, page + 1 and the leaf flag.
                            String url = AppUtils.appendHasLeaf(
                                    BridgeServiceNames.URL_PREFIX + "department",
                                    String.valueOf(item.getCorpId()),
                                    AppConfig.getInstance().getCurrentCityCode(),
                                    page + 1,
                                    item.getHasLeaf());
                            Routers.open(activityContext, url, new RouteCallback() {
                                @Override
                                public void notFound(Context context, Uri uri) {
                                    // When the router has no match, a web URL is built from the
                                    // raw page, the corp id and the city code, then tagged with
                                    // "android.corpList" and opened in the browser.
                                    String url = item.getHasLeaf() ?
                                            AppUtils.buildApiUrlWithType(page, String.valueOf(item.getCorpId()), String.valueOf(AppConfig.getInstance().getCurrentCityCode())) :
                                            AppUtils.buildAltApiUrl(page, String.valueOf(item.getCorpId()), String.valueOf(AppConfig.getInstance().getCurrentCityCode()));
                                    BroswerActivity.launch((Activity) context,
                                            AppUtils.appendSpm(url, "android.corpList"));
                                }
                            });
                        }
                    }
                }
        );
    }

    private void setTitle(String tittle) {
        corpactTittle.setText(tittle);
    }

    /**
     * The "right-in" transition is applied only when the caller is an Activity, since it needs
     * one.
     */
    public static void lauch(Context context, int sourceCode) {
        Intent intent = new Intent(context, CorplistActivity.class);
        intent.putExtra("sourceCode", sourceCode);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ClickUtils.applyTransition("right-in", (Activity) context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text runs the TextWatcher with length 0, which hides the clear icon
                // and restores the full list.
                etSearch.getText().clear();
                break;
            case R.id.item_screening:
                showScreeningPopup();
                break;
        }
    }

    private void showScreeningPopup() {
        // The arrow points up while the popup is open, and onDismiss points it back down.
        arrowView.setBackgroundResource(R.mipmap.ic_cityseclect_up);
        DistrictPopup districtPopup = new DistrictPopup(this);
        // The popup is anchored on the screening row and receives the current districts and the
        // last selection.
        districtPopup.setup(itemScreeing, districts, selectedArea, new DistrictPopup.OnSelectListener() {
            @Override
            public void onSelected(String district) {
                selectedArea = district;
                //筛选后的数据
                filterByArea();
                //刷新表格
                showFilteredCorps(filteredCorps);
            }

            @Override
            public void onDismiss() {
                arrowView.setBackgroundResource(R.mipmap.ic_cityseclect_down);
            }
        }).show();
    }

    /**
     * Unlike the search path, this does not toggle the no-data view, so an empty result shows an
     * empty list.
     */
    private void showFilteredCorps(List<NewHomeItem> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty or null selection keeps the whole corpList. Otherwise only items whose area equals
     * the selection exactly are kept; selecting "A" drops items with area "A1" and items with a
     * null area.
     */
    private void filterByArea() {
        if (TextUtils.isEmpty(selectedArea)) {
            filteredCorps = corpList;
        } else {
            filteredCorps = new ArrayList<>();
            if (corpList != null) {
                for (int i = 0; i < corpList.size(); i++) {
                    NewHomeItem item = corpList.get(i);
                    if (selectedArea.equals(item.getArea())) {
                        filteredCorps.add(item);
                    }
                }
            }
        }
    }
}
