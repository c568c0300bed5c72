/*
 * Shows one paged list of records, picked by the type argument, with pull-to-refresh, load-more
 * and an empty view, and routes each record button to a cancel dialog or a browser page. Every
 * load goes through requestRecords, which fetches page currentPage of PAGE_SIZE rows and hands the
 * result to onRecordsLoaded or onRecordsError with a flag saying whether to append or replace.
 * Each fresh load resets currentPage to 1 first, and a non-empty page that is not past the end
 * advances it. The fragment stays on the default EventBus from onCreate to onDestroy so that login
 * changes and cancellations can trigger reloads.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.SessionUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.ui.activity.CorplistActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordButtonData;
import com.lantadex.huiyi.mine.ui.adapter.NewRecordAdapter;
import com.lantadex.huiyi.mine.widget.SimpleChoiceDialog;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挂号列表
 */

public class RecordFragment extends BaseFragment {

  /**
   * List kinds: the value given to newInstance goes to the adapter and to fetchNewRecords, and
   * only TYPE_APPOINT and TYPE_REGISTER are tested here, to pick the lists that reload after a
   * cancel event.
   */
  public static final int TYPE_APPOINT = 0;
  public static final int TYPE_REGISTER = 1;
  public static final int TYPE_CONSULT = 2;
  public static final int TYPE_EVALUATE = 3;
  /**
   * Doctor code that button actions 0 and 6 treat like having no doctor, sending the user to the
   * doctor selection page.
   */
  public static final String EMPTY_DOCTOR_CODE = "0000";
  private static final int PAGE_SIZE = 30;                // 分页size
  @BindView(R.id.record_list) RecyclerView mRecordList;
  @BindView(R.id.record_refresh) MaterialRefreshLayout mRefresh;
  @BindView(R.id.record_content) ContentViewHolder mRecord;
  /**
   * List kind read from the arguments; it is 0 (TYPE_APPOINT) when the argument is absent.
   */
  private int type;
  /**
   * Next page to request: 1 before a fresh load, 2 after a first page with rows, then 3 after a
   * further appended page, and so on.
   */
  private int currentPage = 1;
  private NewRecordAdapter recordAdapter;
  private View emptyView;
  /**
   * Cancel reasons for the two cancel buttons, replaced on each fresh load that returns data;
   * until then they are null and showCancelDialog opens nothing.
   */
  private ArrayList<NewRecordData.CancelReasonListBean> appointCancelReasons;
  private ArrayList<NewRecordData.CancelReasonListBean> regCancelReasons;
  /**
   * Set by onConfigChanged and consumed by onResume, so a login change made while another screen
   * is in front reloads from page 1 on return.
   */
  private boolean needsReload;

  @Override public void onPause() {
    // Reports time spent on this list under a key ending in the list type, measured from the
    // inherited pageStartTime, before the base pause handling runs.
    SpmFactory.createTimerSpm()
        .setSpm("anroid.reservation_" + type)
        .setStartTime(pageStartTime)
        .send();
    super.onPause();
  }

  /**
   * 获取一个实例
   * @param type 表示是哪个列表的实例
   */
  public static Fragment newInstance(int type) {
    // The type travels in the arguments so it comes back with the fragment; beforeInitView reads
    // it under the same "type" key.
    Fragment fragment = new RecordFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void beforeInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // initViews builds the adapter from this value, so it has to be read here.
    type = arguments.getInt("type", 0);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_record;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration spans onCreate to onDestroy, so the @Subscribe handlers also run while the
    // fragment is paused.
    EventBus.getDefault().register(this);
  }

  @Override public void onResume() {
    super.onResume();
    // A reload flagged by a login-change event runs once here from page 1, and the flag is then
    // cleared.
    if (needsReload) {
      currentPage = 1;
      requestRecords(false);
      needsReload = false;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initViews(View view) {
    // Pull-to-refresh replaces the whole list, starting again from page 1.
    mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout refreshLayout) {
        currentPage = 1;
        requestRecords(false);
      }
    });

    // The content holder's retry button does the same fresh load.
    mRecord.setRetryListener(this::onReloadClick);

