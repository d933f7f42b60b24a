// Stand-in for androidx.emoji's EmojiTextView (not served here): a plain AppCompatTextView.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * No EmojiCompat processing, unlike the library.
 */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
