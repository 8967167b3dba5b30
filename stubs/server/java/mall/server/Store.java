package mall.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's whole state: loaded from seed.json on the class path, then changed by requests. */
final class Store {

    static final class Member {
        String id, mobile, pwd = "", realname = "", level = "1", pid = "0", tx = "", email = "", weixin = "",
                alipay = "", sfz = "", unionid, qq_openid, openid;
        int gender, status = 1, equity;   // status 0 = disabled
        double gold, credit, ydw, gqjf, sy_sy, sy_hd, sy_total, tx_total, gongpai_num;
        long createtime;
    }

    static final class Category {
        String id, name, description = "", thumb = "", parentid = "0";
        int displayorder;
        List<Category> children = new ArrayList<>();
    }

    static final class Goods {
        String id, title, pcate, ccate = "0", thumb, description = "", content = "", remark = "", weight = "0";
        List<String> pics = new ArrayList<>();
        double marketprice, productprice;
        int total, sales, issendfree, displayorder, viewcount, status = 1, credit;
        long createtime;
        List<Spec> specs = new ArrayList<>();
        List<Option> options = new ArrayList<>();
    }

    static final class Spec {
        String id, title;
        List<SpecItem> items = new ArrayList<>();
    }

    static final class SpecItem {
        String id, title, thumb = "";
    }

    static final class Option {
        String id, title, specs, weight = "0";
        double marketprice, productprice;
        int stock;
    }

    static final class Dispatch {
        int id;
        String dispatchname;
        double price;
    }

    static final class Payment {
        String id, code, name;
    }

    static final class Address {
        String id, member, province, city, area, address, realname, mobile;
        int isdefault;
        boolean deleted;
    }

    static final class Bank {
        String id, member, name, number, phone = "", bank, bank_province = "", bank_city = "", sfz = "";
    }

    static final class CartRow {
        String id, member, goodsid, optionid = "";
        int total;
    }

    static final class Order {
        String id, member, ordersn, paycode, payname, dispatchname, addressid, province, city, area, address,
                realname, mobile, rsreson = "", remark = "";
        int status, dispatch;
        double goodsprice, dispatchprice, price;
        long createtime, updatetime;
        List<Item> items = new ArrayList<>();
    }

    static final class Item {
        String goodsid, optionid = "", optionname = "", title, thumb;
        int total;
        double marketprice;
        boolean reviewed;
    }

    /** Seed form of an order; turned into an Order at load. */
    static final class SeedOrder {
        String id, member, payment, address;
        int status, dispatch;
        long createtime;
        List<SeedItem> items = new ArrayList<>();
    }

    static final class SeedItem {
        String goods, option = "";
        int total = 1;
    }

    static final class Review {
        String id, goodsid, member, orderid = "", message, rmessage;
        float start = 5;
        long addtime;
        Long rtime;
        List<String> pics = new ArrayList<>();
    }

    static final class Notice {
        String id, title, content;
        long createtime;
    }

    static final class Page {
        String title, html;
    }

    /** One change to a member's accounts (账单明细). */
    static final class Record {
        String id, member, remark;
        double gold, credit, ydw, gqjf, dsf;
        long addtime;
    }

    static final class SfRecord {
        String id, member, order_sn, sf, tmp = "";
        double fee, f_fee;
        long addtime;
    }

    static final class Withdrawal {
        String id, member, bid, type, remark;
        double fee;
        int state;
        long addtime;
    }

    static final class JfdhItem {
        String id, title, logo, content = "";
        int credit_cost, amount, awardtype = 1;
        double price, gold;
        long endtime, createtime;
        boolean deleted;
    }

    static final class Redemption {
        String id, member, itemid, realname, address;
        long addtime;
    }

    static final class Listing {
        String id, member, tid = "", pay_type = "", ordersn = "";
        int num, status;   // 0 for sale, 1 done, 5 in trade
        double gqsz;
        long addtime, donetime;
    }

    static final class Guestbook {
        String id, member, message, rmessage, status = "0";
        long addtime;
        Long rtime;
    }

    static final class Notification {
        String id, member, message;
        long addtime;
    }

    static final class Config {
        double equity_price = 1;
        int equity_pool;
        String sf_rate = "0.10";
        Map<String, String> levels = new HashMap<>();
    }

    static final class Version {
        String number, url_down;
    }

    // seed and state (field names are the seed's keys)
    Version version;
    Config config = new Config();
    List<Member> members = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<String> banners = new ArrayList<>();
    List<String> sections = new ArrayList<>();
    List<Dispatch> dispatch = new ArrayList<>();
    List<Payment> payments = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Bank> banks = new ArrayList<>();
    List<CartRow> cart = new ArrayList<>();
    List<SeedOrder> seed_orders = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Review> reviews = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    Map<String, Page> pages = new LinkedHashMap<>();
    List<Record> records = new ArrayList<>();
    List<SfRecord> sf_records = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<JfdhItem> jfdh = new ArrayList<>();
    List<Redemption> redemptions = new ArrayList<>();
    List<Listing> listings = new ArrayList<>();
    List<Guestbook> guestbook = new ArrayList<>();
    List<Notification> notifications = new ArrayList<>();

    // runtime only
    transient Map<String, String> tokens = new HashMap<>();       // token -> member id
    transient Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {code, issued secs}
    transient int nextId = 1000;
    transient String base = "";

