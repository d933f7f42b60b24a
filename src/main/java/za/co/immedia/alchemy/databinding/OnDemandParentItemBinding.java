/*
 * Holds the views of one on_demand_parent_item section: a title text view, a MaterialButton and a
 * nested RecyclerView. inflate creates the section and passes it to bind. bind finds all three
 * children and casts the root to LinearLayout before it builds the object. No adapter, text or
 * click handling is set here; the class only exposes the views.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class OnDemandParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned with no adapter or layout manager set here, so whatever the caller assigns controls
   * what this list shows.
   */
  @NonNull
  public final RecyclerView childRecyclerview;

  @NonNull
  public final AppCompatTextView parentItemTitle;

  /**
   * The view under tv_view_all must be a MaterialButton, because bind assigns it to that type.
   */
  @NonNull
  public final MaterialButton tvViewAll;

  private OnDemandParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerview, @NonNull AppCompatTextView parentItemTitle,
      @NonNull MaterialButton tvViewAll) {
    this.rootView = rootView;
    this.childRecyclerview = childRecyclerview;
    this.parentItemTitle = parentItemTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnDemandParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_demand_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandParentItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run as child_recyclerview, parent_item_title, tv_view_all. If the title is missing,
    // id stays R.id.parent_item_title and the button is never looked up.
    missingId: {
      id = R.id.child_recyclerview;
      RecyclerView childRecyclerview = rootView.findViewById(id);
      if (childRecyclerview == null) {
        break missingId;
      }

      id = R.id.parent_item_title;
      AppCompatTextView parentItemTitle = rootView.findViewById(id);
      if (parentItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      MaterialButton tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new OnDemandParentItemBinding((LinearLayout) rootView, childRecyclerview,
          parentItemTitle, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
