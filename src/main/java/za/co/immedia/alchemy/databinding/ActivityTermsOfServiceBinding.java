/*
 * Binds the terms-of-service screen, a ConstraintLayout root containing three SimpleRowItemView
 * rows, and holds each row in a final field. Callers inflate through either inflate overload or
 * pass an existing view to bind. Either way, bind checks the three ids in order and constructs the
 * holder only if all are present. A missing row stops binding with an exception naming its id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.SimpleRowItemView;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three row fields share the type SimpleRowItemView, so the view found at each id must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleRowItemView communityRowItemView;

  @NonNull
  public final SimpleRowItemView privacyRowItemView;

  @NonNull
  public final SimpleRowItemView termsRowItemView;

  private ActivityTermsOfServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRowItemView communityRowItemView,
      @NonNull SimpleRowItemView privacyRowItemView, @NonNull SimpleRowItemView termsRowItemView) {
    this.rootView = rootView;
    this.communityRowItemView = communityRowItemView;
    this.privacyRowItemView = privacyRowItemView;
    this.termsRowItemView = termsRowItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order only affects the message. If both the privacy and terms rows are missing, the error
      // names privacy_row_item_view because its check runs first.
      id = R.id.community_row_item_view;
      SimpleRowItemView communityRowItemView = rootView.findViewById(id);
      if (communityRowItemView == null) {
        break missingId;
      }

      id = R.id.privacy_row_item_view;
      SimpleRowItemView privacyRowItemView = rootView.findViewById(id);
      if (privacyRowItemView == null) {
        break missingId;
      }

      id = R.id.terms_row_item_view;
      SimpleRowItemView termsRowItemView = rootView.findViewById(id);
      if (termsRowItemView == null) {
        break missingId;
      }

      // Reached only after all three rows are non-null. The cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityTermsOfServiceBinding((ConstraintLayout) rootView, communityRowItemView,
          privacyRowItemView, termsRowItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
