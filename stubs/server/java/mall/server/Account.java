/*
 * Handles the member requests of an in-memory mall server. Each handler reads and checks the
 * parameters of a MallServer.Req, changes the shared Store s, and answers with a MallServer.Reply
 * made by ok(). A rejected input ends the handler at once with `throw fail(...)`, so no later step
 * runs. Tokens from regedit and login are kept in s.tokens against member ids, and password
 * changes drop all of that member's tokens. Balance changes are rounded through Store.money and
 * written to s.record.
 */
package mall.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static mall.server.MallServer.fail;
import static mall.server.MallServer.map;
import static mall.server.MallServer.ok;
import static mall.server.Store.fmt;
import static mall.server.Store.money;
import static mall.server.Store.now;

/** Members and their accounts: sign-up and login, profile, team, addresses, bank cards, withdrawals,
 *  account records, feedback and notices, points redemption (jfdh) and equity. */
final class Account {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int CODE_TTL = 600;

    private final Store s;

    Account(Store s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- sign-up, login, passwords

    /** Register and reset-password screens put a region prefix (a886, a852, ...) before the number. */
    static String stripRegion(String mobile) {
        return mobile == null ? "" : mobile.trim().replaceFirst("^a(886|852|853|60|65)", "");
    }

    private static String checkMobile(String mobile) {
        if (!mobile.matches("\\d{6,15}")) throw fail("手机号格式不正确");
        return mobile;
    }

    MallServer.Reply sendcode(MallServer.Req r) {
        String mobile = checkMobile(stripRegion(r.need("mobile", "请输入手机号")));
        String code = r.str("code");   // some screens make the code themselves and only ask for it to be sent
        if (code.isEmpty()) code = String.format("%06d", RANDOM.nextInt(1000000));
        // A new code replaces any earlier one for the same number. useCode later compares it,
        // rejects it once more than CODE_TTL has passed by now(), and removes it after one
        // successful use.
        s.smsCodes.put(mobile, new String[]{code, String.valueOf(now())});
        // No SMS goes out here. The code is only printed to standard output and returned in the
        // reply's data, and a code the caller supplies is stored as given.
        System.out.println("[mall] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", map("code", 200, "message", "验证码已发送", "data", map("mobile", mobile, "code", code)));
    }

    private void useCode(String mobile, String code) {
        String[] c = s.smsCodes.get(mobile);
        if (c == null || !c[0].equals(code)) throw fail("验证码错误");
        if (now() - Long.parseLong(c[1]) > CODE_TTL) throw fail("验证码已过期，请重新获取");
        s.smsCodes.remove(mobile);
    }

    MallServer.Reply regedit(MallServer.Req r) {
        String mobile = checkMobile(stripRegion(r.need("mobile", "请输入手机号")));
        String realname = r.need("realname", "请输入真实姓名");
        String pwd = r.need("pwd", "请输入密码");
        if (pwd.length() < 6) throw fail("密码不能少于6位");
        if (r.has("pwd_r") && !r.str("pwd_r").equals(pwd)) throw fail("两次输入的密码不一致");
        String code = r.need("code", "请输入验证码");
        if (s.memberByMobile(mobile) != null) throw fail("该手机号已注册");
        Store.Member ref = null;
        if (!r.str("tmobile").isEmpty()) {
            ref = s.memberByMobile(stripRegion(r.str("tmobile")));
            if (ref == null) throw fail("推荐人不存在");
        }
        useCode(mobile, code);
        Store.Member m = newMember(mobile);
        m.realname = realname;
        m.pwd = pwd;
        m.pid = ref == null ? "0" : ref.id;
        String token = token(m);
        return ok("注册成功", map("code", 200, "message", "注册成功", "data", map("openid", m.openid,
                "createtime", (int) m.createtime, "mobile", m.mobile, "istemplate", 0, "status", 1, "token", token, "pwd", "")));
    }

    private Store.Member newMember(String mobile) {
        Store.Member m = new Store.Member();
        m.id = s.id();
        m.mobile = mobile;
        m.openid = "oid" + m.id;
        m.createtime = now();
        s.members.add(m);
        return m;
    }

    private String token(Store.Member m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, m.id);
        return t;
    }

