// Stand-in for the app's backend server: accounts, companies, staff, clients, notices, routes and service packages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

import static backend.Backend.Fail;
import static backend.Backend.fail;
import static backend.Backend.o;
import static backend.Backend.page;
import static backend.Store.i;
import static backend.Store.s;

class Accounts {
    static final String MOBILE = "^1\\d{10}$";

    static void register(Backend b) {
        Store db = b.db;
        // login and account
        b.pub("user/user/qi_niu_token", r -> o("uptoken", b.uptoken()));
        b.pub("user/user/login_verify", r -> { b.sendCode("login", mobile(r)); r.msg = "验证码已发送"; return null; });
        b.pub("user/user/password_verify", r -> {
            if (byMobile(db, mobile(r)) == null) throw fail("该手机号未注册");
            b.sendCode("reset", mobile(r)); r.msg = "验证码已发送"; return null;
        });
        b.pub("user/user/verify_login", r -> {
            String m = mobile(r);
            b.checkCode("login", m, r.s("verify"));
            JsonObject u = byMobile(db, m);
            if (u == null) u = db.add("users", o("mobile", m, "nickname", "", "head", "", "password", "", "company_id", 0, "auth", 0));
            u.addProperty("registration", r.s("registration"));
            return login(b, u, b.newToken(u));
        });
        b.pub("user/user/login", r -> {
            JsonObject u = byMobile(db, mobile(r));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(md5(r.s("password")))) throw fail("手机号或密码错误");
            u.addProperty("registration", r.s("registration"));
            return login(b, u, b.newToken(u));
        });
        b.pub("user/user/password_edit", r -> {
            JsonObject u = byMobile(db, mobile(r));
            if (u == null) throw fail("该手机号未注册");
            b.checkCode("reset", s(u, "mobile"), r.s("verify"));
            u.addProperty("password", md5(r.need("password", "请输入密码")));
            r.msg = "密码修改成功";
            return null;
        });
        b.on("user/user/auto_login", r -> login(b, r.user, b.tokenOf(r.uid())));
        b.on("user/user/logout", r -> { b.tokens.values().removeIf(id -> id == r.uid()); return null; });
        b.on("user/user/password_set", r -> {
            String p = r.need("password", "请输入密码");
            if (!p.equals(r.s("password_confirm"))) throw fail("两次密码不一致");
            r.user.addProperty("password", md5(p));
            r.user.addProperty("nickname", r.need("nickname", "请输入姓名"));
            if (r.s("head") != null) r.user.addProperty("head", Backend.key(r.s("head")));
            return login(b, r.user, b.tokenOf(r.uid()));
        });
        b.on("user/personal/user_msg_update", r -> {
            if (r.s("head") != null && !r.s("head").isEmpty()) r.user.addProperty("head", Backend.key(r.s("head")));
            if (r.s("nickname") != null && !r.s("nickname").isEmpty()) r.user.addProperty("nickname", r.s("nickname"));
            return null;
        });
        b.on("user/personal/mobile_update_verify", r -> {
            if (byMobile(db, mobile(r)) != null) throw fail("该手机号已注册");
            b.sendCode("mobile", mobile(r)); r.msg = "验证码已发送"; return null;
        });
        b.on("user/personal/mobile_update", r -> {
            String m = mobile(r);
            if (byMobile(db, m) != null) throw fail("该手机号已注册");
            b.checkCode("mobile", m, r.s("verify"));
            r.user.addProperty("mobile", m);
            return null;
        });
        b.on("user/personal/login_password_edit", r -> {
            if (!s(r.user, "password").equals(md5(r.s("old_password")))) throw fail("原密码错误");
            String p = r.need("new_password", "请输入新密码");
            if (!p.equals(r.s("new_password_confirm"))) throw fail("两次密码不一致");
            r.user.addProperty("password", md5(p));
            return null;
        });
        b.on("user/personal/suggest", r -> db.add("suggestions", o("uid", r.uid(), "content", r.need("content", "请输入内容"))));
        b.on("user/personal/home", r -> {
            company(b, r);
            int cid = r.cid();
            JsonArray list = new JsonArray();
            String[] names = {"", "我的货源", "异常订单", "待接单", "待签约", "在途订单", "待签收"};
            int[] counts = {0,
                    (int) db.all("cargo_orders", c -> i(c, "seller_company_id") == cid && i(c, "state") == 0).count(),
                    (int) Orders.mine(db, cid).filter(x -> i(x, "abnormal") == 1).count(),
                    (int) Orders.mine(db, cid).filter(x -> i(x, "state") == 0).count(),
                    (int) Orders.mine(db, cid).filter(x -> i(x, "state") == 5 || i(x, "state") == 6).count(),
                    (int) Orders.mine(db, cid).filter(x -> i(x, "state") == 8).count(),
                    (int) db.all("orders", x -> (i(x, "company_id") == cid || i(x, "receive_company_id") == cid) && i(x, "state") == 9).count()};
            for (int t = 1; t <= 6; t++) list.add(o("type", t, "name", names[t], "count", counts[t]));
            return o("team_check_count", db.all("applications", a -> i(a, "company_id") == cid && i(a, "state") == 0).count(),
                    "notice_count", db.all("notices", n -> i(n, "uid") == r.uid()).count(), "list", list);
        });
        // notices
        b.on("user/user_notice/notice_list", r -> page(db.all("notices", n -> i(n, "uid") == r.uid()).map(n -> Orders.noticeView(b, n)), r));
        b.on("user/user_notice/notice_delete", r -> {
            JsonObject n = db.get("notices", r.i("id"));
            if (i(n, "uid") != r.uid()) throw fail("数据不存在");
            db.table("notices").remove(r.i("id"));
            return null;
        });
        // districts
        Backend.H district = r -> {
            int id = r.i("id");
            return Store.list(db.seed.getAsJsonArray("districts")).filter(d -> i(d, "pid") == id).map(d -> o("id", i(d, "id"), "name", s(d, "name"))).collect(Collectors.toList());
        };
        b.on("user/user/get_district", district);
        b.on("user/route/get_district", district);
        // companies
        b.on("user/user/company_search", r -> {
            String k = r.s("keywords") == null ? "" : r.s("keywords").trim();
            return page(db.all("companies", c -> i(c, "state") == 1 && s(c, "name").contains(k))
                    .map(c -> o("id", i(c, "id"), "name", s(c, "name"), "address", s(c, "address"))), r);
        });
        b.on("user/user/company_apply", r -> {
            if (r.cid() != 0 || state(b, r.user) == -16) throw fail("您已加入或申请了企业");
            JsonObject c = db.get("companies", r.i("id"));
            if (i(c, "state") != 1) throw fail("企业未认证");
            db.add("applications", o("uid", r.uid(), "company_id", i(c, "id"), "state", 0));
            r.msg = "申请已提交,请等待审核";
            return null;
        });
        b.on("user/user/company_create", r -> {
            if (r.cid() != 0 || state(b, r.user) == -16) throw fail("您已加入或申请了企业");
            JsonObject c = o("name", r.need("name", "请输入公司名称"), "province", r.i("province"), "city", r.i("city"),
                    "address", r.s("address"), "license", Backend.key(r.need("license", "请上传营业执照副本")),
                    "card_num", r.need("card_num", "请输入法人身份号"), "mobile", r.need("mobile", "请输入手机号"),
                    "bank_num", r.s("bank_num"), "bank_name", r.s("bank_name"), "bank_real_name", r.need("bank_real_name", "请输入银行账户信息"),
                    "invite_code", r.s("invite_code"), "state", 0, "logo", "", "poster", "", "introduction", "",
                    "credit_value", 100, "uid", r.uid());
            db.add("companies", c);
            r.user.addProperty("company_id", i(c, "id"));
            r.user.addProperty("auth", 1);
            r.msg = "提交成功,请等待审核";
            return userBean(b, r.user, b.tokenOf(r.uid()));
        });
        b.on("user/company/company_msg_update", r -> {
            JsonObject c = company(b, r);
            for (String k : new String[]{"logo", "poster"})
                if (r.s(k) != null && !r.s(k).isEmpty()) c.addProperty(k, Backend.key(r.s(k)));
            if (r.s("introduction") != null && !r.s("introduction").isEmpty()) c.addProperty("introduction", r.s("introduction"));
            return null;
        });
        b.on("user/company/company_mobile_list", r -> { company(b, r); return mobiles(db, r.cid()); });
        b.on("user/company/company_mobile_add", r -> db.add("company_mobiles", o("company_id", company(b, r).get("id"),
                "name", r.need("name", "请输入名称"), "mobile", r.need("mobile", "请输入电话"), "service", r.s("service"))));
        b.on("user/company/company_mobile_edit", r -> {
            JsonObject m = ownMobile(b, r);
            m.addProperty("name", r.need("name", "请输入名称"));
            m.addProperty("mobile", r.need("mobile", "请输入电话"));
            m.addProperty("service", r.s("service"));
            return null;
        });
        b.on("user/company/company_mobile_delete", r -> { db.table("company_mobiles").remove(i(ownMobile(b, r), "id")); return null; });
        // staff
        b.on("user/team/auth_group_list", r -> db.seed.get("auth_groups"));
        b.on("user/team/user_list", r -> staff(b, r));
        b.on("user/team/team_user_list", r -> staff(b, r));
        b.on("user/team/user_add", r -> {
            manager(b, r);
            String m = r.need("mobile", "请输入手机号");
            if (!m.matches(MOBILE)) throw fail("请输入正确的手机号码");
            group(b, r.i("group_id"));
            JsonObject u = byMobile(db, m);
            if (u != null && i(u, "company_id") != 0) throw fail("该用户已加入企业");
            if (u == null) u = db.add("users", o("mobile", m, "nickname", "", "head", "", "password", "", "company_id", 0, "auth", 0));
            u.addProperty("company_id", r.cid());
            u.addProperty("auth", r.i("group_id"));
            u.addProperty("nickname", r.need("nickname", "请输入姓名"));
            return null;
        });
        b.on("user/team/user_update", r -> {
            JsonObject u = member(b, r);
            group(b, r.i("group_id"));
            u.addProperty("auth", r.i("group_id"));
            u.addProperty("nickname", r.need("nickname", "请输入姓名"));
            return null;
        });
        b.on("user/team/user_delete", r -> {
            JsonObject u = member(b, r);
            if (i(u, "id") == r.uid()) throw fail("不能删除自己");
            u.addProperty("company_id", 0);
            u.addProperty("auth", 0);
            return null;
        });
        b.on("user/team/user_check_list", r -> {
            manager(b, r);
            return page(db.all("applications", a -> i(a, "company_id") == r.cid() && i(a, "state") == 0).map(a -> {
                JsonObject u = db.get("users", i(a, "uid"));
                return o("id", i(a, "id"), "nickname", s(u, "nickname"), "mobile", s(u, "mobile"), "head", b.url(s(u, "head")));
            }), r);
        });
        b.on("user/team/user_check_pass", r -> {
            JsonObject a = application(b, r);
            group(b, r.i("group_id"));
            JsonObject u = db.get("users", i(a, "uid"));
            a.addProperty("state", 1);
            u.addProperty("company_id", r.cid());
            u.addProperty("auth", r.i("group_id"));
            return null;
        });
        b.on("user/team/user_check_refuse", r -> { application(b, r).addProperty("state", 2); return null; });
        // clients
        b.on("user/customer/customer_list", r -> {
            company(b, r);
            String k = r.s("keyword") == null ? "" : r.s("keyword");
            return page(db.all("companies", c -> i(c, "id") != r.cid() && s(c, "name").contains(k) && trades(db, r.cid(), i(c, "id")) > 0)
                    .map(c -> client(b, c, trades(db, r.cid(), i(c, "id")))), r);
        });
        b.on("user/order/company_search", r -> {
            company(b, r);
            String k = r.s("company_name") == null ? "" : r.s("company_name");
            return page(db.all("companies", c -> i(c, "state") == 1 && i(c, "id") != r.cid() && s(c, "name").contains(k))
                    .map(c -> client(b, c, trades(db, r.cid(), i(c, "id")))), r);
        });
        Backend.H detail = r -> {
            JsonObject c = db.get("companies", r.i("id"));
            return o("id", i(c, "id"), "name", s(c, "name"), "logo", b.url(s(c, "logo")), "poster", b.url(s(c, "poster")),
                    "introduction", s(c, "introduction"), "address", s(c, "address"), "credit_value", i(c, "credit_value"),
                    "complete_num", Orders.completed(db, i(c, "id")), "mobile", mobiles(db, i(c, "id")), "route", Orders.routes(db, i(c, "id")));
        };
        b.on("user/customer/customer_detail", detail);
        b.on("user/order/company_detail", detail);
        // transport routes
        b.on("user/route/route_list", r -> { company(b, r); return Orders.routes(db, r.cid()); });
        b.on("user/route/route_add", r -> {
            company(b, r);
            JsonArray start, end;
            try {
                start = JsonParser.parseString(r.need("start", "请选择起点")).getAsJsonArray();
                end = JsonParser.parseString(r.need("end", "请选择终点")).getAsJsonArray();
            } catch (RuntimeException e) { throw fail("请选择线路"); }
            if (start.size() == 0 || end.size() == 0) throw fail("请选择线路");
            return db.add("routes", o("company_id", r.cid(), "start", start, "end", end));
        });
        b.on("user/route/route_delete", r -> {
            JsonObject rt = db.get("routes", r.i("id"));
            if (i(rt, "company_id") != company(b, r).get("id").getAsInt()) throw fail("数据不存在");
            db.table("routes").remove(r.i("id"));
            return null;
        });
        // service packages
        b.on("user/order_package/package_list", r -> o("score_account", Orders.points(db, company(b, r)), "list", db.seed.get("packages")));
        b.on("user/order_package/order_package_list", r -> page(db.all("package_orders", p -> i(p, "company_id") == r.cid()), r));
        b.on("user/order_package/ali_pay", r -> {
            JsonObject p = packageOrder(b, r, "alipay");
            // The sign field here is fixed text, whereas the order string that Alipay's app
            // payment expects carries an RSA2 signature computed over the other parameters with
            // the merchant's private key.
            return o("param", "app_id=stand-in&biz_content=" + Backend.GSON.toJson(o("out_trade_no", s(p, "order_sn"), "total_amount", s(p, "price"), "subject", "服务套餐"))
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&sign=stand-in");
        });
        b.on("user/order_package/wechat_pay", r -> {
            JsonObject p = packageOrder(b, r, "wechat");
            String nonce = Long.toHexString(b.random.nextLong());
            // The sign here is the hex String.hashCode of order_sn plus the nonce, whereas WeChat
            // Pay's app payment sign is a digest computed over the appid, partnerid, prepayid,
            // package, noncestr and timestamp fields with the merchant key.
            return o("appid", "wx-stand-in", "partnerid", "1900000109", "prepayid", "wx" + s(p, "order_sn"), "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString((s(p, "order_sn") + nonce).hashCode()).toUpperCase());
        });
    }

    static String mobile(Backend.Req r) {
        String m = r.need("mobile", "请输入手机号码");
        if (!m.matches(MOBILE)) throw fail("请输入正确的手机号码");
        return m;
    }

    /** Passwords come as typed; only their md5 is kept. */
    static String md5(String p) {
        if (p == null) return "";
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(p.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject byMobile(Store db, String m) {
        return db.all("users", u -> s(u, "mobile").equals(m)).findFirst().orElse(null);
    }

    /** 1 ok, -15 no password yet, -16 company registration or application under review, -17 no company. */
    static int state(Backend b, JsonObject u) {
        if (s(u, "password").isEmpty()) return -15;
        JsonObject c = b.db.find("companies", i(u, "company_id"));
        if (c != null) return i(c, "state") == 1 ? 1 : -16;
        return b.db.all("applications", a -> i(a, "uid") == i(u, "id") && i(a, "state") == 0).count() > 0 ? -16 : -17;
    }

    static Object login(Backend b, JsonObject u, String token) {
        JsonObject bean = userBean(b, u, token);
        int st = state(b, u);
        if (st == -15) throw new Fail(-15, "请设置密码", bean);
        if (st == -16) throw new Fail(-16, "企业审核中", bean);
        if (st == -17) throw new Fail(-17, "未加入企业", bean);
        return bean;
    }

    static JsonObject userBean(Backend b, JsonObject u, String token) {
        JsonObject c = b.db.find("companies", i(u, "company_id"));
        return o("token", token, "nickname", s(u, "nickname"), "head", b.url(s(u, "head")), "mobile", s(u, "mobile"),
                "name", s(c, "name"), "logo", b.url(s(c, "logo")), "poster", b.url(s(c, "poster")),
                "join_poster", b.url(s(b.db.seed, "join_poster")), "introduction", s(c, "introduction"),
                "service_tel", s(b.db.seed, "service_tel"), "auth", i(u, "auth"), "is_authentication", i(c, "state") == 1 ? 1 : 0);
    }

    /** The caller's approved company, or a refusal. */
    static JsonObject company(Backend b, Backend.Req r) {
        JsonObject c = b.db.find("companies", r.cid());
        if (c == null || i(c, "state") != 1) throw fail("企业未认证");
        return c;
    }

    static void manager(Backend b, Backend.Req r) {
        company(b, r);
        if (i(r.user, "auth") != 1) throw fail("没有权限");
    }

    static JsonObject group(Backend b, int id) {
        for (JsonElement g : b.db.seed.getAsJsonArray("auth_groups")) if (i(g.getAsJsonObject(), "id") == id) return g.getAsJsonObject();
        throw fail("请选择权限");
    }

    static JsonObject member(Backend b, Backend.Req r) {
        manager(b, r);
        JsonObject u = b.db.get("users", r.i("id"));
        if (i(u, "company_id") != r.cid()) throw fail("数据不存在");
        return u;
    }

    static JsonObject application(Backend b, Backend.Req r) {
        manager(b, r);
        JsonObject a = b.db.get("applications", r.i("id"));
        if (i(a, "company_id") != r.cid() || i(a, "state") != 0) throw fail("数据不存在");
        return a;
    }

    static List<JsonObject> staff(Backend b, Backend.Req r) {
        company(b, r);
        String k = r.s("keyword") == null ? "" : r.s("keyword");
        return page(b.db.all("users", u -> i(u, "company_id") == r.cid() && (s(u, "nickname").contains(k) || s(u, "mobile").contains(k)))
                .map(u -> o("id", i(u, "id"), "nickname", s(u, "nickname"), "mobile", s(u, "mobile"), "head", b.url(s(u, "head")),
                        "group_id", i(u, "auth"), "title", s(group(b, i(u, "auth")), "title"))), r);
    }

    static JsonObject ownMobile(Backend b, Backend.Req r) {
        company(b, r);
        JsonObject m = b.db.get("company_mobiles", r.i("id"));
        if (i(m, "company_id") != r.cid()) throw fail("数据不存在");
        return m;
    }

    static List<JsonObject> mobiles(Store db, int cid) {
        return db.all("company_mobiles", m -> i(m, "company_id") == cid)
                .map(m -> o("id", i(m, "id"), "name", s(m, "name"), "mobile", s(m, "mobile"), "service", s(m, "service"))).collect(Collectors.toList());
    }

    static String district(Store db, int id) {
        for (JsonElement d : db.seed.getAsJsonArray("districts")) if (i(d.getAsJsonObject(), "id") == id) return s(d.getAsJsonObject(), "name");
        return "";
    }

    /** A carrier's address; a company's is kept whole as the app sends it (province, city and street). */
    static String address(Store db, JsonObject c) {
        return district(db, i(c, "province")) + district(db, i(c, "city")) + s(c, "address");
    }

    /** Orders between two companies: shipments either way and goods orders either way. */
    static long trades(Store db, int a, int c) {
        return db.all("orders", x -> i(x, "company_id") == a && i(x, "receive_company_id") == c || i(x, "company_id") == c && i(x, "receive_company_id") == a).count()
                + db.all("cargo_orders", x -> i(x, "buyer_company_id") == a && i(x, "seller_company_id") == c || i(x, "buyer_company_id") == c && i(x, "seller_company_id") == a).count();
    }

    static JsonObject client(Backend b, JsonObject c, long num) {
        return o("id", i(c, "id"), "name", s(c, "name"), "logo", b.url(s(c, "logo")), "credit_value", i(c, "credit_value"), "num", num);
    }

    static JsonObject packageOrder(Backend b, Backend.Req r, String way) {
        company(b, r);
        JsonObject pk = null;
        for (JsonElement e : b.db.seed.getAsJsonArray("packages")) if (i(e.getAsJsonObject(), "id") == r.i("id")) pk = e.getAsJsonObject();
        if (pk == null) throw fail("套餐不存在");
        return b.db.add("package_orders", o("company_id", r.cid(), "uid", r.uid(), "package_id", i(pk, "id"), "price", s(pk, "price"),
                "value", i(pk, "value"), "value_free", i(pk, "value_free"), "pay_way", way, "is_pay", 0,
                "order_sn", "P" + System.currentTimeMillis(), "add_time", System.currentTimeMillis() / 1000));
    }
}
