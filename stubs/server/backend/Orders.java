// Stand-in for the app's backend server: shipments, carriers, bills, tracking, abnormal reports, statistics, and the carriers' side (control calls).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Backend.fail;
import static backend.Backend.o;
import static backend.Backend.page;
import static backend.Store.i;
import static backend.Store.s;

/**
 * Order states (as OrderBillAdapter names them): 0 待接单, 5 待签约, 7 待发车, 8 在途, 9 待签收, 13 已完成, 14 已取消.
 * order_detail sends driver as one object before state 8 (WaitContractOrderDetailActivity) and a list from 8 (OrderListDetailActivity),
 * so notices of a take open the former and abnormal reports come only from state 8.
 * order_waiting_list type 2 = state 0, type 1 = taken (1..7); order_list type 1 = 5/6, 2 = 7, 3 = 8, 4 = 9 (shipped by us),
 * 5 = 9 (shipped to us, for us to sign).
 */
class Orders {
    static final String[] TEXT = {"logistics_company_id", "logistics_receive_uid", "receive_company_id", "receive_uid", "is_contract",
            "receive_cargo_address", "discharge_cargo_address", "car_length", "car_type", "cargo_type", "transport_way", "packing_way",
            "amount", "weight", "volume", "value", "loading_way", "loading_taboo", "start_name", "start_lng", "start_lat", "end_name",
            "end_lng", "end_lat", "start_province", "start_city", "end_province", "end_city"};
    static final String[] TIMES = {"driver_receive_time", "driver_receive_end_time", "discharge_cargo_time", "discharge_cargo_end_time"};

