/*
 * Robolectric screen tests that drive shopping end to end: cart rows, quantities and selection
 * totals, the goods detail dialogs, the confirm screen's quote, submitting, paying and the result
 * screen. Each test signs a user in, starts screens and clicks views. It reads state both from
 * shown views and from the JSON tables behind shop.store() (cart, orders, goods, users,
 * addresses). Tests also edit those tables directly to set stock, balance, addresses or order
 * status. The private helpers at the end find shown views by id or text, walk the started-activity
 * queues and filter those tables.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineGroupActivity;
import com.cyrirex.hkfight.ui.activity.order.CartActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.PayResultActivity;
import com.cyrirex.hkfight.ui.activity.order.SeleteCouponActivity;
import com.cyrirex.hkfight.ui.activity.order.SeletePayWayActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;
import com.cyrirex.hkfight.ui.fragment.HomeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, then order confirm, pay and result. */
public class CartAndCheckoutTest extends ScreenTestBase {
    /**
     * Goods names used to find cart rows by their shown text. MILK (goods 4) and NUTS (goods 6)
     * are in user 1's cart from the start. LIPSTICK (goods 3) is added only by addCartRow(1, 3).
     */
    private static final String MILK = "爱他美婴儿配方奶粉 1段", NUTS = "良品铺子坚果礼盒", LIPSTICK = "雪花秀丝绸唇膏 红色";

    // View cart (自提 / 直邮 tabs) + "guess you like"
    @Test
    public void viewCartWithTabsAndRecommendations() {
        MainActivity main = mainCart();
        waitFor(() -> shows(main, "花王纸尿裤 M码"));
        assertTrue(shows(main, "港货自营店") && shows(main, "母婴优选") && row(main, MILK) != null);
        assertEquals("2", text(row(main, NUTS), R.id.tv_number));
        // tv_price is the unit price: 2 × 148 gives the 296 total seen once the row is selected.
        assertEquals("148.0", text(row(main, NUTS), R.id.tv_price));
        // No row is selected on opening, so the total starts at zero.
        assertEquals("HK$0.00", total(main));
        CartGoodsFragment goods = cartGoods(main);
        // The cart opens on tab 0, self pickup (MENTION). Selecting tab 1 switches this same
        // fragment to direct mail.
        assertEquals(CartGoodsFragment.MENTION, goods.getType());
        selectTab(main, 1);
        assertEquals(CartGoodsFragment.DIRECT_MAIL, goods.getType());
    }

