/*
 * Lets a screen react to the back key while the soft keyboard is open. onKeyPreIme sees the key
 * before the input method, which would otherwise take it to hide the keyboard. The listener is
 * optional and is replaced by each setter call.
 */
package za.co.immedia.alchemy.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that reports the back key pressed while it has the keyboard up. */
public class CustomEditTextWithBackPressEvent extends AppCompatEditText {

    public interface OnBackPressListener {
        void onBackPress();
    }

    private OnBackPressListener onBackPressListener;

    public CustomEditTextWithBackPressEvent(@NonNull Context context) {
        super(context);
    }

    public CustomEditTextWithBackPressEvent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextWithBackPressEvent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    public void setOnBackPressListener(OnBackPressListener listener) {
        onBackPressListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only key-up reports, so one press and release gives one call, not two. The event still
        // goes on to super, so the keyboard still closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPressListener != null) {
            onBackPressListener.onBackPress();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
