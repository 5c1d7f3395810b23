/*
 * Answers the app's money, coupon, courier-application, third-party-store, merchant, feedback,
 * version and file requests by registering one handler per path on the given BackendServer, and
 * every handler reads and changes the shared in-memory Store. Bill endpoints derive their totals
 * from Store.records through bill(), and coupon endpoints work out expiry on each read through
 * couponStat. A recharge request only adds an unpaid Payment entry and returns its number. An
 * upload is cut out of its multipart body by part() and kept in Store.files, and submitAudit then
 * requires three of those file ids before it marks the courier application as submitted.
 */
package backend;

import static backend.BackendServer.day;
import static backend.BackendServer.fail;
import static backend.BackendServer.failIf;
import static backend.BackendServer.m;
import static backend.BackendServer.money;
import static backend.BackendServer.r2;
import static backend.BackendServer.time;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Money, coupons, courier application, third-party stores, merchants, suggestions, version, files. */
final class MoneyApi {

    /** Recharge activities: {pay, gift}. */
    static final int[][] RECHARGE = {{50, 5}, {100, 15}, {200, 40}};
    static final String APK = "/mobile/renvodor.apk";

    private MoneyApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- bill ----
        s.on("/app/clientIncome/getClientIncomeSum", r -> {
            double sum = 0;
            for (Store.Record x : bill(st, r.user(), r.i(0, "isSub"), r.i(0, "days"), r.i(0, "months"))) {
                sum += x.price;
            }
            return r2(sum);
        });

        s.on("/app/clientIncome/getClientIncomeList", r -> {
            List<Object> list = new ArrayList<>();
            List<Store.Record> all = bill(st, r.user(), r.i(0, "isSub"), r.i(0, "days"), r.i(0, "months"));
            for (Store.Record x : BackendServer.page(all, r.i(1, "page"), 10)) {
                list.add(record(x));
            }
            return list;
        });

        s.on("/app/clientIncome/clientIncomeDay", r -> {
            String date = r.str("startDate");
            String dayKey = date.length() >= 10 ? date.substring(0, 10) : day(System.currentTimeMillis());
            int isSub = r.i(0, "incomeType", "isSub");
            double[] byType = new double[10];
            List<Store.Record> rows = new ArrayList<>();
            for (Store.Record x : bill(st, r.user(), -1, 0, 0)) {
                if (day(x.time).equals(dayKey)) {
                    byType[x.type] += x.price;
                    if (x.isSub == isSub) {
                        rows.add(x);
                    }
                }
            }
            double total = 0;
            List<Object> incomes = new ArrayList<>();
            for (Store.Record x : rows) {
                total += x.price;
            }
            for (Store.Record x : BackendServer.page(rows, r.i(1, "page"), 10)) {
                incomes.add(record(x));
            }
            return m("incomes", incomes, "total", money(total), "refundIncome", money(byType[5]), "inviteIncome", money(byType[3]),
                    "redPackageIncome", money(byType[2] + byType[9]), "sendExpense", money(byType[4]),
                    "addPriceExpense", money(byType[6]), "rewardExpense", money(byType[7]), "rechargeIncome", money(byType[1]),
                    "withdrawalExpense", money(byType[8]));
        });

        s.on("/app/clientIncome/clientIncomeMonth", r -> {
            String date = r.str("startDate");
            String month = date.length() >= 7 ? date.substring(0, 7) : day(System.currentTimeMillis()).substring(0, 7);
            Map<String, double[]> days = new LinkedHashMap<>(); // income, expense, orders paid
            double income = 0, expense = 0;
            Set<String> orders = new LinkedHashSet<>();
            List<Store.Record> all = bill(st, r.user(), -1, 0, 0);
            for (int i = all.size() - 1; i >= 0; i--) {
                Store.Record x = all.get(i);
                String d = day(x.time);
                if (d.startsWith(month)) {
                    double[] v = days.computeIfAbsent(d, k -> new double[3]);
                    v[x.isSub] += x.price;
                    v[2] += x.type == 4 ? 1 : 0;
                    income += x.isSub == 0 ? x.price : 0;
                    expense += x.isSub == 1 ? x.price : 0;
                    if (x.type == 4) {
                        orders.add(x.orderNo);
                    }
                }
            }
            List<Object> incomes = new ArrayList<>();
            for (Map.Entry<String, double[]> e : days.entrySet()) {
                double[] v = e.getValue();
                incomes.add(m("date", e.getKey(), "dateDesc", e.getKey().substring(5, 7) + "月" + e.getKey().substring(8) + "日",
                        "income", r2(v[0]), "expense", r2(v[1]), "num", (int) v[2]));
            }
            return m("incomes", incomes, "totalIncome", money(income), "totalExpense", money(expense), "totalNum", orders.size());
        });

