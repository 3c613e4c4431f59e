package com.zalretec.lib.inter;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardMachineType;
import com.welvevia.method.CardPosBean;
import com.welvevia.method.CardPosController;
import com.welvevia.method.PosMessageRecorder;
import com.zalretec.reader.StandInDLReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.Hashtable;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A DP84 (DL) reader from connecting to a swiped card and its PIN block, over the RFCOMM socket,
 * then closing the link and connecting again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLReaderRunTest {

    private static final String MAC = "00:11:22:33:44:84";

    @After
    public void takeCardAway() {
        PresentedCard.present(null);
    }

    @Test
    public void swipeAndPin() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("DP84-000123");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        StandInDLReader.attach(device);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosMessageRecorder handler = new PosMessageRecorder();
        CardPosController pos = new CardPosController(activity, activity.getApplicationContext(), CardMachineType.DL_BLUETOOCH, handler);

        pos.StartPos("DP84-000123", MAC);
        handler.await(MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS);

        pos.PosGetDeviceInfo();
        Hashtable<?, ?> info = (Hashtable<?, ?>) handler.await(MySwipeICCDelegate.FETCH_DEVICE_INFO_SUCCESS);
        assertEquals(PresentedCard.data("readers/dl").getProperty("firmware"), info.get("firmwareVersion"));

        pos.PosUpdateWorkKey("11111111111111112222222222222222", "A1B2C3D4",
                "33333333333333334444444444444444", "E5F60718");
        handler.await(MySwipeICCDelegate.UPDATE_WORK_KEY_SUCCESS);

        PresentedCard.present("mag_debit");
        pos.PosCheckCard(100);
        handler.await(MySwipeICCDelegate.WAIT_FOR_SWIP_CARD);
        CardPosBean card = (CardPosBean) handler.await(MySwipeICCDelegate.CARD_SWIP_SUCCESS);
        assertEquals(PresentedCard.data("mag_debit").getProperty("pan"), card.getCardNumber());
        assertEquals(PresentedCard.data("mag_debit").getProperty("serviceCode"), card.getServiceCode());
        assertEquals("MCR", card.getType());

        pos.PosInputPin("");
        String pinBlock = (String) handler.await(MySwipeICCDelegate.GET_PIN_SUCCESS);
        assertTrue(pinBlock, pinBlock.matches("[0-9A-F]{16}"));

        // the link is closed (as StopPos does) and opened again by the next screen
        pos.mSwipeICCImpl.stopBluetooth();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pos.mSwipeICCImpl.isBTConnected("", ""));
        pos.StartPos("DP84-000123", MAC);
        handler.await(MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS);
        pos.PosGetDeviceId();
        assertEquals(PresentedCard.data("readers/dl").getProperty("ksn"), handler.await(MySwipeICCDelegate.GET_DEVICE_ID));
    }
}
