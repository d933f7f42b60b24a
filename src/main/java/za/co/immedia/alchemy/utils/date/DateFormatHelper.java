/*
 * Turns a server time stamp into a phrase relative to now, and falls back to the raw text when
 * helperkit's parser returns null.
 */
package za.co.immedia.alchemy.utils.date;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

import za.co.immedia.helperkit.helper.DateHelper;

public class DateFormatHelper {

    /** "5 minutes ago", "Yesterday"... for an ISO 8601 time stamp; the input if it does not parse. */
    public static String getTimeAgoString(Context context, String isoDate) {
        Date date = DateHelper.parse(isoDate);
        if (date == null) return isoDate;
        // Minute resolution means the phrase never counts in units smaller than minutes; a time
        // stamp in the future reads as a time still to come.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
