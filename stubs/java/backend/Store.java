package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The backend stand-in's in-memory state (see BackendServer). */
final class Store {

    static final class User {
        int id;
        String mobile, password, payPassword = "", nickName, headPic = "", openId = "", registrationId;
        String realName = "", idCard = "", inviter;
        int sex, isValidate, unlockPassword, unlockCode, unlockNotification, autoElemeOrder, autoMeituanOrder;
        int courierState; // 0 none, 1 registered as courier, 2 audit submitted
        double balance, voucher, redPocket;
        String pocketDay; // the day "yyyy-MM-dd" of the last red pocket given; redPocket: those not yet taken
        long created;
        final List<String> checkIns = new ArrayList<>(); // days "yyyy-MM-dd"
        final Map<String, String> platforms = new HashMap<>(); // bound platform -> shop name
        final Map<String, List<Object>> platformOrders = new HashMap<>(); // bound platform -> the orders it sent
        Object audit; // the submitted courier application
    }

    static final class Address {
        int id, userId, addressType, isDefault;
        String address, navAddress, streetNumber, name, mobile, ext;
        double latitude, longitude;
    }

    static final class Order {
        String id, orderNo, courierId, courierName, courierMobile, signForCode, cancelInfo, comment;
        int userId, state, step, style, onTheWay, mode, cyclingWay, type, payType = -1, star, isEvaluation;
        int unlockCode, distance, expressTypePriceId;
        long createTime, payTime, cancelTime;
        boolean temp, deleted;
        String batchNo; // orders paid together by batchSentPay
        Integer cashCouponId;
        double sendPrice, expressTypePrice, price, factPrice, cashCouponPrice, addPrice, rewardPrice, paidAmount;
        double courierLat, courierLng;
        String appointDate, remarks, goodsTypeDescription;
        /** sender* / recipient* / detail* / ext fields exactly as the app sent them. */
        final Map<String, Object> addr = new LinkedHashMap<>();
        final List<Object[]> steps = new ArrayList<>(); // {step, time}
    }

    static final class Coupon {
        int id, userId, stat, source, isRechargeUse = 1;
        double price, minPrice, discount;
        long created, over;
    }

    /** One money movement of a user; isSub 0 income, 1 expense. */
    static final class Record {
        int userId, type, isSub;
        String typeDescription, orderNo;
        double price;
        long time;
    }

    /** A WeChat / Alipay pay request (kind: recharge, order, reward). */
    static final class Payment {
        String no, kind, orderNo;
        int userId, rewardType, payType;
        double amount, give;
        boolean paid;
        long time;
    }

    static final class Contact {
        int id;
        String name, mobile, ratio;
        long created;
    }

    static final class Merchant {
        int id, ownerId;
        String name, address, leaderName, mobile, referralCode, province, city, district;
        long created;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>(); // mobile|type -> code
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, double[]> couriers = new LinkedHashMap<>(); // courier id -> {lat, lng} its app last reported
    final List<Coupon> coupons = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<Integer, List<Contact>> contacts = new HashMap<>();
    final List<Merchant> merchants = new ArrayList<>();
    final List<String> suggestions = new ArrayList<>();
    final Map<Integer, byte[]> files = new HashMap<>();
    final Map<Integer, String> fileTypes = new HashMap<>();
    final Random random = new Random();
    int versionCode = 1, versionForce; // the newest app version getNewestVersion reports
    private int nextId = 1000;

    int id() {
        return ++nextId;
    }

    /** A number made of a letter, the time and a sequence, e.g. E20240101120000123. */
    String no(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id();
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Order order(String idOrNo) {
        for (Order o : orders) {
            if (!o.deleted && (o.id.equals(idOrNo) || o.orderNo.equals(idOrNo))) {
                return o;
            }
        }
        return null;
    }

    /** Adds a money movement to the user's bill. */
    void record(User u, int type, String desc, double price, int isSub, String orderNo) {
        Record r = new Record();
        r.userId = u.id;
        r.type = type;
        r.typeDescription = desc;
        r.price = BackendServer.r2(price);
        r.isSub = isSub;
        r.orderNo = orderNo;
        r.time = System.currentTimeMillis();
        records.add(r);
    }

    Coupon coupon(User u, double price, double minPrice, int source, int days) {
        Coupon c = new Coupon();
        c.id = id();
        c.userId = u.id;
        c.price = price;
        c.minPrice = minPrice;
        c.source = source;
        c.created = System.currentTimeMillis();
        c.over = c.created + days * 86_400_000L;
        coupons.add(c);
        return c;
    }
}
