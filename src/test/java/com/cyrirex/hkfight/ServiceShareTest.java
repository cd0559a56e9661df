/*
 * Robolectric tests for the customer-service chat, for opening screens from push notifications and
 * setting the push alias, and for sharing goods, a shop, a group buy and an invite. Most tests log
 * in with PointsAndPromotionsTest's login helper, open a screen and wait for its content. They
 * then click through the share sheet or a dialog and check the last recorded ShareAction, the
 * latest toast, the clipboard or the intent that was started. The shop's JSON store is edited
 * before the screens start, which shapes the replies the app gets. Holding the shop's lock delays
 * its replies, which lets a test act before data arrives.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.kefu.ChatActivity;
import com.cyrirex.hkfight.ui.activity.account.RegisterActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.MessageListActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import shop.ShopServer;

import static com.cyrirex.hkfight.PointsAndPromotionsTest.dialogView;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.has;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.login;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.main;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.shortcut;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.waitShows;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.waitToast;
import static com.cyrirex.hkfight.PointsAndPromotionsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service chat, push, share. */
public class ServiceShareTest extends ScreenTestBase {
    /**
     * The link expected for goods 1. Its user_id carries the sharer's invite code. Both the
     * Moments share and the copy-link test compare against it.
     */
    private static final String GOODS_URL = "https://shop.example/gp/profile/html5/product/goodsDetail.html?choose_product_id=1&user_id=A1B2C3";

