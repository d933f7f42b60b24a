/*
 * Watches its adapter with a data observer and recomputes emptiness after every adapter swap,
 * every empty-view or hide setting, and every insert, remove or full change. An adapter that is
 * null or has zero items counts as empty. The empty view is then shown or made gone to match,
 * either directly or with a 150ms fade, optionally scaling from 0.9. The list itself can also be
 * made INVISIBLE while it is empty.
 */
package za.co.immedia.alchemy.ui.components.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows an empty view instead of its rows while its adapter has no items,
 * optionally hiding itself and fading the empty view in and out.
 */
public class RecyclerListView extends RecyclerView {

    /** Animation of the empty view: 0 fades it, 1 fades it while it grows from 90% to full size. */
    public static final int EMPTY_VIEW_ANIMATION_FADE = 0;
    public static final int EMPTY_VIEW_ANIMATION_FADE_SCALE = 1;

    private View emptyView;
    private boolean hideIfEmpty;
    private boolean animateEmptyView;
    private int emptyViewAnimationType;

    /**
     * Only full changes, inserts and removes are handled, since item changes and moves cannot
     * change the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(@NonNull Context context) {
        super(context);
    }

    public RecyclerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // drives this view's empty state.
        Adapter old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /** When set, the list itself is hidden (INVISIBLE) while it is empty. */
    public void setHideIfEmpty(boolean hideIfEmpty) {
        this.hideIfEmpty = hideIfEmpty;
        checkIfEmpty();
    }

    /**
     * Takes effect at the next emptiness change; unlike the other setters, it does not run the
     * check itself.
     */
    public void setAnimateEmptyView(boolean animate, int animationType) {
        animateEmptyView = animate;
        emptyViewAnimationType = animationType;
    }

    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (hideIfEmpty) setVisibility(empty ? INVISIBLE : VISIBLE);
        // hideIfEmpty applies even when no empty view is set.
        if (emptyView == null) return;
        int visibility = empty ? VISIBLE : GONE;
        // Does nothing when the empty view already has the target visibility, so repeated data
        // changes do not restart the animation.
        if (emptyView.getVisibility() == visibility) return;
        if (!animateEmptyView) {
            emptyView.setVisibility(visibility);
            return;
        }
        // Any running animation is cancelled first, so an earlier fade-out's end action does not
        // hide the view after it is shown again.
        emptyView.animate().cancel();
        // With FADE_SCALE the view grows from 90% size as it fades in and shrinks back to 90% as
        // it fades out; with FADE the scale stays at 1.
        float scale = emptyViewAnimationType == EMPTY_VIEW_ANIMATION_FADE_SCALE ? 0.9f : 1f;
        if (empty) {
            // Alpha and scale are reset before the view becomes visible, so it starts hidden and
            // does not flash at full opacity.
            emptyView.setAlpha(0f);
            emptyView.setScaleX(scale);
            emptyView.setScaleY(scale);
            emptyView.setVisibility(VISIBLE);
            emptyView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150).start();
        } else {
            // The view stays VISIBLE while it fades and is set GONE only when the animation ends.
            emptyView.animate().alpha(0f).scaleX(scale).scaleY(scale).setDuration(150)
                    .withEndAction(() -> emptyView.setVisibility(GONE)).start();
        }
    }
}
