/*
 * Parses a coupon-list JSON reply into MyCoupon objects and reports the outcome through the
 * callback that run() reads but this class does not declare. The constructor reads the OkHttp
 * ResponseBody into a string at once, so run() works only from that saved text and never touches
 * the network stream. run() walks every array under the data object and wraps each entry in a
 * CouponInfo.DataBean plus its key and position. It then sorts the merged list and delivers it. A
 * non-"200" code or any JSON error goes to the failure path instead. The callback is checked only
 * at delivery time, so it must be assigned before run() reaches that point or the result is
 * dropped.
 */
package com.renvodor.view.modules.coupon.model;

import android.os.Message;

import cn.zensalix.commons.json.JSONUtils;
import cn.zensalix.thread.MyRunnable;

import com.renvodor.view.bean.info.CouponInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a coupon-list response body into a sorted list of MyCoupon and hands it to the callback.
 * Results go through callback.success with a List<MyCoupon> in obj; failures go through
 * callback.fail, marked with arg1 = 0X01 and carrying a String in obj.
 */
public class RunnableCoupon1 extends MyRunnable {

    private final int stat;
    /**
     * The whole response text, fixed at construction. It is "" when reading the body failed, which
     * makes run() take the JSON-error branch rather than the server-message branch.
     */
    private final String json;

    /**
     * Reads the body eagerly because an OkHttp ResponseBody can be consumed only once. string()
     * also closes it, so the caller must not read the same body again after handing it over.
     */
    public RunnableCoupon1(int stat, ResponseBody responseBody) {
        this.stat = stat;
        // A local is used because a final field may be assigned only once, and assigning it in
        // both the try and the catch would not compile.
        String json;
        try {
            // string() decodes the bytes with the charset from the Content-Type header, falling
            // back to UTF-8.
            json = responseBody.string();
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string keeps the field non-null. In run(), new JSONObject("") throws
            // JSONException, so a read failure still reaches callback.fail with the parse-error
            // text.
            json = "";
        }
        this.json = json;
    }

    /**
     * Runs the whole parse and then exactly one callback call, either success or fail, provided
     * callback is set. The one exception is if JSONUtils.jsonToMap throws something other than
     * JSONException.
     */
    @Override
    public void run() {
        // The JSONObject constructor and every get* call below throw JSONException on missing
        // keys, wrong types or malformed text. One catch turns all of them into the same fail
        // message, and success is sent only after every entry parsed.
        try {
            // An empty, truncated or non-object body makes this constructor throw. That yields the
            // fixed parse-error message, not the server's message.
            JSONObject jsonObject = new JSONObject(json);
            // The code is compared as text. A missing code throws and lands in the catch, not in
            // the else branch below.
            if ("200".equals(jsonObject.getString("code"))) {
                // data must be a JSON object. If it is absent after a "200" code, the result is
                // also the parse-error fail.
                JSONObject data = jsonObject.getJSONObject("data");

                // The list is built completely before any callback fires, so a failure midway
                // delivers nothing partial.
                List<MyCoupon> myCoupons = new ArrayList<>();
                // Key names come from JSONUtils.jsonToMap over a re-serialized copy of data.
                // Because the list is sorted afterwards, the visiting order matters only among
                // entries that MyCoupon's comparison treats as equal.
                final Set<String> objects = JSONUtils.jsonToMap(data.toString()).keySet();
                for (String key : objects) {
                    // Every value under data must be an array. A single non-array value aborts the
                    // whole response, not just that key.
                    JSONArray newDataJsonArray = data.getJSONArray(key);
                    final int sizeDataArray = newDataJsonArray.length();
                    // An empty array adds nothing. An empty data object yields an empty list that
                    // is still sent to success.
                    for (int j = 0; j < sizeDataArray; j++) {
                        // A new wrapper and bean are built per entry, so list elements share no
                        // state.
                        final MyCoupon aCoupon = new MyCoupon();
                        aCoupon.setIndex(j);
                        // Index and key let each coupon be traced back to data[key][index]. For
                        // example, one key holding three entries produces three wrappers with that
                        // key and index 0, 1 and 2.
                        aCoupon.setKey(key);

                        // Each array element must itself be an object. A number or string element
                        // throws and fails the whole response.
                        final JSONObject dataBean1 = newDataJsonArray.getJSONObject(j);
                        final CouponInfo.DataBean coupon = new CouponInfo.DataBean();
                        // The opt* readers never throw. A missing or unconvertible field becomes 0
                        // for optInt, NaN for optDouble and "" for optString, so the bean always
                        // gets a value.
                        coupon.setId(dataBean1.optInt("id"));
                        coupon.setPrice(dataBean1.optDouble("price"));
                        // minPrice alone is read with getDouble. An entry without a numeric
                        // minPrice therefore fails the entire response instead of defaulting like
                        // its siblings.
                        coupon.setMinPrice(dataBean1.getDouble("minPrice"));
                        coupon.setDiscount(dataBean1.optDouble("discount"));
                        coupon.setDiscountString(dataBean1.optString("discountString"));
                        coupon.setStat(dataBean1.optInt("stat"));
                        coupon.setSource(dataBean1.optInt("source"));
                        coupon.setIsRechargeUse(dataBean1.optInt("isRechargeUse"));
                        coupon.setOverDate(dataBean1.optString("overDate"));
                        coupon.setCreateDate(dataBean1.optString("createDate"));
                        coupon.setOverDateDes(dataBean1.optString("overDateDes"));
                        coupon.setDistrictDes(dataBean1.optString("districtDes"));
                        coupon.setNum(dataBean1.optInt("num"));
                        dataBean1.optInt("delFlag");
                        aCoupon.setCoupon(coupon);
                        // Wrappers from all keys go into one flat list. Grouping by key survives
                        // only through the key field on each wrapper.
                        myCoupons.add(aCoupon);
                    }
                }
                // Ordering comes from MyCoupon's own Comparable implementation. Collections.sort
                // is stable, so ties keep the order in which they were added.
                Collections.sort(myCoupons);
                // Without a callback the parsed list is discarded and no error is raised.
                if (null != callback) {
                    // A fresh Message is built and handed straight to the callback. Nothing here
                    // posts it through a Handler.
                    Message msg = new Message();
                    // obj carries the sorted List<MyCoupon>. arg1 stays 0, unlike both fail paths,
                    // which set 0X01.
                    msg.obj = myCoupons;
                    // success runs on whatever thread executes run(), since nothing here switches
                    // to the main thread.
                    callback.success(msg);
                }
            } else {
                // The server's message is forwarded as-is, and it becomes "" when the field is
                // absent. It goes to callback.fail with arg1 = 0X01 as the code.
                final String message = jsonObject.optString("message");
                if (null != callback) {
                    Message msg = new Message();
                    // Both fail paths use this same arg1, so a receiver can tell a server refusal
                    // from a parse failure only by the text in obj.
                    msg.arg1 = 0X01;
                    msg.obj = message;
                    callback.fail(msg);
                }
            }
        } catch (JSONException e) {
            // The stack trace is only printed. The caller learns of the failure solely through the
            // fixed message below.
            e.printStackTrace();
            if (null != callback) {
                Message msg = new Message();
                msg.arg1 = 0X01;
                // A fixed Chinese message meaning a data parsing error. It replaces whatever
                // detail the JSONException held.
                msg.obj = "数据解析异常";
                callback.fail(msg);
            }
        }
    }

