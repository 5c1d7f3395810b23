/*
 * Registers the app's place routes on a BackendServer and answers them from in-memory data: a
 * small province, city and district table parsed once when the class loads, plus the Store's saved
 * addresses, orders and last reported courier positions. It also parses pasted contact text, and
 * answers reverse-geocoding and WeChat login requests by computing the results from the request
 * itself, with no outside call.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.failIf;
import static backend.BackendServer.m;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Places: cities, areas, common addresses, history, address parsing, nearby couriers, map and WeChat web APIs. */
final class PlaceApi {

    /** Areas: P province, C city (lat, lng, pinyin), D district; each under the line above. */
    private static final String AREAS = "P 110000 北京市\nC 110100 北京市 39.9042 116.4074 beijing\nD 110101 东城区\n"
            + "D 110105 朝阳区\nD 110108 海淀区\nP 310000 上海市\nC 310100 上海市 31.2304 121.4737 shanghai\n"
            + "D 310101 黄浦区\nD 310104 徐汇区\nD 310115 浦东新区\nP 440000 广东省\n"
            + "C 440100 广州市 23.1291 113.2644 guangzhou\nD 440104 越秀区\nD 440106 天河区\n"
            + "C 440300 深圳市 22.5431 114.0579 shenzhen\nD 440304 福田区\nD 440305 南山区\nP 330000 浙江省\n"
            + "C 330100 杭州市 30.2741 120.1551 hangzhou\nD 330102 上城区\nD 330106 西湖区\nP 510000 四川省\n"
            + "C 510100 成都市 30.5728 104.0668 chengdu\nD 510104 锦江区\nD 510107 武侯区\nP 420000 湖北省\n"
            + "C 420100 武汉市 30.5928 114.3055 wuhan\nD 420102 江岸区\nD 420106 武昌区";

    /** How far from the point the app asks about (it sends no radius) a courier counts as nearby, in metres. */
    static final double NEARBY = 3000;

    /** {adcode, name, parent adcode, level, lat, lng, pinyin}. */
    static final List<String[]> AREA = new ArrayList<>();

    static {
        String province = "0", city = "0";
        for (String line : AREAS.split("\n")) {
            String[] f = line.split(" ");
            String level = f[0].equals("P") ? "1" : f[0].equals("C") ? "2" : "3";
            String parent = level.equals("1") ? "0" : level.equals("2") ? province : city;
            AREA.add(new String[]{f[1], f[2], parent, level, f.length > 3 ? f[3] : "", f.length > 3 ? f[4] : "", f.length > 3 ? f[5] : ""});
            province = level.equals("1") ? f[1] : province;
            city = level.equals("2") ? f[1] : city;
        }
    }