        // ---- recharge ----
        s.on("/app/activity/getRechargeActivitList", r -> {
            List<Object> acts = new ArrayList<>();
            for (int[] a : RECHARGE) {
                acts.add(m("rechargePrice", String.valueOf(a[0]), "couponsMessage", "", "givingPrice", a[1],
                        "rechargeMessage", "充" + a[0] + "送" + a[1]));
            }
            return m("activityType", 1, "activitys", acts);
        });

        s.on("/app/activity/getActivitList", r -> {
            List<Object> acts = new ArrayList<>();
            for (int[] a : RECHARGE) {
                acts.add(m("id", a[0], "recharge", a[0], "handsel", a[1], "currentGain", a[0] + a[1], "isSelected", false, "custom", false));
            }
            return acts;
        });

        s.on("/app/user/saveOrUpdateClientRechargeRecord", r -> {
            Store.User u = r.user();
            double pay = r.d(0, "pay", "price", "amount", "rechargeAmount");
            failIf(pay <= 0, "请选择充值金额");
            int give = 0;
            if (r.i(0, "expRecharge") == 1) {
                for (Store.Payment p : st.payments.values()) {
                    failIf(p.userId == u.id && "recharge".equals(p.kind) && p.paid, "新人充值活动仅限首次充值");
                }
                failIf(pay != 1, "新人充值金额为1元");
                give = 5;
            } else {
                for (int[] a : RECHARGE) {
                    give = pay >= a[0] ? a[1] : give;
                }
            }
            String no = st.no("R");
            Store.Payment p = new Store.Payment();
            p.no = no;
            p.kind = "recharge";
            p.userId = u.id;
            p.amount = r2(pay);
            p.give = give;
            p.payType = r.i(0, "rechargeType", "payType");
            p.time = System.currentTimeMillis();
            st.payments.put(no, p);
            return no;
        });

