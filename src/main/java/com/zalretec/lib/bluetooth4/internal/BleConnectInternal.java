/*
 * Keeps one Bluetooth LE link to a device and runs request/response commands over it.
 * connectDevice schedules connectGatt on a main-looper Handler and arms a timeout, and the GATT
 * callbacks then discover services, pick a write and a notify characteristic, enable notifications
 * and post message codes 205 to 210. The Handler turns those codes into BleConnectListener calls.
 * sendOrder splits a command into packets of BleConstant.DATA_LEN bytes and sends the first; each
 * acknowledged write sends the next, while notifications are put back together in mReceivedSb
 * until a framed reply is complete. Reply state, the listeners and the Handler are static fields
 * shared by every instance, and sendOrder blocks its caller by polling isWaitData.
 */
package com.zalretec.lib.bluetooth4.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zalretec.lib.bluetooth4.constant.BleConstant;
import com.zalretec.lib.bluetooth4.listener.BleConnectListener;
import com.zalretec.lib.bluetooth4.listener.BleDataListener;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;

import java.util.List;
import java.util.UUID;

/**
 * BleConnectInternal
 */
public class BleConnectInternal {

    private static final String TAG = "BleConnect";

    /**
     * Static, so one listener serves all instances; the Handler calls it for codes 205 to 210
     * without a null check, so it must be set through setConnectListener before connectDevice.
     */
    private static BleConnectListener mConnectListener;

    /**
     * Set during service discovery when a characteristic of the matched service has this UUID;
     * openCharacteristicNotification enables notifications on it.
     */
    private static BluetoothGattCharacteristic mNotifyCharacteristic; // notify the characteristic
    /**
     * Every outgoing packet is written here by sendData; it is assigned in the same step that sets
     * STATE_CONNECTED, which sendOrder checks before writing.
     */
    private static BluetoothGattCharacteristic mWriteCharacteristic; // write the characteristic


    private Context mContext; //context
    private BluetoothManager mBluetoothManager; //BluetoothManager
    private BluetoothAdapter mBluetoothAdapter; //BluetoothAdapter
    /**
     * Kept so the reconnect paths in onConnectionStateChange can call connectDevice again for the
     * same device.
     */
    private String mBluetoothDeviceAddress; //specified Address
    private static BluetoothDevice mBluetoothDevice; //BluetoothDevice
    /**
     * Created by connectGatt in the delayed runnable of connectDevice and set to null by close;
     * connectDevice only opens a new client while this is null.
     */
    private BluetoothGatt mBluetoothGatt; //GATT


    /**
     * These values equal BluetoothProfile's disconnected, connecting and connected codes, so
     * onConnectionStateChange can compare newState against STATE_CONNECTED directly.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Reaches STATE_CONNECTED only after both characteristics are found; sendOrder sends nothing
     * in any other state.
     */
    private int mConnectionState = STATE_DISCONNECTED; //Device connection State
    /**
     * True from connectDevice until the attempt succeeds, fails or times out; it blocks a second
     * attempt and tells onConnectionStateChange whether a connected event belongs to an attempt in
     * progress.
     */
    private boolean mConnecting = false; // is Connecting

    /**
     * Static and replaced by each constructor, so the Handler of the newest instance receives the
     * messages of all instances.
     */
    private static Handler mHandler; //Handler

    private final Object lock = new Object();

