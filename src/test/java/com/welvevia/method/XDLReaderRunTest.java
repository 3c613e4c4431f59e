/*
 * Drives CardPosController for the XDL_BLUETOOCH type through one sequence: connect, read device
 * info, load work keys, read a contactless card that is presented, and enter a PIN. Each call
 * answers through the PosMessageRecorder handler. Each step waits for its success code before the
 * next call, because the reader works on other threads. The presented card is cleared after the
 * test.
 */
package com.welvevia.method;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.welvevia.device.api.MySwipeICCDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Hashtable;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Newland ME15 (XDL) reader from connecting to a tapped contactless card and its PIN block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XDLReaderRunTest {

    @After
    public void takeCardAway() {
        // Clears the presented card so a later test starts with none.
        PresentedCard.present(null);
    }

    @Test
    public void contactlessCardAndPin() throws Exception {
        // The adapter is enabled before the controller is built and starts connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosMessageRecorder handler = new PosMessageRecorder();
        CardPosController pos = new CardPosController(activity, activity.getApplicationContext(), CardMachineType.XDL_BLUETOOCH, handler);

        pos.StartPos("C-ME15-000456", "00:11:22:33:44:15");
        handler.await(MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS);

        pos.PosGetDeviceInfo();
        Hashtable<?, ?> info = (Hashtable<?, ?>) handler.await(MySwipeICCDelegate.FETCH_DEVICE_INFO_SUCCESS);
        // The info value is compared as the string "false", not as a Boolean.
        assertEquals("false", info.get("isSupportedPINPad"));

        // Two 32-hex-digit keys, each followed by an 8-hex-digit value.
        pos.PosUpdateWorkKey("11111111111111112222222222222222", "A1B2C3D4",
                "33333333333333334444444444444444", "E5F60718");
        handler.await(MySwipeICCDelegate.UPDATE_WORK_KEY_SUCCESS);

        // The card is presented before PosCheckCard so the read can find it.
        PresentedCard.present("contactless_debit");
        pos.PosCheckCard(100);
        handler.await(MySwipeICCDelegate.WAIT_FOR_SWIP_CARD);
        // Both the waiting message and the success message must arrive; await takes each one from
        // the recorded list whatever their order.
        CardPosBean card = (CardPosBean) handler.await(MySwipeICCDelegate.CARD_SWIP_SUCCESS);
        assertEquals(PresentedCard.data("contactless_debit").getProperty("pan"), card.getCardNumber());
        assertEquals("NFC", card.getType());
        assertEquals("071", card.getPointService());

        pos.PosInputPin("112233");
        String pinBlock = (String) handler.await(MySwipeICCDelegate.GET_PIN_SUCCESS);
        // Only the form of the PIN block is checked, 16 uppercase hex digits, and a failure
        // message names the actual value.
        assertTrue(pinBlock, pinBlock.matches("[0-9A-F]{16}"));
    }
}
