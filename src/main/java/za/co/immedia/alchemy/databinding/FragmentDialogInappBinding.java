/*
 * Binds the fragment_dialog_inapp layout, a RelativeLayout root holding a ProgressBar and a
 * RecyclerView, to typed fields. The inflate overloads create the tree and pass it to bind, which
 * looks up both children by ID and fails on the first one absent; the resulting object only holds
 * final references to that tree.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class FragmentDialogInappBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final RecyclerView rcSubscriptionsItems;

  private FragmentDialogInappBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar indeterminateBar, @NonNull RecyclerView rcSubscriptionsItems) {
    this.rootView = rootView;
    this.indeterminateBar = indeterminateBar;
    this.rcSubscriptionsItems = rcSubscriptionsItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; attaching happens on
    // the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInappBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indeterminateBar then rcSubscriptionsItems; if both are missing, only
    // indeterminateBar's ID reaches the exception message because the first break skips the rest.
    missingId: {
      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = rootView.findViewById(id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.rc_subscriptions_items;
      RecyclerView rcSubscriptionsItems = rootView.findViewById(id);
      if (rcSubscriptionsItems == null) {
        break missingId;
      }

      return new FragmentDialogInappBinding((RelativeLayout) rootView, indeterminateBar,
          rcSubscriptionsItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
