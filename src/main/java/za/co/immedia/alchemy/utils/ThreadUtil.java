/*
 * Hands work to the main thread or to a single background thread. Posting always queues the
 * runnable, even when called from the main thread. A slow network task delays every task queued
 * after it.
 */
package za.co.immedia.alchemy.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void runOnUiThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }

    /** Network work runs one task at a time on one background thread, in the order given. */
    public static void runOnNetworkThread(Runnable runnable) {
        NETWORK_EXECUTOR.execute(runnable);
    }
}
