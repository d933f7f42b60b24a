/*
 * Ties the dial_board_window layout to typed references for six of its child views. inflate
 * expands the layout and passes the root to bind, which looks up each child by ID under that root
 * and then hands them, with the root cast to ConstraintLayout, to the private constructor. Callers
 * use the public final fields for the children and getRoot for the root. A built instance never
 * holds a null view, because bind throws before the constructor runs if any lookup comes back
 * empty.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.AutoFitRecyclerView;

public final class DialBoardWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout disabledOverlay;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ConstraintLayout panicButtonLayout;

  @NonNull
  public final AutoFitRecyclerView recyclerView;

  @NonNull
  public final ImageButton requestSupportButton;

  private DialBoardWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout disabledOverlay, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull TextView messageTextView, @NonNull ConstraintLayout panicButtonLayout,
      @NonNull AutoFitRecyclerView recyclerView, @NonNull ImageButton requestSupportButton) {
    this.rootView = rootView;
    this.disabledOverlay = disabledOverlay;
    this.loadingIndicator = loadingIndicator;
    this.messageTextView = messageTextView;
    this.panicButtonLayout = panicButtonLayout;
    this.recyclerView = recyclerView;
    this.requestSupportButton = requestSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialBoardWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and LayoutInflater builds no layout parameters for
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialBoardWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // parameters are built for that parent type. Attaching is done by hand below, because
    // LayoutInflater returns the parent rather than the inflated root when it attaches itself.
    View root = inflater.inflate(R.layout.dial_board_window, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialBoardWindowBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if disabled_overlay is
      // found but loading_indicator is not, the break leaves id at R.id.loading_indicator, and the
      // later four views are never searched.
      id = R.id.disabled_overlay;
      FrameLayout disabledOverlay = rootView.findViewById(id);
      if (disabledOverlay == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.panic_button_layout;
      ConstraintLayout panicButtonLayout = rootView.findViewById(id);
      if (panicButtonLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AutoFitRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_support_button;
      ImageButton requestSupportButton = rootView.findViewById(id);
      if (requestSupportButton == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing view is reported before a
      // wrong root type. A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialBoardWindowBinding((ConstraintLayout) rootView, disabledOverlay,
          loadingIndicator, messageTextView, panicButtonLayout, recyclerView, requestSupportButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/loading_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
