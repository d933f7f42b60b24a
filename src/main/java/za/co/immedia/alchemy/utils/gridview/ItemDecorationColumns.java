/*
 * Spaces grid cells by splitting each gap between the two neighbouring cells, so every cell loses
 * the same width.
 */
package za.co.immedia.alchemy.utils.gridview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps (in px) between the cells of a grid with the given number of columns, none at the edges. */
public class ItemDecorationColumns extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int columns;

    public ItemDecorationColumns(int spacing, int columns) {
        this.spacing = spacing;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        // Each cell gives up spacing*(columns-1)/columns in total; e.g. spacing 12 with 3 columns
        // gives left and right of 0/8, 4/4 and 8/0, so each gap adds up to 12.
        int column = position % columns;
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
        // Only rows after the first get a top gap, and it is the full spacing.
        if (position >= columns) outRect.top = spacing;
    }
}
