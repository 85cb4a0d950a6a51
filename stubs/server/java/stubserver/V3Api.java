// The app server's small replacement (the real server can't be had): the v3/ URLs
// (ui/, fragments/, reached through the v3 methods of net.DataAcquire).
// Reply: {"status":0,"code":0,"message":"ok","data":[...]}; a refusal has a non-zero status.
package stubserver;

import stubserver.Store.*;

import java.util.*;
import java.util.function.Function;

import static stubserver.HotelServer.m;

final class V3Api {
    private final Store s;
    private final View v;

    private V3Api(Store s) { this.s = s; this.v = new View(s); }

    static void register(HotelServer srv, Store s) { new V3Api(s).routes(srv); }

    static Map<String, Object> ok(Object data) {
        List<?> l = data instanceof List ? (List<?>) data : List.of(data);
        return m("status", 0, "code", 0, "message", "ok", "data", l);
    }

    private static Function<Req, Object> safe(Function<Req, Object> f) {
        return r -> {
            try {
                Object d = f.apply(r);
                return d instanceof Map && ((Map<?, ?>) d).containsKey("status") && ((Map<?, ?>) d).containsKey("data") ? d : ok(d);
            } catch (Fail e) {
                return m("status", e.code, "code", e.code, "message", e.getMessage(), "data", List.of());
            }
        };
    }

