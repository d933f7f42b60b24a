/*
 * Shows one level of a mix category tree inside MixCategoriesBottomSheet: a bold header row for
 * the parent category, then a list of its children. Tapping the header hands the parent itself to
 * the listener; tapping a child that has its own children loads another instance of this fragment
 * into the same sheet, and tapping a leaf hands that child to the listener. The sheet and listener
 * pass unchanged to every nested level, so whatever the top-level list supplies decides what a
 * final choice does at any depth.
 */
package za.co.immedia.alchemy.mix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.immedia.alchemy.databinding.FragmentMixCategoryChildrenListBinding;
import za.co.immedia.alchemy.mix.listeners.MixChildCategorySelectListener;
import za.co.immedia.alchemy.mix.ui.bottomsheets.MixCategoriesBottomSheet;
import za.co.immedia.alchemy.mix.ui.components.MixCategoryView;
import za.co.immedia.alchemy.remote.model.mix.Child;
import za.co.immedia.alchemy.ui.base.BaseFragment;

public class MixCategoryChildListFragment extends BaseFragment {

    private FragmentMixCategoryChildrenListBinding binding;

    private String parentCategoryName;

    private String parentCategoryId;

    /**
     * Defaults to an empty list so the adapter reports zero rows instead of failing when no
     * children were supplied.
     */
    private List<Child> children = Collections.emptyList();

    private MixChildCategorySelectListener listener;

    private MixCategoriesBottomSheet categoriesBottomSheet;

    /**
     * Arguments are held in fields, not in a Bundle, so they are lost if the system recreates the
     * fragment; the list then stays empty until the parent sheet dismisses itself.
     */
    public static MixCategoryChildListFragment newInstance(String parentCategoryName, String parentCategoryId, List<Child> children, MixCategoriesBottomSheet categoriesBottomSheet, MixChildCategorySelectListener listener) {
        MixCategoryChildListFragment fragment = new MixCategoryChildListFragment();
        fragment.parentCategoryName = parentCategoryName;
        fragment.parentCategoryId = parentCategoryId;
        // A null children argument is stored as an empty list, giving an empty RecyclerView rather
        // than a crash in getItemCount.
        fragment.children = children == null ? Collections.emptyList() : children;
        fragment.listener = listener;
        fragment.categoriesBottomSheet = categoriesBottomSheet;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMixCategoryChildrenListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.parentCategoryView.with(parentCategoryName, Collections.emptyList());
        binding.parentCategoryView.boldText();
        // Wraps the parent's id and name in a Child with an empty child list, so the listener
        // treats choosing the whole parent like choosing a leaf.
        binding.parentCategoryView.setOnClickListener(view1 -> {
            Child child = new Child(new ArrayList<>(), parentCategoryId, "", "", parentCategoryName);
            listener.onChildSelected(child);
        });

        // For children A (two children) and B (none), tapping A loads a new level listing A's two
        // children with the same sheet and listener, while tapping B passes B straight to the
        // listener.
        binding.recyclerView.setAdapter(new ChildAdapter(children, child -> {
            if (child.getChildren() != null && !child.getChildren().isEmpty()) {
                categoriesBottomSheet.loadFragment(newInstance(child.getTitle(), child.getId(), child.getChildren(), categoriesBottomSheet, listener));
            } else {
                listener.onChildSelected(child);
            }
        }));
    }

    /**
     * Only binds titles and forwards clicks; the choice between drilling down and selecting is
     * made by the lambda the fragment passes in.
     */
    private static class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

        private final List<Child> children;

        private final MixChildCategorySelectListener listener;

        private ChildAdapter(List<Child> children, MixChildCategorySelectListener listener) {
            this.children = children;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new MixCategoryView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Child child = children.get(position);
            holder.categoryView.with(child.getTitle(), child.getChildren());
            holder.categoryView.setOnClickListener(view -> {
                // With a null listener a tap does nothing; onViewCreated always supplies one.
                if (listener != null) {
                    listener.onChildSelected(child);
                }
            });
        }


        @Override
        public int getItemCount() {
            return children.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private final MixCategoryView categoryView;

            public ViewHolder(@NonNull MixCategoryView categoryView) {
                super(categoryView);
                this.categoryView = categoryView;
            }
        }
    }
}
