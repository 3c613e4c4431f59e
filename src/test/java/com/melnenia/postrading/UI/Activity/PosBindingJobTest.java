/*
 * Binds a Bluetooth card reader from the Mine tab, and replaces it twice, with the Bluetooth stack
 * played by hand. The test builds devices with fixed names and MACs and reports them to the app
 * through found. openBinding goes from the Mine tab through the reader screen to the binding
 * screen. pick waits for the three readers, taps the named one and hands the bind button to later.
 * assertBound waits for the binding to finish and checks the reader the application stored. A
 * final test pins the type number deviceNameType gives each name.
 */
package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.welvevia.method.CardMachineType;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a reader from the Mine tab, then replace it, for each reader type (DL, TY, XDL). */
public class PosBindingJobTest extends CardJobTestBase {

    /** The Bluetooth stack's part of discovery: reports each device in reach. */
    private void found(BluetoothDevice... devices) {
        for (BluetoothDevice d : devices) {
            // Devices are reported in the given order, duplicates included, leaving the screen to
            // filter them.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
    }

    private BluetoothDevice device(String name, String mac) {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(d).setName(name);
        // Marked as already paired, so binding these needs no pairing broadcasts.
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        return d;
    }

    /**
     * Kept by openBinding, so that assertBound can check the reader screen finished too.
     */
    private PosIsBindingActivity isBinding;

    /** From the Mine tab to the binding screen (the reader screen showing the bound reader, if any). */
    private PosBindingActivity openBinding(MainActivity main, String button, String shown) {
        main.findViewById(R.id.minePos).performClick();
        isBinding = next(PosIsBindingActivity.class);
        assertEquals(button, text(isBinding, R.id.posIsBindingReplace));
        // A null shown skips the check of the bound reader's text.
        if (shown != null) assertEquals(shown, text(isBinding, R.id.posBindingId));
        isBinding.findViewById(R.id.posIsBindingReplace).performClick();
        return awaitNext(PosBindingActivity.class);
    }

    /** Picks the listed reader by name and pairs with it. */
    private void pick(PosBindingActivity binding, String name) {
        RecyclerView list = binding.findViewById(R.id.posBindingRecyclerView);
        // Exactly three rows means the phone and the repeated DP84 report are not listed.
        waitUntil("readers listed", () -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.posBindingId)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // The bind button is passed to later rather than clicked here.
        later(binding.findViewById(R.id.posBindingTo));
    }

    private void assertBound(PosBindingActivity binding, String name, String posId, CardMachineType type) {
        waitUntil("reader bound", binding::isFinishing);
        assertEquals(string(R.string.posBindingBluetoothSuccess), toast());
        assertTrue(isBinding.isFinishing());
        // The reader the application keeps must hold the new name, id and type.
        CardPointInfoBean reader = PosTradingApplication.posCardBean();
        assertEquals(name, reader.getBluetoothName());
        assertEquals(posId, reader.getPosId());
        assertEquals(type, reader.getDeviceType());
    }

    @Test
    public void bindAndReplaceEachReaderType() {
        MainActivity main = readyMember(false, false);
        // DP84 starts unpaired, so its binding needs the pairing broadcasts below.
        BluetoothDevice dl = dp84(BluetoothDevice.BOND_NONE);
        // Bluetooth is turned off before the binding screen opens, to exercise the enable request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothDevice ty = device("LF71142-0678", "00:11:22:33:44:71"), xdl = device("C-ME15-000456", "00:11:22:33:44:15");
        BluetoothDevice phoneNearby = device("Mi Phone", "00:11:22:33:44:99");

        // Bluetooth off: the app asks to turn it on, then discovers
        PosBindingActivity binding = openBinding(main, string(R.string.posIsBindingBind), null);
        assertEquals(string(R.string.posBindingBluetoothIsEnable), toast());
        ShadowActivity.IntentForResult enable = shadowOf(binding).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(binding).receiveResult(enable.intent, Activity.RESULT_OK, null);
        // Once enabled, the screen must already be discovering.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Five reports: DP84 twice, one phone, TY and XDL, which the list shows as three readers.
        found(dl, phoneNearby, ty, xdl, dl);
        binding.findViewById(R.id.posBindingTo).performClick();
        // Tapping bind before choosing a reader only shows the select toast.
        assertEquals(string(R.string.posBindingBluetoothSelece), toast());

        // DP84, not yet paired: pair, then connect, read its id, bind on the server
        pick(binding, DP84);
        // After DP84 is picked, the system's pairing is played as bonding, then bonded, each with
        // its state-change broadcast.
        for (int state : new int[]{BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED}) {
            shadowOf(dl).setBondState(state);
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, dl));
        }
        // Runs the main looper so the receivers handle both broadcasts before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.posBindingBluetoothBonded), toast());
        // A DL reader's id is its ksn, while TY and XDL readers below use sn.
        assertBound(binding, DP84, PresentedCard.data("readers/dl").getProperty("ksn"), CardMachineType.DL_BLUETOOCH);

        // replace it by a paired TY reader, then by an ME15 (XDL)
        binding = openBinding(main, string(R.string.posIsBindingReplace), DP84 + "\n\n" + PresentedCard.data("readers/dl").getProperty("ksn"));
        // The reader screen showed the bound name, a blank line and the ksn before this discovery.
        found(dl, ty, xdl);
        pick(binding, "LF71142-0678");
        assertBound(binding, "LF71142-0678", PresentedCard.data("readers/ty").getProperty("sn"), CardMachineType.TY_BLUETOOCH);

        binding = openBinding(main, string(R.string.posIsBindingReplace), null);
        found(dl, ty, xdl);
        pick(binding, "C-ME15-000456");
        assertBound(binding, "C-ME15-000456", PresentedCard.data("readers/xdl").getProperty("sn"), CardMachineType.XDL_BLUETOOCH);
    }

    /** The reader type by Bluetooth name, which picks the driver and the list entries. */
    @Test
    public void readerTypeByName() {
        // Upper-case LF71142-0678 and lower-case lf-1 both give 1.
        assertEquals(1, PosTradingApplication.deviceNameType("LF71142-0678"));
        assertEquals(1, PosTradingApplication.deviceNameType("lf-1"));
        assertEquals(2, PosTradingApplication.deviceNameType("SJ-ME15C-7"));
        assertEquals(3, PosTradingApplication.deviceNameType("C-ME15-000456"));
        assertEquals(4, PosTradingApplication.deviceNameType(DP84));
        // An empty name gives 0, distinct from the -1 for a name no reader type matches.
        assertEquals(0, PosTradingApplication.deviceNameType(""));
        assertEquals(-1, PosTradingApplication.deviceNameType("Mi Phone"));
    }
}
