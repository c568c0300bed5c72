/*
 * Lists the user's health data records, filtered by a year and a month picked from wheel dialogs.
 * loadHealthData sends the selected year, month, a unionId and the user id to ApiService, then
 * switches between the record list, an empty view and the retry container depending on the result.
 * It runs on the first load, on pull-to-refresh, on retry and after a month is chosen. It also
 * runs on resume after a healthdata title event, once both selections have been cleared. Picking a
 * year only stores it: the month picker needs a year first, and choosing a month triggers the
 * reload.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.mine.entity.HealthyData;
import com.lantadex.huiyi.mine.ui.adapter.HealthDataAdapter;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(
    value = "healthyData",
    stringParams = "corpId",
    intParams = "id"
)
public class HealthyDataActivity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.report_year)
    TextView reportYear;
    @BindView(R.id.report_month)
    TextView reportMonth;
    @BindView(R.id.no_datalayout)
    LinearLayout noData;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.add_health_data)
    TextView addHealthData;
    @BindView(R.id.activity_healthy_data)
    LinearLayout activityHealthyData;
    @BindView(R.id.swipeLayout_refresh)
    MaterialRefreshLayout swipeLayoutRefresh;
    @BindView(R.id.report_year_ic)
    ImageView reportYearIc;
    @BindView(R.id.report_month_ic)
    ImageView reportMonthIc;
    @BindView(R.id.content_showretry)
    ContentViewHolder contentShowretry;
    /**
     * Taken from the unionId intent extra; when it is empty, loadHealthData replaces it with the
     * current city code, which then stays for later loads.
     */
    String unionId;
    HealthDataAdapter healthDataAdapter;
    /**
     * Both filters hold the chosen wheel item text, suffix included, and are sent as is. They are
     * null before any choice and empty after resetSelection.
     */
    private String selectedYear;
    private String selectedMonth;
    /**
     * Set by RefreshPage and consumed in onResume, so a change signalled while the screen is away
     * is applied when it comes back.
     */
    private boolean needsRefresh;

    public HealthyDataActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_healthy_data;
    }

    @Override
    protected void initViews() {
        // The right toolbar slot keeps its space but is hidden.
        this.mToolbar.setRightVisible(View.INVISIBLE);
        this.setTitle(this.getString(R.string.mime_health_data));
        this.unionId = this.getIntent().getStringExtra("unionId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recycleView.setLayoutManager(manager);
        this.healthDataAdapter = new HealthDataAdapter(this);
        this.recycleView.setAdapter(this.healthDataAdapter);
        // Each tracked binding routes the view's clicks to onClick, which switches on the view id.
        SpmFactory.createViewSpm().setSpm("android.healthdata.add.1").setOnClickListener(this).bindTo(this.addHealthData);
        SpmFactory.createViewSpm().setSpm("android.healthdata.selectmonth.1").setOnClickListener(this).bindTo(this.reportMonth);
        SpmFactory.createViewSpm().setSpm("android.healthdata.selectyear.1").setOnClickListener(this).bindTo(this.reportYear);
        this.swipeLayoutRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                HealthyDataActivity.this.loadHealthData();
            }
        });
        this.contentShowretry.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthyDataActivity.this.loadHealthData();
            }
        });
    }

    @Override
    protected void loadInitialData() {
        this.loadHealthData();
    }

    private void loadHealthData() {
        if (TextUtils.isEmpty(this.unionId)) {
            this.unionId = AppConfig.getInstance().getCurrentCityCode();
        }

        // The Consumer is untyped, so accept casts the result to ApiResponse<HealthyData> before
        // handling it.
        ApiService.fetchHealthyData(this.selectedYear, this.selectedMonth, this.unionId, UserSession.getInstance().getUserId()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                this.handleResponse((ApiResponse<HealthyData>) o);
            }

            public void handleResponse(ApiResponse<HealthyData> healthyDataApiResponse) {
                HealthyData data = healthyDataApiResponse.getData();
                // Any successful response, with or without records, first switches the container
                // to content and stops the refresh spinner.
                HealthyDataActivity.this.contentShowretry.showContent();
                HealthyDataActivity.this.swipeLayoutRefresh.finishRefresh();
                // A null or empty records list shows the empty view and hides the list.
                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                    if (data.getRecords().size() > 0) {
                        HealthyDataActivity.this.noData.setVisibility(View.GONE);
                        HealthyDataActivity.this.recycleView.setVisibility(View.VISIBLE);
                        HealthyDataActivity.this.healthDataAdapter.setNewData(data.getRecords());
                    }
                } else {
                    ToastUtils.show(HealthyDataActivity.this.getContext(), "暂无健康数据");
                    HealthyDataActivity.this.noData.setVisibility(View.VISIBLE);
                    HealthyDataActivity.this.recycleView.setVisibility(View.GONE);
                }

            }
        }, this::onLoadError);
    }

    /**
     * Hides both the list and the empty view so only the retry container's error state is visible;
     * its retry listener calls loadHealthData again.
     */
    void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.noData.setVisibility(View.GONE);
        this.recycleView.setVisibility(View.GONE);
        this.swipeLayoutRefresh.finishRefresh();
        this.contentShowretry.showError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset waits until the screen is visible again, and the flag is cleared so later
        // resumes do not reload again.
        if (this.needsRefresh) {
            this.resetSelection();
            this.needsRefresh = false;
        }

    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.healthData").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    /**
     * Starts the screen with no extras, so unionId is empty and loadHealthData falls back to the
     * current city code.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, HealthyDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        List<String> items;
        switch(v.getId()) {
            case R.id.report_month:
                // The month list depends on the chosen year, so without a year only a toast is
                // shown.
                if (TextUtils.isEmpty(this.selectedYear)) {
                    ToastUtils.show(this.getContext(), "请先选择年份");
                } else {
                    items = new ArrayList();
                    int i;
                    // selectedYear holds the year number followed by 年, so contains finds the
                    // current year's number inside it. For the current year the list has
                    // getCurrentMonth() + 1 entries: a return of 4 gives 1月 to 5月. Any other year
                    // gets all 12.
                    if (this.selectedYear.contains(String.valueOf(DateUtils.getCurrentYear()))) {
                        for(i = 0; i <= DateUtils.getCurrentMonth(); ++i) {
                            // i + 1 is added as numbers before the concatenation, so i = 0 yields
                            // 1月.
                            items.add(String.valueOf(i + 1 + "月"));
                        }
                    } else {
                        for(i = 0; i < 12; ++i) {
                            items.add(String.valueOf(i + 1 + "月"));
                        }
                    }

                    this.showWheelDialog("请选择月份", items, 2);
                }
                break;
            case R.id.add_health_data:
                AddHealthDataActivity.lauch(this.getContext());
                break;
            case R.id.report_year:
                items = new ArrayList();
                // One entry per year from 2015 up to the current year, newest first. A current
                // year two past 2015 gives temp = 3, with entries for the current year, the year
                // before and 2015.
                int temp = DateUtils.getCurrentYear() - 2015 + 1;

                for(int i = 0; i < temp; ++i) {
                    items.add(String.valueOf(DateUtils.getCurrentYear() - i + "年"));
                }

                this.showWheelDialog("请选择年份", items, 1);
        }

    }

    /**
     * Turns the matching arrow to -180 while the dialog is open; both buttons turn it back to 0
     * over 500 ms. Type 1 stores the choice as the year without reloading. Any other type stores
     * the month and reloads with the new filter.
     */
    private void showWheelDialog(String title, List<String> items, final int type) {
        this.rotateArrow(type);
        (new WheelDialog.WheelDialogBuilder(this)).setTitle(title).setItems(items).setPositiveButton("确定", new WheelDialog.WheelDialogBuilder.WheelDialogSelectListener() {
            @Override
            public void onSelect(DialogInterface dialog, int which, Object o) {
                dialog.dismiss();
                String item = (String) o;
                HealthyDataActivity.this.rotateArrow(type);
                if (type == 1) {
                    HealthyDataActivity.this.selectedYear = item;
                    HealthyDataActivity.this.reportYear.setText(HealthyDataActivity.this.selectedYear);
                    ViewPropertyAnimator.animate(HealthyDataActivity.this.reportYearIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(0.0F);
                } else {
                    HealthyDataActivity.this.selectedMonth = item;
                    HealthyDataActivity.this.reportMonth.setText(HealthyDataActivity.this.selectedMonth);
                    ViewPropertyAnimator.animate(HealthyDataActivity.this.reportMonthIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(0.0F);
                    HealthyDataActivity.this.loadHealthData();
                }

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    ViewPropertyAnimator.animate(HealthyDataActivity.this.reportYearIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(0.0F);
                } else {
                    ViewPropertyAnimator.animate(HealthyDataActivity.this.reportMonthIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(0.0F);
                }

                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Type 1 selects the year arrow and any other value the month arrow; the turn decelerates.
     */
    private void rotateArrow(int type) {
        if (type == 1) {
            ViewPropertyAnimator.animate(HealthyDataActivity.this.reportYearIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(-180.0F);
        } else {
            ViewPropertyAnimator.animate(HealthyDataActivity.this.reportMonthIc).setInterpolator(new DecelerateInterpolator()).setDuration(500L).rotation(-180.0F);
        }

    }

    /**
     * Restores both labels, empties both filters and reloads, so the next request carries empty
     * year and month strings.
     */
    private void resetSelection() {
        this.reportYear.setText("请选择");
        this.reportMonth.setText("请选择");
        this.selectedYear = "";
        this.selectedMonth = "";
        this.loadHealthData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPage(EventModels.TitleEvent event) {
        // Only a title of healthdata marks the page; the reload itself waits for onResume.
        if (event.title.equals("healthdata")) {
            this.needsRefresh = true;
        }

    }
}
