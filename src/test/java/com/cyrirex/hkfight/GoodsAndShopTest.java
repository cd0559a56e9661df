/*
 * Robolectric tests drive the goods detail, comment, shop, merchant list and merchant application
 * screens by clicking their views. They then check what each screen shows and what was written to
 * the JSON store reached through the inherited `shop` object. Loading is asynchronous, so checks
 * poll with `waitFor`, and the goods and shop helpers return only after the screen's title text is
 * filled. Checks on collections and coupons scan store arrays through `collected` and `hasCoupon`,
 * so they prove the stored effect and not only the UI change.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistProcessActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantGoodsCategoryActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantGoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSearchGoodsListActivity;
import com.cyrirex.hkfight.ui.fragment.home.MerchantListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, comments, shop pages, merchant list and merchant application. */
public class GoodsAndShopTest extends ScreenTestBase {

    // View goods detail
    @Test
    public void viewGoodsDetail() {
        // Signs in as user "1", the same user id that `collected` checks. The cart badge is
        // expected to read 3 here, while the guest case in `goodsDetail_unknownGoodsAndLoginGate`
        // reads 0.
        signIn("1");
        GoodsDetailActivity a = goods(1);
        assertTrue(shows(a, "销量320件"));
        assertTrue(shows(a, "港货自营店"));
        assertTrue(shows(a, "商品评价(1)"));
        assertTrue(shows(a, "加入购物车"));
        assertTrue(shows(a, "立即购买"));
        assertTrue(shows(a, "运费：免运费"));
        TextView cart = a.findViewById(R.id.tv_cart_number);
        // The cart count arrives separately from the goods name that `goods()` waits for, so it is
        // polled rather than asserted at once.
        waitFor(() -> "3".equals(cart.getText().toString()));
    }

