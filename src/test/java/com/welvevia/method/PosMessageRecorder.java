package com.welvevia.method;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Handler a card-reader screen gives CardPosController: records each msg.what with its obj,
 * and waits for one while the reader's threads work (running the main looper).
 */
public class PosMessageRecorder extends Handler {

    private final List<Object[]> messages = new ArrayList<>();

    public PosMessageRecorder() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        messages.add(new Object[]{msg.what, msg.obj});
    }

    /**
     * Waits (at most 20 s) for a message with this what and returns its obj.
     */
    public Object await(int what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] m : messages) {
                if ((Integer) m[0] == what) {
                    messages.remove(m);
                    return m[1];
                }
            }
            Thread.sleep(10);
        }
        fail("no message " + what + ", got " + whats());
        return null;
    }

    public List<Integer> whats() {
        List<Integer> list = new ArrayList<>();
        for (Object[] m : messages) {
            list.add((Integer) m[0]);
        }
        return list;
    }
}
