// The app server's small replacement (the real server can't be had): the v1/ and
// v2/ URLs (net/VolleyAquire, net/DataAcquire), success as "result":1 with the
// exceptions the client's parsers expect.
package stubserver;

import stubserver.Store.*;

import java.util.*;
import java.util.function.Function;

import static stubserver.HotelServer.m;

final class V1V2Api {
    private final Store s;
    private final View v;

    private V1V2Api(Store s) { this.s = s; this.v = new View(s); }

    static void register(HotelServer srv, Store s) {
        new V1V2Api(s).routes(srv);
    }

    private static Function<Req, Object> safe(Function<Req, Object> f) {
        return r -> {
            try { return f.apply(r); } catch (Fail e) { return m("result", e.code); }
        };
    }

    private void routes(HotelServer srv) {
        Map<String, Function<Req, Object>> g = new LinkedHashMap<>();
        // cities, brands, hotels
        g.put("v2/area/citylist", r -> {
            List<Object> l = new ArrayList<>();
            for (CityD c : s.d.cities) l.add(v.city(c));
            return m("result", 1, "cities", l);
        });
        g.put("v2/area/city", r -> {
            CityD c = s.city(r.i("city_id", 0));
            if (c == null) throw new Fail(20, "no city");
            return m("result", 1, "city", v.cityArea(c));
        });
        g.put("v2/common/grouplist", r -> m("result", 1, "groups", s.d.groups));
        g.put("v1/hotel/getHotelBrandList", r -> {
            List<Object> l = new ArrayList<>();
            for (Group x : s.d.groups) l.add(m("brandName", x.name, "id", x.id));
            return m("result", 1, "hotelbrand", l);
        });
        g.put("v2/hotel/welcomepage", r -> {
            Store.Filter f = new Store.Filter();
            f.point = r.s("latlng");
            f.city = s.nearestCity(f.point, false);
            if (f.city == null || !s.hasHotels(f.city)) f.city = s.nearestCity(f.city == null ? "" : f.city.location, true);
            if (f.city == null && !s.d.cities.isEmpty()) f.city = s.recommend(s.d.cities.get(0));
            return m("result", 1, "hotels", v.hotelItems(s.find(f), f.point));
        });
        g.put("v2/hotel/hotellist", r -> hotels(r, r.i("index_page", 0)));
        g.put("v2/hotel/hotelfilter", r -> hotels(r, r.i("index_page", 1)));
        g.put("v2/hotel/hotelsearch", r -> hotels(r, r.i("index_page", 1)));
        g.put("v1/hotel/getNearbyHotel", r -> {
            Store.Filter f = new Store.Filter();
            f.point = r.s("latlng");
            f.radius = 5000;
            List<Object> docs = new ArrayList<>();
            for (HotelD h : s.find(f)) docs.add(m("id", h.id, "latlng", h.latlng, "shortName", h.shortName));
            return m("response", m("numFound", docs.size(), "docs", docs));
        });
        g.put("v2/hotel/hotelDetail", r -> {
            HotelD h = s.hotel(r.i("hotel_id", 0));
            if (h == null) throw new Fail(20, "no hotel");
            Map<String, Object> o = m("result", 1);
            o.putAll(v.hotelDetail(h));
            return o;
        });
        g.put("v1/hotel/getHotelComment", r -> {
            HotelD h = s.hotel(r.i("hotel_id", 0));
            if (h == null || h.comments.isEmpty()) return m("result", "610");
            double[] sum = new double[4];
            List<Object> l = new ArrayList<>();
            for (Comment c : h.comments) {
                sum[0] += c.installation; sum[1] += c.hygiene; sum[2] += c.service; sum[3] += c.environment;
            }
            int n = h.comments.size(), start = Math.max(0, r.i("start", 0)), rows = Math.max(1, r.i("rows", 10));
            for (Comment c : h.comments.subList(Math.min(start, n), Math.min(n, start + rows))) l.add(v.comment(c, h));
            return m("result", "1", "hitNumber", n, "model", m("comment_size", n,
                    "hotel_installation", one(sum[0] / n), "hotel_hygiene", one(sum[1] / n), "hotel_service", one(sum[2] / n),
                    "hotel_environment", one(sum[3] / n), "hotel_average", String.valueOf(s.score(h)), "comment_detail", l));
        });
        // flash sales
        g.put("v2/activity/hotelactivitywelcome", r -> {
            List<Object> acts = new ArrayList<>();
            List<Object> hotels = new ArrayList<>();
            for (Act a : s.d.activities) {
                if (a.cityId != r.i("city_id", a.cityId)) continue;
                acts.add(v.activity(a));
                if (hotels.isEmpty() && Store.actStatus(a) == 2) hotels = v.actHotels(a, null);
            }
            return m("result", 1, "hotel_activity", acts, "hotels", hotels);
        });
        g.put("v2/activity/hotelactivitylist", r -> activityHotels(r, 0));
        g.put("v2/activity/hotelactivitydetail", r -> activityHotels(r, r.i("hotel_id", 0)));
        // booking, coupons, payment
        Function<Req, Object> make = r -> {
            User u = s.session(r.s("access_token"));
            RoomD room = s.room(r.i("room_id", 0));
            Act a = r.has("activity_id") ? s.act(r.i("activity_id", 0)) : null;
            if (a != null && r.has("city_id") && r.i("city_id", 0) != a.cityId) throw new Fail(1111, "city");
            if (r.has("activity_id") && a == null) throw new Fail(1101, "no activity");
            int payWay = r.has("pay_way") ? r.i("pay_way", 0) : room != null && room.payType == 1 ? 3 : 0;
            Coupon k = r.i("code_id", 0) > 0 ? s.coupon(r.i("code_id", 0)) : null;
            Order o = s.book(u, room, 0, r.has("price") ? r.i("price", 0) : null, payWay, a, k,
                    r.s("contact_people", "user_name", "name"), r.s("contact_phone", "phone_number", "cellphone"),
                    r.s("come_time", "keep_time", "leave_time"));
            return m("result", 1, "order_id", o.id, "verifyCode", o.verify, "price", o.finalPrice);
        };
        g.put("v2/order/makeorder", make);
        g.put("v1/order/userConfirmControl", make);
        g.put("v1/order/orderRequestBaseHour", make);
        g.put("v1/order/orderRequestBaseVoice", r -> {
            s.session(r.s("access_token"));
            return m("result", 1, "response_id", ++s.voiceRequests);
        });
        g.put("v1/activities/codelist", r -> {
            User u = s.session(r.s("access_token"));
            u.newCoupons = 0;
            return v.coupons(s.couponsOf(u));
        });
        g.put("v1/activities/preuse", r -> {
            Coupon k = s.activate(s.session(r.s("access_token")), s.code(r.s("active_code")));
            return m("result", 1, "payNum", k.code.payNum, "linkUserActivityId", k.id);
        });
        g.put("v1/activities/use", r -> {
            User u = s.session(r.s("access_token"));
            Order o = s.own(u, r.i("order_id", 0));
            s.apply(o, s.coupon(r.i("code_id", 0)));
            return m("result", 1, "price", o.finalPrice);
        });
        g.put("v2/order/charge", r -> {
            Order o = s.order(r.i("order_id", 0));
            if (o == null) throw new Fail(510, "no order");
            s.charge(o, r.i("pay_way", 3));
            return m("charge", v.charge(o));
        });
        g.put("v2/order/notify", r -> {
            Order o = s.pay(r.s("charge_id"));
            return m("result", 1, "order_id", o.id, "payStatus", Store.payStatus(o));
        });
        // orders
        g.put("v2/order/getorderlist", r -> {
            List<Object> l = new ArrayList<>();
            for (Order o : s.ordersOf(s.session(r.s("access_token")))) l.add(v.orderItem(o));
            return m("result", 1, "value", l);
        });
        g.put("v1/order/userCycleQuery", r -> {
            User u = s.session(r.s("access_token"));
            long since = Store.parse(r.s("timeStmp"), 0);
            List<Object> l = new ArrayList<>();
            for (Order o : s.ordersOf(u)) if (o.created > since) l.add(v.orderItem(o));
            return m("result", 1, "value", l, "timeStmp", Store.now());
        });
        g.put("v2/order/getorderdetail", r ->
                m("result", 1, "value", v.orderDetail(s.own(s.session(r.s("access_token")), r.i("order_id", 0)))));
        g.put("v1/order/userDeleteControl", r -> {
            s.delete(s.own(s.session(r.s("access_token")), r.i("order_id", 0)));
            return m("result", 1);
        });
        g.put("v1/order/userCancelControl", r -> {
            Order o = s.own(s.session(r.s("access_token")), r.i("order_id", 0));
            s.cancel(o, r.s("reason"));
            return m("result", 1, "status", Store.text(o), "payStatus", Store.payStatus(o));
        });
        g.put("v1/order/resendOrder", r -> {
            // The client swaps the two fields; accept them either way round.
            User u = s.user(r.s("access_token"));
            int id = r.i("order_id", 0);
            if (u == null) { u = s.session(r.s("order_id")); id = r.i("access_token", 0); }
            Order o = s.own(u, id);
            return m("result", 1, "order_id", o.id);
        });
        g.put("v1/order/orderCount", r -> m("result", 1, "count", s.ordersOf(s.session(r.s("access_token"))).size()));
        g.put("v1/userbar/userBarInfo", r -> {
            User u = s.session(r.s("access_token"));
            int unused = 0;
            for (Coupon k : s.couponsOf(u)) if (Store.status(k) == 1) unused++;
            return m("result", 1, "orderCount", s.ordersOf(u).size(), "couponCount", unused, "timeStmp", Store.now());
        });
        g.put("v1/order/setComment", r -> {
            Order o = s.own(s.session(r.s("access_token")), r.i("order_id", 0));
            Comment c = new Comment();
            c.content = r.s("content");
            if (c.content.trim().length() < 5) throw new Fail(20, "short");
            c.installation = clamp(r.i("hotel_installation", 5));
            c.environment = clamp(r.i("hotel_environment", 5));
            c.service = clamp(r.i("hotel_service", 5));
            c.hygiene = clamp(r.i("hotel_hygiene", 5));
            c.nickName = r.s("nick_name");
            s.comment(o, c);
            return m("result", 1);
        });
        g.put("v1/order/getOrderComment", r -> {
            Order o = s.own(s.session(r.s("access_token")), r.i("order_id", 0));
            return o.comment == null ? m() : v.comment(o.comment, o.hotel());
        });
        // account
        g.put("v1/verifyCode/createVerifyCode", r -> {
            s.issueCode(r.s("cellphone"));
            return m("result", 1);
        });
        g.put("v1/verifyCode/checkVerifyCode", r -> {
            s.checkCode(r.s("cellphone"), r.s("verify_code"));
            String t = s.token();
            s.codeTokens.put(t, r.s("cellphone"));
            return m("result", 1, "code_token", t, "codeToken", t);
        });
        g.put("v1/regist/verifyCodeRegister", r -> {
            String t = s.login(r.s("cellphone"), r.s("verify_code"));
            User u = s.sessions.get(t);
            // userStatus 1: no password set yet (the client's User.isSetPassword is status != 1).
            return m("result", 1, "accessToken", t, "userStatus", u.password == null ? 1 : 0,
                    "isNewActivityCode", u.newCoupons, "user", v.user(u, t));
        });
        g.put("v1/user/getUserInfo", r -> {
            String t = r.s("access_token");
            Map<String, Object> o = m("result", 1);
            o.putAll(v.user(s.session(t), t));
            o.put("user", v.user(s.session(t), t));
            return o;
        });
        g.put("v1/user/modifyName", r -> {
            String name = r.s("name").trim();
            if (name.isEmpty()) throw new Fail(20, "empty");
            s.session(r.s("access_token")).name = name;
            return m("result", 1, "name", name);
        });
        g.put("v1/user/modifyCellPhone", r -> {
            User u = s.session(r.s("access_token"));
            // The client sends the old phone as "cellphone" and the new one as "password".
            String a = r.s("cellphone"), b = r.s("password");
            String phone = b.matches("1\\d{10}") && !b.equals(u.phone) ? b : a;
            s.checkCode(phone, r.s("verify_code"));
            s.changePhone(u, phone);
            return m("result", 1, "cellphone", phone);
        });
        g.put("v1/user/passwordCheck", r -> {
            User u = s.session(r.s("access_token"));
            if (u.password == null || !u.password.equalsIgnoreCase(r.s("password"))) throw new Fail(300, "wrong");
            return m("result", 1);
        });
        g.put("v1/user/modifyPassword", r -> {
            User u = s.session(r.s("access_token"));
            if (r.p.containsKey("old_password") && u.password != null && !u.password.equalsIgnoreCase(r.s("old_password")))
                throw new Fail(300, "wrong");
            if (!r.has("password")) throw new Fail(20, "empty");
            u.password = r.s("password");
            return m("result", 1);
        });
        g.put("v1/user/forgetPassword", r -> {
            String phone = s.codeTokens.get(r.s("codeToken"));
            if (phone == null || !phone.equals(r.s("cellphone"))) throw new Fail(330, "bad code token");
            User u = s.byPhone.get(phone);
            if (u == null) throw new Fail(310, "no user");
            if (!r.has("password")) throw new Fail(20, "empty");
            u.password = r.s("password");
            s.codeTokens.remove(r.s("codeToken"));
            return m("result", 1);
        });
        // version, time
        g.put("v1/passport/welcome", r -> m("result", 1, "version", v.version(s.outdated(r.s("app_version"))),
                "activity_welcome_info", s.d.welcomeInfo, "pic", s.url(s.d.splash)));
        g.put("v1/passport/about", r -> s.outdated(r.s("app_version", "version", "versionName"))
                ? m("result", 1, "version", v.version(true)) : m("result", 1));
        g.put("v1/common/getServerTime", r -> m("server_time", Store.now()));

        for (Map.Entry<String, Function<Req, Object>> e : g.entrySet()) srv.route(e.getKey(), safe(e.getValue()));
    }

