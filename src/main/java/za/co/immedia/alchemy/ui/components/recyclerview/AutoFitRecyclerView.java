/*
 * Reads android:columnWidth once and installs a one-column GridLayoutManager if none came from
 * XML. On each measure it sets the span count to the measured width divided by the column width,
 * at least 1.
 */
package za.co.immedia.alchemy.ui.components.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid whose number of columns follows its width: as many columns of android:columnWidth as fit. */
public class AutoFitRecyclerView extends RecyclerView {

    private int columnWidth;

    public AutoFitRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoFitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        // Without the attribute the width is 0, and the span count is then never changed.
        columnWidth = a.getDimensionPixelSize(0, 0);
        a.recycle();
        if (getLayoutManager() == null) setLayoutManager(new GridLayoutManager(context, 1));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The width is read after super.onMeasure, so it is the measured one. For example, 1080px
        // over a 300px column gives 3 columns (integer division), and a 200px width still gives 1.
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0 && getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