    private void routes(HotelServer srv) {
        Map<String, Function<Req, Object>> g = new LinkedHashMap<>();
        // start-up
        g.put("v3/passport/config", r -> {
            User u = s.user(r.s("access_token"));
            return m("is_new_activity", u != null && u.newCoupons > 0 ? 1 : 0,
                    "version", v.version(s.outdated(r.s("app_version"))));
        });
        g.put("v3/passport/splash", r -> {
            Map<String, Object> o = ok(m("advert", s.url(s.d.splash), "channel", r.i("channel", 0)));
            o.put("advert", s.url(s.d.splash));
            return o;
        });
        g.put("v3/device/upload", r -> {
            s.devices.put(r.s("device_id"), r.s("model"));
            return m("device_id", r.s("device_id"), "model", r.s("model"));
        });
        // account
        g.put("v3/user/verifycode", r -> {
            s.issueCode(r.s("cellphone"));
            return m("cellphone", r.s("cellphone"));
        });
        g.put("v3/user/login", r -> {
            String t = s.login(r.s("cellphone"), r.s("verify_code"));
            User u = s.sessions.get(t);
            Map<String, Object> o = v.user(u, t);
            o.put("isNewActivityCode", u.newCoupons);
            return o;
        });
        g.put("v3/user/info", r -> v.user(s.session(r.s("access_token")), r.s("access_token")));
        // hotels
        g.put("v3/hotel/recommend", r -> {
            Store.Filter f = new Store.Filter();
            f.city = s.city(r.i("city_id", 0));
            if (f.city == null) throw new Fail(20, "城市不存在");
            return v.hotelItems(Store.page(s.find(f), r.i("index_page", 1)), null);
        });
        g.put("v3/common/advertisements", r -> {
            List<Object> l = new ArrayList<>();
            for (Ad a : s.d.advertisements)
                if (a.cityId == 0 || a.cityId == r.i("city_id", 0))
                    l.add(m("pic_url", s.url(a.pic), "adv_code", a.adv_code, "action_type", a.action_type, "name", a.name,
                            "action_code", a.action_type == 1 ? s.url(a.action_code) : a.action_code));
            return l;
        });
        g.put("v3/hotel/actionhotels", r -> {
            String point = r.s("latlng");
            Act a = s.act(r.i("action_code", 0));
            List<Object> l;
            if (a != null) {
                l = v.actHotels(a, point);
            } else {
                Store.Filter f = new Store.Filter();
                f.city = s.city(r.i("city_id", 0));
                f.point = point;
                f.topic = r.s("action_code");
                l = v.hotelItems(s.find(f), point);
            }
            return Store.page(l, r.i("index_page", 1));
        });
        g.put("v3/hotel/list", r -> {
            Store.Filter f = new Store.Filter();
            f.city = s.city(r.i("city_id", 0));
            f.point = r.s("latlng");
            f.keyword = r.s("name_or_address");
            f.stars = r.s("star");
            f.group = r.s("group_star_id");
            f.price = r.s("price_range");
            f.sort = r.i("default_sort", 0);
            // distance: metres around latlng; 1 = the whole city (the list's 全城, and a keyword
            // search), 0 = no radius; -1 or latlng_status 1 = 3 km around an area's latlng.
            int d = r.i("distance", 0);
            f.radius = d > 1 ? d : d == -1 || r.i("latlng_status", 0) == 1 ? 3000 : 0;
            return v.hotelItems(Store.page(s.find(f), r.i("index_page", 1)), f.point);
        });
        g.put("v3/hotel/detail", r -> {
            HotelD h = s.hotel(r.i("hotel_id", 0));
            if (h == null) throw new Fail(20, "酒店不存在");
            return v.hotelDetail(h);
        });
        g.put("v3/hotel/roomprice", r -> {
            int p = Math.max(0, r.i("time_period", 0));
            List<Object> l = new ArrayList<>();
            HotelD h = p == 0 ? s.hotel(r.i("id", 0)) : null;
            if (h != null) for (RoomD x : h.rooms) l.add(v.room(x, 0));
            RoomD x = p > 0 ? s.room(r.i("id", 0)) : null;
            if (x != null) l.add(v.room(x, p));
            if (l.isEmpty()) throw new Fail(20, "房间不存在");
            return l;
        });
        // booking and payment
        g.put("v3/order/make", r -> {
            User u = s.session(r.s("access_token"));
            RoomD room = s.room(r.i("room_id", 0));
            int sell = r.i("room_sell_id", 0);
            int hours = room != null && sell / 100 == room.id ? sell % 100 : 0;
            int codeId = r.i("code_id", 0);
            Coupon k = codeId > 0 ? s.coupon(codeId) : null;
            if (codeId > 0 && k == null) throw new Fail(401, "优惠券不可用");
            Order o = s.book(u, room, hours, r.has("price") ? r.i("price", 0) : null, r.i("pay_way", 0), null, k,
                    r.s("contact_people"), r.s("contact_phone"), r.s("come_time"));
            if (o.st == St.WAIT_PAY) s.charge(o, o.payWay);
            HotelD h = o.hotel();
            return m("order_id", o.id, "orderId", o.id, "contact_phone", o.contactPhone, "come_time", o.comeTime,
                    "hotel", m("name", h.name, "phone_number", h.phone, "sub_tel", h.subTel, "address", h.address,
                            "latlng", h.latlng, "room", m("room_name", o.room.name, "last_hour", o.hours)),
                    "price", o.price, "finalPrice", o.finalPrice, "status", Store.statusV3(o), "payStatus", Store.payStatusV3(o),
                    "payTradeNo", o.tradeNo, "charge", o.tradeNo == null ? null : v.charge(o));
        });
        g.put("v3/order/confirmpay", r -> {
            User u = s.session(r.s("access_token"));
            Order o = s.pay(r.s("trade_no"));
            if (o.user != u) throw new Fail(510, "无效订单");
            return v.orderV3(o);
        });
        // orders
        g.put("v3/order/list", r -> {
            User u = s.user(r.s("user_id"));
            if (u == null) throw new Fail(180, "请重新登录");
            List<Object> l = new ArrayList<>();
            for (Order o : Store.page(s.ordersOf(u), r.i("index_page", 1))) l.add(v.orderV3(o));
            return l;
        });
        g.put("v3/order/detail", r -> v.orderDetailV3(s.own(s.session(r.s("access_token")), r.i("order_id", 0))));
        g.put("v3/order/cancel", r -> {
            Order o = s.own(s.session(r.s("access_token")), r.i("order_id", 0));
            String reason = (r.s("reason") + " " + r.s("custom_reason")).trim();
            s.cancel(o, reason);
            return v.orderV3(o);
        });
        g.put("v3/order/refund", r -> {
            Order o = s.own(s.session(r.s("access_token")), r.i("order_id", 0));
            s.refund(o);
            return v.orderV3(o);
        });
        g.put("v3/order/action", r -> {
            Order o = s.order(r.i("order_id", 0));
            if (o == null) throw new Fail(510, "无效订单");
            if (r.i("status", 0) == 1) s.delete(o); else s.cancel(o, "");
            return v.orderV3(o);
        });
        g.put("v3/order/status", r -> {
            Order o = s.order(r.i("order_id", 0));
            if (o == null) throw new Fail(510, "无效订单");
            Map<String, Object> x = v.orderV3(o);
            x.put("changed", Store.statusV3(o) != r.i("status", -1));
            return x;
        });
        g.put("v3/order/redenvelope", r -> {
            User u = s.user(r.s("access_token"));
            Order o = s.order(r.i("order_id", 0));
            boolean yes = u != null && o != null && o.user == u && o.st != St.CANCELLED && s.d.redEnvelope != null;
            Env e = s.d.redEnvelope;
            if (!yes) return m("status", "N");
            return m("status", "Y", "getRedEnvelopesTitle", e.title, "getFirstLineContent", e.line1,
                    "getSecondLineContent", e.line2, "shareRedEnvelopesTitle", e.shareTitle,
                    "shareRedEnvelopesContent", e.shareContent, "imageUrl", s.url(e.image),
                    "redEnvenlopeUrl", s.url(e.url) + "?order_id=" + o.id);
        });
        // coupons
        g.put("v3/coupon/query", r -> {
            User u = s.session(r.s("access_token"));
            List<Coupon> l = new ArrayList<>();
            for (Coupon k : s.couponsOf(u)) if (Store.status(k) == 1) l.add(k);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY), a = r.i("start_hour", 0), b = r.i("end_hour", 24);
            boolean exceed = b > a && (hour < a || hour >= b);
            return m("isUseable", l.isEmpty() ? 0 : 1, "isExceed", exceed ? 1 : 0, "coupons", v.coupons(l));
        });
        g.put("v3/coupon/usable", r -> {
            User u = s.session(r.s("access_token"));
            List<Coupon> l = new ArrayList<>();
            for (Coupon k : s.couponsOf(u)) if (Store.usable(k, r.i("price", 0), r.i("pay_type", 0) == 1)) l.add(k);
            return v.coupons(Store.page(l, r.i("index_page", 1)));
        });
        g.put("v3/coupon/list", r -> {
            User u = s.user(r.s("user_id"));
            if (u == null) throw new Fail(180, "请重新登录");
            u.newCoupons = 0;
            return v.coupons(Store.page(s.couponsOf(u), r.i("index_page", 1)));
        });
        g.put("v3/coupon/exchange", r -> v.coupon(s.activate(s.session(r.s("access_token")), s.code(r.s("code")))));

        for (Map.Entry<String, Function<Req, Object>> e : g.entrySet()) srv.route(e.getKey(), safe(e.getValue()));
    }
}