    /** Hotel list for hotellist / hotelfilter / hotelsearch: city from city_id or the nearest to latlng. */
    private Object hotels(Req r, int page) {
        Store.Filter f = new Store.Filter();
        f.point = r.s("latlng");
        f.city = r.has("city_id") ? s.city(r.i("city_id", 0)) : s.nearestCity(f.point, false);
        f.keyword = r.s("name_or_address");
        f.topic = r.s("topic_id");
        f.hotelType = r.s("hotel_type");
        f.group = r.s("group_id", "group_star_id");
        f.stars = r.s("star");
        f.price = r.s("price");
        f.radius = r.i("distance", 0);
        return m("result", 1, "hotels", v.hotelItems(Store.page(s.find(f), page), f.point));
    }

    private Object activityHotels(Req r, int hotelId) {
        Act a = s.act(r.i("activity_id", 0));
        if (a == null || (r.has("city_id") && r.i("city_id", 0) != a.cityId)) throw new Fail(1111, "no activity");
        List<Object> hotels = new ArrayList<>();
        for (Object o : v.actHotels(a, r.s("latlng")))
            if (hotelId == 0 || ((Map<?, ?>) o).get("id").equals(hotelId)) hotels.add(o);
        return m("result", 1, "hotel_activity", List.of(v.activity(a)), "hotels", hotels);
    }

    private static String one(double x) { return String.valueOf(Math.round(x * 10) / 10.0); }

    private static int clamp(int x) { return Math.max(0, Math.min(5, x)); }
}
