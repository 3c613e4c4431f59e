/*
 * Runs the real-name verification flow from the Mine tab under Robolectric, with each test logging
 * in a fresh member and following the screens the verification row starts. The first test scans an
 * ID card and passes the live check. Its expected name and number come from a properties resource.
 * The second test rejects the scanned card and goes through manual review. There, MediaScanner,
 * registered under the media authority, and takePhoto together answer the camera and file scans.
 * The third test sends a review request straight to the server, reaches the failure page by two
 * routes and retries from it.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.CardJobTestBase;
import com.melnenia.postrading.UI.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification from the Mine tab (scan + live check, manual review, status pages and retry). */
public class VerificationJobTest extends CardJobTestBase {

    /** Opens the Mine tab once the home chain has loaded, and taps its verification row. */
    private void tapVerificationRow(MainActivity main) {
        homeLoaded(main);
        final RecyclerView list = main.findViewById(R.id.mineRecyclerView);
        // The verification row is child index 1, so at least two children must be laid out before
        // the click; getChildAt would return null otherwise.
        waitUntil("mine list", () -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
    }

    /**
     * Waits for the next result screen and returns its hint text; the tests tell success, auditing
     * and failure apart by this text alone.
     */
    private String resultHint() {
        return text(awaitNext(ConfigResultActivity.class), R.id.configResultHint);
    }

    /** The system's media provider, as far as a camera intent with a file uri needs it: the scanned file keeps its uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * Holds no data: onCreate reports a successful start so the provider can be set up, and
         * the query and change methods return null or zero.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The camera app: writes the photo where the app asked for it and returns RESULT_OK. */
    private void takePhoto(Activity activity) throws Exception {
        // Takes the activity's pending for-result launch and checks that it is an image capture;
        // one entry of the application's started-activity queue is consumed as well.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The photo is written to the path of the EXTRA_OUTPUT uri the screen supplied, so that
        // uri must be a file uri; PNG is lossless and ignores the quality value.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // Returns RESULT_OK with no data intent, so the screen has to read the photo from the file
        // it chose itself.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void automaticVerificationByIdCardAndLiveCheck() throws Exception {
        Properties card = new Properties();
        // If the resource is missing, getResourceAsStream returns null and the reader constructor
        // throws, failing the test before login.
        card.load(new InputStreamReader(getClass().getResourceAsStream("/com/megvii/idcard.properties"), "UTF-8"));
        MainActivity main = loginAsNewMember();
        tapVerificationRow(main);

        later(awaitNext(IdCardConfigActivity.class).findViewById(R.id.IdCardConfigBtn));
        IdCardConfirmActivity confirm = awaitNext(IdCardConfirmActivity.class);
        assertEquals(card.getProperty("name"), text(confirm, R.id.IdCardConfirmName));
        assertEquals(card.getProperty("number"), text(confirm, R.id.IdCardConfirmNum));

        confirm.findViewById(R.id.IdCardConfirmTrue).performClick();
        next(MegLiveConfigActivity.class).findViewById(R.id.MegLiveConfigBtn).performClick();
        assertEquals(string(R.string.resultFaceIdSuccessSuccess), resultHint());
        // After this path the stored status is asserted to be the string "4", and the member's
        // name is taken from the scanned card.
        assertEquals("4", PosTradingApplication.userInfo().getAuthenticate().getStatus());
        assertEquals(card.getProperty("name"), PosTradingApplication.userInfo().getMember().getName());

        // a verified member sees the success page
        tapVerificationRow(main);
        // Tapping the row again leads straight to the result screen with the success hint, not to
        // the scan screen.
        assertEquals(string(R.string.resultFaceIdSuccessSuccess), resultHint());
    }

    @Test
    public void manualReviewWithTwoPhotos() throws Exception {
        MainActivity main = loginAsNewMember();
        tapVerificationRow(main);
        later(awaitNext(IdCardConfigActivity.class).findViewById(R.id.IdCardConfigBtn));
        // the scanned card is not the member's: manual review instead
        awaitNext(IdCardConfirmActivity.class).findViewById(R.id.IdCardConfirmFalse).performClick();

        HumanReviewIDCardActivity idCard = next(HumanReviewIDCardActivity.class);
        idCard.findViewById(R.id.humanReviewIDCardConfirm).performClick();
        // Confirming with nothing typed stops at the name hint.
        assertEquals(string(R.string.humanRevierNameHint), toast());
        type(idCard.findViewById(R.id.humanReviewIDCardInputName), "李娜");
        // The ID number typed here has 17 digits, one short of the 18-digit number typed next, and
        // is refused with the ID-card hint.
        type(idCard.findViewById(R.id.humanReviewIDCardInputCard), "44030519920817461");
        idCard.findViewById(R.id.humanReviewIDCardConfirm).performClick();
        assertEquals(string(R.string.humanRevierIDCardHint), toast());
        type(idCard.findViewById(R.id.humanReviewIDCardInputCard), "440305199208174618");
        idCard.findViewById(R.id.humanReviewIDCardConfirm).performClick();

        // The provider has to be registered before the review screen starts so that its scan calls
        // reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        HumanReviewActivity review = next(HumanReviewActivity.class);
        review.findViewById(R.id.humanReviewConfirm).performClick();
        // Confirming before either photo is taken gives the review hint.
        assertEquals(string(R.string.humanRevierHint), toast());
        // Each photo button starts a capture that takePhoto answers: first the ID-card photo, then
        // the handheld one.
        review.findViewById(R.id.humanReviewIDCard).performClick();
        takePhoto(review);
        review.findViewById(R.id.humanReviewHandheld).performClick();
        takePhoto(review);
        later(review.findViewById(R.id.humanReviewConfirm));
        // Advances the main looper 500 ms so work the submit queued with a delay runs before the
        // result screen is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(string(R.string.resultFaceIdSuccessAuditing), resultHint());
        // Once the request is accepted, both the ID form and the photo screen close.
        assertTrue(review.isFinishing() && idCard.isFinishing());
        // while the review runs, the status page says so
        tapVerificationRow(main);
        assertEquals(string(R.string.resultFaceIdSuccessAuditing), resultHint());
    }

    @Test
    public void failedReviewShowsTheFailurePageAndRetries() {
        MainActivity main = loginAsNewMember();
        // a review with the ID number of a member verified already fails
        assertNotNull(send(HttpMethod.HUMAN_REVIEW, (h, him) -> him.humanReview(h, "王建国", "11010519491231002X", "iVBORw0KGgo%3D", "iVBORw0KGgo%3D")));

        // the row reads the new status first
        tapVerificationRow(main);
        // The failure page is kept in a variable because its finish button starts the retry at the
        // end.
        ConfigResultActivity fail = awaitNext(ConfigResultActivity.class);
        assertEquals(string(R.string.resultFaceIdSuccessFail), text(fail, R.id.configResultHint));
        // After this refusal the stored status is asserted to be "3".
        assertEquals("3", PosTradingApplication.userInfo().getAuthenticate().getStatus());

        // the verify dialog of a screen that needs verification leads to the same page
        main.findViewById(R.id.minePos).performClick();
        // The dialog message must equal the status message stored with the member's verification,
        // so that message is read before waiting.
        final String statusMsg = PosTradingApplication.userInfo().getAuthenticate().getStatus_msg();
        waitUntil("verify dialog", () -> dialogOn(main) && statusMsg.equals(dialogMessage()));
        dialogButton(CONFIRM);
        assertEquals(string(R.string.resultFaceIdSuccessFail), resultHint());

        // retry: the face check is still open to this member
        later(fail.findViewById(R.id.configResultFinish));
        // Finishing from the first failure page reopens the scan screen and closes that page.
        awaitNext(IdCardConfigActivity.class);
        assertTrue(fail.isFinishing());
    }
}
