// The app server's small replacement (the real server can't be had): JSON pieces built from its
// state. Where the v1/v2 and v3 URLs name a field differently, a piece carries both names.
package stubserver;

import stubserver.Store.*;

import java.util.*;

import static stubserver.HotelServer.m;

final class View {
    final Store s;

    View(Store s) { this.s = s; }

    Map<String, Object> city(CityD c) {
        CityD r = s.recommend(c);
        return m("id", c.id, "cityId", c.id, "name", c.name, "spell", c.spell, "location", c.location,
                "address", c.address, "hasHotel", s.hasHotels(c) ? 1 : 0,
                "sortLetter", c.spell.isEmpty() ? "#" : c.spell.substring(0, 1).toUpperCase(),
                "nearestCityName", r == null ? c.name : r.name, "recommendCity", r == null ? 0 : r.id,
                "recommendCityName", r == null ? "" : r.name);
    }

    Map<String, Object> cityArea(CityD c) {
        Map<String, Object> o = city(c);
        List<Object> ds = new ArrayList<>(), ls = new ArrayList<>();
        for (Area a : nn(c.districts)) {
            Map<String, Object> x = area(a, c.id, "districtId");
            List<Object> cs = new ArrayList<>();
            for (Area b : nn(a.circles)) { Map<String, Object> y = area(b, c.id, "circleId"); y.put("districtId", a.id); cs.add(y); }
            x.put("circles", cs);
            ds.add(x);
        }
        for (Area a : nn(c.lines)) {
            Map<String, Object> x = area(a, c.id, "lineId");
            List<Object> ss = new ArrayList<>();
            for (Area b : nn(a.subways)) { Map<String, Object> y = area(b, c.id, "subwayId"); y.put("lineId", a.id); ss.add(y); }
            x.put("subways", ss);
            ls.add(x);
        }
        List<Object> st = new ArrayList<>(), ap = new ArrayList<>();
        for (Area a : nn(c.stations)) st.add(area(a, c.id, "stationId"));
        for (Area a : nn(c.airports)) ap.add(area(a, c.id, "airportId"));
        o.putAll(m("districts", ds, "lines", ls, "stations", st, "airports", ap));
        return o;
    }

    static <T> List<T> nn(List<T> l) { return l == null ? List.of() : l; }

    Map<String, Object> area(Area a, int cityId, String idKey) {
        return m("id", a.id, idKey, a.id, "cityId", cityId, "name", a.name, "lat", a.lat, "lng", a.lng,
                "address", a.address == null ? a.name : a.address);
    }

    Map<String, Object> hotelItem(HotelD h, String point) {
        RoomD c = s.cheapest(h);
        double d = Store.dist(point, h.latlng);
        Map<String, Object> o = m("id", h.id, "hotelId", h.id, "name", h.name, "shortName", h.shortName, "star", h.star,
                "starNum", h.starNum, "price", s.minPrice(h), "maxPrice", s.maxPrice(h), "lastHour", c == null ? 0 : c.lastHour,
                "location", h.latlng, "latlng", h.latlng, "address", h.address,
                "img", s.url(h.photos.isEmpty() ? h.welcomeImage : h.photos.get(0)), "welcomeImage", s.url(h.welcomeImage),
                "emptyRooms", s.emptyRooms(h) ? "Y" : "N", "isOn", h.isOn, "isOnline", h.isOn, "score", String.valueOf(s.score(h)));
        if (d >= 0) o.put("distance", Math.round(d));
        return o;
    }

    List<Object> hotelItems(List<HotelD> l, String point) {
        List<Object> r = new ArrayList<>();
        for (HotelD h : l) r.add(hotelItem(h, point));
        return r;
    }

    Map<String, Object> hotelDetail(HotelD h) {
        List<Object> rooms = new ArrayList<>();
        for (RoomD r : h.rooms) rooms.add(room(r, 0));
        int good = 0;
        for (Comment c : h.comments) if (Store.avg(c) >= 4) good++;
        Map<String, Object> o = hotelItem(h, null);
        o.putAll(m("commentNum", h.comments.size(), "isOnlinePay", h.isOnlinePay, "hotelComment", h.notice,
                "hotelIntroduce", h.introduce, "hotelintroduce", h.introduce, "introduce", h.introduce,
                "goodCommentRate", h.comments.isEmpty() ? "" : (100 * good / h.comments.size()) + "%",
                "keepTime", h.keepTime, "phoneNumber", h.phone, "subTel", h.subTel, "service", h.service,
                "photos", s.urls(h.photos), "rooms", rooms));
        return o;
    }

