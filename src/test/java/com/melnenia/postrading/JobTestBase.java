package com.melnenia.postrading;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.MelleMex.Http.HttpRequest;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.UI.Activity.LoginActivity;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.Utils.KeyValue.SpfKey;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cards.PresentedCard;
import okhttp3.OkHttpClient;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's own screens as a user would, against the in-process stand-in server: type into the views, click,
 * run the main looper until the server's reply is handled, and open the screens the app starts as the host would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {
    protected static final String PASSWORD = "a123456";
    /** The member the server's seed holds: verified, with a settlement card, no reader. */
    protected static final String SEEDED_PHONE = "13800138000";
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 40000000));

    protected Application app;

    @Before
    public void startServer() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs the main looper until the app's HTTP client has had no call in flight for 300 ms (15 s at most), so that no
     * late reply (e.g. the main screen's home-load chain) lands in the next test.
     */
    /** No card stays held to a stand-in reader after a test. */
    @After
    public void takeCardAway() {
        PresentedCard.present(null);
    }

    @After
    public void settle() throws Exception {
        Field field = HttpRequest.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        long quiet = System.currentTimeMillis(), end = quiet + 15000;
        while (System.currentTimeMillis() - quiet < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = (OkHttpClient) field.get(null);
            if (client != null && client.dispatcher().runningCallsCount() > 0) quiet = System.currentTimeMillis();
            Thread.sleep(10);
        }
    }

    /** A phone number no earlier test has used in this JVM (the server keeps its members while it runs). */
    protected static String newPhone() {
        return "137" + String.format("%08d", phones.incrementAndGet() % 100000000);
    }

    /** Runs the main looper, letting server replies and posted work arrive, until the condition holds (10 s at most). */
    protected void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) return;
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Opens the activity the app started last (it must be of this class) as the host would, and returns it. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts an activity of this class, then opens it. */
    protected <T extends Activity> T awaitNext(final Class<T> cls) {
        waitUntil(cls.getSimpleName() + " started", new Condition() {
            public boolean holds() {
                Intent i = shadowOf(app).peekNextStartedActivity();
                return i != null && i.getComponent().getClassName().equals(cls.getName());
            }
        });
        return next(cls);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return app.getResources().getString(id);
    }

    protected static void type(View editText, String text) {
        ((EditText) editText).setText(text);
    }

    /** Registers a new member through the app's own requests (SMS code from the server's log), then logs in. */
    protected MainActivity loginAsNewMember() {
        String phone = newPhone();
        assertNotNull(send(HttpMethod.REGIST_SMS, (h, him) -> him.registSms(h, phone, PASSWORD, SEEDED_PHONE)));
        assertNotNull(send(HttpMethod.REGIST_ACTIVATION, (h, him) -> him.registActivation(h, phone, StandInServer.lastSmsCode(phone))));
        return login(phone, PASSWORD);
    }

    public interface Request {
        void send(HttpRequest http, HttpInterfaceMethod him);
    }

    /** Sends one gateway request as the screens do; returns its result map, null when the server refuses. */
    protected Map<String, Object> send(String method, Request request) {
        final List<Message> replies = new ArrayList<>();
        HttpRequest http = HttpInterfaceMethod.instance(app, "application/x-www-form-urlencoded");
        http.SetDialog(false);
        http.RegistHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        request.send(http, HttpInterfaceMethod.getInstance());
        waitUntil(method, () -> !replies.isEmpty());
        return HttpInterfaceMethod.getInstance().isSuccessMap(method, replies.get(0).obj.toString(), false, app);
    }

    /** A resident ID number with its check character (ISO 7064 MOD 11-2). */
    protected static String idNumber(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * weights[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** Waits out the app's double-tap guard, which refuses a tap within 750 ms (wall clock) of the last accepted one. */
    protected static void awaitTapAccepted() {
        long last = PosTradingApplication.spfUtils.getSpfLong(SpfKey.ONCLICK_BUSYNESS);
        try {
            while (last != -1 && System.currentTimeMillis() - last <= 750) Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity as a user does and returns the main screen the app opens. */
    protected MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.loginInputName), phone);
        return loginOn(login, password);
    }

    /** Logs in on a login screen that is open, with the phone it shows, and returns the main screen the app opens. */
    protected MainActivity loginOn(LoginActivity login, String password) {
        type(login.findViewById(R.id.loginInputPassword), password);
        awaitTapAccepted();
        login.findViewById(R.id.loginBtnNext).performClick();
        return awaitNext(MainActivity.class);
    }
}
