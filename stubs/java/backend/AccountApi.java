package backend;

import static backend.BackendServer.day;
import static backend.BackendServer.fail;
import static backend.BackendServer.failIf;
import static backend.BackendServer.isMobile;
import static backend.BackendServer.m;
import static backend.BackendServer.money;
import static backend.BackendServer.time;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Accounts: phone check, SMS codes, registry, login, passwords, profile, WeChat, check-ins, invites. */
final class AccountApi {

    static final String[] MOBILE = {"mobile", "loginName", "phone", "tel", "phoneNum", "smsMobile"};
    static final String[] CODE = {"code", "smsCode", "captcha", "verifyCode"};

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.pub("/app/user/checkPhoneExist", r -> String.valueOf(st.userByMobile(r.str(MOBILE)) != null));

        s.pub("/general/sms/send", r -> {
            String mobile = r.str(MOBILE);
            String type = r.str("type", "smsType");
            failIf(!isMobile(mobile), "请输入正确的手机号");
            String code = String.format("%04d", st.random.nextInt(10000));
            st.sms.put(mobile + "|" + type, code);
            System.out.println("backend: SMS code for " + mobile + " (type " + type + "): " + code);
            return "true";
        });

        s.pub("/general/sms/validation", r -> String.valueOf(smsOk(st, r.str(MOBILE), r.str("type", "smsType"), r.str(CODE))));

        s.pub("/app/user/registry", r -> {
            String mobile = r.str(MOBILE);
            String password = r.str("password", "passWord");
            String confirm = r.str("confirmPassword");
            failIf(!isMobile(mobile), "请输入正确的手机号");
            failIf(st.userByMobile(mobile) != null, "手机号已注册");
            failIf(!smsOk(st, mobile, "3", r.str(CODE)), "验证码错误");
            failIf(password.length() < 6, "密码长度不能少于6位");
            failIf(!confirm.isEmpty() && !confirm.equals(password), "两次输入的密码不一致");
            st.sms.remove(mobile + "|3");
            Store.User u = new Store.User();
            u.id = st.id();
            u.mobile = mobile;
            u.password = password;
            String nick = r.str("nickName", "nickname");
            u.nickName = nick.isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(7) : nick;
            u.created = System.currentTimeMillis();
            u.redPocket = 5;
            String invite = r.str("inviteCode");
            Store.User inviter = st.userByMobile(invite);
            if (inviter == null && invite.matches("\\d+")) {
                inviter = st.users.get(Integer.valueOf(invite));
            }
            if (inviter != null) {
                u.inviter = String.valueOf(inviter.id);
                inviter.balance += 5;
                st.record(inviter, 3, "邀请奖励", 5, 0, null);
            }
            st.users.put(u.id, u);
            st.coupon(u, 3, 10, 0, 30);
            st.coupon(u, 5, 20, 0, 30);
            st.coupon(u, 8, 30, 0, 30);
            return m("result", true, "id", u.id);
        });

