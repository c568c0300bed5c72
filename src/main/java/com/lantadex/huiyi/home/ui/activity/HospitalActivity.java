/*
 * Shows one hospital's page for the corpId taken from the intent. initViews reads corpId and wires
 * the listeners. The first load, pull-to-refresh, empty refresh and retry all go through
 * loadHospitalData, which fetches the hospital data and its notice together, merges them and
 * passes the result to showHospital or the failure to showError. showHospital flattens the data
 * into a two-column grid of full-width header and title rows and half-width function cells, and
 * loads the first banner image. The app bar listener records scrollState, which needIntercept
 * reads to decide whether the refresh layout intercepts touches.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.banner.BannerSwipeToRefresh;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.Banner;
import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.HospitalNoticeData;
import com.lantadex.huiyi.home.entity.LeafHospitalData;
import com.lantadex.huiyi.home.entity.NewHospitalData;
import com.lantadex.huiyi.home.ui.adapter.NewHospitalAdapter;
import com.lantadex.huiyi.home.ui.widget.AppBarStateListener;
import com.lantadex.huiyi.search.ui.activity.SearchActivity;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the activity under the route "hospital" with corpId declared as a string parameter;
 * initViews reads corpId from the intent extras.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "hospital", stringParams = "corpId")
public class HospitalActivity extends BaseActivity {

  private static final int REQUEST_CODE_FIRST = 100;

  private static final int REQUEST_CODE_SECOND = 200;

  @BindView(R.id.coordinator)
  CoordinatorLayout coordinator;

  @BindView(R.id.hospital_refresh)
  BannerSwipeToRefresh mRefresh;//下拉刷新

  @BindView(R.id.content_view_holder)
  ContentViewHolder mContentViewHolder;

  @BindView(R.id.hospital_functions)
  RecyclerView mFunctions;

  @BindView(R.id.hospital_toolbar)
  Toolbar mToorBar;

  @BindView(R.id.hospital_collapsing_toolbar)
  CollapsingToolbarLayout mCollapsingToolbar;

  @BindView(R.id.hospital_appbar)
  AppBarLayout mAppBar;

  @BindView(R.id.hospital_pic)
  ImageView mBanner;

  @BindView(R.id.hospital_toolbar_back)
  TextView mBack;

  @BindView(R.id.hospital_toolbar_search_icon)
  TextView mSearchIcon;

  @BindView(R.id.hospital_toolbar_search_title)
  TextView mSearchTitle;

  @BindView(R.id.hospital_toolbar_search)
  View mSearch;

  private NewHospitalAdapter adapter;

  /**
   * Set from the intent in initViews and replaced in onCorpSelected; the same value goes to both
   * API calls, the adapter and the search screen.
   */
  private String corpId;

  /**
   * Holds the most recent load; loadHospitalData disposes it before starting a new one, and
   * onDestroy disposes it at the end.
   */
  private io.reactivex.disposables.Disposable hospitalDisposable;


  /**
   * Mirrors the last app bar state as 0, 1 or 2; the listener writes it and needIntercept reads
   * it.
   */
  private int scrollState = 0;


  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    // Sends the time spent on the page under "android.hospital", measured from pageStartTime,
    // before the base class pauses.
    SpmFactory.createTimerSpm()
        .setSpm("android.hospital")
        .setStartTime(pageStartTime)
        .send();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Disposing here stops a pending response from calling showHospital or showError on a
    // destroyed activity.
    if (hospitalDisposable != null) {
      hospitalDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_hospital;
  }

  @Override
  protected void initStatusBar() {
    com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
  }

  @Override
  protected void initViews() {
    // Both views take their glyphs from iconfont.ttf in the assets, so their text renders as
    // icons.
    mSearchIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));
    mBack.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));

    setSupportActionBar(mToorBar);
    mCollapsingToolbar.setTitle(null);
    mCollapsingToolbar.setTitleEnabled(false);
    mCollapsingToolbar.setStatusBarScrimResource(R.color.gray_ececec);

    // May be null if the extra is absent; the value is passed on to the API calls unchanged.
    corpId =  getIntent().getStringExtra("corpId");


    // Retry shows the refresh indicator before reloading, while the empty-refresh listener just
    // below reloads without it.
    mContentViewHolder.setRetryListener(this::onEmptyRefresh);
    mContentViewHolder.setEmptyRefreshEnable(true);
    mContentViewHolder.setOnEmptyRefreshListener(v -> onRetry());
    // bindTo attaches both the click handler and the tracking id "android.hospital.head.search" to
    // the search box.
    SpmFactory.createViewSpm().setSpm("android.hospital.head.search").setOnClickListener(this::onSearchClick) .bindTo(mSearch);
    SpmFactory.createViewSpm().setSpm("android.homePage.navgationBar.1").setOnClickListener(this::onBackClick).bindTo(mBack);
    //监听下拉刷新的事件
    mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        loadHospitalData();
      }
    });
    //是否需要拦截判断
    mRefresh.setNeedInterceptListener(this::needIntercept);
    mAppBar.addOnOffsetChangedListener( new AppBarStateListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, int state) {
        // State 0 gives white toolbar text and any other state gives gray. States 1 and 2 look the
        // same but keep distinct scrollState values.
        if (state == 0) {
          scrollState=0;
          mSearchIcon.setTextColor(getResources().getColor(R.color.white));
          mSearchTitle.setTextColor(getResources().getColor(R.color.white));
          mBack.setTextColor(getResources().getColor(R.color.white));
        } else if (state == 1) {
          scrollState=1;

          mSearchIcon.setTextColor(getResources().getColor(R.color.gray_484848));
          mSearchTitle.setTextColor(getResources().getColor(R.color.gray_484848));
          mBack.setTextColor(getResources().getColor(R.color.gray_484848));
        } else {
          scrollState=2;
          mSearchIcon.setTextColor(getResources().getColor(R.color.gray_484848));
          mSearchTitle.setTextColor(getResources().getColor(R.color.gray_484848));
          mBack.setTextColor(getResources().getColor(R.color.gray_484848));
        }
      }
    });
  }



  final void onEmptyRefresh(View view) {
    mRefresh.autoRefresh(); // 显示下拉刷新视图
    loadHospitalData();
  }

  final void onRetry() {
    loadHospitalData();
  }

  final void onSearchClick(View view) {
    if (!ClickUtils.isFastDoubleClick()) {
      SearchActivity.lauch(HospitalActivity.this, corpId, 0);
    }
  }

  void onBackClick(View view) {
    if (!ClickUtils.isFastDoubleClick()) {
      finish();
    }
  }

  final boolean needIntercept() {
    // True only when scrollState is 1 or 2; since the listener writes only 0, 1 or 2, this equals
    // scrollState != 0.
    return scrollState != 0 && (scrollState == 1 || scrollState == 2);
  }

  @Override
  protected void loadInitialData() {
    loadHospitalData();
  }

  private void loadHospitalData() {
    // Each call makes a new subscription and cancels the earlier one.
    if (hospitalDisposable != null) {
      hospitalDisposable.dispose();
    }
    // The observable already carries its schedulers from createHospitalObservable, so both
    // callbacks are subscribed directly here.
    hospitalDisposable = createHospitalObservable()
        .subscribe(this::showHospital, this::showError);
  }

  /**
   * Clears the loading and refresh indicators, then builds a flat list: one header item from hdn,
   * then for each function group a title item followed by one item per entry. For example, groups
   * with 3 and 2 entries give 1 + (1+3) + (1+2) = 8 items.
   */
  void showHospital(HospitalDataNew hdn) throws Exception {
    mContentViewHolder.showContent();
    mRefresh.finishRefresh();
    mContentViewHolder.hideLoading();
    // Posting with a 150 ms delay expands the app bar after the content has been laid out, rather
    // than during the current pass.
    mAppBar.postDelayed(this::expandAppBar, 150);
    //加载数据
    List<NewHospitalData> list=new ArrayList<>();

    list.add(new NewHospitalData(hdn));

    if(hdn.getFunctions()!=null&&hdn.getFunctions().size()>0){
      for (int i=0;i<hdn.getFunctions().size();i++){
        list.add(new NewHospitalData(hdn.getFunctions().get(i).getTypeName()));
        if(hdn.getFunctions()!=null&&hdn.getFunctions().size()>0){
          // Each group's list is iterated without its own null check, so every group must carry a
          // non-null list.
          for (int x=0;x<hdn.getFunctions().get(i).getList().size();x++){
            list.add(new NewHospitalData(hdn.getFunctions().get(i).getList().get(x)));
          }
        }
      }

    }

    // Each successful load replaces the adapter and layout manager rather than updating the old
    // ones.
    adapter = new NewHospitalAdapter(list,corpId);
    GridLayoutManager layoutManager = new GridLayoutManager(HospitalActivity.this, 2);

    mFunctions.setLayoutManager(layoutManager);
    mFunctions.setAdapter(adapter);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Function items take 1 of the 2 columns and every other item takes both. For example, a
        // title followed by 3 functions lays out as a full-width title row, a row of 2 and a row
        // of 1.
        return adapter.isFunctionItem(position)?1:layoutManager.getSpanCount();
      }
    });

    // Only the first banner's image is shown; with no banners, mBanner keeps its current image.
    List<Banner> banners=hdn.getBanners();
    if (banners != null && !banners.isEmpty()) {
      com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
          .placeholder(R.mipmap.banner_img_defalut)
          .error(R.mipmap.banner_img_defalut);
      com.bumptech.glide.Glide.with(this)
          .load(banners.get(0).getImg())
              .apply(requestOptions).into(mBanner);
    }

    onContentLoaded();
    // Permissions are requested again after every successful load, including each refresh.
    requestPermissions();
  }

  final void expandAppBar() {
    mAppBar.setExpanded(true, true);
  }

  void showError(Throwable throwable) throws Exception {
    // The app bar is collapsed on failure, the opposite of the delayed expand on success.
    mAppBar.setExpanded(false, true);
    mRefresh.finishRefresh();
    mContentViewHolder.hideLoading();

    // An ApiException shows its own message; any other failure shows the generic network error.
    if (throwable instanceof ApiException) {
      mContentViewHolder.showError(throwable.getMessage());
    } else {
      mContentViewHolder.showNetworkError();
    }
  }

  private void onContentLoaded() {
  }

  private void requestPermissions() {
    RxPermissions rxPermissions = new RxPermissions(this);
    // RxPermissions emits a single boolean that is true only if both permissions are granted, and
    // checkPermissions receives it.
    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .subscribe(this::checkPermissions);
  }

  void checkPermissions(Boolean flag) throws Exception {
    if (flag && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private io.reactivex.Observable<HospitalDataNew> createHospitalObservable() {
    // zip emits once both requests have produced a value and pairs them through mergeNotice; an
    // error from either request ends the stream in showError.
    return io.reactivex.Observable.zip(ApiService.fetchHospitalNew(corpId), ApiService.fetchHospitalNotice(corpId), HospitalActivity::mergeNotice)
        .compose(SchedulersCompat.applyExecutorSchedulers());
  }

  static HospitalDataNew mergeNotice(HospitalDataNew hospitalData, HospitalNoticeData notice) throws Exception {
    // The notice id is stored in its string form alongside the notice title on the hospital
    // object, which is then returned as the merged value.
    hospitalData.setNoticeId(String.valueOf(notice.getId()));
    hospitalData.setNoticeTitle(notice.getTitle());
    return hospitalData;
  }

  /**
   * Lists the branch names in the order of list. Picking one reloads the page for that branch, and
   * cancelling closes the activity.
   */
  private void showCorpChooser(final List<LeafHospitalData> list) {
    String[] itemArr = new String[list.size()];

    for (int i = 0; i < list.size(); i++)
      itemArr[i] = list.get(i).getCorpName();

    new AlertDialog.Builder(HospitalActivity.this)
        .setTitle("请选择分院")
        .setOnCancelListener(this::onCorpCancel)
        .setItems(itemArr, (dialog, which) -> onCorpSelected(list, dialog, which))
        .show();
  }


  void onCorpCancel(DialogInterface dialog) {
    dialog.dismiss();
    finish();
  }

  final void onCorpSelected(List list, DialogInterface dialog, int which) {
    // which indexes the same list that built itemArr, so the chosen position matches the branch
    // that was shown.
    corpId = String.valueOf(((LeafHospitalData) list.get(which)).getCorpId());
    loadHospitalData();
  }


  /**
   * Stores corpId under the "corpId" key that initViews reads, then applies the "right-in"
   * transition.
   */
  public static void launch(Activity activity, String corpId) {
    Intent intent = new Intent(activity, HospitalActivity.class);
    intent.putExtra("corpId", corpId);
    activity.startActivity(intent);
    // The "right-in" transition is applied right after startActivity so it animates this launch.
    ClickUtils.applyTransition("right-in", activity);
  }

}