    /**
     * Replaced by sendOrder for each command before its first packet is written; the write and
     * change callbacks report into it.
     */
    private static BleDataListener mDataListener; //BleDataListener
    /**
     * Volatile because a GATT callback thread clears it while the thread in sendOrder polls it.
     */
    private static volatile boolean isWaitData = true; // is Wait Data
    /**
     * Makes onCharacteristicChanged parse a header only on the first notification after sendOrder
     * resets it.
     */
    private static boolean isFirstReceivedData = true; // is First ReceivedData
    /**
     * Hex text of the reply; null marks a failed send or receive, and sendOrder replaces it with
     * the fixed value "3037" on timeout.
     */
    private static volatile String mReceivedData = null; // ReceivedData
    private static StringBuilder mReceivedSb = new StringBuilder(); // ReceivedData StringBuilder
    /**
     * Payload length taken from the reply header; a reply is complete when its byte count minus 6
     * equals this.
     */
    private static int mReceivedDataLength = 0; // ReceivedData Length
    /**
     * Packet count for the current order, ceil(order.length / DATA_LEN); curSendSteps counts
     * packets already written and is incremented by sendData.
     */
    private static int needSendSteps = 1;//need send Steps
    private static int curSendSteps = 0;//cur send Steps
    /**
     * Counts non-zero-status connection events; a reconnect is tried only while it stays below 3.
     */
    private static int retryTimes = 0;//retry connect Times

    /**
     * When true, notifications after the first go to tempReceivedSb instead of mReceivedSb;
     * sendOrder clears it and a first packet of type 2f sets it.
     */
    private static boolean tempForTest = true; //temp For Test
    /**
     * Hex length of the outgoing order, two characters per byte; a multi-packet test reply
     * completes once its collected hex reaches this length.
     */
    private static int tempOrderLength = 0; //temp Order Length
    private static StringBuilder tempReceivedSb = new StringBuilder(); // temp ReceivedData StringBuilder


    /**
     * Builds the main-looper Handler and looks up the adapter; if Bluetooth is unavailable
     * mBluetoothAdapter stays null and connectDevice returns early.
     */
    public BleConnectInternal(Context context) {
        bleInternalInit(context);
    }

