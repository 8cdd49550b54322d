// Stand-in for the BLE pen library (com.minobex.blepenlib): its worker thread pool.
package com.minobex.blepenlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static ThreadPollProxy proxy;

    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (proxy == null) {
            proxy = new ThreadPollProxy();
        }
        return proxy;
    }

    public static class ThreadPollProxy {
        private final ExecutorService pool = Executors.newFixedThreadPool(3);

        public void execute(Runnable r) {
            pool.execute(r);
        }
    }
}