    /** A room priced for a sale period in hours (0 = its usual period). */
    Map<String, Object> room(RoomD r, int hours) {
        int link = 0;
        for (Act a : s.d.activities) if (Store.actStatus(a) == 2 && Store.actRoom(a, r.id) != null) link = a.id;
        int left = s.left(r);
        return m("id", String.valueOf(r.id), "roomId", r.id, "priceModelId", r.id * 100 + Math.max(hours, 0),
                "hotelId", r.hotel.id, "hotelName", r.hotel.name, "name", r.name, "price", Store.price(r, hours),
                "maxPrice", r.maxPrice, "lastHour", r.lastHour, "hour", hours > 0 ? hours : r.lastHour,
                "roomHour", String.valueOf(r.lastHour), "enoughRoom", left > 0 ? "Y" : "N", "roomNumberLeft", left,
                "sourceFrom", r.sourceFrom, "payType", r.payType, "startTime", r.startTime, "endTime", r.endTime,
                "bedType", r.bedType, "bedArea", r.bedArea, "floor", r.floor, "windows", r.windows, "wifi", r.wifi,
                "roomSize", r.roomSize, "breakfast", r.breakfast, "addBed", r.addBed, "broadline", r.broadline,
                "description", r.description, "linkActivityHotelId", link, "pics", s.urls(r.pics));
    }

    Map<String, Object> activity(Act a) {
        long n = Store.now();
        return m("id", a.id, "name", a.name, "remark", a.remark, "startTime", Store.fmt(a.start), "endTime", Store.fmt(a.end),
                "startTimeLeft", (int) Math.max(0, (a.start - n) / 1000), "endTimeLeft", String.valueOf(Math.max(0, (a.end - n) / 1000)),
                "welcomePhotoUrl", s.url(a.welcomePhoto), "prePhotoUrl", s.url(a.prePhoto), "endPhotoUrl", s.url(a.endPhoto),
                "status", Store.actStatus(a), "cityId", a.cityId);
    }

    List<Object> actHotels(Act a, String point) {
        List<Object> l = new ArrayList<>();
        for (ActHotel x : a.hotels) {
            HotelD h = s.hotel(x.hotelId);
            RoomD r = s.room(x.roomId);
            if (h == null || r == null) continue;
            Map<String, Object> o = hotelItem(h, point);
            o.putAll(m("price", x.price, "maxPrice", r.maxPrice, "lastHour", r.lastHour, "roomId", r.id,
                    "activityId", a.id, "activityRoomNumber", s.actLeft(a, x)));
            l.add(o);
        }
        return l;
    }

    Map<String, Object> coupon(Coupon k) {
        return m("id", k.id, "linkUserActivityId", k.id, "name", k.code.name, "num", k.code.payNum, "payNum", k.code.payNum,
                "type", k.code.type, "minPrice", k.code.minPrice, "status", Store.status(k), "description", k.code.description,
                "linkUrl", s.url(k.code.linkUrl), "startTime", Store.fmt(k.start), "endTime", Store.fmt(k.end),
                "preuseTime", Store.fmt(k.start), "orderId", k.orderId);
    }

    List<Object> coupons(List<Coupon> l) {
        List<Object> r = new ArrayList<>();
        for (Coupon k : l) r.add(coupon(k));
        return r;
    }

    Map<String, Object> version(boolean update) {
        return m("version", s.d.version.version, "description", s.d.version.description,
                "isforceupdate", s.d.version.isforceupdate, "url", update ? s.apkUrl() : "");
    }

    static String channel(int payWay) { return payWay == 2 ? "wx" : payWay == 1 ? "upmp" : "alipay"; }

    /** A Ping++ style charge for the order's open payment. */
    Map<String, Object> charge(Order o) {
        String ch = channel(o.payWay);
        return m("id", o.tradeNo, "object", "charge", "created", Store.now() / 1000, "livemode", false, "paid", false,
                "refunded", false, "app", "app_hotel", "channel", ch, "order_no", String.valueOf(o.id),
                "amount", o.finalPrice * 100, "currency", "cny", "subject", o.hotel().shortName, "body", o.room.name,
                "credential", m("object", "credential", ch, m("orderInfo", "order_no=" + o.id + "&amount=" + o.finalPrice * 100)));
    }

