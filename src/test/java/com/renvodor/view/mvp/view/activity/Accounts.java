package com.renvodor.view.mvp.view.activity;

import com.renvodor.view.TestBackend;
import com.renvodor.view.mvp.contract.LoginActivityContract;
import com.renvodor.view.mvp.presenter.LoginActivityPresenter;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test steps: an account on the backend replacement, and the app logged in to it. */
final class Accounts {

    static final String PASSWORD = "secret1";
    private static final AtomicInteger NEXT = new AtomicInteger(new java.util.Random().nextInt(9000) * 1000);

    /** What the backend prints: it logs the SMS codes it would send. */
    private static final StringBuffer LOG = new StringBuffer();

    /** Copies what is printed into LOG; put back in place before each use, as the runner may swap System.out. */
    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    LOG.append((char) b);
                }
            }, true);
        }
    }

    /** Starts copying the backend's log, before an SMS code is asked for. */
    static void listen() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
    }

    private Accounts() {
    }

    /** The last SMS code the backend logged for a phone number and type ("3" register, "10" other). */
    static String smsCode(String mobile, String type) {
        Matcher m = Pattern.compile("SMS code for " + mobile + " \\(type " + type + "\\): (\\d+)").matcher(LOG);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A phone number no account has yet. */
    static String newMobile() {
        return String.format("1390%07d", NEXT.incrementAndGet());
    }

    /** Registers a new account on the backend (SMS code, then registry) and returns its phone number. */
    static String signUp(BackendServer server) {
        String mobile = newMobile();
        listen();
        String sent = post(server, "/general/sms/send", "{\"mobile\":\"" + mobile + "\",\"type\":\"3\"}");
        String code = post(server, "/app/user/registry", "{\"loginName\":\"" + mobile + "\",\"password\":\"" + PASSWORD
                + "\",\"code\":\"" + smsCode(mobile, "3") + "\"}");
        if (!"200".equals(code)) {
            throw new AssertionError("sign-up of " + mobile + ": " + sent + " / " + code);
        }
        return mobile;
    }

    /** Logs the app in through its own login presenter and model (they store the token and user fields); null or the message shown. */
    static String logIn(String mobile, String password) {
        boolean[] done = {false};
        String[] message = {null};
        LoginActivityPresenter presenter = new LoginActivityPresenter(new LoginActivityContract.View() {
            public void showMessage(String text) {
                message[0] = text;
            }

            public void onRequestComplete() {
                done[0] = true;
            }

            public void onLoginSucceed() {
            }
        });
        presenter.initData();
        presenter.toLogin(mobile, password);
        TestBackend.await(() -> done[0]);
        return message[0];
    }

    /** Posts JSON to the backend: "200" on success, else the whole answer. */
    static String post(BackendServer server, String path, String json) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            return body.contains("\"code\":\"200\"") ? "200" : body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
