/*
 * Registers the order routes on the server and applies their effects to the in-memory Store.
 * price() turns the straight-line distance, the vehicle and goods surcharges and a coupon into the
 * fee, and newOrder() makes a priced unpaid order from a request body. Paying through payOrder(),
 * a batch or applyPayment() moves an order to waiting for a courier, and advance() then steps it
 * through the courier states. Temp orders are per-user drafts, and one without recipientMobile
 * holds only the sender. The list and detail routes first call expire(), which cancels unpaid
 * orders older than 15 minutes.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.failIf;
import static backend.BackendServer.m;
import static backend.BackendServer.money;
import static backend.BackendServer.r2;
import static backend.BackendServer.time;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Orders: goods and vehicle types, the price rule, temp orders, placing, paying, following, cancelling. */
final class OrderApi {

    static final int UNPAID = 0, UNRECEIPT = 1, RECEIPT = 2, DELIVERY = 3, SIGNING = 4, CLEAN = 5, TO_SHOP = 11, PICKUP = 12,
            ARRIVALS = 13;

    /** Vehicles: {type, description, surcharge}. */
    static final Object[][] VEHICLES = {{1, "电动车", 0}, {2, "三轮车", 5}, {3, "面包车", 20}};

    /** Goods by weight: {id, parent id, description, surcharge}; leaves carry the surcharge. */
    static final Object[][] GOODS = {{1, 0, "小件(5公斤以内)", 0}, {11, 1, "文件", 0}, {12, 1, "食品", 0}, {13, 1, "鲜花", 1},
            {14, 1, "数码产品", 2}, {2, 0, "中件(5-15公斤)", 5}, {21, 2, "生鲜", 5}, {22, 2, "小家电", 6},
            {3, 0, "大件(15-30公斤)", 12}, {31, 3, "家具", 12}, {32, 3, "搬家物品", 15}};

    /** The fee for the first 3 km, and per started km after that. */
    static final double BASE = 8, PER_KM = 2;

    private static final String[] ORDER = {"orderId", "orderNo", "id"};
    private static final String[] PAY_PASSWORD = {"tradersPassword", "payPassword", "password"};

