/*
 * Binds the list_item_report_expanded layout: a LinearLayout root holding a chevron and two text
 * views. The root is also exposed as reportExpandedCell. bind casts the root, checks three
 * children in order, and throws on the first one absent.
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
 * An expanded report row: priority and read state, with a chevron.
 */
public final class ListItemReportExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronImageView;

  /**
   * This is the root layout itself, taken by a cast in bind and identical to getRoot().
   */
  @NonNull
  public final LinearLayout reportExpandedCell;

  @NonNull
  public final TextView textViewReportPriority;

  @NonNull
  public final TextView textViewReportRead;

  private ListItemReportExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevronImageView, @NonNull LinearLayout reportExpandedCell,
      @NonNull TextView textViewReportPriority, @NonNull TextView textViewReportRead) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.reportExpandedCell = reportExpandedCell;
    this.textViewReportPriority = textViewReportPriority;
    this.textViewReportRead = textViewReportRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout attributes resolved. The
    // addView below performs the attach only on request.
    View root = inflater.inflate(R.layout.list_item_report_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportExpandedBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout reportExpandedCell = (LinearLayout) rootView;

      // The lookups run as chevron, priority, then read. If the chevron and read views are both
      // absent, the chevron's id is reported.
      id = R.id.chevron_image_view;
      ImageView chevronImageView = rootView.findViewById(id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.text_view_report_priority;
      TextView textViewReportPriority = rootView.findViewById(id);
      if (textViewReportPriority == null) {
        break missingId;
      }

      id = R.id.text_view_report_read;
      TextView textViewReportRead = rootView.findViewById(id);
      if (textViewReportRead == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root is passed twice, once as
      // rootView and once as reportExpandedCell.
      return new ListItemReportExpandedBinding((LinearLayout) rootView, chevronImageView,
          reportExpandedCell, textViewReportPriority, textViewReportRead);
    }
    // id holds the last id tried, which is the missing one, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
