/*
 * Caches one formatter per pattern and serialises use of each one, so many threads can share a
 * pattern.
 */
package za.co.immedia.alchemy.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/** A shared, thread-safe formatter per pattern (SimpleDateFormat itself is not thread-safe). */
public class FastDateFormat {

    private static final ConcurrentHashMap<String, FastDateFormat> INSTANCES = new ConcurrentHashMap<>();

    private final SimpleDateFormat format;

    private FastDateFormat(String pattern) {
        // Locale.US keeps digits and names the same whatever the device language.
        format = new SimpleDateFormat(pattern, Locale.US);
    }

    public static FastDateFormat getInstance(String pattern) {
        FastDateFormat instance = INSTANCES.get(pattern);
        // If two threads miss at once, both build a formatter, but putIfAbsent keeps the first and
        // both return the stored one.
        if (instance == null) {
            INSTANCES.putIfAbsent(pattern, new FastDateFormat(pattern));
            instance = INSTANCES.get(pattern);
        }
        return instance;
    }

    public String format(long millis) {
        // Locking the formatter lets only one thread at a time use a given pattern; different
        // patterns do not block each other.
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }
}
