/*
 * Wraps one inflated news_expanded_parent_item layout and holds typed, non-null references to its
 * drop-down arrow image and its title text, resolved once so callers need no further lookups. Both
 * inflate overloads end in bind, and bind can also be called on its own for a view inflated
 * elsewhere. The root must be a RelativeLayout, or the cast in bind fails.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsExpandedParentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDownArrow;

  @NonNull
  public final AppCompatTextView tvNewsParentItem;

  private NewsExpandedParentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDropDownArrow, @NonNull AppCompatTextView tvNewsParentItem) {
    this.rootView = rootView;
    this.ivDropDownArrow = ivDropDownArrow;
    this.tvNewsParentItem = tvNewsParentItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsExpandedParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsExpandedParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only for layout parameters, and attaching is
    // done just below. If attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.news_expanded_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsExpandedParentItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in order and the first null breaks out of the block. So when both children are
    // missing, only the arrow's id is reported.
    missingId: {
      id = R.id.iv_drop_down_arrow;
      AppCompatImageView ivDropDownArrow = rootView.findViewById(id);
      if (ivDropDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_news_parent_item;
      AppCompatTextView tvNewsParentItem = rootView.findViewById(id);
      if (tvNewsParentItem == null) {
        break missingId;
      }

      return new NewsExpandedParentItemBinding((RelativeLayout) rootView, ivDropDownArrow,
          tvNewsParentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