    // View images full screen
    @Test
    public void viewImagesFullScreen() {
        GoodsDetailActivity a = goods(1);
        // The banner's first child is its ViewPager, and that pager's first child is the first
        // image page.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.xbanner)).getChildAt(0);
        click(banner.getChildAt(0));
        Activity big = next(a);
        assertTrue(big instanceof BigImageActivity);
        // "1/2" means the first of two images, so moving to page index 1 below must turn the
        // counter into "2/2".
        assertTrue(shows(big, "1/2"));
        ((ViewPager) big.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Lets the page change reach the counter before it is read.
        settle();
        assertTrue(shows(big, "2/2"));
    }

    // Collect / un-collect goods
    @Test
    public void collectGoods() {
        signIn("1");
        GoodsDetailActivity a = goods(2);
        click(a.findViewById(R.id.tv_collect));
        // Here type 1 is a goods collection for goods id 2 (`collectShop` uses type 2 for shops).
        // The second click must remove the same record, so one button both adds and removes.
        waitFor(() -> collected(1, 2));
        click(a.findViewById(R.id.tv_collect));
        waitFor(() -> !collected(1, 2));
    }

    // Receive merchant coupons from the goods page
    @Test
    public void receiveCouponOnGoodsPage() {
        signIn("1");
        GoodsDetailActivity a = goods(1);
        click(a.findViewById(R.id.ll_coupon));
        // The coupon dialog opens asynchronously after the click, so the test waits until it
        // exists before looking up its list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        // Only rows 0 and 1 are touched below, so two bound holders are enough, while the adapter
        // itself must hold three coupons.
        waitFor(() -> rv.getChildCount() >= 2);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The first coupon row has no visible receive button, unlike row 1.
        assertFalse(row(rv, 0).findViewById(R.id.tv_use).isShown());
        assertTrue(texts(row(rv, 1)).contains("港货自营店满100减10"));
        click(row(rv, 1).findViewById(R.id.tv_use));
        // A successful receive stores coupon 2 for user 1, then hides the row's button and shows a
        // success toast.
        waitFor(() -> hasCoupon(1, 2));
        waitFor(() -> !row(rv, 1).findViewById(R.id.tv_use).isShown());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    // Read goods comments
    @Test
    public void readGoodsComments() {
        GoodsDetailActivity a = goods(1);
        click(a.findViewById(R.id.ll_comment));
        // Tapping the comment bar must move the ViewPager to page index 2.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> shows(a, "全部评价(1)") && shows(a, "很滋润，会回购。"));
        // Goods 6 has no comments, so its comment page must show the empty-state text.
        GoodsDetailActivity none = goods(6);
        click(none.findViewById(R.id.ll_comment));
        waitFor(() -> shows(none, "暂无评价"));
    }

    // Read one comment in detail
    @Test
    public void readOneComment() {
        GoodsDetailActivity a = goods(1);
        RecyclerView rv = a.findViewById(R.id.rl_comment);
        // Exactly one comment row is expected before the row is tapped.
        waitFor(() -> rv.getChildCount() == 1);
        click(row(rv, 0));
        Activity d = next(a);
        assertTrue(d instanceof CommentDetailActivity);
        waitFor(() -> shows(d, "很滋润，会回购。"));
        assertTrue(shows(d, "评价详情"));
        assertTrue(shows(d, "小红"));
        assertTrue(shows(d, "2026-11-20 12:00:00"));
    }

    // View a shop (new shop page)
    @Test
    public void viewShop() {
        MerchantDetailForNewActivity a = shop(1);
        assertTrue(shows(a, "首页"));
        waitFor(() -> shows(a, "护肤") && shows(a, "零食"));
        waitFor(() -> shows(a, "雪花秀滋盈肌本润颜面霜"));
        assertTrue(shows(a, "满100可用"));
    }

    // After the shop page is recreated (rotation, process restore): its goods grid loads again
    @Test
    public void shopPageRecreated() {
        // The controller is built by hand, not through `start`, so that `recreate()` can be called
        // on it later. The intent carries the same "merchant_id" extra that `shop()` uses.
        ActivityController<MerchantDetailForNewActivity> page = Robolectric.buildActivity(MerchantDetailForNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantDetailForNewActivity.class).putExtra("merchant_id", 1));
        // Holds the `shop` object's monitor while the activity is created and resumed, so that no
        // other code synchronizing on `shop` runs during setup.
        synchronized (shop) {
            page.setup();
        }
        waitFor(() -> shows(page.get(), "雪花秀滋盈肌本润颜面霜"));
        // `recreate()` replaces the activity instance, and `page.get()` then returns the new one.
        // Waiting for the goods name again proves that the rebuilt page loads its grid itself.
        page.recreate();
        waitFor(() -> shows(page.get(), "雪花秀滋盈肌本润颜面霜"));
    }

    // Receive shop coupons
    @Test
    public void receiveShopCoupon() {
        signIn("1");
        MerchantDetailForNewActivity a = shop(1);
        RecyclerView rv = a.findViewById(R.id.rv_coupons);
        waitFor(() -> rv.getChildCount() == 1);
        TextView label = row(rv, 0).findViewById(R.id.tv_name);
        // The label is stacked one character per line. After a receive it becomes the three-line
        // received label checked below.
        assertEquals("领\n取", label.getText().toString());
        click(label);
        waitFor(() -> hasCoupon(1, 2));
        // The row is looked up again because the adapter rebinds it after the receive.
        waitFor(() -> "已\n领\n取".equals(((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString()));
    }

    // Collect / un-collect a shop
    @Test
    public void collectShop() {
        signIn("1");
        MerchantDetailForNewActivity a = shop(1);
        click(a.findViewById(R.id.iv_collect));
        // Type 2 with id 1 is the shop collection record for user 1.
        waitFor(() -> collected(2, 1));
        click(a.findViewById(R.id.iv_collect));
        waitFor(() -> !collected(2, 1));
    }

    // Search inside a shop
    @Test
    public void searchInShop() {
        MerchantDetailForNewActivity a = shop(1);
        click(a.findViewById(R.id.ll_search));
        Activity s = next(a);
        assertTrue(s instanceof MerchantSearchGoodsListActivity);
        // `search` types the keyword and presses Enter. The hits must include only this shop's
        // lipstick, not its snack box.
        search(s, "唇膏");
        waitFor(() -> shows(s, "雪花秀丝绸唇膏 红色"));
        assertFalse(shows(s, "良品铺子坚果礼盒"));
        search(s, "奶粉");
        // A keyword that matches nothing must show the empty-list message.
        waitFor(() -> shows(s, "暂无商品信息"));
    }

    // Browse a shop's categories, then a category's goods
    @Test
    public void browseShopCategories() {
        MerchantDetailForNewActivity a = shop(1);
        click(a.findViewById(R.id.ll_category));
        Activity c = next(a);
        assertTrue(c instanceof MerchantGoodsCategoryActivity);
        RecyclerView rv = c.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 2);
        assertTrue(shows(c, "商品分类") && shows(c, "护肤"));
        shownOnceWhenRecreated(c, "护肤");
        // Row 1 is the second category, whose goods list must show the snack box and not the
        // lipstick.
        click(row(rv, 1));
        Activity g = next(c);
        assertTrue(g instanceof MerchantGoodsListActivity);
        waitFor(() -> shows(g, "良品铺子坚果礼盒"));
        assertTrue(shows(g, "零食"));
        assertFalse(shows(g, "雪花秀丝绸唇膏 红色"));
        shownOnceWhenRecreated(g, "良品铺子坚果礼盒");
    }

    // Merchant list (main tab 2 "商家")
    @Test
    public void merchantListTab() {
        // Privacy consent is set before MainActivity starts, so the activity starts with consent
        // already given.
        GlobalParam.setAgreePrivacy(true);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_merchant));
        waitFor(() -> shows(main, "港货自营店") && shows(main, "母婴优选"));
        assertTrue(shows(main, "营业时间:09:00-22:00"));
        // The list view is taken from the fragment itself, found by class among the activity's
        // fragments.
        RecyclerView rv = fragment(main, MerchantListFragment.class).getView().findViewById(R.id.rv_list);
        click(row(rv, 1));
        Activity s = next(main);
        assertTrue(s instanceof MerchantDetailForNewActivity);
        waitFor(() -> shows(s, "母婴优选"));
    }

