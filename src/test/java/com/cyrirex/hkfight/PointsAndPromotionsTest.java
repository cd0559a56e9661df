/*
 * Exercises sign-in and the points shop, group buys, flash sale, membership, distribution, the
 * newcomer gift, invites and the coupon centre under Robolectric. Helpers at the top either call
 * the shop server over HTTP to set up data as the app itself would leave it (api, login,
 * groupOrder) or read and edit its JSON store directly (user, table). The view helpers find a
 * shown text and walk up to the enclosing row or list child, so tests can tap rows by their
 * labels. Tests usually open MainActivity on the home or Mine tab, follow a shortcut or button to
 * the screen under test, wait for its texts, and then check both the screen and the store.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeDetailActivity;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeRecordActivity;
import com.cyrirex.hkfight.ui.activity.integral.IntegralGoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.mine.IntegralDetailActivity;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignRecordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and points shop, group buys / flash sale / members / invites / gift, coupon centre. */
public class PointsAndPromotionsTest extends ScreenTestBase {

    // ---- helpers ----

    /** Calls the shop stand-in directly (to prepare data the way the server would have it). */
    static JsonObject api(String path, String query) throws Exception {
        // Parameters travel in the query string even though the method is POST.
        HttpURLConnection c = (HttpURLConnection) new URL(shop.url() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The whole response must be a JSON object; any other shape throws and fails the test.
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** Logs in through the shop's login call and stores the user as the app does after a login. */
    static void login(String phone, String password) throws Exception {
        JsonObject r = api("api/app_user/login", "phone=" + phone + "&password=" + password);
        // Only the "data" field is mapped to UserInfo, and savaData stores it the same way the app
        // does after a login.
        new Gson().fromJson(r.get("data"), UserInfo.class).savaData();
    }

    /**
     * Returns the live record, so tests can read a user's fields and also edit them; an unknown id
     * fails the test.
     */
    static JsonObject user(int id) {
        for (JsonElement e : shop.store().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no user " + id);
    }

    /**
     * Live array from the store: additions and edits reach the server directly.
     */
    static JsonArray table(String name) {
        return shop.store().getAsJsonArray(name);
    }

    /** MainActivity (privacy accepted) on the given tab, loaded. */
    static Activity main(int tab) {
        // Set before the start, so MainActivity starts as if privacy had already been accepted.
        GlobalParam.setAgreePrivacy(true);
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Only tabs 0 and 4 have ids here; the other entries hold 0.
        int[] ids = {R.id.tv_tab_home, 0, 0, 0, R.id.tv_tab_mine};
        if (tab != 0) click(main.findViewById(ids[tab]));
        // A view found only on the home tab, or only on the Mine tab, marks that the chosen tab
        // has loaded.
        waitFor(() -> main.findViewById(tab == 0 ? R.id.iv_selflift_home : R.id.ll_sign) != null);
        settle();
        return main;
    }

    /** Clicks a home shortcut cell by its label and starts the screen it opens. */
    static Activity shortcut(String name) {
        Activity main = main(0);
        waitFor(() -> withText(main.getWindow().getDecorView(), name) != null);
        // Walks up from the label's TextView through its parents until it reaches the shortcut
        // cell with id rl_root.
        View cell = withText(main.getWindow().getDecorView(), name);
        while (cell.getId() != R.id.rl_root) cell = (View) cell.getParent();
        click(cell);
        return next(main);
    }

    /** The deepest shown TextView whose text contains the given text, or null. */
    static TextView withText(View v, String text) {
        // Hidden views and their subtrees are skipped.
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            // Children are searched before the view itself, so the innermost match wins, and among
            // siblings the first one in child order is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        // Matches on contains, not equals, so a label like "可用积分：120" is found by its prefix.
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? (TextView) v : null;
    }

    /** The view with that id that holds the given text (e.g. a list row). */
    static View row(View root, int id, String text) {
        // The text must be shown, or the assert fails; the walk up then needs an ancestor with the
        // given id.
        View t = withText(root, text);
        assertNotNull("no " + text, t);
        while (t.getId() != id) t = (View) t.getParent();
        return t;
    }

    /** The list row (child of a RecyclerView) that holds the given text. */
    static View item(View root, String text) {
        View t = withText(root, text);
        assertNotNull("no " + text, t);
        while (!(t.getParent() instanceof android.support.v7.widget.RecyclerView)) t = (View) t.getParent();
        return t;
    }

    static void has(Activity a, String text) {
        // The failure message lists every shown text to help see what the screen held instead.
        assertTrue("no " + text + " in " + texts(a.getWindow().getDecorView()), shows(a, text));
    }

    static void waitShows(Activity a, String text) {
        try {
            waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            // The timeout is rethrown with the screen's texts and the last toast, so a failure
            // shows what appeared instead.
            throw new AssertionError("no " + text + " in " + texts(a.getWindow().getDecorView()) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dialog that closed too early fails here.
        assertTrue(d.isShowing());
        return d.findViewById(id);
    }

    static void waitToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + text);
        }
    }

    static Activity signScreen() {
        // Signs in user 1 only when nobody is logged in, so a test that signed in user 2 first
        // keeps that user.
        if (!GlobalParam.getUserLogin()) signIn("1");
        Activity main = main(4);
        click(main.findViewById(R.id.ll_sign));
        Activity sign = next(main);
        assertTrue(sign instanceof SignActivity);
        // The points label marks that the sign screen has loaded.
        waitShows(sign, "可用积分：");
        return sign;
    }

    // ---- L. sign-in and points shop ----

    @Test // Daily sign-in for points
    public void dailySignIn() {
        Activity sign = signScreen();
        // User 1 starts with 120 points.
        has(sign, "可用积分：120");
        has(sign, "今天");
        TextView tvSign = sign.findViewById(R.id.tv_sign);
        assertEquals("签到", tvSign.getText().toString());
        click(tvSign);
        waitShows(sign, "已签到");
        // Signing in adds 5 points: 120 + 5 = 125, both on screen and in the store, and the button
        // is disabled afterwards.
        has(sign, "可用积分：125");
        assertFalse(tvSign.isEnabled());
        assertEquals(125, user(1).get("score").getAsInt());
        // The signs table must hold 2 records after today's sign-in.
        assertEquals(2, table("signs").size());
        shownOnceWhenRecreated(sign, "可用积分：125");
    }

    @Test // Turn sign-in reminder on/off
    public void signReminder() {
        Activity sign = signScreen();
        click(sign.findViewById(R.id.iv_notice));
        // Each tap flips sign_remind in the store: 2 after the first tap and back to 1 after the
        // second.
        waitFor(() -> user(1).get("sign_remind").getAsInt() == 2);
        click(sign.findViewById(R.id.iv_notice));
        waitFor(() -> user(1).get("sign_remind").getAsInt() == 1);
    }

    @Test // Read sign-in rules
    public void signRules() {
        Activity sign = signScreen();
        click(sign.findViewById(R.id.iv_question));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView content = (TextView) dialogView(R.id.tv_content);
        // The rules must state the 5 daily points checked in dailySignIn.
        assertTrue(content.getText().toString().contains("每日签到可得5积分"));
    }

    @Test // See sign-in records
    public void signRecords() {
        Activity sign = signScreen();
        // tv_right on the sign screen opens the points detail, whose own tv_right opens the
        // sign-in records.
        click(sign.findViewById(R.id.tv_right));
        Activity detail = next(sign);
        assertTrue(detail instanceof IntegralDetailActivity);
        waitShows(detail, "可用积分：120");
        click(detail.findViewById(R.id.tv_right));
        Activity records = next(detail);
        assertTrue(records instanceof SignRecordActivity);
        waitShows(records, "每日签到");
        has(records, "+5");
        assertFalse(records.findViewById(R.id.tv_desc).isShown()); // no extra reward that day
        shownOnceWhenRecreated(records, "每日签到");
    }

    @Test // Browse points shop (积分兑换)
    public void pointsShop() {
        signIn("1");
        Activity shopScreen = shortcut("积分兑换");
        waitShows(shopScreen, "品牌保温杯");
        has(shopScreen, "100积分");
        has(shopScreen, "300积分");
        // Goods can show a cash price besides their points.
        has(shopScreen, "HK$9.9");
        shownOnceWhenRecreated(shopScreen, "300积分");
    }

    @Test // points shop sort: 积分 sorts by points, up then down
    public void pointsShop_sortByPoints() {
        signIn("1");
        Activity shopScreen = shortcut("积分兑换");
        waitShows(shopScreen, "品牌保温杯");
        // The filter's price column is what sorts by points on this screen.
        TextView points = ((com.cyrirex.hkfight.weight.FilterView) shopScreen.findViewById(R.id.filter_view)).getTv_price();
        click(points);
        // The first tap sorts ascending, so 100 comes before 300; the second tap sorts descending.
        waitFor(() -> before(shopScreen, "100积分", "300积分"));
        click(points);
        waitFor(() -> before(shopScreen, "300积分", "100积分"));
    }

    static boolean before(Activity a, String first, String second) {
        java.util.List<String> t = texts(a.getWindow().getDecorView());
        // Compares first occurrences in the flattened texts. If first is missing the result is
        // false; if second is missing its index is -1, so the result is false too.
        return t.contains(first) && t.indexOf(first) < t.indexOf(second);
    }

    static Activity pointsGoods() {
        signIn("1");
        Activity shopScreen = shortcut("积分兑换");
        waitShows(shopScreen, "品牌保温杯");
        // Taps the list row holding the goods name to open its detail.
        click(row(shopScreen.getWindow().getDecorView(), R.id.ll_root, "品牌保温杯"));
        Activity detail = next(shopScreen);
        assertTrue(detail instanceof IntegralGoodsDetailActivity);
        waitShows(detail, "品牌保温杯");
        return detail;
    }

    @Test // View a points-goods detail
    public void pointsGoodsDetail() {
        Activity detail = pointsGoods();
        has(detail, "100积分");
        // The detail shows the price in points and the exchanged count.
        has(detail, "已兑12件");
    }

    @Test // Exchange points for goods
    public void exchangePointsForGoods() {
        Activity detail = pointsGoods();
        // Exchange asks for confirmation and then starts address picking for a result.
        click(detail.findViewById(R.id.tv_add));
        click(dialogView(R.id.tv_sure));
        // Robolectric records the started intent without launching it, so the test starts the
        // address screen itself with that intent.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity address = start(MineAddressActivity.class, pick);
        waitShows(address, "科技园南路88号");
        // Tapping an address row finishes the picker with that address as its result.
        click(item(address.getWindow().getDecorView(), "科技园南路88号"));
        assertTrue(address.isFinishing());
        Intent result = shadowOf(address).getResultIntent();
        NetCityBean chosen = result.getParcelableExtra("netCityBean");
        assertEquals(1, chosen.address_id);
        // Feeding the result back into the detail carries out the exchange.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, result);
        waitToast("兑换成功");
        assertEquals(1, table("integral_orders").size());
        // One exchange record is created, and the score drops from 120 to 120 − 100 = 20.
        assertEquals(20, user(1).get("score").getAsInt());
    }

    @Test // The exchange button does nothing until the goods have come
    public void exchange_beforeGoodsLoaded() {
        signIn("1");
        // The screen is started and the button tapped inside a lock on shop, before any settling,
        // so the tap comes before the goods have loaded.
        synchronized (shop) {
            Activity detail = start(IntegralGoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralGoodsDetailActivity.class).putExtra("integral_product_id", 1));
            detail.findViewById(R.id.tv_add).performClick();
        }
        // A tap before the goods arrive must open no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test // See exchange records and detail
    public void exchangeRecords() throws Exception {
        signIn("1");
        // Creates an exchange order for user 1, goods 1 and address 1 through the server, just as
        // the app would.
        api("api/app_integral_order/add", "user_id=1&integral_product_id=1&address_id=1");
        Activity shopScreen = shortcut("积分兑换");
        click(shopScreen.findViewById(R.id.tv_right));
        Activity records = next(shopScreen);
        assertTrue(records instanceof ExchangeRecordActivity);
        waitShows(records, "品牌保温杯");
        click(row(records.getWindow().getDecorView(), R.id.ll_root, "品牌保温杯"));
        Activity detail = next(records);
        assertTrue(detail instanceof ExchangeDetailActivity);
        waitShows(detail, "王小明");
        has(detail, "待发货");
        has(detail, "科技园南路88号");
        // Recreation is checked on the records list after the detail has been opened from it.
        shownOnceWhenRecreated(records, "品牌保温杯");
    }

    @Test // shipped exchange: the status becomes a "查看物流" link to the trace
    public void exchangeDetail_shippedOpensLogistics() throws Exception {
        signIn("1");
        api("api/app_integral_order/add", "user_id=1&integral_product_id=1&address_id=1");
        JsonObject order = table("integral_orders").get(0).getAsJsonObject();
        // Status 2 plus a post number mark the exchange as shipped, so the detail shows a
        // logistics link instead of a plain status.
        order.addProperty("status", 2);
        order.addProperty("post_no", "YT777");
        // The detail takes the order id as a string extra.
        Activity detail = start(ExchangeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class)
                .putExtra("id", order.get("integral_order_id").getAsString()));
        waitShows(detail, "查看物流");
        click(withText(detail.getWindow().getDecorView(), "查看物流"));
        Activity logistics = next(detail);
        assertTrue(logistics instanceof LogisticsActivity);
        waitShows(logistics, "YT777");
    }

    // ---- M. group buys, flash sale, members, distribution, gift, invites ----

    /** A paid group-buy order of user 1 for goods 4 (as a group payment leaves it on the server). */
    static void groupOrder() throws Exception {
        // is_bulk=1 makes this a group-buy order; the returned data is the new order id, which is
        // then paid.
        JsonObject r = api("api/app_order/testSubmit", "user_id=1&category=2&choose_product_id=4&num=1&delivery_type=1&address_id=0&deduction=0&is_bulk=1");
        api("api/app_order/pay", "user_id=1&order_id=" + r.get("data").getAsInt() + "&payway=5&type=1");
    }

    static Activity groupGoods() {
        signIn("1");
        Activity main = main(0);
        // iv_selflift_trick on home opens the group-buy list.
        click(main.findViewById(R.id.iv_selflift_trick));
        Activity group = next(main);
        waitShows(group, "2人团，1人已参团");
        has(group, "已拼5件");
        shownOnceWhenRecreated(group, "已拼5件");
        // The goods row is found by its name and tapped to open the goods detail.
        click(row(group.getWindow().getDecorView(), R.id.ll_root, "爱他美"));
        Activity goods = next(group);
        assertTrue(goods instanceof GoodsDetailActivity);
        waitShows(goods, "参团购买");
        return goods;
    }

    @Test // Browse group-buy deals
    public void groupDeals() {
        Activity goods = groupGoods();
        has(goods, "2人团，1人已参团");
    }

    @Test // Buy alone or join a group
    public void joinGroup() {
        Activity goods = groupGoods();
        // tv_add buys alone, and tv_buy joins a group.
        assertTrue(((TextView) goods.findViewById(R.id.tv_add)).getText().toString().contains("单独购买"));
        click(goods.findViewById(R.id.tv_buy));
        // ".0" is stripped, so the price text matches whether it shows 205 or 205.0.
        assertEquals("拼团价$205", ((TextView) dialogView(R.id.tv_price)).getText().toString().replace(".0", ""));
        // Confirm the spec, choose direct mail, then confirm again to reach the confirm-order
        // screen.
        click(dialogView(R.id.tv_sure));
        click(dialogView(R.id.tv_direct_mail));
        click(dialogView(R.id.tv_sure));
        Activity ensure = next(goods);
        waitShows(ensure, "科技园南路88号");
        click(ensure.findViewById(R.id.tv_commit));
        Activity pay = next(ensure);
        click(pay.findViewById(R.id.ll_pay_balance));
        click(pay.findViewById(R.id.tv_sure));
        Activity result = next(pay);
        waitShows(result, "支付成功");
        // The newest record in orders is the one just paid: a group order (is_bulk 1) at status 3.
        JsonObject order = table("orders").get(table("orders").size() - 1).getAsJsonObject();
        assertEquals(1, order.get("is_bulk").getAsInt());
        assertEquals(3, order.get("status").getAsInt());
    }

    static Activity myGroups() throws Exception {
        signIn("1");
        table("goods").get(3).getAsJsonObject().addProperty("bulk_num", 3); // goods 4 in 3-person groups
        // Placed after the group size change, so user 1 alone is in a 3-person group and 3 − 1 = 2
        // members are still missing.
        groupOrder();
        Activity main = main(4);
        click(main.findViewById(R.id.ll_earn_money));
        Activity groups = next(main);
        waitShows(groups, "还差2人");
        return groups;
    }

    @Test // My group buys (list)
    public void myGroupBuys() throws Exception {
        Activity groups = myGroups();
        waitShows(groups, "3人团，还差2人");
        has(groups, "邀请");
    }

    @Test // Group-buy order detail & invite friends (invite: ServiceShareTest#inviteToGroup)
    public void groupOrderDetail() throws Exception {
        Activity groups = myGroups();
        click(withText(groups.getWindow().getDecorView(), "详情"));
        Activity detail = next(groups);
        waitShows(detail, "3人团，还差2人");
        has(detail, "待成团");
        has(detail, "爱他美");
        // The member list has one slot per group place: 3.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_user)).getAdapter().getItemCount());
        assertTrue(texts(detail.findViewById(R.id.cd_time)).contains("23")); // a day to go, not 00:00:00
        // Tapping copy must toast success, while the detail shows the newest order's child order
        // number.
        click(detail.findViewById(R.id.tv_order_no_copy));
        String no = table("orders").get(table("orders").size() - 1).getAsJsonObject().get("child_order_no").getAsString();
        assertTrue(shows(detail, "订单编号：" + no));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test // Flash sale (秒杀)
    public void flashSale() {
        signIn("1");
        // The seventh goods entry becomes a flash-sale item with all 5 of its 5 units sold.
        JsonObject soldOut = table("goods").get(6).getAsJsonObject();
        soldOut.addProperty("genre", 2);
        soldOut.addProperty("seckill_total", 5);
        soldOut.addProperty("seckill_sold", 5);
        Activity main = main(0);
        click(main.findViewById(R.id.iv_selflift_home));
        Activity spike = next(main);
        waitShows(spike, "雪花秀丝绸唇膏");
        has(spike, "已抢8件");
        View lipstick = row(spike.getWindow().getDecorView(), R.id.ll_root, "雪花秀丝绸唇膏");
        ProgressBar bar = lipstick.findViewById(R.id.progressbar);
        // The checked row shows 40%, and the bar agrees: progress × 100 / max = 40.
        assertEquals("40%", ((TextView) lipstick.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(40, bar.getProgress() * 100 / bar.getMax());
        // A row with stock left offers the grab button; the sold-out row shows the sold-out text.
        assertTrue(texts(lipstick).contains("马上抢") && !texts(lipstick).contains("已抢光"));
        assertTrue(texts(row(spike.getWindow().getDecorView(), R.id.ll_root, "斯维诗")).contains("已抢光"));
        click(lipstick);
        Activity goods = next(spike);
        waitShows(goods, "立即秒杀");
    }

    @Test // Member special: view benefits, buy / renew membership
    public void buyMembership() {
        signIn("1");
        Activity main = main(4);
        click(main.findViewById(R.id.rl_member));
        Activity member = next(main);
        assertTrue(member instanceof MemberSpecialActivity);
        waitShows(member, "您还不是会员");
        has(member, "会员价");
        // Sets the result status that PayTask returns in this run; after paying with it, the
        // screen must offer renewal.
        com.alipay.sdk.app.PayTask.setTestResultStatus("9000");
        payMember(member, R.id.ll_pay_ali);
        waitShows(member, "续费");
        // The Alipay payment leaves the balance at 1000.
        assertEquals(1000, user(1).get("balance").getAsInt());
        payMember(member, R.id.ll_pay_balance);
        // A balance payment then takes 30: 1000 − 30 = 970.
        waitFor(() -> user(1).get("balance").getAsInt() == 970);
    }

    static void payMember(Activity member, int way) {
        click(member.findViewById(R.id.tv_renewal_fee));
        // The renewal button opens the pay dialog, where the way and then confirm are tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(dialogView(way));
        click(dialogView(R.id.tv_sure));
    }

    @Test // member purchase by WeChat: the pay dialog's WeChat code must reach WeChat (a cancel is reported)
    public void buyMembership_weChatCancelled() {
        signIn("1");
        Activity member = start(MemberSpecialActivity.class, new Intent(RuntimeEnvironment.getApplication(), MemberSpecialActivity.class));
        waitShows(member, "您还不是会员");
        payMember(member, R.id.ll_pay_wechat);
        // The WeChat pay entry screen is the next started activity, with no parent activity given.
        Activity weChat = next((Activity) null);
        assertTrue(weChat instanceof com.cyrirex.hkfight.wxapi.WXPayEntryActivity);
        waitToast("取消支付");
        // After the cancel, the member field stays at 2, the same value checked in
        // exchangeMembership_notEnoughPoints.
        assertEquals(2, user(1).get("member").getAsInt());
    }

    static Activity memberFromSign() {
        Activity sign = signScreen();
        click(sign.findViewById(R.id.iv_exchange_member));
        Activity member = next(sign);
        waitShows(member, "积分可兑换");
        click(member.findViewById(R.id.tv_exchange));
        // The confirm text must ask for 600 points to exchange for 30.
        assertTrue(((TextView) dialogView(R.id.tv_content)).getText().toString().contains("是否使用600积分兑换30"));
        click(dialogView(R.id.tv_sure));
        return member;
    }

    @Test // Exchange points for membership days
    public void exchangePointsForMembership() throws Exception {
        signIn("2");
        memberFromSign();
        waitToast("兑换成功");
        // User 2's exchange succeeds and leaves the score at 200.
        assertEquals(200, user(2).get("score").getAsInt());
    }

    @Test // not enough points: the server's reason is shown, nothing changes
    public void exchangeMembership_notEnoughPoints() {
        // User 1 has 120 points, fewer than the 600 asked, so the server refuses.
        memberFromSign();
        waitToast("积分不足");
        // Neither the score nor the member field may change.
        assertEquals(120, user(1).get("score").getAsInt());
        assertEquals(2, user(1).get("member").getAsInt());
    }

    @Test // Distribution "推广赚钱": my code, QR, commission records
    public void distribution() {
        signIn("1");
        Activity money = shortcut("推广赚钱");
        // The screen shows the user's invite code and a distribution record.
        waitShows(money, "A1B2C3");
        has(money, "分销记录");
        has(money, "小红");
        has(money, "邀请好友注册");
        shownOnceWhenRecreated(money, "分销记录");
        // The QR picture counts as shown once the ImageView holds a drawable.
        waitFor(() -> ((android.widget.ImageView) money.findViewById(R.id.iv_mine_code)).getDrawable() != null); // the QR picture
    }

    @Test // Claim newcomer gift pack
    public void newcomerGift() {
        signIn("1");
        Activity main = main(4);
        click(main.findViewById(R.id.iv_newcomer_gift));
        Activity gift = next(main);
        waitShows(gift, "$15");
        has(gift, "立即领取");
        waitFor(() -> ((android.widget.ImageView) gift.findViewById(R.id.iv_image)).getDrawable() != null);
        click(gift.findViewById(R.id.tv_receive));
        waitToast("领取成功");
        // Any of user 1's coupon rows with coupons_id 3 counts as the claimed gift.
        boolean got = false;
        for (JsonElement e : table("my_coupons")) {
            JsonObject c = e.getAsJsonObject();
            got |= c.get("user_id").getAsInt() == 1 && c.get("coupons_id").getAsInt() == 3;
        }
        assertTrue(got);
        // A fresh instance of the same screen must show the claimed state instead of the claim
        // button.
        Activity again = start(gift.getClass(), new Intent(RuntimeEnvironment.getApplication(), gift.getClass()));
        waitShows(again, "已领取");
    }

    @Test // Invite-reward / recommend list
    public void inviteRewards() {
        signIn("1");
        Activity invite = shortcut("邀请奖励");
        waitShows(invite, "我的邀请码：A1B2C3");
        // The invite list shows one invited user and the reward.
        has(invite, "已邀请1人");
        has(invite, "小红");
        has(invite, "+15");
    }

    // ---- N. coupon centre ----

    @Test // Browse and receive coupons in the coupon centre
    public void couponCentre() {
        signIn("1");
        android.support.v7.app.AppCompatActivity centre = (android.support.v7.app.AppCompatActivity) shortcut("领券中心");
        // Both pages must have loaded: page 0 holds the store-wide coupon and page 1 the shop
        // coupon.
        waitFor(() -> centre.getSupportFragmentManager().getFragments().size() == 2 && page(centre, 1).contains("港货自营店满100减10")
                && page(centre, 0).contains("全场满200减20"));
        // Each page must show only its own coupons.
        assertFalse(page(centre, 0).contains("港货自营店满100减10"));
        assertFalse(page(centre, 1).contains("全场满200减20"));
        // Clicking the tab's view switches to the shop page the way a user tap does.
        click(((android.support.design.widget.TabLayout) centre.findViewById(R.id.tablayout)).getTabAt(1).view);
        View shopPage = centre.getSupportFragmentManager().getFragments().get(1).getView();
        TextView use = item(shopPage, "港货自营店满100减10").findViewById(R.id.tv_use);
        assertEquals("立即领取", use.getText().toString());
        click(use);
        waitToast("领取成功");
        waitFor(() -> "立即使用".equals(((TextView) item(shopPage, "港货自营店满100减10").findViewById(R.id.tv_use)).getText().toString()));
        // Claiming adds a second my_coupons record, and the button turns into the use button.
        assertEquals(2, table("my_coupons").size());
        click(item(shopPage, "港货自营店满100减10").findViewById(R.id.tv_use));
        // The use button opens MainActivity.
        assertTrue(next(centre) instanceof MainActivity);
    }

    @Test // A coupon that can be taken (status 1) bound into the row of a taken one shows its progress and receive button
    public void couponCentre_takeableRowAfterTakenOne() {
        signIn("1");
        android.support.v7.app.AppCompatActivity centre = (android.support.v7.app.AppCompatActivity) shortcut("领券中心");
        waitFor(() -> centre.getSupportFragmentManager().getFragments().size() == 2 && page(centre, 0).contains("全场满200减20"));
        View page = centre.getSupportFragmentManager().getFragments().get(0).getView();
        // The store-wide coupon is already taken by user 1, so its row first shows the use button.
        assertEquals("立即使用", ((TextView) item(page, "全场满200减20").findViewById(R.id.tv_use)).getText().toString());
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.rv_list);
        // Every bean in the adapter is marked takeable (status 1) and rebound, so the same row
        // view is bound again with a takeable coupon.
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ((com.cyrirex.hkfight.bean.net.CouponsBean) c).status = 1;
        }
        list.getAdapter().notifyDataSetChanged();
        settle();
        View row = item(page, "全场满200减20");
        assertEquals("立即领取", ((TextView) row.findViewById(R.id.tv_use)).getText().toString());
        // After the rebind, the row must switch back to the receive button and show the progress
        // layout again.
        assertTrue(row.findViewById(R.id.ll_precent).isShown());
    }

    static String page(android.support.v7.app.AppCompatActivity a, int index) {
        // Flattens the texts of one pager page, found by its position in the fragment manager.
        return texts(a.getSupportFragmentManager().getFragments().get(index).getView()).toString();
    }
}
