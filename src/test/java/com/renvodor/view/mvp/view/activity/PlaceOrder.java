package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.SetPayPasswordParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test steps for placing and paying orders: places, the order form's bundle, a user with money and a pay password. */
final class PlaceOrder {

    static final String PAY_PASSWORD = "123456";

    private PlaceOrder() {
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts a screen with the intent it was opened with; closeAll ends it (screens stay on the event bus until then). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Ends the screens opened, and forgets the last tap (the next test's clock starts again from zero). */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            c.pause().stop().destroy();
        }
        OPEN.clear();
        ReflectionHelpers.setStaticField(ClickUtils.class, "sLastClickTime", 0L);
    }

    static AddressModel place(String name, double lat, double lng, String tel) {
        ReversalLocationInfo.ResultBean.PoisBean poi = new ReversalLocationInfo.ResultBean.PoisBean();
        ReversalLocationInfo.ResultBean.PoisBean.PointBean point = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        point.setX(lat);
        point.setY(lng);
        poi.setName(name);
        poi.setAddr(name);
        poi.setPoint(point);
        return new AddressModel(poi, "1号", "张三", tel, "");
    }

    /** The extras ServiceDistributeFragment.gotoConfirmOrderActivity puts: form, poster, receiver. */
    static Bundle form(int form, AddressModel poster, AddressModel receiver) {
        Bundle b = new Bundle();
        b.putInt("CAAF", form);
        b.putParcelable("COP", poster);
        b.putParcelable("COR", receiver);
        return b;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one (the screens drop double clicks; the test clock restarts with each test). */
    static void tap(View v) {
        ReflectionHelpers.setStaticField(ClickUtils.class, "sLastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(v.performClick());
    }

    /** A new user, logged in, with 10 yuan balance (5 from a friend it invited, the 5 yuan newbie red pocket) and a pay password. */
    static String payingUser(BackendServer server) {
        String mobile = Accounts.signUp(server);
        String friend = Accounts.newMobile();
        Accounts.post(server, "/general/sms/send", "{\"mobile\":\"" + friend + "\",\"type\":\"3\"}");
        Accounts.post(server, "/app/user/registry", "{\"loginName\":\"" + friend + "\",\"password\":\"" + Accounts.PASSWORD
                + "\",\"code\":\"" + Accounts.smsCode(friend, "3") + "\",\"inviteCode\":\"" + mobile + "\"}");
        Accounts.logIn(mobile, Accounts.PASSWORD);
        NetworkService.getAppAPIs().getTodayRedPocketAmount(AccountUtils.getToken()).blockingFirst();
        NetworkService.getAppAPIs().setPayPassword(AccountUtils.getToken(), new SetPayPasswordParam(PAY_PASSWORD)).blockingFirst();
        return mobile;
    }

    /** Posts JSON to the backend as the logged-in user; returns the answer's data. */
    static String call(BackendServer server, String path, String json) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .header("Authorization", AccountUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().replaceAll("(?s).*\"data\":\"?([^\",}]*).*", "$1");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The confirm screen of a send order from 西湖 to 武林广场 at that longitude (120.15: about 2.6 km, 8 yuan), its price shown. */
    static ConfirmOrderActivity confirm(String mobile, double receiverLongitude) {
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtras(
                form(0, place("西湖", 30.2590, 120.1300, mobile), place("武林广场", 30.2750, receiverLongitude, "13800000001"))));
        assertTrue(TestBackend.await(() -> text(confirm, R.id.confirm_order_dork_price).matches("[\\d.]+")));
        return confirm;
    }

    /** Places an order about 2.6 km long (8 yuan) on the confirm screen; returns the intent it opens PayActivity with. */
    static Intent placeOrder(String mobile) {
        ConfirmOrderActivity confirm = confirm(mobile, 120.1500);
        tap(confirm.findViewById(R.id.confirm_order_pay));
        assertTrue(TestBackend.await(confirm::isFinishing));
        return shadowOf(confirm).getNextStartedActivity();
    }
}