    // Apply to become a merchant (商家招募)
    @Test
    public void applyAsMerchant() {
        signIn("1");
        MerchantEnlistActivity a = start(MerchantEnlistActivity.class);
        assertTrue(shows(a, "商家招募"));
        // A non-null tag on the header image is taken as the image having loaded. Only then is the
        // form used.
        waitFor(() -> a.findViewById(R.id.iv_image).getTag() != null);
        View submit = a.findViewById(R.id.tv_login);
        // Submitting with empty fields checks them in a fixed order (company, contact name, phone)
        // and shows one toast per attempt.
        click(submit);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_company_name, "港拼贸易");
        click(submit);
        assertEquals("请输入联系人名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_contact_name, "陈先生");
        click(submit);
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        // WeChat is filled but the brand name is not, so the stored brand name below must be an
        // empty string.
        type(a, R.id.et_phone, "85212345678");
        type(a, R.id.et_wechat, "chen_wx");
        click(submit);
        // A successful submit finishes the activity, and only then is the toast read.
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads entry 0 of "tenants", so the new application must be the first record in that
        // array.
        JsonObject t = shop.store().getAsJsonArray("tenants").get(0).getAsJsonObject();
        assertEquals("港拼贸易", t.get("company_name").getAsString());
        assertEquals("chen_wx", t.get("wechat").getAsString());
        assertEquals("", t.get("brand_name").getAsString());
    }

