package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderStatusActivity;
import com.example.android.new_nds_study.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an unpaid order with WeChat from its details. The stand-in's billing refuses it; the WeChat result
 * screen posts the code's events. Only this test feeds WeChat results (a cancelled one, then a paid one): the
 * server's pay query still answers unpaid, so the order stays unpaid.
 */
public class PayOrderTest extends OrdersTestBase {

    @Test
    public void payIsRefusedAndWechatResultsLeaveOrderUnpaid() throws Exception {
        NDMyOrderStatusActivity details = openDetails(openOrders(), "2019120100001");
        details.findViewById(R.id.btnPay).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("商户号"));
        assertEquals("商户号该产品权限未开通，请前往商户平台>产品中心检查后重试", ShadowToast.getTextOfLatestToast());

        assertTrue(wechatResult(-2).isFinishing());
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        wechatResult(0);
        assertEquals("支付成功，正在跳转，请稍后", ShadowToast.getTextOfLatestToast());
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled); // the pay query's answer arrives
        assertEquals(View.VISIBLE, details.findViewById(R.id.line_pay_wait).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnPay).getVisibility());
        assertTrue(serverGet("v1/orders/status/2/13").contains("\"orderstatus\":0"));
    }

    /** WeChat hands its pay result to the app's result screen. */
    private static WXPayEntryActivity wechatResult(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }
}
