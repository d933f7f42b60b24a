/*
 * Before the first layout pass getLayout is null, so the text counts as not cut. With maxLines 2
 * and text that lays out to 3 lines, the result is true.
 */
package za.co.immedia.helperkit.utils;

import android.text.Layout;
import android.widget.TextView;

public class TextViewUtils {

    /** True when the laid-out text is cut: an ellipsis on the last line or more lines than shown. */
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) return false;
        int lines = layout.getLineCount();
        return lines > textView.getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }
}