        s.on("/app/clientIncome/getClientRechargeRecordList", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Payment p : st.payments.values()) {
                if (p.userId == r.user().id && "recharge".equals(p.kind) && p.paid) {
                    list.add(0, m("typeDescription", p.payType == 1 ? "支付宝充值" : "微信充值", "createDate", time(p.time),
                            "price", money(p.amount), "givenTypeDescription", p.give > 0 ? "赠送" + money(p.give) + "元" : "", "orderNo", p.no));
                }
            }
            return BackendServer.page(list, r.i(1, "page"), 10);
        });

        // ---- withdrawal ----
        s.on("/payment/pay/withdrawal", r -> {
            Store.User u = r.user();
            double amount = r.d(0, "money", "amount", "price", "cash");
            failIf(amount <= 0, "请输入提现金额");
            failIf(u.isValidate != 1, "提现前请先完成实名认证");
            failIf(u.openId.isEmpty() || !u.openId.equals(r.str("openId", "openid")), "请先绑定微信");
            failIf(amount > u.balance + 0.001, "提现金额不能大于可提现余额");
            AccountApi.checkPayPassword(u, r.str("tradersPassword", "payPassword", "password"), amount, false);
            u.balance = r2(u.balance - amount);
            st.record(u, 8, "提现", amount, 1, st.no("D"));
            return "true";
        });

        s.on("/app/user/getWithdrawalDtails", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Record x : bill(st, r.user(), 1, 0, 0)) {
                if (x.type == 8) {
                    list.add(m("typeDescription", "提现到微信", "createDate", time(x.time), "price", money(x.price),
                            "givenTypeDescription", "已到账", "orderNo", x.orderNo));
                }
            }
            return BackendServer.page(list, r.i(1, "page"), 10);
        });

        // ---- coupons ----
        s.on("/app/user/getCashCouponList", r -> {
            String source = r.str("source");
            double min = r.d(Double.MAX_VALUE, "minPrice", "price");
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                boolean src = source.isEmpty() ? c.source != 0 && c.source != 3 && c.source != 4 : String.valueOf(c.source).equals(source);
                if (c.userId == r.user().id && couponStat(c) == 0 && src && c.minPrice <= min) {
                    list.add(c);
                }
            }
            return "3".equals(source) ? byDay(list) : coupons(list);
        });

        s.on("/app/user/getCashCouponByState", r -> {
            int stat = r.i(0, "stat", "state");
            double min = r.d(Double.MAX_VALUE, "minPrice");
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                if (c.userId == r.user().id && couponStat(c) == stat && (stat != 0 || c.minPrice <= min)) {
                    list.add(c);
                }
            }
            return byDay(BackendServer.page(list, r.i(1, "page"), 20));
        });

        s.on("/app/user/getClientCashCouponLists", r -> {
            double min = r.d(Double.MAX_VALUE, "minPrice");
            List<Store.Coupon> list = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                if (c.userId == r.user().id && couponStat(c) == 0 && c.minPrice <= min) {
                    list.add(c);
                }
            }
            return coupons(list);
        });

        // ---- courier application ----
        s.on("/app/user/userRegisterCourier", r -> {
            Store.User u = r.user();
            String mobile = r.str(AccountApi.MOBILE);
            failIf(!mobile.isEmpty() && !mobile.equals(u.mobile), "请使用账号绑定的手机号");
            failIf(u.courierState == 2, "已提交审核，请耐心等待");
            u.courierState = 1;
            return true;
        });

        s.on("/app/courier/getVehicalByAdcode", r -> {
            String city = r.str("cityCode", "adcode"), district = r.str("districtCode");
            boolean served = false;
            for (String[] a : PlaceApi.AREA) {
                served |= a[0].equals(city) || a[1].equals(city) || a[0].equals(district) || a[1].equals(district);
            }
            failIf(!served, "该区域暂未开通");
            List<Object> list = new ArrayList<>();
            for (Object[] v : OrderApi.VEHICLES) {
                list.add(m("id", v[0], "price", v[2], "vehicleDescription", v[1], "vehicleType", v[0]));
            }
            return list;
        });

        s.on("/app/courier/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Contact c : st.contacts.getOrDefault(r.user().id, new ArrayList<>())) {
                list.add(m("id", c.id, "name", c.name, "mobile", c.mobile, "ratio", c.ratio, "createDate", time(c.created),
                        "updateDate", time(c.created), "updateBy", "", "delFlag", 0, "userId", String.valueOf(r.user().id)));
            }
            return list;
        });

        s.on("/app/courier/courierAddContacts", r -> {
            Store.Contact c = new Store.Contact();
            c.name = r.str("name");
            c.mobile = r.str("mobile", "phone", "tel");
            c.ratio = r.str("ratio", "type", "relation");
            failIf(c.name.isEmpty(), "姓名不能为空");
            failIf(!BackendServer.isMobile(c.mobile), "请输入正确的手机号");
            c.id = st.id();
            c.created = System.currentTimeMillis();
            st.contacts.computeIfAbsent(r.user().id, k -> new ArrayList<>()).add(c);
            return m("id", String.valueOf(c.id));
        });

        s.on("/app/courier/delete", r -> {
            int id = r.i(0, "id");
            return String.valueOf(st.contacts.getOrDefault(r.user().id, new ArrayList<>()).removeIf(c -> c.id == id));
        });

        s.on("/app/courier/submitAudit", r -> {
            Store.User u = r.user();
            failIf(u.courierState == 0, "请先申请成为速递员");
            failIf(r.str("name").isEmpty() || r.str("province").isEmpty() || r.str("city").isEmpty() || r.str("workType").isEmpty(), "请检查输入的信息");
            failIf(!r.str("cardNo").matches("\\d{17}[\\dXx]"), "身份证号码格式错误");
            for (String k : new String[]{"cardPhoto", "cardRPhoto", "cardSPhoto"}) {
                failIf(!st.files.containsKey(r.i(0, k)), "请检查图片是否上传完毕");
            }
            int contact = r.i(0, "contactsId");
            failIf(st.contacts.getOrDefault(u.id, new ArrayList<>()).stream().noneMatch(c -> c.id == contact), "请选择紧急联系人");
            u.courierState = 2;
            u.audit = r.json();
            return "true";
        });

        // ---- third-party stores ----
        s.on("/api/getBindStatus", r -> {
            Map<String, String> p = r.user().platforms;
            return m("eleme", p.containsKey("eleme") ? 1 : 0, "ebai", p.containsKey("ebai") ? 1 : 0,
                    "meituan", p.containsKey("meituan") ? 1 : 0, "elemeShopName", p.getOrDefault("eleme", ""),
                    "ebaiShopName", p.getOrDefault("ebai", ""), "meituanShopName", p.getOrDefault("meituan", ""));
        });
        for (String platform : new String[]{"eleme", "meituan", "ebai"}) {
            // the orders the platform sent to the user's bound store there (platformOrder)
            s.on("/api/" + platform + "/getOrderListForClient", r -> new ArrayList<>(r.user().platformOrders.getOrDefault(platform, List.of())));
        }

        s.on("/api/eleme/storeMapped", r -> r.base + "/api/eleme/storeMappedCallback?uid=" + r.user().id);

        s.pub("/api/eleme/storeMappedCallback", r -> {
            Store.User u = st.users.get(r.i(0, "uid"));
            if (u != null) {
                u.platforms.put("eleme", u.nickName + "的饿了么店铺");
            }
            String page = "<html><body><h3>" + (u != null ? "绑定成功" : "绑定失败") + "</h3></body></html>";
            return new BackendServer.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        });

        s.on("/api/meituan/getEpid", r -> {
            for (String k : new String[]{"name", "shop_name", "mobile", "meituanUsername", "meituanPassword", "address", "city"}) {
                failIf(r.str(k).isEmpty(), "请检查输入");
            }
            return "审核中";
        });

        // ---- merchants ----
        s.on("/app/user/saveOpenShop", r -> {
            Store.Merchant mc = new Store.Merchant();
            mc.name = r.str("shopName", "name");
            mc.address = r.str("address");
            mc.leaderName = r.str("leaderName");
            mc.mobile = r.str("mobile");
            mc.referralCode = r.str("referralCode");
            mc.province = r.str("province");
            mc.city = r.str("city");
            mc.district = r.str("district");
            failIf(mc.name.isEmpty() || mc.address.isEmpty() || mc.leaderName.isEmpty() || mc.province.isEmpty(), "参数不全");
            failIf(!BackendServer.isMobile(mc.mobile), "请输入正确的手机号");
            mc.id = st.id();
            mc.ownerId = r.user().id;
            mc.created = System.currentTimeMillis();
            st.merchants.add(mc);
            return true;
        });

        s.on("/app/user/getAllMerchantSubset", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Merchant mc : st.merchants) {
                if (mc.ownerId == r.user().id) {
                    list.add(m("id", mc.id, "name", mc.name, "shopName", mc.name, "address", mc.address,
                            "leaderName", mc.leaderName, "mobile", mc.mobile, "userType", 1, "createDate", time(mc.created)));
                }
            }
            return BackendServer.page(list, r.i(1, "page"), 10);
        });

        // a merchant's statement: courier fees (source 0, expense) and refunds (source 1, income) of its owner's orders
        s.on("/app/user/getOpenIncomes", r -> {
            Store.User owner = owner(st, r);
            String month = r.str("time");
            Map<String, double[]> rows = new LinkedHashMap<>(); // day|source -> count, sum
            double revenue = 0, expend = 0;
            for (Store.Record x : bill(st, owner, -1, 0, 0)) {
                if ((x.type == 4 || x.type == 5) && day(x.time).startsWith(month)) {
                    double[] v = rows.computeIfAbsent(day(x.time) + "|" + (x.type == 4 ? 0 : 1), k -> new double[2]);
                    v[0]++;
                    v[1] += x.price;
                    revenue += x.type == 5 ? x.price : 0;
                    expend += x.type == 4 ? x.price : 0;
                }
            }
            List<Object> incomes = new ArrayList<>();
            for (Map.Entry<String, double[]> e : rows.entrySet()) {
                String d = e.getKey().substring(0, 10);
                incomes.add(m("source", Integer.valueOf(e.getKey().substring(11)), "number", (int) e.getValue()[0],
                        "price", money(e.getValue()[1]), "tradingTime", d, "dateDesc", d.substring(5, 7) + "月" + d.substring(8) + "日"));
            }
            return m("incomes", BackendServer.page(incomes, r.i(1, "pageNum", "page"), 20), "totalRevenue", money(revenue),
                    "totalExpend", money(expend));
        });

        s.on("/app/user/getOpenIncomesDetail", r -> {
            Store.User owner = owner(st, r);
            String date = r.str("time");
            int source = r.i(1, "source");
            double fees = 0, refunds = 0;
            List<Object> rows = new ArrayList<>();
            for (Store.Record x : bill(st, owner, -1, 0, 0)) {
                if ((x.type == 4 || x.type == 5) && time(x.time).startsWith(date)) {
                    fees += x.type == 4 ? x.price : 0;
                    refunds += x.type == 5 ? x.price : 0;
                    if ((x.type == 4 ? 0 : 1) == source) {
                        rows.add(m("describe", x.type == 5 ? "快件退款" : "快件费用", "orderNo", x.orderNo, "tradingTime", time(x.time),
                                "price", money(x.price)));
                    }
                }
            }
            List<Object> shown = r.i(0, "isPaging") == 1 ? BackendServer.page(rows, r.i(1, "pageNum"), 10) : rows;
            return m("incomesDetail", shown, "totalCourierFees", money(fees), "totalRefundExpend", money(refunds));
        });

        // ---- misc ----
        s.on("/app/user/saveSuggestion", r -> {
            String content = r.str("content");
            failIf(content.isEmpty() || content.length() > 200, "反馈意见为空");
            st.suggestions.add(r.user().id + ": " + content);
            return true;
        });

        s.pub("/app/user/getNewestVersion", r -> m("code", String.valueOf(st.versionCode), "name", "1." + (st.versionCode - 1),
                "text", st.versionCode > 1 ? "新版本" : "当前版本", "path", r.base + APK, "size", String.valueOf(apk().length), "isOpen", 1,
                "isForce", st.versionForce, "type", r.i(0, "type"), "isIOS", r.i(0, "isIOS")));

        s.pubPrefix("/mobile/", r -> new BackendServer.Raw("application/vnd.android.package-archive", apk()));

        s.pubPrefix("/file/saveFile/", r -> {
            if (r.user() == null) {
                throw new BackendServer.Fail("401", "登录失效,请退出重新登录！");
            }
            byte[] file = part(r.body, r.contentType);
            failIf(file == null || file.length == 0, "上传文件为空");
            int id = st.id();
            st.files.put(id, file);
            st.fileTypes.put(id, r.path.substring("/file/saveFile/".length()));
            return m("id", id, "url", r.base + "/file/get/" + id);
        });

        s.pubPrefix("/file/get/", r -> {
            byte[] file = st.files.get(Integer.valueOf(r.path.substring("/file/get/".length()).replaceAll("\\D", "0")));
            if (file == null) {
                throw new BackendServer.Fail("404", "文件不存在");
            }
            return new BackendServer.Raw("application/octet-stream", file);
        });
    }

    static int couponStat(Store.Coupon c) {
        return c.stat == 0 && System.currentTimeMillis() > c.over ? 2 : c.stat;
    }

    private static List<Object> coupons(List<Store.Coupon> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : list) {
            out.add(m("id", c.id, "userId", c.userId, "price", r2(c.price), "minPrice", r2(c.minPrice), "discount", c.discount,
                    "discountString", c.discount > 0 ? String.valueOf(c.discount) : money(c.price), "stat", couponStat(c),
                    "type", c.discount > 0 ? 1 : 0, "source", c.source, "isRechargeUse", c.isRechargeUse, "overDate", time(c.over),
                    "createDate", time(c.created), "overDateDes", "将于" + time(c.over) + "过期", "districtDes", "全国券", "num", 1,
                    "remainNum", "1", "delFlag", 0));
        }
        return out;
    }

    /** Coupons grouped by the day they were given, newest day first. */
    private static Map<String, Object> byDay(List<Store.Coupon> list) {
        Map<String, List<Store.Coupon>> days = new LinkedHashMap<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            days.computeIfAbsent(day(list.get(i).created), k -> new ArrayList<>()).add(list.get(i));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        days.forEach((k, v) -> out.put(k, coupons(v)));
        return out;
    }

    /** The user's records, newest first: isSub -1 both, 0 income, 1 expense; a window of days or months (0 = all). */
    private static List<Store.Record> bill(Store st, Store.User u, int isSub, int days, int months) {
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.add(java.util.Calendar.DAY_OF_MONTH, -Math.abs(days));
        from.add(java.util.Calendar.MONTH, -Math.abs(months));
        boolean all = days == 0 && months == 0;
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record x : st.records) {
            if (x.userId == u.id && (isSub < 0 || x.isSub == isSub) && (all || x.time >= from.getTimeInMillis())) {
                list.add(0, x);
            }
        }
        return list;
    }

    private static Map<String, Object> record(Store.Record x) {
        return m("createDate", time(x.time), "orderNo", x.orderNo, "price", money(x.price), "type", x.type,
                "typeDescription", x.typeDescription, "moneyState", 1, "isSub", x.isSub);
    }

    private static Store.User owner(Store st, BackendServer.Req r) {
        int id = r.i(0, "id");
        for (Store.Merchant mc : st.merchants) {
            if (mc.id == id && mc.ownerId == r.user().id) {
                return r.user();
            }
        }
        throw fail("商户不存在");
    }

    /** The first part's bytes of a multipart/form-data body. */
    static byte[] part(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int head = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = head < 0 ? -1 : indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), head + 4);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, head + 4, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The APK offered for download: a tiny zip holding one note (a stand-in package). */
    static byte[] apk() {
        try {
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(b)) {
                z.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
                z.write("renvodor app package stand-in".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return b.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
