/*
 * Shows the top level of mix categories inside MixCategoriesBottomSheet and turns a tap into a
 * chosen title and id. A category with no children closes the sheet and reports itself at once;
 * one with children loads MixCategoryChildListFragment into the sheet with a callback that closes
 * the sheet and reports whichever descendant is finally picked. MixCategoryActionListener
 * therefore sees only the final title and id, never the intermediate levels.
 */
package za.co.immedia.alchemy.mix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import za.co.immedia.alchemy.databinding.FragmentMixCategoryListBinding;
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener;
import za.co.immedia.alchemy.mix.ui.bottomsheets.MixCategoriesBottomSheet;
import za.co.immedia.alchemy.mix.ui.components.MixCategoryView;
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;
import za.co.immedia.alchemy.remote.model.mix.Child;
import za.co.immedia.alchemy.ui.base.BaseFragment;

public class MixCategoryListFragment extends BaseFragment {

    private FragmentMixCategoryListBinding binding;

    private MixCategoriesBottomSheet categoriesBottomSheet;

    private List<CategoriesDataModel> categories = Collections.emptyList();

    private MixCategoryActionListener listener;

    /**
     * Arguments are held in fields, not in a Bundle, so they are lost if the system recreates the
     * fragment; the list then stays empty until the parent sheet dismisses itself.
     */
    public static MixCategoryListFragment newInstance(MixCategoriesBottomSheet categoriesBottomSheet, List<CategoriesDataModel> categories, MixCategoryActionListener listener) {
        MixCategoryListFragment fragment = new MixCategoryListFragment();
        fragment.categoriesBottomSheet = categoriesBottomSheet;
        // Stored as given; the adapter reads this same list, so its size fixes the row count.
        fragment.categories = categories;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMixCategoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setAdapter(new CategoryAdapter(categories, (model) -> {
            final String id = model.getId();
            final String title = model.getTitle();

            // getChildren is expected to be non-null here, and an empty list marks a leaf.
            if (model.getChildren().isEmpty()) {
                // The sheet is dismissed before the listener runs, both for a leaf here and in the
                // nested callback below.
                categoriesBottomSheet.dismiss();
                listener.onCategorySelected(title, id);
            } else {
                // This lambda becomes the listener for every deeper level, since child fragments
                // pass it down unchanged; a pick three levels down still dismisses this sheet and
                // reports that child's title and id.
                categoriesBottomSheet.loadFragment(MixCategoryChildListFragment.newInstance(title, id, model.getChildren(), categoriesBottomSheet, (child) -> {
                    categoriesBottomSheet.dismiss();
                    listener.onCategorySelected(child.getTitle(), child.getId());
                }));
            }
        }));
    }

    private static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        private final List<CategoriesDataModel> models;

        private final OnItemClickListener listener;

        public CategoryAdapter(List<CategoriesDataModel> models, OnItemClickListener listener) {
            this.models = models;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new MixCategoryView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CategoriesDataModel model = models.get(position);
            holder.categoryView.with(model.getTitle(), model.getChildren());
            holder.categoryView.setOnClickListener(view -> {
                listener.onClick(model);
            });
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private final MixCategoryView categoryView;

            public ViewHolder(@NonNull MixCategoryView categoryView) {
                super(categoryView);
                this.categoryView = categoryView;
            }
        }

        /**
         * Hands the whole CategoriesDataModel back to the fragment, which decides between
         * dismissing and drilling down.
         */
        private interface OnItemClickListener {
            void onClick(CategoriesDataModel model);
        }
    }
}
