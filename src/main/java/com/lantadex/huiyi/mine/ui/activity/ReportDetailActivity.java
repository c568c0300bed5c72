/*
 * Shows one report's detail in a RecyclerView. Its adapter carries an inflated header (summary
 * text, a foldable status list and a status menu) above body rows with sticky headers. initViews
 * reads the "corpId", "type" and "paramId" extras and wires the views. loadInitialData fetches
 * checkout data for type 1 or image data for type 2. The result goes to bindCheckout or bindImage,
 * which fill the header and then add body rows. The fetch subscription is kept so onDestroy can
 * dispose it.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.annotation.Router;
import com.ramotion.foldingcell.FoldingCell;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.widget.recyclerview.StickyHeaderDecoration;
import com.lantadex.huiyi.mine.entity.ReportCheckoutListData;
import com.lantadex.huiyi.mine.entity.ReportDetailCheckoutData;
import com.lantadex.huiyi.mine.entity.ReportDetailErrorEntity;
import com.lantadex.huiyi.mine.entity.ReportDetailImageData;
import com.lantadex.huiyi.mine.entity.ReportHeadData;
import com.lantadex.huiyi.mine.entity.ReportStatusItem;
import com.lantadex.huiyi.mine.ui.adapter.NewReportDetailAdapter;
import com.lantadex.huiyi.mine.ui.adapter.ReportDetailTypeHelper;
import com.lantadex.huiyi.mine.ui.adapter.ReportStatusAdapter;
import com.lantadex.huiyi.mine.widget.ReportStatusMenu;
import com.lantadex.huiyi.common.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 功能：显示检验或检查的报告单
 */
@Router(value = {"reportInspectDetail", "reportPacsDetail"}, stringParams = {"corpId", "paramId"}, intParams = "type")
public class ReportDetailActivity extends AppBarActivity {
    // Duration in milliseconds of the more-icon rotation in toggleStatusFold.
    private static final int DEFAULT_DELAY_MS = 1000;
    @BindView(R.id.report_detail_list)
    RecyclerView mReports;

    // These header views are looked up by ID in the inflated header rather than bound from the
    // activity layout.
    RecyclerView headerStatusList;
    TextView headerContent;
    TextView headerName;
    TextView headerLocation;
    View moreButton;
    View moreIcon;
    FoldingCell statusFold;
    private ReportStatusMenu statusMenu;

    // expanded tracks whether the status cell is unfolded. canUnfold comes from checkout data and
    // stays false for images, which keeps the toggle inert.
    private boolean expanded = false;
    private boolean canUnfold = false;
    private String corpId;
    private int type;
    private String paramId;
    private ReportStatusAdapter statusAdapter;
    private NewReportDetailAdapter detailAdapter;
    // Created on first use with that call's expectTime and reused, so later error rows show the
    // first expectTime.
    private ReportDetailErrorEntity errorEntity;
    private Disposable reportDisposable;

    // Step names indexed 0 to 3, used to pad steps the server has not yet reported.
    public static final String[] STATUS = {"待采集", "已送检", "正在检验", "检验完成"};

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.reportDetail").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initViews() {
        setTitle("报告单详情");
        mToolbar.setRightVisible(View.INVISIBLE);
        mToolbar.setBackgroundResource(R.color.white);
        Intent intent = getIntent();
        corpId = intent.getStringExtra("corpId");
        // 1 loads checkout data, 2 loads images; any other value loads nothing in loadInitialData.
        type = intent.getIntExtra("type", 1);
        paramId = intent.getStringExtra("paramId");

        // 数据列表
        detailAdapter = new NewReportDetailAdapter(new ReportDetailTypeHelper());
        mReports.addItemDecoration(new StickyHeaderDecoration(detailAdapter));
        mReports.setLayoutManager(new LinearLayoutManager(this));

        // 添加头部
        View header = View.inflate(this, R.layout.header_report_detail, null);
        headerStatusList = ButterKnife.findById(header, R.id.header_report_detail_status_list);
        statusFold = ButterKnife.findById(header, R.id.header_report_detail_status_fold);
        statusMenu = ButterKnife.findById(header, R.id.header_report_detail_status_menu);
        headerContent = ButterKnife.findById(header, R.id.header_report_detail_content);
        headerName = ButterKnife.findById(header, R.id.header_report_detail_name);
        headerLocation = ButterKnife.findById(header, R.id.header_report_detail_location);
        moreButton = ButterKnife.findById(header, R.id.header_report_detail_more);
        moreIcon = ButterKnife.findById(header, R.id.header_report_detail_more_icon);
        // The header is added before setAdapter, so it is in place when the list first lays out.
        detailAdapter.addHeaderView(header);
        mReports.setAdapter(detailAdapter);

        statusAdapter = new ReportStatusAdapter();
        headerStatusList.setLayoutManager(new LinearLayoutManager(this));
        headerStatusList.setAdapter(statusAdapter);

