/*
 * Closes several streams in one call; a null entry is skipped, and one failing close does not stop
 * the rest.
 */
package za.co.immedia.alchemy.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    /** Closes each non-null stream, ignoring errors on close. */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