    /**
     * connectDevice to bluetooth device
     *
     * @param address mac address
     */
    public void connectDevice(final String address) {
        DCLogUtils.showLogE("...................connectDevice...................");
        // Stored before the guard, so even an ignored call changes the address that later
        // reconnects from the GATT callback use.
        mBluetoothDeviceAddress = address;
        // Each call from outside starts with a fresh retry budget; the retry path in
        // onConnectionStateChange saves and restores the count around its own call.
        retryTimes = 0;
        // A call while mConnecting is true is ignored; only success, failure, timeout or the
        // callback's disconnect paths clear the flag.
        if (mConnecting) {
            return;
        }
        mConnecting = true;
        if (mBluetoothAdapter == null || address == null) {
            //Uninitialized or illegal mac address
            DCLogUtils.showLogE("BluetoothAdapter not initialized or unspecified address.");
            mConnecting = false;
            return;
        }
        DCLogUtils.showLogE("BluetoothAdapter initialized and address=" + address);

        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        if (mBluetoothDevice == null) {
            DCLogUtils.showLogE("Device not found.  Unable to connectDevice.");
            mConnecting = false;
            return;
        }
        DCLogUtils.showLogE(mBluetoothDevice.getName() + "===" + mBluetoothDevice.getAddress());

        DCLogUtils.showLogE("Connected ble device info:API=" + Build.VERSION.SDK_INT + ",VERSION=" + Build.VERSION.RELEASE + ",MODEL=" + Build.MODEL + ",Mac=" + address);

        //Connection timeout watchdog
        mHandler.postDelayed(mConnTimeOutRunnable, BleConstant.CONNECT_PERIOD);

        // A new GATT client is opened only when none exists; with one still open, this call just
        // arms the timeout and sets the state.
        if (mBluetoothGatt == null) {
            //listening for communication between mobile phones and Bluetooth
            mHandler.postDelayed(new Runnable() {
                // Runs 100 ms later on the main looper, after this method has already set
                // STATE_CONNECTING.
                @Override
                public void run() {
                    // From API 23 connectGatt takes a transport, and TRANSPORT_LE forces a
                    // low-energy link on dual-mode devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBluetoothGatt = biggerConnect(mBluetoothDevice);
                    } else {
                        mBluetoothGatt = smallConnect(mBluetoothDevice);
                        mBluetoothGatt.connect();
                    }
                }
            }, 100L);
        }
        DCLogUtils.showLogE("Trying to create a new connection.");
        mBluetoothDeviceAddress = address;
        // Set at once, before the delayed runnable has opened the client.
        mConnectionState = STATE_CONNECTING;
    }

    /**
     * disconnectDevice
     */
    public void disconnectDevice() {
        DCLogUtils.showLogE("...................disconnectDevice...................");
        // Nothing to tear down without a GATT client.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            DCLogUtils.showLogE("BluetoothAdapter not initialized");
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // disconnect() keeps the client open; close runs later in onConnectionStateChange when
            // the disconnected event arrives.
            mBluetoothGatt.disconnect();
        }
        // Set before the callback arrives, so the disconnected branch sees STATE_DISCONNECTED and
        // skips its reconnect.
        mConnectionState = STATE_DISCONNECTED;
    }

    /**
     * get Current Device
     *
     * @return current device
     */
    public BluetoothDevice getCurrentDevice() {
        return mBluetoothDevice;
    }

    /**
     * send Order
     *
     * @param order String mode
     * @param time  timeout in seconds, at least 15
     * @return result
     */
    public byte[] sendOrder(final String order, int time) {
        // Converts the hex text to bytes and uses the byte overload.
        return sendOrder(DCCharUtils.hexString2ByteArray(order), time);
    }

    /**
     * send Order
     *
     * @param order byte[] mode
     * @param time  timeout in seconds, at least 15
     * @return result
     */
    public byte[] sendOrder(final byte[] order, int time) {
        DCLogUtils.showLogE("...................sendOrder...................");

        // Values below 15 seconds are raised: time 5 gives 15, time 30 gives 30.
        int mTimeOut = 15;
        if (time >= mTimeOut) {
            mTimeOut = time;
        }

        String data16;
        long currentTime = System.currentTimeMillis();
        // Resets the reply state shared with the GATT callbacks before anything is written, so the
        // first notification after this is parsed as a new header.
        isWaitData = true;
        mReceivedData = null;
        mReceivedDataLength = 0;
        isFirstReceivedData = true;
        curSendSteps = 0;


        if (mReceivedSb != null) {
            mReceivedSb.delete(0, mReceivedSb.length());
        }

        // When not connected nothing is sent and the method returns at once with mReceivedData
        // still null.
        if (mBluetoothGatt != null && mConnectionState == STATE_CONNECTED) {

            data16 = DCCharUtils.showResult16Str(order);
            DCLogUtils.showLogE("待发送数据：" + data16);

            //Test
            tempForTest = false;
            // tempForTest was just cleared, so later notifications go to mReceivedSb unless the
            // first reply packet is a test frame.
            tempOrderLength = DCCharUtils.showResult16Str(order).length();
            if (tempReceivedSb != null) {
                tempReceivedSb.delete(0, tempReceivedSb.length());
            }

            //Data subcontract judgment
            if (order.length % BleConstant.DATA_LEN == 0) {
                // Ceiling division: with a DATA_LEN of 20, an order of 40 bytes needs 2 packets
                // and one of 41 bytes needs 3.
                needSendSteps = order.length / BleConstant.DATA_LEN;
            } else {
                needSendSteps = (order.length / BleConstant.DATA_LEN) + 1;
            }

            //process result
            setDataListener(new BleDataListener() {
                // Each callback stores its result in mReceivedData and clears isWaitData, which
                // ends the wait loop below.
                @Override
                public void receiverData(String data) {
                    mReceivedData = data;
                    isWaitData = false;
                }

                @Override
                public void sendDataSuccess() {
                    DCLogUtils.showLogE("sendDataSuccess:" + curSendSteps);

                    //send data
                    if (needSendSteps > 1) {
                        DCLogUtils.showLogE("No " + curSendSteps + " instruction send success");
                        byte[] otherData;
                        // sendData has already counted the packet just sent, so curSendSteps *
                        // DATA_LEN is the first unsent byte; for 45 bytes with DATA_LEN 20 the
                        // second packet carries bytes 20 to 39, the third bytes 40 to 44, and
                        // after the third neither branch matches.
                        if (needSendSteps > curSendSteps + 1) {
                            otherData = new byte[BleConstant.DATA_LEN];
                            System.arraycopy(order, curSendSteps * BleConstant.DATA_LEN, otherData, 0, BleConstant.DATA_LEN);
                            sendData(otherData);
                        } else if (needSendSteps == curSendSteps + 1) {
                            otherData = new byte[order.length - curSendSteps * BleConstant.DATA_LEN];
                            System.arraycopy(order, curSendSteps * BleConstant.DATA_LEN, otherData, 0, order.length - curSendSteps * BleConstant.DATA_LEN);
                            sendData(otherData);
                        }
                    } else {
                        DCLogUtils.showLogE("Instruction send success");
                    }
                }

                // A failed write ends the wait at once with a null reply.
                @Override
                public void sendDataFailed() {
                    DCLogUtils.showLogE("Instruction send Failed");
                    mReceivedData = null;
                    isWaitData = false;
                }

                // Called when the first notification carries no recognised header.
                @Override
                public void receiveDataFail() {
                    DCLogUtils.showLogE("Instruction data receive Failed");
                    mReceivedData = null;
                    isWaitData = false;
                }

                @Override
                public void receiveDataTest(String data) {
                    DCLogUtils.showLogE("Instruction data receive Test Success");
                    mReceivedData = data;
                    isWaitData = false;
                }
            });

            //send data
            if (needSendSteps == 1) {
                DCLogUtils.showLogE("Pending instruction length：" + order.length + ",don't need subpackage");
                sendData(order);
            } else {
                DCLogUtils.showLogE("Pending instruction length：" + order.length + ",need subpackage");
                byte[] tempData = new byte[BleConstant.DATA_LEN];
                System.arraycopy(order, 0, tempData, 0, BleConstant.DATA_LEN);
                sendData(tempData);
            }

            //Wait for response
            long countTime = System.currentTimeMillis();
            // Polls every 100 ms; elapsed milliseconds are divided into whole seconds, so with
            // mTimeOut 15 the loop keeps going at 15999 ms and stops at 16000 ms.
            while (isWaitData && (countTime - currentTime) / 1000 <= mTimeOut) {
                countTime = System.currentTimeMillis();
                SystemClock.sleep(100);
            }

            // The same test tells a timeout apart from a reply, and a timeout replaces any reply
            // with the fixed value.
            if ((countTime - currentTime) / 1000 > mTimeOut) {
                mReceivedData = "3037";
            }
        }
        DCLogUtils.showLogE("Received data return：" + mReceivedData);
        return DCCharUtils.hexString2ByteArray(mReceivedData);
    }

    /**
     * send Data
     *
     * @param currentData data of the current package
     */
    private void sendData(byte[] currentData) {
        // Incremented before the write, so sendDataSuccess sees the number of packets already
        // written.
        curSendSteps++;
        DCLogUtils.showLogE("currSend:" + curSendSteps + ",data=" + DCCharUtils.showResult16Str(currentData));
        mWriteCharacteristic.setValue(currentData);
        // WRITE_TYPE_DEFAULT asks for a write with response, so onCharacteristicWrite fires after
        // the device confirms, and that sends the next packet.
        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
    }


    /**
     * define BleConnectListener
     *
     * @param connectListener connect listener
     */
    public void setConnectListener(BleConnectListener connectListener) {
        // Stored in a static field, so it replaces the listener for every instance.
        mConnectListener = connectListener;
    }

    /**
     * define BleDataListener
     *
     * @param dataListener data listener
     */
    private void setDataListener(BleDataListener dataListener) {
        mDataListener = dataListener;
    }

    /**
     * Connection timeout
     */
    private Runnable mConnTimeOutRunnable = new Runnable() {
        // Armed by connectDevice for BleConstant.CONNECT_PERIOD and removed only when a connected
        // event arrives during an attempt.
        @Override
        public void run() {
            // This reports a timeout through message 207 and closes the GATT.
            DCLogUtils.showLogD("连接超时");
            connectEnded(207);
        }
    };

    /**
     * Bluetooth device connection information collection
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        /**
         * Bluetooth device connection status change
         *
         * @param gatt     GATT
         * @param status   status
         * @param newState newState
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Status 0 is GATT_SUCCESS; other statuses close the client and go to the two branches
            // below.
            super.onConnectionStateChange(gatt, status, newState);
            DCLogUtils.showLogE("onConnectionStateChange received: " + status + "--" + newState);

            if (status == 0) {
                if (newState == STATE_CONNECTED) {
                    // Service discovery runs only for a connection this object started; the
                    // timeout is cancelled at the same point.
                    if (mConnecting) {
                        // Attempts to discover services after successful connection.
                        mBluetoothGatt.discoverServices();
                        mHandler.removeCallbacks(mConnTimeOutRunnable); // cancel connect timeout
                        DCLogUtils.showLogE("Connected to GATT server,Attempting to start service discovery");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    DCLogUtils.showLogE("Disconnected from GATT server.");
                    // Waits a second on the callback thread, then asks BluetoothManager for the
                    // GATT state, whose values 0 to 3 are disconnected, connecting, connected and
                    // disconnecting.
                    SystemClock.sleep(1000);
                    int s = mBluetoothManager.getConnectionState(mBluetoothDevice, BluetoothProfile.GATT);
                    switch (s) {
                        case 0:
                            DCLogUtils.showLogE("已经断开连接:" + mConnecting + ",mConnectionState:" + mConnectionState);
                            close();

                            // A reconnect happens only if the link had been fully set up;
                            // mConnecting is cleared first so the guard in connectDevice lets the
                            // call through.
                            if (mConnectionState == STATE_CONNECTED) {
                                DCLogUtils.showLogE("断开后连接");
                                mConnecting = false;
                                connectDevice(mBluetoothDeviceAddress);
                            }

                            mConnectionState = STATE_DISCONNECTED;

                            // Code 208 becomes disconnectedBleSuccess on the main thread.
                            Message msg = Message.obtain();
                            msg.what = 208;
                            mHandler.sendMessage(msg);

                            break;
                        case 1:
                            DCLogUtils.showLogE("正在连接");
                            break;
                        case 2:
                            DCLogUtils.showLogE("已经连接");
                            close();

                            // Here a reconnect also needs mConnecting, which the success path has
                            // already cleared.
                            if (mConnecting && mConnectionState == STATE_CONNECTED) {
                                DCLogUtils.showLogE("连接断开后连接");
                                mConnecting = false;
                                connectDevice(mBluetoothDeviceAddress);
                            }
                            mConnectionState = STATE_DISCONNECTED;

                            Message msg1 = Message.obtain();
                            msg1.what = 208;
                            mHandler.sendMessage(msg1);
                            break;
                        case 3:
                            DCLogUtils.showLogE("正在断开");
                            break;
                    }

                }
            } else if (status == 8) {
                // This status closes the client and reports 208 without retrying.
                DCLogUtils.showLogE("设备非正常断开");
                mConnectionState = STATE_DISCONNECTED;
                mConnecting = false;

                close();

                Message msg = Message.obtain();
                msg.what = 208;
                mHandler.sendMessage(msg);
            } else {
                // Any other non-zero status is retried: after the increment, the first and second
                // failures reconnect and the third stops.
                DCLogUtils.showLogE("设备重新连接");
                mConnectionState = STATE_DISCONNECTED;
                mConnecting = false;

                close();

                retryTimes++;
                if (retryTimes < 3) { //retry connect Bluetooth device 2 times
                    // connectDevice resets the counter, keep it across retries
                    int retries = retryTimes;
                    connectDevice(mBluetoothDeviceAddress);
                    retryTimes = retries;
                }
            }
        }

        /**
         * Callback on completion of service discovery
         *
         * @param gatt   GATT
         * @param status status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            DCLogUtils.showLogE("onServicesDiscovered received: " + status);

            // GATT_SUCCESS means the services have been discovered and can be used to set up communication
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // No client or no services ends the attempt with 206 through connectEnded.
                List<BluetoothGattService> gattServices = getSupportedGattServices();

                if (gattServices == null || gattServices.size() <= 0) {
                    connectEnded(206);
                    return;
                }

                for (BluetoothGattService gattService : gattServices) {
                    DCLogUtils.showLogE("Scanned Service UUID：" + gattService.getUuid().toString());
                    String which_service = gattService.getUuid().toString();

                    // UUID.toString gives lowercase text, so the comparison ignores case.
                    if ("49535343-FE7D-4AE5-8FA9-9FAFD205E455".equalsIgnoreCase(which_service)) {
                        // Code 209 (servicesFoundSuccess) is posted once the service matches,
                        // before its characteristics are checked.
                        Message msg1 = new Message();
                        msg1.what = 209;
                        mHandler.sendMessage(msg1);

                        //Get the characteristic collection
                        List<BluetoothGattCharacteristic> charaList = gattService.getCharacteristics();

                        boolean findWrite = false;
                        boolean findNotify = false;
                        for (BluetoothGattCharacteristic chara : charaList) {
                            //Scan the result and judge whether it matches the instruction differentiation
                            String which_character = chara.getUuid().toString();

                            if ("49535343-8841-43F4-A8D4-ECBE34729BB3".equalsIgnoreCase(which_character)) {
                                DCLogUtils.showLogE("Write Characteristic UUID：" + which_character);
                                findWrite = true;
                                mWriteCharacteristic = chara;
                            }

                            if ("49535343-1E4D-4BD9-BA61-23C647249616".equalsIgnoreCase(which_character)) {
                                DCLogUtils.showLogE("Notify Characteristic UUID：" + which_character);
                                findNotify = true;
                                mNotifyCharacteristic = chara;
                            }

                            // Notifications are enabled before the state becomes STATE_CONNECTED,
                            // and the break leaves only the characteristic loop.
                            if (findWrite && findNotify) {
                                openCharacteristicNotification();
                                mConnecting = false;
                                mConnectionState = STATE_CONNECTED;

                                // Code 205 becomes connectedSuccess on the main thread.
                                Message msg = Message.obtain();
                                msg.what = 205;
                                mHandler.sendMessage(msg);
                                break;
                            }
                        }
                    }
                }
                // mConnecting is still true only if no service gave both characteristics, so the
                // attempt ends with 206.
                if (mConnecting) {
                    connectEnded(206);
                }
            } else {
                // Discovery failure posts 210 (servicesFoundFailed) and leaves the client open.
                Message msg = new Message();
                msg.what = 210;
                mHandler.sendMessage(msg);

                DCLogUtils.showLogE("onServicesDiscovered received: " + status);
            }
        }

        /**
         * The callback executed after the read operation is completed
         * @param gatt GATT
         * @param characteristic characteristic
         * @param status status
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only logs; nothing in this class starts a characteristic read.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                DCLogUtils.showLogE("onCharacteristicRead：status=" + status + ",value=" + DCCharUtils.showResult16Str(characteristic.getValue()));
            }
        }

        /**
         * The callback executed after the write operation is completed
         * @param gatt GATT
         * @param characteristic characteristic
         * @param status status
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            DCLogUtils.showLogE("特征：" + characteristic.getUuid());
            // Each acknowledged packet calls sendDataSuccess, which writes the next packet; a
            // failed write ends the pending command.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                DCLogUtils.showLogE("onCharacteristicWrite：status=" + status + ",value=" + DCCharUtils.showResult16Str(characteristic.getValue()));
                mDataListener.sendDataSuccess();
            } else {
                mDataListener.sendDataFailed();
            }
        }

        /**
         * The callback that is executed each time the smart device sends data
         * @param gatt GATT
         * @param characteristic characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // The first packet is read as a header: hex characters 0 to 3 hold the marker 4c4b, 4
            // to 7 the payload length and 8 to 9 the frame type.
            byte[] result = characteristic.getValue();
            DCLogUtils.showLogE("onCharacteristicChanged received data：" + DCCharUtils.showResult16Str(result));
            String curData;

            //First packet reception
            if (isFirstReceivedData) {
                isFirstReceivedData = false;
                curData = DCCharUtils.showResult16Str(result);
                // Needs at least 10 hex characters (5 bytes) before the substrings below are
                // taken.
                boolean hasHeader = curData != null && curData.length() >= 10;
                //The first packet must start with 4c4b; the type byte 4f means data, 2f means test
                if (hasHeader && ("4c4b".equalsIgnoreCase(curData.substring(0, 4)) || "4C4B".equalsIgnoreCase(curData.substring(0, 4)))
                        && ("4f".equalsIgnoreCase(curData.substring(8, 10)) || "4F".equalsIgnoreCase(curData.substring(8, 10)))) {
                    // Four hex digits give a length from 0 to 65535.
                    mReceivedDataLength = Integer.valueOf(curData.substring(4, 8), 16);
                    mReceivedSb.append(curData);
                    int receiveSbLen = mReceivedSb.toString().length();
                    // Complete when bytes minus 6 equal the declared length and the second-to-last
                    // byte is 03; for length 0004 that is 10 bytes, 20 hex characters, with
                    // characters 16 to 17 equal to "03".
                    if ((receiveSbLen / 2 - 6) == mReceivedDataLength && "03".equals(mReceivedSb.toString().substring(receiveSbLen - 4, receiveSbLen - 2))) {
                        mDataListener.receiverData(mReceivedSb.toString());
                    }
                } else if (hasHeader && ("4c4b".equalsIgnoreCase(curData.substring(0, 4)) || "4C4B".equalsIgnoreCase(curData.substring(0, 4)))
                        && ("2f".equalsIgnoreCase(curData.substring(8, 10)) || "2F".equalsIgnoreCase(curData.substring(8, 10)))) {
                    // A test frame routes later packets to tempReceivedSb; a single-packet order
                    // completes at once, while a longer one keeps collecting.
                    tempForTest = true;
                    if (needSendSteps == 1) {
                        DCLogUtils.showLogE("测试接收数据成功。");
                        mDataListener.receiveDataTest(DCCharUtils.showResult16Str(result));
                    } else {
                        tempReceivedSb.append(DCCharUtils.showResult16Str(result));
                    }
                } else {
                    DCLogUtils.showLogE("接收数据失败。");
                    // Any other first packet fails the command at once.
                    mDataListener.receiveDataFail();
                }
            } else {//Subsequent packets
                if (tempForTest) {//测试
                    curData = DCCharUtils.showResult16Str(result);
                    tempReceivedSb.append(curData);
                    int receiveSbLen = tempReceivedSb.toString().length();
                    // The test reply completes once its hex length reaches the order's, for
                    // example 90 characters for a 45-byte order.
                    if (tempOrderLength <= receiveSbLen) {
                        DCLogUtils.showLogE("测试接收数据成功。。。");
                        mDataListener.receiveDataTest(tempReceivedSb.toString());
                    }
                } else {
                    curData = DCCharUtils.showResult16Str(result);
                    mReceivedSb.append(curData);
                    int receiveSbLen = mReceivedSb.toString().length();
                    // Checked after each packet; if the collected length passes the expected size
                    // without matching it exactly, no reply is reported and sendOrder ends by
                    // timeout.
                    if ((receiveSbLen / 2 - 6) == mReceivedDataLength && "03".equals(mReceivedSb.toString().substring(receiveSbLen - 4, receiveSbLen - 2))) {
                        mDataListener.receiverData(mReceivedSb.toString());
                    }
                }
            }
        }
    };

    /**
     * BluetoothInternal Init
     *
     * @param mContext context
     */
    private void bleInternalInit(Context mContext) {
        DCLogUtils.showLogE("...................bleInternalInit...................");
        this.mContext = mContext;
        // Bound to the main looper, so every listener call made from these message codes runs on
        // the main thread.
        mHandler = new Handler(this.mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 205:
                        mConnectListener.connectedSuccess();
                        break;
                    case 206:
                        mConnectListener.connectedFailed();
                        break;
                    case 207:
                        mConnectListener.connectedTimeout();
                        break;
                    case 208:
                        mConnectListener.disconnectedBleSuccess();
                        break;
                    case 209:
                        mConnectListener.servicesFoundSuccess();
                        break;
                    case 210:
                        mConnectListener.servicesFoundFailed();
                        break;

                }
            }
        };


        // No client and no connection until connectDevice runs.
        this.mBluetoothGatt = null;
        this.mConnectionState = STATE_DISCONNECTED;

        bleCheckInit();
    }


    /**
     * Check BluetoothInternal Init
     */
    private void bleCheckInit() {
        if (mBluetoothManager == null) {
            // A null service leaves both manager and adapter null, so connectDevice returns early.
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                DCLogUtils.showLogE("Unable to bleCheckInit BluetoothManager.");
                return;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            DCLogUtils.showLogE("Unable to obtain a BluetoothAdapter.");
        }
    }

    /**
     * close Gatt
     */
    private void close() {
        DCLogUtils.showLogE("...................close...................");
        if (mBluetoothGatt == null) {
            return;
        }
        // After close the client cannot be reused; clearing the field lets the next connectDevice
        // open a new one.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * end a connection attempt: release the GATT and report the outcome (206 failed, 207 timed out)
     */
    private void connectEnded(int what) {
        // Used by the timeout and by failed service discovery; clearing mConnecting lets the next
        // connectDevice through.
        mConnecting = false;
        mConnectionState = STATE_DISCONNECTED;
        close();
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * openCharacteristicNotification
     */
    private void openCharacteristicNotification() {
        // Needs the client from the current connection, since notifications are enabled on it.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            DCLogUtils.showLogE("BluetoothAdapter not initialized");
            return;
        }
        // setCharacteristicNotification only routes notifications locally to
        // onCharacteristicChanged.
        mBluetoothGatt.setCharacteristicNotification(mNotifyCharacteristic, true);
        mBluetoothGatt.setCharacteristicNotification(mWriteCharacteristic, true);
        // The client configuration descriptor tells the device to send notifications.
        BluetoothGattDescriptor descriptor = mNotifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        // Without this descriptor only local routing is enabled and the device is not asked to
        // notify.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * getSupportedGattServices
     *
     * @return services of the current GATT, or null
     */
    private List<BluetoothGattService> getSupportedGattServices() {
        // Null before a connection or after close, which onServicesDiscovered treats as failure.
        if (mBluetoothGatt == null) {
            return null;
        }
        DCLogUtils.showLogE("Find Services and obtain services...");
        return mBluetoothGatt.getServices();
    }


    /**
     * Bluetooth connection on Android 6.0 and above
     *
     * @param btDev BluetoothDevice
     * @return BluetoothGatt
     */
    private BluetoothGatt biggerConnect(BluetoothDevice btDev) {
        DCLogUtils.showLogD("6.0及以上连接");
        // autoConnect false makes a direct connection attempt instead of waiting in the background
        // for the device.
        return btDev.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Bluetooth connection below Android 6.0
     *
     * @param btDev BluetoothDevice
     * @return BluetoothGatt
     */
    private BluetoothGatt smallConnect(BluetoothDevice btDev) {
        DCLogUtils.showLogD("6.0以下连接");
        // Without a transport argument the system picks the transport itself.
        return btDev.connectGatt(mContext, false, mGattCallback);
    }


}
