/*
 * Stand-in for the mall backend of com.meltetor.fxxt, for local runs and tests. The real backend can't be had,
 * so this small server does its work: POST (or GET) /api.php with form fields act, op and the rest, answered with
 * {code, message, data} as common/callback/JsonCallback reads it (code 200 = success, anything else is a failure
 * whose message the app shows). State (members, catalogue, cart, orders, accounts...) starts from seed.json on
 * the class path at every start() and then changes with the requests. The member comes from the form field
 * "token" (or a "token"/"Authorization" header) that login hands out. Other paths serve the tiny images and
 * HTML pages the app shows in WebViews. Binds 127.0.0.1 only.
 *
 *   MallServer s = MallServer.start(0); ... s.url() ... s.stop();
 *   java -Dmall.port=8080 mall.server.MallServer
 */
package mall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MallServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Account account;
    private final Shop shop;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.load("http://127.0.0.1:" + http.getAddress().getPort());
        account = new Account(store);
        shop = new Shop(store);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state from the seed; port 0 takes any free port. */
    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("mall server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued to a mobile (no SMS goes out here), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            String[] c = store.smsCodes.get(Account.stripRegion(mobile));
            return c == null ? null : c[0];
        }
    }

    /** Ships a paid order (status 1 → 2), as the shop's back office would; the app has no call for it. */
    public boolean ship(String orderid) {
        synchronized (store) {
            return shop.ship(orderid);
        }
    }

    /** Publishes another app version (act=versions), as a new release would. */
    public void version(String number) {
        synchronized (store) {
            store.version.number = number;
        }
    }

    /** Publishes an announcement (act=article, op=list), as the back office would. */
    public void notice(String title) {
        synchronized (store) {
            Store.Notice n = new Store.Notice();
            n.id = store.id();
            n.title = title;
            n.content = title;
            n.createtime = Store.now();
            store.notices.add(n);
        }
    }

    /** Disables a member (by mobile), as the back office would; the member's requests then fail with 账户已被禁用. */
    public void disable(String mobile) {
        synchronized (store) {
            store.memberByMobile(mobile).status = 0;
        }
    }

    public static void main(String[] a) throws InterruptedException {
        MallServer s = start(Integer.getInteger("mall.port", 8080));
        System.out.println("mall stand-in running at " + s.url() + "/api.php");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            if (path.endsWith("/api.php")) {
                readBody(ex, q);
                send(ex, 200, "application/json; charset=utf-8", api(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                String html;
                synchronized (store) {
                    html = shop.page(path, q);
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String api(Map<String, String> q) {
        String token = q.get("token");
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            try {
                Reply r = route(new Req(store, q, token));
                out.put("code", 200);
                out.put("message", r.message);
                out.put("data", r.data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("message", f.getMessage());
                out.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("code", 500);
                out.put("message", "服务器内部错误");
                out.put("data", null);
            }
        }
        return GSON.toJson(out);
    }

    private Reply route(Req r) {
        String act = r.str("act"), op = r.str("op");
        switch (act + "/" + op) {
            case "versions/": return shop.versions();
            case "index/": return shop.index();
            case "article/": return shop.article();
            case "article/list": return shop.articleList(r);
            case "listcategory/": return shop.listcategory();
            case "goodlist/": return shop.goodlist(r);
            case "detail/": return shop.detail(r);
            case "mycart/add": return shop.cartAdd(r);
            case "mycart/list": return shop.cartList(r);
            case "mycart/update": return shop.cartUpdate(r);
            case "mycart/remove": return shop.cartRemove(r);
            case "confirm/display": return shop.confirm(r);
            case "confirm/createorder": return shop.createorder(r);
            case "pay/": return shop.pay(r);
            case "myorder/list": return shop.myorder(r);
            case "myorder/detail": return shop.orderDetail(r);
            case "myorder/cancelsend": return shop.cancel(r);
            case "myorder/confirm": return shop.receive(r);
            case "myorder/returnpay": return shop.afterSale(r, -2, "退款申请已提交，请等待审核", 1);
            case "myorder/returngood": return shop.afterSale(r, -4, "退货申请已提交，请等待审核", 2, 3);
            case "myorder/resendgood": return shop.afterSale(r, -3, "换货申请已提交，请等待审核", 2, 3);
            case "evaluation/list": return shop.toReview(r);
            case "evaluation/add": return shop.review(r);
            case "evaluation/goods_ev": return shop.reviews(r);
            case "evaluation/message": return account.feedback(r);
            case "evaluation/showmessage": return account.feedbackList(r);
            case "evaluation/information": return account.information(r);
            case "sendcode/": return account.sendcode(r);
            case "regedit/": return account.regedit(r);
            case "login/": return account.login(r);
            case "member_info/display": return account.display(r);
            case "member_info/update": return account.update(r);
            case "member_pwd/": return account.changePwd(r);
            case "member_pwd_forget/": return account.resetPwd(r);
            case "myteam/list": return account.team(r);
            case "address/list": return account.addresses(r);
            case "address/add": return account.addressSave(r);
            case "address/default": return account.addressDefault(r);
            case "address/remove": return account.addressRemove(r);
            case "member_tx/bank_list": return account.banks(r);
            case "member_tx/bank_add": return account.bankAdd(r);
            case "member_tx/bank_remove": return account.bankRemove(r);
            case "member_tx/add": return account.withdraw(r);
            case "member_tx/list": return account.withdrawals(r);
            case "rechargegold/": return account.records(r);
            case "rechargegold/sf_list": return account.sfList(r);
            case "jfdh/list": return account.jfdhList(r);
            case "jfdh/use": return account.jfdhUse(r);
            case "equity/sys_equity": return account.sysEquity();
            case "equity/buy_equity": return account.buyEquity(r);
            case "equity/sale_equity": return account.saleEquity(r);
            case "equity/sale_equity_list": return account.market(r);
            case "equity/sale_equity_list_my": return account.myListings(r);
            case "equity/sale_equity_delete": return account.cancelListing(r);
            case "equity/sale_equity_buy": return account.buyListing(r);
            default: throw new Fail(404, "未知的请求: act=" + act + (op.isEmpty() ? "" : " op=" + op));
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> q) throws IOException {
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), q);
    }

    private static void parseForm(String s, Map<String, String> q) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small square PNG whose colour comes from the path, so different pictures look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request / reply

    /** A failure reply: code != 200 and a message the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    static final class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static Reply ok(String message, Object data) {
        return new Reply(message, data);
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The request's fields and the member its token names. */
    static final class Req {
        private final Store store;
        private final Map<String, String> q;
        private final String token;

        Req(Store store, Map<String, String> q, String token) {
            this.store = store;
            this.q = q;
            this.token = token;
        }

        String str(String name) {
            String v = q.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return q.containsKey(name);
        }

        String need(String name, String message) {
            String v = str(name);
            if (v.isEmpty()) throw fail(message);
            return v;
        }

        int integer(String name, String message) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw fail(message);
            }
        }

        /** The logged-in member, null when there is no valid token; a disabled member is a failure. */
        Store.Member memberOrNull() {
            String id = token == null ? null : store.tokens.get(token);
            Store.Member m = id == null ? null : store.member(id);
            if (m != null && m.status == 0) throw new Fail(403, "账户已被禁用");
            return m;
        }

        Store.Member member() {
            Store.Member m = memberOrNull();
            if (m == null) throw new Fail(401, "请先登录");
            return m;
        }

        <T> List<T> page(List<T> all, int size) {
            return Store.page(all, q.get("p"), size);
        }
    }
}
