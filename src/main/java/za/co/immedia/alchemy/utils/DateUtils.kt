/*
 * Date formatting in the device's default locale; each call makes its own SimpleDateFormat, a
 * class that is not thread-safe.
 */
package za.co.immedia.alchemy.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun format(time: Long, format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date(time))

    /** The date re-written from one pattern to another; null when it does not match the first. */
    @JvmStatic
    fun format(date: String?, format: String, to: String): String? {
        if (date == null) return null
        return try {
            // Text that does not match throws ParseException, caught below; a matching prefix
            // parses even with trailing text after it.
            SimpleDateFormat(to, Locale.getDefault()).format(SimpleDateFormat(format, Locale.getDefault()).parse(date)!!)
        } catch (e: ParseException) {
            null
        }
    }
}