    static void register(Backend b) {
        Store db = b.db;
        b.on("user/order/order_tag_list", r -> {
            JsonElement tags = db.seed.getAsJsonObject("tags").get(String.valueOf(r.i("type")));
            return tags == null ? new JsonArray() : tags;
        });
        b.on("user/order/order_create", r -> {
            int cid = i(Accounts.company(b, r), "id");
            JsonObject x = o("company_id", cid, "uid", r.uid(), "state", 0, "abnormal", 0);
            for (String k : TEXT) x.addProperty(k, r.s(k) == null ? "" : r.s(k));
            for (String k : TIMES) x.addProperty(k, time(r.need(k, "请选择时间")));
            JsonObject carrier = db.find("carriers", r.i("logistics_company_id"));
            if (carrier == null) throw fail("请选择物流公司");
            JsonObject receiver = db.find("receivers", r.i("logistics_receive_uid"));
            if (receiver != null && i(receiver, "company_id") != i(carrier, "id")) throw fail("请选择物流负责人");
            JsonObject to = db.find("companies", r.i("receive_company_id"));
            if (to == null || i(to, "state") != 1 || i(to, "id") == cid) throw fail("请选择收货企业");
            JsonObject toUser = db.find("users", r.i("receive_uid"));
            if (toUser != null && i(toUser, "company_id") != i(to, "id")) throw fail("请选择收货人");
            for (String k : new String[]{"start_province", "start_city", "end_province", "end_city"})
                if (Accounts.district(db, r.i(k)).isEmpty()) throw fail("请选择地址");
            r.need("receive_cargo_address", "请选择装货地址");
            r.need("discharge_cargo_address", "请选择卸货地址");
            if (r.i("amount") <= 0) throw fail("请输入货物数量");
            x.addProperty("distance", distance(x));
            x.addProperty("order_num", "S" + System.currentTimeMillis());
            x.add("route", new JsonArray());
            x.add("bills", new JsonArray());
            db.add("orders", x);
            r.msg = "发布成功";
            return null;
        });
        b.on("user/order/order_waiting_list", r -> list(b, r, x -> r.i("type") == 2 ? state(x) == 0 : state(x) >= 1 && state(x) <= 7, true));
        b.on("user/order/order_list", r -> {
            int t = r.i("type");
            return list(b, r, x -> t == 1 ? state(x) == 5 || state(x) == 6 : t == 2 ? state(x) == 7 : t == 3 ? state(x) == 8 : (t == 4 || t == 5) && state(x) == 9, t != 5);
        });
        b.on("user/abnormal_report/abnormal_order_list", r -> list(b, r, x -> i(x, "abnormal") == 1, true));
        b.on("user/order/order_waiting_detail", r -> view(b, order(b, r)));
        b.on("user/order/order_detail", r -> view(b, order(b, r)));
        b.on("user/order/order_republish", r -> view(b, mine(b, r)));
        b.on("user/order/order_cancel", r -> {
            JsonObject x = mine(b, r);
            if (state(x) != 0) throw fail("订单已被接单,无法取消");
            x.addProperty("state", 14);
            return null;
        });
        b.on("user/order/order_receive", r -> {
            JsonObject x = order(b, r);
            if (state(x) != 9) throw fail("订单不是待签收状态");
            x.addProperty("state", 13);
            x.addProperty("finish_time", now());
            r.msg = "签收成功";
            return null;
        });
        b.on("user/order/company_order_list", r -> {
            int cid = i(Accounts.company(b, r), "id");
            String k = r.s("keyword") == null ? "" : r.s("keyword");
            long from = r.s("start_time") == null ? 0 : seconds(r.s("start_time")), to = r.s("end_time") == null || r.s("end_time").isEmpty() ? Long.MAX_VALUE : seconds(r.s("end_time")) + 86399;
            return page(db.all("orders", x -> i(x, "company_id") == cid && created(x) >= from && created(x) <= to
                    && Stream.of("order_num", "start_name", "end_name", "name", "receive_company_name").anyMatch(f -> s(view(b, x), f).contains(k))).map(x -> view(b, x)), r);
        });
        // bills, video, route points; seeing them costs one point of the company's package balance, once per order and kind
        b.on("user/personal/get_score", r -> {
            JsonObject x = order(b, r), c = Accounts.company(b, r);
            String seen = "seen_" + r.i("type");
            if (!x.has(seen)) {
                if (points(db, c) < 1) throw new Backend.Fail(-22, "您的次数不足,请购买套餐", null);
                c.addProperty("points_used", i(c, "points_used") + 1);
                x.addProperty(seen, 1);
            }
            return null;
        });
        b.on("user/personal/get_order_bill", r -> bills(b, order(b, r), "out"));
        b.on("user/personal/get_order_bill_sign", r -> bills(b, order(b, r), "sign"));
        b.on("user/personal/order_video", r -> o("video", b.url(s(order(b, r), "video"))));
        b.on("user/personal/get_order_route", r -> {
            JsonObject x = order(b, r);
            List<JsonObject> route = Store.list(x.getAsJsonArray("route")).collect(Collectors.toList());
            java.util.Collections.reverse(route);
            return o("start_lat", s(x, "start_lat"), "start_lng", s(x, "start_lng"), "end_lat", s(x, "end_lat"), "end_lng", s(x, "end_lng"), "route", route);
        });
        // abnormal reports
        b.on("user/abnormal_report/abnormal_report_list", r -> db.all("abnormal_reports", a -> i(a, "oid") == i(order(b, r), "id"))
                .map(a -> report(b, a)).collect(Collectors.toList()));
        b.on("user/abnormal_report/abnormal_report_detail", r -> report(b, report(b, r)));
        b.on("user/abnormal_report/abnormal_comment_add", r -> db.add("abnormal_comments", o("rid", i(report(b, r), "id"), "uid", r.uid(),
                "content", r.need("content", "请输入评论内容"))));
        b.on("user/abnormal_report/abnormal_comment_list", r -> page(db.all("abnormal_comments", m -> i(m, "rid") == i(report(b, r), "id")).map(m -> {
            JsonObject u = db.find("users", i(m, "uid"));
            return o("id", i(m, "id"), "content", s(m, "content"), "nickname", s(u, "nickname"), "head", b.url(s(u, "head")), "add_time", m.get("create_time"));
        }), r));
        // carriers
        b.on("user/order/logistics_company_search", r -> {
            int cid = i(Accounts.company(b, r), "id"), type = r.i("type");
            String k = r.s("company_name") == null ? "" : r.s("company_name");
            return page(db.all("carriers", c -> s(c, "name").contains(k) && (type != 1 || done(db, cid, i(c, "id")) > 0) && serves(db, c, r)).map(c ->
                    o("id", i(c, "id"), "logo", b.url(s(c, "logo")), "name", s(c, "name"), "address", Accounts.address(db, c),
                            "credit_value", i(c, "credit_value"), "num", done(db, cid, i(c, "id")))), r);
        });
        b.on("user/order/logistics_company_detail", r -> {
            JsonObject c = db.get("carriers", r.i("id"));
            return o("id", i(c, "id"), "poster", b.url(s(c, "poster")), "logo", b.url(s(c, "logo")), "name", s(c, "name"), "credit_value", i(c, "credit_value"),
                    "complete_num", db.all("orders", x -> i(x, "logistics_company_id") == i(c, "id") && state(x) == 13).count(),
                    "address", Accounts.address(db, c), "introduction", s(c, "introduction"), "route", routes(db, i(c, "id")), "mobile", Accounts.mobiles(db, i(c, "id")));
        });
        b.on("user/order/logistics_receiver_search", r -> {
            String k = r.s("nickname") == null ? "" : r.s("nickname");
            return page(db.all("receivers", u -> i(u, "company_id") == r.i("id") && s(u, "nickname").contains(k))
                    .map(u -> o("id", i(u, "id"), "head", b.url(s(u, "head")), "nickname", s(u, "nickname"), "title", s(u, "title"))), r);
        });
        b.on("user/order/receiver_search", r -> {
            db.get("companies", r.i("id"));
            String k = r.s("nickname") == null ? "" : r.s("nickname");
            return page(db.all("users", u -> i(u, "company_id") == r.i("id") && s(u, "nickname").contains(k)).map(u -> o("id", i(u, "id"),
                    "head", b.url(s(u, "head")), "nickname", s(u, "nickname"), "title", s(Accounts.group(b, i(u, "auth")), "title"))), r);
        });
        // statistics over the orders created between start_time and end_time (whole days)
        b.on("user/statistics/order_cargo_count", r -> {
            int cid = i(Accounts.company(b, r), "id");
            Map<String, Integer> sold = new TreeMap<>();
            db.all("cargo_orders", x -> i(x, "seller_company_id") == cid && i(x, "state") == 1 && in(x, r))
                    .forEach(x -> Store.list(x.getAsJsonArray("cargo")).forEach(it -> sold.merge(s(it, "cargo_name"), i(it, "amount"), Integer::sum)));
            return stats(sold, "cargo_name", "sell");
        });
        b.on("user/statistics/order_district_count", r -> {
            int cid = i(Accounts.company(b, r), "id");
            Map<String, Integer> by = db.all("orders", x -> i(x, "company_id") == cid && state(x) != 14 && in(x, r))
                    .collect(Collectors.toMap(x -> Accounts.district(db, i(x, "end_city")), x -> 1, Integer::sum, TreeMap::new));
            return stats(by, "city_name", "order");
        });
        b.on("user/statistics/order_abnormal_count", r -> {
            int cid = i(Accounts.company(b, r), "id");
            Map<String, Integer> by = db.all("orders", x -> i(x, "company_id") == cid && i(x, "abnormal") == 1 && in(x, r))
                    .collect(Collectors.toMap(x -> s(db.find("companies", i(x, "receive_company_id")), "name"), x -> 1, Integer::sum, TreeMap::new));
            return stats(by, "receive_company_name", "count");
        });
    }

