/*
 * Robolectric tests cover the home tab, search, the category tab, brand screens and the goods
 * filter drawer, mostly by tapping views found through their visible text. `all` flattens the view
 * tree, `view` finds a shown TextView by text prefix, and `row` climbs to the nearest clickable
 * ancestor, so tests do not depend on adapter positions. `main(tab)` starts MainActivity with
 * privacy agreed and switches tab, while `home()` and `category()` also wait for asynchronous
 * content. `category()` stores the activity in the `main` field, which later `next(main)` calls
 * read, so it must run first in those tests. Some tests edit the JSON store reached through `shop`
 * before opening a screen.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchResultActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.fragment.CategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, search, categories, brands, goods lists and the filter drawer. */
public class HomeSearchCategoryTest extends ScreenTestBase {
    /**
     * CREAM appears twice in several expected lists because two goods share that name.
     */
    private static final String CREAM = "雪花秀滋盈肌本润颜面霜", MILK = "爱他美婴儿配方奶粉 1段", LIPSTICK = "雪花秀丝绸唇膏 红色";

    // Browse home page
    @Test
    public void browseHomePage() {
        MainActivity m = home();
        // Passing `t` as the assertion message names the missing text on failure.
        for (String t : new String[]{"公告", "面霜", "奶粉", "领券中心", "美妆护肤", "母婴用品"}) assertTrue(t, shows(m, t));
        // `data` counts adapter items, not laid-out rows, so off-screen items count too.
        assertEquals(3, data(m.findViewById(R.id.tab_hot)).size());
        assertEquals(3, data(m.findViewById(R.id.rv_list)).size());
    }

    // Open a home banner / advert
    @Test
    public void openHomeBanner() {
        MainActivity m = home();
        ViewGroup pager = (ViewGroup) ((ViewGroup) m.findViewById(R.id.xbanner)).getChildAt(0);
        click(pager.getChildAt(0));
        Activity web = next(m);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(shows(web, "双十二大促"));
        // The second banner page opens goods id 1, read from the "id" extra.
        click(pager.getChildAt(1));
        Activity goods = next(m);
        assertTrue(goods instanceof GoodsDetailActivity);
        assertEquals(1, goods.getIntent().getIntExtra("id", 0));
    }

    // Read home announcement
    @Test
    public void readAnnouncement() {
        MainActivity m = home();
        click(m.findViewById(R.id.tv_notice));
        // The announcement dialog is expected to be showing right after the click, without a wait.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("全场满299包邮，港澳三日达"));
        click(d.findViewById(R.id.iv_close));
        assertFalse(d.isShowing());
    }

    // Use home shortcut grid
    @Test
    public void useShortcutGrid() {
        MainActivity m = home();
        View name = view(m.findViewById(R.id.scroll_recycler_view), "美妆护肤");
        // The label must have height and end inside its parent, meaning it is not clipped.
        assertTrue(name.getHeight() > 0 && name.getBottom() <= ((View) name.getParent()).getHeight());
        // Each tap looks the label up again, and `row` climbs from it to the clickable cell.
        click(row(view(m.findViewById(R.id.scroll_recycler_view), "美妆护肤")));
        Activity list = next(m);
        assertTrue(list instanceof GoodsListActivity);
        waitFor(() -> shows(list, CREAM));
        click(row(view(m.findViewById(R.id.scroll_recycler_view), "领券中心")));
        // The coupon-centre shortcut opens the login-way screen, since no one is signed in in this
        // test.
        assertTrue(next(m) instanceof SelectLoginWayActivity);
        click(row(view(m.findViewById(R.id.scroll_recycler_view), "商家")));
        // The merchant shortcut switches tabs inside MainActivity, so the shop name appears in `m`
        // itself.
        waitFor(() -> shows(m, "港货自营店"));
    }

    // Browse hot-sell zone (商品热卖专区)
    @Test
    public void browseHotSellZone() {
        MainActivity m = home();
        click(m.findViewById(R.id.iv_hot_sell));
        Activity zone = next(m);
        assertTrue(zone instanceof SelfLeftActivity);
        waitFor(() -> shows(zone, "商品热卖专区") && shows(zone, CREAM));
    }

