/*
 * Robolectric tests drive the app's start through its real screens against one backend replacement
 * shared by the whole run: the splash screen with its agreement dialog and permission notice, the
 * introduction pages, the home screen, a new-version prompt and an expired login. Each test starts
 * screens through start, which records their controllers so closePages can tear every one of them
 * down after the test. Network answers and the splash countdown arrive later, so checks wait
 * through TestBackend.await. That call idles the main looper until a condition holds or 5 s pass.
 * The assertions read which screen an activity asked to open from its Robolectric shadow, and
 * which dialog is up from ShadowDialog.
 */
package com.renvodor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvodor.model.base.interfaces.IEPLocationMapView;
import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.func.action.ActionActivity;
import com.renvodor.view.func.sign.SignActivity;
import com.renvodor.view.modules.AgreementDialog;
import com.renvodor.view.modules.mine.MyActivity;
import com.renvodor.view.mvp.view.activity.AppIntroduceActivity;
import com.renvodor.view.mvp.view.activity.CityChooseActivity;
import com.renvodor.view.mvp.view.activity.HomeActivity;
import com.renvodor.view.mvp.view.activity.LoginActivity;
import com.renvodor.view.mvp.view.activity.SplashActivity;
import com.renvodor.view.mvp.view.activity.UserTipsActivity;
import com.renvodor.view.mvp.view.activity.WebActivity;
import com.renvodor.view.mvp.view.dialog.SelectMayBeDialog;
import com.renvodor.view.mvp.view.dialog.VersionUpdateDialog;
import com.renvodor.view.shared.LogicSharedPreference;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The app starts from its launcher, first and later launches, the home screen, an expired login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set once per class in backend() and used by the home tests to place couriers and publish
     * versions.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        // TestBackend.shared reuses a single server across test classes and sets the URL system
        // properties. It has to run before the Application starts, which is why it sits in
        // @BeforeClass.
        server = TestBackend.shared();
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty every test and holds
     * that test's controllers in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Started as Android starts a screen; destroyed after the test, so no page stays on EventBus for the next. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible, as if
        // it had been launched. Robolectric only records the start requests it makes.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void closePages() {
        for (ActivityController<?> controller : started) {
            // Lifecycle steps run in order, pause before stop before destroy, so each page's own
            // teardown code runs.
            controller.pause().stop().destroy();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Dialog shownDialog() {
        // getLatestDialog can return a dialog that was already dismissed. The isShowing check
        // turns that case into null, so tests can assert that no dialog is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen the activity opened, waited for (the splash counts down on a timer thread). */
    private static Intent opened(Activity activity) {
        // peek leaves the intent queued and getNext then removes it, so a later opened() call sees
        // only later start requests. If nothing starts within 5 s, getNext returns null and the
        // caller's getComponent() throws.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        assertEquals(screen.getName(), opened(activity).getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreesThenIntroThenHome() {
        // Permissions are granted so the splash reaches the agreement instead of the notice
        // checked in deniedPermissionShowsTheNotice.
        TestBackend.grantPermissions();
        SplashActivity splash = start(SplashActivity.class, null);
        // No agreement is saved in fresh preferences, so the first thing the splash shows is
        // AgreementDialog.
        Dialog agreement = shownDialog();
        assertTrue(agreement instanceof AgreementDialog);
        // confirm only returns true if it found and clicked a clickable text with a yes word. A
        // dialog without one fails here.
        assertTrue(TestBackend.confirm(agreement));
        assertEquals(AppIntroduceActivity.class.getName(), opened(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(new LogicSharedPreference(app()).getAgreementSure());

        // The introduction is started by hand, because Robolectric records the start request
        // without launching it. Its banner is set to page index 2 before the home button is
        // clicked.
        AppIntroduceActivity intro = start(AppIntroduceActivity.class, null);
        ((BGABanner) intro.findViewById(R.id.banner_guide)).setCurrentItem(2);
        assertTrue(AccountUtils.isFirstLaunch());
        assertOpens(intro, R.id.goto_home_btn, HomeActivity.class);
        assertFalse(AccountUtils.isFirstLaunch());
    }

    @Test
    public void agreementLinksOpenTheDocumentsAndDecliningCloses() {
        TestBackend.grantPermissions();
        SplashActivity splash = start(SplashActivity.class, null);
        TextView content = shownDialog().findViewById(R.id.agreement_content);
        // The loop relies on the first two clickable spans being the agreement link and then the
        // privacy link, matching the order of urls.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] urls = {"https://cdn.vendor.example/agreement.html", "https://cdn.vendor.example/privacy-protection.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent doc = opened(splash);
            assertEquals(WebActivity.class.getName(), doc.getComponent().getClassName());
            assertEquals(urls[i], doc.getStringExtra("URL"));
            // back from the document: the dialog is there again
            shadowOf(splash).receiveResult(doc, Activity.RESULT_CANCELED, null);
            assertTrue(shownDialog() instanceof AgreementDialog);
        }
        // Declining closes the splash and saves nothing, unlike confirming in the first test.
        shownDialog().findViewById(R.id.agreement_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(new LogicSharedPreference(app()).getAgreementSure());
    }

    @Test
    public void deniedPermissionShowsTheNotice() {
        // The agreement is saved ahead and grantPermissions is not called, so the splash goes
        // straight to its permission check and finds the permissions denied.
        new LogicSharedPreference(app()).saveAgreementSure(true);
        SplashActivity splash = start(SplashActivity.class, null);
        View notice = splash.findViewById(R.id.splash_no_permission);
        // The notice shows asynchronously, so the test waits for it.
        assertTrue(TestBackend.await(() -> notice.getVisibility() == View.VISIBLE));
        // While a permission is missing, the splash opens nothing on its own.
        assertNull(shadowOf(splash).getNextStartedActivity());
        notice.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened(splash).getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownToHome() {
        new LogicSharedPreference(app()).saveAgreementSure(true);
        // With the agreement saved and the first-launch key false, the splash skips both the
        // dialog and the introduction.
        SharedPreferencesHelper.put(app(), "IS_FIRST_LAUNCH", false);
        TestBackend.grantPermissions();
        SplashActivity splash = start(SplashActivity.class, null);
        assertNull(shownDialog());
        // opened() waits here for the countdown, which runs on a timer thread.
        assertEquals(HomeActivity.class.getName(), opened(splash).getComponent().getClassName());
        // Finishing is awaited rather than checked at once, since it follows the countdown.
        assertTrue(TestBackend.await(splash::isFinishing));
    }

    @Test
    public void laterLaunchWaitsForTheAgreement() {
        // Robolectric resets preferences between tests, so only the first-launch key is set here
        // and no agreement is saved.
        SharedPreferencesHelper.put(app(), "IS_FIRST_LAUNCH", false);
        TestBackend.grantPermissions();
        SplashActivity declined = start(SplashActivity.class, null);
        // unanswered, then declined: no home
        assertFalse(TestBackend.await(() -> shadowOf(declined).peekNextStartedActivity() != null));
        shownDialog().findViewById(R.id.agreement_cancel).performClick();
        assertFalse(TestBackend.await(() -> shadowOf(declined).peekNextStartedActivity() != null));
        // Declining saved nothing, so a new splash asks again.
        SplashActivity splash = start(SplashActivity.class, null);
        assertTrue(TestBackend.confirm(shownDialog()));
        assertEquals(HomeActivity.class.getName(), opened(splash).getComponent().getClassName());
    }

    @Test
    public void homeShowsTabsCityCouriersAndEntries() {
        // sixteen couriers' apps report places within 2 km of the user, one 5 km away
        for (int i = 0; i <= 16; i++) {
            // i from 0 to 15 gives latitudes 30.270 to 30.285. Courier 16 uses 45 instead, giving
            // 30.315, which is 0.045 degrees or about 5 km north of 30.27.
            server.courierAt("C" + i, 30.27 + (i < 16 ? i : 45) / 1000.0, 120.15);
        }
        HomeActivity home = start(HomeActivity.class, null);
        TextView couriers = home.findViewById(R.id.home_location_info);
        // The label must name 16, so the courier 5 km away is not counted.
        assertTrue(TestBackend.await(() -> couriers.getText().toString().equals("附近有超过16位小e哥")));
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.home_title)).getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_map) instanceof IEPLocationMapView);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_viewpager)).getAdapter().getCount());
        assertEquals("快买", ((ViewPager) home.findViewById(R.id.home_viewpager)).getAdapter().getPageTitle(2));
        assertNull(shownDialog());

        // Without a token, both the left title button and sign-in lead to login.
        assertOpens(home, R.id.home_title_left_btn, LoginActivity.class);
        assertOpens(home, R.id.home_sign_in, LoginActivity.class);
        // Once a token is stored under SP_TOKEN, the same two buttons open the account and sign-in
        // screens instead.
        SharedPreferencesHelper.put(app(), "SP_TOKEN", "token");
        assertOpens(home, R.id.home_action_btn, ActionActivity.class);
        assertOpens(home, R.id.home_title_left_btn, MyActivity.class);
        assertOpens(home, R.id.home_sign_in, SignActivity.class);
        assertOpens(home, R.id.home_tip_btn, UserTipsActivity.class);
        assertOpens(home, R.id.home_city_btn, CityChooseActivity.class);
    }

    @Test
    public void homePromptsANewVersionOnce() {
        // The finally block publishes version 1 again. Every class shares this server, so other
        // tests would otherwise meet the prompt.
        server.publishVersion(2, false);
        try {
            start(HomeActivity.class, null);
            assertTrue(TestBackend.await(() -> shownDialog() instanceof VersionUpdateDialog));
            Dialog prompt = shownDialog();
            assertEquals("1.1", ((TextView) prompt.findViewById(R.id.version_code)).getText().toString());
            prompt.findViewById(R.id.update_cancel).performClick();
            // declined: the next start of home does not ask again
            start(HomeActivity.class, null);
            // With nothing to show, this check uses the whole 5 s wait.
            assertFalse(TestBackend.await(() -> shownDialog() != null));
        } finally {
            server.publishVersion(1, false);
        }
    }

    @Test
    public void expiredLoginClosesThePagesAndLeadsToLogin() {
        // The backend does not accept this token, so home's requests bring up the login-expired
        // dialog.
        SharedPreferencesHelper.put(app(), "SP_TOKEN", "expired");
        HomeActivity home = start(HomeActivity.class, null);
        // A second page is opened on top so the test can check that confirming closes it as well
        // as leading home to login.
        WebActivity page = start(WebActivity.class, new Intent().putExtra("URL", "about:blank"));
        assertTrue(TestBackend.await(() -> shownDialog() instanceof SelectMayBeDialog));
        TextView message = shownDialog().findViewById(R.id.dialog_maybe_msg);
        assertEquals("登录失效,请退出重新登录！", message.getText().toString());
        assertTrue(TestBackend.confirm(shownDialog()));
        assertTrue(page.isFinishing());
        assertEquals(LoginActivity.class.getName(), opened(home).getComponent().getClassName());
        // Confirming also logs the app out.
        assertFalse(AccountUtils.isLogin());
    }
}