    MallServer.Reply login(MallServer.Req r) {
        // The unionid or qq_openid is taken as sent. It is only compared with the ids stored on
        // members; nothing here asks WeChat or QQ about it.
        String social = r.has("unionid") ? "unionid" : r.has("qq_openid") ? "qq_openid" : null;
        if (social != null) {
            String sid = r.need(social, "第三方登录信息缺失");
            String mobile = stripRegion(r.str("mobile"));
            Store.Member m = null;
            for (Store.Member x : s.members)
                if (sid.equals(social.equals("unionid") ? x.unionid : x.qq_openid)) m = x;
            if (m == null && mobile.isEmpty()) return ok("请绑定手机号", null);   // the app then opens the bind screen
            if (m == null) {
                m = s.memberByMobile(checkMobile(mobile));
                useCode(mobile, r.need("code", "请输入验证码"));
                if (m == null) m = newMember(mobile);
                String bound = social.equals("unionid") ? m.unionid : m.qq_openid;
                if (bound != null && !bound.equals(sid)) throw fail("该手机号已绑定其他账号");
                if (social.equals("unionid")) m.unionid = sid;
                else m.qq_openid = sid;
            }
            if (m.status == 0) throw new MallServer.Fail(403, "账户已被禁用");
            return ok("登录成功", loginData(m));
        }
        String mobile = stripRegion(r.need("mobile", "请输入账号"));
        String pwd = r.need("pwd", "请输入密码");
        Store.Member m = s.memberByMobile(mobile);
        if (m == null) throw fail("账号不存在");
        if (m.pwd.isEmpty() || !m.pwd.equals(pwd)) throw fail("账号或密码错误");
        if (m.status == 0) throw new MallServer.Fail(403, "账户已被禁用");
        return ok("登录成功", loginData(m));
    }

    private Map<String, Object> loginData(Store.Member m) {
        Store.Bank b = null;
        for (Store.Bank x : s.banks) if (x.member.equals(m.id) && b == null) b = x;
        return map("token", token(m), "openid", m.openid, "createtime", String.valueOf(m.createtime), "pwd", "",
                "mobile", m.mobile, "realname", m.realname, "gender", String.valueOf(m.gender), "id", m.id, "pid", m.pid,
                "status", String.valueOf(m.status), "yj", "0", "level", m.level, "is_dl", "0", "credit", fmt(m.credit),
                "istemplate", "0", "follow", "0", "gold", fmt(m.gold), "tx", s.img(m.tx), "tx_gold", fmt(m.tx_total),
                "state", "1", "email", m.email, "bank", b == null ? "" : b.bank, "bank_number", b == null ? "" : b.number);
    }

    MallServer.Reply changePwd(MallServer.Req r) {
        Store.Member m = r.member();
        String old = r.need("oldpwd", "请输入原密码");
        String pwd = r.need("pwd", "请输入新密码");
        if (pwd.length() < 6) throw fail("新密码不能少于6位");
        if (!m.pwd.equals(old)) throw fail("原密码错误");
        m.pwd = pwd;
        s.tokens.values().removeAll(Collections.singleton(m.id));
        return ok("密码修改成功，请重新登录", null);
    }

    MallServer.Reply resetPwd(MallServer.Req r) {
        String mobile = stripRegion(r.need("mobile", "请输入手机号"));
        String code = r.need("code", "请输入验证码");
        String pwd = r.need("pwd", "请输入新密码");
        if (pwd.length() < 6) throw fail("密码不能少于6位");
        Store.Member m = s.memberByMobile(mobile);
        if (m == null) throw fail("该手机号未注册");
        useCode(mobile, code);
        m.pwd = pwd;
        s.tokens.values().removeAll(Collections.singleton(m.id));
        return ok("密码重置成功，请重新登录", null);
    }

    // ---------------------------------------------------------------- profile and team