    Map<String, Object> orderItem(Order o) {
        return m("orderId", o.id, "hotelId", String.valueOf(o.hotel().id), "hotelName", o.hotel().name,
                "isOnlinePay", o.payWay > 0 ? 1 : 0, "liveTime", Store.day(o.created), "logo", s.logo(o.hotel()),
                "payStatus", Store.payStatus(o), "roomName", o.room.name, "status", Store.text(o), "verifyCode", o.verify,
                "price", o.finalPrice);
    }

    Map<String, Object> orderDetail(Order o) {
        HotelD h = o.hotel();
        return m("orderId", o.id, "hotelId", String.valueOf(h.id), "hotelName", h.name, "bedName", o.room.name,
                "bedType", o.room.bedType, "createTime", Store.fmt(o.created), "hotelAddress", h.address,
                "hotelPhoneNumber", h.phone, "hotelSubTel", h.subTel, "keepToTime", o.comeTime, "lastHour", o.hours,
                "latlng", h.latlng, "liveTime", Store.day(o.created), "payStatus", Store.payStatus(o),
                "isOnlinePay", o.payWay > 0 ? 1 : 0, "price", o.finalPrice, "status", Store.text(o),
                "userPhoneNumber", o.contactPhone, "username", o.contact, "verifyCode", o.verify);
    }

    Map<String, Object> orderV3(Order o) {
        return m("orderId", o.id, "hotelId", o.hotel().id, "hotelName", o.hotel().name, "roomName", o.room.name,
                "liveTime", Store.day(o.created), "status", Store.statusV3(o), "lastHour", o.hours, "price", o.price,
                "finalPrice", o.finalPrice, "payStatus", Store.payStatusV3(o), "verifyCode", String.valueOf(o.verify));
    }

    Map<String, Object> orderDetailV3(Order o) {
        HotelD h = o.hotel();
        Map<String, Object> act = null;
        if (o.coupon != null)
            act = m("name", o.coupon.code.name, "payNum", o.price - o.finalPrice, "type", o.coupon.code.type, "orderId", o.id);
        else if (o.act != null)
            act = m("name", o.act.name, "payNum", Math.max(0, o.room.price - o.price), "type", 3, "orderId", o.id);
        return m("orderId", o.id, "hotelId", h.id, "userName", o.contact, "userPhoneNumber", o.contactPhone,
                "hotelName", h.name, "bedType", o.room.bedType, "bedName", o.room.name, "price", o.price,
                "finalMoney", o.finalPrice, "status", Store.statusV3(o), "createTime", Store.fmt(o.created),
                "comeTime", o.comeTime, "liveTime", Store.day(o.created), "payStatus", Store.payStatusV3(o),
                "lastHour", o.hours, "verfyCode", String.valueOf(o.verify), "latlng", h.latlng, "hotelAddress", h.address,
                "hotelPhoneNumber", h.phone, "hotelSubTel", h.subTel, "activity", act);
    }

    Map<String, Object> comment(Comment c, HotelD h) {
        return m("content", c.content, "createTime", c.createTime, "hotelId", String.valueOf(h.id),
                "hotelInstallation", String.valueOf(c.installation), "hotelEnvironment", String.valueOf(c.environment),
                "hotelService", String.valueOf(c.service), "hotelHygiene", String.valueOf(c.hygiene),
                "hotelReply", c.reply == null ? "" : c.reply, "hotelReplyTime", c.replyTime == null ? "" : c.replyTime,
                "nickName", c.nickName, "orderId", c.orderId == 0 ? "" : String.valueOf(c.orderId),
                "sourceFrom", c.orderId == 0 ? "0" : "1", "userId", c.userId == null ? "" : c.userId,
                "avgScore", String.valueOf(Store.avg(c)));
    }

    Map<String, Object> user(User u, String token) {
        return m("userId", u.id, "userName", u.name, "user_name", u.name, "cellphone", u.phone, "cellPhone", u.phone,
                "accessToken", token, "passwordState", u.password == null ? 1 : 0, "passwdStatus", u.password == null ? 1 : 0);
    }
}