    /**
     * The Robolectric application, used as the context for intents, broadcasts and system
     * services.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in as the first account and opens goods 1. It returns only once the goods name shows,
     * because the share button does nothing before the goods arrive.
     */
    static Activity goods() throws Exception {
        login("13800000001", "123456");
        Activity goods = start(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class).putExtra("id", 1));
        waitShows(goods, "雪花秀滋盈肌本润颜面霜");
        return goods;
    }

    /** Goods detail -> iv_share -> the share sheet's entry. */
    static Activity shareGoods(int entry) throws Exception {
        // The entry is a view id inside the share sheet. dialogView looks it up in the latest
        // dialog, so the click on iv_share must come first.
        Activity goods = goods();
        click(goods.findViewById(R.id.iv_share));
        click(dialogView(entry));
        return goods;
    }

    /**
     * Opens the chat from the Mine tab (main(4)) through the ll_kefu entry.
     */
    static Activity chatFromMine() throws Exception {
        login("13800000001", "123456");
        Activity main = main(4);
        click(main.findViewById(R.id.ll_kefu));
        // next(null) reads the next started intent recorded on the application, not on the main
        // screen.
        Activity chat = next((Activity) null);
        assertTrue(chat instanceof ChatActivity);
        return chat;
    }

    /**
     * The cast holds only when the last share was a mini-program card. After a web or image share
     * it throws ClassCastException.
     */
    static String miniPath() {
        return ((UMMin) ShareAction.last().getMedia()).getPath();
    }

    // ---- O. customer service ----

    @Test // Chat with customer service (from Mine; from goods with its goods card)
    public void chatWithService() throws Exception {
        // When the chat is opened from Mine it carries no goods card. When it is opened from goods
        // detail, the card shows that goods' name and member price.
        Activity chat = chatFromMine();
        assertEquals(View.GONE, chat.findViewById(R.id.ll_goods).getVisibility());
        Activity goods = goods();
        click(goods.findViewById(R.id.tv_service));
        Activity card = next((Activity) null);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_goods).getVisibility());
        has(card, "雪花秀滋盈肌本润颜面霜");
        has(card, "会员$399");
    }

    @Test // Send one of my orders into the chat
    public void sendOrderIntoChat() throws Exception {
        Activity chat = chatFromMine();
        // The button is found by its label. The order picker fills rv_list only after the order
        // reply arrives, so the test waits for a row's text before using it.
        Button send = (Button) withText(chat.getWindow().getDecorView(), "发送订单");
        click(send);
        View list = dialogView(R.id.rv_list);
        waitFor(() -> withText(list, "良品铺子") != null);
        // withText returns the text view itself. The loop climbs its parents until it reaches the
        // list's direct child, the row, so that row's own ll_root gets the click.
        View row = withText(list, "良品铺子");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row.findViewById(R.id.ll_root));
        // Picking the order posts its order number into the chat.
        has(chat, "订单编号：C2026120100001");
    }

    @Test // The order picker closed before its list arrives; opened again, it lists the orders
    public void orderPickerClosedBeforeItsList() throws Exception {
        Activity chat = chatFromMine();
        Button send = (Button) withText(chat.getWindow().getDecorView(), "发送订单");
        // While the shop's lock is held, the order-list request cannot be answered. The picker is
        // therefore closed before its list ever arrives.
        synchronized (shop) {
            click(send);
            click(dialogView(R.id.iv_close));
        }
        // The late reply is delivered only after the picker is gone. Anything sent to the test
        // thread's uncaught-exception handler meanwhile is turned into an AssertionError. The old
        // handler comes back in finally so later tests are unaffected.
        okhttp3.Dispatcher calls = com.cyrirex.hkfight.http.OkHttpUtils.getInstance().dispatcher();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler crash = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            // Waiting until OkHttp runs no calls, then settling, makes sure the late reply has
            // reached the closed picker before the picker is opened again.
            waitFor(() -> calls.runningCallsCount() == 0);
            settle();
        } finally {
            main.setUncaughtExceptionHandler(crash);
        }
        // A fresh opening sends its own request and must still show the orders.
        click(send);
        waitFor(() -> withText(dialogView(R.id.rv_list), "良品铺子") != null);
    }

    @Test // The order picker closed by the back key after its second page; opened again, it lists from the newest order
    public void orderPickerReopenedAfterPaging() throws Exception {
        // Ten copies of the first order, with child_order_id 2 to 11, make 11 orders. The first
        // page shows 10 rows. Scrolling to position 10, past the last row, loads the second page,
        // which brings the count to 11.
        JsonArray orders = shop.store().getAsJsonArray("orders");
        for (int id = 2; id <= 11; id++) {
            JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
            o.addProperty("child_order_id", id);
            orders.add(o);
        }
        Activity chat = chatFromMine();
        Button send = (Button) withText(chat.getWindow().getDecorView(), "发送订单");
        click(send);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        waitFor(() -> rows(list).size() == 10);
        list.scrollToPosition(10);
        waitFor(() -> rows(list).size() == 11);
        // The back key closes the picker after paging. The second opening must then start again
        // from the first page.
        picker.onBackPressed();
        click(send);
        // Of all dialogs shown, reduce keeps the last one that holds rv_list, which is the
        // reopened picker. get() throws if there is none.
        Dialog reopened = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rv_list) != null).reduce((x, y) -> y).get();
        RecyclerView again = reopened.findViewById(R.id.rv_list);
        waitFor(() -> !rows(again).isEmpty());
        // The first row must be order 11, the newest one added, and not a continuation from the
        // old page position.
        assertEquals(11, ((OrderBean) rows(again).get(0)).child_order_id);
    }

    /**
     * Returns the data list behind the list. The cast fails if the adapter is not a
     * BaseQuickAdapter.
     */
    static java.util.List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    // ---- P. push ----

    static Intent opened(int infoType, int param) {
        // Builds JPush's notification-opened broadcast for this package. The extra is JSON; for
        // example, opened(1, 1) gives {"info_type":1,"param":1}.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"info_type\":" + infoType + ",\"param\":" + param + "}");
    }

    static Intent started() {
        // Waits until the application records a started activity and returns its intent. Each call
        // takes that intent off the queue, so successive calls see successive screens.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test // Receive and open push notifications
    public void pushOpensScreen() throws Exception {
        login("13800000001", "123456");
        // Each broadcast must start one screen: info_type 3 opens sign-in, 9 opens the message
        // list, and 1 opens order detail for the order in param.
        app().sendBroadcast(opened(3, 0));
        assertEquals(SignActivity.class.getName(), started().getComponent().getClassName());
        app().sendBroadcast(opened(9, 0));
        assertEquals(MessageListActivity.class.getName(), started().getComponent().getClassName());
        app().sendBroadcast(opened(1, 1));
        Intent order = started();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Starting order detail with the intent from the push must load order 1.
        Activity detail = start(OrderDetailActivity.class, order);
        waitShows(detail, "C2026120100001");
    }

    @Test // Register for targeted pushes (alias on login, gp_0 after logout)
    public void aliasOnLogin() {
        // The login goes through the screens: the Mine login button, then the login-way choice,
        // then the code form.
        Activity main = main(4);
        click(main.findViewById(R.id.tv_login));
        Activity choose = next(main);
        click(choose.findViewById(R.id.ll_login_other));
        Activity login = next(choose);
        assertTrue(login instanceof RegisterActivity);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000002");
        click(login.findViewById(R.id.tv_get_code));
        // The code becomes readable from the shop only after the code request has reached it.
        waitFor(() -> ShopServer.code("13800000002") != null);
        ((TextView) login.findViewById(R.id.et_code)).setText(ShopServer.code("13800000002"));
        click(login.findViewById(R.id.tv_commit));
        // The alias is set once the login reply arrives, so the test waits. The user with this
        // phone has id 2. Logging out through Settings resets the alias to gp_0 at once.
        waitFor(() -> "gp_2".equals(JPushInterface.getAlias()));
        Activity setting = start(SettingActivity.class, new Intent(app(), SettingActivity.class));
        click(setting.findViewById(R.id.tv_exit));
        click(dialogView(R.id.tv_sure));
        assertEquals("gp_0", JPushInterface.getAlias());
    }

    // ---- Q. share ----

    @Test // Share goods to a WeChat friend (mini-program card)
    public void shareGoodsToFriend() throws Exception {
        // A WeChat friend share sends a mini-program card. Its path carries the sharer's invite
        // code, shareType 1 for goods and shareValue 1 for the goods id.
        shareGoods(R.id.ll_weChat_friend);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last().getPlatform());
        assertEquals("/pages/home/home?shareUserId=A1B2C3&shareType=1&shareValue=1", miniPath());
        assertEquals(Constant.SMALL_APPLICATION_ID, ((UMMin) ShareAction.last().getMedia()).getUserName());
    }

    @Test // Share does nothing until the goods have come
    public void share_beforeGoodsLoaded() throws Exception {
        login("13800000001", "123456");
        // The lock keeps the goods reply from arriving, so the share button is pressed on a screen
        // with no goods yet. No dialog may appear.
        synchronized (shop) {
            Activity goods = start(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class).putExtra("id", 1));
            goods.findViewById(R.id.iv_share).performClick();
        }
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test // Share goods link to WeChat Moments
    public void shareGoodsToMoments() throws Exception {
        // A Moments share sends a web link instead of a mini-program card, and the app reports
        // success with a toast.
        shareGoods(R.id.ll_weChat_Circle);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last().getPlatform());
        assertEquals(GOODS_URL, ((UMWeb) ShareAction.last().getMedia()).toUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test // Copy goods link
    public void copyGoodsLink() throws Exception {
        shareGoods(R.id.ll_copy_link);
        // Copy-link puts the same goods URL on the clipboard as its first clip item.
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(GOODS_URL, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test // Make a goods poster; save it or share it
    public void goodsPoster() throws Exception {
        // The poster dialog shows the sharer's nickname and the goods name. iv_weChat shares the
        // poster image to a friend. Saving through iv_down reports success later, so the test
        // waits for that toast.
        shareGoods(R.id.ll_poster);
        assertEquals("小明", ((TextView) dialogView(R.id.tv_name)).getText().toString());
        assertEquals("雪花秀滋盈肌本润颜面霜", ((TextView) dialogView(R.id.tv_product_name)).getText().toString());
        click(dialogView(R.id.iv_weChat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last().getPlatform());
        assertTrue(ShareAction.last().getMedia() instanceof UMImage);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(dialogView(R.id.iv_down));
        waitToast("保存成功");
    }

    @Test // Share a shop
    public void shareShop() throws Exception {
        login("13800000001", "123456");
        Activity merchant = start(MerchantDetailForNewActivity.class, new Intent(app(), MerchantDetailForNewActivity.class).putExtra("merchant_id", 1));
        waitShows(merchant, "港货自营店");
        // On the shop screen, iv_share shares a card straight away, with no sheet. The path uses
        // shareType 2 and the merchant id.
        click(merchant.findViewById(R.id.iv_share));
        assertEquals("/pages/home/home?shareUserId=1&shareType=2&shareValue=1", miniPath());
    }

    @Test // Invite friends to a group buy (my group buys -> 邀请)
    public void inviteToGroup() throws Exception {
        login("13800000001", "123456");
        // The group buy is prepared before the screens open, so the group list opened from
        // ll_earn_money can show a group that still lacks one member.
        PointsAndPromotionsTest.groupOrder();
        Activity main = main(4);
        click(main.findViewById(R.id.ll_earn_money));
        Activity groups = next(main);
        waitShows(groups, "还差1人");
        click(withText(groups.getWindow().getDecorView(), "邀请"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last().getPlatform());
        // The invite card uses shareType 1 with shareValue 3.
        assertEquals("/pages/home/home?shareUserId=A1B2C3&shareType=1&shareValue=3", miniPath());
    }

    @Test // Invite friends to register (distribution)
    public void inviteToRegister() throws Exception {
        login("13800000001", "123456");
        // The shortcut opens the promotion screen, which shows the user's invite code. The
        // register link shared to Moments carries that code as user_id.
        Activity money = shortcut("推广赚钱");
        waitShows(money, "A1B2C3");
        click(money.findViewById(R.id.tv_invite));
        click(dialogView(R.id.ll_weChat_Circle));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last().getPlatform());
        assertEquals("https://shop.example/gp/profile/html5/product/register.html?user_id=A1B2C3",
                ((UMWeb) ShareAction.last().getMedia()).toUrl());
    }
}
