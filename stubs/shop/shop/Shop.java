// Stand-in for the shop server (the app's backend), used by tests and the start class.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Stand-in for the shop server: answers one request (path + parameters) from the store. */
class Shop {
    private final JsonObject store;
    private final Map<String, String> params;
    private int total;

    Shop(JsonObject store, Map<String, String> params) {
        this.store = store;
        this.params = params;
    }

    JsonObject handle(String path) {
        JsonObject u = one("users", "user_id", p("user_id"));
        switch (path) {
            // start and main tabs
            case "api/app_open_screen/getInfo": return ok(store.get("ad"));
            case "api/app_version/getInfo": {
                JsonObject v = store.getAsJsonObject("version").deepCopy();
                v.addProperty("news", p("version_no").isEmpty() || p("version_no").equals(str(v, "version_no")) ? 1 : 2);
                return ok(v);
            }
            case "api/app_home_page/popup": return ok(u != null && in(u, "new_user") == 1 && !got(u) ? 1 : 0);
            case "api/app_info/getNoRead": {
                long n = all("messages").stream().filter(m -> mine(m, u) && !read(m, u) && (pi("info_type", 0) == 0 || in(m, "info_type") == pi("info_type", 0))).count();
                return ok(n);
            }
            case "api/app_home_page/getInfo": {
                JsonObject h = store.getAsJsonObject("icons").deepCopy();
                h.add("searchList", store.get("hot_search"));
                h.add("bannerList", arr(where("banners", "position", 1)));
                h.add("notice", store.get("notice"));
                h.addProperty("new_user", u == null ? 1 : in(u, "new_user"));
                h.add("advert", one("adverts", "type_id", 0));
                h.addProperty("gift_icon", str(store.getAsJsonObject("gift"), "gift_icon"));
                h.add("typeList", store.get("shortcuts"));
                h.add("zoneList", store.get("zones"));
                JsonArray tp = new JsonArray();
                for (JsonObject t : where("types", "parent_id", 0)) {
                    JsonObject c = t.deepCopy();
                    c.add("chooseProductViewList", arr(goodsList(goods(g -> in(g, "type_id") == in(t, "type_id")), u)));
                    tp.add(c);
                }
                h.add("typeProductList", tp);
                return ok(h);
            }
            case "api/app_type/getList": return ok(arr(where("types", "parent_id", 0)));
            case "api/app_type/getChildList": {
                int t = pi("type_id", 0);
                JsonObject type = one("types", "type_id", t);
                JsonObject r = o("type_pic", type == null ? "" : str(type, "type_pic"), "advert", one("adverts", "type_id", t));
                r.add("typeList", arr(where("types", "parent_id", t)));
                r.add("brandList", arr(where("brands", "type_id", t)));
                List<JsonObject> gs = goods(g -> in(g, "type_id") == t);
                r.add("merchantList", arr(merchants(all("merchants").stream().filter(m -> gs.stream().anyMatch(g -> in(g, "merchant_id") == in(m, "merchant_id"))).collect(Collectors.toList()))));
                r.add("chooseProductViewList", arr(goodsList(gs, u)));
                return ok(r);
            }
            case "api/app_merchant/getList": return list(merchants(all("merchants").stream().filter(m -> has(m, "merchant_name", p("keyword"))).collect(Collectors.toList())));
            case "api/app_choose_product/getLoveList": {
                List<JsonObject> gs = goods(g -> true);
                gs.sort(Comparator.comparingDouble(g -> -num(g, "sales")));
                return list(goodsList(gs, u));
            }
            case "api/app_user/myInfo": {
                if (u == null) return fail("请先登录");
                JsonObject r = store.getAsJsonObject("icons").deepCopy();
                r.addProperty("gift_icon", str(store.getAsJsonObject("gift"), "gift_icon"));
                r.addProperty("new_user", in(u, "new_user"));
                r.addProperty("integral", num(u, "score"));
                r.addProperty("balance", num(u, "balance"));
                r.addProperty("myCouponsNum", where("my_coupons", "user_id", id(u)).stream().filter(c -> in(c, "status") == 0).count());
                r.addProperty("collectionsNum", where("collections", "user_id", id(u)).size());
                r.add("apiUser", user(u));
                List<JsonObject> os = where("orders", "user_id", id(u));
                r.addProperty("noPayNum", os.stream().filter(x -> in(x, "status") == 2).count());
                r.addProperty("noDeliveryNum", os.stream().filter(x -> in(x, "status") == 3 || in(x, "status") == 4).count());
                r.addProperty("noTakeNum", os.stream().filter(x -> in(x, "status") == 5).count());
                r.addProperty("completeNum", os.stream().filter(x -> in(x, "status") == 6).count());
                r.addProperty("refundNum", os.stream().filter(x -> in(x, "status") == 8).count());
                return ok(r);
            }
            case "api/app_text/getInfo": return ok(one("texts", "text_type", p("text_type")));
            case "api/app_pic/getInfo": return ok(one("pics", "key", p("key")));
            // account
            case "api/app_user/getCode": {
                if (p("phone").isEmpty()) return fail("请输入手机号");
                String code = String.format("%06d", new Random().nextInt(1000000));
                ShopServer.putCode(p("phone"), code);
                return ok("验证码已发送");
            }
            case "api/app_user/register": {
                if (!codeOk()) return fail("验证码错误");
                if (one("users", "phone", p("phone")) != null) return fail("该手机号已注册");
                JsonObject parent = one("users", "my_code", p("my_code"));
                JsonObject n = newUser(p("phone"), parent == null ? 0 : id(parent));
                n.addProperty("password", p("password"));
                return ok(user(n));
            }
            case "api/app_user/login": {
                JsonObject x = one("users", "phone", p("phone"));
                if (x == null || !str(x, "password").equals(p("password"))) return fail("账号或密码错误");
                return login(x);
            }
            case "api/app_user/codeLogin": {
                if (!codeOk()) return fail("验证码错误");
                JsonObject x = one("users", "phone", p("phone"));
                return login(x != null ? x : newUser(p("phone"), 0));
            }
            case "api/app_user/forgot": {
                if (!codeOk()) return fail("验证码错误");
                JsonObject x = u != null ? u : one("users", "phone", p("phone"));
                if (x == null) return fail("该手机号未注册");
                if (u != null) x.addProperty("phone", p("phone"));
                if (!p("password").isEmpty()) x.addProperty("password", p("password"));
                return ok("修改成功");
            }
            case "api/app_user/modifyPwd": {
                if (u == null) return fail("请先登录");
                String old = p("old_password", "oldpassword");
                if (!old.isEmpty() && !old.equals(str(u, "password"))) return fail("原密码错误");
                if (!params.containsKey("code") || codeOk(str(u, "phone"))) {
                    u.addProperty("password", p("password", "new_password"));
                    return ok("修改成功");
                }
                return fail("验证码错误");
            }
            case "api/app_user/wxLogin": {
                String openid = p("openid", "code");
                JsonObject x = one("users", "wx_openid", openid);
                if (x != null) return login(x);
                return ok(o("user_id", 0, "openid", openid, "phone", ""));
            }
            case "api/app_user/validCode": {
                if (!codeOk()) return fail("验证码错误");
                JsonObject x = one("users", "phone", p("phone"));
                if (x == null) x = newUser(p("phone"), 0);
                x.addProperty("wx_openid", p("openid", "code_wx"));
                if (!p("nickname").isEmpty()) x.addProperty("nickname", p("nickname"));
                if (!p("logo").isEmpty()) x.addProperty("logo", p("logo"));
                return login(x);
            }
            case "api/app_user/getInfo": return u == null ? fail("请先登录") : ok(user(u));
            case "api/app_user/updateInfo": {
                if (u == null) return fail("请先登录");
                for (String k : new String[]{"logo", "nickname", "sex", "truename"}) if (params.containsKey(k)) u.addProperty(k, p(k));
                return ok(user(u));
            }
            case "api/app_user/real": {
                if (u == null) return fail("请先登录");
                u.addProperty("truename", p("truename"));
                u.addProperty("card_num", p("card_num", "id_card"));
                u.addProperty("approve", 1);
                return ok("认证成功");
            }
            case "api/app_upload/upload": return ok("/upload/" + (p("PIC").isEmpty() ? System.nanoTime() + ".png" : p("PIC")));
            case "api/app_user/memberSpecial": {
                if (u == null) return fail("请先登录");
                JsonObject r = o("logo", str(u, "logo"), "nickname", str(u, "nickname"), "level", in(u, "level"), "member", in(u, "member"), "stoptime", str(u, "member_stoptime"), "spare", spare(u));
                r.add("memberList", store.get("members"));
                r.add("petCardList", arr(petCards()));
                r.add("integralMemberList", store.get("integral_members"));
                r.add("equitiesList", store.get("equities"));
                return ok(r);
            }
            // goods
            case "api/app_choose_product/getInfo": {
                JsonObject g = one("goods", "choose_product_id", p("choose_product_id"));
                if (g == null) return fail("商品不存在");
                JsonObject d = goodsView(g, u);
                List<JsonObject> ev = where("evaluations", "product_id", in(g, "product_id"));
                d.addProperty("evaluation_num", ev.size());
                d.add("evaluationList", arr(ev.subList(0, Math.min(2, ev.size()))));
                JsonObject c = all("coupons").stream().filter(x -> in(x, "merchant_id") == in(g, "merchant_id") || in(x, "merchant_id") == 0).findFirst().orElse(null);
                d.add("coupons", c == null ? JsonNull.INSTANCE : coupon(c, u));
                d.addProperty("timestamp", System.currentTimeMillis() / 1000 + 86400);
                d.addProperty("beginstamp", System.currentTimeMillis() / 1000 - 3600);
                d.add("chooseProductViewList", arr(goodsList(goods(x -> in(x, "product_id") == in(g, "product_id")), u)));
                return ok(d);
            }
            case "api/app_choose_product/getList": {
                if (u != null && !p("keyword").isEmpty()) {
                    arr("search_logs").add(o("user_id", id(u), "name", p("keyword")));
                }
                return list(goodsList(sort(goods(this::filterGoods)), u));
            }
            case "api/app_choose_product/getFilterList": {
                int t = pi("type_id", pi("parent_id", 0)), b = pi("brand_id", 0);
                List<JsonObject> gs = goods(g -> b == 0 || in(g, "brand_id") == b);
                List<JsonObject> ts = t == 0 ? where("types", "parent_id", 0) : where("types", "type_id", t);
                JsonArray r = new JsonArray();
                for (JsonObject x : ts) {
                    JsonObject f = x.deepCopy();
                    f.add("typeList", arr(where("types", "parent_id", in(x, "type_id")).stream().filter(c -> gs.stream().anyMatch(g -> in(g, "type_child_id") == in(c, "type_id"))).collect(Collectors.toList())));
                    if (f.getAsJsonArray("typeList").size() > 0) r.add(f);
                }
                return ok(r);
            }
            case "api/app_search/getList": {
                List<String> mineLog = new ArrayList<>();
                for (JsonObject x : where("search_logs", "user_id", pi("user_id", -1))) if (!mineLog.contains(str(x, "name"))) mineLog.add(0, str(x, "name"));
                JsonArray d = new JsonArray();
                for (String n : mineLog) d.add(o("name", n));
                JsonArray common = new JsonArray();
                for (JsonObject t : where("types", "parent_id", 0)) common.add(t);
                return o("code", 1, "msg", "成功", "data", d, "data1", store.get("hot_search"), "data2", common);
            }
            case "api/app_search/remove": {
                removeIf("search_logs", x -> in(x, "user_id") == pi("user_id", -1));
                return ok("删除成功");
            }
            case "api/app_evaluation/getList": {
                JsonObject g = one("goods", "choose_product_id", p("choose_product_id"));
                List<JsonObject> ev = all("evaluations").stream().filter(e -> g == null ? in(e, "product_id") == pi("product_id", 0)
                        : in(e, "product_id") == in(g, "product_id")).collect(Collectors.toList());
                JsonObject r = list(ev);
                r.addProperty("total", ev.size());
                return r;
            }
            case "api/app_evaluation/getInfo": return ok(one("evaluations", "evaluation_id", p("evaluation_id")));
            case "api/app_brand/getList": {
                List<JsonObject> bs = all("brands").stream().filter(b -> has(b, "brand_name", p("keyword"))).sorted(Comparator.comparing(b -> str(b, "initials"))).collect(Collectors.toList());
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject b : bs) {
                    if (groups.isEmpty() || !str(groups.get(groups.size() - 1), "letter").equals(str(b, "initials"))) groups.add(o("letter", str(b, "initials"), "brandList", new JsonArray()));
                    groups.get(groups.size() - 1).getAsJsonArray("brandList").add(b);
                }
                return list(groups);
            }
            case "api/app_brand/getInfo": {
                JsonObject b = one("brands", "brand_id", p("brand_id"));
                if (b == null) return fail("品牌不存在");
                JsonObject r = b.deepCopy();
                r.add("chooseProductViewList", arr(goodsList(page(sort(goods(g -> in(g, "brand_id") == in(b, "brand_id") && childOk(g)))), u)));
                return ok(r);
            }
            case "api/app_zone/getList": {
                JsonObject z = one("zones", "zone_id", p("zone_id"));
                if (z == null) return fail("专区不存在");
                JsonObject r = z.deepCopy();
                List<JsonObject> gs = goods(g -> in(z, "hot") == 1 ? in(g, "is_hot") == 1 : in(g, "zone_id") == in(z, "zone_id"));
                r.add("bannerList", arr(where("banners", "zone_id", in(z, "zone_id"))));
                JsonArray ts = new JsonArray();
                for (JsonObject t : where("types", "parent_id", 0)) {
                    List<JsonObject> tg = gs.stream().filter(g -> in(g, "type_id") == in(t, "type_id")).collect(Collectors.toList());
                    JsonObject c = t.deepCopy();
                    c.add("chooseProductViewList", arr(goodsList(tg, u)));
                    if (!tg.isEmpty()) ts.add(c);
                }
                r.add("typeList", ts);
                r.add("chooseProductViewList", arr(goodsList(page(sort(gs.stream().filter(this::childOk).collect(Collectors.toList()))), u)));
                return ok(r);
            }
            case "api/app_seckill/getSeckillList": return list(goodsList(goods(g -> in(g, "genre") == 2), u));
            case "api/app_bulk/getBulkList": return list(goodsList(goods(g -> in(g, "genre") == 1), u));
            // merchants
            case "api/app_merchant/getInfo": {
                JsonObject m = one("merchants", "merchant_id", p("merchant_id"));
                if (m == null) return fail("店铺不存在");
                JsonObject r = merchant(m);
                r.addProperty("collections", collected(u, 2, id(m, "merchant_id")));
                r.add("couponsList", arr(where("coupons", "merchant_id", id(m, "merchant_id")).stream().map(c -> coupon(c, u)).collect(Collectors.toList())));
                r.add("chooseProductViewList", arr(goodsList(page(sort(goods(g -> in(g, "merchant_id") == id(m, "merchant_id") && childOk(g)))), u)));
                return ok(r);
            }
            case "api/app_merchant/getTypeList": return ok(arr(where("merchant_types", "merchant_id", p("merchant_id"))));
            case "api/app_merchant/getProductList":
                return list(goodsList(goods(g -> in(g, "merchant_id") == pi("merchant_id", 0) && (pi("type_id", 0) == 0 || in(g, "merchant_type_id") == pi("type_id", 0))), u));
            case "api/app_merchant/search":
                return list(goodsList(goods(g -> in(g, "merchant_id") == pi("merchant_id", 0) && has(g, "product_name", p("keyword"))), u));
            case "api/app_tenants/add": {
                JsonObject t = o("tenants_id", next("tenants", "tenants_id"), "createtime", now());
                for (String k : new String[]{"user_id", "brand_name", "company_name", "merchant_name", "tel", "truename", "url", "wechat", "whatsapp"}) t.addProperty(k, p(k));
                arr("tenants").add(t);
                return ok("提交成功");
            }
            case "api/app_coupons/getList":
                return list(all("coupons").stream().filter(c -> !params.containsKey("category") || (in(c, "merchant_id") > 0) == p("category").equals("1")).map(c -> coupon(c, u)).collect(Collectors.toList()));
            case "api/app_coupons/getMerchantCoupons": {
                JsonObject g = one("goods", "choose_product_id", p("choose_product_id"));
                int m = g != null ? in(g, "merchant_id") : pi("merchant_id", 0);
                return list(all("coupons").stream().filter(c -> in(c, "merchant_id") == 0 || in(c, "merchant_id") == m).map(c -> coupon(c, u)).collect(Collectors.toList()));
            }
            case "api/app_home_page/getPackage": {
                JsonObject gft = store.getAsJsonObject("gift");
                JsonObject r = o("pic", str(gft, "pic"), "num", in(gft, "num"), "haven", u != null && got(u) ? 2 : 1);
                JsonArray cs = new JsonArray();
                for (JsonElement e : gft.getAsJsonArray("coupons_ids")) cs.add(coupon(one("coupons", "coupons_id", e.getAsInt()), u));
                r.add("couponsList", cs);
                return ok(r);
            }
            case "api/app_refund_type/getList": return ok(o("refundTypeList", store.get("refund_types")));
            case "api/app_integral_product/getList": {
                List<JsonObject> ls = all("integral_products");
                String[] key = {"", "sales", "sales", "integral", "integral"};
                int so = pi("sort", 0);
                if (so >= 1 && so <= 4) ls.sort(Comparator.comparingDouble(x -> (so % 2 == 0 ? 1 : -1) * num(x, key[so])));
                return list(ls);
            }
            case "api/app_integral_product/getInfo": return ok(one("integral_products", "integral_product_id", p("integral_product_id")));
            case "api/app_pet_card/getList": return list(petCards());
            case "api/pay/notify": return notifyPaid();
        }
        if (u == null && path.equals("api/app_cart/getCount") && pi("user_id", 0) == 0) return ok(0);
        if (u == null) return fail("请先登录");
        return userCall(path, u);
    }

    private JsonObject userCall(String path, JsonObject u) {
        int uid = id(u);
        switch (path) {
            // cart
            case "api/app_cart/add": {
                JsonObject g = one("goods", "choose_product_id", p("choose_product_id"));
                if (g == null) return fail("商品不存在");
                int n = Math.max(1, pi("num", 1));
                JsonObject c = all("cart").stream().filter(x -> in(x, "user_id") == uid && in(x, "choose_product_id") == id(g, "choose_product_id")).findFirst().orElse(null);
                if ((c == null ? 0 : in(c, "num")) + n > in(g, "stock")) return fail("库存不足");
                if (c == null) arr("cart").add(o("cart_id", next("cart", "cart_id"), "user_id", uid, "choose_product_id", id(g, "choose_product_id"), "num", n));
                else c.addProperty("num", in(c, "num") + n);
                return ok("加入购物车成功");
            }
            case "api/app_cart/getCount": return ok(where("cart", "user_id", uid).stream().mapToInt(c -> in(c, "num")).sum());
            case "api/app_cart/getList": {
                JsonArray r = new JsonArray();
                for (JsonObject m : all("merchants")) {
                    JsonArray items = new JsonArray();
                    for (JsonObject c : where("cart", "user_id", uid)) {
                        JsonObject g = one("goods", "choose_product_id", in(c, "choose_product_id"));
                        if (g == null || in(g, "merchant_id") != id(m, "merchant_id")) continue;
                        items.add(o("cart_id", id(c, "cart_id"), "choose_product_id", id(g, "choose_product_id"), "logo", str(g, "logo"), "product_name", str(g, "product_name"),
                                "norm", str(g, "norm"), "num", in(c, "num"), "price", price(g, u), "is_since", in(g, "is_since"), "stock", in(g, "stock")));
                    }
                    if (items.size() > 0) r.add(o("merchant_id", id(m, "merchant_id"), "merchant_name", str(m, "merchant_name"), "cartList", items));
                }
                return ok(r);
            }
            case "api/app_cart/modify": {
                JsonObject c = mineOne("cart", "cart_id", uid);
                if (c == null) return fail("购物车商品不存在");
                JsonObject g = one("goods", "choose_product_id", in(c, "choose_product_id"));
                if (pi("num", 1) > in(g, "stock")) return fail("库存不足");
                c.addProperty("num", Math.max(1, pi("num", 1)));
                return ok("修改成功");
            }
            case "api/app_cart/remove": {
                List<String> ids = Arrays.asList(p("cart_id", "carts").split(","));
                removeIf("cart", c -> in(c, "user_id") == uid && ids.contains(str(c, "cart_id")));
                return ok("删除成功");
            }
            // orders
            case "api/app_order/settle": {
                JsonObject r = settle(u);
                return r.has("error") ? fail(str(r, "error")) : ok(r);
            }
            case "api/app_order/testSubmit": return submit(u);
            case "api/app_order/pay": {
                List<JsonObject> os = unpaid(uid);
                if (os.isEmpty()) return fail("订单不存在或已支付");
                double sum = os.stream().mapToDouble(x -> num(x, "pay_fee")).sum();
                String way = p("payway", "pay_way");
                if (!way.equals("5")) return payArgs(u, way, "order", os.stream().map(x -> str(x, "child_order_id")).collect(Collectors.joining(",")), sum);
                if (num(u, "balance") < sum - 1e-9) return fail("余额不足");
                u.addProperty("balance", round(num(u, "balance") - sum));
                arr("balance_logs").add(o("balance_id", next("balance_logs", "balance_id"), "user_id", uid, "category", 2, "balance_type", 1, "title", "购物消费",
                        "desc", "订单支付", "balance_money", sum, "createtime", now()));
                paid(u, os, 5);
                return ok("支付成功");
            }
            case "api/app_order/paySuccess": {
                List<JsonObject> os = where("orders", "order_id", p("order_id"));
                double sum = os.stream().mapToDouble(x -> num(x, "pay_fee")).sum();
                return o("code", 1, "msg", "成功", "pay_money", round(sum), "qrcode", "/img/qrcode_" + str(u, "my_code") + ".png");
            }
            case "api/app_child_order/getList": {
                int[] st = statuses(pi("category", 0));
                String k = p("keyword");
                return list(where("orders", "user_id", uid).stream().filter(x -> st.length == 0 || Arrays.stream(st).anyMatch(v -> v == in(x, "status")))
                        .filter(x -> k.isEmpty() || str(x, "child_order_no").contains(k) || x.get("orderDetailList").toString().contains(k))
                        .sorted(Comparator.comparingInt(x -> -in(x, "child_order_id"))).map(this::orderView).collect(Collectors.toList()));
            }
            case "api/app_child_order/getChildOrderTitle": return list(children(uid).stream().map(this::orderView).collect(Collectors.toList()));
            case "api/app_bulk_detail/getList":
                return list(where("orders", "user_id", uid).stream().filter(x -> in(x, "is_bulk") == 1 && (pi("category", 0) == 0 || in(x, "bulk_status") == pi("category", 0))).map(x -> {
                    JsonObject v = groupView(x);
                    v.addProperty("status", in(x, "bulk_status"));
                    return v;
                }).collect(Collectors.toList()));
            case "api/app_child_order/getInfo": {
                JsonObject x = order(uid);
                if (x == null) return fail("订单不存在");
                JsonObject r = in(x, "is_bulk") == 1 ? groupView(x) : orderView(x);
                r.addProperty("nowtime", now());
                return ok(r);
            }
            case "api/app_child_order/cancel": {
                List<JsonObject> os = children(uid);
                if (os.isEmpty() || os.stream().anyMatch(x -> in(x, "status") != 2)) return fail("订单状态已变化");
                os.forEach(x -> { x.addProperty("status", 1); x.addProperty("canceltime", now()); });
                return ok("取消成功");
            }
            case "api/app_child_order/confirm": return orderStep(uid, 5, 6, "confirmtime", "确认收货成功");
            case "api/app_child_order/remove": {
                List<JsonObject> os = children(uid);
                if (os.isEmpty()) return fail("订单不存在");
                if (os.stream().anyMatch(x -> in(x, "status") != 1 && in(x, "status") != 7 && in(x, "status") != 9)) return fail("该订单不可删除");
                removeIf("orders", os::contains);
                return ok("删除成功");
            }
            case "api/app_refund/refund": {
                JsonObject x = order(uid);
                if (x == null) return fail("订单不存在");
                if (in(x, "status") < 3 || in(x, "status") > 7) return fail("该订单不可退款");
                int rid = next("refunds", "refund_id");
                arr("refunds").add(o("refund_id", rid, "user_id", uid, "child_order_id", id(x, "child_order_id"), "status", 1, "reason", p("reason", "refund_type"),
                        "content", p("content"), "pics", p("pics"), "check_info", "", "audit_time", "", "createtime", now(), "old_status", in(x, "status")));
                x.addProperty("status", 8);
                x.addProperty("refund_id", rid);
                return ok("申请成功");
            }
            case "api/app_refund/getList":
                return list(where("refunds", "user_id", uid).stream().map(r -> {
                    JsonObject v = orderView(one("orders", "child_order_id", in(r, "child_order_id")));
                    v.addProperty("refund_id", id(r, "refund_id"));
                    v.addProperty("status", in(r, "status"));
                    return v;
                }).collect(Collectors.toList()));
            case "api/app_refund/getInfo": {
                JsonObject r = mineOne("refunds", "refund_id", uid);
                if (r == null) return fail("退款不存在");
                JsonObject v = r.deepCopy();
                v.add("childOrder", orderView(one("orders", "child_order_id", in(r, "child_order_id"))));
                return ok(v);
            }
            case "api/app_evaluation/getEvaluationProductList": {
                JsonObject x = order(uid);
                return x == null ? fail("订单不存在") : ok(x.getAsJsonArray("orderDetailList"));
            }
            case "api/app_evaluation/add": {
                JsonObject x = order(uid);
                if (x == null || in(x, "status") != 6) return fail("该订单不可评价");
                for (JsonElement e : x.getAsJsonArray("orderDetailList")) {
                    JsonObject d = e.getAsJsonObject();
                    if (in(d, "evaluated") == 1 || !p("choose_product_id").isEmpty() && in(d, "choose_product_id") != pi("choose_product_id", 0)) continue;
                    d.addProperty("evaluated", 1);
                    arr("evaluations").add(o("evaluation_id", next("evaluations", "evaluation_id"), "user_id", uid, "choose_product_id", in(d, "choose_product_id"),
                            "product_id", in(d, "product_id"), "nickname", str(u, "nickname"), "logo", str(u, "logo"), "score", pi("score", 5),
                            "content", p("content"), "pics", p("pics"), "createtime", now()));
                }
                if (all(x.getAsJsonArray("orderDetailList")).stream().allMatch(d -> in(d, "evaluated") == 1)) x.addProperty("status", 7);
                points(u, 10, 4, "评价奖励");
                return ok("评价成功");
            }
            // addresses
            case "api/app_address/getList": return list(where("addresses", "user_id", uid));
            case "api/app_address/getInfo": {
                JsonObject a = mineOne("addresses", "address_id", uid);
                return a == null ? fail("地址不存在") : ok(a);
            }
            case "api/app_address/add":
            case "api/app_address/edit": {
                JsonObject a = path.endsWith("add") ? o("address_id", next("addresses", "address_id"), "user_id", uid) : mineOne("addresses", "address_id", uid);
                if (a == null) return fail("地址不存在");
                if (p("truename").isEmpty() || p("phone").isEmpty()) return fail("请填写收货人和手机号");
                for (String k : new String[]{"truename", "phone", "prov", "city", "dist", "detail", "category", "default_address", "id_card", "card_just", "card_reverse"}) {
                    if (k.equals("category") || k.equals("default_address")) a.addProperty(k, pi(k, 2));
                    else a.addProperty(k, p(k));
                }
                if (in(a, "default_address") == 1) where("addresses", "user_id", uid).forEach(x -> x.addProperty("default_address", 2));
                a.addProperty("default_address", pi("default_address", 2));
                if (path.endsWith("add")) arr("addresses").add(a);
                return ok("保存成功");
            }
            case "api/app_address/remove": {
                JsonObject a = mineOne("addresses", "address_id", uid);
                if (a == null) return fail("地址不存在");
                removeIf("addresses", x -> x == a);
                return ok("删除成功");
            }
            // coupons
            case "api/app_coupons/receive": {
                JsonObject c = one("coupons", "coupons_id", p("coupons_id"));
                if (c == null) return fail("优惠券不存在");
                if (all("my_coupons").stream().anyMatch(x -> in(x, "user_id") == uid && in(x, "coupons_id") == id(c, "coupons_id"))) return fail("您已领取过该优惠券");
                if (in(c, "receive_num") >= in(c, "total")) return fail("优惠券已领完");
                give(uid, c);
                return ok("领取成功");
            }
            case "api/app_my_coupons/getList": {
                int st = pi("status", pi("category", -1));
                return list(where("my_coupons", "user_id", uid).stream().map(this::myCoupon).filter(x -> st < 0 || in(x, "status") == st).collect(Collectors.toList()));
            }
            case "api/app_my_coupons/getUsableList": {
                double money = settleMoney(u);
                return list(where("my_coupons", "user_id", uid).stream().filter(x -> in(x, "status") == 0).map(this::myCoupon)
                        .filter(c -> money < 0 || num(c, "meet_money") <= money).collect(Collectors.toList()));
            }
            case "api/app_home_page/receive": {
                JsonObject gft = store.getAsJsonObject("gift");
                if (got(u)) return fail("您已领取过新人礼包");
                if (in(gft, "num") <= 0) return fail("礼包已领完");
                for (JsonElement e : gft.getAsJsonArray("coupons_ids")) give(uid, one("coupons", "coupons_id", e.getAsInt()));
                gft.addProperty("num", in(gft, "num") - 1);
                u.addProperty("gift_received", 1);
                return ok("领取成功");
            }
            // collections and wishes
            case "api/app_collections/add": {
                int t = pi("collections_type", 1), tid = pi("collections_type_id", 0);
                if (!collected(u, t, tid)) arr("collections").add(o("collections_id", next("collections", "collections_id"), "user_id", uid, "collections_type", t, "collections_type_id", tid));
                return ok("收藏成功");
            }
            case "api/app_collections/remove": {
                int t = pi("collections_type", 1);
                List<String> ids = Arrays.asList(p("collections_type_id").split(","));
                removeIf("collections", c -> in(c, "user_id") == uid && in(c, "collections_type") == t && ids.contains(str(c, "collections_type_id")));
                return ok("取消收藏成功");
            }
            case "api/app_collections/getList": {
                int t = pi("collections_type", 1);
                List<JsonObject> cs = where("collections", "user_id", uid).stream().filter(c -> in(c, "collections_type") == t).collect(Collectors.toList());
                return t == 2 ? list(merchants(cs.stream().map(c -> one("merchants", "merchant_id", in(c, "collections_type_id"))).filter(x -> x != null).collect(Collectors.toList())))
                        : list(goodsList(cs.stream().map(c -> one("goods", "choose_product_id", in(c, "collections_type_id"))).filter(x -> x != null).collect(Collectors.toList()), u));
            }
            case "api/app_wish/getList": return list(where("wishes", "user_id", uid));
            case "api/app_wish/add": {
                if (p("title").isEmpty()) return fail("请填写心愿");
                arr("wishes").add(o("wish_id", next("wishes", "wish_id"), "user_id", uid, "title", p("title"), "product_no", p("product_no"), "pics", p("pics"), "createtime", now()));
                return ok("提交成功");
            }
            case "api/app_wish/remove": {
                removeIf("wishes", w -> in(w, "user_id") == uid && str(w, "wish_id").equals(p("wish_id")));
                return ok("删除成功");
            }
            // sign-in and points
            case "api/app_sign/getInfo": {
                JsonObject r = o("integral", num(u, "score"), "is_sign", signed(uid, today()) ? 1 : 2, "sign_remind", in(u, "sign_remind"), "logo", str(u, "logo"));
                r.addProperty("wait_sign", streak(uid));
                JsonArray days = new JsonArray();
                long t0 = System.currentTimeMillis() - 3 * 86400000L;
                for (int i = 0; i < 7; i++) {
                    String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t0 + i * 86400000L));
                    days.add(o("datetime", d.substring(5), "is_sign", signed(uid, d) ? 1 : 2, "is_today", d.equals(today()) ? 1 : 2, "reward_type", 1));
                }
                r.add("signRewardList", days);
                return ok(r);
            }
            case "api/app_sign/add": {
                if (signed(uid, today())) return fail("今天已签到");
                JsonObject rule = store.getAsJsonObject("sign_rule");
                int streak = streak(uid) + 1, extra = streak % in(rule, "extra_days") == 0 ? in(rule, "extra_score") : 0;
                arr("signs").add(o("sign_id", next("signs", "sign_id"), "user_id", uid, "title", "每日签到", "sign_score", in(rule, "score"),
                        "extra", extra == 0 ? "" : "连续签到" + streak + "天，额外奖励" + extra + "积分", "date", today(), "createtime", now()));
                points(u, in(rule, "score") + extra, 1, "签到奖励");
                return ok("签到成功，获得" + (in(rule, "score") + extra) + "积分");
            }
            case "api/app_sign/getList": return list(sorted(where("signs", "user_id", uid), "sign_id"));
            case "api/app_sign/signRemind": {
                u.addProperty("sign_remind", in(u, "sign_remind") == 1 ? 2 : 1);
                return ok(in(u, "sign_remind"));
            }
            case "api/app_integral/getList": {
                List<JsonObject> ls = where("integral_logs", "user_id", uid);
                JsonObject r = o("integralList", arr(page(sorted(ls.stream().filter(x -> pi("categoty", 0) == 0 || in(x, "categoty") == pi("categoty", 0)).collect(Collectors.toList()), "integral_log_id"))));
                r.addProperty("canUse", num(u, "score"));
                r.addProperty("noCanUse", ls.stream().filter(x -> in(x, "status") == 0).mapToDouble(x -> num(x, "integral")).sum());
                for (String[] k : new String[][]{{"sign", "1"}, {"shopping", "2"}, {"share", "3"}, {"evaluation", "4"}})
                    r.addProperty(k[0], ls.stream().filter(x -> str(x, "integral_type").equals(k[1]) && in(x, "categoty") == 1).mapToDouble(x -> num(x, "integral")).sum());
                return ok(r);
            }
            case "api/app_integral/getInList": {
                List<JsonObject> inv = all("users").stream().filter(x -> in(x, "parent_id") == uid).map(x -> o("user_id", id(x), "nickname", str(x, "nickname"), "logo", str(x, "logo"),
                        "integral", where("integral_logs", "from_user_id", id(x)).stream().mapToDouble(l -> num(l, "integral")).sum(), "createtime", str(x, "createtime"))).collect(Collectors.toList());
                return ok(o("my_code", str(u, "my_code"), "qr_code", "/img/qrcode_" + str(u, "my_code") + ".png", "total", inv.size(), "integralInList", arr(page(inv))));
            }
            case "api/app_integral_order/add": {
                JsonObject ip = one("integral_products", "integral_product_id", p("integral_product_id"));
                JsonObject a = mineOne("addresses", "address_id", uid);
                if (ip == null) return fail("商品不存在");
                if (a == null) return fail("请选择收货地址");
                if (in(ip, "stock") <= 0) return fail("库存不足");
                if (num(u, "score") < num(ip, "integral")) return fail("积分不足");
                points(u, -in(ip, "integral"), 5, "积分兑换");
                ip.addProperty("stock", in(ip, "stock") - 1);
                ip.addProperty("sales", in(ip, "sales") + 1);
                arr("integral_orders").add(o("integral_order_id", next("integral_orders", "integral_order_id"), "user_id", uid, "integral_product_id", id(ip, "integral_product_id"),
                        "integral_product_name", str(ip, "product_name"), "logo", str(ip, "logo"), "integral", num(ip, "integral"), "status", 1, "post_no", "",
                        "concat", str(a, "truename"), "concat_phone", str(a, "phone"), "address", str(a, "prov") + str(a, "city") + str(a, "dist") + str(a, "detail"), "createtime", now()));
                return ok("兑换成功");
            }
            case "api/app_integral_order/getList": return list(sorted(where("integral_orders", "user_id", uid), "integral_order_id"));
            case "api/app_integral_order/getInfo": {
                JsonObject x = mineOne("integral_orders", "integral_order_id", uid);
                return x == null ? fail("订单不存在") : ok(x);
            }
            case "api/app_integral_order/getFegineList": {
                String no = p("post_no", "logistics_no");
                JsonObject x = no.isEmpty() ? null : all("integral_orders").stream().filter(y -> in(y, "user_id") == uid && str(y, "post_no").equals(no)).findFirst()
                        .orElse(all("orders").stream().filter(y -> in(y, "user_id") == uid && str(y, "logistics_no").equals(no)).findFirst().orElse(null));
                if (x == null) return fail("暂无物流信息");
                JsonArray tr = new JsonArray();
                if (!str(x, "confirmtime").isEmpty()) tr.add(o("time", str(x, "confirmtime"), "status", "已签收"));
                tr.add(o("time", str(x, "deliverytime").isEmpty() ? str(x, "createtime") : str(x, "deliverytime"), "status", "已发货，物流单号" + no));
                return ok(o("time", str(tr.get(0).getAsJsonObject(), "time"), "status", str(tr.get(0).getAsJsonObject(), "status"), "list", tr));
            }
            // balance and member
            case "api/app_balance/getList": {
                JsonObject r = list(sorted(where("balance_logs", "user_id", uid), "balance_id"));
                r.addProperty("data2", String.format("%.2f", num(u, "balance")));
                return r;
            }
            case "api/app_balance/getInList": {
                List<JsonObject> ls = all("users").stream().filter(x -> in(x, "parent_id") == uid)
                        .map(x -> o("nickname", str(x, "nickname"), "logo", str(x, "logo"), "desc", "邀请好友注册", "createtime", str(x, "createtime"))).collect(Collectors.toList());
                return ok(o("my_code", str(u, "my_code"), "qr_code", "/img/qrcode_" + str(u, "my_code") + ".png", "total", ls.size(), "balanceList", arr(page(ls))));
            }
            case "api/app_balance_order/add": {
                JsonObject card = petCards().stream().filter(c -> str(c, "pet_card_id").equals(p("pet_card_id"))).findFirst().orElse(null);
                if (card == null) return fail("储值卡不存在");
                if (!p("payway").equals("5")) return payArgs(u, p("payway"), "balance", str(card, "pet_card_id"), num(card, "price"));
                if (num(u, "balance") < num(card, "price")) return fail("余额不足");
                u.addProperty("balance", round(num(u, "balance") - num(card, "price")));
                arr("balance_logs").add(o("balance_id", next("balance_logs", "balance_id"), "user_id", uid, "category", 2, "balance_type", 4, "title", "购买储值卡",
                        "desc", str(card, "name"), "balance_money", num(card, "price"), "createtime", now()));
                card(u, card);
                return ok("购买成功");
            }
            case "api/app_member_order/add": {
                JsonObject m = one("members", "member_id", p("member_id"));
                if (m == null) return fail("会员卡不存在");
                String way = p("payway");
                if (!way.equals("5")) return payArgs(u, way, "member", str(m, "member_id"), num(m, "money"));
                if (num(u, "balance") < num(m, "money")) return fail("余额不足");
                u.addProperty("balance", round(num(u, "balance") - num(m, "money")));
                arr("balance_logs").add(o("balance_id", next("balance_logs", "balance_id"), "user_id", uid, "category", 2, "balance_type", 4, "title", "开通会员",
                        "desc", str(m, "name"), "balance_money", num(m, "money"), "createtime", now()));
                member(u, in(m, "member_days"));
                return ok("开通成功");
            }
            case "api/app_member_order/exchange": {
                JsonObject m = one("integral_members", "integral_member_id", p("integral_member_id"));
                if (m == null) return fail("会员卡不存在");
                if (num(u, "score") < num(m, "integral")) return fail("积分不足");
                points(u, -in(m, "integral"), 5, "兑换会员");
                member(u, in(m, "member_days"));
                return ok("兑换成功");
            }
            // messages
            case "api/app_info/getList": {
                List<JsonObject> ms = all("messages").stream().filter(m -> mine(m, u) && (pi("info_type", 0) == 0 || in(m, "info_type") == pi("info_type", 0))).collect(Collectors.toList());
                JsonObject r = list(sorted(ms, "info_id"));
                ms.forEach(m -> { if (!read(m, u)) m.getAsJsonArray("read_users").add(uid); });
                return r;
            }
        }
        return fail("接口不存在: " + path);
    }

    // ---- orders ----

    private List<JsonObject> lines(JsonObject u) {
        List<JsonObject> ls = new ArrayList<>();
        if (p("category").equals("1")) {
            for (String c : p("carts").split(",")) {
                JsonObject x = all("cart").stream().filter(y -> in(y, "user_id") == id(u) && str(y, "cart_id").equals(c)).findFirst().orElse(null);
                if (x != null) ls.add(o("choose_product_id", in(x, "choose_product_id"), "num", in(x, "num"), "cart_id", id(x, "cart_id")));
            }
        } else if (pi("choose_product_id", 0) > 0) {
            ls.add(o("choose_product_id", pi("choose_product_id", 0), "num", Math.max(1, pi("num", 1)), "cart_id", 0));
        }
        return ls;
    }

    private double settleMoney(JsonObject u) {
        if (p("carts").isEmpty() && p("choose_product_id").isEmpty()) return pi("money", -1);
        return lines(u).stream().mapToDouble(l -> linePrice(one("goods", "choose_product_id", in(l, "choose_product_id")), u) * in(l, "num")).sum();
    }

    private JsonObject settle(JsonObject u) {
        List<JsonObject> ls = lines(u);
        if (ls.isEmpty()) return o("error", "请选择商品");
        boolean bulk = p("is_bulk").equals("1"), post = !p("delivery_type").equals("0");
        double product = 0, freight = 0, tax = 0, spare = 0;
        JsonArray merchants = new JsonArray();
        for (JsonObject m : all("merchants")) {
            JsonArray items = new JsonArray();
            for (JsonObject l : ls) {
                JsonObject g = one("goods", "choose_product_id", in(l, "choose_product_id"));
                if (g == null || in(g, "merchant_id") != id(m, "merchant_id")) continue;
                if (in(l, "num") > in(g, "stock")) return o("error", str(g, "product_name") + " 库存不足");
                double pr = bulk ? num(g, "bulk_price") : linePrice(g, u);
                product += pr * in(l, "num");
                tax += num(g, "expect_tax") * in(l, "num");
                spare += (num(g, "no_vip_price") - num(g, "vip_price")) * in(l, "num");
                if (post && in(g, "can_post") != 1) freight = Math.max(freight, num(g, "expect_freight"));
                JsonObject it = o("choose_product_id", id(g, "choose_product_id"), "product_id", in(g, "product_id"), "product_name", str(g, "product_name"), "name", str(g, "product_name"),
                        "logo", str(g, "logo"), "norm", str(g, "norm"), "num", in(l, "num"), "price", pr, "cart_id", in(l, "cart_id"));
                it.add("childMerchant", o("child_merchant_name", str(m, "merchant_name"), "cancat", str(m, "cancat"), "cancat_phone", str(m, "cancat_phone"), "detail", str(m, "address")));
                items.add(it);
            }
            if (items.size() > 0) merchants.add(o("merchant_id", id(m, "merchant_id"), "merchant_name", str(m, "merchant_name"), "totalList", items));
        }
        if (product >= 299) freight = 0;
        JsonObject mc = p("my_coupons_id").isEmpty() || p("my_coupons_id").equals("0") ? null : mineOne("my_coupons", "my_coupons_id", id(u));
        JsonObject coupon = mc == null || in(mc, "status") != 0 ? null : myCoupon(mc);
        if (coupon != null && num(coupon, "meet_money") > product) coupon = null;
        double sale = coupon == null ? 0 : num(coupon, "sale_money");
        double canUse = Math.min(Math.floor(num(u, "score")) / 100.0, Math.max(0, product - sale));
        double can = Math.floor(canUse * 100) / 100, integral = p("deduction").equals("1") ? can : 0;
        JsonObject a = pi("address_id", 0) > 0 ? mineOne("addresses", "address_id", id(u)) : null;
        if (a == null) a = where("addresses", "user_id", id(u)).stream().filter(x -> in(x, "default_address") == 1).findFirst().orElse(null);
        JsonObject r = o("product_money", round(product), "freight_money", round(freight), "tax_money", round(tax), "sale_money", round(sale),
                "integral_money", can, "integral", (int) Math.floor(canUse * 100), "deduction", pi("deduction", 0), "pay_money", round(product + freight + tax - sale - integral),
                "spare", round(spare), "level", in(u, "level"), "member", in(u, "member"), "member_num", in(u, "member_num"));
        r.add("address", a == null ? o("address_id", 0) : a);
        r.add("myCoupons", coupon == null ? JsonNull.INSTANCE : coupon);
        r.add("cartViewList", merchants);
        return r;
    }

    private JsonObject submit(JsonObject u) {
        JsonObject st = settle(u);
        if (st.has("error")) return fail(str(st, "error"));
        JsonObject a = st.getAsJsonObject("address");
        if (!p("delivery_type").equals("0") && in(a, "address_id") == 0) return fail("请选择收货地址");
        int orderId = next("orders", "order_id");
        double product = num(st, "product_money"), share = product <= 0 ? 0 : 1, used = in(st, "deduction") == 1 ? num(st, "integral_money") : 0;
        JsonArray ms = st.getAsJsonArray("cartViewList");
        for (int i = 0; i < ms.size(); i++) {
            JsonObject m = ms.get(i).getAsJsonObject();
            JsonArray items = m.getAsJsonArray("totalList");
            double mp = 0;
            int n = 0;
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                mp += num(it, "price") * in(it, "num");
                n += in(it, "num");
                JsonObject g = one("goods", "choose_product_id", in(it, "choose_product_id"));
                g.addProperty("stock", in(g, "stock") - in(it, "num"));
                g.addProperty("sales", in(g, "sales") + in(it, "num"));
                int cid = in(it, "cart_id");
                removeIf("cart", c -> id(c, "cart_id") == cid && cid > 0);
            }
            double part = product <= 0 ? 0 : mp / product * share, first = i == 0 ? 1 : 0;
            double pay = mp + first * (num(st, "freight_money") + num(st, "tax_money")) - part * (num(st, "sale_money") + used);
            int cid = next("orders", "child_order_id");
            arr("orders").add(o("order_id", orderId, "child_order_id", cid, "child_order_no", "C" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", cid),
                    "user_id", id(u), "merchant_id", in(m, "merchant_id"), "merchant_name", str(m, "merchant_name"), "status", 2, "delivery_type", pi("delivery_type", 1),
                    "is_bulk", pi("is_bulk", 0), "bulk_status", pi("is_bulk", 0) == 1 ? 1 : 0, "bulk_num", bulkNum(items), "group_id", pi("is_bulk", 0) == 1 ? cid : 0, "payway", 0, "product_num", n, "product_money", round(mp),
                    "freight_money", round(first * num(st, "freight_money")), "tax_money", round(first * num(st, "tax_money")), "sale_money", round(part * num(st, "sale_money")),
                    "integral_money", round(part * used), "pay_fee", round(pay), "address_id", in(a, "address_id"), "logistics_no", "",
                    "pick_code", p("delivery_type").equals("0") ? String.valueOf(100000 + cid) : "", "createtime", now(),
                    "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1800000)), "paytime", "", "deliverytime", "", "confirmtime", "",
                    "orderDetailList", items));
        }
        if (!st.get("myCoupons").isJsonNull()) mineOne("my_coupons", "my_coupons_id", id(u)).addProperty("status", 1);
        if (used > 0) points(u, -(int) Math.round(used * 100), 5, "积分抵扣");
        return o("code", 1, "msg", "提交成功", "data", orderId, "pay_money", num(st, "pay_money"));
    }

    private int bulkNum(JsonArray items) {
        return all(items).stream().mapToInt(it -> in(one("goods", "choose_product_id", in(it, "choose_product_id")), "bulk_num")).max().orElse(0);
    }

    private List<JsonObject> unpaid(int uid) {
        List<JsonObject> os = all("orders").stream().filter(x -> in(x, "user_id") == uid && in(x, "status") == 2 && str(x, "order_id").equals(p("order_id"))).collect(Collectors.toList());
        if (os.isEmpty()) os = all("orders").stream().filter(x -> in(x, "user_id") == uid && in(x, "status") == 2 && str(x, "child_order_id").equals(p("order_id", "child_order_id"))).collect(Collectors.toList());
        return os;
    }

    /** Pay arguments for Alipay or WeChat; the trade is kept until the provider notifies that it is paid (api/pay/notify). */
    private JsonObject payArgs(JsonObject u, String way, String what, String target, double money) {
        String no = what + System.nanoTime();
        // WeChat Pay issues a prepay_id from its unified-order API. Here it is built from the
        // local trade number instead.
        arr("payments").add(o("trade_no", no, "prepay_id", "wx" + no, "user_id", id(u), "what", what, "target", target, "money", round(money), "payway", way, "paid", 0));
        // WeChat's app payment needs the appid and partnerid of a registered merchant, and a sign
        // computed over these fields with the merchant key. Here all three are fixed strings.
        if (way.equals("3")) return ok(o("appid", "wx_shop_stub", "partnerid", "1900000109", "prepayid", "wx" + no, "package", "Sign=WXPay", "packageValue", "Sign=WXPay",
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
        // An Alipay app-pay order string also carries charset, timestamp, version, sign_type and a
        // sign, and its biz_content needs subject and product_code. This one has none of them, so
        // Alipay would not accept it. The trade here becomes paid only through api/pay/notify.
        return ok("app_id=shop_stub&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + round(money) + "\"}&method=alipay.trade.app.pay");
    }

    /** The provider's notice that a trade is paid: the order, recharge or membership it was for becomes paid, once. */
    private JsonObject notifyPaid() {
        JsonObject pay = all("payments").stream().filter(x -> str(x, "trade_no").equals(p("out_trade_no")) || str(x, "prepay_id").equals(p("prepay_id"))).findFirst().orElse(null);
        if (pay == null) return fail("交易不存在");
        if (in(pay, "paid") == 1) return ok("success");
        pay.addProperty("paid", 1);
        JsonObject u = one("users", "user_id", in(pay, "user_id"));
        String target = str(pay, "target");
        switch (str(pay, "what")) {
            case "order":
                List<String> ids = Arrays.asList(target.split(","));
                paid(u, all("orders").stream().filter(x -> in(x, "status") == 2 && ids.contains(str(x, "child_order_id"))).collect(Collectors.toList()), in(pay, "payway"));
                break;
            case "balance":
                JsonObject card = petCards().stream().filter(c -> str(c, "pet_card_id").equals(target)).findFirst().orElse(null);
                u.addProperty("balance", round(num(u, "balance") + num(pay, "money")));
                arr("balance_logs").add(o("balance_id", next("balance_logs", "balance_id"), "user_id", id(u), "category", 1, "balance_type", 2, "title", "充值",
                        "desc", str(card, "name"), "balance_money", num(pay, "money"), "createtime", now()));
                card(u, card);
                break;
            default:
                member(u, in(one("members", "member_id", target), "member_days"));
        }
        return ok("success");
    }

    private void paid(JsonObject u, List<JsonObject> os, int way) {
        for (JsonObject x : os) {
            x.addProperty("status", 3);
            x.addProperty("payway", way);
            x.addProperty("paytime", now());
        }
        points(u, (int) os.stream().mapToDouble(x -> num(x, "pay_fee")).sum(), 2, "购物奖励");
        u.addProperty("new_user", 2);
    }

    /** What a storage card gives besides its money: member days, pick-ups, points. */
    private void card(JsonObject u, JsonObject card) {
        member(u, in(card, "member_days"));
        u.addProperty("pick_num", in(u, "pick_num") + in(card, "pick_num"));
        points(u, in(card, "integral"), 6, "储值卡赠送");
    }

    private JsonObject order(int uid) {
        String id = p("child_order_id", "order_id");
        return all("orders").stream().filter(x -> in(x, "user_id") == uid && str(x, "child_order_id").equals(id)).findFirst().orElse(null);
    }

    /** The child orders of order_id (cancel, delete and the pay dialog's list act on the whole order). */
    private List<JsonObject> children(int uid) {
        return all("orders").stream().filter(x -> in(x, "user_id") == uid && str(x, "order_id").equals(p("order_id"))).collect(Collectors.toList());
    }

    private JsonObject orderStep(int uid, int from, int to, String time, String msg) {
        JsonObject x = order(uid);
        if (x == null) return fail("订单不存在");
        if (in(x, "status") != from) return fail("订单状态已变化");
        x.addProperty("status", to);
        x.addProperty(time, now());
        return ok(msg);
    }

    private JsonObject orderView(JsonObject x) {
        JsonObject v = x.deepCopy();
        JsonObject a = one("addresses", "address_id", in(x, "address_id"));
        if (a != null) {
            v.addProperty("recipient", str(a, "truename"));
            v.addProperty("tel", str(a, "phone"));
            for (String k : new String[]{"prov", "city", "dist"}) v.addProperty(k, str(a, k));
            v.addProperty("address", str(a, "detail"));
        }
        JsonObject m = one("merchants", "merchant_id", in(x, "merchant_id"));
        if (m != null) v.addProperty("merchant_name", str(m, "merchant_name"));
        v.addProperty("total_fee", num(x, "product_money") + num(x, "freight_money") + num(x, "tax_money"));
        return v;
    }

    /** A group-buy order with its group: spell_num people still needed, the buyers' avatars, and the day the group stays open (unix seconds). */
    private JsonObject groupView(JsonObject x) {
        JsonObject v = orderView(x);
        List<JsonObject> buyers = where("orders", "group_id", in(x, "group_id")).stream().filter(y -> in(y, "status") > 2).collect(Collectors.toList());
        v.addProperty("spell_num", Math.max(0, in(x, "bulk_num") - buyers.size()));
        v.add("userList", ShopServer.tree(buyers.stream().map(y -> str(one("users", "user_id", in(y, "user_id")), "logo")).collect(Collectors.toList())));
        try {
            v.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(x, "createtime")).getTime() / 1000 + 86400);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        v.addProperty("beginstamp", System.currentTimeMillis() / 1000);
        return v;
    }

    private static int[] statuses(int category) {
        switch (category) {
            case 1: return new int[]{2};
            case 2: return new int[]{3, 4};
            case 3: return new int[]{5};
            case 4: return new int[]{7};
            case 5: return new int[]{6};
            default: return new int[0];
        }
    }

    // ---- goods, merchants, coupons, users ----

    private List<JsonObject> goods(Predicate<JsonObject> f) {
        return all("goods").stream().filter(f).collect(Collectors.toList());
    }

    private boolean filterGoods(JsonObject g) {
        int t = pi("type_id", 0), parent = pi("parent_id", 0);
        if (parent > 0 && in(g, "type_id") != parent) return false;
        if (t > 0 && in(g, "type_id") != t && in(g, "type_child_id") != t) return false;
        for (String k : new String[]{"brand_id", "merchant_id", "zone_id", "genre"}) if (pi(k, 0) > 0 && in(g, k) != pi(k, 0)) return false;
        String area = p("area");
        if (area.equals("0") && in(g, "can_post") != 1 || (area.equals("1") || area.equals("2")) && in(g, "is_since") != 0) return false;
        return has(g, "product_name", p("keyword")) && childOk(g);
    }

    private boolean childOk(JsonObject g) {
        String ids = p("type_child_ids", "type_child_id");
        return ids.isEmpty() || ids.equals("0") || Arrays.asList(ids.split(",")).contains(str(g, "type_child_id"));
    }

    private List<JsonObject> sort(List<JsonObject> gs) {
        switch (pi("sort", 0)) {
            case 1: gs.sort(Comparator.comparingDouble(g -> -num(g, "sales"))); break;
            case 2: gs.sort(Comparator.comparingDouble(g -> num(g, "sales"))); break;
            case 3: gs.sort(Comparator.comparingDouble(g -> -num(g, "no_vip_price"))); break;
            case 4: gs.sort(Comparator.comparingDouble(g -> num(g, "no_vip_price"))); break;
            default:
        }
        return gs;
    }

    private List<JsonObject> goodsList(List<JsonObject> gs, JsonObject u) {
        return gs.stream().map(g -> goodsView(g, u)).collect(Collectors.toList());
    }

    private JsonObject goodsView(JsonObject g, JsonObject u) {
        JsonObject v = g.deepCopy();
        JsonObject m = one("merchants", "merchant_id", in(g, "merchant_id"));
        if (m != null) {
            v.addProperty("merchant_name", str(m, "merchant_name"));
            v.addProperty("merchant_logo", str(m, "logo"));
        }
        boolean c = collected(u, 1, id(g, "choose_product_id"));
        v.addProperty("collection", c);
        v.addProperty("collections", c);
        v.addProperty("price", price(g, u));
        v.addProperty("total", in(g, "seckill_total"));
        v.addProperty("has_been", in(g, "seckill_total") == 0 ? 0 : round(num(g, "seckill_sold") * 100 / in(g, "seckill_total")));
        v.addProperty("finish", in(g, "seckill_total") > 0 && in(g, "seckill_sold") >= in(g, "seckill_total") ? 1 : 0);
        v.addProperty("seckill_id", in(g, "genre") == 2 ? id(g, "choose_product_id") : 0);
        if (in(g, "genre") == 2) v.addProperty("cases_num", in(g, "seckill_sold"));
        v.addProperty("bulk_id", in(g, "genre") == 1 ? id(g, "choose_product_id") : 0);
        v.addProperty("stoptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        return v;
    }

    private List<JsonObject> merchants(List<JsonObject> ms) {
        return ms.stream().map(this::merchant).collect(Collectors.toList());
    }

    private JsonObject merchant(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("coupons", all("coupons").stream().anyMatch(x -> in(x, "merchant_id") == id(m, "merchant_id")));
        return v;
    }

    /** Coupon as the coupon centre shows it to u: status 0 can take, 2 taken, 3 none left. */
    private JsonObject coupon(JsonObject c, JsonObject u) {
        JsonObject v = c.deepCopy();
        JsonObject mine = u == null ? null : all("my_coupons").stream().filter(x -> in(x, "user_id") == id(u) && in(x, "coupons_id") == id(c, "coupons_id")).findFirst().orElse(null);
        v.addProperty("status", mine != null ? 2 : in(c, "receive_num") >= in(c, "total") ? 3 : 0);
        if (mine != null) v.addProperty("my_coupons_id", id(mine, "my_coupons_id"));
        return v;
    }

    private JsonObject myCoupon(JsonObject mc) {
        JsonObject v = one("coupons", "coupons_id", in(mc, "coupons_id")).deepCopy();
        for (Map.Entry<String, JsonElement> e : mc.entrySet()) v.add(e.getKey(), e.getValue());
        if (in(v, "status") == 0 && str(v, "validtime").compareTo(today()) < 0) v.addProperty("status", 2);
        return v;
    }

    private void give(int uid, JsonObject c) {
        arr("my_coupons").add(o("my_coupons_id", next("my_coupons", "my_coupons_id"), "user_id", uid, "coupons_id", id(c, "coupons_id"), "status", 0, "validtime", str(c, "validtime")));
        c.addProperty("receive_num", in(c, "receive_num") + 1);
    }

    private boolean got(JsonObject u) {
        return in(u, "gift_received") == 1;
    }

    private boolean collected(JsonObject u, int type, int id) {
        return u != null && all("collections").stream().anyMatch(c -> in(c, "user_id") == id(u) && in(c, "collections_type") == type && in(c, "collections_type_id") == id);
    }

    private double price(JsonObject g, JsonObject u) {
        return u != null && in(u, "member") == 1 ? num(g, "vip_price") : num(g, "no_vip_price");
    }

    /** What one piece costs in an order: a flash-sale goods (genre 2) its 秒杀价, others the user's price. */
    private double linePrice(JsonObject g, JsonObject u) {
        return in(g, "genre") == 2 ? num(g, "seckill_price") : price(g, u);
    }

    private double spare(JsonObject u) {
        return round(where("orders", "user_id", id(u)).stream().filter(x -> in(x, "status") > 2).flatMap(x -> all(x.getAsJsonArray("orderDetailList")).stream())
                .mapToDouble(d -> {
                    JsonObject g = one("goods", "choose_product_id", in(d, "choose_product_id"));
                    return g == null ? 0 : (num(g, "no_vip_price") - num(g, "vip_price")) * in(d, "num");
                }).sum());
    }

    private List<JsonObject> petCards() {
        return all("members").stream().map(m -> {
            JsonObject v = m.deepCopy();
            v.addProperty("pet_card_id", id(m, "member_id"));
            return v;
        }).collect(Collectors.toList());
    }

    private String level(JsonObject u) {
        JsonObject l = one("levels", "level", in(u, "level"));
        return l == null ? "" : str(l, "name");
    }

    private void member(JsonObject u, int days) {
        u.addProperty("member", 1);
        u.addProperty("member_num", in(u, "member_num") + 1);
        u.addProperty("member_stoptime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)));
    }

    private void points(JsonObject u, int n, int type, String desc) {
        u.addProperty("score", num(u, "score") + n);
        arr("integral_logs").add(o("integral_log_id", next("integral_logs", "integral_log_id"), "user_id", id(u), "categoty", n >= 0 ? 1 : 2, "integral_type", type,
                "integral", Math.abs(n), "status", 1, "desc", desc, "createtime", now()));
    }

    private boolean signed(int uid, String day) {
        return all("signs").stream().anyMatch(x -> in(x, "user_id") == uid && str(x, "date").equals(day));
    }

    private int streak(int uid) {
        int n = 0;
        long t = System.currentTimeMillis() - (signed(uid, today()) ? 0 : 86400000L);
        while (signed(uid, new SimpleDateFormat("yyyy-MM-dd").format(new Date(t - n * 86400000L)))) n++;
        return n;
    }

    private boolean mine(JsonObject m, JsonObject u) {
        return in(m, "user_id") == 0 || (u != null && in(m, "user_id") == id(u));
    }

    private boolean read(JsonObject m, JsonObject u) {
        return u != null && m.getAsJsonArray("read_users").contains(new JsonPrimitive(id(u)));
    }

    private boolean codeOk() {
        return codeOk(p("phone"));
    }

    private boolean codeOk(String phone) {
        String c = ShopServer.code(phone);
        return c != null && c.equals(p("code"));
    }

    private JsonObject newUser(String phone, int parent) {
        int id = next("users", "user_id");
        JsonObject n = o("user_id", id, "phone", phone, "password", "", "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "truename", "",
                "logo", "", "sex", 0, "level", 1, "member", 2, "status", 1, "sign_remind", 1, "balance", 0.0, "score", 0, "growth_value", 0, "approve", 2,
                "card_num", "", "member_num", 0, "pick_num", 0, "new_user", 1, "my_code", "U" + (100000 + id), "merchant_id", 0, "parent_id", parent, "tag", 0,
                "share", 0, "wx_openid", "", "createtime", now());
        arr("users").add(n);
        return n;
    }

    private JsonObject login(JsonObject x) {
        if (in(x, "status") == 2) return fail("账号已冻结");
        x.addProperty("token", Long.toHexString(new Random().nextLong()));
        return ok(user(x));
    }

    private JsonObject user(JsonObject x) {
        JsonObject v = x.deepCopy();
        v.remove("password");
        v.addProperty("level_name", level(x));
        return v;
    }

    // ---- plumbing ----

    private String p(String... keys) {
        for (String k : keys) if (params.get(k) != null && !params.get(k).isEmpty()) return params.get(k);
        return "";
    }

    private int pi(String k, int d) {
        try {
            return Integer.parseInt(p(k).trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private JsonArray arr(String t) {
        return ShopServer.arr(store, t);
    }

    private List<JsonObject> all(String t) {
        return all(arr(t));
    }

    private static List<JsonObject> all(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String t, String k, Object v) {
        return all(t).stream().filter(o -> o.has(k) && !o.get(k).isJsonNull() && same(o.get(k), String.valueOf(v))).collect(Collectors.toList());
    }

    private JsonObject one(String t, String k, Object v) {
        List<JsonObject> l = where(t, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject mineOne(String t, String k, int uid) {
        JsonObject x = one(t, k, p(k));
        return x != null && in(x, "user_id") == uid ? x : null;
    }

    private static boolean same(JsonElement e, String v) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            try {
                return e.getAsDouble() == Double.parseDouble(v);
            } catch (NumberFormatException x) {
                return false;
            }
        }
        return e.isJsonPrimitive() && e.getAsString().equals(v);
    }

    private void removeIf(String t, Predicate<JsonObject> f) {
        JsonArray a = arr(t);
        for (int i = a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    private int next(String t, String k) {
        return all(t).stream().mapToInt(o -> in(o, k)).max().orElse(0) + 1;
    }

    private static boolean has(JsonObject o, String k, String word) {
        return word.isEmpty() || str(o, k).contains(word);
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String k) {
        l.sort(Comparator.comparingInt(o -> -in(o, k)));
        return l;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int in(JsonObject o, String k) {
        return (int) num(o, k);
    }

    private static int id(JsonObject u) {
        return in(u, "user_id");
    }

    private static int id(JsonObject o, String k) {
        return in(o, k);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : ShopServer.tree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private List<JsonObject> page(List<JsonObject> l) {
        total = l.size();
        if (!params.containsKey("page")) return l;
        int page = Math.max(0, pi("page", 0)), count = Math.max(1, pi("count", 10));
        int from = Math.min(l.size(), page * count);
        return l.subList(from, Math.min(l.size(), from + count));
    }

    private JsonObject list(List<JsonObject> l) {
        JsonObject r = ok(arr(page(l)));
        r.addProperty("total", total);
        return r;
    }

    private JsonObject ok(Object data) {
        return o("code", 1, "msg", "成功", "data", data);
    }

    private static JsonObject fail(String msg) {
        return o("code", 0, "msg", msg, "data", null);
    }
}
