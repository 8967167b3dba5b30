package mall.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static mall.server.MallServer.fail;
import static mall.server.MallServer.map;
import static mall.server.MallServer.ok;
import static mall.server.Store.fmt;
import static mall.server.Store.money;
import static mall.server.Store.now;

/** The shop: version, home page, articles, catalogue, goods detail and reviews, cart, checkout, orders and pay,
 *  and the few HTML pages the app opens in WebViews. */
final class Shop {

    /** Top categories whose goods are bought directly and never go into the cart (as the app's detail screen has it). */
    private static final List<String> NO_CART = Arrays.asList("1", "2", "3", "4", "6");

    private final Store s;

    Shop(Store s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- version, home, articles

    MallServer.Reply versions() {
        try {
            return ok("获取成功", map("number", s.version.number, "url_down", URLEncoder.encode(s.img(s.version.url_down), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    MallServer.Reply index() {
        List<Object> adv = new ArrayList<>();
        for (String b : s.banners) adv.add(map("thumb", s.img(b)));
        List<Object> sections = new ArrayList<>();
        for (String cid : s.sections) {
            Store.Category c = category(cid);
            if (c == null) continue;
            List<Object> items = new ArrayList<>();
            for (Store.Goods g : sorted(select("", "", cid), "1", "asc"))
                if (items.size() < 6)
                    items.add(map("id", g.id, "title", g.title, "thumb", s.img(g.thumb),
                            "marketprice", fmt(g.marketprice), "productprice", fmt(g.productprice)));
            sections.add(map("id", c.id, "name", c.name, "list", items));
        }
        return ok("获取成功", map("adv", adv, "list", sections));
    }

    MallServer.Reply article() {
        return ok("获取成功", map("article", s.base + "/page/article", "zcjd", s.base + "/page/zcjd"));
    }

    MallServer.Reply articleList(MallServer.Req r) {
        List<Store.Notice> all = new ArrayList<>(s.notices);
        all.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        List<Object> out = new ArrayList<>();
        for (Store.Notice n : r.page(all, 10))
            out.add(map("title", n.title, "link", s.base + "/page/notice?id=" + n.id, "createtime", String.valueOf(n.createtime)));
        return ok("获取成功", out);
    }

    /** HTML for the WebView URLs (§2.4 of the notes), or null for an unknown path. */
    String page(String path, Map<String, String> q) {
        Store.Page p = null;
        if (path.equals("/page/notice")) {
            for (Store.Notice n : s.notices)
                if (n.id.equals(q.get("id"))) {
                    p = new Store.Page();
                    p.title = n.title;
                    p.html = n.content;
                }
        } else if (path.startsWith("/page/")) {
            p = s.pages.get(path.substring(6));
        } else if (path.endsWith("/index.php") && "singlepage".equals(q.get("do"))) {
            p = s.pages.get("singlepage_" + q.get("id"));
        } else if (path.startsWith("/app")) {
            p = s.pages.get("app");
        } else if (path.equals("/pay/alipay")) {
            Store.Order o = order(q.get("orderid"));
            if (o == null) return null;
            p = new Store.Page();
            p.title = "支付宝支付";
            p.html = "<p>订单号：" + o.ordersn + "</p><p>金额：￥" + fmt(o.price) + "</p>"
                    + "<p>这是本地替身服务器的支付页面，不会真正扣款，订单保持待付款状态。</p>";
        }
        if (p == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"><title>" + p.title + "</title></head><body><h3>" + p.title + "</h3>"
                + s.html(p.html) + "</body></html>";
    }

    // ---------------------------------------------------------------- catalogue

    private Store.Category category(String id) {
        for (Store.Category c : s.categories) {
            if (c.id.equals(id)) return c;
            for (Store.Category ch : c.children) if (ch.id.equals(id)) return ch;
        }
        return null;
    }

    private Map<String, Object> categoryRow(Store.Category c) {
        return map("name", c.name, "description", c.description, "parentid", c.parentid, "isrecommand", "0",
                "displayorder", String.valueOf(c.displayorder), "enabled", "1", "deleted", "0", "id", c.id,
                "thumb", s.img(c.thumb), "commission", "0");
    }

    MallServer.Reply listcategory() {
        List<Store.Category> top = new ArrayList<>(s.categories);
        top.sort(Comparator.comparingInt(c -> c.displayorder));
        List<Object> out = new ArrayList<>();
        for (Store.Category c : top) {
            List<Object> children = new ArrayList<>();
            for (Store.Category ch : c.children) children.add(categoryRow(ch));
            Map<String, Object> row = categoryRow(c);
            row.put("child", children);
            out.add(row);
        }
        return ok("获取成功", out);
    }

    private List<Store.Goods> select(String keyword, String ccate, String pcate) {
        List<Store.Goods> out = new ArrayList<>();
        String k = keyword.toLowerCase(Locale.ROOT);
        for (Store.Goods g : s.goods) {
            if (g.status != 1) continue;
            if (!k.isEmpty() && !g.title.toLowerCase(Locale.ROOT).contains(k)
                    && !g.description.toLowerCase(Locale.ROOT).contains(k)) continue;
            if (!ccate.isEmpty() && !ccate.equals(g.ccate)) continue;
            if (!pcate.isEmpty() && !pcate.equals(g.pcate)) continue;
            out.add(g);
        }
        return out;
    }

    /** sort 2 = sales, 3 = price, anything else (1 综合, 0 筛选) = the shop's display order. */
    private static List<Store.Goods> sorted(List<Store.Goods> list, String sort, String dir) {
        Comparator<Store.Goods> c;
        if (sort.equals("2")) c = Comparator.comparingInt(g -> g.sales);
        else if (sort.equals("3")) c = Comparator.comparingDouble(g -> g.marketprice);
        else c = Comparator.comparingInt(g -> g.displayorder);
        c = c.thenComparing(g -> Integer.parseInt(g.id));
        list.sort("desc".equalsIgnoreCase(dir) ? c.reversed() : c);
        return list;
    }

    private Map<String, Object> goodsRow(Store.Goods g) {
        return map("id", g.id, "title", g.title, "thumb", s.img(g.thumb), "marketprice", g.marketprice,
                "productprice", g.productprice, "total", String.valueOf(Store.stock(g, null)), "totalcnf", "0",
                "sales", String.valueOf(g.sales), "goodssn", "G" + g.id, "productsn", "", "weight", g.weight,
                "createtime", String.valueOf(g.createtime), "timestart", "0", "timeend", "0", "description", g.description,
                "content", "", "status", "1", "ishot", "0", "credit", String.valueOf(g.credit),
                "displayorder", String.valueOf(g.displayorder), "isrecommand", "1", "isnew", "0", "type", "1",
                "isdiscount", "0", "isfirst", "0", "mid", "0", "ccate", g.ccate, "pcate", g.pcate,
                "hasoption", g.options.isEmpty() ? "0" : "1", "deleted", "0", "istime", "0",
                "viewcount", String.valueOf(g.viewcount), "remark", g.remark, "isjingping", "0",
                "issendfree", String.valueOf(g.issendfree));
    }

    MallServer.Reply goodlist(MallServer.Req r) {
        String sort = r.str("sort");
        List<Store.Goods> list = sorted(select(r.str("keyword"), r.str("ccate"), r.str("pcate")), sort, r.str("sortb" + sort));
        List<Object> out = new ArrayList<>();
        for (Store.Goods g : r.page(list, 10)) out.add(goodsRow(g));
        return ok("获取成功", out);
    }

    private Store.Goods goodsOf(MallServer.Req r) {
        Store.Goods g = s.goods(r.need("id", "商品不存在"));
        if (g == null) throw fail("商品不存在或已下架");
        return g;
    }

    MallServer.Reply detail(MallServer.Req r) {
        Store.Goods g = goodsOf(r);
        g.viewcount++;
        Map<String, Object> info = map("totalcnf", "0", "title", g.title, "description", g.description,
                "content", s.html(g.content), "productprice", g.productprice, "credit", String.valueOf(g.credit),
                "marketprice", g.marketprice, "total", Store.stock(g, null), "createtime", String.valueOf(g.createtime),
                "weight", g.weight, "sales", String.valueOf(g.sales), "viewcount", g.viewcount, "status", "1",
                "thumb", s.img(g.thumb), "ishot", "0", "ccate", g.ccate, "isrecommand", "1", "isfirst", "0",
                "istime", "0", "pcate", Integer.parseInt(g.pcate), "timelaststr", "", "timestart", "0", "timeend", "0",
                "timelast", 0, "id", g.id, "hasoption", g.options.isEmpty() ? "0" : "1", "isnew", "0", "deleted", "0",
                "remark", g.remark, "issendfree", g.issendfree, "isdiscount", "0", "mid", "0",
                "displayorder", String.valueOf(g.displayorder), "isjingping", "0", "productsn", "", "type", "1",
                "goodssn", "G" + g.id);
        List<Object> pics = new ArrayList<>();
        for (String p : g.pics.isEmpty() ? Collections.singletonList(g.thumb) : g.pics) pics.add(map("attachment", s.img(p)));
        List<Object> specs = new ArrayList<>();
        for (int i = 0; i < g.specs.size(); i++) {
            Store.Spec sp = g.specs.get(i);
            List<Object> items = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int j = 0; j < sp.items.size(); j++) {
                Store.SpecItem it = sp.items.get(j);
                ids.add(it.id);
                items.add(map("id", it.id, "specid", sp.id, "title", it.title, "thumb", s.img(it.thumb), "show", "1",
                        "displayorder", String.valueOf(j)));
            }
            specs.add(map("id", sp.id, "goodsid", g.id, "title", sp.title, "description", "", "displayorder", String.valueOf(i),
                    "displaytype", "0", "content", ids, "items", items));
        }
        List<Object> options = new ArrayList<>();
        for (Store.Option o : g.options)
            options.add(map("id", o.id, "title", o.title, "thumb", "", "productprice", o.productprice,
                    "marketprice", o.marketprice, "stock", o.stock, "weight", o.weight, "specs", o.specs));
        return ok("获取成功", map("info", info, "piclist", pics, "specs", specs, "options", options));
    }

    // ---------------------------------------------------------------- reviews

    MallServer.Reply reviews(MallServer.Req r) {
        String gid = r.need("gid", "商品不存在");
        List<Store.Review> list = new ArrayList<>();
        for (Store.Review v : s.reviews) if (v.goodsid.equals(gid)) list.add(v);
        list.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        List<Object> out = new ArrayList<>();
        for (Store.Review v : r.page(list, 10)) {
            Store.Member m = s.member(v.member);
            List<String> pics = new ArrayList<>();
            for (String p : v.pics) pics.add(s.img(p));
            out.add(map("message", v.message, "addtime", v.addtime, "realname", m == null ? "" : m.realname,
                    "mobile", m == null ? "" : m.mobile, "tx", m == null ? "" : s.img(m.tx), "rtime", v.rtime,
                    "rmessage", v.rmessage, "start", v.start, "piclist", pics));
        }
        return ok("获取成功", out);
    }

    /** Goods of the member's completed orders that have no review yet. */
    MallServer.Reply toReview(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (Store.Order o : ordersOf(m))
            if (o.status == 3)
                for (Store.Item it : o.items)
                    if (!it.reviewed)
                        out.add(map("goodsid", it.goodsid, "thumb", s.img(it.thumb), "title", it.title,
                                "optionname", it.optionname, "total", it.total, "price", it.marketprice, "orderid", o.id));
        return ok("获取成功", out);
    }

    MallServer.Reply review(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Order o = ownOrder(m, r);
        String gid = r.need("goodsid", "请选择要评价的商品");
        String message = r.need("message", "请填写评价内容");
        float start = 5;
        if (r.has("start")) {
            try {
                start = Float.parseFloat(r.str("start"));
            } catch (NumberFormatException e) {
                start = -1;
            }
            if (start < 1 || start > 5) throw fail("评分应为1到5星");
        }
        if (o.status != 3) throw fail("订单完成后才能评价");
        Store.Item item = null;
        for (Store.Item it : o.items) if (it.goodsid.equals(gid)) item = it;
        if (item == null) throw fail("订单中没有该商品");
        if (item.reviewed) throw fail("该商品已评价");
        Store.Review v = new Store.Review();
        v.id = s.id();
        v.goodsid = gid;
        v.member = m.id;
        v.orderid = o.id;
        v.message = message;
        v.start = start;
        v.addtime = now();
        for (String p : r.str("pics").split(",")) if (!p.trim().isEmpty()) v.pics.add(p.trim());
        s.reviews.add(v);
        item.reviewed = true;
        return ok("评价成功", null);
    }

    // ---------------------------------------------------------------- cart

    private List<Store.CartRow> cartOf(Store.Member m) {
        List<Store.CartRow> out = new ArrayList<>();
        for (Store.CartRow c : s.cart) if (c.member.equals(m.id)) out.add(c);
        return out;
    }

    private Store.CartRow ownRow(Store.Member m, MallServer.Req r) {
        String id = r.need("id", "请选择购物车商品");
        for (Store.CartRow c : cartOf(m)) if (c.id.equals(id)) return c;
        throw fail("购物车中没有该商品");
    }

    /** The option a request names; goods with specs need one. */
    private static Store.Option optionOf(Store.Goods g, String optionid) {
        if (g.options.isEmpty()) return null;
        Store.Option o = Store.option(g, optionid);
        if (o == null) throw fail("请选择商品规格");
        return o;
    }

    private static int quantity(MallServer.Req r, String name) {
        int n = r.integer(name, "请输入正确的购买数量");
        if (n < 1) throw fail("购买数量最低为1");
        return n;
    }

    MallServer.Reply cartAdd(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Goods g = goodsOf(r);
        if (NO_CART.contains(g.pcate)) throw fail("该商品不支持加入购物车，请直接购买");
        int total = quantity(r, "total");
        Store.Option o = optionOf(g, r.str("optionid"));
        String optionid = o == null ? "" : o.id;
        Store.CartRow row = null;
        for (Store.CartRow c : cartOf(m)) if (c.goodsid.equals(g.id) && c.optionid.equals(optionid)) row = c;
        int want = total + (row == null ? 0 : row.total);
        if (want > Store.stock(g, o)) throw fail("库存不足");
        if (row == null) {
            row = new Store.CartRow();
            row.id = s.id();
            row.member = m.id;
            row.goodsid = g.id;
            row.optionid = optionid;
            s.cart.add(row);
        }
        row.total = want;
        return ok("加入购物车成功", null);
    }

    MallServer.Reply cartList(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (Store.CartRow c : cartOf(m)) {
            Store.Goods g = s.goods(c.goodsid);
            if (g == null) continue;
            Store.Option o = Store.option(g, c.optionid);
            double price = Store.price(g, o);
            out.add(map("id", c.id, "goodsid", g.id, "total", c.total, "marketprice", price, "optionid", c.optionid,
                    "totalprice", money(price * c.total), "session_id", "", "goodstype", "0",
                    "goods", map("title", g.title, "thumb", s.img(g.thumb), "marketprice", price,
                            "total", Store.stock(g, o), "optionname", o == null ? "" : o.title)));
        }
        return ok("获取成功", out);
    }

    MallServer.Reply cartUpdate(MallServer.Req r) {
        Store.Member m = r.member();
        Store.CartRow c = ownRow(m, r);
        int num = quantity(r, "num");
        Store.Goods g = s.goods(c.goodsid);
        if (g == null) throw fail("商品不存在或已下架");
        if (num > Store.stock(g, Store.option(g, c.optionid))) throw fail("库存不足");
        c.total = num;
        return ok("修改成功", null);
    }

    MallServer.Reply cartRemove(MallServer.Req r) {
        Store.Member m = r.member();
        s.cart.remove(ownRow(m, r));
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- checkout

    private static final class Line {
        Store.Goods g;
        Store.Option o;
        int total;
        Store.CartRow row;
    }

    /** Buy-now (id, optionid, total) or, when id is empty, the member's whole cart. Checks stock. */
    private List<Line> lines(Store.Member m, MallServer.Req r) {
        List<Line> out = new ArrayList<>();
        if (r.str("id").isEmpty()) {
            for (Store.CartRow c : cartOf(m)) {
                Line l = new Line();
                l.g = s.goods(c.goodsid);
                if (l.g == null) throw fail("购物车中有商品已下架，请先删除");
                l.o = Store.option(l.g, c.optionid);
                l.total = c.total;
                l.row = c;
                out.add(l);
            }
            if (out.isEmpty()) throw fail("购物车还没有商品");
        } else {
            Line l = new Line();
            l.g = goodsOf(r);
            l.o = optionOf(l.g, r.str("optionid"));
            l.total = r.has("total") ? quantity(r, "total") : 1;
            out.add(l);
        }
        for (Line l : out)
            if (l.total > Store.stock(l.g, l.o)) throw fail(l.g.title + " 库存不足");
        return out;
    }

    private List<Store.Item> items(List<Line> lines) {
        List<Store.Item> out = new ArrayList<>();
        for (Line l : lines) out.add(s.item(l.g, l.o, l.total));
        return out;
    }

    MallServer.Reply confirm(MallServer.Req r) {
        Store.Member m = r.member();
        List<Line> lines = lines(m, r);
        List<Object> goods = new ArrayList<>();
        for (Line l : lines) {
            Map<String, Object> row = goodsRow(l.g);
            double price = Store.price(l.g, l.o);
            row.put("marketprice", price);
            row.put("productprice", l.o == null ? l.g.productprice : l.o.productprice);
            row.put("total", l.total);
            row.put("stock", String.valueOf(Store.stock(l.g, l.o)));
            row.put("totalprice", money(price * l.total));
            row.put("optionid", l.o == null ? "" : l.o.id);
            row.put("optionname", l.o == null ? "" : l.o.title);
            goods.add(row);
        }
        List<Store.Item> items = items(lines);
        List<Object> dispatch = new ArrayList<>();
        for (int i = 0; i < s.dispatch.size(); i++) {
            Store.Dispatch d = s.dispatch.get(i);
            dispatch.add(map("id", d.id, "dispatchname", d.dispatchname, "displayorder", String.valueOf(i),
                    "firstprice", fmt(d.price), "secondprice", "0.00", "firstweight", "1000", "secondweight", "1000",
                    "express", "", "provance", "", "city", "", "area", "", "sendtype", "0", "deleted", "0",
                    "price", s.dispatchPrice(d, items)));
        }
        List<Object> payments = new ArrayList<>();
        for (Store.Payment p : s.payments) payments.add(map("id", p.id, "code", p.code, "name", p.name));
        return ok("获取成功", map("totalprice", Store.itemsTotal(items), "allgoods", goods, "dispatch", dispatch,
                "payments", payments));
    }

    MallServer.Reply createorder(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Address a = s.address(r.need("address", "请选择收货地址"));
        if (a == null || !a.member.equals(m.id)) throw fail("收货地址不存在，请重新选择");
        Store.Dispatch d = s.dispatch(r.integer("dispatch", "请选择配送方式"));
        if (d == null) throw fail("请选择配送方式");
        Store.Payment p = s.payment(r.need("payment", "请选择支付方式"));
        if (p == null) throw fail("不支持的支付方式");
        List<Line> lines = lines(m, r);
        Store.Order o = new Store.Order();
        o.id = s.id();
        o.member = m.id;
        o.createtime = now();
        o.updatetime = o.createtime;
        o.ordersn = Store.orderSn(o.createtime, o.id);
        o.paycode = p.code;
        o.payname = p.name;
        o.items = items(lines);
        o.dispatch = d.id;
        o.dispatchname = d.dispatchname;
        o.goodsprice = Store.itemsTotal(o.items);
        o.dispatchprice = s.dispatchPrice(d, o.items);
        o.price = money(o.goodsprice + o.dispatchprice);
        Store.setAddress(o, a);
        for (Line l : lines) {
            Store.takeStock(l.g, l.o, l.total);
            if (l.row != null) s.cart.remove(l.row);
        }
        s.orders.add(o);
        s.notify(m.id, "您的订单" + o.ordersn + "已提交，请尽快完成支付");
        return ok("下单成功", map("ordersn", o.ordersn, "orderid", o.id, "price", o.price, "openid", m.openid));
    }

    // ---------------------------------------------------------------- pay and orders

    private Store.Order order(String id) {
        for (Store.Order o : s.orders) if (o.id.equals(id)) return o;
        return null;
    }

    private List<Store.Order> ordersOf(Store.Member m) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : s.orders) if (o.member.equals(m.id)) out.add(o);
        out.sort((a, b) -> a.createtime != b.createtime ? Long.compare(b.createtime, a.createtime)
                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        return out;
    }

    private Store.Order ownOrder(Store.Member m, MallServer.Req r) {
        Store.Order o = order(r.need("orderid", "订单不存在"));
        if (o == null || !o.member.equals(m.id)) throw fail("订单不存在");
        return o;
    }

    /** The reply's data shape follows the order's payment code, as each pay route of the app parses it. */
    MallServer.Reply pay(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Order o = ownOrder(m, r);
        if (o.status != 0) throw fail("该订单已支付或已关闭");
        String amount = fmt(o.price);
        switch (o.paycode) {
            case "gold":
                if (m.gold + 1e-9 < o.price) throw fail("余额不足");
                m.gold = money(m.gold - o.price);
                s.record(m, "订单支付：" + o.ordersn, -o.price, 0, 0);
                paid(m, o);
                return ok("支付成功", null);
            case "credit":
                if (m.credit + 1e-9 < o.price) throw fail("兑换积分不足");
                m.credit = money(m.credit - o.price);
                s.record(m, "订单积分支付：" + o.ordersn, 0, -o.price, 0);
                paid(m, o);
                return ok("支付成功", null);
            case "weixin":
                return ok("请在微信中完成支付", map("ysepay_online_sdkpay_response", map("code", "10000", "msg", "Success",
                        "sub_msg", "", "out_trade_no", o.ordersn, "trade_no", "YS" + Account.tn(), "total_amount", amount,
                        "currency", "CNY", "trade_status", "WAIT_BUYER_PAY",
                        "pay_info", "{\"appid\":\"stand-in\",\"out_trade_no\":\"" + o.ordersn + "\"}"), "sign", "stand-in"));
            case "alipay":
                return ok("请在支付宝中完成支付", map("timestamp", String.valueOf(now()), "method", "alipay.trade.wap.pay",
                        "notify_url", s.base + "/notify/alipay", "return_url", s.base + "/page/pay_return",
                        "seller_id", "", "pay_mode", "", "business_code", "", "charset", "utf-8",
                        "url", s.base + "/pay/alipay?orderid=" + o.id, "version", "3.0", "partner_id", "", "sign", "",
                        "sign_type", "RSA", "subject", "订单" + o.ordersn, "out_trade_no", o.ordersn,
                        "total_amount", amount, "seller_name", "", "bank_type", "", "timeout_express", "30m"));
            default:
                return ok("请在银联完成支付", map("tn", Account.tn()));
        }
    }

    private void paid(Store.Member m, Store.Order o) {
        o.status = 1;
        o.updatetime = now();
        for (Store.Item it : o.items) {
            Store.Goods g = s.goods(it.goodsid);
            if (g != null) g.sales += it.total;
        }
        Store.SfRecord sf = new Store.SfRecord();
        sf.id = s.id();
        sf.member = m.id;
        sf.order_sn = o.ordersn;
        sf.sf = s.config.sf_rate;
        sf.tmp = "购物返还";
        sf.fee = o.price;
        sf.f_fee = money(o.price * Double.parseDouble(s.config.sf_rate));
        sf.addtime = now();
        s.sf_records.add(sf);
        m.sy_sy = money(m.sy_sy + sf.f_fee);
        m.sy_total = money(m.sy_total + sf.f_fee);
        s.notify(m.id, "您的订单" + o.ordersn + "已支付成功，我们会尽快为您发货");
    }

    boolean ship(String orderid) {
        Store.Order o = order(orderid);
        if (o == null || o.status != 1) return false;
        o.status = 2;
        o.updatetime = now();
        s.notify(o.member, "您的订单" + o.ordersn + "已发货（" + o.dispatchname + "）");
        return true;
    }

    private Map<String, Object> orderRow(Store.Member m, Store.Order o) {
        List<Object> goods = new ArrayList<>();
        int count = 0;
        for (Store.Item it : o.items) {
            goods.add(map("id", it.goodsid, "title", it.title, "thumb", s.img(it.thumb), "optionid", it.optionid,
                    "total", it.total, "marketprice", it.marketprice));
            count += it.total;
        }
        boolean sent = o.status >= 2 || o.status == -3 || o.status == -4 || o.status == -5;
        return map("id", o.id, "ordersn", o.ordersn, "price", o.price, "openid", m.openid, "dispatchprice", o.dispatchprice,
                "status", o.status, "paytype", s.payments.indexOf(s.payment(o.paycode)) + 1, "sendtype", "0",
                "expresscom", sent ? o.dispatchname : "", "expresssn", sent ? "EX" + o.ordersn.substring(2) : "",
                "express", "", "goodsprice", o.goodsprice, "dispatch", map("id", String.valueOf(o.dispatch), "dispatchname", o.dispatchname),
                "addressid", o.addressid, "address_province", o.province, "address_city", o.city, "address_area", o.area,
                "address_address", o.address, "address_realname", o.realname, "address_mobile", o.mobile,
                "updatetime", String.valueOf(o.updatetime), "remark", o.remark, "createtime", o.createtime,
                "paytypecode", o.paycode, "paytypename", o.payname, "dispatchexpress", "", "mid", m.id, "credit", "0",
                "transid", "", "is_tx", "0", "total", count, "rsreson", o.rsreson, "isrest", "0", "goods", goods);
    }

    MallServer.Reply myorder(MallServer.Req r) {
        Store.Member m = r.member();
        String status = r.str("status");
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : ordersOf(m))
            if (status.isEmpty() || status.equals("99") || status.equals(String.valueOf(o.status))) list.add(o);
        List<Object> out = new ArrayList<>();
        for (Store.Order o : r.page(list, 10)) out.add(orderRow(m, o));
        return ok("获取成功", out);
    }

    MallServer.Reply orderDetail(MallServer.Req r) {
        Store.Member m = r.member();
        return ok("获取成功", orderRow(m, ownOrder(m, r)));
    }

    MallServer.Reply cancel(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Order o = ownOrder(m, r);
        if (o.status != 0) throw fail("只有待付款的订单可以取消");
        o.status = -1;
        o.updatetime = now();
        for (Store.Item it : o.items) {
            Store.Goods g = s.goods(it.goodsid);
            if (g != null) Store.takeStock(g, Store.option(g, it.optionid), -it.total);
        }
        return ok("订单已取消", null);
    }

    MallServer.Reply receive(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Order o = ownOrder(m, r);
        if (o.status != 2) throw fail("只有待收货的订单可以确认收货");
        o.status = 3;
        o.updatetime = now();
        return ok("确认收货成功", null);
    }

    /** Refund (from 待发货), return or exchange (from 待收货/已完成) requests: the order waits for the shop. */
    MallServer.Reply afterSale(MallServer.Req r, int newStatus, String message, int... allowed) {
        Store.Member m = r.member();
        Store.Order o = ownOrder(m, r);
        String reason = r.need("rsreson", "请填写申请原因");
        if (reason.length() < 5) throw fail("申请原因不能少于5个字");
        boolean allowedNow = false;
        for (int a : allowed) allowedNow |= o.status == a;
        if (!allowedNow) throw fail("当前订单状态不能提交该申请");
        o.status = newStatus;
        o.rsreson = reason;
        o.updatetime = now();
        return ok(message, null);
    }
}
