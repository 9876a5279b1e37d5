// Stand-in for the app's backend server: goods, goods hall, cart and goods orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Backend.fail;
import static backend.Backend.o;
import static backend.Backend.page;
import static backend.Store.i;
import static backend.Store.s;

class Goods {
    static void register(Backend b) {
        Store db = b.db;
        b.on("user/cargo/cargo_classify_list", r -> classes(db).filter(c -> i(c, "pid") == r.i("id"))
                .map(c -> o("id", i(c, "id"), "classify_name", s(c, "name"))).collect(Collectors.toList()));
        b.on("user/cargo/cargo_add", r -> save(b, r, db.add("cargo", o("company_id", Accounts.company(b, r).get("id"), "is_sell", 1))));
        b.on("user/cargo/cargo_edit", r -> save(b, r, own(b, r)));
        b.on("user/cargo/cargo_delete", r -> { db.table("cargo").remove(i(own(b, r), "id")); return null; });
        b.on("user/cargo/cargo_is_sell", r -> { own(b, r).addProperty("is_sell", r.i("is_sell") == 1 ? 1 : 0); return null; });
        b.on("user/cargo/cargo_detail", r -> {
            JsonObject g = own(b, r);
            return o("id", i(g, "id"), "cargo_name", s(g, "cargo_name"), "cargo_pic", b.url(s(g, "cargo_pic")), "cid", i(g, "cid"),
                    "price", s(g, "price"), "detail_page", html(b, g), "sku", g.get("sku"), "is_sell", i(g, "is_sell"));
        });
        b.on("user/cargo/my_cargo_list", r -> {
            int cid = i(Accounts.company(b, r), "id");
            String k = r.s("keyword") == null ? "" : r.s("keyword");
            return page(db.all("cargo", g -> i(g, "company_id") == cid && s(g, "cargo_name").contains(k)).map(g -> o("id", i(g, "id"),
                    "cargo_name", s(g, "cargo_name"), "cargo_pic", b.url(s(g, "cargo_pic")), "price", s(g, "price"), "is_sell", i(g, "is_sell"))), r);
        });
        b.on("user/cargo/cargo_hall_list", r -> {
            int cid = i(Accounts.company(b, r), "id"), cl = r.i("classify_id");
            String k = r.s("keyword") == null ? "" : r.s("keyword");
            return page(db.all("cargo", g -> i(g, "company_id") != cid && i(g, "is_sell") == 1 && s(g, "cargo_name").contains(k)
                    && (cl == 0 || i(g, "cid") == cl || parent(db, i(g, "cid")) == cl)).map(g -> {
                JsonObject c = db.get("companies", i(g, "company_id"));
                return o("id", i(g, "id"), "cargo_name", s(g, "cargo_name"), "cargo_pic", b.url(s(g, "cargo_pic")), "price", s(g, "price"),
                        "credit_value", i(c, "credit_value"), "name", s(c, "name"));
            }), r);
        });
        b.on("user/cargo/cargo_hall_detail", r -> {
            JsonObject g = db.get("cargo", r.i("id"));
            if (i(g, "is_sell") != 1) throw fail("商品已下架");
            JsonObject c = db.get("companies", i(g, "company_id"));
            return o("id", i(g, "id"), "company_id", i(c, "id"), "cargo_name", s(g, "cargo_name"), "cargo_pic", b.url(s(g, "cargo_pic")),
                    "price", s(g, "price"), "logo", b.url(s(c, "logo")), "name", s(c, "name"), "credit_value", i(c, "credit_value"),
                    "detail_page", html(b, g), "sku", g.get("sku"));
        });
        // cart
        b.on("user/cart/cart_add", r -> {
            int cid = i(Accounts.company(b, r), "id");
            JsonObject g = db.get("cargo", r.i("gid"));
            if (i(g, "is_sell") != 1 || i(g, "company_id") == cid) throw fail("商品不可购买");
            if (r.i("num") < 1) throw fail("请选择数量");
            JsonObject row = cart(db, r).filter(c -> i(c, "gid") == i(g, "id")).findFirst().orElse(null);
            if (row == null) db.add("cart", o("uid", r.uid(), "gid", i(g, "id"), "num", r.i("num"), "supplier_company_id", i(g, "company_id")));
            else row.addProperty("num", i(row, "num") + r.i("num"));
            r.msg = "已加入购物车";
            return null;
        });
        b.on("user/cart/cart_num_change", r -> {
            if (r.i("num") < 1) throw fail("数量不能小于1");
            cart(db, r).filter(c -> i(c, "gid") == r.i("gid")).findFirst().orElseThrow(() -> fail("数据不存在")).addProperty("num", r.i("num"));
            return null;
        });
        b.on("user/cart/cart_delete", r -> {
            List<Integer> gids = r.all("arr[]").stream().map(Integer::valueOf).collect(Collectors.toList());
            cart(db, r).filter(c -> gids.contains(i(c, "gid"))).collect(Collectors.toList()).forEach(c -> db.table("cart").remove(i(c, "id")));
            return null;
        });
        b.on("user/cart/cart_list", r -> {
            Map<Integer, JsonArray> bySeller = new LinkedHashMap<>();
            cart(db, r).filter(c -> db.find("cargo", i(c, "gid")) != null).forEach(c -> {
                JsonObject g = db.get("cargo", i(c, "gid"));
                bySeller.computeIfAbsent(i(g, "company_id"), k -> new JsonArray()).add(o("gid", i(g, "id"), "company_id", i(g, "company_id"),
                        "cargo_name", s(g, "cargo_name"), "cargo_pic", b.url(s(g, "cargo_pic")), "price", s(g, "price"), "num", i(c, "num")));
            });
            JsonArray cart = new JsonArray();
            bySeller.forEach((cid, son) -> cart.add(o("company_name", s(db.get("companies", cid), "name"), "son", son)));
            return o("cart", cart);
        });
        // goods orders
        b.on("user/order_cargo/order_cargo_create", r -> {
            int cid = i(Accounts.company(b, r), "id");
            String arr = r.need("arr", "请选择商品");
            Map<Integer, JsonArray> bySeller = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(arr).getAsJsonArray()) {
                JsonObject g = db.get("cargo", i(e.getAsJsonObject(), "id"));
                int num = i(e.getAsJsonObject(), "num");
                if (i(g, "is_sell") != 1 || num < 1) throw fail("商品" + s(g, "cargo_name") + "不可购买");
                bySeller.computeIfAbsent(i(g, "company_id"), k -> new JsonArray()).add(o("gid", i(g, "id"), "cargo_name", s(g, "cargo_name"),
                        "cargo_pic", s(g, "cargo_pic"), "price", s(g, "price"), "amount", num));
            }
            bySeller.forEach((seller, items) -> {
                db.add("cargo_orders", o("order_num", "C" + System.currentTimeMillis() + seller, "buyer_company_id", cid, "buyer_uid", r.uid(),
                        "seller_company_id", seller, "state", 0, "cargo", items));
                for (JsonElement it : items) cart(db, r).filter(c -> i(c, "gid") == i(it.getAsJsonObject(), "gid"))
                        .collect(Collectors.toList()).forEach(c -> db.table("cart").remove(i(c, "id")));
            });
            r.msg = "下单成功";
            return null;
        });
        b.on("user/order_cargo/order_cargo_list", r -> orders(b, r, "buyer_company_id"));
        b.on("user/order_cargo/my_order_cargo_list", r -> orders(b, r, "seller_company_id"));
        b.on("user/order_cargo/order_cargo_detail", r -> {
            JsonObject x = order(b, r, "buyer_company_id");
            return o("id", i(x, "id"), "order_num", s(x, "order_num"), "amount", amount(x), "tot_price", total(x), "state", i(x, "state"), "cargo", items(b, x));
        });
        b.on("user/order_cargo/my_order_cargo_detail", r -> {
            JsonObject x = order(b, r, "seller_company_id");
            JsonObject u = db.get("users", i(x, "buyer_uid")), c = db.get("companies", i(x, "buyer_company_id"));
            return o("id", i(x, "id"), "order_num", s(x, "order_num"), "head", b.url(s(u, "head")), "name", s(c, "name"), "nickname", s(u, "nickname"),
                    "mobile", s(u, "mobile"), "credit_value", i(c, "credit_value"), "state", i(x, "state"), "amount", amount(x), "tot_price", total(x), "cargo", items(b, x));
        });
        b.on("user/order_cargo/order_cargo_receive", r -> decide(b, r, 1));
        b.on("user/order_cargo/order_cargo_refuse", r -> decide(b, r, 2));
    }

    static Stream<JsonObject> classes(Store db) {
        return Store.list(db.seed.getAsJsonArray("cargo_classes"));
    }

    static int parent(Store db, int cid) { return classes(db).filter(c -> i(c, "id") == cid).mapToInt(c -> i(c, "pid")).findFirst().orElse(0); }

    static Object save(Backend b, Backend.Req r, JsonObject g) {
        if (classes(b.db).noneMatch(c -> i(c, "id") == r.i("cid"))) throw fail("请选择分类");
        try { Double.parseDouble(r.need("price", "请输入价格")); } catch (NumberFormatException e) { throw fail("请输入正确的价格"); }
        g.addProperty("cargo_name", r.need("cargo_name", "请输入商品名称"));
        g.addProperty("cid", r.i("cid"));
        g.addProperty("price", r.s("price").trim());
        if (r.s("cargo_pic") != null && !r.s("cargo_pic").isEmpty()) g.addProperty("cargo_pic", Backend.key(r.s("cargo_pic")));
        if (s(g, "cargo_pic").isEmpty()) throw fail("请上传商品图片");
        List<String> pages = r.all("detail_page[]");
        if (!pages.isEmpty()) g.add("detail_page", Backend.arr(pages.stream().map(Backend::key).collect(Collectors.toList())));
        if (!g.has("detail_page")) throw fail("请上传详情页");
        g.add("sku", JsonParser.parseString(r.need("sku", "请填写商品参数")).getAsJsonArray());
        return null;
    }

    /** The detail pictures as the HTML the app shows in its WebView. */
    static String html(Backend b, JsonObject g) {
        StringBuilder h = new StringBuilder();
        if (g.has("detail_page")) for (JsonElement k : g.getAsJsonArray("detail_page")) h.append("<p><img src=\"").append(b.url(k.getAsString())).append("\"/></p>");
        return h.toString();
    }

    static JsonObject own(Backend b, Backend.Req r) {
        JsonObject g = b.db.get("cargo", r.i("id"));
        if (i(g, "company_id") != i(Accounts.company(b, r), "id")) throw fail("数据不存在");
        return g;
    }

    static Stream<JsonObject> cart(Store db, Backend.Req r) { return db.all("cart", c -> i(c, "uid") == r.uid()); }

    /** type 0 all, 1 waiting (state 0), 2 accepted (1), 3 refused (2). */
    static List<JsonObject> orders(Backend b, Backend.Req r, String side) {
        int cid = i(Accounts.company(b, r), "id"), t = r.i("type");
        return page(b.db.all("cargo_orders", x -> i(x, side) == cid && (t == 0 || i(x, "state") == t - 1)).map(x -> {
            JsonArray child = new JsonArray();
            for (JsonElement it : x.getAsJsonArray("cargo")) child.add(o("cargo_pic", b.url(s(it.getAsJsonObject(), "cargo_pic"))));
            return o("id", i(x, "id"), "order_num", s(x, "order_num"), "add_time", x.get("create_time").getAsLong(),
                    "classify_count", x.getAsJsonArray("cargo").size(), "amount", amount(x), "tot_price", total(x), "state", i(x, "state"), "_child", child);
        }), r);
    }

    static JsonObject order(Backend b, Backend.Req r, String side) {
        JsonObject x = b.db.get("cargo_orders", r.i("id"));
        if (i(x, side) != i(Accounts.company(b, r), "id")) throw fail("数据不存在");
        return x;
    }

    static Object decide(Backend b, Backend.Req r, int state) {
        JsonObject x = order(b, r, "seller_company_id");
        if (i(x, "state") != 0) throw fail("订单已处理");
        x.addProperty("state", state);
        return null;
    }

    static int amount(JsonObject x) { return Store.list(x.getAsJsonArray("cargo")).mapToInt(e -> i(e, "amount")).sum(); }

    static String total(JsonObject x) {
        return String.format("%.2f", Store.list(x.getAsJsonArray("cargo")).mapToDouble(e -> i(e, "amount") * Double.parseDouble(s(e, "price"))).sum());
    }

    static JsonArray items(Backend b, JsonObject x) {
        JsonArray a = new JsonArray();
        for (JsonElement e : x.getAsJsonArray("cargo")) {
            JsonObject it = e.getAsJsonObject();
            a.add(o("cargo_name", s(it, "cargo_name"), "cargo_pic", b.url(s(it, "cargo_pic")), "price", s(it, "price"), "amount", i(it, "amount")));
        }
        return a;
    }
}
