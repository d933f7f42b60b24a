// Stand-in for thoughtbot expandable-recycler-view's ExpandableRecyclerViewAdapter: a two-level list whose group rows expand and collapse on a tap.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    private final Set<ExpandableGroup> expanded = new HashSet<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expanded.contains(group);
    }

    /** Opens a closed group or closes an open one; returns whether it is open now. */
    public boolean toggleGroup(ExpandableGroup group) {
        int flat = 0;
        for (ExpandableGroup g : groups) {
            if (g == group) break;
            flat += rows(g);
        }
        int size = group.getItems().size();
        if (expanded.remove(group)) {
            notifyItemRangeRemoved(flat + 1, size);
            return false;
        }
        expanded.add(group);
        notifyItemRangeInserted(flat + 1, size);
        return true;
    }

    /** The group's own row plus its item rows when open. */
    private int rows(ExpandableGroup group) {
        return 1 + (isGroupExpanded(group) ? group.getItems().size() : 0);
    }

    /** {group index, item index or -1 for the group row} of a flat position. */
    private int[] locate(int flatPosition) {
        int i = 0;
        while (flatPosition >= rows(groups.get(i))) flatPosition -= rows(groups.get(i++));
        return new int[]{i, flatPosition - 1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup g : groups) count += rows(g);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) return onCreateChildViewHolder(parent, viewType);
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (toggleGroup(groups.get(locate(position)[0]))) holder.expand();
            else holder.collapse();
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        // Group rows are told their state only on a tap in this stub; the library also calls
        // expand() or collapse() on every group bind, according to isGroupExpanded, so a rebound
        // row shows its group's state.
        if (at[1] < 0) onBindGroupViewHolder((GVH) holder, position, group);
        else onBindChildViewHolder((CVH) holder, position, group, at[1]);
    }
}
