// The app server's small replacement (the real server can't be had): its data file, its
// in-memory state and the rules the v1/v2 and v3 URLs share.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {

    // ---- shapes of data.json
    static final class Data {
        Ver version; String welcomeInfo, splash; Env redEnvelope; Map<String, String> pages = new HashMap<>();
        List<CityD> cities = new ArrayList<>(); List<Group> groups = new ArrayList<>();
        List<HotelD> hotels = new ArrayList<>(); List<Act> activities = new ArrayList<>();
        List<Code> couponCodes = new ArrayList<>(); List<Ad> advertisements = new ArrayList<>();
    }
    static final class Ver { String version, description; boolean isforceupdate; }
    static final class Area { int id; String name, lat, lng, address; List<Area> circles, subways; }
    static final class CityD { int id; String name, spell, location, address; List<Area> districts, lines, stations, airports; }
    static final class Group { String id, name; }
    static final class HotelD {
        int id, cityId, starNum, isOnlinePay; String groupId, name, shortName, star, starCode, address, latlng,
                phone, subTel, service, introduce, notice, keepTime, welcomeImage, isOn;
        List<String> photos = new ArrayList<>(); List<Integer> topics = new ArrayList<>();
        List<Comment> comments = new ArrayList<>(); List<RoomD> rooms = new ArrayList<>();
    }
    static final class RoomD {
        int id, price, maxPrice, lastHour, roomNumberLeft, sourceFrom, payType; String name, bedType, bedArea, floor,
                windows, wifi, roomSize, breakfast, addBed, broadline, description, startTime, endTime;
        List<String> pics = new ArrayList<>(); transient HotelD hotel;
    }
    static final class Comment {
        String nickName, content, createTime, reply, replyTime, userId; int installation, environment, service, hygiene, orderId;
    }
    static final class Act {
        int id, cityId, startOffsetMinutes, endOffsetMinutes; String name, remark, welcomePhoto, prePhoto, endPhoto;
        List<ActHotel> hotels = new ArrayList<>(); transient long start, end;
    }
    static final class ActHotel { int hotelId, roomId, price, rooms; }
    static final class Code { String code, name, description, linkUrl; int payNum, type, minPrice, validDays; boolean onRegister; }
    static final class Ad { int cityId, action_type; String adv_code, name, pic, action_code; }
    static final class Env { String title, line1, line2, shareTitle, shareContent, image, url; }

    // ---- state
    static final class User { int id; String phone, name = "", password; int newCoupons; }
    static final class Vc { String code; long at; boolean used; }
    static final class Coupon { int id, status = 1, orderId; Code code; User user; long start, end; }
    enum St { BOOKED, WAIT_PAY, PAID, CHECKED_IN, COMMENTED, CANCELLED, REFUNDING, REFUNDED }
    static final class Order {
        int id, hours, price, finalPrice, payWay, verify; User user; RoomD room; Act act; Coupon coupon;
        String contact, contactPhone, comeTime, tradeNo, cancelReason = ""; long created; St st; boolean deleted; Comment comment;
        HotelD hotel() { return room.hotel; }
    }
    /** A refused request: the v1/v2 URLs render the code as "result", the v3 URLs as "status" plus the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    static final long MINUTE = 60_000L;
    static final int PAGE = 10;

    final Data d;
    String base = "";
    final SecureRandom rnd = new SecureRandom();
    final Map<String, User> byPhone = new HashMap<>(), sessions = new HashMap<>();
    final Map<String, Vc> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>(), codeTokens = new HashMap<>(), devices = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Order> trades = new HashMap<>();
    int nextUser = 1, nextOrder = 1001, nextCoupon = 1, voiceRequests;

    Store(Data d) {
        this.d = d;
        long t0 = System.currentTimeMillis();
        for (HotelD h : d.hotels) for (RoomD r : h.rooms) r.hotel = h;
        for (Act a : d.activities) { a.start = t0 + a.startOffsetMinutes * MINUTE; a.end = t0 + a.endOffsetMinutes * MINUTE; }
    }

    static Store load(String path) throws IOException {
        return new Store(new Gson().fromJson(Files.readString(Path.of(path), StandardCharsets.UTF_8), Data.class));
    }

    // ---- small helpers
    static long now() { return System.currentTimeMillis(); }
    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    static String day(long t) { return fmt(t).substring(0, 10); }
    String token() { return String.format("%016x%016x", rnd.nextLong(), rnd.nextLong()); }
    int digits4() { return 1000 + rnd.nextInt(9000); }

    /** Absolute URL for a name from the data file; a bare name is an image under img/. */
    String url(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        if (rel.startsWith("http")) return rel;
        return base + (rel.contains("/") ? rel : "img/" + rel);
    }
    /** Order logo: the client appends ".jpg" itself. */
    String logo(HotelD h) {
        String p = h.photos.isEmpty() ? "h_red" : h.photos.get(0);
        return base + "img/" + (p.contains(".") ? p.substring(0, p.lastIndexOf('.')) : p);
    }
    List<String> urls(List<String> names) {
        List<String> l = new ArrayList<>();
        for (String n : names) l.add(url(n));
        return l;
    }

    static double[] ll(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try { return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null; }
        catch (NumberFormatException e) { return null; }
    }
    /** Metres between two "lat,lng" texts; -1 when either is missing. */
    static double dist(String a, String b) {
        double[] x = ll(a), y = ll(b);
        if (x == null || y == null) return -1;
        double r = Math.PI / 180, dLat = (y[0] - x[0]) * r, dLng = (y[1] - x[1]) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(x[0] * r) * Math.cos(y[0] * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- cities and hotels
    CityD city(int id) { for (CityD c : d.cities) if (c.id == id) return c; return null; }
    List<HotelD> hotelsOf(CityD c) {
        List<HotelD> l = new ArrayList<>();
        for (HotelD h : d.hotels) if (c == null || h.cityId == c.id) l.add(h);
        return l;
    }
    boolean hasHotels(CityD c) { return !hotelsOf(c).isEmpty(); }
    CityD nearestCity(String latlng, boolean withHotels) {
        CityD best = null; double bd = Double.MAX_VALUE;
        for (CityD c : d.cities) {
            double x = dist(latlng, c.location);
            if (x >= 0 && x < bd && (!withHotels || hasHotels(c))) { bd = x; best = c; }
        }
        return best;
    }
    /** The city with hotels nearest to c (c itself when it has hotels). */
    CityD recommend(CityD c) { return hasHotels(c) ? c : nearestCity(c.location, true); }
    HotelD hotel(int id) { for (HotelD h : d.hotels) if (h.id == id) return h; return null; }
    RoomD room(int id) { for (HotelD h : d.hotels) for (RoomD r : h.rooms) if (r.id == id) return r; return null; }
    RoomD cheapest(HotelD h) {
        RoomD best = null;
        for (RoomD r : h.rooms) if (best == null || r.price < best.price) best = r;
        return best;
    }
    int minPrice(HotelD h) { RoomD r = cheapest(h); return r == null ? 0 : r.price; }
    int maxPrice(HotelD h) { int m = 0; for (RoomD r : h.rooms) m = Math.max(m, r.maxPrice); return m; }
    static boolean active(Order o) { return o.st == St.BOOKED || o.st == St.WAIT_PAY || o.st == St.PAID; }
    /** Rooms of this type still free: the data file's stock less the bookings that hold one. */
    int left(RoomD r) {
        int n = r.roomNumberLeft;
        for (Order o : orders) if (o.room == r && o.act == null && active(o)) n--;
        return Math.max(n, 0);
    }
    boolean emptyRooms(HotelD h) { for (RoomD r : h.rooms) if (left(r) > 0) return true; return false; }
    /** Price for a sale period in hours (0 = the room's usual period). */
    static int price(RoomD r, int hours) {
        if (hours <= 0 || hours == r.lastHour || r.lastHour <= 0) return r.price;
        return Math.max(1, (r.price * hours + r.lastHour - 1) / r.lastHour);
    }
    double score(HotelD h) {
        if (h.comments.isEmpty()) return 4.0;
        double s = 0;
        for (Comment c : h.comments) s += avg(c);
        return Math.round(s / h.comments.size() * 10) / 10.0;
    }
    static double avg(Comment c) { return (c.installation + c.environment + c.service + c.hygiene) / 4.0; }

    /** Hotel search shared by every list URL of every version. */
    static final class Filter {
        CityD city; String point, keyword, topic, hotelType, group, stars, price; int radius, sort;
    }
    List<HotelD> find(Filter f) {
        List<HotelD> l = new ArrayList<>();
        Set<String> stars = new HashSet<>();
        if (f.stars != null) for (String s : f.stars.replace("[", "").replace("]", "").split(","))
            if (!s.trim().isEmpty()) stars.add(s.trim());
        int[] pr = priceRange(f.price);
        for (HotelD h : hotelsOf(f.city)) {
            if (f.keyword != null && !f.keyword.isEmpty() && !(h.name.contains(f.keyword) || h.shortName.contains(f.keyword)
                    || h.address.contains(f.keyword))) continue;
            if (f.topic != null && !f.topic.isEmpty() && !h.topics.contains(parse(f.topic, -9))) continue;
            if (f.hotelType != null && !f.hotelType.isEmpty() && !("-1".equals(f.hotelType) ? !h.groupId.isEmpty()
                    : f.hotelType.equals(h.starCode) || f.hotelType.equals(h.star))) continue;
            if (f.group != null && !f.group.isEmpty() && !"-1".equals(f.group) && !f.group.equals(h.groupId)) continue;
            if (!stars.isEmpty() && !stars.contains(h.starCode)) continue;
            if (pr != null && (minPrice(h) < pr[0] || minPrice(h) >= pr[1])) continue;
            if (f.radius > 0 && ll(f.point) != null && dist(f.point, h.latlng) > f.radius) continue;
            l.add(h);
        }
        // sort: 0 default (nearest first from a point), 1 distance, 2 price low to high, 3 rating high
        // to low (the list's sort choices, NewHotel.OrderBy); without a point, by rating.
        boolean byDist = ll(f.point) != null && (f.sort == 1 || f.sort == 0);
        Comparator<HotelD> c = byDist ? Comparator.comparingDouble(h -> dist(f.point, h.latlng))
                : f.sort == 2 ? Comparator.comparingInt(this::minPrice)
                : Comparator.comparingDouble((HotelD h) -> score(h)).reversed();
        l.sort(c);
        return l;
    }
    /** Price code "1".."4" (below 100, 100-200, 200-300, 300 and up) or a "lo-hi" text. */
    static int[] priceRange(String code) {
        if (code == null || code.trim().isEmpty() || "-1".equals(code) || "0".equals(code)) return null;
        if (code.contains("-")) {
            String[] p = code.split("-", 2);
            return new int[]{parse(p[0], 0), p[1].trim().isEmpty() ? Integer.MAX_VALUE : parse(p[1], Integer.MAX_VALUE)};
        }
        int n = parse(code, 0);
        return n <= 0 ? null : new int[]{n == 1 ? 0 : (n - 1) * 100, n >= 4 ? Integer.MAX_VALUE : n * 100};
    }
    static int parse(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }
    static <T> List<T> page(List<T> l, int page) {
        if (page <= 0) return l;
        int from = Math.min(l.size(), (page - 1) * PAGE);
        return l.subList(from, Math.min(l.size(), from + PAGE));
    }

    // ---- flash sales
    Act act(int id) { for (Act a : d.activities) if (a.id == id) return a; return null; }
    static int actStatus(Act a) { long n = now(); return n < a.start ? 1 : n < a.end ? 2 : 3; }
    static ActHotel actRoom(Act a, int roomId) { for (ActHotel x : a.hotels) if (x.roomId == roomId) return x; return null; }
    int actLeft(Act a, ActHotel x) {
        int n = x.rooms;
        for (Order o : orders) if (o.act == a && o.room.id == x.roomId && o.st != St.CANCELLED && o.st != St.REFUNDED) n--;
        return Math.max(n, 0);
    }

    // ---- users and verify codes
    User user(String tokenOrPhone) {
        if (tokenOrPhone == null) return null;
        User u = sessions.get(tokenOrPhone);
        return u != null ? u : byPhone.get(tokenOrPhone);
    }
    User session(String token) {
        User u = token == null ? null : sessions.get(token);
        if (u == null) throw new Fail(180, "请重新登录");
        return u;
    }
    String issueCode(String phone) {
        if (phone == null || phone.trim().length() != 11) throw new Fail(20, "手机号码格式不正确");
        Vc old = codes.get(phone);
        if (old != null && !old.used && now() - old.at < MINUTE) throw new Fail(333, "一分钟内只能请求一次验证码");
        Vc v = new Vc();
        v.code = String.valueOf(digits4());
        v.at = now();
        codes.put(phone, v);
        lastCode.put(phone, v.code);
        return v.code;
    }
    void checkCode(String phone, String code) {
        Vc v = phone == null ? null : codes.get(phone);
        if (v == null || v.used) throw new Fail(332, "该手机号未获取验证码");
        if (now() - v.at > 10 * MINUTE) throw new Fail(331, "验证码过期");
        if (!v.code.equals(code)) throw new Fail(330, "验证码错误");
        v.used = true;
    }
    /** Log in with a checked code, registering the phone on first use; returns the new session token. */
    String login(String phone, String code) {
        checkCode(phone, code);
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.phone = phone;
            byPhone.put(phone, u);
            for (Code c : d.couponCodes) if (c.onRegister) activate(u, c);
        }
        String t = token();
        sessions.put(t, u);
        return t;
    }
    void changePhone(User u, String phone) {
        User other = byPhone.get(phone);
        if (other != null && other != u) throw new Fail(320, "该手机号已注册");
        byPhone.remove(u.phone);
        u.phone = phone;
        byPhone.put(phone, u);
    }

    // ---- coupons
    Code code(String c) { for (Code x : d.couponCodes) if (x.code.equals(c == null ? "" : c.trim())) return x; return null; }
    Coupon activate(User u, Code c) {
        if (c == null) throw new Fail(401, "兑换码不存在");
        for (Coupon x : coupons) if (x.user == u && x.code == c) throw new Fail(402, "兑换码已使用");
        Coupon k = new Coupon();
        k.id = nextCoupon++;
        k.code = c;
        k.user = u;
        k.start = now();
        k.end = k.start + c.validDays * 24 * 60 * MINUTE;
        coupons.add(k);
        u.newCoupons++;
        return k;
    }
    static int status(Coupon k) { return k.status == 2 ? 2 : now() > k.end ? 3 : 1; }
    List<Coupon> couponsOf(User u) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon k : coupons) if (k.user == u) l.add(k);
        l.sort(Comparator.comparingInt((Coupon k) -> status(k)).thenComparing(k -> -k.id));
        return l;
    }
    /** A type-2 coupon takes its value off the price and needs online payment. */
    static boolean usable(Coupon k, int price, boolean online) {
        return status(k) == 1 && price >= k.code.minPrice && (k.code.type != 2 || online);
    }
    void apply(Order o, Coupon k) {
        if (k == null || k.user != o.user || !usable(k, o.price, o.payWay > 0 || o.st == St.WAIT_PAY))
            throw new Fail(401, "优惠券不可用");
        if (o.coupon != null || (o.st != St.WAIT_PAY && o.st != St.BOOKED)) throw new Fail(510, "无效订单");
        k.status = 2;
        k.orderId = o.id;
        o.coupon = k;
        if (k.code.type == 2) o.finalPrice = Math.max(0, o.price - k.code.payNum);
    }
    Coupon coupon(int id) { for (Coupon k : coupons) if (k.id == id) return k; return null; }

    // ---- orders
    Order order(int id) { for (Order o : orders) if (o.id == id && !o.deleted) return o; return null; }
    Order own(User u, int id) {
        Order o = order(id);
        if (o == null || o.user != u) throw new Fail(510, "无效订单");
        return o;
    }
    List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.user == u && !o.deleted) l.add(0, o);
        return l;
    }
    Order book(User u, RoomD r, int hours, Integer clientPrice, int payWay, Act act, Coupon k,
               String contact, String phone, String comeTime) {
        if (u == null) throw new Fail(180, "请重新登录");
        if (r == null) throw new Fail(20, "参数错误");
        if ("N".equals(r.hotel.isOn)) throw new Fail(453, "酒店已停止售卖");
        int price;
        if (act != null) {
            if (actStatus(act) != 2) throw new Fail(1101, "活动已失效");
            ActHotel x = actRoom(act, r.id);
            if (x == null) throw new Fail(1121, "该房型没有参加活动");
            for (Order o : orders) if (o.user == u && o.act == act && o.st != St.CANCELLED) throw new Fail(1123, "本活动每人仅限一间");
            if (actLeft(act, x) <= 0) throw new Fail(451, "最后一间房被抢走了");
            price = x.price;
        } else {
            if (left(r) <= 0) throw new Fail(451, "最后一间房被抢走了");
            price = price(r, hours);
        }
        if (clientPrice != null && clientPrice != price) throw new Fail(444, "酒店已更改价格，请刷新重试");
        Order o = new Order();
        o.id = nextOrder++;
        o.user = u; o.room = r; o.act = act;
        o.hours = hours > 0 ? hours : r.lastHour;
        o.price = o.finalPrice = price;
        o.payWay = payWay;
        o.verify = digits4();
        o.created = now();
        o.contact = contact == null || contact.isEmpty() ? u.name : contact;
        o.contactPhone = phone == null || phone.isEmpty() ? u.phone : phone;
        o.comeTime = comeTime == null || comeTime.isEmpty() ? r.hotel.keepTime : comeTime;
        o.st = payWay > 0 ? St.WAIT_PAY : St.BOOKED;
        orders.add(o);
        if (k != null) {
            try { apply(o, k); } catch (Fail e) { orders.remove(o); throw e; }
        }
        if (o.st == St.WAIT_PAY && o.finalPrice <= 0) o.st = St.PAID;
        return o;
    }
    /** Opens a payment for an unpaid online order; the trade number is the charge id. */
    String charge(Order o, int payWay) {
        if (o.st != St.WAIT_PAY && o.st != St.BOOKED) throw new Fail(510, "无效订单");
        o.payWay = payWay > 0 ? payWay : 3;
        o.st = St.WAIT_PAY;
        o.tradeNo = "ch_" + token().substring(0, 24);
        trades.put(o.tradeNo, o);
        return o.tradeNo;
    }
    Order pay(String tradeNo) {
        Order o = tradeNo == null ? null : trades.get(tradeNo);
        if (o == null || !tradeNo.equals(o.tradeNo)) throw new Fail(510, "支付单不存在");
        if (o.st == St.WAIT_PAY) o.st = St.PAID;
        return o;
    }
    void cancel(Order o, String reason) {
        if (expired(o) || !active(o)) throw new Fail(510, "订单不可取消");
        o.cancelReason = reason == null ? "" : reason;
        if (o.st == St.PAID) { o.st = St.REFUNDING; return; }
        o.st = St.CANCELLED;
        if (o.coupon != null) { o.coupon.status = 1; o.coupon.orderId = 0; o.coupon = null; }
    }
    void refund(Order o) {
        if (o.st != St.PAID) throw new Fail(510, "订单不可退款");
        o.st = St.REFUNDING;
    }
    void delete(Order o) {
        if (active(o) && !expired(o)) throw new Fail(510, "无效订单，删除失败");
        o.deleted = true;
    }
    void comment(Order o, Comment c) {
        if (o.st != St.CHECKED_IN) throw new Fail(510, "订单不可评价");
        c.orderId = o.id;
        c.userId = String.valueOf(o.user.id);
        c.createTime = fmt(now());
        c.nickName = c.nickName == null || c.nickName.isEmpty() ? (o.user.name.isEmpty() ? "匿名用户" : o.user.name) : c.nickName;
        o.comment = c;
        o.hotel().comments.add(0, c);
        o.st = St.COMMENTED;
    }
    /** Unpaid or unused bookings from before today are expired. */
    static boolean expired(Order o) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return (o.st == St.BOOKED || o.st == St.WAIT_PAY) && o.created < c.getTimeInMillis();
    }
    /** The v1/v2 URLs' order status text. */
    static String text(Order o) {
        if (expired(o)) return "已过期";
        switch (o.st) {
            case BOOKED: case WAIT_PAY: case PAID: return "未入住";
            case CHECKED_IN: return "待评价";
            case COMMENTED: return "已评价";
            default: return "已取消";
        }
    }
    /** The v1/v2 URLs' payStatus: 0 unpaid, 1 paid, 3 refunding, 4 refunded. */
    static int payStatus(Order o) {
        switch (o.st) {
            case REFUNDING: return 3;
            case REFUNDED: return 4;
            case PAID: case CHECKED_IN: case COMMENTED: return o.payWay > 0 ? 1 : 0;
            default: return 0;
        }
    }
    /** The v3 URLs' status: 6 cancelled, 8 checked in, 9 not checked in, 10 waiting for payment, 11/12 refund. */
    static int statusV3(Order o) {
        if (expired(o)) return 6;
        switch (o.st) {
            case WAIT_PAY: return 10;
            case BOOKED: case PAID: return 9;
            case CHECKED_IN: case COMMENTED: return 8;
            case REFUNDING: return 11;
            case REFUNDED: return 12;
            default: return 6;
        }
    }
    /** The v3 URLs' payStatus: -1 pay at hotel, 0 unpaid, 1 paid. */
    static int payStatusV3(Order o) {
        if (o.payWay == 0) return -1;
        return o.st == St.WAIT_PAY || (o.st == St.CANCELLED && o.tradeNo == null) ? 0 : 1;
    }

    // ---- versions
    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i], 0) : 0, q = i < y.length ? parse(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    /** True when the client reports a version older than the newest one. */
    boolean outdated(String clientVersion) {
        return clientVersion != null && !clientVersion.trim().isEmpty() && cmpVersion(clientVersion, d.version.version) < 0;
    }
    String apkUrl() { return base + "apk/hotel-" + d.version.version + ".apk"; }
}
