/*
 * Binds the ondemand_category_description layout, a LinearLayout holding a heading TextView and a
 * description TextView, to typed fields. Both are checked by bind, which fails with the first
 * missing ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class OndemandCategoryDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionHeading;

  @NonNull
  public final TextView tvDescription;

  private OndemandCategoryDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionHeading, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.descriptionHeading = descriptionHeading;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndemandCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OndemandCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, while parent still
    // supplies its layout params. Attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ondemand_category_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndemandCategoryDescriptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // id names the view being looked up at each step, so after a break it identifies the missing
    // one. If description_heading is absent, the lookup stops at once.
    missingId: {
      id = R.id.description_heading;
      TextView descriptionHeading = rootView.findViewById(id);
      if (descriptionHeading == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new OndemandCategoryDescriptionBinding((LinearLayout) rootView, descriptionHeading,
          tvDescription);
    }
    // Only reached when a lookup failed. The message carries the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
