/*
 * Drives the order screens end to end under Robolectric. Each test either seeds an order through
 * the confirm-order screen or edits the shop server's JSON store, opens a screen from the Mine tab
 * or by intent, clicks through it, and asserts on both the shown texts and the store. order()
 * always creates child order 2, and stored() and status() read that same live record back to see
 * what a cancel, payment, receipt, refund or comment changed. Status values used here: 1
 * cancelled, 2 unpaid, 3 paid, 5 shipped, 6 received, 7 commented, 8 refund applied.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.order.ApplyRetrunActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderCommentActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundDetailActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders, order detail and actions, refunds, logistics, comments. */
public class OrdersTest extends ScreenTestBase {

    /** MineOrderActivity opened from the Mine tab's entry, waiting for the list of that tab. */
    private static Activity orders(int entryId) {
        Activity main = mine();
        click(main.findViewById(entryId));
        Activity a = next(main);
        // The list loads after the screen opens, so the wait ends on either a row with buttons or
        // the empty-list text. Tests that expect an empty tab rely on the second branch.
        waitFor(() -> row(a, 0) != null || shows(a, "您还没有相关订单哦~"));
        return a;
    }

    /** Row i of the order list on the selected tab. */
    private static View row(Activity a, int i) {
        // The fragment for the visible page is found by its "type" argument, which must equal the
        // pager index; for example, page 4 of the finished entry is the fragment whose type is 4.
        int tab = ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == tab && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                // A child only counts as a row once it has a tv_btn1 view. Fewer children than i,
                // or a child without that view, gives null, which keeps orders() waiting.
                return rv.getChildCount() > i && rv.getChildAt(i).findViewById(R.id.tv_btn1) != null ? rv.getChildAt(i) : null;
            }
        }
        // Null also covers the case where no matching fragment has a view yet.
        return null;
    }

    /** An order of goods 1 posted, submitted through the confirm-order screen (order_id 2, child 2), then moved to status. */
    private static JsonObject order(int status) {
        return order(status, "1", "1", "王小明");
    }

    /**
     * The shown text must appear on the confirm screen before commit is tapped, so the order
     * preview has loaded when it is submitted.
     */
    private static JsonObject order(int status, String goods, String delivery, String shown) {
        signIn("1");
        SubmitOrder s = new SubmitOrder();
        s.category = "2";
        s.delivery_type = delivery;
        s.choose_product_id = goods;
        s.num = "1";
        Activity ensure = start(EnsureOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity.class).putExtra("submitOrder", s));
        waitFor(() -> shows(ensure, shown));
        click(ensure.findViewById(R.id.tv_commit));
        // The confirm screen finishing marks the submit as done; reading the store before that
        // could miss the new order.
        waitFor(ensure::isFinishing);
        // The returned record is live, so the status edits below and later edits by tests (such as
        // the end time in unpaidCountdown) are what the server sees.
        JsonObject o = stored(2);
        o.addProperty("status", status);
        // Only shipped orders get a logistics number, so shipped rows and details have one to
        // show.
        if (status == 5) o.addProperty("logistics_no", "SF2");
        return o;
    }

    /**
     * Linear scan over the store's orders array; returns null when no child matches, which
     * deleteCancelledOrder uses to prove the order was removed.
     */
    private static JsonObject stored(int childOrderId) {
        for (com.google.gson.JsonElement e : shop.store().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("child_order_id").getAsInt() == childOrderId) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Throws NullPointerException if the child order is gone, so use it only while the order must
     * still exist.
     */
    private static int status(int childOrderId) {
        return stored(childOrderId).get("status").getAsInt();
    }

    /**
     * Acts on the latest dialog Robolectric recorded, so callers must open the intended dialog
     * just before.
     */
    private static void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Opens the first row of the current tab. The order-number label marks that the detail has
     * finished loading.
     */
    private static Activity detailFromRow(Activity list) {
        click(row(list, 0).findViewById(R.id.ll_root));
        Activity d = next(list);
        waitFor(() -> shows(d, "订单编号："));
        return d;
    }

    // List my orders by status
    @Test
    public void ordersByStatus() {
        Activity a = orders(R.id.rl_finish);
        // The finished-orders entry must open the pager on page 4.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> t = texts(row(a, 0));
        assertTrue(t.toString(), t.contains("已完成") && t.contains("订单编号:C2026120100001") && t.contains("共2件") && t.contains("HK$296"));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 has no orders in the store here, so after settling it must show the empty-list
        // text.
        settle();
        assertTrue(shows(a, "您还没有相关订单哦~"));
    }

    // View order detail
    @Test
    public void orderDetail() {
        Activity d = detailFromRow(orders(R.id.tv_all_order));
        assertTrue(d instanceof OrderDetailActivity);
        for (String s : new String[]{"交易完成", "订单编号：C2026120100001", "良品铺子坚果礼盒", "王小明", "查看物流"}) assertTrue(s, shows(d, s));
    }

    // Cancel an unpaid order
    @Test
    public void cancelUnpaidOrder() {
        order(2);
        Activity a = orders(R.id.rl_unpay);
        // An unpaid order (status 2) puts the cancel button first on its row.
        TextView cancel = row(a, 0).findViewById(R.id.tv_btn1);
        assertEquals("取消", cancel.getText().toString());
        click(cancel);
        // Cancel asks for confirmation in a dialog before anything reaches the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        dialogClick(R.id.tv_sure);
        // Store status 1 means cancelled; the order then leaves the unpaid tab, which becomes
        // empty.
        waitFor(() -> status(2) == 1);
        waitFor(() -> shows(a, "您还没有相关订单哦~"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    // Delete a cancelled order
    @Test
    public void deleteCancelledOrder() {
        order(1);
        Activity d = detailFromRow(orders(R.id.tv_all_order));
        assertTrue(shows(d, "已取消"));
        TextView delete = d.findViewById(R.id.tv_btn_bottom1);
        assertEquals("删除订单", delete.getText().toString());
        click(delete);
        dialogClick(R.id.tv_sure);
        waitFor(d::isFinishing);
        // Deleting removes the record from the store instead of changing its status.
        assertEquals(null, stored(2));
    }

    // Pay an unpaid order from list / detail
    @Test
    public void payUnpaidOrder() {
        order(2);
        Activity d = detailFromRow(orders(R.id.rl_unpay));
        // An unpaid detail shows a countdown to automatic closing.
        assertTrue(shows(d, "秒后自动关闭"));
        click(d.findViewById(R.id.tv_btn_bottom2));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_balance) != null);
        // The pay dialog must show the user's balance, which starts at 1000.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("1000"));
        dialogClick(R.id.ll_pay_balance);
        dialogClick(R.id.tv_sure);
        // Status 3 means paid, and the detail then switches to the stocking text.
        waitFor(() -> status(2) == 3);
        waitFor(() -> shows(d, "商家备货中"));
        assertTrue(shop.store().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsDouble() < 1000);
    }

    // Paying from the list: an unfinished Alipay payment and a short balance both leave the order unpaid
    @Test
    public void payFailuresKeepOrderUnpaid() {
        order(2);
        Activity a = orders(R.id.rl_unpay);
        click(row(a, 0).findViewById(R.id.tv_btn2));
        // An Alipay payment that does not complete must end in the failure toast.
        dialogClick(R.id.ll_pay_ali);
        dialogClick(R.id.tv_sure);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Zeroing the balance in the store makes the next balance payment fail with the
        // insufficient-balance toast.
        shop.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("balance", 0);
        click(row(a, 0).findViewById(R.id.tv_btn2));
        dialogClick(R.id.ll_pay_balance);
        dialogClick(R.id.tv_sure);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may move the order out of unpaid (2).
        assertEquals(2, status(2));
    }

    // Confirm receipt
    @Test
    public void confirmReceipt() {
        order(5);
        Activity a = orders(R.id.rl_unreceive);
        // A shipped order (status 5) puts the receive button second on its row.
        TextView receive = row(a, 0).findViewById(R.id.tv_btn2);
        assertEquals("收货", receive.getText().toString());
        click(receive);
        dialogClick(R.id.tv_sure);
        // Status 6 means received, and the order leaves the to-receive tab.
        waitFor(() -> status(2) == 6);
        waitFor(() -> shows(a, "您还没有相关订单哦~"));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
    }

    // A double tap opens two dialogs (收货 confirm; linked orders to cancel): each one closes itself
    @Test
    public void doubleTapDialogsCloseThemselves() {
        // The copy is taken before any later edit, so it can become a second child of the same
        // order further down.
        JsonObject twin = order(5).deepCopy();
        Activity list = orders(R.id.rl_unreceive);
        TextView receive = row(list, 0).findViewById(R.id.tv_btn2);
        click(receive);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A second tap before answering opens a second confirm dialog. The newer one is closed
        // through dialogClick, and the older one by its own cancel view, which must then be
        // hidden.
        click(receive);
        dialogClick(R.id.tv_cancel);
        click(confirm.findViewById(R.id.tv_cancel));
        assertFalse(confirm.isShowing());

        // Child 2 goes back to unpaid and a copy is added as child 3, so cancelling shows a dialog
        // with a list (rv_list) of linked orders.
        stored(2).addProperty("status", 2);
        twin.addProperty("status", 2);
        twin.addProperty("child_order_id", 3);
        shop.store().getAsJsonArray("orders").add(twin);
        Activity unpaid = orders(R.id.rl_unpay);
        TextView cancel = row(unpaid, 0).findViewById(R.id.tv_btn1);
        click(cancel);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        Dialog linked = ShadowDialog.getLatestDialog();
        click(cancel);
        // Waits for a dialog instance different from the first, so the two dialogs can be closed
        // separately.
        waitFor(() -> ShadowDialog.getLatestDialog() != linked && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        dialogClick(R.id.tv_cancel);
        click(linked.findViewById(R.id.tv_cancel));
        assertFalse(linked.isShowing());
    }

    // A self-pickup order on its way: no logistics button, the detail shows the pick-up code instead
    @Test
    public void selfPickupOrderShowsPickCode() {
        // Goods 3 with delivery type 0 makes a pick-up order. The confirm screen must show the
        // given goods text before submit.
        order(5, "3", "0", "唇膏");
        Activity list = orders(R.id.rl_unreceive);
        View row = row(list, 0);
        assertTrue(texts(row).contains("待提货"));
        // Pick-up rows hide the logistics button; tv_btn2 opens the detail instead.
        assertFalse(row.findViewById(R.id.tv_btn1).isShown());
        click(row.findViewById(R.id.tv_btn2));
        Activity d = next(list);
        waitFor(() -> shows(d, "待用户提货"));
        assertTrue(shows(d, "提货码：100002"));
        // The detail also hides the first bottom button for pick-up orders.
        assertFalse(d.findViewById(R.id.tv_btn_bottom1).isShown());
    }

    // Apply for a refund
    @Test
    public void applyRefund() {
        order(3);
        Activity list = orders(R.id.rl_unsend);
        // On a paid order (status 3) in the to-send tab, tv_btn1 opens the refund application.
        click(row(list, 0).findViewById(R.id.tv_btn1));
        Activity a = next(list);
        assertTrue(a instanceof ApplyRetrunActivity);
        settle();
        click(a.findViewById(R.id.tv_commit));
        // Submitting with no reason chosen is refused with a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_reason));
        // Accepting the reason dialog without changing it must set the reason checked next.
        dialogClick(R.id.tv_sure);
        assertEquals("不想要了", ((TextView) a.findViewById(R.id.tv_reason)).getText().toString());
        ((EditText) a.findViewById(R.id.et_content)).setText("拍错了");
        click(a.findViewById(R.id.tv_commit));
        waitFor(a::isFinishing);
        // A submitted refund moves the order to status 8 and adds a refunds record with the reason
        // and text.
        assertEquals(8, status(2));
        JsonObject r = shop.store().getAsJsonArray("refunds").get(0).getAsJsonObject();
        assertEquals("不想要了", r.get("reason").getAsString());
        assertEquals("拍错了", r.get("content").getAsString());
    }

    // See my refunds list
    @Test
    public void refundsList() {
        Activity main = mine();
        click(main.findViewById(R.id.rl_return));
        Activity a = next(main);
        assertTrue(a instanceof RefundActivity);
        waitFor(() -> shows(a, "暂无退款"));
        // The empty text is checked again after the activity is recreated, through the base
        // helper.
        shownOnceWhenRecreated(a, "暂无退款");
    }

    // See refund detail
    @Test
    public void refundDetail() {
        order(8);
        // The refund is put straight into the store for child 2 with status 1, which the list
        // shows as under review.
        JsonObject r = new JsonObject();
        r.addProperty("refund_id", 1);
        r.addProperty("user_id", 1);
        r.addProperty("child_order_id", 2);
        r.addProperty("status", 1);
        r.addProperty("reason", "发错货");
        r.addProperty("content", "颜色不对");
        r.addProperty("check_info", "");
        r.addProperty("audit_time", "");
        r.addProperty("createtime", "2026-12-12 10:00:00");
        shop.store().getAsJsonArray("refunds").add(r);
        Activity main = mine();
        click(main.findViewById(R.id.rl_return));
        Activity list = next(main);
        waitFor(() -> shows(list, "审核中"));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The first child of the refund list opens its detail.
        click(rv.getChildAt(0).findViewById(R.id.ll_root));
        Activity d = next(list);
        assertTrue(d instanceof RefundDetailActivity);
        waitFor(() -> shows(d, "发错货"));
        for (String s : new String[]{"审核中", "颜色不对", "提交时间：2026-12-12 10:00:00", "雪花秀滋盈肌本润颜面霜"}) assertTrue(s, shows(d, s));
    }

    // The unpaid order's countdown: a second a second, also after the order is fetched again; past its end it stops
    @Test
    public void unpaidCountdown() {
        JsonObject o = order(2);
        Activity d = detailFromRow(orders(R.id.rl_unpay));
        // Posting OrderPay makes the detail fetch the order again; the count must keep a
        // one-second pace after that.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.cyrirex.hkfight.bean.eventbus.OrderPay());
        settle();
        int left = secondsLeft(d);
        // Advancing the main looper by one second must lower the parsed seconds by exactly one,
        // for example from 1799 to 1798.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(left - 1, secondsLeft(d));
        // An end time in the past, followed by another refetch, makes the countdown run out.
        o.addProperty("endtime", "2020-01-01 00:00:00");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.cyrirex.hkfight.bean.eventbus.OrderPay());
        settle();
        // Only the store changes here, with no new OrderPay, so the screen keeps showing the
        // unpaid status text.
        o.addProperty("status", 1);
        settle();
        assertTrue(shows(d, "待用户付款"));
    }

    private static int secondsLeft(Activity d) {
        // Hours and minutes are optional in the countdown text. For example, "1时2分3秒" gives 3600 +
        // 120 + 3 = 3723, and "45秒" gives 45.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:(\\d+)时)?(?:(\\d+)分)?(\\d+)秒").matcher(((TextView) d.findViewById(R.id.tv_status1)).getText());
        // The test fails if the status text holds no countdown.
        assertTrue(m.find());
        return (m.group(1) == null ? 0 : Integer.parseInt(m.group(1)) * 3600) + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) * 60) + Integer.parseInt(m.group(3));
    }

    // Track logistics
    @Test
    public void logistics() {
        Activity list = orders(R.id.rl_finish);
        // The finished order already in the store has a logistics button first on its row.
        TextView btn = row(list, 0).findViewById(R.id.tv_btn1);
        assertEquals("物流", btn.getText().toString());
        click(btn);
        Activity a = next(list);
        assertTrue(a instanceof LogisticsActivity);
        // More than three texts on the screen are taken as the sign that the trace has loaded.
        waitFor(() -> texts(a.getWindow().getDecorView()).size() > 3);
        assertTrue(shows(a, "物流单号：SF1234567890"));
        assertFalse(shows(a, "暂无物流信息"));
        shownOnceWhenRecreated(a, "物流单号：SF1234567890");
    }

    // Comment on a finished order
    @Test
    public void commentOrder() {
        order(6);
        Activity list = orders(R.id.tv_all_order);
        // A received order (status 6) offers the comment button second on its row.
        TextView btn = row(list, 0).findViewById(R.id.tv_btn2);
        assertEquals("评价", btn.getText().toString());
        click(btn);
        Activity a = next(list);
        assertTrue(a instanceof OrderCommentActivity);
        LinearLayout goods = a.findViewById(R.id.ll_goods);
        // One goods block for the order's single item.
        waitFor(() -> goods.getChildCount() == 1);
        click(a.findViewById(R.id.tv_commit));
        // Submitting with empty content is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) goods.getChildAt(0).findViewById(R.id.et_content)).setText("很好用");
        click(a.findViewById(R.id.tv_commit));
        waitFor(a::isFinishing);
        // Status 7 means commented, and the list row then shows the finished text.
        assertEquals(7, status(2));
        waitFor(() -> texts(row(list, 0)).contains("已完成"));
        assertTrue(shop.store().getAsJsonArray("evaluations").toString().contains("很好用"));
    }
}
