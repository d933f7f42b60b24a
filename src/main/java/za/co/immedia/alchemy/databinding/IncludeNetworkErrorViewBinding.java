/*
 * Binds the include_network_error_view layout, whose only required child is the tv_network_error
 * text view. inflate builds the view tree and hands its root to bind, which throws a
 * NullPointerException naming that id when it is absent.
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
 * A single message line shown when there is nothing to list or the request failed.
 */
public final class IncludeNetworkErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetworkError;

  private IncludeNetworkErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNetworkError) {
    this.rootView = rootView;
    this.tvNetworkError = tvNetworkError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_network_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IncludePatientReportHistoryBinding also calls this to wrap the view it finds under
   * included_patient_history_empty_view, so a missing tv_network_error there surfaces as this
   * error.
   */
  @NonNull
  public static IncludeNetworkErrorViewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_network_error;
      TextView tvNetworkError = rootView.findViewById(id);
      if (tvNetworkError == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type gives
      // ClassCastException even though the child lookup succeeded.
      return new IncludeNetworkErrorViewBinding((LinearLayout) rootView, tvNetworkError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
