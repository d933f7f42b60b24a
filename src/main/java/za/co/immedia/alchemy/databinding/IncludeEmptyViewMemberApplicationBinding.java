/*
 * Binds the include_empty_view_member_application layout by inflating it or taking an existing
 * root, then resolving its four child views into final fields. Both inflate overloads end in bind.
 * bind looks up each child once by id under the root and throws a NullPointerException naming the
 * first id it cannot find, so every field of a constructed binding is non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Empty or error view with an icon, a message, an action button and a pull-to-refresh hint.
 */
public final class IncludeEmptyViewMemberApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView pullToRefreshTextView;

  @NonNull
  public final ImageView statusIconImageView;

  private IncludeEmptyViewMemberApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull TextView errorTextView,
      @NonNull TextView pullToRefreshTextView, @NonNull ImageView statusIconImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.errorTextView = errorTextView;
    this.pullToRefreshTextView = pullToRefreshTextView;
    this.statusIconImageView = statusIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewMemberApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewMemberApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_empty_view_member_application, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException; the
    // single-argument inflate passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewMemberApplicationBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, skipping the remaining
    // lookups. Because the order is fixed, only the first missing view is reported: if both the
    // button and the icon are absent, the message names action_button.
    missingId: {
      id = R.id.action_button;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with this id but a different class fails with ClassCastException rather than the
      // missing-view error.
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text_view;
      TextView pullToRefreshTextView = rootView.findViewById(id);
      if (pullToRefreshTextView == null) {
        break missingId;
      }

      id = R.id.status_icon_image_view;
      ImageView statusIconImageView = rootView.findViewById(id);
      if (statusIconImageView == null) {
        break missingId;
      }

      return new IncludeEmptyViewMemberApplicationBinding((LinearLayout) rootView, actionButton,
          errorTextView, pullToRefreshTextView, statusIconImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
