package com.melnenia.postrading;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.melnenia.postrading.UI.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (not a test): starts the stand-in server when none answers on its port, lets Robolectric
 * create PosTradingApplication and launch StartActivity with the launcher's MAIN/LAUNCHER intent, runs the main looper,
 * then writes a PNG of the screen (every window, bottom to top) and the texts it shows to target/screen.png and
 * target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * The exit code is 0 only when every test passed, so a calling script can tell the outcome;
     * each failure's trace is printed first.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // A 500 ms connect probe: if it succeeds, a server already listens on the port and no
        // second one is started; any failure, such as a refusal or timeout, starts it.
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", StandInServer.PORT), 500);
        } catch (Exception none) {
            StandInServer.start();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(StartActivity.class, launcher).setup().visible();
        // Lets two seconds of posted and delayed main-looper work run, so screens reached from
        // StartActivity's handlers have laid out before capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The first window view sets the bitmap size; later windows are drawn over it in list
        // order.
        View base = windows.get(0);
        Bitmap bmp = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        StringBuilder texts = new StringBuilder();
        for (View w : windows) {
            // placed as the window manager places it: by its gravity and offsets within the screen
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            Rect at = new Rect();
            // Example: a 300x200 window with centre gravity and zero offsets on a 720x1280 base
            // lands at left 210, top 540.
            Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, base.getWidth(), base.getHeight()), lp.x, lp.y, at);
            // Saving and restoring keeps each window's translation from carrying into the next
            // one.
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
            collectTexts(w, texts);
        }
        File dir = new File("target");
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            txt.print(texts);
        }
        System.out.println(texts + "screen -> " + new File(dir, "screen.png").getAbsolutePath());
    }

    private static void collectTexts(View v, StringBuilder out) {
        // A view that is not visible skips its whole subtree, so texts under it are never
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; each text gets its own line, in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
