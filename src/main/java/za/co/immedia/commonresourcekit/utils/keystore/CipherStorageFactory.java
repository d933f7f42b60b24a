/*
 * Hands out one lazily built CipherStorage for the process, created from the application context
 * when there is one.
 */
package za.co.immedia.commonresourcekit.utils.keystore;

import android.content.Context;

public class CipherStorageFactory {

    private static CipherStorage instance;

    /** The app's one CipherStorage. */
    public static synchronized CipherStorage getInstance(Context context) {
        if (instance == null) instance = new CipherStorage(context.getApplicationContext() == null ? context : context.getApplicationContext());
        return instance;
    }
}
