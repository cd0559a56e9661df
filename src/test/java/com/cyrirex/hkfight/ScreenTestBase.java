package com.cyrirex.hkfight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one shop stand-in per JVM (ApiManager keeps its base URL), fresh data and unpaid pay stand-ins for each test,
 * and helpers that follow the screens the app starts and wait for replies delivered to the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTestBase {
    protected static ShopServer shop;

    @Before
    public void startShop() throws Exception {
        // The shop server starts once per JVM and its URL goes into a system property. Later tests
        // only reset its data, because the API base keeps the URL it first read.
        if (shop == null) {
            shop = ShopServer.start();
            System.setProperty("hkfight.api", shop.url());
        } else {
            shop.reset();
        }
        // Every test starts with both pay calls returning the unpaid results. A test that needs a
        // paid order sets its own result before paying.
        com.alipay.sdk.app.PayTask.setTestResultStatus("6001");
        com.tencent.mm.opensdk.openapi.WXAPIFactory.setTestPayErrCode(-2);
        // WeChatUtils keeps the Application of the test that first paid by WeChat; each test has its own.
        java.lang.reflect.Field weChat = com.cyrirex.hkfight.util.pay.WeChatUtils.class.getDeclaredField("instance");
        weChat.setAccessible(true);
        weChat.set(null, null);
        // EventBus keeps the screens of earlier tests (never destroyed here) as subscribers; each test has its own bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * This test's replies arrive while its screens live (the stand-in is quiet for 100 ms) and its picture loads
     * stop, so none reaches the screens of the next test (which gets a fresh Glide).
     */
    @After
    public void finishWork() {
        okhttp3.Dispatcher calls = com.cyrirex.hkfight.http.OkHttpUtils.getInstance().dispatcher();
        // Holds the last time a call was seen running. It is an array so the lambda can update it.
        long[] quiet = {System.currentTimeMillis()};
        waitFor(() -> {
            if (calls.runningCallsCount() > 0) quiet[0] = System.currentTimeMillis();
            // Passes only after 100 ms with no running call. A call started inside that window,
            // such as one chained after a reply, restarts the 100 ms.
            return System.currentTimeMillis() - quiet[0] > 100;
        });
        // Runs after the wait, so no picture load is still pending on the next test's screens.
        com.bumptech.glide.Glide.tearDown();
    }

    /** Runs the main looper until the condition holds (replies arrive from io threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only tasks already posted to the main looper. A reply posted from an io
            // thread after this is picked up on the next round, hence the loop.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition gets one check after each idle before the time limit fails the test,
            // so a reply handled in the last round still counts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // With 20 ms between rounds, 10 s allows at most about 500 rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Always takes 600 ms (about 30 rounds), even when nothing is pending. Use it only where no
     * single condition marks the end; otherwise use waitFor.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The stand-in answers under its lock, so replies reach the screen after its first layout, as on a device.
        synchronized (shop) {
            return Robolectric.buildActivity(cls, intent).setup().get();
        }
    }

    /** The screen made again as after a rotation (started, then recreated from its saved state) shows this text once, not twice. */
    public static void shownOnceWhenRecreated(Activity shown, String text) {
        Activity turned;
        synchronized (shop) {
            // Built from the same class and intent as the shown screen, so it loads the same data.
            // The lock has the same reason as in start.
            turned = Robolectric.buildActivity(shown.getClass(), shown.getIntent()).setup().recreate().get();
        }
        waitFor(() -> shows(turned, text));
        settle();
        // Counts visible texts that contain the text. A count of 2 means the recreated screen
        // added it twice.
        assertEquals(text, 1, texts(turned.getWindow().getDecorView()).stream().filter(t -> t.contains(text)).count());
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that {@code from} (or the application) asked for last; waits for it. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent[] intent = new Intent[1];
        // With a null from, it reads the application's started activities, for screens started
        // with an application context. getNextStartedActivity removes the intent, so successive
        // calls take the started screens in order.
        waitFor(() -> (intent[0] = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            // The class comes from the component name, so the intent must be explicit. An implicit
            // intent has no component and fails here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
            return start(cls, intent[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Shortcut for jobs that need a signed-in user (the login jobs themselves go through the login screens). */
    public static void signIn(String userId) {
        // Sets only the local flags. No login request reaches the shop, so the user id must
        // already exist in its data.
        com.cyrirex.hkfight.global.GlobalParam.setUserLogin(true);
        com.cyrirex.hkfight.global.GlobalParam.setUserId(userId);
    }

    /** Clicks the view and runs the main looper until it settles. */
    public static void click(View v) {
        // performClick returns false when the view has no click listener. This fails the test
        // instead of doing nothing silently.
        assertTrue("not clickable: " + v, v.performClick());
        settle();
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole. Empty text views are left out.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean shows(Activity a, String text) {
        for (String t : texts(a.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    /** Mine tab of MainActivity for user 1. */
    static Activity mine() {
        GlobalParam.setAgreePrivacy(true);
        signIn("1");
        // Tab 4 is Mine. The wait ends once user 1's nickname from the shop data shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4);
        Activity main = start(MainActivity.class, intent);
        waitFor(() -> shows(main, "小明"));
        return main;
    }

    public static void screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // A view not yet laid out has size 0, which createBitmap rejects, so the bitmap is at
        // least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory. mkdirs returns false when the directory already
        // exists, which is fine here.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
