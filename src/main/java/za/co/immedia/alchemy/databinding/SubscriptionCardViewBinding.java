/*
 * Holds typed references to the button and five text views of the subscription_card_view layout,
 * so callers can use them without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods or wrap an existing view with bind. Both routes end in bind, which
 * finds each child by id and builds an instance only when all six are present. The root is cast to
 * ConstraintLayout, so a layout with another root type fails with ClassCastException. A missing
 * child raises NullPointerException naming the id that was not found.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class SubscriptionCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelTextView;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView effectiveDateTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView renewalDateTextView;

  @NonNull
  public final TextView subscriptionType;

  /**
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null.
   */
  private SubscriptionCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelTextView, @NonNull TextView currentPlan,
      @NonNull TextView effectiveDateTextView, @NonNull TextView priceTextView,
      @NonNull TextView renewalDateTextView, @NonNull TextView subscriptionType) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.currentPlan = currentPlan;
    this.effectiveDateTextView = effectiveDateTextView;
    this.priceTextView = priceTextView;
    this.renewalDateTextView = renewalDateTextView;
    this.subscriptionType = subscriptionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards, because inflating with
    // true would return the parent rather than the card root, and bind needs the card root.
    // Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.subscription_card_view, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed, so
    // the code after the block can report it. Reaching the return means all six lookups succeeded,
    // checked in the order shown.
    missingId: {
      id = R.id.cancel_text_view;
      Button cancelTextView = rootView.findViewById(id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.current_plan;
      TextView currentPlan = rootView.findViewById(id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.effective_date_text_view;
      TextView effectiveDateTextView = rootView.findViewById(id);
      if (effectiveDateTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.renewal_date_text_view;
      TextView renewalDateTextView = rootView.findViewById(id);
      if (renewalDateTextView == null) {
        break missingId;
      }

      id = R.id.subscription_type;
      TextView subscriptionType = rootView.findViewById(id);
      if (subscriptionType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any view passed to bind from
      // elsewhere must meet the same rule.
      return new SubscriptionCardViewBinding((ConstraintLayout) rootView, cancelTextView,
          currentPlan, effectiveDateTextView, priceTextView, renewalDateTextView,
          subscriptionType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // the current_plan lookup failed, the message ends in id/current_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
