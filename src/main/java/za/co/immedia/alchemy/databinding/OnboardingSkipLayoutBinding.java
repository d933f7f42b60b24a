/*
 * Holds typed references to the skip text and its left and right chevron images in the
 * onboarding_skip_layout layout. Both inflate variants create the layout and pass the root to
 * bind. bind resolves the three views by id in a fixed order. It either returns a binding holding
 * all of them or throws naming the first one it could not find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * The skip link of the onboarding screens, between two chevrons.
 */
public final class OnboardingSkipLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must keep a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronLeft;

  @NonNull
  public final ImageView chevronRight;

  @NonNull
  public final TextView skipTextView;

  private OnboardingSkipLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronLeft,
      @NonNull ImageView chevronRight, @NonNull TextView skipTextView) {
    this.rootView = rootView;
    this.chevronLeft = chevronLeft;
    this.chevronRight = chevronRight;
    this.skipTextView = skipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSkipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSkipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does so only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_skip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSkipLayoutBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Lookups run in the order chevron_left, chevron_right, skip_text_view. For example, with only
    // the right chevron missing, the break after its lookup leaves id at chevron_right, and
    // skip_text_view is never searched.
    missingId: {
      id = R.id.chevron_left;
      ImageView chevronLeft = rootView.findViewById(id);
      if (chevronLeft == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      ImageView chevronRight = rootView.findViewById(id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.skip_text_view;
      TextView skipTextView = rootView.findViewById(id);
      if (skipTextView == null) {
        break missingId;
      }

      return new OnboardingSkipLayoutBinding((LinearLayout) rootView, chevronLeft, chevronRight,
          skipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
