/*
 * Lets the user pick a hospital department and then opens the appointment page for it in
 * BroswerActivity. initViews reads the launch extras and builds two tabs, the adapters and the
 * search and refresh listeners. Loading runs through loadHospitalData, which may show a branch
 * chooser, and then loadDepartments, which fetches a notice and a DepartSelectItem.
 * onDepartItemLoaded shows that item as one list or as two linked lists and stores it as
 * currentItem. Search filters currentItem. When unionId equals GUANGZHOU_UNION_ID, the tabs pick
 * deptType and each tab's loaded item is cached in itemCache.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.search.CommonSearchView;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.LeafHospitalData;
import com.lantadex.huiyi.hospital.entity.DepartLevelItem;
import com.lantadex.huiyi.hospital.entity.DepartSelectItem;
import com.lantadex.huiyi.hospital.entity.DepartSelectNotice;
import com.lantadex.huiyi.hospital.ui.adapter.FirstLevelAdapter;
import com.lantadex.huiyi.hospital.ui.adapter.SecondLevelAdapter;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Router(
    value = "department",
    stringParams = {"corpId", "unionId"},
    intParams = "regMode",
    booleanParams = "isHasLeaf"
)
public class DepartmentSelectActivity extends AppBarActivity {
  // Tab mode is switched on only when the launch unionId equals this value; the two tabs are then
  // shown, and department data is fetched per deptType and cached.
  public static final String GUANGZHOU_UNION_ID = "60";
  // Text colours applied to the selected and unselected tab labels in onTabSelected.
  public static final int COLOR_SELECED = Color.parseColor("#76acf8");
  public static final int COLOR_UNSELECED = Color.parseColor("#333333");

  @BindView(R.id.search_department_select)
  CommonSearchView mSearch;
  @BindView(R.id.first_level_department_select)
  RecyclerView mFirstLevel;
  @BindView(R.id.second_level_department_select)
  RecyclerView mSecondLevel;
  @BindView(R.id.refresh_department_select)
  MaterialRefreshLayout mRefresh;
  @BindView(R.id.content_department_select)
  ContentViewHolder mDepartmentSelect;
  @BindView(R.id.title_department_select)
  TextView mTitle;
  @BindView(R.id.depart_select_department_select)
  TabLayout mDepartSelect;

  private String corpId;
  private String unionId;
  private int regMode;
  private boolean hasLeaf;
  // Selects which tab's departments are fetched: 1 for the first tab, 2 for the second. It is also
  // the itemCache key, a parameter of the paged fetch and part of the appointment URL.
  int deptType = 1;
  // When true, refresh and tab selection fetch departments straight for corpId and skip the
  // hospital fetch; it is set at start when hasLeaf is false, and again after a branch is picked.
  boolean leafMode = false;
  boolean isGuangzhou;

  // Filled only in tab mode, keyed by deptType, so returning to a tab reuses its item without a
  // new request; empty or null results are cached as well.
  SparseArray<DepartSelectItem> itemCache;
  // Item whose lists are on screen and which search filters; it stays null until a load or a cache
  // hit sets it.
  DepartSelectItem currentItem;
  FirstLevelAdapter firstLevelAdapter;
  SecondLevelAdapter secondLevelAdapter;
  // Tab labels in tab order, so index i matches tab position i when recolouring.
  List<TextView> tabTextViews;

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    // Sends the time spent on the page since pageStartTime under the "android.department" key each
    // time the page is paused.
    SpmFactory.createTimerSpm().setSpm("android.department").setStartTime(pageStartTime).send();
    super.onPause();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_department_select;
  }

  @Override
  protected void initViews() {
    tabTextViews = new ArrayList<>();
    itemCache = new SparseArray<>();

    Intent intent = getIntent();
    corpId = intent.getStringExtra("corpId");
    unionId = intent.getStringExtra("unionId");
    // Missing extras fall back to regMode 1 and hasLeaf true; launch() never passes isHasLeaf, so
    // such starts go through the hospital fetch first.
    regMode = intent.getIntExtra("regMode", 1);
    hasLeaf = intent.getBooleanExtra("isHasLeaf", true);
    // Without leaf hospitals, departments are loaded directly for the given corpId.
    leafMode = !hasLeaf;
    mToolbar.setRightVisible(View.INVISIBLE);
    isGuangzhou = GUANGZHOU_UNION_ID.equals(unionId);
    setTitle(getString(R.string.department_select));

    TabLayout.Tab tabAt = mDepartSelect.newTab();
    View inflate = View.inflate(this, R.layout.item_news_tab, null);
    TextView commonTv = (TextView) inflate.findViewById(R.id.tv_news_tab);
    commonTv.setText(R.string.department_normal);
    tabAt.setCustomView(inflate);

    TabLayout.Tab tabAt2 = mDepartSelect.newTab();
    View inflate2 = View.inflate(this, R.layout.item_news_tab, null);
    TextView professionTv = (TextView) inflate2.findViewById(R.id.tv_news_tab);
    professionTv.setText(R.string.department_special);

    tabTextViews.add(commonTv);
    tabTextViews.add(professionTv);

    tabAt2.setCustomView(inflate2);
    // Both tabs are added unselected, so the later tabAt.select(), made after the listener is
    // attached, is what fires the first onTabSelected.
    mDepartSelect.addTab(tabAt, false);
    mDepartSelect.addTab(tabAt2, false);

    SpmFactory.createViewSpm().setSpm("android.department.tab.normal").bindTo(tabAt.getCustomView());
    SpmFactory.createViewSpm().setSpm("android.department.tab.special").bindTo(tabAt2.getCustomView());

    mFirstLevel.setLayoutManager(new LinearLayoutManager(this));
    mSecondLevel.setLayoutManager(new LinearLayoutManager(this));

    firstLevelAdapter = new FirstLevelAdapter();
    secondLevelAdapter = new SecondLevelAdapter();
    mFirstLevel.setAdapter(firstLevelAdapter);
    mSecondLevel.setAdapter(secondLevelAdapter);

    // The tabs are shown only in tab mode.
    mDepartSelect.setVisibility(isGuangzhou ? View.VISIBLE : View.GONE);
    mDepartmentSelect.setDefaultEmptyImage(R.mipmap.search_unfind);
    firstLevelAdapter.setListener(this::onFirstLevelClick);
    secondLevelAdapter.setListener(this::onSecondLevelClick);

    mDepartSelect.addOnTabSelectedListener(new TabSelectListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Outside tab mode the listener does nothing, so the initial tabAt.select() starts no load
        // there and loadInitialData handles it.
        if (isGuangzhou) {
          int position = tab.getPosition();
          for (int i = 0, count = tabTextViews.size(); i < count; i++) {
            TextView textView = tabTextViews.get(i);
            int color = i == position ? COLOR_SELECED : COLOR_UNSELECED;
            textView.setTextColor(color);
          }
          if (position == 0) {
            deptType = 1; // 用于获取普通科室的数据
          } else if (position == 1) {
            deptType = 2; // 用于获取专业科室的数据
          }

          // For example, the first visit to the second tab sets deptType 2, finds no cache entry
          // and loads; going back to the first tab then reuses the item cached under 1.
          DepartSelectItem item = itemCache.get(deptType);
          if (item == null) {
            // With no cached item, a fetch starts: directly in leafMode, otherwise via hospital
            // data, which may show the branch chooser.
            if (leafMode) {
              loadDepartments();
            } else {
              loadHospitalData();
            }
          } else if (hasNoDepartments(item)) {
            currentItem = item;
            mDepartmentSelect.showEmpty(getString(R.string.search_depart));
          } else {
            mDepartmentSelect.showContent();
            int type = item.getType();
            // Type 0 hides the first-level list and shows the items flat in the second-level list.
            // Type 1 shows both lists, with the first group selected. Any other type shows the
            // content but leaves the lists as they were.
            if (type == 0) {
              mFirstLevel.setVisibility(View.GONE);
              // The lists are filled 10 ms later through a posted task, after the visibility
              // change.
              mDepartmentSelect.postDelayed(() -> showFirstLevelList(item), 10);
            } else if (type == 1) {
              mFirstLevel.setVisibility(View.VISIBLE);
              mDepartmentSelect.postDelayed(() -> showTwoLevelList(item), 10);
            }
            currentItem = item;
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

      // The posted lambdas above call these two methods, which do the same as the activity's own
      // showFirstLevelList and showTwoLevelList.
      final void showFirstLevelList(DepartSelectItem item) {
        secondLevelAdapter.setNewData(item.getFirstLevelItems());
      }

      final void showTwoLevelList(DepartSelectItem item) {
        List<DepartLevelItem> firstLevelItems = item.getFirstLevelItems();
        firstLevelAdapter.setData(firstLevelItems, 0);
        // This relies on at least one first-level item; each caller checks hasNoDepartments first.
        secondLevelAdapter.setNewData(firstLevelItems.get(0).getSecondLevelItems());
      }
    });
    tabAt.select();
    // Retry always restarts from loadHospitalData, which goes to loadDepartments directly when
    // hasLeaf is false.
    mDepartmentSelect.setRetryListener(this::onRetryClick);
    mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        if (leafMode) {
          loadDepartments();
        } else {
          loadHospitalData();
        }
      }
    });

    mSearch.setOnTextChangeListener(new DepartSearchListener() {
      @Override
      public void onTextChanged(Editable editable) {
        // Searching does nothing until a department item with departments has loaded.
        if (currentItem == null || hasNoDepartments(currentItem)) {
          return;
        }

        int type = currentItem.getType();
        String query = editable.toString().trim();
        if (query.length() == 0) {
          mDepartmentSelect.showContent();

          if (type == 0) {
            secondLevelAdapter.setNewData(currentItem.getFirstLevelItems());
          } else if (type == 1) {
            List<DepartLevelItem> firstLevelItems = currentItem.getFirstLevelItems();
            firstLevelAdapter.setNewData(firstLevelItems);
            // Keeps the group the user had selected: this shows the children of the first item
            // whose isSelected flag is set, or of the first item if none is set.
            secondLevelAdapter.setNewData(firstLevelItems.get(findSelectedIndex(firstLevelItems)).getSecondLevelItems());
          }
        } else {
          if (type == 0) { // 一级
            List<DepartLevelItem> firstLevelItems = currentItem.getFirstLevelItems();
            List<DepartLevelItem> list = new ArrayList<>();
            for (DepartLevelItem item : firstLevelItems) {
              // A first-level item is kept if the query passes containsCommonSubstring against its
              // name, its getSimplePY value or its getDetailPY value.
              if (StringUtils2.containsCommonSubstring(query, item.getName()) ||
                  StringUtils2.containsCommonSubstring(query, item.getSimplePY()) ||
                  StringUtils2.containsCommonSubstring(query, item.getDetailPY())) {
                list.add(item);
              }
            }
            if (list.isEmpty()) {
              mDepartmentSelect.showEmpty(getString(R.string.search_depart));
            } else {
              mDepartmentSelect.showContent();
              secondLevelAdapter.setNewData(list);
            }
          } else if (type == 1) { // 二级
            // For two levels, only second-level names and values are matched, never the group's
            // own. Each group is kept with just its matching children, and groups with no match
            // are dropped. For example, group A with children X and Y, where only Y matches,
            // becomes A with [Y].
            List<DepartLevelItem> firstLevelItems = currentItem.getFirstLevelItems();
            List<DepartLevelItem> newList = new ArrayList<>();
            int count = firstLevelItems.size();
            DepartLevelItem firstLevelItem;
            for (int i = 0; i < count; i++) {
              firstLevelItem = firstLevelItems.get(i);
              List<DepartLevelItem> secondLevelItems = firstLevelItem.getSecondLevelItems();
              List<DepartLevelItem> subList = new ArrayList<>();
              boolean canAdded = false;
              for (DepartLevelItem secondLevelItem : secondLevelItems) {
                if (StringUtils2.containsCommonSubstring(query, secondLevelItem.getName()) ||
                    StringUtils2.containsCommonSubstring(query, secondLevelItem.getSimplePY()) ||
                    StringUtils2.containsCommonSubstring(query, secondLevelItem.getDetailPY())) {
                  subList.add(secondLevelItem);
                  canAdded = true;
                }
              }
              if (canAdded) {
                // A new group object is built rather than editing the existing one, so currentItem
                // keeps its full lists and clearing the query can restore them.
                newList.add(new DepartLevelItem(firstLevelItem.getName(), subList, firstLevelItem.getSimplePY(),
                    firstLevelItem.getDetailPY(), firstLevelItem.getDeptCode()));
              }
            }

            if (newList.isEmpty()) {
              mDepartmentSelect.showEmpty(getString(R.string.search_depart));
            } else {
              mDepartmentSelect.showContent();
              // After filtering, the first remaining group is selected and its children are shown.
              firstLevelAdapter.setData(newList, 0);
              secondLevelAdapter.setNewData(newList.get(0).getSecondLevelItems());
            }
          }
        }
      }

      @Override
      public void onSearchSubmit() {
        // The keyboard is hidden even when there is nothing to show.
        hideKeyboard();
        if (currentItem == null || hasNoDepartments(currentItem)) {
          return;
        }

        // Submitting shows the full, unfiltered lists of currentItem, restoring the saved group
        // selection for two levels; the filter results are not applied here.
        mDepartmentSelect.showContent();
        int type = currentItem.getType();
        if (type == 0) {
          mDepartmentSelect.postDelayed(() -> showFirstLevelResults(), 10);
        } else if (type == 1) {
          mDepartmentSelect.postDelayed(() -> showTwoLevelResults(), 10);
        }
      }

      final void showFirstLevelResults() {
        secondLevelAdapter.setNewData(currentItem.getFirstLevelItems());
      }

      final void showTwoLevelResults() {
        List<DepartLevelItem> firstLevelItems = currentItem.getFirstLevelItems();
        firstLevelAdapter.setNewData(firstLevelItems);
        secondLevelAdapter.setNewData(firstLevelItems.get(findSelectedIndex(firstLevelItems)).getSecondLevelItems());
      }

      @Override
      public void onCancel() {
        finish();
      }
    });
  }

  // Named bases of the tab and search listeners above, so the posted tasks can name their hosts.
  abstract class TabSelectListener implements TabLayout.OnTabSelectedListener {
    abstract void showFirstLevelList(DepartSelectItem item);

    abstract void showTwoLevelList(DepartSelectItem item);
  }

  abstract class DepartSearchListener implements CommonSearchView.SearchListener {
    abstract void showFirstLevelResults();

    abstract void showTwoLevelResults();
  }

  // Marks the tapped group and shows its children in the second-level list.
  private void onFirstLevelClick(FirstLevelAdapter adapter, DepartLevelItem item, int position) {
    adapter.setSelectedPosition(position);
    secondLevelAdapter.setNewData(item.getSecondLevelItems());
  }

  void onSecondLevelClick(SecondLevelAdapter adapter, DepartLevelItem item, int position) {
    adapter.setSelectedPosition(position);
    // Builds the appointment URL from the department's code and name plus corpId, regMode,
    // deptType and unionId, adds the "android.department" tracking key, and opens it.
    BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.appendDeptRegParams(UrlConfig.getUrlConfig().getHospitalBean().getAppointmentSelect(),
        item.getDeptCode(), corpId, item.getName(), regMode, deptType, unionId), "android.department"));
  }

  void onRetryClick(View view) {
    loadHospitalData();
  }

  @Override
  protected void loadInitialData() {
    // In tab mode the first tab's selection already starts the load, so skipping it here avoids a
    // second request.
    if (!isGuangzhou) {
      loadHospitalData();
    }
  }

  final void loadHospitalData() {
    if (hasLeaf) {
      ApiService.fetchHospitalNew(corpId)
          .compose(SchedulersCompat.applyExecutorSchedulers())
          .subscribe(this::onHospitalDataLoaded, this::onHospitalDataError);
    } else {
      loadDepartments();
    }
  }

  void onHospitalDataLoaded(HospitalDataNew data) throws Exception {
    mRefresh.finishRefresh();
    List<LeafHospitalData> list = data.getLeafList();
    // More than one leaf hospital leads to a branch chooser; a null list, zero leaves or a single
    // leaf loads departments for the current corpId.
    if (list != null && list.size() > 1) {
      showCorpChooser(list);
    } else {
      loadDepartments();
    }
  }

  void onHospitalDataError(Throwable e) throws Exception {
    mRefresh.finishRefresh();
    if (e instanceof ApiException) {
      mDepartmentSelect.showError(e.getMessage());
    } else {
      mDepartmentSelect.showError();
    }
  }

  private void showCorpChooser(List<LeafHospitalData> list) {
    // Dialog rows are the corp names in list order, so the picked index also indexes list.
    String[] choosers = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      choosers[i] = list.get(i).getCorpName();
    }
    new AlertDialog.Builder(this)
        .setTitle("请选择分院")
        .setOnCancelListener(this::onChooserCancel)
        .setItems(choosers, (dialog, which) -> onCorpSelected(list, dialog, which))
        .show();
  }

  // Cancelling the branch chooser closes the whole page.
  void onChooserCancel(DialogInterface dialog) {
    dialog.dismiss();
    finish();
  }

  void onCorpSelected(List list, DialogInterface dialog, int which) {
    // From now on, refresh and tab changes load departments directly for the chosen branch's
    // corpId instead of showing the chooser again.
    leafMode = true;
    corpId = String.valueOf(((LeafHospitalData) list.get(which)).getCorpId());
    loadDepartments();
  }

  final void loadDepartments() {
    mDepartmentSelect.showLoading();
    // The notice request runs separately from the department request, and its result only shows or
    // hides mTitle.
    ApiService.fetchDepartNotice(corpId)
        .subscribe(this::onNoticeLoaded, this::onNoticeError);
    // deptType is captured here; if the tab changes before the reply arrives, the reply no longer
    // matches and is dropped without being shown or cached.
    final int requestType = deptType;
    fetchDepartItem(isGuangzhou)
        .subscribe(item -> {
          if (requestType == deptType) {
            onDepartItemLoaded(item);
          }
        }, this::onDepartLoadError);
  }

  void onNoticeLoaded(DepartSelectNotice notice) throws Exception {
    if (notice == null) {
      mTitle.setVisibility(View.GONE);
    } else {
      // regMode 1 shows getMultiDeptsList1 and regMode 2 shows getMultiDeptsList2; an empty text
      // or any other regMode hides the title.
      if (regMode == 1 && !TextUtils.isEmpty(notice.getMultiDeptsList1())) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(notice.getMultiDeptsList1());
      } else if (regMode == 2 && !TextUtils.isEmpty(notice.getMultiDeptsList2())) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(notice.getMultiDeptsList2());
      } else {
        mTitle.setVisibility(View.GONE);
      }
    }
  }

  void onNoticeError(Throwable e) throws Exception {
    mTitle.setVisibility(View.GONE);
  }

  void onDepartItemLoaded(DepartSelectItem item) throws Exception {
    mRefresh.finishRefresh();
    // A null item, or one whose first-level list is null or empty, leads to the empty view.
    // currentItem still takes the value, possibly null, so search stops acting on it.
    if (item == null || (item != null && (item.getFirstLevelItems() == null || item.getFirstLevelItems().isEmpty()))) {
      this.currentItem = item;
      if (isGuangzhou) {
        // Because of the requestType check in loadDepartments, deptType here is the type that was
        // requested.
        itemCache.put(deptType, currentItem);
      }
      mDepartmentSelect.showEmpty(getString(R.string.search_depart));
    } else {
      mDepartmentSelect.showContent();
      int type = item.getType();
      if (type == 0) {
        mFirstLevel.setVisibility(View.GONE);
        mDepartmentSelect.postDelayed(() -> showFirstLevelList(item), 10);
      } else if (type == 1) {
        mFirstLevel.setVisibility(View.VISIBLE);
        mDepartmentSelect.postDelayed(() -> showTwoLevelList(item), 10);
      }
      this.currentItem = item;
      if (isGuangzhou) {
        itemCache.put(deptType, currentItem);
      }
    }
  }

  void showFirstLevelList(DepartSelectItem item) {
    secondLevelAdapter.setNewData(item.getFirstLevelItems());
  }

  // Callers make sure the first-level list is non-empty before get(0).
  void showTwoLevelList(DepartSelectItem item) {
    List<DepartLevelItem> firstLevelItems = item.getFirstLevelItems();
    firstLevelAdapter.setData(firstLevelItems, 0);
    secondLevelAdapter.setNewData(firstLevelItems.get(0).getSecondLevelItems());
  }

  void onDepartLoadError(Throwable e) throws Exception {
    mRefresh.finishRefresh();
    if (e instanceof ApiException) {
      mDepartmentSelect.showError(e.getMessage());
    } else {
      mDepartmentSelect.showError();
    }
  }

  private Observable<DepartSelectItem> fetchDepartItem(boolean isGuangzhou) {
    // Only the paged endpoint takes deptType; outside tab mode one list per corpId and regMode is
    // fetched.
    return isGuangzhou ? ApiService.fetchDepartSelectPaged(corpId, regMode, deptType)
        : ApiService.fetchDepartSelect(corpId, regMode);
  }

  // Starts the page without isHasLeaf, so hasLeaf defaults to true.
  public static void launch(Activity activity, String unionId, String corpId, int regMode) {
    Intent intent = new Intent(activity, DepartmentSelectActivity.class);
    intent.putExtra("unionId", unionId);
    intent.putExtra("corpId", corpId);
    intent.putExtra("regMode", regMode);
    activity.startActivity(intent);
  }

  final void hideKeyboard(){
    InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard only when the input method is active and a focused view with a
    // window token exists.
    if (manager.isActive() && getCurrentFocus() != null) {
      if (getCurrentFocus().getWindowToken() != null) {
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  private boolean hasNoDepartments(DepartSelectItem item) {
    return item.getFirstLevelItems() == null || item.getFirstLevelItems().isEmpty();
  }

  // Returns the index of the first item flagged selected, or 0 for a null or empty list or no
  // selection; for example, [A, B selected, C] gives 1.
  private int findSelectedIndex(List<DepartLevelItem> itemList) {
    if (itemList == null || itemList.isEmpty()) {
      return 0;
    }

    for (int i = 0, s = itemList.size(); i < s; i++) {
      if (itemList.get(i).isSelected()) {
        return i;
      }
    }

    return 0;
  }
}
