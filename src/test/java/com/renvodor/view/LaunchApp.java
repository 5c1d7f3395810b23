/*
 * Drives a scripted walk through the app on the desktop. main starts BackendServer, points the app
 * at it and runs the nested Screens class through JUnit, whose Robolectric runner provides a
 * sandboxed Android. launch starts the launcher activity, prints each screen's visible texts and
 * saves a PNG of every screen and dialog. It then waits for the next started activity and follows
 * that chain for at most six screens.
 */
package com.renvodor.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app for a person (the host's part): runs the backend replacement on localhost, points the app at it,
 * launches the manifest's LAUNCHER activity in Robolectric, follows the screens it opens, prints the texts on each
 * and saves target/screens/NN-Name.png.   mvn -q test-compile exec:exec
 */
public final class LaunchApp {

    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        TestBackend.pointAppAt(server);
        // Kept before the run because the app replaces the standard streams; failures are then
        // printed to the real stderr.
        PrintStream err = System.err;
        // JUnitCore runs Screens under RobolectricTestRunner, which is the only way here into the
        // sandbox.
        Result r = new JUnitCore().run(Screens.class);
        for (Failure f : r.getFailures()) {
            err.println(f.getTrace());
        }
        server.stop();
        // The exit status is 0 only when the run recorded no failures.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Not a test of the suite (nested class, surefire skips it); JUnit is only the way into the sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screens {
        /**
         * Shared by show and showDialog, so screenshots are numbered 01, 02 and so on in visit
         * order.
         */
        private int shot;

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // the app's file log (cn.zensalix.thread.LogUtils) has taken System.out and System.err: take them back
            System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
            System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
            TestBackend.grantPermissions();
            // The manifest's LAUNCHER entry; if it is null, the loop never runs.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== application " + app.getClass().getName());
            // At most six screens are visited; the loop also ends as soon as no usable next intent
            // is found.
            for (int step = 0; intent != null && step < 6; step++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through create, start and resume and makes its window
                // visible.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                // A short first wait catches screens that move on by themselves.
                intent = settle(activity, 1500);
                show(activity);
                // Only the most recent dialog is examined; it is printed and saved, then passed to
                // TestBackend.confirm.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    showDialog(dialog);
                    TestBackend.confirm(dialog);
                }
                // Nothing was started within 1.5 s, so up to 5 s more are allowed for a timed
                // transition.
                if (intent == null) {
                    intent = settle(activity, 5000);
                }
                if (intent == null) {
                    // Last resort: page through a ViewPager and tap goto_home_btn.
                    intent = pageThrough(activity);
                }
                // A null intent, or one naming no component, cannot be built as an activity, so
                // the walk ends.
                if (intent == null || intent.getComponent() == null) {
                    break;
                }
            }
        }

        /** Lets the main looper and the app's threads run for up to ms of real time; the next screen it opens, if any. */
        private static Intent settle(Activity activity, long ms) throws InterruptedException {
            // Times on the wall clock because the app's threads run in real time, while each round
            // also advances the looper clock by 100 ms.
            for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
                idle(Duration.ofMillis(100));
                // getNextStartedActivity removes the recorded intent, so each started screen is
                // returned once.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                // The sleep gives the app's own threads real time to run and post back to the main
                // looper.
                Thread.sleep(50);
            }
            return null;
        }

        /** Swipes a screen's pager (intro pages, home tabs) page by page, then taps its way on (goto_home_btn), if any. */
        private Intent pageThrough(Activity activity) throws Exception {
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            if (pager == null || pager.getAdapter() == null) {
                return null;
            }
            // Visits at most five further pages: with a count of 3, i takes 1 and 2, moving the
            // pager two pages on.
            for (int i = 1; i < Math.min(pager.getAdapter().getCount(), 6); i++) {
                // false skips smooth scrolling, so the page changes at once without waiting for an
                // animation.
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                settle(activity, 300);
                show(activity);
            }
            View go = activity.findViewById(activity.getResources().getIdentifier("goto_home_btn", "id", activity.getPackageName()));
            // performClick is true only when a click listener ran; the next screen then gets up to
            // 2 s to appear.
            return go != null && go.performClick() ? settle(activity, 2000) : null;
        }

        /**
         * Depth-first, checking the view before its children in child order, so the first pager
         * reached wins.
         */
        private static <T extends View> T find(View v, Class<T> type) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    T found = find(((ViewGroup) v).getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void idle(Duration d) {
            // Runs all main-looper tasks that fall due within d and advances its clock by d.
            shadowOf(Looper.getMainLooper()).idleFor(d);
        }

        private void show(Activity activity) throws Exception {
            // %02d pads to two digits, so the third capture is labelled 03-<SimpleName> and files
            // sort in visit order.
            String label = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + label);
            dump(root, "  ");
            save(root, label);
        }

        private void showDialog(Dialog dialog) throws Exception {
            String label = String.format("%02d-%s", ++shot, dialog.getClass().getSimpleName());
            View root = dialog.getWindow().getDecorView();
            System.out.println("== dialog " + label);
            dump(root, "  ");
            save(root, label);
        }

        private static void save(View root, String label) throws Exception {
            // An unmeasured view has zero size and Bitmap.createBitmap rejects zero dimensions, so
            // nothing is saved.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the view tree onto the bitmap; NATIVE graphics mode on Screens makes this
            // produce real pixels.
            root.draw(new Canvas(bitmap));
            // A relative path resolved against the working directory; a file with the same label
            // from an earlier run is overwritten.
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, label + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getAbsolutePath());
        }

        private static void dump(View v, String indent) {
            // Returning here also skips the whole subtree, so children of a hidden or off-screen
            // group are never printed.
            if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
                return; // hidden, or off screen (a pager's other pages)
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String text = t.getText().toString();
                String hint = t.getHint() == null ? "" : t.getHint().toString();
                if (!text.isEmpty() || !hint.isEmpty()) {
                    // A hint is printed only when the text is empty, since that is when the screen
                    // shows it.
                    System.out.println(indent + v.getClass().getSimpleName() + ": \"" + text + "\""
                            + (text.isEmpty() ? " (hint \"" + hint + "\")" : ""));
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    // Children keep the same indent, so the output is a flat list of texts in tree
                    // order.
                    dump(g.getChildAt(i), indent);
                }
            }
        }
    }
}
