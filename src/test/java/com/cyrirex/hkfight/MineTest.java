/*
 * Robolectric tests drive the Mine tab of MainActivity and the screens it opens by clicking views
 * and filling fields and dialogs. They then check both the texts on screen and the JSON store held
 * by shop. Most tests go through open, which clicks a view on the Mine tab, builds the started
 * activity with next and waits for a known text. For screens started for a result, the test
 * captures the intent and delivers the result itself with receiveResult. Some tests seed the store
 * or call the API helper first, then compare store fields with what the screens show.
 */
package com.cyrirex.hkfight;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.mine.AddWishActivity;
import com.cyrirex.hkfight.ui.activity.mine.AuthListActivity;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.IntegralDetailActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineBalanceActivity;
import com.cyrirex.hkfight.ui.activity.home.MessageListActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineDataActivity;
import com.cyrirex.hkfight.ui.activity.mine.ModifyNickNameActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineTest extends ScreenTestBase {

    /** Clicks view id on the Mine tab and starts the screen it opens, waiting until it shows text. */
    private static Activity open(int id, String text) {
        // The returned activity is whatever next builds from the intent main started, so callers
        // that care about the screen type assert it with instanceof.
        Activity main = mine();
        click(main.findViewById(id));
        Activity a = next(main);
        // Screens load their data asynchronously, so waiting on a known text ensures the data has
        // arrived before the caller reads or clicks anything.
        waitFor(() -> shows(a, text));
        return a;
    }

    private static View child(Activity a, int listId, int i) {
        RecyclerView rv = a.findViewById(listId);
        // getChildAt counts only the laid-out children of the RecyclerView and returns null past
        // the last one, so callers must settle the list before asking for row i.
        return rv.getChildAt(i);
    }

    private static void dialogClick(int id) {
        // Only the most recently shown dialog is searched, so when two dialogs are open this
        // reaches the top one.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static JsonObject user() {
        // Tests treat the first entry of the store's users array as the logged-in user whose
        // fields the screens edit.
        return shop.store().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    // View "Mine" page
    @Test
    public void minePage() {
        Activity main = mine();
        // Each expected string is also the assertion message, so a failure names the missing text;
        // the values match the store's seeded user.
        for (String s : new String[]{"v1会员", "1\n收藏", "120\n积分", "1\n优惠券", "￥1000", "立即开通"}) assertTrue(s, shows(main, s));
        // logged out: the login entry and zero counters
        GlobalParam.setUserLogin(false);
        // The existing main activity was drawn while logged in, so a fresh MainActivity is started
        // with the tab extra 4 to render the logged-out state.
        Activity out = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4));
        settle();
        assertTrue(shows(out, "登录") && shows(out, "0\n收藏"));
    }

    // Edit profile: avatar and sex
    @Test
    public void editAvatarAndSex() throws Exception {
        Activity a = open(R.id.vi_image, "小明");
        assertTrue(a instanceof MineDataActivity);
        click(a.findViewById(R.id.ll_sex));
        dialogClick(R.id.iv_woman);
        // Picking the woman icon must store sex as "2", and the screen then labels it 女.
        waitFor(() -> "2".equals(user().get("sex").getAsString()));
        assertTrue(shows(a, "女"));
        // The permissions are granted before the avatar click so that the click leads to the
        // ACTION_PICK intent checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(a.findViewById(R.id.ll_avatar));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three arbitrary bytes are enough for the picked file; the check below only looks for
            // an uploaded path in the user's logo.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> user().get("logo").getAsString().contains("/upload/"));
    }

    // Change nickname
    @Test
    public void changeNickname() {
        Activity a = open(R.id.vi_image, "小明");
        click(a.findViewById(R.id.ll_nickname));
        // Robolectric records the started intent rather than launching it, so the nickname screen
        // is started by hand from that intent.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity n = start(ModifyNickNameActivity.class, edit);
        EditText et = n.findViewById(R.id.et_name);
        // A name of only spaces must be rejected with the same toast as an empty one.
        et.setText("  ");
        click(n.findViewById(R.id.tv_right));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        et.setText("大明");
        click(n.findViewById(R.id.tv_right));
        waitFor(n::isFinishing);
        assertEquals("大明", user().get("nickname").getAsString());
        // The nickname screen's result code and intent are handed back to the profile screen by
        // hand, which must then redraw with the new name.
        shadowOf(a).receiveResult(edit, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        settle();
        assertTrue(shows(a, "大明"));
    }

    // Real-name (ID) authentication
    @Test
    public void realNameAuth() {
        Activity data = open(R.id.vi_image, "未认证");
        click(data.findViewById(R.id.ll_auth));
        Activity a = next(data);
        assertTrue(a instanceof AuthListActivity);
        settle();
        click(a.findViewById(R.id.tv_add));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) d.findViewById(R.id.et_number)).setText("440300199001011234");
        click(d.findViewById(R.id.tv_add));
        waitFor(() -> shows(a, "4403**********1234"));
        assertEquals("王小明", user().get("truename").getAsString());
        // The profile screen that opened the list must also switch from 未认证 to 已认证, so it has to
        // reload after the list changes.
        waitFor(() -> shows(data, "已认证"));
    }

    // Manage my addresses (list)
    @Test
    public void addressList() {
        Activity a = open(R.id.ll_address, "王小明");
        assertTrue(shows(a, "13800000001") && shows(a, "科技园南路88号"));
    }

    // Add or edit an address (with ID card)
    @Test
    public void editAddress() {
        JsonObject addr = shop.store().getAsJsonArray("addresses").get(0).getAsJsonObject();
        // Both ID photo paths are seeded so that saving fails only on the missing ID number, which
        // gives the toast checked below.
        addr.addProperty("card_just", "/img/c1.png");
        addr.addProperty("card_reverse", "/img/c2.png");
        Activity list = open(R.id.ll_address, "王小明");
        click(child(list, R.id.rv_list, 0).findViewById(R.id.iv_edit));
        Activity e = next(list);
        assertTrue(e instanceof EditAddressActivity);
        click(e.findViewById(R.id.tv_sava));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_card_number)).setText("440300199001011234");
        ((EditText) e.findViewById(R.id.et_address)).setText("科技园北路1号");
        click(e.findViewById(R.id.tv_sava));
        waitFor(e::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("科技园北路1号", addr.get("detail").getAsString());
        waitFor(() -> shows(list, "科技园北路1号"));
    }

    // A city with no district (东莞市): saved with an empty district
    @Test
    public void editAddress_cityWithoutDistrict() {
        JsonObject addr = shop.store().getAsJsonArray("addresses").get(0).getAsJsonObject();
        addr.addProperty("card_just", "/img/c1.png");
        addr.addProperty("card_reverse", "/img/c2.png");
        // With the ID number also seeded, the save below needs no typing and tests only the region
        // choice.
        addr.addProperty("id_card", "440300199001011234");
        Activity list = open(R.id.ll_address, "王小明");
        click(child(list, R.id.rv_list, 0).findViewById(R.id.iv_edit));
        Activity e = next(list);
        click(e.findViewById(R.id.ll_address));
        // Each name is picked from the latest region dialog, province first and then city; picking
        // the city ends the choice with no district step.
        for (String name : new String[]{"广东省", "东莞市"}) {
            android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int i = 0;
            while (!name.equals(items.getAdapter().getItem(i).toString())) i++;
            items.performItemClick(null, i, i);
            settle();
        }
        assertEquals("广东省 东莞市", ((TextView) e.findViewById(R.id.tv_address)).getText().toString());
        click(e.findViewById(R.id.tv_sava));
        waitFor(e::isFinishing);
        assertEquals("东莞市", addr.get("city").getAsString());
        // A city with no district is saved with dist as an empty string, not left out.
        assertEquals("", addr.get("dist").getAsString());
    }

    // Delete an address
    @Test
    public void deleteAddress() {
        Activity list = open(R.id.ll_address, "王小明");
        click(child(list, R.id.rv_list, 0).findViewById(R.id.iv_edit));
        Activity e = next(list);
        click(e.findViewById(R.id.tv_right));
        dialogClick(R.id.tv_sure);
        waitFor(e::isFinishing);
        // The store starts with one address, so deleting it leaves the array empty and the list no
        // longer shows the name.
        assertEquals(0, shop.store().getAsJsonArray("addresses").size());
        waitFor(() -> !shows(list, "王小明"));
    }

    // My coupons
    @Test
    public void myCoupons() {
        Activity a = open(R.id.tv_number5, "全场满200减20");
        assertTrue(shows(a, "未使用") && shows(a, "已过期"));
    }

    // Wallet / balance history
    @Test
    public void balanceHistory() throws Exception {
        // The order placed through the API helper takes 30 from the seeded balance of 1000, so the
        // wallet must show 970 and a -30 entry.
        PointsAndPromotionsTest.api("api/app_member_order/add", "user_id=1&member_id=1&payway=5");
        Activity a = open(R.id.tv_number6, "970");
        assertTrue(a.findViewById(R.id.tv_recharge).isShown());
        assertTrue(texts(a.getWindow().getDecorView()).contains("-30"));
    }

    // Recharge balance / buy storage card
    @Test
    public void rechargeBalance() {
        Activity a = open(R.id.rl_store_sendmember, "HK$");
        assertTrue(a instanceof BalanceRechargeActivity);
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // Paying HK$30 from the balance lowers it from 1000 to 970, checked below.
        recharge(a, R.id.ll_pay_balance);
        waitFor(a::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(970, user().get("balance").getAsDouble(), 0.001);
        // The test pay error code is set to 0 before the WeChat payment, which is followed by
        // next(b) and b finishing.
        WXAPIFactory.setTestPayErrCode(0);
        Activity b = start(BalanceRechargeActivity.class);
        waitFor(() -> shows(b, "HK$"));
        recharge(b, R.id.ll_pay_wechat);
        next(b);
        waitFor(b::isFinishing);
        Activity wallet = start(MineBalanceActivity.class);
        waitFor(() -> texts(wallet.getWindow().getDecorView()).contains("+30")); // the paid HK$30 is in the balance
        // The WeChat payment of 30 is added back to 970, so the wallet shows 1000.
        assertEquals("1000", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
    }

    /** Picks the first card and pays it the way the pay dialog's view names. */
    private static void recharge(Activity a, int way) {
        // The card is picked first because committing with none picked only shows the toast
        // 请选择充值金额.
        click(child(a, R.id.rv_list, 0).findViewById(R.id.rl_bg));
        click(a.findViewById(R.id.tv_commit));
        // The pay dialog may appear after the commit click returns, so the wait also requires the
        // chosen pay view inside it before clicking.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(way) != null);
        dialogClick(way);
        dialogClick(R.id.tv_sure);
    }

    // A recharge left unpaid in Alipay or cancelled in WeChat keeps the screen open and the balance as it was
    @Test
    public void rechargeNotPaid() {
        Activity a = open(R.id.rl_store_sendmember, "HK$");
        recharge(a, R.id.ll_pay_ali);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        recharge(a, R.id.ll_pay_wechat);
        next(a);
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may close the screen or change the balance of 1000.
        assertTrue(!a.isFinishing());
        assertEquals(1000, user().get("balance").getAsDouble(), 0.001);

        // a double tap opens two pay dialogs: closing the top one leaves the other's shown way (支付宝) in force
        click(a.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        click(a.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        // The balance way is picked only on the second dialog, which is then closed, so confirming
        // the first dialog must still fail without touching the balance.
        dialogClick(R.id.ll_pay_balance);
        dialogClick(R.id.iv_close);
        click(first.findViewById(R.id.tv_sure));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, user().get("balance").getAsDouble(), 0.001);
    }

    // My collections (goods & shops): each collected goods shows its own name and opens that goods
    @Test
    public void collections() {
        // deepCopy gives the second collection its own object, so changing its ids leaves the
        // seeded entry as it was.
        JsonObject second = shop.store().getAsJsonArray("collections").get(0).getAsJsonObject().deepCopy();
        second.addProperty("collections_id", 2);
        // The copy differs from the seeded entry only in its ids, so the row at index 1 must show
        // the name of goods 4 rather than the copied entry's goods.
        second.addProperty("collections_type_id", 4);
        shop.store().getAsJsonArray("collections").add(second);
        Activity a = open(R.id.tv_number3, "爱他美婴儿配方奶粉 1段");
        waitFor(() -> shows(a, "暂无收藏的店铺"));
        assertTrue(shows(a, "雪花秀滋盈肌本润颜面霜") && !shows(a, "暂无收藏的商品"));
        View row = child(a, R.id.rv_list, 1);
        assertTrue(texts(row).toString().contains("爱他美婴儿配方奶粉 1段"));
        click(row.findViewById(R.id.ll_root));
        // Clicking that row must open the goods with id 4, the copy's collections_type_id.
        assertEquals(4, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
    }

    // My wish list (view / delete / view pictures)
    @Test
    public void wishList() {
        Activity a = open(R.id.rl_wish_list, "想要日本限定抹茶");
        assertTrue(shows(a, "商品条形码：JP-MATCHA-01") && shows(a, "1张"));
        click(child(a, R.id.rv_list, 0).findViewById(R.id.delete));
        // Deleting the only seeded wish empties the store's wishes array before the empty-state
        // text is expected.
        waitFor(() -> shop.store().getAsJsonArray("wishes").size() == 0);
        waitFor(() -> shows(a, "暂无心愿"));
        // The empty-state text is then also checked with shownOnceWhenRecreated on the same
        // screen.
        shownOnceWhenRecreated(a, "暂无心愿");
    }

    // Add a wish
    @Test
    public void addWish() {
        Activity list = open(R.id.rl_wish_list, "想要日本限定抹茶");
        click(list.findViewById(R.id.tv_add));
        Activity a = next(list);
        assertTrue(a instanceof AddWishActivity);
        click(a.findViewById(R.id.tv_commit));
        // Committing with no title is rejected with a toast before anything is sent.
        assertEquals("请输入心愿商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("北海道白色恋人");
        ((EditText) a.findViewById(R.id.et_number)).setText("4901234567890");
        click(a.findViewById(R.id.tv_commit));
        waitFor(a::isFinishing);
        waitFor(() -> shows(list, "北海道白色恋人"));
    }

    // Messages: centre and lists
    @Test
    public void messages() {
        Activity a = open(R.id.iv_message, "订单消息");
        // The order message count must read 1 and the system count view must be visible before the
        // order list is opened.
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.tv_order_number)).getText().toString()));
        waitFor(() -> a.findViewById(R.id.tv_system_number).isShown());
        click(a.findViewById(R.id.ll_order_message));
        Activity l = next(a);
        assertTrue(l instanceof MessageListActivity);
        waitFor(() -> shows(l, "您的订单C2026120100001已发货。"));
        shownOnceWhenRecreated(l, "您的订单C2026120100001已发货。");
    }

    // Settings: cache, about us
    @Test
    public void settings() {
        Activity main = mine();
        click(main.findViewById(R.id.iv_setting));
        Activity a = next(main);
        assertTrue(a instanceof SettingActivity);
        settle();
        click(a.findViewById(R.id.ll_clear));
        // After clearing, the cache size text must read exactly 0.0Byte.
        waitFor(() -> "0.0Byte".equals(((TextView) a.findViewById(R.id.tv_cache)).getText().toString()));
        click(a.findViewById(R.id.ll_aboutus));
        Activity about = next(a);
        // The about-us screen is opened with the textType extra set to 3; -1 as the default makes
        // a missing extra fail the check.
        assertEquals(3, about.getIntent().getIntExtra("textType", -1));
    }

    // Points detail (积分明细)
    @Test
    public void pointsDetail() throws Exception {
        // The points order placed through the API helper spends 100 points, so the detail screen
        // must list -100 beside the +5 sign-in record.
        PointsAndPromotionsTest.api("api/app_integral_order/add", "user_id=1&integral_product_id=1&address_id=1");
        Activity sign = open(R.id.ll_sign, "积分明细");
        click(sign.findViewById(R.id.tv_right));
        Activity a = next(sign);
        assertTrue(a instanceof IntegralDetailActivity);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("-100")); // 积分支出: 100 spent on goods
        assertTrue(shows(a, "签到记录") && shows(a, "+5"));
    }
}