    private OrderApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/app/order/getExpressTypes", r -> {
            List<Object> vehicles = new ArrayList<>();
            for (Object[] v : VEHICLES) {
                vehicles.add(m("vehicleType", v[0], "vehicleDescription", v[1], "price", v[2], "show", v[1]));
            }
            return m("vechicle", vehicles, "expressType", goods(0));
        });

        s.on("/app/order/calculate", r -> {
            Map<String, Object> p = price(st, r.user(), r.d(0, "senderLatitude"), r.d(0, "senderLongitude"), r.d(0, "recipientLatitude"),
                    r.d(0, "recipientLongitude"), r.i(1, "cyclingWay"), r.i(0, "expressTypePriceId"), r.d(0, "addPrice"), r.i(0, "cashCouponId"));
            p.remove("coupon");
            return p;
        });

        s.on("/app/order/toSent", r -> {
            Store.Order o = newOrder(st, r);
            failIf(o.addr.get("senderMobile").equals(o.addr.get("recipientMobile")) && o.style != 2, "收发件联系人手机不能相同");
            st.orders.add(o);
            return json(o);
        });

        s.on("/app/order/orderPay", r -> {
            Store.Order o = mine(st, r, UNPAID, "订单已支付或已取消");
            int payType = r.i(1, "payType", "payMethod", "type");
            failIf(payType != 0 && payType != 1, "请选择支付方式");
            payOrder(st, r.user(), o, payType, r.s(PAY_PASSWORD));
            return "true";
        });

        s.on("/app/order/batchSentPay", r -> {
            Store.User u = r.user();
            int onTheWay = r.i(2, "onTheWay");
            List<Store.Order> list = temps(st, u, onTheWay);
            failIf(list.isEmpty(), "暂无待支付订单");
            double total = 0;
            for (Store.Order o : list) {
                total += o.factPrice;
            }
            failIf(u.voucher < total, "充值金余额不足");
            AccountApi.checkPayPassword(u, r.s(PAY_PASSWORD), total, true);
            String batchNo = st.no("B");
            for (Store.Order o : list) {
                o.temp = false;
                o.batchNo = batchNo;
                o.createTime = System.currentTimeMillis();
                o.steps.add(new Object[]{0, o.createTime});
                paid(st, u, o, 0);
            }
            st.orders.removeIf(o -> o.temp && o.userId == u.id && o.onTheWay == onTheWay);
            return "true";
        });

        s.on("/payment/pay/prePay", r -> {
            Store.User u = r.user();
            String no = r.str("orderNo", "orderId", "outTradeNo");
            int payType = r.i(0, "payType");
            double amount = r.d(0, "price", "amount", "payAmount", "totalAmount");
            Store.Payment p = st.payments.get(no);
            if (p == null && r.i(2, "orderType", "type") == 2) {
                Store.Order o = st.order(no);
                failIf(o == null || o.userId != u.id || o.state != UNPAID, "订单已支付或已取消");
                p = payment(st, u, "order", o.orderNo, o.orderNo, o.factPrice);
            }
            failIf(p == null || p.userId != u.id || p.paid, "支付单不存在或已支付");
            failIf(payType != 1 && payType != 2, "请选择支付方式");
            failIf(amount > 0 && Math.abs(amount - p.amount) > 0.001, "支付金额不符");
            p.payType = payType;
            String nonce = PlaceApi.sha1(p.no + System.nanoTime()).substring(0, 16);
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            if (payType == 1) {
                String order = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + p.no + "&total_amount=" + money(p.amount)
                        + "&timestamp=" + stamp;
                return order + "&sign=" + PlaceApi.sha1(order);
            }
            String prepay = "wx" + PlaceApi.sha1(p.no).substring(0, 28);
            return m("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", PlaceApi.sha1(prepay + nonce + stamp).toUpperCase());
        });

        s.on("/app/order/saveTempOrder", r -> {
            Store.User u = r.user();
            int onTheWay = r.i(2, "onTheWay");
            boolean hasSender = r.s("senderMobile") != null, hasRecipient = r.s("recipientMobile") != null;
            if (hasSender && !hasRecipient) {
                st.orders.removeIf(o -> o.temp && o.userId == u.id && o.onTheWay == onTheWay && !o.addr.containsKey("recipientMobile"));
                Store.Order poster = new Store.Order();
                poster.id = String.valueOf(st.id());
                poster.orderNo = st.no("T");
                poster.userId = u.id;
                poster.temp = true;
                poster.onTheWay = onTheWay;
                copyAddr(r, poster, "sender");
                st.orders.add(poster);
                return "true";
            }
            Store.Order poster = null;
            for (Store.Order o : st.orders) {
                poster = o.temp && o.userId == u.id && o.onTheWay == onTheWay && !o.addr.containsKey("recipientMobile") ? o : poster;
            }
            failIf(!hasSender && poster == null, "请先填写发件信息");
            int count = temps(st, u, onTheWay).size();
            failIf(count >= (onTheWay == 1 ? 3 : 10), onTheWay == 1 ? "顺路单不能超过三单" : "不能超过十单");
            Store.Order o = newOrder(st, r, poster);
            o.temp = true;
            o.onTheWay = onTheWay;
            st.orders.add(o);
            return "true";
        });

        s.on("/app/order/getSendTempOrder", r -> {
            int onTheWay = r.i(1, "onTheWay");
            for (Store.Order o : st.orders) {
                if (o.temp && o.userId == r.user().id && o.onTheWay == onTheWay && !o.addr.containsKey("recipientMobile")) {
                    return json(o);
                }
            }
            throw fail("暂无发件信息");
        });

        s.on("/app/order/getTempOrderList", r -> {
            List<Object> list = new ArrayList<>();
            double total = 0;
            for (Store.Order o : temps(st, r.user(), r.i(2, "onTheWay"))) {
                list.add(json(o));
                total += o.factPrice;
            }
            return m("list", list, "payPrice", money(total), "num", list.size());
        });

        s.on("/app/order/deleteTempOrder", r -> {
            List<String> nos = r.array();
            failIf(nos.isEmpty(), "请选择要删除的订单");
            st.orders.removeIf(o -> o.temp && o.userId == r.user().id && (nos.contains(o.orderNo) || nos.contains(o.id)));
            return "true";
        });

        s.on("/app/order/getOrderList", r -> {
            expire(st);
            int state = r.i(-1, "state", "type", "orderState");
            String key = r.str("keyword");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : st.orders) {
                boolean stateOk = state == -1 || o.state == state || state == RECEIPT && inProgress(o.state);
                if (o.userId == r.user().id && !o.temp && !o.deleted && stateOk && (key.isEmpty() || matches(o, key))) {
                    mine.add(0, o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.Order o : BackendServer.page(mine, r.i(1, "page", "pageNum"), 10)) {
                list.add(json(o));
            }
            return list;
        });

        s.on("/app/order/getOrder", r -> {
            expire(st);
            Store.Order o = mine(st, r, -1, null);
            if (r.s("id") == null || r.s("orderNo") == null || st.order(r.s("id")) != null) {
                return json(o);
            }
            // a batch number as id, with an order number (BatchOrderDetail): the orders paid in the same batch
            List<Object> batch = new ArrayList<>();
            for (Store.Order b : st.orders) {
                if (b == o || o.batchNo != null && o.batchNo.equals(b.batchNo) && !b.deleted) {
                    batch.add(json(b));
                }
            }
            return batch;
        });

        s.on("/app/order/getOrderStepList", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] step : mine(st, r, -1, null).steps) {
                list.add(m("step", step[0], "createDate", time((Long) step[1])));
            }
            return list;
        });

        s.on("/app/order/preCancel", r -> {
            Store.Order o = mine(st, r, -1, null);
            failIf(!cancellable(o.state), "订单当前状态不可取消");
            int deduct = o.state == RECEIPT ? 2 : 0;
            String[] infos = {"不想要了", "信息填写错误", "快送员迟迟未接单", "其他原因"};
            List<Object> reasons = new ArrayList<>();
            for (int i = 0; i < infos.length; i++) {
                reasons.add(m("createDate", time(System.currentTimeMillis()), "deductMoney", deduct, "id", i + 1, "info", infos[i],
                        "needInfo", i == infos.length - 1 ? 1 : 0, "reasonType", o.state == RECEIPT ? 1 : 0));
            }
            return m("cancelTips", deduct > 0 ? "快送员已接单，取消订单将扣除" + deduct + "元" : "订单取消后，费用将原路退回", "reasons", reasons);
        });

        s.on("/app/order/cancelOrder", r -> {
            Store.Order o = mine(st, r, -1, null);
            failIf(!cancellable(o.state), "快送员已取件，无法取消订单");
            Store.User u = r.user();
            double deduct = o.state == RECEIPT ? 2 : 0;
            if (o.state != UNPAID) {
                double back = r2(Math.max(0, o.paidAmount - deduct));
                if (o.payType == 0) {
                    u.voucher = r2(u.voucher + back);
                } else {
                    u.balance = r2(u.balance + back);
                }
                st.record(u, 5, "订单退款", back, 0, o.orderNo);
            }
            for (Store.Coupon c : st.coupons) {
                c.stat = o.cashCouponId != null && c.id == o.cashCouponId ? 0 : c.stat;
            }
            o.state = CLEAN;
            o.cancelTime = System.currentTimeMillis();
            o.cancelInfo = r.str("reason", "info", "content");
            o.steps.add(new Object[]{6, o.cancelTime});
            return "true";
        });

        s.on("/app/order/reminder", r -> {
            Store.Order o = mine(st, r, -1, null);
            failIf(o.courierId == null || !inProgress(o.state), "订单暂无快送员接单");
            System.out.println("backend: reminder for order " + o.orderNo + " to courier " + o.courierId);
            return "true";
        });

        s.on("/app/order/courierReward", r -> {
            Store.User u = r.user();
            Store.Order o = mine(st, r, -1, null);
            int rewardType = r.i(0, "rewardType", "type");
            double amount = r.d(0, "price", "amount", "rewardPrice");
            int payType = r.i(1, "payType", "payMethod");
            failIf(amount <= 0, "请选择支付金额");
            failIf(rewardType == 0 ? o.state != UNRECEIPT : !(inProgress(o.state) || o.state == SIGNING), rewardType == 0 ? "订单已被接单，无法加价" : "快送员接单后才可打赏");
            if (payType == 2 || payType == 3) {
                Store.Payment p = payment(st, u, "reward", st.no("W"), o.orderNo, amount);
                p.rewardType = rewardType;
                return p.no;
            }
            failIf(payType == 0 && rewardType == 1, "充值金不可用于打赏");
            AccountApi.checkPayPassword(u, r.s(PAY_PASSWORD), amount, payType == 0);
            take(u, payType, amount);
            reward(st, u, o, rewardType, amount);
            return "true";
        });

        s.on("/app/user/comment", r -> {
            Store.Order o = mine(st, r, SIGNING, "订单完成后才可评价");
            int star = r.i(-9, "star", "score"); // the app's MarkView level: -9 no star ... 10 five stars
            failIf(star <= -9 || star > 10, "请选择服务星级");
            failIf(o.isEvaluation == 1, "订单已评价");
            o.star = star;
            o.comment = r.str("content");
            o.isEvaluation = 1;
            return "true";
        });

        s.on("/app/order/deleteOrder", r -> {
            Store.Order o = mine(st, r, -1, null);
            failIf(o.state != CLEAN && o.state != SIGNING, "订单进行中，无法删除");
            o.deleted = true;
            return "true";
        });

        s.on("/app/order/updateRecipientMobile", r -> {
            Store.Order o = mine(st, r, -1, null);
            String mobile = r.str("recipientMobile", "mobile");
            failIf(!BackendServer.isMobile(mobile), "请输入正确的手机号");
            failIf(mobile.equals(o.addr.get("senderMobile")), "收发件人手机号不能相同");
            failIf(o.state == SIGNING || o.state == CLEAN, "订单已结束，无法修改");
            o.addr.put("recipientMobile", mobile);
            return "true";
        });
    }

    // ---- the price rule ------------------------------------------------------------------------

    /**
     * The one price rule: 8 yuan for the first 3 km (straight line between the points) and 2 yuan per
     * started km after, plus the vehicle and the goods-weight surcharges (sendPrice), plus the reward
     * (addPrice); a usable coupon is taken off (factPrice).
     */
    static Map<String, Object> price(Store st, Store.User u, double sLat, double sLng, double rLat, double rLng, int vehicle,
                                     int goodsId, double addPrice, int couponId) {
        failIf(sLat == 0 && sLng == 0 || rLat == 0 && rLng == 0, "请选择收发件地址");
        int distance = (int) Math.round(meters(sLat, sLng, rLat, rLng));
        double vehiclePrice = 0, goodsPrice = 0;
        for (Object[] v : VEHICLES) {
            vehiclePrice = (Integer) v[0] == vehicle ? (Integer) v[2] : vehiclePrice;
        }
        for (Object[] g : GOODS) {
            goodsPrice = (Integer) g[0] == goodsId ? (Integer) g[3] : goodsPrice;
        }
        double send = BASE + PER_KM * Math.ceil(Math.max(0, distance - 3000) / 1000.0) + vehiclePrice + goodsPrice;
        double price = send + Math.max(0, addPrice);
        double off = 0;
        Store.Coupon coupon = null;
        if (couponId > 0) {
            for (Store.Coupon c : st.coupons) {
                coupon = c.id == couponId && c.userId == u.id ? c : coupon;
            }
            failIf(coupon == null || MoneyApi.couponStat(coupon) != 0 || price < coupon.minPrice, "优惠券不可用");
            off = coupon.discount > 0 ? price * (1 - coupon.discount / 10) : Math.min(price, coupon.price);
        }
        return m("distance", distance, "traffic", vehicle, "sendPrice", money(send), "expressTypePrice", money(goodsPrice),
                "nightPrice", money(0), "holidayPrice", money(0), "weatherPrice", money(0), "addPrice", money(addPrice),
                "price", money(price), "cashCouponPrice", money(off), "vipCouponPrice", money(0), "factPrice", money(price - off),
                "coupon", coupon);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<Object> goods(int parent) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : GOODS) {
            if ((Integer) g[1] == parent) {
                list.add(m("id", g[0], "typeDescription", g[2], "price", g[3], "childs", goods((Integer) g[0])));
            }
        }
        return list;
    }

    private static String goodsName(int id) {
        for (Object[] g : GOODS) {
            if ((Integer) g[0] == id) {
                return (String) g[2];
            }
        }
        return "";
    }

    // ---- orders --------------------------------------------------------------------------------

    static boolean inProgress(int state) {
        return state == RECEIPT || state == PICKUP || state == TO_SHOP || state == DELIVERY || state == ARRIVALS;
    }

    private static boolean cancellable(int state) {
        return state == UNPAID || state == UNRECEIPT || state == RECEIPT;
    }

    private static Store.Order newOrder(Store st, BackendServer.Req r) {
        return newOrder(st, r, null);
    }

    /** A priced order from a toSent / saveTempOrder body; the sender may come from a saved poster. */
    private static Store.Order newOrder(Store st, BackendServer.Req r, Store.Order poster) {
        Store.Order o = new Store.Order();
        if (poster != null && r.s("senderMobile") == null) {
            o.addr.putAll(poster.addr);
        } else {
            copyAddr(r, o, "sender");
        }
        copyAddr(r, o, "recipient");
        failIf(!BackendServer.isMobile(String.valueOf(o.addr.get("recipientMobile"))), "收件手机号不能为空");
        failIf(String.valueOf(o.addr.get("senderMobile")).isEmpty(), "发件手机号不能为空");
        Store.User u = r.user();
        o.cyclingWay = r.i(1, "cyclingWay");
        o.expressTypePriceId = r.i(0, "expressTypePriceId");
        o.addPrice = Math.max(0, r.d(0, "addPrice"));
        int couponId = r.i(0, "cashCouponId");
        Map<String, Object> p = price(st, u, num(o, "senderLatitude"), num(o, "senderLongitude"), num(o, "recipientLatitude"),
                num(o, "recipientLongitude"), o.cyclingWay, o.expressTypePriceId, o.addPrice, couponId);
        o.id = String.valueOf(st.id());
        o.orderNo = st.no("E");
        o.userId = u.id;
        o.state = UNPAID;
        o.style = r.i(0, "style");
        o.mode = r.i(0, "mode");
        o.type = r.i(0, "type");
        o.onTheWay = r.i(0, "onTheWay");
        o.unlockCode = r.i(0, "unlockCode");
        o.appointDate = r.s("appointDate");
        o.remarks = r.str("remarks");
        o.goodsTypeDescription = o.expressTypePriceId > 0 ? goodsName(o.expressTypePriceId) : "";
        o.distance = (Integer) p.get("distance");
        o.sendPrice = Double.parseDouble((String) p.get("sendPrice"));
        o.expressTypePrice = Double.parseDouble((String) p.get("expressTypePrice"));
        o.price = Double.parseDouble((String) p.get("price"));
        o.cashCouponPrice = Double.parseDouble((String) p.get("cashCouponPrice"));
        o.factPrice = Double.parseDouble((String) p.get("factPrice"));
        o.cashCouponId = couponId > 0 ? couponId : null;
        o.signForCode = String.format("%04d", st.random.nextInt(10000));
        o.createTime = System.currentTimeMillis();
        o.steps.add(new Object[]{0, o.createTime});
        for (String k : new String[]{"out_order_no", "out_order_type"}) {
            if (r.s(k) != null) {
                o.addr.put(k, r.s(k));
            }
        }
        return o;
    }

    private static void copyAddr(BackendServer.Req r, Store.Order o, String side) {
        String up = side.substring(0, 1).toUpperCase() + side.substring(1);
        for (String k : new String[]{side + "Name", side + "Mobile", side + "StreetNumber", side + "Ext", "detail" + up + "Address"}) {
            o.addr.put(k, r.str(k));
        }
        o.addr.put(side + "Latitude", r.d(0, side + "Latitude"));
        o.addr.put(side + "Longitude", r.d(0, side + "Longitude"));
    }

    private static double num(Store.Order o, String k) {
        Object v = o.addr.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** The user's order named in the body or query; with a state wanted, it must be in that state. */
    private static Store.Order mine(Store st, BackendServer.Req r, int state, String wrongState) {
        Store.Order o = null;
        for (String k : ORDER) {
            String v = r.s(k);
            o = o == null && v != null ? st.order(v) : o;
        }
        failIf(o == null || o.userId != r.user().id || o.temp, "订单不存在");
        failIf(state >= 0 && o.state != state, wrongState);
        return o;
    }

    private static List<Store.Order> temps(Store st, Store.User u, int onTheWay) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (o.temp && o.userId == u.id && o.onTheWay == onTheWay && o.addr.containsKey("recipientMobile")) {
                list.add(o);
            }
        }
        return list;
    }

    private static boolean matches(Store.Order o, String key) {
        return o.orderNo.contains(key) || o.addr.values().toString().contains(key);
    }

    /** Unpaid orders older than 15 minutes are cancelled. */
    private static void expire(Store st) {
        long limit = System.currentTimeMillis() - 15 * 60_000L;
        for (Store.Order o : st.orders) {
            if (!o.temp && o.state == UNPAID && o.createTime < limit) {
                o.state = CLEAN;
                o.cancelTime = System.currentTimeMillis();
                o.cancelInfo = "订单支付超时已自动取消";
                o.steps.add(new Object[]{6, o.cancelTime});
            }
        }
    }

    /** Takes money from balance (payType 1) or recharge money (0). */
    private static void take(Store.User u, int payType, double amount) {
        failIf((payType == 0 ? u.voucher : u.balance) < amount - 0.001, payType == 0 ? "充值金余额不足" : "余额不足");
        if (payType == 0) {
            u.voucher = r2(u.voucher - amount);
        } else {
            u.balance = r2(u.balance - amount);
        }
    }

    private static void payOrder(Store st, Store.User u, Store.Order o, int payType, String password) {
        AccountApi.checkPayPassword(u, password, o.factPrice, payType == 0);
        take(u, payType, o.factPrice);
        paid(st, u, o, payType);
    }

    /** An order paid with payType (0 recharge money, 1 balance, 2 WeChat, 3 Alipay) waits for a courier. */
    private static void paid(Store st, Store.User u, Store.Order o, int payType) {
        o.state = UNRECEIPT;
        o.payType = payType;
        o.payTime = System.currentTimeMillis();
        o.paidAmount = o.factPrice;
        for (Store.Coupon c : st.coupons) {
            c.stat = o.cashCouponId != null && c.id == o.cashCouponId ? 1 : c.stat;
        }
        st.record(u, 4, "快件费用", o.factPrice, 1, o.orderNo);
    }

    private static void reward(Store st, Store.User u, Store.Order o, int rewardType, double amount) {
        if (rewardType == 0) {
            o.addPrice = r2(o.addPrice + amount);
            o.factPrice = r2(o.factPrice + amount);
        } else {
            o.rewardPrice = r2(o.rewardPrice + amount);
        }
        o.paidAmount = r2(o.paidAmount + amount);
        st.record(u, rewardType == 0 ? 6 : 7, rewardType == 0 ? "加价" : "打赏", amount, 1, o.orderNo);
    }

    private static Store.Payment payment(Store st, Store.User u, String kind, String no, String orderNo, double amount) {
        Store.Payment p = new Store.Payment();
        p.no = no;
        p.kind = kind;
        p.orderNo = orderNo;
        p.userId = u.id;
        p.amount = r2(amount);
        p.time = System.currentTimeMillis();
        st.payments.put(no, p);
        return p;
    }

    /** A WeChat / Alipay pay request reported paid: recharge money, order or reward. */
    static boolean applyPayment(BackendServer s, String no) {
        Store st = s.store;
        Store.Payment p = st.payments.get(no);
        if (p == null || p.paid) {
            return false;
        }
        Store.User u = st.users.get(p.userId);
        Store.Order o = p.orderNo == null ? null : st.order(p.orderNo);
        if ("recharge".equals(p.kind)) {
            u.voucher = r2(u.voucher + p.amount + p.give);
            st.record(u, 1, "充值", p.amount + p.give, 0, p.no);
        } else if ("order".equals(p.kind) && o != null && o.state == UNPAID) {
            paid(st, u, o, p.payType == 1 ? 3 : 2);
        } else if ("reward".equals(p.kind) && o != null) {
            reward(st, u, o, p.rewardType, p.amount);
        } else {
            return false;
        }
        p.paid = true;
        return true;
    }

    /** One courier step: accepted, picked up, delivering, signed. */
    static boolean advance(Store st, String no) {
        Store.Order o = st.order(no);
        if (o == null || o.temp) {
            return false;
        }
        int[][] next = {{UNRECEIPT, RECEIPT, 1}, {RECEIPT, PICKUP, 3}, {PICKUP, DELIVERY, 4}, {DELIVERY, SIGNING, 5}};
        for (int[] n : next) {
            if (o.state == n[0]) {
                o.state = n[1];
                o.step = n[2];
                o.steps.add(new Object[]{n[2], System.currentTimeMillis()});
                if (n[1] == RECEIPT) {
                    o.courierId = "C" + (1000 + st.random.nextInt(9000));
                    o.courierName = "小e哥";
                    o.courierMobile = "1380013" + String.format("%04d", st.random.nextInt(10000));
                }
                o.courierLat = num(o, n[1] == RECEIPT || n[1] == PICKUP ? "senderLatitude" : "recipientLatitude");
                o.courierLng = num(o, n[1] == RECEIPT || n[1] == PICKUP ? "senderLongitude" : "recipientLongitude");
                return true;
            }
        }
        return false;
    }

    /** An order as the app's Order / list beans read it. */
    static Map<String, Object> json(Store.Order o) {
        Map<String, Object> j = m("id", o.id, "orderNo", o.orderNo, "userId", o.userId, "state", o.state, "step", o.step,
                "style", o.style, "onTheWay", o.onTheWay, "mode", o.mode, "type", o.type, "cyclingWay", o.cyclingWay,
                "traffic", o.cyclingWay, "appointDate", o.appointDate, "remarks", o.remarks, "createTime", time(o.createTime),
                "createDate", time(o.createTime), "payTime", time(o.payTime), "cancelTime", time(o.cancelTime), "payType", o.payType,
                "distance", o.distance, "sendPrice", money(o.sendPrice), "expressTypePrice", money(o.expressTypePrice),
                "nightPrice", money(0), "holidayPrice", money(0), "weatherPrice", money(0), "price", money(o.price),
                "factPrice", money(o.factPrice), "cashCouponPrice", money(o.cashCouponPrice), "vipCouponPrice", money(0),
                "addPrice", money(o.addPrice), "rewardPrice", money(o.rewardPrice), "expressTypePriceId", o.expressTypePriceId,
                "goodsTypeDescription", o.goodsTypeDescription, "goodsTypePriceDescription", o.goodsTypeDescription,
                "signForCode", o.signForCode, "unlockCode", o.unlockCode, "courierId", o.courierId, "courierName", o.courierName,
                "courierMobile", o.courierMobile, "courierLat", o.courierLat, "courierLng", o.courierLng,
                "isEvaluation", o.isEvaluation, "star", o.star, "batchNo", o.batchNo, "comment", o.comment, "info", o.cancelInfo, "photos", new ArrayList<>(), "outOrderType", 0,
                "mealNumber", "");
        j.putAll(o.addr);
        j.put("navSenderAddress", o.addr.get("detailSenderAddress"));
        j.put("navRecipientAddress", o.addr.get("detailRecipientAddress"));
        j.put("showSenderMobile", show(o, "sender"));
        j.put("showRecipientMobile", show(o, "recipient"));
        if (o.addr.get("out_order_type") != null) {
            j.put("outOrderType", Integer.valueOf(String.valueOf(o.addr.get("out_order_type"))));
        }
        return j;
    }

    private static String show(Store.Order o, String side) {
        Object mobile = o.addr.get(side + "Mobile"), ext = o.addr.get(side + "Ext");
        return mobile == null ? "" : mobile + (ext == null || String.valueOf(ext).isEmpty() ? "" : "转" + ext);
    }
}
