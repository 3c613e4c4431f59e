/*
 * Every answer here is built on the phone from cards.PresentedCard and a properties file, with no
 * link opened to any reader, whereas the SDK's commands are carried out by the Bluetooth reader
 * itself.
 */
package com.newland.shengju.swpier;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeBasicDelegate;
import com.welvevia.device.api.SwipeICCDelegate;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cards.PresentedCard;

/**
 * Stands in for Newland's ME15 ("XDL") SDK controller together with the Bluetooth reader behind
 * it. Commands run one after another on a worker thread and answer through the SwipeBasicDelegate
 * callbacks on the main thread. Connecting succeeds for any valid address while Bluetooth is on;
 * the reader's identity comes from stubs/cards/readers/xdl.properties and the card it reads from
 * cards.PresentedCard. The PIN arrives obfuscated (PwdConfuseUtil layout) from the phone's keypad
 * and is returned as an ISO-0 block encrypted with the PIN work key loaded by updateWorkKey.
 */
public class SwiperController {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Properties identity = PresentedCard.data("readers/xdl");
    private volatile SwipeBasicDelegate delegate;
    private volatile boolean connected;
    private volatile boolean cancelled;
    private int deviceType;
    private String pinKey;
    private PresentedCard card;

    public SwiperController(Activity activity) {
    }

    public void setSwipeDelegate(SwipeBasicDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }

    public void startBluetooth(String name, final String address) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // No Bluetooth socket is opened, so this cannot fail because the reader is off or
                // out of range, as a real connect can.
                connected = adapter != null && adapter.isEnabled() && address != null
                        && BluetoothAdapter.checkBluetoothAddress(address);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (connected) {
                            delegate.onDeviceConnected();
                        } else {
                            delegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "蓝牙连接失败");
                        }
                    }
                });
            }
        });
    }

    public void stopBluetooth() {
        cancelled = true;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                connected = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onDeviceDisconnected();
                    }
                });
            }
        });
    }

    /**
     * Runs a command on the worker when the reader is connected, else reports no device.
     */
    private void command(final Runnable work) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    work.run();
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onNoDeviceDetected();
                        }
                    });
                }
            }
        });
    }

    public void getDeviceInfo() {
        command(new Runnable() {
            @Override
            public void run() {
                final Hashtable<String, String> info = new Hashtable<>();
                info.put("firmwareVersion", identity.getProperty("firmware"));
                info.put("batteryLevel", identity.getProperty("battery"));
                info.put("isSupportedTrack1", "false");
                info.put("isSupportedTrack2", "true");
                info.put("isSupportedTrack3", "true");
                info.put("isSupportedPINPad", identity.getProperty("pinPad"));
                info.put("deviceId", identity.getProperty("sn"));
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnDeviceInfo(info);
                    }
                });
            }
        });
    }

    public void getDeviceID() {
        command(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnDeviceID(identity.getProperty("sn"));
                    }
                });
            }
        });
    }

    /**
     * Keys arrive with their check values; the PIN key is kept for PIN blocks.
     */
    public void updateWorkKey(String ckey, String ckeyCheckValue, final String pkey, String pkeyCheckValue) {
        command(new Runnable() {
            @Override
            public void run() {
                // The other key and both check values are ignored and the result is always true,
                // while a real reader loads the keys into its own key store and can reject them.
                pinKey = pkey;
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnUpdateWorkKeyResult(true);
                    }
                });
            }
        });
    }

    public void checkDevice() {
        command(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnCheckDeviceResult(connected);
                    }
                });
            }
        });
    }

    /**
     * Waits up to 60 s for a card: a magstripe card is reported with its tracks, a chip or
     * contactless card as ICC/NFC followed by its field 55 data (onRequestOnlineProcess).
     */
    public void checkCard(SwipeBasic.PbocOption option, final SwipeBasic.TransactionType transactionType,
                          final int money, final String terminalTime, boolean friendlyUi) {
        cancelled = false;
        command(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onWaitForCard();
                    }
                });
                long deadline = System.currentTimeMillis() + 60000;
                PresentedCard presented = PresentedCard.current();
                while (presented == null) {
                    if (cancelled) {
                        return;
                    }
                    if (System.currentTimeMillis() > deadline) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                delegate.onError(SwipeBasic.ErrorCode.TIMEOUT, "刷卡超时");
                            }
                        });
                        return;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                    presented = PresentedCard.current();
                }
                card = presented;
                final Hashtable<String, String> decodeData = new Hashtable<>();
                decodeData.put("cardNumber", card.getPan());
                decodeData.put("expiryDate", card.getExpiry());
                decodeData.put("encTrack2Ex", card.track2Hex());
                if (card.isMagstripe()) {
                    decodeData.put("serviceCode", card.getServiceCode());
                    decodeData.put("encTrack3Ex", card.track3Hex());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onReturnCheckCardResult(SwipeBasic.CheckCardResult.MCR, decodeData);
                        }
                    });
                    return;
                }
                Map<String, String> terminal = new HashMap<>();
                for (String key : identity.stringPropertyNames()) {
                    if (key.startsWith("kernel.")) {
                        terminal.put(key.substring(7), identity.getProperty(key));
                    }
                }
                terminal.put("9F02", String.format("%012d", money));
                terminal.put("9F03", "000000000000");
                terminal.put("9A", terminalTime.substring(2, 8));
                terminal.put("9F21", terminalTime.substring(8, 14));
                terminal.put("9C", transactionType == SwipeBasic.TransactionType.INQUIRY ? "31" : "00");
                final Hashtable<String, String> onlineData = new Hashtable<>();
                onlineData.put("PAN", card.getPan());
                onlineData.put("icData", card.icData(terminal, PresentedCard.STANDARD_55_TAGS));
                onlineData.put("cardSeqNum", card.getCardSeq());
                onlineData.put("encTrack2Ex", card.track2Hex());
                onlineData.put("expiryDate", card.getExpiry());
                final SwipeBasic.CheckCardResult result = card.isContactless()
                        ? SwipeBasic.CheckCardResult.NFC : SwipeBasic.CheckCardResult.ICC;
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnCheckCardResult(result, decodeData);
                        ((SwipeICCDelegate) delegate).onRequestOnlineProcess(onlineData);
                    }
                });
            }
        });
    }

    /**
     * pin is the PwdConfuseUtil text: 10 shuffled digits, 2 length characters, then for each PIN
     * digit its position in the shuffle. A length of 0 means the user cancelled.
     */
    public void requestPIN(final String pin, int index) {
        command(new Runnable() {
            @Override
            public void run() {
                byte[] buf = PresentedCard.bytes(pin);
                int len = (buf[10] - '0') * 256 + (buf[11] - '0');
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    digits.append((char) buf[buf[12 + i] - '0']);
                }
                final SwipeBasic.PINResult result;
                final String block;
                if (len == 0) {
                    result = SwipeBasic.PINResult.CANCEL;
                    block = "";
                } else if (card == null || pinKey == null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onError(SwipeBasic.ErrorCode.CMD_NOT_AVAILABLE, "未刷卡或未更新工作密钥");
                        }
                    });
                    return;
                } else {
                    result = SwipeBasic.PINResult.ENTERED;
                    block = card.pinBlock(digits.toString(), pinKey);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onReturnPIN(result, block);
                    }
                });
            }
        });
    }

    /**
     * Ends the transaction on the reader: the card data is dropped.
     */
    public void confirmTransaction() {
        command(new Runnable() {
            @Override
            public void run() {
                card = null;
            }
        });
    }

    public void resetSwipe() {
        cancelled = true;
    }

    public void interruptDevice() {
        cancelled = true;
    }
}