    MallServer.Reply display(MallServer.Req r) {
        Store.Member m = r.memberOrNull();
        if (m == null) return ok("请先登录", null);   // the app shows its logged-out view for this
        List<Store.Member> direct = team(m, 1), second = team(m, 2);
        Map<String, Object> d = map("id", m.id, "openid", m.openid, "createtime", String.valueOf(m.createtime), "pwd", "",
                "istemplate", 0, "mobile", m.mobile, "sfz", m.sfz, "bank", "", "bank_name", "", "level", m.level,
                "gender", m.gender, "credit", money(m.credit), "weixin", m.weixin, "alipay", m.alipay, "status", m.status,
                "realname", m.realname, "level_name", s.levelName(m.level), "sy_total", money(m.sy_total),
                "sy_sy", money(m.sy_sy), "sy_hd", money(m.sy_hd), "follow", 0, "ydw", money(m.ydw),
                "gqjz", s.config.equity_price, "equity", m.equity, "gold", money(m.gold), "tx", s.img(m.tx),
                "tx_total", money(m.tx_total), "state", 1, "pid", m.pid, "email", m.email,
                "team_num", direct.size() + second.size(), "gongpai_num", money(m.gongpai_num), "gqjf", money(m.gqjf),
                "gqsz", money(m.equity * s.config.equity_price));
        for (String level : new String[]{"1", "2", "3"})
            d.put("team_" + level, count(direct, level) + "|" + count(second, level));
        for (Store.Bank b : s.banks)
            if (b.member.equals(m.id)) {
                d.put("bank", b.number);
                d.put("bank_name", b.bank);
                break;
            }
        return ok("获取成功", d);
    }

    private static int count(List<Store.Member> list, String level) {
        int n = 0;
        for (Store.Member x : list) if (level.equals(x.level)) n++;
        return n;
    }

    /** Tier 1: the members this one referred; tier 2: the members those referred. Newest first. */
    private List<Store.Member> team(Store.Member m, int tier) {
        List<Store.Member> direct = new ArrayList<>();
        for (Store.Member x : s.members) if (m.id.equals(x.pid)) direct.add(x);
        List<Store.Member> out = direct;
        if (tier == 2) {
            out = new ArrayList<>();
            for (Store.Member x : s.members)
                for (Store.Member d : direct) if (d.id.equals(x.pid)) out.add(x);
        }
        out.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        return out;
    }