    /**
     * Returns a fixed sample payload in the shape run() expects: code "200" and a data object with
     * one key holding 16 coupon entries. run() does not read this string; it parses only the text
     * saved by the constructor. If this text were parsed there, it would give 16 MyCoupon objects
     * with index 0 to 15 under that single key.
     */
    public String addition_isCorrect() {
        // Every entry carries minPrice, so none would trip the getDouble check. Fields such as
        // userId, type and maxPrice appear in the entries but are not copied into the bean, and
        // delFlag is read but not stored.
        return "{" +
                "    \"status\": \"SUCCESS\"," +
                "    \"message\": \"成功\"," +
                "    \"code\": \"200\"," +
                "    \"data\": {" +
                "        \"2019-12-03\": [" +
                "            {" +
                "                \"id\": 1285991," +
                "                \"userId\": 161739," +
                "                \"price\": 1," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285992," +
                "                \"userId\": 161739," +
                "                \"price\": 2," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285993," +
                "                \"userId\": 161739," +
                "                \"price\": 3," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285994," +
                "                \"userId\": 161739," +
                "                \"price\": 4," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285995," +
                "                \"userId\": 161739," +
                "                \"price\": 5," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285996," +
                "                \"userId\": 161739," +
                "                \"price\": 6," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285997," +
                "                \"userId\": 161739," +
                "                \"price\": 7," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285998," +
                "                \"userId\": 161739," +
                "                \"price\": 8," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1285999," +
                "                \"userId\": 161739," +
                "                \"price\": 9," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286000," +
                "                \"userId\": 161739," +
                "                \"price\": 10," +
                "                \"minPrice\": 0," +
                "                \"discount\": 0," +
                "                \"discountString\": \"0.0\"," +
                "                \"stat\": 0," +
                "                \"type\": 0," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286001," +
                "                \"userId\": 161739," +
                "                \"price\": 11," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 8.8," +
                "                \"discountString\": \"8.8\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286002," +
                "                \"userId\": 161739," +
                "                \"price\": 12," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 8.8," +
                "                \"discountString\": \"8.8\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286003," +
                "                \"userId\": 161739," +
                "                \"price\": 13," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 8.8," +
                "                \"discountString\": \"8.8\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286004," +
                "                \"userId\": 161739," +
                "                \"price\": 14," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 9.2," +
                "                \"discountString\": \"9.2\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286005," +
                "                \"userId\": 161739," +
                "                \"price\": 15," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 9.2," +
                "                \"discountString\": \"9.2\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }," +
                "            {" +
                "                \"id\": 1286006," +
                "                \"userId\": 161739," +
                "                \"price\": 0," +
                "                \"minPrice\": 0," +
                "                \"maxPrice\": 10," +
                "                \"discount\": 9.2," +
                "                \"discountString\": \"9.2\"," +
                "                \"stat\": 0," +
                "                \"type\": 1," +
                "                \"source\": 0," +
                "                \"isRechargeUse\": 1," +
                "                \"overDate\": \"2020-03-02 13:45:46\"," +
                "                \"createDate\": \"2019-12-03 13:45:46\"," +
                "                \"overDateDes\": \"将于2020-03-02 13:45:46过期\"," +
                "                \"districtDes\": \"全国券\"," +
                "                \"num\": 1," +
                "                \"delFlag\": 0" +
                "            }" +
                "        ]" +
                "    }" +
                "}";
    }
}