    /** The carriers' and the platform's side. Each returns what it made or moved. */
    static Object control(Backend b, String action, Backend.Req r) {
        Store db = b.db;
        JsonObject x = action.startsWith("carrier_") || action.equals("abnormal_report") || action.equals("route_point") ? db.get("orders", r.i("id")) : null;
        switch (action) {
            case "approve_company": {
                JsonObject c = r.i("id") > 0 ? db.get("companies", r.i("id"))
                        : db.all("companies", v -> s(v, "name").equals(r.s("name"))).findFirst().orElseThrow(() -> fail("数据不存在"));
                c.addProperty("state", r.s("refuse") == null ? 1 : 2);
                if (r.s("refuse") != null) db.all("users", u -> i(u, "company_id") == i(c, "id")).forEach(u -> u.addProperty("company_id", 0));
                return c;
            }
            case "pay_package": {
                JsonObject p = db.get("package_orders", r.i("id"));
                p.addProperty("is_pay", 1);
                return p;
            }
            case "carrier_take": {
                step(x, 0, i(x, "is_contract") == 1 ? 5 : 7);
                JsonObject d = r.i("driver_id") > 0 ? db.get("drivers", r.i("driver_id"))
                        : db.all("drivers", v -> i(v, "company_id") == i(x, "logistics_company_id")).findFirst().orElseThrow(() -> fail("no driver"));
                x.add("driver", d.deepCopy());
                x.addProperty("tot_price", r.s("price") == null ? "0.00" : r.s("price"));
                notice(b, x, 1, 1);
                return x;
            }
            case "carrier_contract": step(x, 5, 7); return x;
            case "carrier_load":
                step(x, 7, 8);
                point(x, s(x, "start_name"), s(x, "start_lat"), s(x, "start_lng"));
                files(x, r, "out");
                if (r.s("video") != null) x.addProperty("video", Backend.key(r.s("video")));
                notice(b, x, 3, 3);
                return x;
            case "route_point":
                if (state(x) != 8) throw fail("order not on route");
                point(x, r.need("name", "name"), r.s("lat"), r.s("lng"));
                return x;
            case "carrier_sign":
                step(x, 8, 9);
                point(x, s(x, "end_name"), s(x, "end_lat"), s(x, "end_lng"));
                files(x, r, "sign");
                notice(b, x, 3, 3);
                return x;
            case "abnormal_report": {
                if (state(x) < 8 || state(x) > 9) throw fail("order not running");
                JsonArray pics = new JsonArray();
                for (String k : r.all("pic")) pics.add(Backend.key(k));
                int type = r.i("user_type") == 3 ? 3 : 2;
                String by = type == 3 ? s(x.getAsJsonObject("driver"), "nickname") : s(db.find("receivers", i(x, "logistics_receive_uid")), "nickname");
                JsonObject a = db.add("abnormal_reports", o("oid", i(x, "id"), "name", r.s("name") == null ? by : r.s("name"),
                        "content", r.need("content", "content"), "user_type", type, "pic", pics));
                x.addProperty("abnormal", 1);
                notice(b, x, 2, 3);
                return a;
            }
            default:
                throw fail("unknown control action " + action);
        }
    }

