/*
 * Robolectric tests for the first-run guide, the splash advert, the main tabs with their unread
 * dot, the privacy and version dialogs, the coupon-gift popup, web pages, and every login,
 * register, password and logout path. Tests shape the app's replies by editing the shop's JSON
 * store before a screen starts. They then follow each started screen with next or peek at it with
 * the private started helper. submit fills the phone form, reading the SMS code the shop recorded
 * for the number, and commits it. dialogWith finds the newest open dialog holding a given view.
 * After a submit, tests read users back from the store to check what the shop saved.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.GuideActivity;
import com.cyrirex.hkfight.ui.activity.SplashActivity;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.ui.activity.account.RegisterActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.cyrirex.hkfight.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, splash, guide, privacy, main tabs, the home coupon-gift popup, web pages, login and account. */
public class StartAndAccountTest extends ScreenTestBase {

    // See first-run guide pages
    @Test
    public void guidePagesThenSplash() {
        // The guide has three pages. Tapping iv_tg on the first page opens the splash and clears
        // the first-use flag.
        GuideActivity g = start(GuideActivity.class);
        ViewPager pager = g.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        click(pager.getChildAt(0).findViewById(R.id.iv_tg));
        assertEquals(SplashActivity.class.getName(), started(g));
        assertFalse(GlobalParam.getFirstUse());

        // On the last page iv_tg is hidden. The loop finds that page among the pages the pager
        // keeps loaded. If none matched, last would stay null and the click would fail.
        g = start(GuideActivity.class);
        pager = g.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        settle();
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.iv_tg).getVisibility() == View.GONE) last = pager.getChildAt(i);
        }
        click(last);
        // After the last page is tapped, the first-use flag is expected to read true.
        assertTrue(GlobalParam.getFirstUse());
        assertEquals(SplashActivity.class.getName(), started(g));

        // A third start goes straight to the splash. It finishes and never sets an adapter on the
        // pager.
        g = start(GuideActivity.class);
        assertEquals(SplashActivity.class.getName(), started(g));
        assertTrue(g.isFinishing());
        assertNull(((ViewPager) g.findViewById(R.id.viewpager)).getAdapter());
    }

    // See splash / open-screen advert, skip it
    @Test
    public void splashAdCountdownAndSkip() {
        // tick moves the clock on in 100 ms steps. The countdown text passes through 2 and then 1.
        // The main screen may start only after the count ends, not while 2 shows.
        SplashActivity s = start(SplashActivity.class);
        TextView time = s.findViewById(R.id.tv_time);
        tick(() -> time.getText().toString().equals("2 跳过"));
        assertNull(started(s));
        tick(() -> time.getText().toString().equals("1 跳过"));
        tick(() -> started(s) != null);
        assertEquals(MainActivity.class.getName(), started(s));

        // Tapping the countdown while 2 still shows skips the advert. The main screen starts at
        // once and the splash finishes.
        SplashActivity s2 = start(SplashActivity.class);
        TextView time2 = s2.findViewById(R.id.tv_time);
        tick(() -> time2.getText().toString().equals("2 跳过"));
        click(time2);
        assertEquals(MainActivity.class.getName(), started(s2));
        assertTrue(s2.isFinishing());
    }

    // No active ad, or a failed ad request, goes straight to the main screen
    @Test
    public void splashWithoutAdOrOnFailure() {
        // With the advert's status set to 0, the splash goes straight to the main screen, and its
        // label shows the bare skip word with no number.
        shop.store().getAsJsonObject("ad").addProperty("status", 0);
        SplashActivity s = start(SplashActivity.class);
        waitFor(() -> started(s) != null);
        assertEquals(MainActivity.class.getName(), started(s));
        assertEquals("跳过", ((TextView) s.findViewById(R.id.tv_time)).getText().toString());

        // Replacing the ad object with a plain string gives a reply the app cannot read as an ad.
        // That failure must also lead to the main screen.
        shop.store().addProperty("ad", "停用");
        SplashActivity s2 = start(SplashActivity.class);
        waitFor(() -> started(s2) != null);
        assertEquals(MainActivity.class.getName(), started(s2));
    }

    // Switch between main tabs
    @Test
    public void mainTabsAndUnreadDot() {
        GlobalParam.setAgreePrivacy(true);
        signIn("1");
        // A controller is kept so the test can send newIntent and pause or resume the screen
        // later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        // The home tab is ready once its announcement shows and the unread-message dot is visible.
        waitFor(() -> shows(m, "公告") && m.findViewById(R.id.dot_message).getVisibility() == View.VISIBLE);
        click(m.findViewById(R.id.tv_tab_category));
        waitFor(() -> shows(m, "食品保健"));
        // A posted SwitchHomeTab(2) moves to the shop tab. Its opening hours must show and the
        // category text must be gone, so only one tab's content is visible.
        EventBus.getDefault().post(new SwitchHomeTab(2));
        waitFor(() -> shows(m, "港货自营店") && shows(m, "营业时间:09:00-22:00"));
        assertFalse(shows(m, "食品保健"));
        // An intent extra of tab 3 switches an open main screen to the goods tab.
        c.newIntent(new Intent(m, MainActivity.class).putExtra("tab", 3));
        waitFor(() -> shows(m, "良品铺子坚果礼盒"));
        assertFalse(shows(m, "营业时间"));
        click(m.findViewById(R.id.tv_tab_mine));
        waitFor(() -> shows(m, "小明"));

        // Adding user 1 to every message's read list leaves nothing unread. A pause and resume
        // makes home ask again, and the dot then hides.
        for (JsonElement msg : shop.store().getAsJsonArray("messages")) msg.getAsJsonObject().getAsJsonArray("read_users").add(1);
        click(m.findViewById(R.id.tv_tab_home));
        c.pause().resume();
        // The dot is read from the first fragment's own view, the home tab.
        View dot = m.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.dot_message);
        waitFor(() -> dot.getVisibility() == View.GONE);
        // Recreating the screen must show the announcement exactly once.
        shownOnceWhenRecreated(m, "公告");
    }

    // Accept privacy policy / service agreement
    @Test
    public void privacyUntilAgreed() {
        // Version 1.1.0 would trigger the update dialog. That dialog must wait until privacy is
        // agreed: after settling it is still absent, and it appears only after tv_sure.
        shop.store().getAsJsonObject("version").addProperty("version_no", "1.1.0");
        MainActivity m = start(MainActivity.class);
        Dialog privacy = dialogWith(R.id.tv_sure);
        assertEquals("服务协议和隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        settle();
        assertNull(dialogWith(R.id.tv_version));
        click(privacy.findViewById(R.id.tv_sure));
        assertTrue(GlobalParam.getAgreePrivacy());
        waitFor(() -> dialogWith(R.id.tv_version) != null);

        // With the server version back at 1.0.0 and privacy already agreed, a new main screen must
        // add no dialog, so the count stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        shop.store().getAsJsonObject("version").addProperty("version_no", "1.0.0");
        start(MainActivity.class);
        settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Declining privacy finishes only the screen that asked and keeps the flag false. The
        // first main screen is untouched.
        GlobalParam.setAgreePrivacy(false);
        MainActivity m2 = start(MainActivity.class);
        click(dialogWith(R.id.tv_cancel).findViewById(R.id.tv_cancel));
        assertTrue(m2.isFinishing());
        assertFalse(GlobalParam.getAgreePrivacy());
        assertFalse(m.isFinishing());
    }

    // Be told about a new app version
    @Test
    public void newVersionDialog() {
        // The dialog shows the new version number and the shop's intro text. Its update button
        // opens a VIEW intent for this app's package, and iv_close dismisses it.
        GlobalParam.setAgreePrivacy(true);
        JsonObject version = shop.store().getAsJsonObject("version");
        version.addProperty("version_no", "1.1.0");
        MainActivity m = start(MainActivity.class);
        waitFor(() -> dialogWith(R.id.tv_version) != null);
        Dialog d = dialogWith(R.id.tv_version);
        assertEquals("发现新版本1.1.0", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(version.get("intro").getAsString(), ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_close).getVisibility());
        click(d.findViewById(R.id.tv_login));
        Intent store = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("apkName=com.cyrirex.hkfight"));
        click(d.findViewById(R.id.iv_close));
        assertFalse(d.isShowing());

        // Setting modify to 1 makes the update compulsory: the close button is gone and the dialog
        // cannot be cancelled.
        version.addProperty("modify", 1);
        start(MainActivity.class);
        waitFor(() -> dialogWith(R.id.tv_version) != null);
        Dialog forced = dialogWith(R.id.tv_version);
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    // Home coupon-gift popup
    @Test
    public void newcomerGiftPopup() {
        // A signed-out user gets no gift popup. Once signed in, tapping the image opens the
        // newcomer-gift screen and closes the popup.
        GlobalParam.setAgreePrivacy(true);
        start(MainActivity.class);
        settle();
        assertNull(dialogWith(R.id.iv_image));

        signIn("1");
        MainActivity m = start(MainActivity.class);
        waitFor(() -> dialogWith(R.id.iv_image) != null);
        Dialog gift = dialogWith(R.id.iv_image);
        click(gift.findViewById(R.id.iv_image));
        assertEquals(NewComerGiftActivity.class.getName(), started(m));
        assertFalse(gift.isShowing());
    }

    // Read H5 / agreement / "about us" pages
    @Test
    public void aboutUsAndAdvertPages() {
        // The about page loads its HTML as data with a base URL. The test waits for that load,
        // then checks the shop's text inside it.
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.ll_aboutus));
        WebViewTextActivity about = (WebViewTextActivity) next(s);
        assertTrue(shows(about, "关于我们"));
        WebView web = about.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("跨境好物商城"));

        GlobalParam.setAgreePrivacy(true);
        // An advert of type 1 whose content is a URL opens the web screen. The web screen loads
        // that URL directly when iv_beauty_specials is tapped.
        JsonObject advert = shop.store().getAsJsonArray("adverts").get(0).getAsJsonObject();
        advert.addProperty("advert_type", 1);
        advert.addProperty("content", "http://127.0.0.1/h5/beauty.html");
        MainActivity m = start(MainActivity.class);
        waitFor(() -> shows(m, "公告"));
        click(m.findViewById(R.id.iv_beauty_specials));
        WebViewActivity page = (WebViewActivity) next(m);
        assertTrue(shows(page, "详情"));
        assertEquals("http://127.0.0.1/h5/beauty.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // Open login (choose login way)
    @Test
    public void openLoginFromMine() {
        GlobalParam.setAgreePrivacy(true);
        MainActivity m = start(MainActivity.class);
        click(m.findViewById(R.id.tv_tab_mine));
        waitFor(() -> m.findViewById(R.id.tv_login).isShown());
        click(m.findViewById(R.id.tv_login));
        SelectLoginWayActivity login = (SelectLoginWayActivity) next(m);
        assertTrue(shows(login, "登录"));
        // The privacy link opens text type 6 and the register agreement opens type 1. Each intent
        // is read off the queue in turn.
        click(login.findViewById(R.id.tv_privacy));
        assertEquals(6, shadowOf(login).getNextStartedActivity().getIntExtra("textType", 0));
        click(login.findViewById(R.id.tv_register_agreement));
        assertEquals(1, shadowOf(login).getNextStartedActivity().getIntExtra("textType", 0));
        click(login.findViewById(R.id.ll_login_other));
        RegisterActivity form = (RegisterActivity) next(login);
        assertTrue(shows(form, "验证码登录"));
    }

    // Log in with WeChat and bind phone
    @Test
    public void weChatLoginBindsPhone() {
        SelectLoginWayActivity login = start(SelectLoginWayActivity.class);
        // The WeChat button first starts WXEntryActivity, then the bind-phone form. Both are read
        // from the login-way screen's queue.
        click(login.findViewById(R.id.ll_login_wechat));
        assertTrue(next(login) instanceof WXEntryActivity);
        RegisterActivity bind = (RegisterActivity) next(login);
        assertTrue(shows(bind, "绑定手机号"));
        submit(bind, "13900000001", null);
        // The bind form has no password, so only the SMS code is filled in. The new user record
        // gets a wx_ openid.
        waitFor(GlobalParam::getUserLogin);
        JsonObject user = user("13900000001");
        assertEquals(user.get("user_id").getAsString(), GlobalParam.getUserId());
        assertTrue(user.get("wx_openid").getAsString().startsWith("wx_"));
        // After binding, both screens finish and the main screen opens on tab 4.
        waitFor(() -> login.isFinishing() && bind.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("tab", 0));
    }

    // Log in with SMS code or password
    @Test
    public void smsCodeLogin() {
        // With isBack set, a successful login finishes both screens and starts nothing, returning
        // to whatever was open before.
        SelectLoginWayActivity login = start(SelectLoginWayActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectLoginWayActivity.class).putExtra("isBack", true));
        click(login.findViewById(R.id.ll_login_other));
        RegisterActivity form = (RegisterActivity) next(login);
        submit(form, "13800000001", null);
        waitFor(() -> GlobalParam.getUserLogin() && login.isFinishing() && form.isFinishing());
        assertEquals("1", GlobalParam.getUserId());
        assertEquals("小明", GlobalParam.getNickName());
        assertNull(started(login));
    }

    // Wrong code or password is refused with the shop's message; password login
    @Test
    public void passwordLoginAndRefusals() {
        // A wrong code brings up the shop's refusal as a toast. tv_switch opens the password form
        // and finishes the code form.
        RegisterActivity code = start(RegisterActivity.class, form(RegisterActivity.LOGIN_CODE));
        setText(code, R.id.et_phone, "13800000001");
        setText(code, R.id.et_code, "000000");
        click(code.findViewById(R.id.tv_commit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(code.findViewById(R.id.tv_switch));
        RegisterActivity pass = (RegisterActivity) next(code);
        assertTrue(code.isFinishing());
        assertTrue(shows(pass, "密码登录"));
        // The password form hides ll_code, so submit skips the SMS step. A wrong password leaves
        // the user logged out; the right one logs in user 2.
        submit(pass, "13800000002", "123456");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalParam.getUserLogin());
        submit(pass, "13800000002", "654321");
        waitFor(GlobalParam::getUserLogin);
        assertEquals("2", GlobalParam.getUserId());
    }

    // Register with SMS code
    @Test
    public void registerWithInviteCode() {
        // The invite code entered belongs to user 1. The new user is therefore stored with
        // parent_id 1 and the typed password.
        RegisterActivity code = start(RegisterActivity.class, form(RegisterActivity.LOGIN_CODE));
        click(code.findViewById(R.id.tv_register));
        RegisterActivity reg = (RegisterActivity) next(code);
        assertTrue(shows(reg, "注册"));
        setText(reg, R.id.et_invite, "A1B2C3");
        submit(reg, "13900000002", "abc123");
        waitFor(() -> GlobalParam.getUserLogin() && reg.isFinishing() && code.isFinishing());
        JsonObject user = user("13900000002");
        assertEquals(user.get("user_id").getAsString(), GlobalParam.getUserId());
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals(1, user.get("parent_id").getAsInt());
    }

    // Forgot / reset / modify password
    @Test
    public void forgotThenModifyPassword() {
        // Resetting through the forgot form finishes it with a success toast. The new password
        // then logs in through the password form that is still open.
        RegisterActivity pass = start(RegisterActivity.class, form(RegisterActivity.LOGIN_PASSWORD));
        click(pass.findViewById(R.id.tv_forget));
        RegisterActivity forget = (RegisterActivity) next(pass);
        assertTrue(shows(forget, "忘记密码"));
        submit(forget, "13800000001", "new111");
        waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        submit(pass, "13800000001", "new111");
        waitFor(GlobalParam::getUserLogin);

        // The modify form opens with the signed-in phone filled in and locked. submit with a null
        // phone keeps that number and still fetches its code.
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.ll_modify_password));
        RegisterActivity modify = (RegisterActivity) next(s);
        EditText phone = modify.findViewById(R.id.et_phone);
        assertEquals("13800000001", phone.getText().toString());
        assertFalse(phone.isEnabled());
        submit(modify, null, "new222");
        waitFor(modify::isFinishing);
        assertEquals("new222", user("13800000001").get("password").getAsString());
    }

    // Log out
    @Test
    public void logout() {
        GlobalParam.setAgreePrivacy(true);
        signIn("1");
        // A controller is kept so the Mine tab can be paused and resumed after logout.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup();
        MainActivity m = c.get();
        waitFor(() -> shows(m, "小明"));
        // The settings icon can be either of two views, so the test takes the one that is shown.
        View setting = m.findViewById(R.id.iv_setting).isShown() ? m.findViewById(R.id.iv_setting) : m.findViewById(R.id.iv_setting1);
        click(setting);
        SettingActivity s = (SettingActivity) next(m);
        click(s.findViewById(R.id.tv_exit));
        Dialog confirm = dialogWith(R.id.tv_sure);
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("确定要退出当前账号？"));
        // Confirming logout clears the login flag and sets the user id to "0". It finishes
        // settings and opens the login-way screen.
        click(confirm.findViewById(R.id.tv_sure));
        assertFalse(GlobalParam.getUserLogin());
        assertEquals("0", GlobalParam.getUserId());
        assertTrue(s.isFinishing());
        assertEquals(SelectLoginWayActivity.class.getName(), started(s));
        // On resume, Mine drops the nickname and shows the login button.
        c.pause().resume();
        waitFor(() -> !shows(m, "小明") && m.findViewById(R.id.tv_login).isShown());
    }

    /** Runs the main looper with the clock moving on (countdowns), until the condition holds. */
    private static void tick(BooleanSupplier condition) {
        // Each pass advances the looper clock by 100 ms as well as waitFor's real sleep, so
        // countdowns progress. Real time still caps the wait at 10 s.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String started(Activity a) {
        // Peeks without taking the intent off the queue, so a later next or started call still
        // sees it. Returns null when nothing was started.
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The last shown dialog holding a view with that id, or null. */
    private static Dialog dialogWith(int id) {
        // Walks from the newest dialog backwards and skips dismissed ones. A reopened dialog
        // therefore wins over an older copy.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /**
     * The type extra chooses which form RegisterActivity shows, such as code login or password
     * login.
     */
    private static Intent form(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", type);
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the phone form (the code from the shop's SMS if the form asks for one) and commits. */
    private static void submit(RegisterActivity r, String phone, String password) {
        // A null phone leaves the field as it is. The number is read back from the field either
        // way, so the code lookup uses what the form holds.
        if (phone != null) setText(r, R.id.et_phone, phone);
        String number = ((EditText) r.findViewById(R.id.et_phone)).getText().toString();
        // The code step runs only when the form shows ll_code. The test waits for tv_get_code to
        // turn disabled before reading the code the shop keeps for that number.
        if (r.findViewById(R.id.ll_code).isShown()) {
            click(r.findViewById(R.id.tv_get_code));
            waitFor(() -> !r.findViewById(R.id.tv_get_code).isEnabled());
            setText(r, R.id.et_code, ShopServer.code(number));
        }
        // A null password leaves that field as it is.
        if (password != null) setText(r, R.id.et_password, password);
        click(r.findViewById(R.id.tv_commit));
    }

    /**
     * A linear search of the store's users by phone. It returns null when none match, and the
     * callers would then fail on get.
     */
    private static JsonObject user(String phone) {
        for (JsonElement u : shop.store().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("phone").getAsString().equals(phone)) return u.getAsJsonObject();
        }
        return null;
    }
}
