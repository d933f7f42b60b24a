/*
 * Wraps the list_test_header_layout layout, whose root is a LinearLayout holding one header text
 * view. inflate creates the layout and passes its root to bind. bind finds that text view by id
 * and throws if it is absent, so a returned binding always holds it.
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

/**
 * A test group header.
 */
public final class ListTestHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportHistoryHeaderTextView;

  private ListTestHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportHistoryHeaderTextView) {
    this.rootView = rootView;
    this.reportHistoryHeaderTextView = reportHistoryHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTestHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTestHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate arrives here with a null parent, so the layout is created
    // without parent layout parameters and left unattached.
    View root = inflater.inflate(R.layout.list_test_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTestHeaderLayoutBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // With only one lookup, a break can only mean report_history_header_text_view is missing, and
    // id already holds that value for the message.
    missingId: {
      id = R.id.report_history_header_text_view;
      TextView reportHistoryHeaderTextView = rootView.findViewById(id);
      if (reportHistoryHeaderTextView == null) {
        break missingId;
      }

      return new ListTestHeaderLayoutBinding((LinearLayout) rootView, reportHistoryHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
