/*
 * Uses a new SimpleDateFormat on each call, because that class keeps mutable state and must not be
 * shared between threads. parse rewrites the text so that one of two fixed patterns fits, and
 * format builds on parse.
 */
package za.co.immedia.helperkit.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Server timestamps (ISO 8601, UTC unless they carry a zone) to display strings and back. */
public class DateHelper {

    /** The current time in UTC, e.g. 2024-03-05T14:15:30.123Z, as telemetry sends it. */
    public static String getGMTTImeStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** An ISO 8601 time stamp in the given pattern and the device's zone; the input if it does not parse. */
    public static String format(String isoDate, String pattern) {
        Date date = parse(isoDate);
        // The output uses the device's default zone and locale, so 12:15 UTC shows as 14:15 on a
        // device set two hours ahead.
        return date == null ? isoDate : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The time of day ("HH:mm") of a mix content item's publish time stamp. */
    public static String getMixContentItemCreationTime(String publishedAt) {
        return format(publishedAt, "HH:mm");
    }

    /** Fractions of a second are dropped; "Z" or an offset sets the zone, none means UTC. */
    public static Date parse(String isoDate) {
        if (isoDate == null) return null;
        // Worked example: "2024-03-05T14:15:30.123+02:00" loses ".123" and then its offset colon,
        // giving "2024-03-05T14:15:30+0200". A trailing Z becomes "+0000".
        String value = isoDate.trim().replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        boolean zoned = value.matches(".*[+-]\\d{4}$");
        SimpleDateFormat format = new SimpleDateFormat(zoned ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The UTC zone applies only to the unzoned pattern; a parsed offset overrides it.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
