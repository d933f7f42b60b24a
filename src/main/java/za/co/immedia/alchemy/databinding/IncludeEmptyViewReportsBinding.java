/*
 * Binds the empty-state view for reports: a root ConstraintLayout, also exposed as
 * emptyViewContainer, holding a message label and a rounded image. inflate builds the tree and
 * calls bind. bind looks up the two children and either returns a holder or throws, naming the
 * first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeEmptyViewReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root; it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout emptyViewContainer;

  @NonNull
  public final TextView fragmentEmptyViewTextView;

  @NonNull
  public final RoundedImageView image;

  private IncludeEmptyViewReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyViewContainer, @NonNull TextView fragmentEmptyViewTextView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.emptyViewContainer = emptyViewContainer;
    this.fragmentEmptyViewTextView = fragmentEmptyViewTextView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; it is attached by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_empty_view_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes first, before any lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout emptyViewContainer = (ConstraintLayout) rootView;

      id = R.id.fragment_emptyView_textView;
      TextView fragmentEmptyViewTextView = rootView.findViewById(id);
      if (fragmentEmptyViewTextView == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new IncludeEmptyViewReportsBinding((ConstraintLayout) rootView, emptyViewContainer,
          fragmentEmptyViewTextView, image);
    }
    // id is R.id.fragment_emptyView_textView or R.id.image, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
