package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A signed-in user of the backend replacement with money and a pay password, and orders placed over its HTTP API. */
final class OrderFixture {

    static final String PAY_PASSWORD = "123456";
    static final String RECIPIENT = "13900000002";

    final BackendServer server;
    final String mobile;

    /** Signs up (the SMS code read from the server's log), logs the app in (LoginActivityModel), sets the pay
     *  password, takes the newbie red pocket (balance 5) and recharges 100 yuan (paid through the server's test hook). */
    OrderFixture(BackendServer server) {
        this.server = server;
        mobile = Accounts.newMobile();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("/general/sms/send", "{\"mobile\":\"" + mobile + "\",\"type\":\"3\"}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + " \\(type 3\\): (\\d+)").matcher(log.toString());
        assertTrue("the server logs the SMS code", code.find());
        post("/app/user/registry", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code.group(1) + "\",\"password\":\"" + Accounts.PASSWORD + "\"}");
        Accounts.logIn(mobile, Accounts.PASSWORD);
        post("/app/user/setPayPassword", "{\"tradersPassword\":\"" + PAY_PASSWORD + "\"}");
        post("/app/activity/updateFirstday", "{}");
        server.markPaid(post("/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":100,\"rechargeType\":2}").get("data").getAsString());
    }

    /** A "send" order as the confirm screen places it (toSent), paid with recharge money when asked. */
    JsonObject place(boolean pay) {
        JsonObject o = post("/app/order/toSent", "{\"senderName\":\"张三\",\"senderMobile\":\"" + mobile + "\","
                + "\"senderLatitude\":30.27,\"senderLongitude\":120.15,\"detailSenderAddress\":\"西湖文化广场\",\"senderStreetNumber\":\"1号\","
                + "\"recipientName\":\"李四\",\"recipientMobile\":\"" + RECIPIENT + "\",\"recipientLatitude\":30.29,"
                + "\"recipientLongitude\":120.16,\"detailRecipientAddress\":\"武林广场\",\"recipientStreetNumber\":\"2号\","
                + "\"cyclingWay\":1,\"style\":0,\"expressTypePriceId\":11}").getAsJsonObject("data");
        if (pay) {
            post("/app/order/orderPay", "{\"orderId\":\"" + o.get("id").getAsString() + "\",\"payType\":0,\"tradersPassword\":\""
                    + PAY_PASSWORD + "\"}");
        }
        return order(o.get("id").getAsString());
    }

    /** Cancels an order over the API (as CancelOrderActivity does). */
    JsonObject cancel(JsonObject order) {
        post("/app/order/cancelOrder", "{\"orderId\":\"" + order.get("id").getAsString() + "\",\"info\":\"不想要了\",\"reasonId\":1}");
        return order(order.get("id").getAsString());
    }

    /** The order as the server holds it now (getOrder), or null once it is gone. */
    JsonObject order(String id) {
        JsonObject r = call("/app/order/getOrder", "{\"id\":\"" + id + "\"}");
        return "200".equals(r.get("code").getAsString()) ? r.getAsJsonObject("data") : null;
    }

    JsonObject user() {
        return post("/app/user/getUserinfo", "{}").getAsJsonObject("data");
    }

    /** The courier app's steps: accepted, picked up, delivering, signed. */
    JsonObject advance(JsonObject order, int steps) {
        for (int i = 0; i < steps; i++) {
            server.courierAdvance(order.get("orderNo").getAsString());
        }
        return order(order.get("id").getAsString());
    }

    private JsonObject post(String path, String json) {
        JsonObject r = call(path, json);
        if (!"200".equals(r.get("code").getAsString())) {
            throw new IllegalStateException(path + ": " + r.get("message"));
        }
        return r;
    }

    private JsonObject call(String path, String json) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).header("Authorization", AccountUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build();
        try (Response resp = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(resp.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