        s.pub("/app/user/login", r -> {
            Store.User u = st.userByMobile(r.str(MOBILE));
            failIf(u == null, "账号不存在");
            failIf(!u.password.equals(r.str("password", "passWord", "pwd")), "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u.id);
            return m("token", token, "id", u.id, "phoneNum", u.mobile, "nickname", u.nickName,
                    "displayPhoto", u.headPic, "balance", money(u.balance), "voucher", money(u.voucher),
                    "isValidate", u.isValidate);
        });

        s.pub("/app/user/forgetPassword", r -> {
            Store.User u = st.userByMobile(r.str(MOBILE));
            failIf(u == null, "账号不存在");
            failIf(!smsOk(st, u.mobile, "10", r.str(CODE)), "验证码错误");
            setPassword(u, 0, r.str("password", "newPassword", "passWord"));
            st.sms.remove(u.mobile + "|10");
            return "true";
        });

        // one path for both: type 0 (default) the login password, 1 the pay password
        s.on("/app/user/setPasswordOrPayPassword", r -> {
            Store.User u = r.user();
            String mobile = r.str(MOBILE);
            failIf(!mobile.isEmpty() && !mobile.equals(u.mobile), "请输入账号绑定的手机号");
            failIf(!smsOk(st, u.mobile, "10", r.str(CODE)), "验证码错误");
            int type = r.i(0, "type", "passwordType");
            setPassword(u, type, r.str(type == 1 ? new String[]{"tradersPassword", "payPassword", "password"} : new String[]{"password", "newPassword"}));
            st.sms.remove(u.mobile + "|10");
            return "true";
        });

        s.on("/app/user/setPayPassword", r -> {
            setPassword(r.user(), 1, r.str("tradersPassword", "payPassword", "password"));
            return "true";
        });

        s.on("/app/user/getUserinfo", r -> userInfo(st, r.user()));

        s.on("/app/user/updateUserinfo", r -> {
            Store.User u = r.user();
            String nick = r.s("nickName", "nickname");
            if (nick != null) {
                failIf(nick.trim().isEmpty(), "昵称不能为空");
                u.nickName = nick.trim();
            }
            if (r.s("sex") != null) {
                int sex = r.i(-1, "sex");
                failIf(sex < 0 || sex > 2, "性别参数错误");
                u.sex = sex;
            }
            String pic = r.s("headPicId", "headPic");
            if (pic != null) {
                int id = (int) r.d(-1, "headPicId", "headPic");
                failIf(!st.files.containsKey(id), "头像文件不存在");
                u.headPic = r.base + "/file/get/" + id;
            }
            return "true";
        });

        s.on("/app/user/bound", r -> {
            String openId = r.str("openId", "openid", "openID");
            failIf(openId.isEmpty(), "微信授权失败");
            for (Store.User o : st.users.values()) {
                failIf(o != r.user() && openId.equals(o.openId), "该微信已绑定其他账号");
            }
            r.user().openId = openId;
            return "true";
        });

        s.on("/app/user/esc", r -> {
            failIf(r.user().openId.isEmpty(), "未绑定微信");
            r.user().openId = "";
            return "true";
        });

        s.on("/app/user/validate", r -> {
            String name = r.str("name", "realName");
            String card = r.str("idCard", "identityCard", "cardNo", "idNumber");
            failIf(name.isEmpty(), "请输入真实姓名");
            failIf(!card.matches("\\d{17}[\\dXx]"), "身份证号码格式错误");
            Store.User u = r.user();
            u.realName = name;
            u.idCard = card.toUpperCase();
            u.isValidate = 1;
            return "true";
        });

        s.on("/app/user/isNewbieUser", r -> {
            for (Store.Payment p : st.payments.values()) {
                if (p.userId == r.user().id && "recharge".equals(p.kind) && p.paid) {
                    return 0;
                }
            }
            return 1;
        });

        s.on("/app/user/getCheckInRecord", r -> {
            Store.User u = r.user();
            boolean checked = u.checkIns.contains(day(System.currentTimeMillis()));
            return m("checked", checked, "num", streak(u, checked ? 0 : 1));
        });

        s.on("/app/user/todayCheckIn", r -> {
            Store.User u = r.user();
            String today = day(System.currentTimeMillis());
            failIf(u.checkIns.contains(today), "今日已签到");
            u.checkIns.add(today);
            int num = streak(u, 0);
            double price = num % 7 == 0 ? 5 : 1;
            u.balance += price;
            st.record(u, 2, "签到奖励", price, 0, null);
            return m("price", price, "priceStr", money(price), "discount", "0", "remarks", "连续签到" + num + "天", "type", 0);
        });

        s.on("/app/activity/getClientInviteInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.User o : st.users.values()) {
                if (String.valueOf(r.user().id).equals(o.inviter)) {
                    list.add(m("mobile", o.mobile.substring(0, 3) + "****" + o.mobile.substring(7),
                            "createDate", time(o.created), "state", 1));
                }
            }
            return m("clientList", list, "inviteNum", list.size(), "inviteIncome", money(5.0 * list.size()));
        });

        s.on("/app/user/updateUnlockState", r -> {
            Store.User u = r.user();
            u.unlockNotification = r.i(u.unlockNotification, "unlockNotification");
            u.unlockPassword = r.i(u.unlockPassword, "unlockPassword");
            u.unlockCode = r.i(u.unlockCode, "unlockCode");
            u.autoElemeOrder = r.i(u.autoElemeOrder, "autoElemeOrder");
            u.autoMeituanOrder = r.i(u.autoMeituanOrder, "autoMeituanOrder");
            return true;
        });

        s.on("/app/user/validateWithdraw", r -> r.user().isValidate == 1
                ? m("code", 0, "message", r.user().realName)
                : m("code", 1, "message", "提现前请先完成实名认证"));

        s.on("/app/activity/getUnclaimedMoney", r -> money(todayPocket(r.user())));

        s.on("/app/activity/updateFirstday", r -> {
            Store.User u = r.user();
            failIf(todayPocket(u) <= 0, "红包已领取");
            u.balance += u.redPocket;
            st.record(u, 9, u.pocketDay.equals(day(u.created)) ? "新人红包" : "每日红包", u.redPocket, 0, null);
            u.redPocket = 0;
            return "true";
        });
    }

    /**
     * One red pocket a day, added to those not yet taken: the new user's (set at registry) on the
     * day of sign-up, then 0.10 yuan for each day since sign-up, at most 2 yuan.
     */
    private static double todayPocket(Store.User u) {
        long now = System.currentTimeMillis();
        if (!day(now).equals(u.pocketDay)) {
            u.pocketDay = day(now);
            u.redPocket = BackendServer.r2(u.redPocket + Math.min((now - u.created) / 86_400_000L, 20) * 0.1);
        }
        return u.redPocket;
    }

    static boolean smsOk(Store st, String mobile, String type, String code) {
        return !code.isEmpty() && code.equals(st.sms.get(mobile + "|" + type));
    }

    private static void setPassword(Store.User u, int type, String password) {
        if (type == 1) {
            failIf(!password.matches("\\d{6}"), "支付密码须为6位数字");
            u.payPassword = password;
        } else {
            failIf(password.length() < 6, "密码长度不能少于6位");
            u.password = password;
        }
    }

    /** Checks the pay password; "" passes only for small recharge-money payments when allowed. */
    static void checkPayPassword(Store.User u, String given, double amount, boolean voucher) {
        failIf(u.payPassword.isEmpty(), "请先设置支付密码");
        boolean free = (given == null || given.isEmpty()) && voucher && u.unlockPassword == 1 && amount <= 50;
        failIf(!free && !u.payPassword.equals(given), "支付密码错误");
    }

    /** Consecutive check-in days ending today (offset 0) or yesterday (offset 1). */
    private static int streak(Store.User u, int offset) {
        int n = 0;
        long t = System.currentTimeMillis() - offset * 86_400_000L;
        while (u.checkIns.contains(day(t))) {
            n++;
            t -= 86_400_000L;
        }
        return n;
    }

    static Map<String, Object> userInfo(Store st, Store.User u) {
        int waitPay = 0, waitRush = 0, distributing = 0, coupons = 0;
        for (Store.Order o : st.orders) {
            if (o.userId == u.id && !o.deleted && !o.temp) {
                waitPay += o.state == OrderApi.UNPAID ? 1 : 0;
                waitRush += o.state == OrderApi.UNRECEIPT ? 1 : 0;
                distributing += OrderApi.inProgress(o.state) ? 1 : 0;
            }
        }
        for (Store.Coupon c : st.coupons) {
            coupons += c.userId == u.id && MoneyApi.couponStat(c) == 0 ? 1 : 0;
        }
        Store.Merchant merchant = null;
        for (Store.Merchant mc : st.merchants) {
            merchant = mc.ownerId == u.id ? mc : merchant;
        }
        return m("id", u.id, "loginName", u.mobile, "mobile", u.mobile, "nickName", u.nickName, "headPic", u.headPic,
                "sex", u.sex, "balance", money(u.balance), "voucher", money(u.voucher), "points", u.checkIns.size(),
                "couponNum", coupons, "waitPay", waitPay, "waitRush", waitRush, "distributing", distributing,
                "districtDesc", "", "isValidate", u.isValidate, "realName", u.realName, "openId", u.openId,
                "tradersPassword", u.payPassword.isEmpty() ? "" : "******", "hasTradersPassword", !u.payPassword.isEmpty(),
                "unlockPassword", u.unlockPassword, "unlockCode", u.unlockCode, "unlockNotification", u.unlockNotification,
                "autoElemeOrder", u.autoElemeOrder, "autoMeituanOrder", u.autoMeituanOrder,
                "merchantId", merchant == null ? "" : String.valueOf(merchant.id), "isOpenClient", merchant == null ? 0 : 1,
                "courierState", u.courierState, "createDate", time(u.created));
    }
}
