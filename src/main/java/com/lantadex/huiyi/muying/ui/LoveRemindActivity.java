/*
 * Lists care reminders either for the time after birth or for pregnancy, as chosen by the type
 * extra, and marks and scrolls to the entry at the index extra. launch stores both ints, and
 * initViews reads them back, each defaulting to 0, and attaches the adapter. loadInitialData
 * fetches the index data for that type. parseReminds maps its list into labelled LoveRemindData
 * entries and hands them to showReminds, and any failure shows a toast.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.entity.LoveRemindData;
import com.lantadex.huiyi.muying.entity.MuYingIndexData;
import com.lantadex.huiyi.muying.ui.adapter.LoveRemindAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 爱心提醒
 */
public class LoveRemindActivity extends AppBarActivity {

    /**
     * 爱心提醒列表
     */
    @BindView(R.id.love_remind_list)
    RecyclerView mLoveRemindList;

    /**
     * 爱心提醒适配器
     */
    private LoveRemindAdapter adapter;

    /**
     * 当前索引
     */
    private int index;

    /**
     * 类型：<br>
     * 0-宝宝出生后
     * 其他-怀孕期
     */
    private int type;

    /**
     * 启动Activity
     *
     * @param activity 上下文
     * @param index    当前索引
     * @param type     类型
     */
    public static void launch(Activity activity, int index, int type) {
        Intent intent = new Intent(activity, LoveRemindActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_love_remind;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.love_remind));

        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        type = intent.getIntExtra("type", 0);
        adapter = new LoveRemindAdapter();
        mLoveRemindList.setLayoutManager(new LinearLayoutManager(this));
        mLoveRemindList.setAdapter(adapter);
    }

    @Override
    protected void loadInitialData() {
        ApiService.fetchMuYingIndex(type)
                .map(this::parseReminds)
                .subscribe(
                        this::showReminds,
                        this::showLoadError);
    }

    /**
     * Runs inside map before showReminds, so each label comes only from the item's position in the
     * response list, not from its content.
     */
    List parseReminds(MuYingIndexData data) throws Exception {
        if (data != null) {
            MuYingIndexData.DataBean dataBean = data.getData();
            if (dataBean != null) {
                List<MuYingIndexData.DataBean.ListBean> list = dataBean.getList();
                if (list != null && !list.isEmpty()) {
                    List<LoveRemindData> remindList = new ArrayList<>();
                    for (int i = 0, len = list.size(); i < len; i++) {
                        MuYingIndexData.DataBean.ListBean data0 = list.get(i);
                        if (type == 0) {
                            // 前 7 项按天计，之后按周计
                            boolean day = (i < 7);
                            // Worked labels: i=0 gives 宝宝出生1天 and i=6 gives 宝宝出生7天. i=7 gives
                            // 宝宝出生2周 (7-5), and i=8 gives 宝宝出生3周, so week numbering resumes at 2
                            // after the seventh day.
                            LoveRemindData task = new LoveRemindData(String.format(Locale.getDefault(),
                                    "宝宝出生%d" + (day ? "天" : "周"), day ? i + 1 : i - 5),
                                    data0.getCareRemind(), i == index);
                            remindList.add(task);
                        } else {
                            // Pregnancy entries count weeks from 1, so i=0 gives 怀孕第1周. In both
                            // branches, only the entry whose position equals index is marked as
                            // current.
                            LoveRemindData task = new LoveRemindData(String.format(Locale.getDefault(),
                                    "怀孕第%d周", i + 1),
                                    data0.getCareRemind(), i == index);
                            remindList.add(task);
                        }
                    }
                    // Non-empty input yields one entry per source item, in the same order, so list
                    // positions match the index passed to launch.
                    return remindList;
                }
            }
        }
        // Empty when the response, its data or its list is missing or empty.
        return new ArrayList<>();
    }

    void showReminds(List list) throws Exception {
        if (list != null && !list.isEmpty()) {
            adapter.setNewData(list);
            // Scrolls to the marked entry so it is visible on opening. An empty list leaves the
            // adapter and the scroll position untouched.
            mLoveRemindList.scrollToPosition(index);
        }
    }

    void showLoadError(Throwable throwable) throws Exception {
        // Only the throwable's message is shown, and nothing retries the request.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
