/*
 * Drives the app's HttpInterfaceMethod calls end to end against the server StandInServer starts,
 * collecting every reply through one main-looper Handler. setUp builds a form-encoded and a JSON
 * HttpRequest that share that handler, so reply(what) picks results out by request code while
 * idling the looper. registerAndLogin chains SMS registration, activation with the logged SMS code
 * and login, then writes the session into PosTradingApplication.spfUtils, which the later
 * authenticated calls need. The tests cover a token in use, a refused signature, a session ended
 * by a password change, and a REST lookup through the JSON client.
 */
package com.melnenia.postrading.Http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.MD5Util;
import com.evdeto.GsonCustom;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.Model.Http.LoginBean;
import com.melnenia.postrading.Model.Http.MelneNiaUserIdBean;
import com.melnenia.postrading.Model.Http.UserInfoBean;
import com.melnenia.postrading.UI.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own request path (HttpInterfaceMethod + HttpRequest over OkHttp) against the stand-in server: signed,
 * RSA-encrypted gateway calls, sign refusal, session expiry (result_code 29) and a REST call.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInterfaceMethodServerTest {

    private Activity activity;
    private HttpRequest formClient, jsonClient;
    /**
     * Filled by the shared handler with {what, obj} pairs; reply removes each entry it returns, so
     * a later wait for the same code needs a new reply.
     */
    private final List<Object[]> replies = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bound to the main looper, so its messages are handled only while reply() idles that
        // looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(new Object[]{msg.what, msg.obj});
            }
        };
        // Two clients, form-encoded for the gateway calls and JSON for the REST call, report into
        // the one list; only the request codes tell their replies apart.
        formClient = HttpInterfaceMethod.instance(activity, "application/x-www-form-urlencoded");
        formClient.RegistHandler(handler);
        formClient.SetDialog(false);
        jsonClient = HttpInterfaceMethod.instance(activity, "application/json");
        jsonClient.RegistHandler(handler);
        jsonClient.SetDialog(false);
    }

    /** Idles the main looper until the reply with this request code arrives (at most 10 s). */
    private String reply(int what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the messages the HTTP threads posted to the main looper; without it no
            // reply would ever reach the list.
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] r : replies) {
                if ((Integer) r[0] == what) {
                    // Removing inside the for-each works here only because the method returns at
                    // once, before the iterator advances again.
                    replies.remove(r);
                    return (String) r[1];
                }
                // An HTTP_FAIL entry seen before the match fails the test with its text instead of
                // waiting out the 10 s.
                assertFalse("request failed: " + r[1], (Integer) r[0] == HttpRequest.HTTP_FAIL);
            }
            Thread.sleep(20);
        }
        fail("no reply with code " + what);
        // Unreachable after fail(), which throws; it is there only to satisfy the return type.
        return null;
    }

    private static String newPhone() {
        // %08d pads to 8 digits, so nextInt 4217 gives 13900004217, and the number always has 11
        // digits.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers (SMS code read from the server's log) and logs in; stores the session as LoginActivity does. */
    private LoginBean registerAndLogin(String phone, String password) throws Exception {
        HttpInterfaceMethod him = HttpInterfaceMethod.getInstance();
        him.registSms(formClient, phone, password, "13800138000");
        // The codes 273, 274 and 275 must match what HttpInterfaceMethod posts for each method;
        // isSuccessMap returns the result map, or null for a refusal as the later tests show.
        assertNotNull(him.isSuccessMap(HttpMethod.REGIST_SMS, reply(273), false, activity));
        // The activation code is read from the server's log and must be a six-digit string.
        String code = StandInServer.lastSmsCode(phone);
        assertTrue(code != null && code.matches("\\d{6}"));

        him.registActivation(formClient, phone, code);
        assertNotNull(him.isSuccessMap(HttpMethod.REGIST_ACTIVATION, reply(274), false, activity));

        him.login(formClient, phone, password);
        Map<String, Object> map = him.isSuccessMap(HttpMethod.LOGIN, reply(275), false, activity);
        assertNotNull(map);
        // Round-trips the map through Gson JSON to bind it to LoginBean.
        LoginBean loginBean = GsonCustom.Instant().fromJson(GsonCustom.Instant().toJson(map), LoginBean.class);
        // Later calls such as userOauth get no token argument, so the session is written here
        // before they run.
        PosTradingApplication.spfUtils.setSpfString("loginName", phone);
        PosTradingApplication.spfUtils.setSpfString("token", loginBean.getToken().getAccess_token());
        PosTradingApplication.spfUtils.setSpfString("timeOut", loginBean.getToken().getExpires_in());
        return loginBean;
    }

    @Test
    public void registerActivateLoginThenUseTheToken() throws Exception {
        String phone = newPhone();
        LoginBean loginBean = registerAndLogin(phone, "abc12345");
        // the expiry is an absolute time in milliseconds, in the future
        assertTrue(Long.parseLong(loginBean.getToken().getExpires_in()) > System.currentTimeMillis());

        HttpInterfaceMethod.getInstance().userOauth(formClient);
        Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.USER_OAUTH, reply(281), false, activity);
        assertNotNull(map);
        UserInfoBean userInfoBean = GsonCustom.Instant().fromJson(GsonCustom.Instant().toJson(map), UserInfoBean.class);
        assertEquals("1", userInfoBean.getAuthenticate().getStatus());
        // no settlement card yet: the bank fields are absent, so the app sees no bound card
        assertNull(userInfoBean.getMember().getCard_no());

        // a wrong password is refused
        HttpInterfaceMethod.getInstance().login(formClient, phone, "wrong-password");
        assertNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.LOGIN, reply(275), false, activity));
    }

    @Test
    public void wrongSignIsRefused() throws Exception {
        String secret = PosTradingApplication.signSecrect;
        // The secret is a static field shared by every request, so it is swapped for this call and
        // restored in finally even if an assertion fails.
        PosTradingApplication.signSecrect = "not-the-shared-secret";
        try {
            HttpInterfaceMethod.getInstance().login(formClient, "13800138000", "a123456");
            String body = reply(275);
            // The server wraps its result under a key named after the method; Gson parses JSON
            // numbers in a Map as Double, so equality with "25" also shows that the code arrives
            // as a string.
            Map<String, Object> inner = (Map<String, Object>) GsonCustom.Instant().fromJson(body, Map.class).get("dorsalin_user_oauth_login_response");
            assertEquals("false", inner.get("success"));
            assertEquals("25", inner.get("result_code"));
            // With true as the third argument the refusal still yields null; the stale-token test
            // shows this mode also opens LoginActivity on code 29.
            assertNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.LOGIN, body, true, activity));
        } finally {
            PosTradingApplication.signSecrect = secret;
        }
        // the same call, signed with the shared secret, logs the seeded member in
        HttpInterfaceMethod.getInstance().login(formClient, "13800138000", "a123456");
        // The restored secret lets the same credentials through, which shows the refusal came from
        // the sign alone.
        assertNotNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.LOGIN, reply(275), false, activity));
    }

    @Test
    public void staleTokenAnswers29AndLogsOut() throws Exception {
        String phone = newPhone();
        registerAndLogin(phone, "abc12345");

        // changing the password ends every session of the member, so the stored token goes stale
        HttpInterfaceMethod.getInstance().updatePassword(formClient, "abc12345", "xyz98765");
        assertNotNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.UPDATE_PASSWORD, reply(288), false, activity));

        HttpInterfaceMethod.getInstance().userOauth(formClient);
        String body = reply(281);
        Map<String, Object> inner = (Map<String, Object>) GsonCustom.Instant().fromJson(body, Map.class).get("dorsalin_user_oauth_get_response");
        assertEquals("29", inner.get("result_code"));
        assertNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.USER_OAUTH, body, true, activity));
        // isSuccessMap was given this activity, so the start of LoginActivity is recorded on its
        // shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the new password works
        HttpInterfaceMethod.getInstance().login(formClient, phone, "xyz98765");
        assertNotNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.LOGIN, reply(275), false, activity));
    }

    @Test
    public void restCallWithEncryptedJsonBody() throws Exception {
        String phone = newPhone();
        registerAndLogin(phone, "abc12345");

        // Goes through jsonClient, whose replies carry code 4423 and bind straight to
        // MelneNiaUserIdBean rather than passing through isSuccessMap.
        HttpInterfaceMethod.getInstance().melneniaUserIdGet(jsonClient, phone);
        MelneNiaUserIdBean bean = GsonCustom.Instant().fromJson(reply(4423), MelneNiaUserIdBean.class);
        assertTrue(HttpInterfaceMethod.getInstance().isStatusCode(bean.getStatusCode()));
        int userId = bean.getData().getUserId();
        assertTrue(userId > 0);

        // the seeded referrer is another member with its own id
        HttpInterfaceMethod.getInstance().melneniaUserIdGet(jsonClient, "13800138000");
        MelneNiaUserIdBean referrer = GsonCustom.Instant().fromJson(reply(4423), MelneNiaUserIdBean.class);
        assertTrue(referrer.getData().getUserId() != userId);

        // an unknown phone is answered with an error status, not with data
        HttpInterfaceMethod.getInstance().melneniaUserIdGet(jsonClient, "13000000000");
        MelneNiaUserIdBean unknown = GsonCustom.Instant().fromJson(reply(4423), MelneNiaUserIdBean.class);
        // isStatusCode separates a success status from an error one; the error reply carries no
        // data object, so getData() is null.
        assertFalse(HttpInterfaceMethod.getInstance().isStatusCode(unknown.getStatusCode()));
        assertNull(unknown.getData());
    }
}
