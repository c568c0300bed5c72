/*
 * Tests the reports screen with its lab and imaging lists, the detail of each kind, the grouping
 * of lab reports under month headers, and the logged-out state. The grouping test reads each
 * laid-out row in order from whichever text view it holds, header or report, so headers and
 * reports come out as one sequence. labList picks the lab page among the activity's fragments by
 * its type argument.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.ui.activity.ReportActivity;
import com.lantadex.huiyi.mine.ui.activity.ReportDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The user's lab and imaging reports (route report) and their details. */
@Config(qualifiers = "h2000dp")
public class ReportTest extends AppScreens {

    @Test
    public void aLabReportShowsItsResultsMarkedHighOrLowAndAnImagingReportItsFindings() throws Exception {
        logIn(PHONE, PASSWORD);
        ReportActivity reports = route("report", ReportActivity.class);
        View root = reports.getWindow().getDecorView();
        await(() -> findText(root, "血常规") != null && findText(root, "胸部CT平扫") != null);
        assertNotNull(findText(root, "检验报告仅供参考，请以医院出具的纸质报告为准"));

        tapText(reports, "血常规");
        ReportDetailActivity lab = startNext(reports, ReportDetailActivity.class);
        View page = lab.getWindow().getDecorView();
        // A result above its range gets ↑ appended, one below gets ↓, and one in range is shown
        // bare.
        await(() -> findText(page, "11.2↑") != null);
        assertNotNull(findText(page, "98↓"));
        assertNotNull(findText(page, "4.8"));
        assertNotNull(findText(page, "就诊人：张三"));
        // the current step, folded
        assertNotNull(findText(page, "检验完成"));

        // The imaging detail is opened by route, with type 2 and the check number as paramId.
        ReportDetailActivity imaging = route("reportPacsDetail?corpId=101&paramId=C3001&type=2", ReportDetailActivity.class);
        await(() -> findText(imaging.getWindow().getDecorView(), "检测号：C3001") != null);
        TextView result = imaging.findViewById(R.id.report_detail_check_result);
        // The findings text is awaited separately from the header line.
        await(() -> result.getText().toString().contains("胸部CT平扫未见明显异常"));
    }

    @Test
    public void labReportsComeUnderTheMonthOfTheirFirstShowingAndUndatedOnesUnderTheirOwnTitle() throws Exception {
        logIn(PHONE, PASSWORD);
        ReportActivity reports = route("report", ReportActivity.class);
        RecyclerView list = labList(reports);
        // Seven rows are expected: three headers and four reports. Both counts must match so every
        // row is laid out and can be read as a child.
        await(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() == 7);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View content = row.findViewById(R.id.menu_report_content);
            // Report rows hold menu_report_content; header rows don't and show their title in
            // item_home_title.
            rows.add(((TextView) (content != null ? content : row.findViewById(R.id.item_home_title))).getText().toString());
        }
        // Months come newest first, each followed by its reports, and the undated header comes
        // last.
        assertEquals(Arrays.asList("2024年03月", "血常规", "肝功能", "2024年01月", "尿常规", "无日期", "过敏原检测"), rows);
    }

    @Test
    public void loggedOutTheListsSayTheLoginHasLapsedAndOpenTheLogin() throws Exception {
        ReportActivity reports = route("report", ReportActivity.class);
        await(() -> findText(reports.getWindow().getDecorView(), "登录已失效") != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(reports).getComponent().getClassName());
    }

    /** The list of the lab tab (the first page). */
    private static RecyclerView labList(ReportActivity reports) {
        for (Fragment page : reports.getSupportFragmentManager().getFragments()) {
            // The pages are told apart by their "type" argument, 1 being lab.
            if (page.getArguments().getInt("type") == 1) {
                return page.getView().findViewById(R.id.report_list);
            }
        }
        throw new AssertionError("no lab page");
    }
}