    static void step(JsonObject x, int from, int to) {
        if (state(x) != from) throw fail("order state is " + state(x) + ", not " + from);
        x.addProperty("state", to);
    }

    static void point(JsonObject x, String name, String lat, String lng) {
        try {
            x.getAsJsonArray("route").add(o("name", name, "add_time", now(), "lat", Double.parseDouble(lat), "lng", Double.parseDouble(lng)));
        } catch (NumberFormatException e) {
            // a place without coordinates is not drawn
        }
    }

    static void files(JsonObject x, Backend.Req r, String kind) {
        for (String k : r.all("pic")) x.getAsJsonArray("bills").add(o("kind", kind, "pic", Backend.key(k)));
    }

    static List<JsonObject> bills(Backend b, JsonObject x, String kind) {
        return Store.list(x.getAsJsonArray("bills")).filter(p -> s(p, "kind").equals(kind))
                .map(p -> o("name", kind.equals("out") ? "出库单" : "签收单", "pic", b.url(s(p, "pic")))).collect(Collectors.toList());
    }

    /** A notice for the order's publisher (and, when signing is due, its receiver). */
    static void notice(Backend b, JsonObject x, int noticeType, int type) {
        List<Integer> to = new ArrayList<>(List.of(i(x, "uid")));
        if (state(x) == 9 && i(x, "receive_uid") > 0) to.add(i(x, "receive_uid"));
        for (int uid : to) b.db.add("notices", o("uid", uid, "oid", i(x, "id"), "type", type, "notice_type", noticeType));
    }

    static JsonObject noticeView(Backend b, JsonObject n) {
        JsonObject x = b.db.find("orders", i(n, "oid"));
        JsonObject c = b.db.find("carriers", i(x, "logistics_company_id")), u = b.db.find("receivers", i(x, "logistics_receive_uid"));
        return o("id", i(n, "id"), "oid", i(n, "oid"), "type", i(n, "type"), "notice_type", i(n, "notice_type"), "logo", b.url(s(c, "logo")),
                "name", s(c, "name"), "nickname", s(u, "nickname"), "start_name", s(x, "start_name"), "end_name", s(x, "end_name"));
    }

    static int state(JsonObject x) { return i(x, "state"); }