    // Read the merchant onboarding process
    @Test
    public void readOnboardingProcess() {
        MerchantEnlistActivity a = start(MerchantEnlistActivity.class);
        // `tv_right` is reached as a field of the activity rather than through `findViewById`.
        click(a.tv_right);
        Activity p = next(a);
        assertTrue(p instanceof MerchantEnlistProcessActivity);
        waitFor(() -> p.findViewById(R.id.iv_image).getTag() != null);
        assertTrue(shows(p, "商家入驻流程"));
        // Opening the process page must raise no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Goods the shop does not know: the error view with its message; a logged-out user sees an empty cart, and collect opens the login
    @Test
    public void goodsDetail_unknownGoodsAndLoginGate() {
        // Uses `start` directly because `goods()` would wait for a goods name that an unknown id
        // 99 never shows.
        GoodsDetailActivity a = start(GoodsDetailActivity.class, goodsIntent(99));
        waitFor(() -> shows(a, "商品不存在"));
        GoodsDetailActivity b = goods(2);
        // No one is signed in in this test, so the cart badge must read 0 and no login toast may
        // appear.
        waitFor(() -> "0".equals(((TextView) b.findViewById(R.id.tv_cart_number)).getText().toString())); // a guest's empty cart
        assertFalse("请先登录".equals(ShadowToast.getTextOfLatestToast()));
        click(b.findViewById(R.id.tv_collect));
        // When signed out, collecting starts the login-way screen instead of writing a record,
        // which the next line confirms.
        assertEquals(SelectLoginWayActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertFalse(collected(1, 2));
    }

    // The bottom bar and price block follow the genre: a flash sale has one button and shows the spike price
    @Test
    public void goodsDetail_flashSale() {
        // Goods 3 is a flash sale. Its bottom bar shows only the flash-sale button and hides
        // add-to-cart and the normal price block.
        GoodsDetailActivity a = goods(3);
        assertTrue(shows(a, "立即秒杀"));
        assertFalse(a.findViewById(R.id.tv_add).isShown());
        assertFalse(a.findViewById(R.id.ll_price).isShown());
        // `startsWith` allows for decimals after 149 in the spike price.
        assertTrue(((TextView) a.findViewById(R.id.tv_group_price)).getText().toString().startsWith("149"));
    }

    // A coupon the user already holds cannot be received again from the shop page
    @Test
    public void shopCoupon_receivedTwiceRefused() {
        signIn("1");
        MerchantDetailForNewActivity a = shop(1);
        RecyclerView rv = a.findViewById(R.id.rv_coupons);
        waitFor(() -> rv.getChildCount() == 1);
        // A second page for the same shop still shows the coupon as unreceived after page `a`
        // receives it.
        MerchantDetailForNewActivity b = shop(1);
        RecyclerView rv2 = b.findViewById(R.id.rv_coupons);
        waitFor(() -> rv2.getChildCount() == 1);
        click(row(rv, 0).findViewById(R.id.tv_name));
        waitFor(() -> hasCoupon(1, 2));
        click(row(rv2, 0).findViewById(R.id.tv_name));
        // Receiving through the stale page must be refused with a toast, and its label must stay
        // unchanged.
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领\n取", ((TextView) row(rv2, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    private static Intent goodsIntent(int id) {
        // Builds the same intent that `start` and `goods()` use: goods id in the "id" extra.
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
    }

    /** Goods detail as GoodsDetailActivity.launch(act, id) opens it, once its name is shown. */
    private static GoodsDetailActivity goods(int id) {
        GoodsDetailActivity a = start(GoodsDetailActivity.class, goodsIntent(id));
        // Returns only once the goods name is non-empty, which callers treat as the detail having
        // loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        return a;
    }

    /** Shop page as MerchantDetailForNewActivity.launch(act, merchant_id) opens it, once its name is shown. */
    private static MerchantDetailForNewActivity shop(int id) {
        MerchantDetailForNewActivity a = start(MerchantDetailForNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantDetailForNewActivity.class).putExtra("merchant_id", id));
        // Returns only once the title is non-empty, which callers treat as the shop having loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_title)).getText().length() > 0);
        return a;
    }

    private static android.support.v4.app.Fragment fragment(MainActivity main, Class<?> cls) {
        // Returns the first fragment of the given class. With none present, it fails the test
        // through the error below.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls);
    }

    private static View row(RecyclerView rv, int i) {
        // The row must already be bound: `findViewHolderForAdapterPosition` returns null for an
        // unbound position, and `.itemView` would then throw.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(keyword);
        // Only an ACTION_DOWN Enter key event is dispatched; `settle()` then lets the search
        // request finish.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    private static boolean collected(int type, int id) {
        // The user is fixed at id 1, the user every caller signs in as. `type` is the collection
        // kind, where 1 means goods and 2 means shops in these tests.
        for (JsonElement e : shop.store().getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1 && c.get("collections_type").getAsInt() == type
                    && c.get("collections_type_id").getAsInt() == id) return true;
        }
        return false;
    }

    private static boolean hasCoupon(int user, int coupon) {
        // True when any "my_coupons" entry pairs this user id with this coupon id. Duplicate
        // entries still give true.
        for (JsonElement e : shop.store().getAsJsonArray("my_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == user && c.get("coupons_id").getAsInt() == coupon) return true;
        }
        return false;
    }
}
