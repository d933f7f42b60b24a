/*
 * Holds one default Gson, made with the instance and returned unchanged on every call.
 */
package za.co.immedia.alchemy.remote.misc;

import com.google.gson.Gson;

/**
 * The Gson the Retrofit 2 clients read and write bodies with.
 */
public class JSON {
    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }
}
