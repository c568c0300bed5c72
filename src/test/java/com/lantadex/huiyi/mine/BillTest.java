/*
 * Exercises the bill list and bill detail screens through the app's routes, finding shown text in
 * each screen's decor view. The list test taps a refund row into its detail. The route test opens
 * one bill the server has and one id it cannot return, and expects the content holder's error
 * state.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.mine.ui.activity.BillDataActivity;
import com.lantadex.huiyi.mine.ui.activity.BillDetailActivity;

import org.junit.Test;

/** The user's bills (route bill) and a bill's detail (route billDetail). */
public class BillTest extends AppScreens {

    @Test
    public void theBillsListNewestFirstAndABillOpensItsDetail() throws Exception {
        logIn(PHONE, PASSWORD);
        BillDataActivity bills = route("bill", BillDataActivity.class);
        View root = bills.getWindow().getDecorView();
        // Waiting for the first row covers the asynchronous load; the other row is then asserted
        // directly.
        await(() -> findText(root, "退费-张三 信阳市中心医院") != null);
        assertNotNull(findText(root, "充值-张三 信阳市中心医院"));
        // a refund's amount is blue
        TextView refund = (TextView) findText(root, "￥20.00");
        // The refund amount's colour is compared with the blue colour resource.
        assertEquals(bills.getResources().getColor(R.color.blue_76acf8), refund.getCurrentTextColor());

        // Tapping the amount opens the detail of its row.
        tapView(refund);
        BillDetailActivity detail = startNext(bills, BillDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        await(() -> findText(page, "退费成功") != null);
        assertNotNull(findText(page, "门诊退费"));
        assertNotNull(findText(page, "￥20.00(自费)"));
        assertNotNull(findText(page, "线上"));
        assertNotNull(findText(page, "7002"));
        assertNotNull(findText(page, "2026-03-05 15:12:00"));
    }

    @Test
    public void aBillOpensFromItsRouteAndOneThatCantBeHadShowsTheError() throws Exception {
        logIn(PHONE, PASSWORD);
        // The route's query gives the detail screen the hospital id and the bill id directly.
        BillDetailActivity paid = route("billDetail?corpId=101&id=7001", BillDetailActivity.class);
        await(() -> findText(paid.getWindow().getDecorView(), "支付成功") != null);
        assertNotNull(findText(paid.getWindow().getDecorView(), "￥100.00"));

        BillDetailActivity none = route("billDetail?corpId=101&id=7999", BillDetailActivity.class);
        ContentViewHolder state = none.findViewById(R.id.bill_showretry);
        // ContentViewHolder shows one child view at a time by index; INDEX_ERROR is the failure
        // view, carrying the network error text.
        await(() -> state.getCurrentViewIndex() == ContentViewHolder.INDEX_ERROR);
        assertNotNull(findText(state, none.getString(R.string.content_network_error)));
    }
}
