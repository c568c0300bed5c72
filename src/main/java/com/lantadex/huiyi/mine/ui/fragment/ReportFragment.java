/*
 * Shows one report list for a hospital, with a title taken from the response, chosen by the type,
 * title and corpId arguments, and reloads on pull-to-refresh, retry, initial data load and login
 * changes. Every load goes through loadReport, which asks createReportRequest for one of four API
 * calls and routes the result to onReportLoaded or onReportError. Subscriptions are kept in
 * reportDisposables and cleared with the view, and the fragment stays on the default EventBus from
 * onCreate to onDestroy.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.SessionUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.entity.ReportData;
import com.lantadex.huiyi.mine.entity.ReportItem;
import com.lantadex.huiyi.mine.ui.adapter.ReportAdapter;
import com.obtaria.framework.data.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查报告单
 */

public class ReportFragment extends BaseFragment {


  /**
   * Report kinds; createReportRequest builds no request for any other type.
   */
  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;
  @BindView(R.id.report_title) TextView mTitle;
  @BindView(R.id.report_list) RecyclerView mReportList;
  @BindView(R.id.srl_refresh_report) MaterialRefreshLayout mRefresh;
  @BindView(R.id.content_view_holder) ContentViewHolder mViewHolder;
  /**
   * Defaults used when an argument is missing: TYPE_FIRST, an empty title and a null corpId.
   */
  private int type = TYPE_FIRST;
  private String corpId;
  /**
   * Only compared with "none" in createReportRequest to pick the request; the title shown on
   * screen comes from the response.
   */
  private String title = "";
  private ReportAdapter adapter;
  /**
   * Set when a login change arrives while the fragment is not added; onResume then reloads once
   * and clears it.
   */
  private boolean pendingReload;
  private final CompositeDisposable reportDisposables = new CompositeDisposable();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public void onResume() {
    super.onResume();
    if (pendingReload) {
      loadReport();
      pendingReload = false;
    }
  }

  @Override public void onPause() {
    SpmFactory.createTimerSpm()
        .setSpm("android.report" + type)
        .setStartTime(pageStartTime)
        .send();
    super.onPause();
  }

  @Override public void onDestroyView() {
    // Disposing pending requests here means their callbacks no longer run against views being
    // released.
    reportDisposables.clear();
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void beforeInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // Each getter falls back to the field's current value, so the field defaults hold when an
    // argument is absent.
    type = arguments.getInt("type", type);
    title = arguments.getString("title", title);
    corpId = arguments.getString("corpId", corpId);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_report;
  }

  @Override
  public void initViews(View view) {
    // The adapter is built for the report kind, so type must already be read from the arguments.
    adapter = new ReportAdapter(type);
    mReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mReportList.setAdapter(adapter);

    mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout refreshLayout) {
        loadReport();
      }
    });

    mViewHolder.setRetryListener(this::onRetryClick);
  }

  final void onRetryClick(View view) {
    loadReport();
  }

  @Override
  public void loadInitialData() {
    loadReport();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserDataChanged(EventModels.TagsChangedEvent event) {
    if (event.containsTag("token") || event.containsTag("phoneNumber")) {
      // When added, reload at once; otherwise defer to onResume through pendingReload.
      if (isAdded()) {
        loadReport();
      } else {
        pendingReload = true;
      }
    }
  }


  private void loadReport() {
    Observable<ReportData<ReportItem>> apiResponseObservable = createReportRequest();
    // An unknown type yields no request, so nothing is loaded.
    if (apiResponseObservable != null) {
      reportDisposables.add(apiResponseObservable
          .subscribe(this::onReportLoaded, this::onReportError));
    }
  }

  /**
   * An empty title hides the title view; an empty or null list shows the no-report message instead
   * of the content.
   */
  void onReportLoaded(ReportData reportData) throws Exception {
    mRefresh.finishRefresh();
    // 显示标题
    if (TextUtils.isEmpty(reportData.getTitle())) {
      mTitle.setVisibility(View.GONE);
    } else {
      mTitle.setVisibility(View.VISIBLE);
      mTitle.setText(reportData.getTitle());
    }

    // 显示报表
    List list = reportData.getList();
    if (list != null && !list.isEmpty()) {
      mViewHolder.showContent();
      adapter.setItems(list);
    } else {
      mViewHolder.showEmpty(getString(R.string.error_field_no_report));
    }
  }

  /**
   * API errors show their message and open the login screen when it reports an invalid login;
   * other errors show the network error view.
   */
  void onReportError(Throwable throwable) throws Exception {
    mRefresh.finishRefresh();
    if (throwable instanceof ApiException) {
      mViewHolder.showError(throwable.getMessage());
      boolean loginInvalid = SessionUtils.isLoginInvalid(throwable.getMessage());
      if (loginInvalid) {
        LoginActivity.launch(getActivity(), "right-in");
      }
    } else {
      mViewHolder.showNetworkError();
    }
  }

  private Observable<ReportData<ReportItem>> createReportRequest() {
    Observable<ReportData<ReportItem>> apiResponseObservable;
    // Example: type 2 with title "none" calls fetchReportImageList and with any other title
    // fetchReportListAlt; each call passes corpId and the current city code.
    if (type == TYPE_FIRST) {
      if ("none".equals(title)) {
        apiResponseObservable = ApiService.fetchReportListOld(corpId, AppConfig.getInstance().getCurrentCityCode());
      } else {
        apiResponseObservable = ApiService.fetchReportList(corpId, AppConfig.getInstance().getCurrentCityCode());
      }

    } else if (type == TYPE_SECOND) {
      if ("none".equals(title)) {
        apiResponseObservable = ApiService.fetchReportImageList(corpId, AppConfig.getInstance().getCurrentCityCode());
      }else {
        apiResponseObservable = ApiService.fetchReportListAlt(corpId, AppConfig.getInstance().getCurrentCityCode());

      }
    } else {
      apiResponseObservable = null;
    }
    return apiResponseObservable;
  }
}
