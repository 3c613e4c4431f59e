/*
 * Runs a Bluetooth card reader through CardPosController from start to end: connect, read device
 * info, load work keys, read an inserted chip card, take a PIN typed on the phone and read a
 * swiped stripe. Each step is a call on the controller whose outcome arrives as a message on
 * PosMessageRecorder, and the test awaits each message by its code in the order the reader reports
 * them. PresentedCard decides which card the reader sees and also supplies the expected values.
 */
package com.cylalix.tydevicelib.api.impl;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardMachineType;
import com.welvevia.method.CardPosBean;
import com.welvevia.method.CardPosController;
import com.welvevia.method.PosMessageRecorder;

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
 * A TY reader from connecting to an inserted chip card and the PIN keyed on the phone, then a swiped stripe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TYReaderRunTest {

    @After
    public void takeCardAway() {
        // Clears the presented card after each test, so no card stays presented for a later test.
        PresentedCard.present(null);
    }

    @Test
    public void chipCardAndPin() throws Exception {
        // The controller connects over Bluetooth, so the default adapter is switched on first.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosMessageRecorder handler = new PosMessageRecorder();
        CardPosController pos = new CardPosController(activity, activity.getApplicationContext(), CardMachineType.TY_BLUETOOCH, handler);

        pos.StartPos("LF-71142", "00:11:22:33:44:71");
        // await blocks until the recorder gets this code and returns that message's object, which
        // the casts below rely on.
        handler.await(MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS);

        pos.PosGetDeviceInfo();
        Hashtable<?, ?> info = (Hashtable<?, ?>) handler.await(MySwipeICCDelegate.FETCH_DEVICE_INFO_SUCCESS);
        // PN "D..." : the PIN is keyed on the phone
        assertEquals("NO", info.get("isSupportedPINPad"));
        assertEquals(PresentedCard.data("readers/ty").getProperty("sn"), info.get("deviceId"));

        pos.PosUpdateWorkKey("11111111111111112222222222222222", "A1B2C3D4",
                "33333333333333334444444444444444", "E5F60718");
        handler.await(MySwipeICCDelegate.UPDATE_WORK_KEY_SUCCESS);

        PresentedCard.present("chip_credit");
        pos.PosCheckCard(100);
        // The reader first reports that it is waiting for a card, and only then gives the read
        // result.
        handler.await(MySwipeICCDelegate.WAIT_FOR_SWIP_CARD);
        CardPosBean card = (CardPosBean) handler.await(MySwipeICCDelegate.CARD_SWIP_SUCCESS);
        assertEquals(PresentedCard.data("chip_credit").getProperty("pan"), card.getCardNumber());
        assertEquals("ICC", card.getType());
        assertTrue(card.getIc(), card.getIc().startsWith("9F2608"));

        pos.PosInputPin("654321");
        String pinBlock = (String) handler.await(MySwipeICCDelegate.GET_PIN_SUCCESS);
        // Sixteen uppercase hex characters, that is 8 bytes.
        assertTrue(pinBlock, pinBlock.matches("[0-9A-F]{16}"));

        // a swiped stripe without track 3: the reader leaves that field out, and the read still succeeds
        PresentedCard.present("chip_credit_swiped");
        pos.PosCheckCard(100);
        CardPosBean stripe = (CardPosBean) handler.await(MySwipeICCDelegate.CARD_SWIP_SUCCESS);
        assertEquals(PresentedCard.data("chip_credit_swiped").getProperty("pan"), stripe.getCardNumber());
        assertEquals("MCR", stripe.getType());
    }
}