    recordAdapter = new NewRecordAdapter(type);
    // Inflated without a parent and handed to the adapter by onRecordsLoaded whenever a fresh load
    // returns no data or no rows; its button launches CorplistActivity.
    emptyView = View.inflate(getActivity(), R.layout.empty_record, null);
    emptyView.findViewById(R.id.record_order_immediately).setOnClickListener(this::onOrderImmediatelyClick);
    // The adapter's load-more callback appends the page at currentPage, the one after the last
    // page loaded.
    recordAdapter.setOnLoadMoreListener(this::loadMore, mRecordList);
    mRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Orientation 1 is vertical, matching the linear layout manager.
    mRecordList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    mRecordList.setAdapter(recordAdapter);
    recordAdapter.setOnRecordListener(this::onRecordButtonClick);
  }

  final void onReloadClick(View view) {
    currentPage = 1;
    requestRecords(false);
  }

  final void onOrderImmediatelyClick(View view) {
    // A second tap inside the double-click window is ignored, so the screen opens once.
    boolean fastDoubleClick = ClickUtils.isFastDoubleClick();
    if (!fastDoubleClick) {
      CorplistActivity.lauch(getActivity(), 0);
    }
  }

  final void loadMore() {
    requestRecords(true);
  }

  /**
   * Dispatches on the button's action code, a separate number from the list type field that this
   * local shadows: 2 and 1 open cancel dialogs, 0, 6 and 7 open a registration page, 3 and 9 build
   * the same evaluation link on different base URLs, 4 opens the record detail and 5 queue
   * reminding; any other code does nothing.
   */
  void onRecordButtonClick(NewRecordData.RegPagesBean.RecordsBean bean, RecordButtonData data) {
    int type = data.getType();
    if (type == 2) {
      // 取消普通挂号
      showCancelDialog(bean.getIdStr(), regCancelReasons);
    } else if (type == 1) {
      // 取消预约挂号
      showCancelDialog(bean.getIdStr(), appointCancelReasons);
    } else if (type == 0) {
      // 预约
      String doctCode = bean.getDoctCode();
      // && binds tighter than ||, so the selection page opens when the code is "0000", or when
      // both code and name are empty; a record with an empty code but a doctor name goes to the
      // named-doctor page.
      if (EMPTY_DOCTOR_CODE.equals(doctCode)
          || TextUtils.isEmpty(doctCode) && TextUtils.isEmpty(bean.getDoctName())) {
        // 选医生
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptRegParams(
                UrlConfig.getUrlConfig().getHospitalBean().getAppointmentSelect(),
                bean.getDeptCode(),
                String.valueOf(bean.getCorpId()),
                bean.getDeptName(),
                bean.getRegMode(),
                bean.getRegType(),
                AppConfig.getInstance().getCurrentCityCode()));
      } else {
        // 有医生名字
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptDoctName(
                UrlConfig.getUrlConfig().getHospitalBean().getAppointDoctor(),
                bean.getDeptCode(),
                String.valueOf(bean.getCorpId()),
                bean.getDoctName(),
                bean.getDoctCode(),
                AppConfig.getInstance().getCurrentCityCode()));
      }
    } else if (type == 3) {
      // 评价
      if (TextUtils.isEmpty(bean.getDoctCode()) && TextUtils.isEmpty(bean.getDoctName())) {
        // 本院评价
        BroswerActivity.launch(getActivity(), AppUtils.appendMedEndTime(
            UrlConfig.getUrlConfig().getMyBean().getEvaluate(),
            String.valueOf(bean.getCorpId()),
            String.valueOf(bean.getId()),
            bean.getDeptCode(),
            String.valueOf(bean.getMedEndTime())));
      } else {
        // 评价医生
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDoctMedEndTime(
            UrlConfig.getUrlConfig().getMyBean().getEvaluate(),
            String.valueOf(bean.getCorpId()),
            String.valueOf(bean.getId()),
            bean.getDeptCode(),
            bean.getDoctCode(),
            String.valueOf(bean.getMedEndTime())));
      }
    } else if (type == 4) {
      // 查看详情
      BroswerActivity.launch(getActivity(),
          AppUtils.appendPayParam(
              UrlConfig.getUrlConfig().getHomeBean().getRecordDetail(),
              String.valueOf(bean.getCorpId()),
              String.valueOf(bean.getId())));
    } else if (type == 5) {
      // 提醒排队
      BroswerActivity.launch(getActivity(),
          AppUtils.appendCorpUnionId(
              UrlConfig.getUrlConfig().getHomeBean().getRemindQuenuing(),
              String.valueOf(bean.getCorpId())));
    } else if (type == 6) {
      String doctCode = bean.getDoctCode();
      // Same routing as action 0, including the "0000" check.
      if (EMPTY_DOCTOR_CODE.equals(doctCode)
          || TextUtils.isEmpty(doctCode) && TextUtils.isEmpty(bean.getDoctName())) {
        // 选医生
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptRegParams(
                UrlConfig.getUrlConfig().getHospitalBean().getAppointmentSelect(),
                bean.getDeptCode(),
                String.valueOf(bean.getCorpId()),
                bean.getDeptName(),
                bean.getRegMode(),
                bean.getRegType(),
                AppConfig.getInstance().getCurrentCityCode()));
      } else {
        // 有医生名字
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptDoctName(
                UrlConfig.getUrlConfig().getHospitalBean().getAppointDoctor(),
                bean.getDeptCode(),
                String.valueOf(bean.getCorpId()),
                bean.getDoctName(),
                bean.getDoctCode(),
                AppConfig.getInstance().getCurrentCityCode()));
      }
    } else if (type == 7) {
      // Unlike actions 0 and 6, "0000" is not checked here: that code is not empty, so such a
      // record always goes to the named-doctor page.
      if (TextUtils.isEmpty(bean.getDoctCode()) && TextUtils.isEmpty(bean.getDoctName())) {
        // 选医生
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptRegParams(
              UrlConfig.getUrlConfig().getHospitalBean().getAppointmentSelect(),
              bean.getDeptCode(),
              String.valueOf(bean.getCorpId()),
              bean.getDeptName(),
              bean.getRegMode(),
              bean.getRegType(),
              AppConfig.getInstance().getCurrentCityCode()));
      } else {
        // 有医生名字
        BroswerActivity.launch(getActivity(),
            AppUtils.appendDeptDoctName(
              UrlConfig.getUrlConfig().getHospitalBean().getAppointDoctor(),
              bean.getDeptCode(),
              String.valueOf(bean.getCorpId()),
              bean.getDoctName(),
              bean.getDoctCode(),
              AppConfig.getInstance().getCurrentCityCode()));
      }
    } else if (type == 9){
      // 本医院评价，医生评价
      if (TextUtils.isEmpty(bean.getDoctCode()) && TextUtils.isEmpty(bean.getDoctName())) {
        // 本院评价
        BroswerActivity.launch(getActivity(), AppUtils.appendMedEndTime(
          UrlConfig.getUrlConfig().getHospitalBean().getEvaluateExtras(),
          String.valueOf(bean.getCorpId()),
          String.valueOf(bean.getId()),
          bean.getDeptCode(),
          String.valueOf(bean.getMedEndTime())));
      } else {
        // 评价医生
        BroswerActivity.launch(getActivity(),
          AppUtils.appendDoctMedEndTime(
            UrlConfig.getUrlConfig().getHospitalBean().getEvaluateExtras(),
            String.valueOf(bean.getCorpId()),
            String.valueOf(bean.getId()),
            bean.getDeptCode(),
            bean.getDoctCode(),
            String.valueOf(bean.getMedEndTime())));
      }

    }
  }

  private void showCancelDialog(String id, ArrayList<NewRecordData.CancelReasonListBean> reasons) {
    // Without reasons from a fresh load there is nothing to choose from, so no dialog opens.
    if (reasons == null || reasons.isEmpty()) {
      return;
    }
    // The dialog reads the record id and the reason list under these two keys.
    Bundle bundle = new Bundle();
    bundle.putString("CANCEL_ID", id);
    bundle.putParcelableArrayList("CANCEL_PARCELABLE", reasons);
    DialogFragment dialogFragment = SimpleChoiceDialog.newInstance(bundle);
    dialogFragment.show(getFragmentManager(), "SimpleChoiceDialog");
  }

  @Override
  public void loadInitialData() {
    currentPage = 1;
    requestRecords(false);
  }

  /**
   * Only token or phone number changes matter, and the reload waits for onResume instead of
   * running now.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConfigChanged(EventModels.TagsChangedEvent event) {
    if (event.containsTag("token") || event.containsTag("phoneNumber")) {
      needsReload = true;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAppointRegCanceled(EventModels.ConsultEndEvent event){
    // Only the appointment and registration lists reload on this event, starting again from page
    // 1.
    if ((type == RecordFragment.TYPE_APPOINT) || (type == RecordFragment.TYPE_REGISTER)){
      currentPage = 1;
      requestRecords(false);
    }
  }

  /**
   * Each callback captures loadMore, which decides whether the result is appended or replaces the
   * list.
   */
  private void requestRecords(boolean loadMore) {
    ApiService.fetchNewRecords(
        type,
        currentPage,
        PAGE_SIZE)
        .subscribe(data -> onRecordsLoaded(loadMore, data), throwable -> onRecordsError(loadMore, throwable));
  }

  /**
   * For a load-more, a null result fails the footer, a server page number below currentPage ends
   * loading, an empty page fails the footer, and rows are appended with currentPage advanced.
   * Example: after pages 1 and 2 currentPage is 3; a reply reporting page 2 means there are no
   * more pages.
   */
  void onRecordsLoaded(boolean loadMore, NewRecordData data) throws Exception {
    // The content view is shown and the refresh spinner stopped before any branch, so every
    // outcome clears the loading state.
    mRecord.showContent();
    mRefresh.finishRefresh();
    if (loadMore) {
      if (data == null) {
        // Each footer change is guarded by isLoading so it is only made while a load-more is in
        // progress.
        if (recordAdapter.isLoading()) {
          recordAdapter.loadMoreFail();
        }
        return;
      }

      NewRecordData.RegPagesBean regPagesBean = data.getRegPages();
      List<NewRecordData.RegPagesBean.RecordsBean> beanList = regPagesBean.getRecords();
      if (regPagesBean.getCurrentPage() < currentPage) {
        // 到底
        if (recordAdapter.isLoading()) {
          recordAdapter.loadMoreEnd();
        }
      } else {
        if (beanList == null || beanList.isEmpty()) {
          // 返回空列表
          if (recordAdapter.isLoading()) {
            recordAdapter.loadMoreFail();
          }
        } else {
          recordAdapter.addData(beanList);
          // 加载更多完毕
          if (recordAdapter.isLoading()) {
            recordAdapter.loadMoreComplete();
          }
          currentPage += 1;
        }
      }
    } else {
      // A fresh load replaces the list instead of appending.
      if (data == null) {
        recordAdapter.setEmptyView(emptyView);
      } else {
        // Cancel reasons are stored before the rows are checked, so the cancel dialogs work even
        // when the list comes back empty.
        appointCancelReasons = data.getAppointRegCancelReasonList();
        regCancelReasons = data.getRegCancelReasonList();
        NewRecordData.RegPagesBean regPagesBean = data.getRegPages();
        List<NewRecordData.RegPagesBean.RecordsBean> beanList = regPagesBean.getRecords();
        if (beanList == null || beanList.isEmpty()) {
          recordAdapter.setEmptyView(emptyView);
          // Setting the empty or null list drops rows from an earlier load; currentPage stays 1.
          recordAdapter.setNewData(beanList);
        } else {
          // 加载成功
          recordAdapter.setNewData(beanList);
          // Example: a first page of 30 rows sets currentPage to 2, which is what the next
          // load-more asks for.
          currentPage += 1;
        }
      }
    }
  }


  /**
   * A failed load-more only marks the footer failed and keeps the rows; a failed fresh load shows
   * an API error's message, or a network error for any other exception.
   */
  void onRecordsError(boolean loadMore, Throwable throwable) throws Exception {
    mRefresh.finishRefresh();
    if (loadMore) {
      if (recordAdapter.isLoading()) {
        recordAdapter.loadMoreFail();
      }
    } else {
      if (throwable instanceof ApiException) {
        mRecord.showError(throwable.getMessage());
        // When the message marks the login as invalid, the login screen is opened from this
        // fragment.
        boolean loginInvalid = SessionUtils.isLoginInvalid(throwable.getMessage());
        if (loginInvalid) {
          LoginActivity.launch(this, "right-in", 250);
        }
      } else {
        mRecord.showNetworkError();
      }
    }
  }
}