        moreButton.setOnClickListener(this::toggleStatusFold);
    }

    // Does nothing until checkout data allows unfolding. Otherwise it flips expanded, rotates the
    // icon to 180 or 0 degrees over DEFAULT_DELAY_MS, and unfolds or folds the cell with
    // animation.
    void toggleStatusFold(View view) {
        if (!canUnfold) {
            return;
        }

        expanded = !expanded;
        moreIcon.animate()
                .rotation(expanded ? 180f : 0)
                .setDuration(DEFAULT_DELAY_MS)
                .start();
        if (expanded) {
            statusFold.unfold(false);
        } else {
            statusFold.fold(false);
        }
    }

    @Override
    protected void loadInitialData() {
        if (type == 1) {
            // Any earlier subscription is not disposed here; the field holds only the latest one.
            reportDisposable = ApiService.fetchReportCheckout(paramId, corpId)
                    .subscribe(this::bindCheckout,
                            this::showToastError);
        } else if (type == 2) {
            reportDisposable = ApiService.fetchReportImages(paramId, corpId)
                    .subscribe(this::bindImage,
                            this::showLoadError);
        }
    }

    void bindCheckout(ReportDetailCheckoutData data) throws Exception {
        bindHeader(new ReportHeadData(data.getPatientName(), data.getInspectTypeName(),
                data.getCorpName(), data.getCheckUpDept(), data.getInspectDate(),
                data.getCheckUpDoctor(), data.getCheckUpDate()));

        // Must be set before bindStatus, which branches on canUnfold.
        canUnfold = data.isCanUnfoldedStatusList();
        if (!canUnfold) {
            moreButton.setRotation(180f);
        }
        bindStatus(data.getStatusList(), data.getCheckUpDetailList(), data.getExpectTime());
    }

    void showToastError(Throwable throwable) throws Exception {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Image reports have no status steps, so the header is filled, image rows are added, and the
    // fold controls are hidden.
    void bindImage(ReportDetailImageData data) throws Exception {
        bindHeader(new ReportHeadData(data.getPatientName(), data.getCheckItem(), data.getCorpName(),
                data.getInspecDeptName(), data.getInspecDate(), data.getAuditDoctName(), data.getCheckDate()));
        detailAdapter.addImageData(data);
        moreButton.setVisibility(View.GONE);
        statusFold.setVisibility(View.GONE);
    }

    void showLoadError(Throwable throwable) throws Exception {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Null or empty steps hide the fold controls and show an error row built with expectTime. With
    // canUnfold, every reported step is marked 2 except the last, which is marked 1, and STATUS
    // pads up to four. For example, two reported steps become 2, 1 plus padded steps 2 and 3.
    // Without canUnfold, only the last step is marked 2. Checkout rows appear only when four steps
    // were reported, or when unfolding is off and one step was reported; any other case shows the
    // error row.
    private void bindStatus(List<ReportStatusItem> datas, List<ReportCheckoutListData> checkoutListDatas, String expectTime) {
        if (datas == null || datas.isEmpty()) {
            moreButton.setVisibility(View.GONE);
            statusFold.setVisibility(View.GONE);
            if (errorEntity == null) {
                errorEntity = new ReportDetailErrorEntity(expectTime, 0);
            }
            detailAdapter.addErrorEntity(this.errorEntity);
            return;
        }
        moreButton.setVisibility(View.VISIBLE);
        statusFold.setVisibility(View.VISIBLE);
        List<ReportStatusItem> newData = new ArrayList<>();
        int lastStatus = datas.size() - 1;
        if (canUnfold) {
            for (int i = 0; i <= lastStatus; i++) {
                ReportStatusItem item = datas.get(i);
                item.setScheduleStatus(i < lastStatus ? 2 : 1);
                newData.add(item);
            }
            // Does not run when four or more steps were reported, since lastStatus + 1 is then
            // already 4 or more.
            for (int i = lastStatus + 1; i < 4; i++) {
                newData.add(new ReportStatusItem(i, STATUS[i]));
            }
        } else {
            datas.get(lastStatus).setScheduleStatus(2);
            newData.addAll(datas);
        }

        ReportStatusItem currentStatus = findCurrentStatus(newData);
        // If no step carries status 1 or 2, the menu keeps its previous contents.
        if (currentStatus != null) {
            statusMenu.setData(currentStatus);
        }
        statusAdapter.setNewData(newData);
        if (lastStatus == 3 || (!canUnfold && lastStatus == 0)) {
            detailAdapter.addCheckoutItems(checkoutListDatas);
        } else {
            if (errorEntity == null) {
                errorEntity = new ReportDetailErrorEntity(expectTime, 0);
            }
            Log.d("ReportDetailActivity", "expectTime:" + expectTime);
            detailAdapter.addErrorEntity(this.errorEntity);
        }
    }

    // Returns the first step with status 1, or failing that the first with status 2, or null. Any
    // exception during the scan is printed and also yields null.
    private ReportStatusItem findCurrentStatus(List<ReportStatusItem> data) {
        try {
            for (ReportStatusItem item : data) {
                if (item.getScheduleStatus() == 1) {
                    return item;
                }
            }
            for (ReportStatusItem item : data) {
                if (item.getScheduleStatus() == 2) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Only content, name and location are shown; the other values passed to ReportHeadData are not
    // read here.
    private void bindHeader(ReportHeadData headerData) {
        headerContent.setText(headerData.getContent());
        headerName.setText(headerData.getName());
        headerLocation.setText(headerData.getLocation());
    }

    // Passes type, paramId and corpId under the same keys initViews reads. Unlike the other launch
    // helpers, it applies no transition.
    public static void launch(Activity activity, String corpId, String paramId, int inspectCategory) {
        Intent intent = new Intent(activity, ReportDetailActivity.class);
        intent.putExtra("type", inspectCategory);
        intent.putExtra("paramId", paramId);
        intent.putExtra("corpId", corpId);
        activity.startActivity(intent);
    }
}
