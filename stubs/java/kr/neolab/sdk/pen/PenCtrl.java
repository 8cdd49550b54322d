// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk), a device: no Bluetooth. connect(address) "connects"
// at once on a background thread: it sends PEN_CONNECTION_TRY, PEN_CONNECTION_SUCCESS and PEN_AUTHORIZED to
// the message listener, then replays the dots of the file named by the system property "pen.replay"
// (e.g. stubs/pen/sample_strokes.txt; unset or unreadable = a pen that writes nothing) to the dot listener,
// "pen.replay.delay" ms apart (default 5), each delivered on the main looper as the app expects (its dot handler
// touches views). File lines: <down|move|up> <pageId> <x> <y> [pressure];
// blank lines and # comments are skipped. disconnect() stops the replay and sends PEN_DISCONNECTED.
package kr.neolab.sdk.pen;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import android.os.Handler;
import android.os.Looper;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.pen.penmsg.IPenDotListener;
import kr.neolab.sdk.pen.penmsg.IPenMsgListener;
import kr.neolab.sdk.pen.penmsg.PenMsg;
import kr.neolab.sdk.pen.penmsg.PenMsgType;

public class PenCtrl {
    private static final PenCtrl instance = new PenCtrl();
    private IPenDotListener dotListener;
    private IPenMsgListener msgListener;
    private boolean leMode;
    private String address;
    private Thread pen;

    public static PenCtrl getInstance() {
        return instance;
    }

    public void setDotListener(IPenDotListener listener) {
        dotListener = listener;
    }

    public void setListener(IPenMsgListener listener) {
        msgListener = listener;
    }

    public boolean setLeMode(boolean isLeMode) {
        leMode = isLeMode;
        return true;
    }

    public synchronized void connect(final String mac) {
        if (mac == null || address != null) { // no address, or the pen is busy
            final String busy = mac;
            new Thread(() -> send(busy, PenMsgType.PEN_CONNECTION_FAILURE)).start();
            return;
        }
        address = mac;
        pen = new Thread(() -> {
            send(mac, PenMsgType.PEN_CONNECTION_TRY);
            send(mac, PenMsgType.PEN_CONNECTION_SUCCESS);
            send(mac, PenMsgType.PEN_AUTHORIZED);
            replay(mac);
        }, "pen-" + mac);
        pen.start();
    }

    public synchronized void disconnect() {
        final String mac = address;
        if (mac == null) {
            return;
        }
        address = null;
        final Thread old = pen;
        old.interrupt();
        new Thread(() -> {
            try {
                old.join();
            } catch (InterruptedException ignored) {
            }
            send(mac, PenMsgType.PEN_DISCONNECTED);
        }).start();
    }

    private synchronized boolean connectedTo(String mac) {
        return mac.equals(address) && !Thread.currentThread().isInterrupted();
    }

    private void send(String mac, int type) {
        IPenMsgListener l = msgListener;
        if (l != null) {
            l.onReceiveMessage(mac, new PenMsg(type, "{\"mac_address\":\"" + mac + "\"}"));
        }
    }

    private void replay(String mac) {
        String file = System.getProperty("pen.replay");
        if (file == null) {
            return;
        }
        long delay = Long.getLong("pen.replay.delay", 5L);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null && connectedTo(mac)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\s+");
                int type = f[0].equals("down") ? 17 : f[0].equals("up") ? 20 : 18;
                int pressure = f.length > 4 ? Integer.parseInt(f[4]) : 0;
                Dot dot = new Dot(Float.parseFloat(f[2]), Float.parseFloat(f[3]), pressure, type, Integer.parseInt(f[1]));
                new Handler(Looper.getMainLooper()).post(() -> {
                    IPenDotListener l = dotListener;
                    if (l != null) {
                        l.onReceiveDot(mac, dot);
                    }
                });
                Thread.sleep(delay);
            }
        } catch (IOException e) {
            System.err.println("pen.replay: " + e);
        } catch (InterruptedException ignored) {
        }
    }
}