    MallServer.Reply update(MallServer.Req r) {
        Store.Member m = r.member();
        if (r.has("realname")) m.realname = r.need("realname", "请输入真实姓名");
        if (r.has("email")) {
            String e = r.str("email");
            if (!e.isEmpty() && !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            m.email = e;
        }
        if (r.has("gender")) m.gender = r.integer("gender", "性别不正确");
        if (r.has("tx")) m.tx = r.str("tx");
        if (r.has("weixin")) m.weixin = r.str("weixin");
        if (r.has("alipay")) m.alipay = r.str("alipay");
        if (r.has("sfz")) m.sfz = r.str("sfz");
        return ok("修改成功", null);
    }

    MallServer.Reply team(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (Store.Member x : r.page(team(m, "2".equals(r.str("team")) ? 2 : 1), 10))
            out.add(map("id", x.id, "mobile", x.mobile, "realname", x.realname, "createtime", String.valueOf(x.createtime)));
        return ok("获取成功", out);
    }

    // ---------------------------------------------------------------- addresses

    private List<Store.Address> addressesOf(Store.Member m) {
        List<Store.Address> out = new ArrayList<>();
        for (Store.Address a : s.addresses) if (a.member.equals(m.id) && !a.deleted) out.add(a);
        return out;
    }

    private Store.Address ownAddress(Store.Member m, MallServer.Req r) {
        Store.Address a = s.address(r.need("id", "请选择地址"));
        if (a == null || !a.member.equals(m.id)) throw fail("地址不存在");
        return a;
    }

    MallServer.Reply addresses(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (Store.Address a : addressesOf(m))
            out.add(map("id", a.id, "openid", m.openid, "province", a.province, "city", a.city, "area", a.area,
                    "address", a.address, "realname", a.realname, "mobile", a.mobile, "isdefault", a.isdefault, "deleted", "0"));
        return ok("获取成功", out);
    }

    MallServer.Reply addressSave(MallServer.Req r) {
        Store.Member m = r.member();
        boolean edit = !r.str("id").isEmpty();
        Store.Address a = edit ? ownAddress(m, r) : new Store.Address();
        String realname = r.need("realname", "请填写收货人姓名");
        String mobile = r.need("mobile", "请填写收货人手机号");
        if (!mobile.matches("\\d{7,15}")) throw fail("手机号格式不正确");
        String province = r.str("province"), city = r.str("city"), area = r.str("area");
        if (province.isEmpty() || province.equals("0") || city.isEmpty() || city.equals("0")) throw fail("请选择所在地区");
        String address = r.need("address", "请填写详细地址");
        a.realname = realname;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.area = area.equals("0") ? "" : area;
        a.address = address;
        if (!edit) {
            a.id = s.id();
            a.member = m.id;
            s.addresses.add(a);
        }
        if ("1".equals(r.str("default")) || addressesOf(m).size() == 1) makeDefault(m, a);
        else if (edit) a.isdefault = 0;
        String msg = edit ? "修改成功" : "添加成功";
        return ok(msg, map("code", 200, "message", msg, "data", map("id", a.id)));
    }

    private void makeDefault(Store.Member m, Store.Address a) {
        for (Store.Address x : addressesOf(m)) x.isdefault = x == a ? 1 : 0;
    }

    MallServer.Reply addressDefault(MallServer.Req r) {
        Store.Member m = r.member();
        makeDefault(m, ownAddress(m, r));
        return ok("设置成功", map("code", 200, "message", "设置成功", "data", null));
    }

    MallServer.Reply addressRemove(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Address a = ownAddress(m, r);
        a.deleted = true;
        List<Store.Address> left = addressesOf(m);
        if (a.isdefault == 1 && !left.isEmpty()) makeDefault(m, left.get(0));
        a.isdefault = 0;
        return ok("删除成功", map("code", 200, "message", "删除成功", "data", null));
    }

    // ---------------------------------------------------------------- bank cards and withdrawals

    MallServer.Reply banks(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (Store.Bank b : s.banks)
            if (b.member.equals(m.id))
                out.add(map("id", b.id, "uid", m.id, "name", b.name, "number", b.number, "phone", b.phone,
                        "bank_province", b.bank_province, "bank_city", b.bank_city, "bank", b.bank));
        return ok("获取成功", out);
    }

    MallServer.Reply bankAdd(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Bank b = new Store.Bank();
        b.number = r.need("number", "请输入银行卡号").replace(" ", "");
        if (!b.number.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        b.bank = r.need("bank", "请选择开户银行");
        b.name = r.need("name", "请输入持卡人姓名");
        b.phone = r.str("phone");
        b.bank_province = r.str("bank_province");
        b.bank_city = r.str("bank_city");
        b.sfz = r.str("sfz");
        for (Store.Bank x : s.banks)
            if (x.member.equals(m.id) && x.number.equals(b.number)) throw fail("该银行卡已添加");
        b.id = s.id();
        b.member = m.id;
        s.banks.add(b);
        return ok("添加成功", null);
    }

    MallServer.Reply bankRemove(MallServer.Req r) {
        Store.Member m = r.member();
        String id = r.need("id", "请选择银行卡");
        for (Store.Bank b : s.banks)
            if (b.id.equals(id) && b.member.equals(m.id)) {
                s.banks.remove(b);
                return ok("删除成功", null);
            }
        throw fail("银行卡不存在");
    }

    private static double amount(MallServer.Req r, String name, String message) {
        String v = r.str(name);
        if (!v.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(v) <= 0) throw fail(message);
        return Double.parseDouble(v);
    }

    MallServer.Reply withdraw(MallServer.Req r) {
        Store.Member m = r.member();
        String type = r.need("type", "请选择提现方式");
        if (!type.equals("银行卡")) throw fail("暂不支持该提现方式");
        String bid = r.need("bid", "请选择银行卡");
        Store.Bank bank = null;
        for (Store.Bank b : s.banks) if (b.id.equals(bid) && b.member.equals(m.id)) bank = b;
        if (bank == null) throw fail("请选择银行卡");
        double fee = amount(r, "fee", "请输入正确的提现金额");
        if (fee > m.gold + 1e-9) throw fail("余额不足");
        useCode(m.mobile, r.need("code", "请输入验证码"));
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = s.id();
        w.member = m.id;
        w.bid = bid;
        w.type = type;
        w.fee = fee;
        w.remark = r.str("remark");
        w.addtime = now();
        s.withdrawals.add(w);
        m.gold = money(m.gold - fee);
        m.tx_total = money(m.tx_total + fee);
        s.record(m, "提现到" + bank.bank + "(" + tail(bank.number) + ")", -fee, 0, 0);
        return ok("提现成功", null);   // the app checks this exact message
    }

    private static String tail(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    MallServer.Reply withdrawals(MallServer.Req r) {
        Store.Member m = r.member();
        List<Store.Withdrawal> mine = new ArrayList<>();
        for (Store.Withdrawal w : s.withdrawals) if (w.member.equals(m.id)) mine.add(w);
        mine.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        List<Object> out = new ArrayList<>();
        for (Store.Withdrawal w : r.page(mine, 10))
            out.add(map("id", w.id, "uid", m.id, "addtime", String.valueOf(w.addtime), "fee", fmt(w.fee),
                    "remark", w.remark, "state", w.state));
        return ok("获取成功", out);
    }

    /** 账单明细: both shapes the app reads from act=rechargegold (BanlanceRecordEntity and AccountBalanceEntity). */
    MallServer.Reply records(MallServer.Req r) {
        Store.Member m = r.member();
        List<Store.Record> mine = new ArrayList<>();
        for (Store.Record x : s.records) if (x.member.equals(m.id)) mine.add(x);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (Store.Record x : r.page(mine, 10))
            out.add(map("id", x.id, "uid", m.id, "credit", x.credit, "ydw", x.ydw, "gold", x.gold, "gqjf", x.gqjf,
                    "dsf", x.dsf, "remark", x.remark, "addtime", String.valueOf(x.addtime),
                    "type", x.gold >= 0 ? "addgold" : "subgold", "fee", fmt(Math.abs(x.gold)), "createtime", x.addtime));
        return ok("获取成功", out);
    }

    MallServer.Reply sfList(MallServer.Req r) {
        Store.Member m = r.member();
        List<Store.SfRecord> mine = new ArrayList<>();
        for (Store.SfRecord x : s.sf_records) if (x.member.equals(m.id)) mine.add(x);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (Store.SfRecord x : r.page(mine, 10))
            out.add(map("id", x.id, "uid", m.id, "order_sn", x.order_sn, "sf", x.sf, "tmp", x.tmp, "fee", fmt(x.fee),
                    "f_fee", fmt(x.f_fee), "addtime", String.valueOf(x.addtime)));
        return ok("获取成功", out);
    }

    // ---------------------------------------------------------------- feedback and notices to the member

    MallServer.Reply feedback(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Guestbook g = new Store.Guestbook();
        g.message = r.need("message", "请输入留言内容");
        if (g.message.length() > 500) throw fail("留言内容不能超过500字");
        g.id = s.id();
        g.member = m.id;
        g.addtime = now();
        s.guestbook.add(g);
        return ok("留言成功，感谢您的反馈", null);
    }

    MallServer.Reply feedbackList(MallServer.Req r) {
        Store.Member m = r.member();
        List<Object> out = new ArrayList<>();
        for (int i = s.guestbook.size() - 1; i >= 0; i--) {
            Store.Guestbook g = s.guestbook.get(i);
            if (g.member.equals(m.id))
                out.add(map("id", g.id, "openid", m.openid, "addtime", g.addtime, "message", g.message,
                        "rtime", g.rtime, "rmessage", g.rmessage, "status", g.status));
        }
        return ok("获取成功", out);
    }

    MallServer.Reply information(MallServer.Req r) {
        Store.Member m = r.member();
        List<Store.Notification> mine = new ArrayList<>();
        for (Store.Notification n : s.notifications) if (n.member.equals(m.id)) mine.add(n);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (Store.Notification n : r.page(mine, 10)) out.add(map("message", n.message, "addtime", n.addtime));
        return ok("获取成功", out);
    }

    // ---------------------------------------------------------------- points redemption (兑换积分)

    MallServer.Reply jfdhList(MallServer.Req r) {
        List<Store.JfdhItem> open = new ArrayList<>();
        for (Store.JfdhItem i : s.jfdh) if (!i.deleted && i.endtime > now()) open.add(i);
        List<Object> out = new ArrayList<>();
        for (Store.JfdhItem i : r.page(open, 10))
            out.add(map("id", i.id, "logo", s.img(i.logo), "title", i.title, "content", s.html(i.content),
                    "gold", fmt(i.gold), "price", fmt(i.price), "credit_cost", String.valueOf(i.credit_cost),
                    "awardtype", String.valueOf(i.awardtype), "endtime", String.valueOf(i.endtime),
                    "amount", String.valueOf(i.amount), "deleted", "0", "createtime", String.valueOf(i.createtime)));
        return ok("获取成功", out);
    }

    MallServer.Reply jfdhUse(MallServer.Req r) {
        Store.Member m = r.member();
        String id = r.need("id", "请选择兑换商品");
        String realname = r.need("realname", "请填写收货人姓名");
        String address = r.need("address", "请填写收货地址");
        Store.JfdhItem item = null;
        for (Store.JfdhItem i : s.jfdh) if (i.id.equals(id) && !i.deleted) item = i;
        if (item == null) throw fail("兑换商品不存在");
        if (item.endtime <= now()) throw fail("兑换已结束");
        if (item.amount <= 0) throw fail("该商品已兑完");
        if (m.credit + 1e-9 < item.credit_cost) throw fail("兑换积分不足");
        m.credit = money(m.credit - item.credit_cost);
        item.amount--;
        Store.Redemption x = new Store.Redemption();
        x.id = s.id();
        x.member = m.id;
        x.itemid = item.id;
        x.realname = realname;
        x.address = address;
        x.addtime = now();
        s.redemptions.add(x);
        s.record(m, "积分兑换：" + item.title, 0, -item.credit_cost, 0);
        s.notify(m.id, "您已成功兑换「" + item.title + "」，我们会尽快为您发货");
        return ok("兑换成功", null);
    }

    // ---------------------------------------------------------------- equity (股权)

    MallServer.Reply sysEquity() {
        return ok("获取成功", map("num", s.config.equity_pool, "price", fmt(s.config.equity_price)));
    }

    private static String payType(MallServer.Req r) {
        String t = r.str("pay_type");
        if (t.isEmpty()) t = "gold";
        if (!t.equals("gold") && !t.equals("weixin") && !t.equals("yinlian")) throw fail("不支持的支付方式");
        return t;
    }

    /** WeChat and UnionPay only hand out a payment to finish elsewhere; nothing changes here. */
    private MallServer.Reply external(String payType, double amount) {
        // The tn is built locally from the clock and a random six-digit number, and no UnionPay or
        // WeChat order exists behind it. As a result, buyEquity and buyListing with these pay
        // types never reach their balance, equity or listing changes.
        if (payType.equals("yinlian")) return ok("请在银联完成支付", map("tn", tn()));
        return ok("请在微信中完成支付（" + fmt(amount) + "元）", null);
    }

    static String tn() {
        return String.format("%d%06d", System.currentTimeMillis(), RANDOM.nextInt(1000000));
    }

    MallServer.Reply buyEquity(MallServer.Req r) {
        Store.Member m = r.member();
        int num = r.integer("num", "请输入正确的购买份数");
        if (num <= 0) throw fail("购买份数必须大于0");
        String payType = payType(r);
        if (num > s.config.equity_pool) throw fail("系统股权数量不足");
        double cost = money(num * s.config.equity_price);
        if (!payType.equals("gold")) return external(payType, cost);
        if (m.gold + 1e-9 < cost) throw fail("余额不足");
        m.gold = money(m.gold - cost);
        m.equity += num;
        s.config.equity_pool -= num;
        s.record(m, "购买股权" + num + "份", -cost, 0, 0);
        return ok("购买成功", null);
    }

    MallServer.Reply saleEquity(MallServer.Req r) {
        Store.Member m = r.member();
        int num = r.integer("num", "请输入正确的挂卖数量");
        if (num <= 0) throw fail("挂卖数量必须大于0");
        if (num > m.equity) throw fail("可挂卖的股权数量不足");
        Store.Listing l = new Store.Listing();
        l.id = s.id();
        l.member = m.id;
        l.num = num;
        l.gqsz = s.config.equity_price;
        l.addtime = now();
        l.ordersn = "GQ" + l.id;
        s.listings.add(l);
        m.equity -= num;
        return ok("挂卖成功", null);
    }

    private List<Object> listingRows(List<Store.Listing> list, MallServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Listing l : r.page(list, 10)) {
            Store.Member seller = s.member(l.member);
            out.add(map("id", l.id, "uid", l.member, "tid", l.tid, "num", String.valueOf(l.num), "gqsz", fmt(l.gqsz),
                    "price", fmt(l.num * l.gqsz), "pay_type", l.pay_type, "ordersn", l.ordersn, "status", l.status,
                    "realname", seller == null ? "" : seller.realname, "mobile", seller == null ? "" : seller.mobile,
                    "donetime", l.donetime == 0 ? "" : String.valueOf(l.donetime), "addtime", String.valueOf(l.addtime)));
        }
        return out;
    }

    /** Other members' listings still for sale. */
    MallServer.Reply market(MallServer.Req r) {
        Store.Member m = r.memberOrNull();
        List<Store.Listing> open = new ArrayList<>();
        for (Store.Listing l : s.listings) if (l.status == 0 && (m == null || !l.member.equals(m.id))) open.add(l);
        open.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return ok("获取成功", listingRows(open, r));
    }

    MallServer.Reply myListings(MallServer.Req r) {
        Store.Member m = r.member();
        List<Store.Listing> mine = new ArrayList<>();
        for (Store.Listing l : s.listings) if (l.member.equals(m.id)) mine.add(l);
        mine.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return ok("获取成功", listingRows(mine, r));
    }

    private Store.Listing listing(String id) {
        for (Store.Listing l : s.listings) if (l.id.equals(id)) return l;
        throw fail("挂卖记录不存在");
    }

    MallServer.Reply cancelListing(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Listing l = listing(r.need("id", "请选择挂卖记录"));
        if (!l.member.equals(m.id)) throw fail("挂卖记录不存在");
        if (l.status != 0) throw fail(l.status == 1 ? "该挂卖已成交，不能撤销" : "该挂卖正在交易中，不能撤销");
        s.listings.remove(l);
        m.equity += l.num;
        return ok("撤销成功", null);
    }

    MallServer.Reply buyListing(MallServer.Req r) {
        Store.Member m = r.member();
        Store.Listing l = listing(r.need("id", "请选择要购买的股权"));
        String payType = payType(r);
        if (l.member.equals(m.id)) throw fail("不能购买自己挂卖的股权");
        if (l.status != 0) throw fail("该股权已被购买");
        double cost = money(l.num * l.gqsz);
        if (!payType.equals("gold")) return external(payType, cost);
        if (m.gold + 1e-9 < cost) throw fail("余额不足");
        Store.Member seller = s.member(l.member);
        m.gold = money(m.gold - cost);
        m.equity += l.num;
        s.record(m, "购买挂卖股权" + l.num + "份", -cost, 0, 0);
        if (seller != null) {
            seller.gold = money(seller.gold + cost);
            s.record(seller, "挂卖股权" + l.num + "份成交", cost, 0, 0);
            s.notify(seller.id, "您挂卖的" + l.num + "份股权已成交，收入" + fmt(cost) + "元");
        }
        l.status = 1;
        l.tid = m.id;
        l.pay_type = payType;
        l.donetime = now();
        return ok("购买成功", null);
    }
}