    // Open search, see history / hot words / common categories
    @Test
    public void openSearch() {
        signIn("1");
        Activity s = search();
        List<String> recent = texts(s.findViewById(R.id.fl_recent)), hot = texts(s.findViewById(R.id.fl_hot));
        // User 1 has one history entry. `toString` compares both the order and the count of the
        // chips.
        assertEquals("[面霜]", recent.toString());
        assertEquals("[面霜, 奶粉, 坚果]", hot.toString());
        assertTrue(texts(s.findViewById(R.id.tl_common)).contains("母婴用品"));
        click(view(s.findViewById(R.id.tl_common), "母婴用品"));
        Activity list = next(s);
        assertTrue(list instanceof GoodsListActivity);
        waitFor(() -> shows(list, MILK));
        click(view(s.findViewById(R.id.fl_hot), "奶粉"));
        Activity result = next(s);
        waitFor(() -> shows(result, MILK));
        // A keyword of one space is refused with a toast, and no activity is started.
        enter(s.findViewById(R.id.et_search), " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(s).getNextStartedActivity() == null);
    }

    // Clear search history
    @Test
    public void clearSearchHistory() {
        signIn("1");
        Activity s = search();
        View clear = s.findViewById(R.id.iv_clear);
        assertTrue(clear.isShown());
        click(clear);
        waitFor(() -> !clear.isShown());
        assertEquals(0, ((ViewGroup) s.findViewById(R.id.fl_recent)).getChildCount());
        // Clearing must also empty "search_logs" in the store, not just the chips on screen.
        assertEquals(0, shop.store().getAsJsonArray("search_logs").size());
    }

    // See search results; sort / area / filter / grid-list toggle
    @Test
    public void searchResults() {
        signIn("2");
        Activity s = search();
        enter(s.findViewById(R.id.et_search), "雪花秀");
        Activity r = next(s);
        assertTrue(r instanceof SearchResultActivity);
        waitFor(() -> names(r).size() == 3);
        boolean logged = false;
        // `logged` ORs together every entry, so any entry for user 2 with keyword "雪花秀" makes it
        // true.
        for (JsonElement e : shop.store().getAsJsonArray("search_logs"))
            logged |= e.getAsJsonObject().get("user_id").getAsInt() == 2 && e.getAsJsonObject().get("name").getAsString().equals("雪花秀");
        assertTrue(logged);
        click(view(r.findViewById(R.id.filter_view), "价格"));
        // The first price tap sorts ascending: the lipstick comes first, and row 0 shows 199.
        waitFor(() -> names(r).equals(list(LIPSTICK, CREAM, CREAM)) && price(r, 0).contains("199"));
        click(view(r.findViewById(R.id.filter_view), "价格"));
        // A second tap reverses the order, so row 0 then shows 399.
        waitFor(() -> price(r, 0).contains("399"));
        click(r.findViewById(R.id.tv_water_supply));
        // Tapping `tv_water_supply` narrows the list to the two cream entries.
        waitFor(() -> names(r).equals(list(CREAM, CREAM)));
        click(r.findViewById(R.id.tv_right));
        RecyclerView rv = r.findViewById(R.id.rv_list);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        // The grid layout's item views have `tv_former_price` but no `tv_advance_price`, which
        // tells the two layouts apart.
        waitFor(() -> names(r).size() == 2 && r.findViewById(R.id.tv_former_price) != null && r.findViewById(R.id.tv_advance_price) == null);
        EditText et = r.findViewById(R.id.et_search);
        enter(et, "无此商品");
        waitFor(() -> shows(r, "暂无商品信息"));
        shownOnceWhenRecreated(r, LIPSTICK);
    }

    // Browse categories (incl. "recommend" page)
    @Test
    public void browseCategories() {
        View c = category();
        assertEquals(list("美妆护肤", "母婴用品", "食品保健"), texts(c.findViewById(R.id.rv_category)));
        assertTrue(texts(c).containsAll(list("雪花秀", "面霜", "口红")));
        assertEquals(1, data(c.findViewById(R.id.rv_shop)).size());
        click(view(c.findViewById(R.id.rv_category), "母婴用品"));
        waitFor(() -> texts(c.findViewById(R.id.rv_list)).containsAll(list("奶粉", "纸尿裤")));
        // The recommend page is hidden while another category is selected and shows again when the
        // first one is picked.
        assertFalse(c.findViewById(R.id.rv_recomment).isShown());
        click(view(c.findViewById(R.id.rv_category), "美妆护肤"));
        assertTrue(c.findViewById(R.id.rv_recomment).isShown());
    }

    // Branches: unread dot and message entry, recommend advert, category banner
    @Test
    public void categoryTopBarAdvertAndBanner() {
        signIn("1");
        View c = category();
        // The unread dot appears only after an asynchronous load for user 1.
        waitFor(() -> c.findViewById(R.id.dot_message).isShown());
        click(c.findViewById(R.id.iv_message));
        assertTrue(next(main) instanceof MessageActivity);
        click(c.findViewById(R.id.iv_advert));
        Activity web = next(main);
        // The advert's target URL is passed to the web view screen in the "content" extra.
        assertEquals("http://127.0.0.1/h5/beauty.html", web.getIntent().getStringExtra("content"));
        assertTrue(shows(web, "详情"));
        click(view(c.findViewById(R.id.rv_category), "母婴用品"));
        // The banner shows only after the 母婴用品 category loads.
        waitFor(() -> c.findViewById(R.id.xbanner).isShown());
        click(c.findViewById(R.id.xbanner));
        Activity list = next(main);
        assertEquals("母婴用品", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        waitFor(() -> names(list).equals(list(MILK, "花王纸尿裤 M码")));
    }

    // A recommend page without an advert (none for 美妆护肤): tapping its picture opens nothing
    @Test
    public void categoryRecommendWithoutAdvert() {
        // Removes the element at index 1 of "adverts". The recommend page then has no advert, so
        // tapping its picture must start nothing.
        shop.store().getAsJsonArray("adverts").remove(1);
        View c = category();
        click(c.findViewById(R.id.iv_advert));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Browse goods of a category
    @Test
    public void goodsOfCategory() {
        View c = category();
        click(view(c.findViewById(R.id.rv_category), "母婴用品"));
        // Waits until the subcategory exists before tapping it, because the list loads after the
        // category tap.
        waitFor(() -> view(c.findViewById(R.id.rv_list), "奶粉") != null);
        click(row(view(c.findViewById(R.id.rv_list), "奶粉")));
        Activity list = next(main);
        assertEquals("奶粉", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        waitFor(() -> names(list).equals(list(MILK)));
        click(list.findViewById(R.id.iv_search));
        assertTrue(next(list) instanceof SearchActivity);
        shownOnceWhenRecreated(list, MILK);
    }

    // Browse brand index A–Z, search brand
    @Test
    public void brandIndex() {
        // Ten copies of the first brand under initial "Y" lengthen the brand list, so it can
        // scroll "L" to the top.
        for (int i = 0; i < 10; i++) {
            JsonObject y = shop.store().getAsJsonArray("brands").get(0).getAsJsonObject().deepCopy();
            y.addProperty("brand_name", "样品" + i);
            y.addProperty("initials", "Y");
            shop.store().getAsJsonArray("brands").add(y);
        }
        View c = category();
        click(c.findViewById(R.id.tv_more_brand));
        Activity b = next(main);
        assertTrue(b instanceof BrandActivity);
        RecyclerView left = b.findViewById(R.id.ahsc_left);
        waitFor(() -> texts(left).containsAll(list("L", "良品铺子", "X", "雪花秀")));
        // Section headers are rows too, so before any scroll the first text is the "A" header.
        assertEquals("A", texts(left).get(0));
        // the A-Z strip: the letter shows whole in its cell, a tap scrolls its section to the top
        View letter = view(b.findViewById(R.id.ahsc_right), "L"), cell = (View) letter.getParent();
        assertTrue(letter.getHeight() > 0 && letter.getBottom() <= cell.getHeight());
        // A single ACTION_DOWN at the centre of the "L" cell is enough to make the list scroll.
        b.findViewById(R.id.ahsc_right).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f, 0));
        waitFor(() -> texts(left).get(0).equals("L"));
        enter(b.findViewById(R.id.et_search), "良品");
        // Searching "良品" filters the list until 雪花秀 is gone, while 良品铺子 stays.
        waitFor(() -> !texts(left).contains("雪花秀"));
        assertTrue(texts(left).contains("良品铺子"));
        // Matching only `ihsc_name` views picks the brand row rather than any other text that
        // starts the same.
        click(row(view(left, R.id.ihsc_name, "良品铺子")));
        Activity d = next(b);
        assertTrue(d instanceof BrandDetailActivity);
        waitFor(() -> shows(d, "高端零食品牌"));
    }

    // View a brand and its goods
    @Test
    public void viewBrandAndItsGoods() {
        Activity d = brandDetail();
        assertTrue(shows(d, "韩国高端护肤品牌"));
        assertEquals(list(CREAM, CREAM, LIPSTICK), names(d));
    }

    // With a second page: a failed load-more is offered again, and a collect in goods detail reloads without doubled rows
    @Test
    public void brandDetail_secondPage() {
        signIn("1");
        JsonArray goods = shop.store().getAsJsonArray("goods");
        // Adds ten copies of goods 1 with new ids 101 to 110 and distinct names, so the brand has
        // 13 goods: a first page of 10 and a second page of 3.
        for (int i = 1; i <= 10; i++) {
            JsonObject g = goods.get(1).getAsJsonObject().deepCopy();
            g.addProperty("choose_product_id", 100 + i);
            g.addProperty("product_name", "雪花秀试用装" + i);
            goods.add(g);
        }
        View c = category();
        JsonObject last = goods.get(goods.size() - 1).getAsJsonObject();
        // A non-numeric "vip_price" on the last added goods is expected to make the second page
        // fail to load.
        last.addProperty("vip_price", "无");
        click(row(view(c.findViewById(R.id.rv_recomment), "雪花秀")));
        Activity d = next(main);
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        waitFor(() -> data(rv).size() == 10);
        // Scrolling far past the end triggers load-more for the second page.
        rv.scrollBy(0, 100000);
        waitFor(() -> view(rv, "加载失败，点击重试") != null);
        // With the price numeric again, retrying must load all 13 goods.
        last.addProperty("vip_price", 229.0);
        click(view(rv, "加载失败，点击重试"));
        waitFor(() -> data(rv).size() == 13);
        click(row(view(rv, "雪花秀")));
        Activity detail = next(d);
        waitFor(() -> shows(detail, "雪花秀"));
        click(detail.findViewById(R.id.tv_collect));
        settle();
        // Collecting in goods detail reloads the brand list. The size and distinct-id checks make
        // sure rows were replaced, not appended twice.
        assertEquals(13, data(rv).size());
        assertEquals(13, data(rv).stream().map(g -> ((com.cyrirex.hkfight.bean.HomeGoods) g).choose_product_id).distinct().count());
    }

    // Filter goods (sort + category drawer)
    @Test
    public void filterDrawer() {
        Activity d = brandDetail();
        click(view(d.findViewById(R.id.filter_view), "筛选"));
        Dialog drawer = ShadowDialog.getLatestDialog();
        // The drawer dialog may appear after the tap, so it is polled until showing.
        waitFor(() -> drawer != null && drawer.isShowing());
        View root = drawer.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(list("美妆护肤", "面霜", "口红")));
        click(view(root, "口红"));
        click(drawer.findViewById(R.id.tv_sure));
        assertFalse(drawer.isShowing());
        // Choosing "口红" and confirming leaves only the lipstick in the list.
        waitFor(() -> names(d).equals(list(LIPSTICK)));
        click(view(d.findViewById(R.id.filter_view), "筛选"));
        Dialog again = ShadowDialog.getLatestDialog();
        // Reset clears the choice, so confirming brings back all three goods.
        click(again.findViewById(R.id.tv_reset));
        click(again.findViewById(R.id.tv_sure));
        waitFor(() -> names(d).size() == 3);
    }

    private MainActivity home() {
        MainActivity m = main(0);
        // A Glide tag on the hot-sell image is taken as the image having loaded.
        waitFor(() -> shows(m, "公告") && m.findViewById(R.id.iv_hot_sell).getTag(R.id.glide_tag) != null);
        return m;
    }

    private MainActivity main(int tab) {
        GlobalParam.setAgreePrivacy(true);
        MainActivity m = start(MainActivity.class);
        // Tab index order is home, category, merchant, cart, mine. Index 0 needs no click.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_category, R.id.tv_tab_merchant, R.id.tv_tab_cart, R.id.tv_tab_mine};
        if (tab > 0) click(m.findViewById(tabs[tab]));
        return m;
    }

    /**
     * Set only by `category()`. Tests that use it must call `category()` or `brandDetail()` first.
     */
    private MainActivity main;

    /** The category tab's view, its recommend page loaded. */
    private View category() {
        main = main(1);
        View c = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get().getView();
        // Waits for three categories and the "雪花秀" hot-brand entry on the recommend page.
        waitFor(() -> texts(c.findViewById(R.id.rv_category)).size() == 3 && view(c.findViewById(R.id.rv_recomment), "雪花秀") != null);
        return c;
    }

    private static List<?> data(View recycler) {
        // Fails with a ClassCastException unless the adapter is a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) recycler).getAdapter()).getData();
    }

    private Activity search() {
        MainActivity m = home();
        click(m.findViewById(R.id.ll_search));
        Activity s = next(m);
        assertTrue(s instanceof SearchActivity);
        // Returns only once the hot-word chips exist, which callers treat as the search page
        // having loaded.
        waitFor(() -> ((ViewGroup) s.findViewById(R.id.fl_hot)).getChildCount() > 0);
        return s;
    }

    /** Category tab, recommend page of 美妆护肤, hot brand 雪花秀. */
    private Activity brandDetail() {
        View c = category();
        click(row(view(c.findViewById(R.id.rv_recomment), "雪花秀")));
        Activity d = next(main);
        assertTrue(d instanceof BrandDetailActivity);
        // The brand page counts as loaded once three goods names are shown.
        waitFor(() -> names(d).size() == 3);
        return d;
    }

    private static void enter(EditText et, String text) {
        et.setText(text);
        // Only an ACTION_DOWN Enter key event is dispatched, and `settle()` then lets the request
        // finish.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Goods names shown in the activity's goods list, in order. */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        // List screens use either `rv_list` or `recyclerView`, and `rv_list` is preferred when
        // both exist.
        View rv = a.findViewById(R.id.rv_list) != null ? a.findViewById(R.id.rv_list) : a.findViewById(R.id.recyclerView);
        for (View v : all(rv)) {
            // Only shown `tv_name` views count. Names are trimmed, so surrounding spaces do not
            // break comparisons.
            if (v.getId() == R.id.tv_name && v.isShown()) out.add(((TextView) v).getText().toString().trim());
        }
        return out;
    }

    /**
     * Collects shown `tv_price` texts in tree order across the whole window and returns the one at
     * index `row`. If fewer exist, it returns "".
     */
    private static String price(Activity a, int row) {
        List<String> out = new ArrayList<>();
        for (View v : all(a.getWindow().getDecorView())) {
            if (v.getId() == R.id.tv_price && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out.size() > row ? out.get(row) : "";
    }

    /** First shown TextView under root whose text is exactly this. */
    private static View view(View root, String text) {
        return view(root, 0, text);
    }

    private static View view(View root, int id, String text) {
        // An `id` of 0 matches any view id. The text is trimmed and compared by prefix, so "L"
        // also matches any text starting with L.
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && (id == 0 || v.getId() == id) && ((TextView) v).getText().toString().trim().startsWith(text)) return v;
        }
        return null;
    }

    /** The view itself or the nearest parent that reacts to a click. */
    private static View row(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // Collects views depth-first with each parent before its children, which gives the order
        // that `names` and `price` rely on.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static List<String> list(String... s) {
        List<String> out = new ArrayList<>();
        // Returns a List, so it can be compared with `equals` against the lists from `names` and
        // `texts`.
        for (String x : s) out.add(x);
        return out;
    }
}