    private PlaceApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/app/user/getHostCity", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] a : AREA) {
                if (a[3].equals("2")) {
                    list.add(city(a));
                }
            }
            return list;
        });

        s.on("/app/user/getAllCity", r -> {
            List<List<Object>> groups = new ArrayList<>();
            for (char c = 'a'; c <= 'z'; c++) {
                List<Object> g = new ArrayList<>();
                for (String[] a : AREA) {
                    if (a[3].equals("2") && a[6].charAt(0) == c) {
                        g.add(city(a));
                    }
                }
                groups.add(g);
            }
            List<Object> data = new ArrayList<>();
            data.add(m("allCityInfo", groups));
            return data;
        });

        s.on("/app/courier/getAllAreaListByLevel", r -> {
            String level = r.str("level");
            String parent = r.str("parentArea");
            List<Object> list = new ArrayList<>();
            for (String[] a : AREA) {
                boolean under = level.equals("1") || parent.equals(a[2]) || parent.equals(name(a[2]));
                if (a[3].equals(level) && under) {
                    list.add(m("id", a[0], "name", a[1], "adcode", a[0], "level", Integer.valueOf(a[3]), "parentId", a[2]));
                }
            }
            return list;
        });

        s.on("/app/commonUseAddress/getCommonUseAddressList", r -> {
            List<Store.Address> mine = new ArrayList<>();
            for (Store.Address a : st.addresses) {
                if (a.userId == r.user().id) {
                    mine.add(a);
                }
            }
            mine.sort((a, b) -> b.isDefault != a.isDefault ? b.isDefault - a.isDefault : b.id - a.id);
            List<Object> list = new ArrayList<>();
            for (Store.Address a : BackendServer.page(mine, r.i(1, "page", "pageNum"), 10)) {
                list.add(address(a));
            }
            return list;
        });

        s.on("/app/commonUseAddress/saveOrUpdateCommonUseAddress", r -> {
            int id = r.i(0, "id");
            Store.Address a = null;
            for (Store.Address x : st.addresses) {
                a = x.id == id && x.userId == r.user().id ? x : a;
            }
            failIf(id > 0 && a == null, "地址不存在");
            String mobile = r.str("mobile", "tel", "phone");
            failIf(r.str("address").isEmpty() || r.d(0, "latitude", "lat") == 0, "请选择地址");
            if (a == null) {
                a = new Store.Address();
                a.id = st.id();
                a.userId = r.user().id;
                st.addresses.add(a);
            }
            a.address = r.str("address");
            a.navAddress = r.s("navAddress") != null ? r.str("navAddress") : a.address;
            a.streetNumber = r.str("streetNumber");
            a.name = r.str("name");
            a.mobile = mobile;
            a.ext = r.str("ext");
            a.latitude = r.d(0, "latitude", "lat");
            a.longitude = r.d(0, "longitude", "lng");
            a.addressType = r.i(0, "addressType", "type");
            a.isDefault = r.i(0, "isDefault");
            if (a.isDefault == 1) {
                for (Store.Address x : st.addresses) {
                    x.isDefault = x.userId == a.userId && x != a ? 0 : x.isDefault;
                }
            }
            return "true";
        });

        s.on("/app/commonUseAddress/deleteCommonUseAddress", r -> {
            int id = r.i(0, "id");
            return String.valueOf(st.addresses.removeIf(a -> a.id == id && a.userId == r.user().id));
        });

        // the user's earlier sender (style 0) or recipient (style 1) points, newest first, one each
        s.on("/app/user/getHistoryLocation", r -> {
            String side = r.i(0, "style") == 1 ? "recipient" : "sender";
            String detail = r.i(0, "style") == 1 ? "detailRecipientAddress" : "detailSenderAddress";
            Map<String, Object> seen = new LinkedHashMap<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                Object place = o.addr.get(detail);
                if (o.userId == r.user().id && place != null && !seen.containsKey(place + "|" + o.addr.get(side + "Mobile"))) {
                    seen.put(place + "|" + o.addr.get(side + "Mobile"), m("latitude", o.addr.get(side + "Latitude"),
                            "longitude", o.addr.get(side + "Longitude"), "navAddress", place, "detailAddress", place,
                            "streetNumber", o.addr.get(side + "StreetNumber"), "name", o.addr.get(side + "Name"),
                            "mobile", o.addr.get(side + "Mobile"), "ext", o.addr.get(side + "Ext")));
                }
            }
            return BackendServer.page(new ArrayList<>(seen.values()), r.i(1, "page"), 10);
        });

        s.on("/general/addresss/parseAddresss", r -> parse(r.str("text")));

        // the couriers whose apps last reported a position within NEARBY metres of the point (courierAt)
        s.pub("/app/user/nearbySentUserCount", r -> {
            double lat = r.d(Double.NaN, "lat", "latitude", "mLatitude");
            double lng = r.d(Double.NaN, "lng", "longitude", "lon", "mLongitude");
            failIf(Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180, "位置信息错误");
            List<Object> list = new ArrayList<>();
            for (double[] p : st.couriers.values()) {
                if (OrderApi.meters(lat, lng, p[0], p[1]) <= NEARBY) {
                    list.add(m("lat", p[0], "lng", p[1]));
                }
            }
            return list;
        });

        // Baidu reverse geocoding stand-in: a made-up street named after the point
        s.pubPrefix("/geocoder/v2", r -> {
            // The ak key parameter is never read here, while Baidu rejects a request that lacks a
            // valid key.
            String[] p = r.str("location").split(",");
            // Baidu answers a missing or malformed location with a nonzero status, but here the
            // point falls back to 0,0 and the reply still carries status 0.
            double lat = p.length == 2 ? Double.parseDouble(p[0].trim()) : 0, lng = p.length == 2 ? Double.parseDouble(p[1].trim()) : 0;
            String[] c = nearestCity(lat, lng);
            String street = "纬" + (int) Math.floor(Math.abs(lat) * 100) + "经" + (int) Math.floor(Math.abs(lng) * 100) + "路";
            String number = (int) (Math.abs(lat * 1e5 + lng * 1e5) % 200 + 1) + "号";
            String district = "";
            for (String[] a : AREA) {
                district = a[2].equals(c[0]) && district.isEmpty() ? a[1] : district;
            }
            List<Object> pois = new ArrayList<>();
            String[] kinds = {"", "便民超市", "小区", "写字楼"};
            for (int i = 0; i < kinds.length; i++) {
                pois.add(m("name", street + number + kinds[i], "addr", c[1] + district + street + number, "distance", String.valueOf(i * 30),
                        "point", m("x", lat + i * 0.0002, "y", lng + i * 0.0002), "poiType", "地点"));
            }
            return BackendServer.Raw.json(m("status", 0, "result", m("location", m("lat", lat, "lng", lng),
                    "formatted_address", (name(c[2]).equals(c[1]) ? "" : name(c[2])) + c[1] + district + street + number, "business", "",
                    "addressComponent", m("country", "中国", "province", name(c[2]), "city", c[1], "district", district,
                            "street", street, "street_number", number, "adcode", c[0]),
                    "pois", pois, "sematic_description", street + number, "cityCode", c[0])));
        });

        // WeChat web API stand-in: an access token whose openid follows from the code
        s.pubPrefix("/sns/oauth2/access_token", r -> {
            String code = r.str("code");
            if (code.isEmpty()) {
                return BackendServer.Raw.json(m("errcode", 40029, "errmsg", "invalid code"));
            }
            // Any non-empty code is accepted and gives the same openid every time it is sent.
            // WeChat instead accepts a code only once, and only for the appid it was issued to,
            // and it checks the secret, which this route never reads.
            String openid = "o" + sha1(code).substring(0, 27);
            return BackendServer.Raw.json(m("access_token", "at" + sha1(openid + r.str("appid")), "expires_in", 7200,
                    "refresh_token", "rt" + sha1(openid), "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + openid));
        });

        // The access_token is never read and the profile is fixed, while WeChat checks the token
        // and returns that user's own nickname and avatar.
        s.pubPrefix("/sns/userinfo", r -> BackendServer.Raw.json(m("openid", r.str("openid"), "nickname", "微信用户",
                "sex", 0, "province", "", "city", "", "country", "CN", "headimgurl", "", "unionid", "u" + r.str("openid"))));
    }

    private static Map<String, Object> city(String[] a) {
        return m("id", a[0], "name", a[1], "adcode", a[0], "pinyin", a[6], "lat", a[4], "lng", a[5]);
    }

    private static String name(String adcode) {
        for (String[] a : AREA) {
            if (a[0].equals(adcode)) {
                return a[1];
            }
        }
        return "";
    }

    /** The city row nearest to a point. */
    static String[] nearestCity(double lat, double lng) {
        String[] best = null;
        for (String[] a : AREA) {
            if (a[3].equals("2") && (best == null || OrderApi.meters(lat, lng, Double.parseDouble(a[4]), Double.parseDouble(a[5]))
                    < OrderApi.meters(lat, lng, Double.parseDouble(best[4]), Double.parseDouble(best[5])))) {
                best = a;
            }
        }
        return best;
    }

    static Map<String, Object> address(Store.Address a) {
        return m("id", a.id, "address", a.address, "navAddress", a.navAddress, "streetNumber", a.streetNumber,
                "name", a.name, "mobile", a.mobile, "ext", a.ext, "latitude", a.latitude, "longitude", a.longitude,
                "isDefault", a.isDefault, "addressType", a.addressType);
    }

    private static final Pattern PHONE = Pattern.compile("(1\\d{10}|0\\d{2,3}-?\\d{7,8})(?:\\s*(?:-|转|ext\\.?)\\s*(\\d{1,6}))?");
    private static final Pattern PLACE = Pattern.compile(".*[省市区县镇乡村路街道巷弄号楼栋室座园苑].*");

    /** Splits a pasted "name phone address" text: mobile (+ extension), a short name, the address. */
    static Map<String, Object> parse(String text) {
        failIf(text.trim().isEmpty(), "请输入需要识别的内容");
        String mobile = "", ext = "", rest = text;
        Matcher mt = PHONE.matcher(text);
        if (mt.find()) {
            mobile = mt.group(1).replace("-", "");
            ext = mt.group(2) == null ? "" : mt.group(2);
            rest = text.substring(0, mt.start()) + " " + text.substring(mt.end());
        }
        List<String> parts = new ArrayList<>();
        for (String p : rest.split("[\\s,，;；:：、|]+")) {
            p = p.replaceAll("^(收件人|联系人|姓名|电话|手机|地址)", "");
            if (!p.isEmpty()) {
                parts.add(p);
            }
        }
        String name = "";
        for (Iterator<String> it = parts.iterator(); it.hasNext() && name.isEmpty(); ) {
            String p = it.next();
            if (p.length() <= 5 && !PLACE.matcher(p).matches()) {
                name = p;
                it.remove();
            }
        }
        String addr = String.join("", parts);
        int cut = addr.lastIndexOf('号');
        String main = cut > 0 && cut < addr.length() - 1 ? addr.substring(0, cut + 1) : addr;
        String details = addr.substring(main.length());
        return m("name", name, "addresss", main, "detailsAddress", details, "mobile", mobile, "ext", ext);
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