    static long created(JsonObject x) { return x.get("create_time").getAsLong(); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Orders the caller's company published. */
    static Stream<JsonObject> mine(Store db, int cid) { return db.all("orders", x -> i(x, "company_id") == cid); }

    static JsonObject mine(Backend b, Backend.Req r) {
        JsonObject x = b.db.get("orders", r.i("id"));
        if (i(x, "company_id") != i(Accounts.company(b, r), "id")) throw fail("数据不存在");
        return x;
    }

    /** An order the caller's company published or receives. */
    static JsonObject order(Backend b, Backend.Req r) {
        return visible(b, r, b.db.get("orders", r.i("id")));
    }

    static JsonObject visible(Backend b, Backend.Req r, JsonObject x) {
        int cid = i(Accounts.company(b, r), "id");
        if (i(x, "company_id") != cid && i(x, "receive_company_id") != cid) throw fail("数据不存在");
        return x;
    }

    static List<JsonObject> list(Backend b, Backend.Req r, java.util.function.Predicate<JsonObject> p, boolean shipped) {
        int cid = i(Accounts.company(b, r), "id");
        return page(b.db.all("orders", x -> i(x, shipped ? "company_id" : "receive_company_id") == cid && p.test(x)).map(x -> view(b, x)), r);
    }

    /** Every order bean's fields in one object; driver is one driver before departure and the driver list after. */
    static JsonObject view(Backend b, JsonObject x) {
        Store db = b.db;
        JsonObject v = o("id", i(x, "id"), "order_num", s(x, "order_num"), "state", state(x), "distance", i(x, "distance"),
                "tot_price", x.has("tot_price") ? s(x, "tot_price") : "0.00", "add_time", created(x));
        for (String k : TEXT) v.add(k, x.get(k));
        for (String k : new String[]{"logistics_company_id", "logistics_receive_uid", "receive_company_id", "receive_uid", "is_contract", "amount",
                "start_province", "start_city", "end_province", "end_city"}) v.addProperty(k, i(x, k));
        for (String k : TIMES) v.add(k, x.get(k));
        JsonObject c = db.find("carriers", i(x, "logistics_company_id")), u = db.find("receivers", i(x, "logistics_receive_uid"));
        v.addProperty("name", s(c, "name"));
        v.addProperty("logo", b.url(s(c, "logo")));
        v.addProperty("nickname", s(u, "nickname"));
        v.addProperty("head", b.url(s(u, "head")));
        v.addProperty("mobile", s(u, "mobile"));
        v.addProperty("receive_company_name", s(db.find("companies", i(x, "receive_company_id")), "name"));
        JsonArray route = x.getAsJsonArray("route");
        JsonObject last = route.size() == 0 ? null : route.get(route.size() - 1).getAsJsonObject();
        v.addProperty("route_name", s(last, "name"));
        v.addProperty("route_time", last == null ? 0 : last.get("add_time").getAsLong());
        JsonObject a = db.all("abnormal_reports", r -> i(r, "oid") == i(x, "id")).findFirst().orElse(null);
        v.addProperty("abnormal_id", i(a, "id"));
        v.addProperty("abnormal_name", s(a, "name"));
        v.addProperty("abnormal_user_type", i(a, "user_type"));
        JsonObject d = x.has("driver") ? driver(b, x.getAsJsonObject("driver"), state(x) == 8 ? 1 : state(x) > 8 ? 2 : 0) : null;
        if (state(x) >= 8) {
            JsonArray ds = new JsonArray();
            if (d != null) ds.add(d);
            v.add("driver", ds);
        } else v.add("driver", d);
        return v;
    }

    static JsonObject driver(Backend b, JsonObject d, int status) {
        return o("nickname", s(d, "nickname"), "tel", s(d, "tel"), "head", b.url(s(d, "head")), "plate_number", s(d, "plate_number"),
                "car_length", s(d, "car_length"), "car_type", s(d, "car_type"), "status", status);
    }

    static JsonObject report(Backend b, Backend.Req r) {
        JsonObject a = b.db.get("abnormal_reports", r.i("id"));
        visible(b, r, b.db.get("orders", i(a, "oid")));
        return a;
    }

    static JsonObject report(Backend b, JsonObject a) {
        JsonArray pics = new JsonArray();
        for (JsonElement k : a.getAsJsonArray("pic")) pics.add(b.url(k.getAsString()));
        return o("id", i(a, "id"), "oid", i(a, "oid"), "name", s(a, "name"), "content", s(a, "content"), "user_type", i(a, "user_type"),
                "pic", pics, "add_time", a.get("create_time"),
                "comment_count", b.db.all("abnormal_comments", m -> i(m, "rid") == i(a, "id")).count());
    }

    static JsonObject stats(Map<String, Integer> counts, String nameKey, String listKey) {
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        List<Map.Entry<String, Integer>> sorted = counts.entrySet().stream().sorted((p, q) -> q.getValue() - p.getValue()).collect(Collectors.toList());
        Function<Map.Entry<String, Integer>, JsonObject> row = e -> o(nameKey, e.getKey(), "num", String.valueOf(e.getValue()));
        return o("pie", sorted.stream().limit(4).map(e -> o(nameKey, e.getKey(), "num", String.format("%.2f", (double) e.getValue() / total))).collect(Collectors.toList()),
                listKey, sorted.stream().map(row).collect(Collectors.toList()));
    }

    static boolean in(JsonObject x, Backend.Req r) {
        long from = seconds(r.s("start_time")), to = r.s("end_time") == null ? Long.MAX_VALUE : seconds(r.s("end_time")) + 86399;
        return created(x) >= from && created(x) <= to;
    }

    /** Epoch seconds or milliseconds, or a date as yyyy-MM-dd. */
    static long seconds(String v) {
        if (v == null || v.trim().isEmpty()) return 0;
        v = v.trim();
        if (v.matches("\\d+")) { long n = Long.parseLong(v); return n > 100000000000L ? n / 1000 : n; }
        return LocalDateTime.parse(v.length() == 10 ? v + " 00:00" : v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The shipment form's "MM-dd HH:mm" (this year, or next when that is long past), or epoch seconds, or yyyy-MM-dd HH:mm. */
    static long time(String v) {
        try {
            if (v.matches("\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                int year = LocalDateTime.now().getYear();
                long t = seconds(year + "-" + v);
                return t < now() - 180L * 86400 ? seconds((year + 1) + "-" + v) : t;
            }
            return seconds(v);
        } catch (RuntimeException e) {
            throw fail("时间格式错误");
        }
    }

    /** Straight-line metres between the loading and unloading points. */
    static int distance(JsonObject x) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(s(x, "start_lat"))), la2 = Math.toRadians(Double.parseDouble(s(x, "end_lat")));
            double dl = Math.toRadians(Double.parseDouble(s(x, "end_lng")) - Double.parseDouble(s(x, "start_lng")));
            return (int) (6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl))));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Orders (not cancelled) a company gave a carrier. */
    static long done(Store db, int cid, int carrier) {
        return db.all("orders", x -> i(x, "company_id") == cid && i(x, "logistics_company_id") == carrier && state(x) != 14).count();
    }