    // Add goods to cart
    @Test
    public void addGoodsToCart() {
        signIn("1");
        Activity detail = goodsDetail(1);
        click(detail.findViewById(R.id.tv_add));
        Dialog spec = ShadowDialog.getLatestDialog();
        // The dialog starts at quantity 1, and one tap on plus makes it 2 before confirming.
        click(spec.findViewById(R.id.iv_add));
        click(spec.findViewById(R.id.tv_sure));
        waitFor(() -> cartNum(1) == 2);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "5".equals(text(detail.getWindow().getDecorView(), R.id.tv_cart_number)));
    }

    // A double tap on 加入购物车 opens two quantity dialogs: each one closes itself
    @Test
    public void addToCart_doubleTapDialogsCloseThemselves() {
        signIn("1");
        View add = goodsDetail(1).findViewById(R.id.tv_add);
        click(add);
        Dialog first = ShadowDialog.getLatestDialog();
        click(add);
        // Closes the second dialog with its close button, leaving the first dialog to be
        // confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        click(first.findViewById(R.id.tv_sure));
        assertFalse(first.isShowing());
        // Only the first dialog's quantity of 1 reaches the cart.
        waitFor(() -> cartNum(1) == 1);
    }

    // Adding beyond the stock is refused; the quick add of the cart's recommendation grid adds one and the cart reloads
    @Test
    public void addToCart_stockLimitAndQuickAdd() {
        signIn("1");
        // Stock 2 equals what user 1 already holds of goods 6, so adding one more must be refused
        // and the cart must stay at 2.
        goods(6).addProperty("stock", 2);
        Activity detail = goodsDetail(6);
        click(detail.findViewById(R.id.tv_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cartNum(6));

        Activity cart = openCart(NUTS);
        // Child 1 of the cart list is taken as the first recommendation card. Its text is checked
        // before its quick-add button is used.
        View first = ((RecyclerView) cart.findViewById(R.id.rv_list)).getChildAt(1);
        assertTrue(texts(first).toString().contains("花王纸尿裤 M码"));
        click(first.findViewById(R.id.iv_add_cart));
        waitFor(() -> row(cart, "花王纸尿裤 M码") != null);
        // The quick add puts goods 5 in the cart with quantity 1.
        assertEquals(1, cartNum(5));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    // Change quantity in cart
    @Test
    public void changeQuantity() {
        Activity cart = openCart(NUTS);
        // Selecting the NUTS row (2 × 148) makes the total 296, and one tap on plus gives 3 × 148
        // = 444.
        click(row(cart, NUTS).findViewById(R.id.iv_selete));
        assertEquals("HK$296.00", total(cart));
        click(row(cart, NUTS).findViewById(R.id.iv_add));
        waitFor(() -> "HK$444.00".equals(total(cart)));
        assertEquals(3, cartNum(6));
        assertEquals("3", text(row(cart, NUTS), R.id.tv_number));
        // Minus also works on an unselected row, and the store already holds the new quantity
        // right after the click, with no wait.
        click(row(cart, MILK).findViewById(R.id.iv_reduce));
        assertEquals(1, cartNum(4));
        assertEquals("1", text(row(cart, MILK), R.id.tv_number));
    }

    // Remove goods from cart
    @Test
    public void removeGoodsFromCart() {
        MainActivity main = mainCart();
        click(row(main, MILK).findViewById(R.id.iv_delete));
        waitFor(() -> row(main, MILK) == null);
        assertFalse(shows(main, "母婴优选"));
        // Deleting MILK, the only row of its shop, also removes the shop header. cartNum returns
        // -1 because goods 4 no longer has a cart row.
        assertEquals(-1, cartNum(4));
        click(row(main, NUTS).findViewById(R.id.iv_delete));
        // With the last row gone, the empty-cart message shows and user 1's cart table is empty.
        waitFor(() -> shows(main, "购物车还是空的"));
        assertEquals(0, cart(1).size());
        // The empty cart's go-shopping button must switch the home screen to its home fragment.
        click(main.findViewById(R.id.tv_go_shop));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) assertTrue(f.isVisible());
            if (f instanceof CartFragment) assertFalse(f.isVisible());
        }
    }

    // Select goods / select all, see total
    @Test
    public void selectGoodsAndSeeTotal() {
        // LIPSTICK cannot be picked up, so on the self pickup tab selecting its row, its shop or
        // the whole cart is refused with a toast.
        addCartRow(1, 3);
        Activity cart = openCart(LIPSTICK);
        click(row(cart, LIPSTICK).findViewById(R.id.iv_selete));
        assertEquals("该商品不支持自提", ShadowToast.getTextOfLatestToast());
        click(merchantBox(cart, "港货自营店"));
        assertEquals("该店铺有不支持自提的商品", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.iv_selete_all));
        assertEquals("购物车中有不支持自提的商品", ShadowToast.getTextOfLatestToast());
        // All three refusals leave nothing selected.
        assertEquals("HK$0.00", total(cart));
        click(merchantBox(cart, "母婴优选"));
        // Selecting the other shop alone gives its total of 238.
        assertEquals("HK$238.00", total(cart));

        // The direct mail tab starts with nothing selected. Select all gives 773, which is 239
        // more than the 534 of NUTS and MILK, and a second tap clears the selection.
        selectTab(cart, 1);
        assertEquals("HK$0.00", total(cart));
        click(cart.findViewById(R.id.iv_selete_all));
        assertEquals("HK$773.00", total(cart));
        click(cart.findViewById(R.id.iv_selete_all));
        assertEquals("HK$0.00", total(cart));
    }

    // Check out from cart
    @Test
    public void checkOutFromCart() {
        Activity cart = openCart(NUTS);
        click(cart.findViewById(R.id.tv_settlement));
        // Settlement with nothing selected only shows a toast and starts no screen.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        click(cart.findViewById(R.id.iv_selete_all));
        click(cart.findViewById(R.id.tv_settlement));
        // peek leaves the intent in the queue, so next(cart) can still open the confirm screen.
        Intent intent = shadowOf(cart).peekNextStartedActivity();
        SubmitOrder order = intent.getParcelableExtra("submitOrder");
        assertEquals("1", order.category);
        // Selected on the self pickup tab: cart ids 2 and 1 in that order, and delivery type 0.
        // The confirm screen then hides the address block.
        assertEquals("2,1", order.carts);
        assertEquals("0", order.delivery_type);
        Activity ensure = next(cart);
        waitFor(() -> !text(ensure, R.id.tv_pay_monet).isEmpty());
        assertFalse(ensure.findViewById(R.id.ll_address).isShown());
        assertEquals("HK$542", text(ensure, R.id.tv_pay_monet));
    }

    // Open cart from goods detail
    @Test
    public void openCartFromGoodsDetail() {
        Activity guest = goodsDetail(1);
        click(guest.findViewById(R.id.rv_cart));
        // A guest who taps the cart icon is sent to the login choice screen.
        assertEquals(SelectLoginWayActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        signIn("1");
        Activity detail = goodsDetail(1);
        click(detail.findViewById(R.id.rv_cart));
        Activity cart = next(detail);
        assertTrue(cart instanceof CartActivity);
        waitFor(() -> row(cart, NUTS) != null && row(cart, MILK) != null);
        assertTrue(shows(cart, "购物车") && shows(cart, "自提") && shows(cart, "直邮"));
        shownOnceWhenRecreated(cart, NUTS);
    }

    // Buy now / buy alone / join group / flash-buy (choose spec + delivery)
    @Test
    public void buyNowWithSpecAndDelivery() {
        signIn("1");
        Activity detail = goodsDetail(4);
        click(detail.findViewById(R.id.tv_buy));
        Dialog spec = ShadowDialog.getLatestDialog();
        // Buying goods 4 from its page quotes the group price and yields category 2 and is_bulk 1.
        assertEquals("拼团价$205", text(spec.getWindow().getDecorView(), R.id.tv_price));
        click(spec.findViewById(R.id.iv_add));
        SubmitOrder group = chooseWay(detail, spec, R.id.tv_direct_mail);
        assertEquals("2", group.category);
        assertEquals("4", group.choose_product_id);
        assertEquals("2", group.num);
        assertEquals("1", group.is_bulk);
        assertEquals("1", group.delivery_type);
        click(detail.findViewById(R.id.tv_buy)); // reopened and confirmed as it shows (自提), not the 邮寄 before
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("0", ((SubmitOrder) shadowOf(detail).peekNextStartedActivity().getParcelableExtra("submitOrder")).delivery_type);

        // The add button on this page buys alone, giving is_bulk 0.
        click(detail.findViewById(R.id.tv_add));
        SubmitOrder alone = chooseWay(detail, ShadowDialog.getLatestDialog(), R.id.tv_self_lifting);
        assertEquals("0", alone.is_bulk);
        assertEquals("0", alone.delivery_type);

        Activity spike = goodsDetail(3);
        // For goods 3, a single confirm goes straight to the confirm screen, with direct mail (1)
        // and is_bulk 0.
        click(spike.findViewById(R.id.tv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent flashOrder = started(spike, EnsureOrderActivity.class);
        SubmitOrder flash = flashOrder.getParcelableExtra("submitOrder");
        assertEquals("3", flash.choose_product_id);
        assertEquals("1", flash.delivery_type);
        assertEquals("0", flash.is_bulk);
        goods(3).addProperty("expect_freight", 10); // its page says 运费：免运费 (can_post 1)
        // The confirm screen is started from the captured intent, since started() has already
        // taken it off the queue.
        Activity ensure = start(EnsureOrderActivity.class, flashOrder);
        waitFor(() -> "HK$149".equals(text(ensure, R.id.tv_pay_monet))); // 秒杀价, no freight
    }

    // Confirm order (settlement preview)
    @Test
    public void confirmOrder() {
        // User 1's two direct mail rows are quoted as goods 534 + freight 0 + taxes 8 = 542. The
        // member saving and the 120 points worth 1.2 are only offered, not taken off.
        Activity ensure = ensureFromCart("1");
        assertTrue(ensure.findViewById(R.id.ll_address).isShown());
        assertEquals("王小明   13800000001", text(ensure, R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园南路88号", text(ensure, R.id.tv_detail_address));
        assertTrue(shows(ensure, "港货自营店") && shows(ensure, "母婴优选") && shows(ensure, NUTS) && shows(ensure, MILK));
        assertEquals("v1会员", text(ensure, R.id.tv_vip));
        assertEquals("开通会员 此单立减", text(ensure, R.id.tv_reduce_tip1));
        assertEquals("HK$60", text(ensure, R.id.tv_reduce_money));
        assertEquals("+HK$534", text(ensure, R.id.tv_goods_money));
        assertEquals("+HK$0", text(ensure, R.id.tv_freight));
        assertEquals("+HK$8", text(ensure, R.id.tv_taxes));
        assertEquals("120积分 可抵扣HK$1.2", text(ensure, R.id.tv_integral));
        assertEquals("HK$542", text(ensure, R.id.tv_pay_monet));
    }

    // Choose delivery address for the order
    @Test
    public void chooseAddress() {
        // A copy of the default address, given id 2 and not marked default, adds a second row to
        // the address list.
        JsonObject second = shop.store().getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        second.addProperty("address_id", 2);
        second.addProperty("default_address", 0);
        second.addProperty("detail", "海港城3楼");
        shop.store().getAsJsonArray("addresses").add(second);
        Activity ensure = ensureFromCart("1");
        click(ensure.findViewById(R.id.ll_selete_address));
        Intent request = requested(ensure, MineAddressActivity.class);
        // The address list is asked for with the currently chosen address id.
        assertEquals("1", request.getStringExtra("address_id"));
        Activity addresses = start(MineAddressActivity.class, request);
        RecyclerView list = addresses.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        assertTrue(addresses.isFinishing());
        // The address list's result is handed to the confirm screen's onActivityResult by hand
        // through receiveResult.
        shadowOf(ensure).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor(() -> text(ensure, R.id.tv_detail_address).endsWith("海港城3楼"));
    }

    // Choose a coupon for the order
    @Test
    public void chooseCoupon() {
        Activity ensure = ensureFromCart("1");
        // No coupon is applied until one is chosen.
        assertEquals("", text(ensure, R.id.tv_coupon_money));
        List<View> couponRows = views(ensure.getWindow().getDecorView(), R.id.ll_coupon);
        // The last ll_coupon row is taken as the order's own coupon row.
        click(couponRows.get(couponRows.size() - 1)); // the order's row (each shop's row does nothing)
        Intent request = requested(ensure, SeleteCouponActivity.class);
        Activity coupons = start(SeleteCouponActivity.class, request);
        RecyclerView list = coupons.findViewById(R.id.rv_list);
        waitFor(() -> shows(coupons, "全场满200减20"));
        click(list.getChildAt(0));
        click(coupons.findViewById(R.id.tv_sure));
        shadowOf(ensure).receiveResult(request, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        waitFor(() -> "-HK$20".equals(text(ensure, R.id.tv_coupon_money)));
        // 542 minus the 20 coupon gives 522.
        assertEquals("HK$522", text(ensure, R.id.tv_pay_monet));
    }

    // Use points to deduct (members only)
    @Test
    public void usePointsMembersOnly() {
        Activity ensure = ensureFromCart("1");
        // User 1 is not a member. Tapping points shows a prompt to join instead of deducting, and
        // confirming the prompt opens the membership page while the total stays at 542.
        click(ensure.findViewById(R.id.ll_integral));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开通会员，会员购买立省60港元积分抵扣再省1.2港元", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        click(dialog.findViewById(R.id.tv_sure));
        assertTrue(started(ensure, MemberSpecialActivity.class) != null);
        assertEquals("HK$542", text(ensure, R.id.tv_pay_monet));

        // User 2 gets goods 6 in the cart. As a member, toggling points changes the total from 128
        // to 120 and back.
        addCartRow(2, 6);
        Activity vip = ensureFromCart("2");
        assertEquals("HK$128", text(vip, R.id.tv_pay_monet));
        click(vip.findViewById(R.id.ll_integral));
        waitFor(() -> "HK$120".equals(text(vip, R.id.tv_pay_monet)));
        click(vip.findViewById(R.id.ll_integral));
        waitFor(() -> "HK$128".equals(text(vip, R.id.tv_pay_monet)));
    }

    // Submit order
    @Test
    public void submitOrder() {
        Activity pay = payWay("1");
        assertEquals("HK$542", text(pay, R.id.tv_money));
        // Submitting creates two order rows with id 2, both in status 2 (unpaid), and empties user
        // 1's cart.
        List<JsonObject> orders = orders(2);
        assertEquals(2, orders.size());
        for (JsonObject o : orders) assertEquals(2, o.get("status").getAsInt());
        assertEquals(0, cart(1).size());
    }

    // A mailed order needs an address: without one the order is refused and nothing is made
    @Test
    public void submitOrder_withoutAddressRefused() {
        // Replacing the addresses table with an empty array leaves the user with no address, so
        // the add-address block shows instead.
        shop.store().add("addresses", new JsonArray());
        Activity ensure = ensureFromCart("1");
        assertTrue(ensure.findViewById(R.id.ll_no_address).isShown());
        click(ensure.findViewById(R.id.tv_commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders(2).size());
        assertFalse(ensure.isFinishing());
    }

    // The shop refuses a submit when the stock ran out after the preview: its message shows and no pay screen opens
    @Test
    public void submitOrder_refusedByShop() {
        Activity ensure = ensureFromCart("1");
        // Stock drops to 0 after the quote has loaded, so only the submit sees the shortage.
        goods(6).addProperty("stock", 0);
        click(ensure.findViewById(R.id.tv_commit));
        waitFor(() -> (NUTS + " 库存不足").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ensure).getNextStartedActivity());
        assertFalse(ensure.isFinishing());
        assertEquals(0, orders(2).size());
    }

    // Choose payment method and pay
    @Test
    public void payWithBalance() {
        Activity pay = payWay("1");
        waitFor(() -> "余额：HK$1000".equals(text(pay, R.id.tv_balance)));
        click(pay.findViewById(R.id.ll_pay_balance));
        click(pay.findViewById(R.id.tv_sure));
        assertTrue(started(pay, PayResultActivity.class).getBooleanExtra("success", false));
        for (JsonObject o : orders(2)) assertEquals(3, o.get("status").getAsInt());
        // Balance 1000 minus 542 leaves 458, and both order rows move from status 2 to 3.
        assertEquals(458.0, user(1).get("balance").getAsDouble(), 0.001);
    }

    // Alipay and WeChat stand-ins answer "not paid" unless a test sets it, a paid answer reaches the shop; a short balance is refused
    @Test
    public void pay_outsideWaysAndShortBalance() throws Exception {
        Activity pay = payWay("1");
        Intent again = pay.getIntent();
        // Confirms the pay screen's default way with no paid answer set, so the result screen
        // reports failure.
        click(pay.findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertFalse(started(pay, PayResultActivity.class).getBooleanExtra("success", true));

        // A balance of 20 is below the 542 due, so the payment is refused, no result screen opens
        // and the order stays at status 2.
        user(1).addProperty("balance", 20);
        // The first pay screen's intent is reused to open fresh pay screens for the same order.
        Activity pay4 = start(SeletePayWayActivity.class, again);
        click(pay4.findViewById(R.id.ll_pay_balance));
        click(pay4.findViewById(R.id.tv_sure));
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(pay4, PayResultActivity.class));
        assertEquals(2, orders(2).get(0).get("status").getAsInt());

        // Makes the next WeChat payment answer carry errCode 0, which WXPayEntryActivity turns
        // into status 0.
        WXAPIFactory.setTestPayErrCode(0);
        Activity pay3 = start(SeletePayWayActivity.class, again);
        click(pay3.findViewById(R.id.ll_pay_wechat));
        click(pay3.findViewById(R.id.tv_sure));
        // next(null) takes the activity that the WeChat path started, which has already finished
        // itself. settle() runs before the pay screen's started intents are read.
        Activity wx = next(null);
        assertTrue(wx.isFinishing());
        settle();
        assertTrue(started(pay3, PayResultActivity.class).getBooleanExtra("success", false));
        // Void matches no screen, so this call only empties the queue.
        started(pay3, Void.class); // the earlier pay screens heard the same answer
        // Tab 2 of the order list must now show MILK.
        Activity paid = start(MineOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class).putExtra("tab", 2));
        waitFor(() -> shows(paid, MILK)); // 待发货, no longer 待付款

        for (JsonObject o : orders(2)) o.addProperty("status", 2); // unpaid again, for Alipay
        // With this result status set, the Alipay path reports paid, as the asserts below check.
        PayTask.setTestResultStatus("9000");
        Activity pay2 = start(SeletePayWayActivity.class, again);
        click(pay2.findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(pay2).peekNextStartedActivity() != null);
        assertTrue(started(pay2, PayResultActivity.class).getBooleanExtra("success", false));
        assertEquals(3, orders(2).get(0).get("status").getAsInt());
    }

    // See payment result
    @Test
    public void seePaymentResult() {
        signIn("1");
        Activity detail = goodsDetail(4);
        click(detail.findViewById(R.id.tv_buy));
        chooseWay(detail, ShadowDialog.getLatestDialog(), R.id.tv_direct_mail);
        Activity ensure = next(detail);
        // Goods 4 is bought as a group order by direct mail and quoted at 213.
        waitFor(() -> "HK$213".equals(text(ensure, R.id.tv_pay_monet)));
        click(ensure.findViewById(R.id.tv_commit));
        Activity pay = next(ensure);
        click(pay.findViewById(R.id.ll_pay_balance));
        click(pay.findViewById(R.id.tv_sure));
        Activity result = next(pay);
        waitFor(() -> shows(result, "实付HK$213"));
        // The pay screen finishes once the result screen shows.
        assertTrue(shows(result, "支付成功") && pay.isFinishing());
        View look = result.findViewById(R.id.tv_look_order), home = result.findViewById(R.id.tv_go_home);
        RecyclerView list = result.findViewById(R.id.rv_list);
        // Scrolls the list by the height of its first child so the recommendations below the
        // poster get laid out.
        list.scrollBy(0, list.getChildAt(0).getHeight()); // the goods you may like are below the poster
        waitFor(() -> shows(result, "花王纸尿裤 M码"));
        // The paid order is a group order (is_bulk 1), and the look-order button opens the group
        // list.
        assertEquals(1, orders(2).get(0).get("is_bulk").getAsInt());
        click(look);
        assertTrue(started(result, MineGroupActivity.class) != null);
        click(home);
        // The go-home button asks MainActivity for tab 0.
        assertEquals(0, started(result, MainActivity.class).getIntExtra("tab", -1));
    }

    // Check yearly cross-border quota
    @Test
    public void lookQuota() {
        Activity ensure = ensureFromCart("1");
        click(ensure.findViewById(R.id.tv_look_quota));
        Activity web = next(ensure);
        assertTrue(web instanceof WebViewActivity);
        // The quota link opens the web screen with Constant.H5_QUOTA as its content.
        assertEquals(Constant.H5_QUOTA, web.getIntent().getStringExtra("content"));
        assertTrue(shows(web, "年度额度查询"));
    }

    // ---- helpers ----

    /** User 1 on the home screen's cart tab, its rows shown. */
    private MainActivity mainCart() {
        signIn("1");
        GlobalParam.setAgreePrivacy(true);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_cart));
        waitFor(() -> row(main, NUTS) != null && row(main, MILK) != null);
        return main;
    }

    private Activity openCart(String waitRow) {
        // Signs in user 1 only when nobody is signed in, so an earlier sign-in by the test is
        // kept.
        if (!GlobalParam.getUserLogin()) signIn("1");
        Activity cart = start(CartActivity.class);
        waitFor(() -> row(cart, waitRow) != null);
        return cart;
    }

    /** Cart of the user, 直邮 tab ("1") checks all and 结算: the confirm screen with its quote loaded. */
    private Activity ensureFromCart(String user) {
        signIn(user);
        Activity cart = start(CartActivity.class);
        // Waits until the cart screen shows its total bar, the user's cart table is not empty and
        // the goods of its first row are shown as a row.
        waitFor(() -> shows(cart, "合计") && !cart(Integer.parseInt(user)).isEmpty() && row(cart, name(cart(Integer.parseInt(user)).get(0))) != null);
        selectTab(cart, 1);
        click(cart.findViewById(R.id.iv_selete_all));
        click(cart.findViewById(R.id.tv_settlement));
        Activity ensure = next(cart);
        // The payable amount stays empty until the quote loads.
        waitFor(() -> !text(ensure, R.id.tv_pay_monet).isEmpty());
        return ensure;
    }

    private Activity payWay(String user) {
        Activity ensure = ensureFromCart(user);
        click(ensure.findViewById(R.id.tv_commit));
        Activity pay = next(ensure);
        // Submitting closes the confirm screen and opens the pay-way screen.
        assertTrue(pay instanceof SeletePayWayActivity && ensure.isFinishing());
        return pay;
    }

    private Activity goodsDetail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        Activity detail = start(GoodsDetailActivity.class, intent);
        // The goods name stays empty until the details load.
        waitFor(() -> text(detail, R.id.tv_goods_name).length() > 0);
        return detail;
    }

    /** Confirms the quantity dialog, picks the delivery way and returns the order the confirm screen gets. */
    private SubmitOrder chooseWay(Activity detail, Dialog spec, int way) {
        click(spec.findViewById(R.id.tv_sure));
        Dialog ways = ShadowDialog.getLatestDialog();
        click(ways.findViewById(way));
        click(ways.findViewById(R.id.tv_sure));
        // peek keeps the intent queued for a later next() or started().
        return shadowOf(detail).peekNextStartedActivity().getParcelableExtra("submitOrder");
    }

    /** The started screens are one queue for all activities: skip to the one asked for (null: none). */
    private static Intent started(Activity a, Class<?> cls) {
        // Removes intents up to and including the match. Non-matching intents are dropped, so the
        // order of started calls in a test matters.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static Intent requested(Activity a, Class<?> cls) {
        // Drains the for-result queue in the same way, but fails the test instead of returning
        // null when no intent matches.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent().getClassName().equals(cls.getName())) return r.intent;
        }
        throw new AssertionError("not started: " + cls);
    }

    private static CartGoodsFragment cartGoods(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Takes the cart fragment's first child fragment as the goods list.
            if (f instanceof CartFragment) return (CartGoodsFragment) f.getChildFragmentManager().getFragments().get(0);
        }
        throw new AssertionError("no cart");
    }

    private static void selectTab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(index).select();
        settle();
    }

    private static String total(Activity a) {
        return text(a, R.id.tv_total_price);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cart goods row showing that name, or null. */
    private static View row(Activity a, String name) {
        // Rows are shown ll_root views whose texts include the name, and the first match wins.
        // Rows inside hidden views, such as another tab, are never found.
        for (View v : views(a.getWindow().getDecorView(), R.id.ll_root)) {
            if (texts(v).contains(name)) return v;
        }
        return null;
    }

    /** The check box of a shop's row in the cart. */
    private static View merchantBox(Activity a, String merchant) {
        for (View v : views(a.getWindow().getDecorView(), R.id.tv_title)) {
            // The shop's check box is the iv_selete found under the parent of the matching title
            // view.
            if (merchant.equals(((TextView) v).getText().toString())) return ((View) v.getParent()).findViewById(R.id.iv_selete);
        }
        throw new AssertionError("no shop " + merchant);
    }

    private static List<View> views(View v, int id) {
        List<View> out = new ArrayList<>();
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) return out;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    private static List<JsonObject> rows(String table, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.store().getAsJsonArray(table)) {
            // Keeps the rows whose key, read as an int, equals the value.
            if (e.getAsJsonObject().get(key).getAsInt() == value) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> cart(int user) {
        return rows("cart", "user_id", user);
    }

    private static int cartNum(int goodsId) {
        // Looks only in user 1's cart, and returns -1 when no row holds that goods.
        for (JsonObject c : cart(1)) if (c.get("choose_product_id").getAsInt() == goodsId) return c.get("num").getAsInt();
        return -1;
    }

    private static void addCartRow(int user, int goodsId) {
        JsonObject row = new JsonObject();
        // For example, goods 3 gets cart_id 13 with quantity 1.
        row.addProperty("cart_id", 10 + goodsId);
        row.addProperty("user_id", user);
        row.addProperty("choose_product_id", goodsId);
        row.addProperty("num", 1);
        shop.store().getAsJsonArray("cart").add(row);
    }

    private static List<JsonObject> orders(int orderId) {
        return rows("orders", "order_id", orderId);
    }

    private static JsonObject goods(int id) {
        // Returns the first goods row with that id, and throws if there is none.
        return rows("goods", "choose_product_id", id).get(0);
    }

    private static String name(JsonObject cartRow) {
        // Returns the product name of the goods that a cart row points to.
        return goods(cartRow.get("choose_product_id").getAsInt()).get("product_name").getAsString();
    }

    private static JsonObject user(int id) {
        return rows("users", "user_id", id).get(0);
    }
}