    static Store load(String base) {
        InputStream in = Store.class.getResourceAsStream("/mall/server/seed.json");
        if (in == null) throw new IllegalStateException("mall/server/seed.json is not on the class path");
        Store s;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        s.tokens = new HashMap<>();
        s.smsCodes = new HashMap<>();
        s.nextId = 1000;
        s.base = base;
        for (Category c : s.categories)
            for (Category ch : c.children) ch.parentid = c.id;
        for (Goods g : s.goods)
            for (Option o : g.options)
                if (o.title == null) o.title = s.optionTitle(g, o);
        for (SeedOrder so : s.seed_orders) s.orders.add(s.seedOrder(so));
        return s;
    }

    private Order seedOrder(SeedOrder so) {
        Order o = new Order();
        o.id = so.id;
        o.member = so.member;
        o.status = so.status;
        o.createtime = so.createtime;
        o.updatetime = so.createtime;
        o.ordersn = orderSn(so.createtime, so.id);
        Payment p = payment(so.payment);
        o.paycode = p.code;
        o.payname = p.name;
        for (SeedItem si : so.items) {
            Goods g = goods(si.goods);
            o.items.add(item(g, option(g, si.option), si.total));
        }
        Dispatch d = dispatch(so.dispatch);
        o.dispatch = d.id;
        o.dispatchname = d.dispatchname;
        o.goodsprice = itemsTotal(o.items);
        o.dispatchprice = dispatchPrice(d, o.items);
        o.price = money(o.goodsprice + o.dispatchprice);
        setAddress(o, address(so.address));
        return o;
    }

    // ---- helpers shared by the handlers

    String id() {
        return String.valueOf(nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** Seed images are paths like "img/goods1.png"; the app gets absolute URLs on this server. */
    String img(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? "" : "/") + path;
    }

    String html(String text) {
        return text == null ? "" : text.replace("{base}", base);
    }

    static String orderSn(long time, String id) {
        return "SN" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(time * 1000)) + id;
    }

    Member member(String id) {
        for (Member m : members) if (m.id.equals(id)) return m;
        return null;
    }

    Member memberByMobile(String mobile) {
        for (Member m : members) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id) && g.status == 1) return g;
        return null;
    }

    static Option option(Goods g, String id) {
        if (id == null || id.isEmpty()) return null;
        for (Option o : g.options) if (o.id.equals(id)) return o;
        return null;
    }

    String optionTitle(Goods g, Option o) {
        StringBuilder sb = new StringBuilder();
        for (String itemId : o.specs.split("_"))
            for (Spec sp : g.specs)
                for (SpecItem it : sp.items)
                    if (it.id.equals(itemId)) sb.append(sb.length() > 0 ? "+" : "").append(it.title);
        return sb.toString();
    }

    static int stock(Goods g, Option o) {
        if (o != null) return o.stock;
        if (!g.options.isEmpty()) {
            int sum = 0;
            for (Option op : g.options) sum += op.stock;
            return sum;
        }
        return g.total;
    }

    static void takeStock(Goods g, Option o, int n) {
        if (o != null) o.stock -= n;
        else g.total -= n;
    }

    static double price(Goods g, Option o) {
        return o != null ? o.marketprice : g.marketprice;
    }

    Item item(Goods g, Option o, int total) {
        Item it = new Item();
        it.goodsid = g.id;
        it.optionid = o == null ? "" : o.id;
        it.optionname = o == null ? "" : o.title;
        it.title = g.title;
        it.thumb = g.thumb;
        it.total = total;
        it.marketprice = price(g, o);
        return it;
    }

    static double itemsTotal(List<Item> items) {
        double sum = 0;
        for (Item it : items) sum += it.marketprice * it.total;
        return money(sum);
    }

    /** Delivery is free when every goods of the order is marked issendfree 1. */
    double dispatchPrice(Dispatch d, List<Item> items) {
        for (Item it : items) {
            Goods g = goods(it.goodsid);
            if (g == null || g.issendfree != 1) return d.price;
        }
        return 0;
    }

    Dispatch dispatch(int id) {
        for (Dispatch d : dispatch) if (d.id == id) return d;
        return null;
    }

    Payment payment(String code) {
        for (Payment p : payments) if (p.code.equals(code)) return p;
        return null;
    }

    Address address(String id) {
        for (Address a : addresses) if (a.id.equals(id) && !a.deleted) return a;
        return null;
    }

    static void setAddress(Order o, Address a) {
        o.addressid = a.id;
        o.province = a.province;
        o.city = a.city;
        o.area = a.area;
        o.address = a.address;
        o.realname = a.realname;
        o.mobile = a.mobile;
    }

    String levelName(String level) {
        String n = config.levels.get(level);
        return n == null ? "会员" : n;
    }

    void record(Member m, String remark, double gold, double credit, double gqjf) {
        Record r = new Record();
        r.id = id();
        r.member = m.id;
        r.remark = remark;
        r.gold = money(gold);
        r.credit = money(credit);
        r.gqjf = money(gqjf);
        r.addtime = now();
        records.add(r);
    }

    void notify(String member, String message) {
        Notification n = new Notification();
        n.id = id();
        n.member = member;
        n.message = message;
        n.addtime = now();
        notifications.add(n);
    }

    /** Rows p (1-based) of a list, size rows per page. */
    static <T> List<T> page(List<T> all, String p, int size) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p == null ? "1" : p.trim()));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
