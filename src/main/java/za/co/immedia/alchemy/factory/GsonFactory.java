/*
 * Holds one Gson, built when the class loads and shared by every caller. The class has no
 * instances.
 */
package za.co.immedia.alchemy.factory;

import com.google.gson.Gson;

/**
 * One shared Gson for code that is not injected.
 */
public final class GsonFactory {
    private static final Gson INSTANCE = new Gson();

    private GsonFactory() {
    }

    public static Gson getInstance() {
        return INSTANCE;
    }
}
