/*
 * The first test names a device, marks it bonded and attaches StandInDLReader to it. It then runs
 * the controller for DL_BLUETOOCH from connect through device info, work keys, a magnetic swipe
 * and the PIN. It closes the link and checks that a new StartPos connects and reads the device id.
 * The second test builds DCBlueManager fresh for BLE and starts a waiting connect on another
 * thread; once a GATT client appears, it gives that client the reader's service so the connect can
 * succeed. Static fields of the reader stack are saved first and written back at the end.
 */
package com.zalretec.lib.inter;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardMachineType;
import com.welvevia.method.CardPosBean;
import com.welvevia.method.CardPosController;
import com.welvevia.method.PosMessageRecorder;
import com.zalretec.lib.bluetooth4.BLECtrl;
import com.zalretec.lib.manager.DCBlueManager;
import com.zalretec.lib.util.DcConstant;
import com.zalretec.reader.StandInDLReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A DP84 (DL) reader from connecting to a swiped card and its PIN block, over the RFCOMM socket,
 * then closing the link and connecting again; and the waiting connect over BLE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLReaderRunTest {

    /**
     * One MAC serves both tests and is the address passed to StartPos and startConnectTwo.
     */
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
        // The device name and the bonded listing match the name and address later given to
        // StartPos.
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
        // The firmware reported in device info must equal the value stored under readers/dl.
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
        // A magnetic swipe is reported with type "MCR", and the card's PAN and service code come
        // through unchanged.
        assertEquals("MCR", card.getType());

        // An empty PIN string still has to yield a block of 16 hex digits.
        pos.PosInputPin("");
        String pinBlock = (String) handler.await(MySwipeICCDelegate.GET_PIN_SUCCESS);
        assertTrue(pinBlock, pinBlock.matches("[0-9A-F]{16}"));

        // the link is closed (as StopPos does) and opened again by the next screen
        pos.mSwipeICCImpl.stopBluetooth();
        // Advances one second of main-looper time so the close completes before the connection
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the link down, isBTConnected reports false, here called with an empty name and
        // address.
        assertFalse(pos.mSwipeICCImpl.isBTConnected("", ""));
        pos.StartPos("DP84-000123", MAC);
        handler.await(MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS);
        pos.PosGetDeviceId();
        // The reconnected reader answers GET_DEVICE_ID with the ksn stored under readers/dl, which
        // shows the second link works.
        assertEquals(PresentedCard.data("readers/dl").getProperty("ksn"), handler.await(MySwipeICCDelegate.GET_DEVICE_ID));
    }

    @Test
    public void bleConnectWaitsForTheReadersServices() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // the reader stack's singletons as at a first start, put back afterwards for the other tests
        Map<Field, Object> saved = new HashMap<>();
        // Only static non-final fields are saved, because final ones could not be written back.
        for (Class<?> owner : Arrays.asList(DCBlueManager.class, BLECtrl.class, DcConstant.class)) {
            for (Field field : owner.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    // The accessible flag stays on this Field object, which the finally block
                    // reuses to restore private fields.
                    field.setAccessible(true);
                    saved.put(field, field.get(null));
                }
            }
        }
        try {
            // Both flags are set so the manager takes the BLE path.
            DcConstant.isSupportBle = DcConstant.isCurrentBLE = true;
            // Nulling the singletons makes createBlueManager build new instances that use this
            // adapter.
            setStatic(DCBlueManager.class, "dcBlueManager", null);
            setStatic(DCBlueManager.class, "bluetoothAdapter", adapter);
            setStatic(BLECtrl.class, "mInstance", null);
            final DCBlueManager manager = DCBlueManager.createBlueManager(RuntimeEnvironment.getApplication(), null);
            // The connect waits for the link, so it runs on its own thread while this thread keeps
            // the main looper moving for the Bluetooth callbacks.
            FutureTask<Boolean> connect = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return manager.startConnectTwo(MAC, 5000);
                }
            });
            new Thread(connect).start();
            // Advances 50 ms at a time until the connect has opened a GATT client or has already
            // ended.
            while (!connect.isDone() && shadowOf(device).getBluetoothGatts().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // If the connect ended before any GATT client appeared, no service is offered, and the
            // final assertion reports its result.
            if (!connect.isDone()) {
                // the reader's serial service with its write and notify characteristics
                BluetoothGattService service = new BluetoothGattService(
                        UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3"),
                        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616"),
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
                // The service goes to the first GATT client the connect opened. notifyConnection
                // then reports the link to MAC so discovery can find that service.
                shadowOf(shadowOf(device).getBluetoothGatts().get(0)).addDiscoverableService(service);
                shadowOf(shadowOf(device).getBluetoothGatts().get(0)).notifyConnection(MAC);
            }
            while (!connect.isDone()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // get() returns the connect's result, or rethrows its failure wrapped in an
            // ExecutionException.
            assertTrue(connect.get());
        } finally {
            // Runs even when the test fails, and restores every saved field, including those
            // overwritten above.
            for (Map.Entry<Field, Object> field : saved.entrySet()) {
                field.getKey().set(null, field.getValue());
            }
        }
    }

    /**
     * Writes a static field by name, private ones too; a wrong name throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