    static long completed(Store db, int cid) {
        return db.all("orders", x -> i(x, "company_id") == cid && state(x) == 13).count();
    }

    /** A carrier serves the asked start and end (province, city; 0 = any) when one of its routes covers both. */
    static boolean serves(Store db, JsonObject c, Backend.Req r) {
        if (r.i("start_province") == 0 && r.i("end_province") == 0) return true;
        return db.all("routes", rt -> i(rt, "company_id") == i(c, "id")).anyMatch(rt -> covers(rt.getAsJsonArray("start"), r.i("start_province"), r.i("start_city"))
                && covers(rt.getAsJsonArray("end"), r.i("end_province"), r.i("end_city")));
    }

    static boolean covers(JsonArray places, int province, int city) {
        return province == 0 || Store.list(places).anyMatch(p -> i(p, "province") == province && (city == 0 || i(p, "city") == 0 || i(p, "city") == city));
    }

    static List<JsonObject> routes(Store db, int cid) {
        Function<JsonArray, String> names = a -> Store.list(a).map(p -> s(p, "name")).collect(Collectors.joining("、"));
        return db.all("routes", rt -> i(rt, "company_id") == cid).map(rt -> o("id", i(rt, "id"),
                "start_address", names.apply(rt.getAsJsonArray("start")), "end_address", names.apply(rt.getAsJsonArray("end")))).collect(Collectors.toList());
    }

    /** Points bought with paid package orders, less those spent. */
    static int points(Store db, JsonObject c) {
        return db.all("package_orders", p -> i(p, "company_id") == i(c, "id") && i(p, "is_pay") == 1).mapToInt(p -> i(p, "value") + i(p, "value_free")).sum()
                - i(c, "points_used");
    }
}
