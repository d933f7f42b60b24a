/*
 * Adds a SwitchCompat to the base row and makes a click anywhere on the row toggle it. The
 * checked-change listener therefore fires both for row taps and for taps on the switch itself.
 */
package za.co.immedia.alchemy.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/** A settings row with a switch at its end; tapping the row flips the switch. */
public class SimpleRowItemSwitchView extends SimpleRowItemView {

    private final SwitchCompat switchView;

    public SimpleRowItemSwitchView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleRowItemSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The switch is added after the icon and title, so it sits at the row's end, past the
        // title that takes the remaining width.
        switchView = new SwitchCompat(context);
        addView(switchView);
        // toggle flips the checked state, which calls the listener set through
        // setOnCheckedChangedListener.
        setOnClickListener(v -> switchView.toggle());
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
