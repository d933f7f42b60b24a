/*
 * Holds typed references to the progress bar and the two texts of the tap_refresh_view layout.
 * Both inflate variants create the layout and pass its root to bind. bind finds the last-refresh
 * text, the progress bar and the refresh text by id, in that order. A binding is returned only
 * when all three exist; otherwise bind throws naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Content of TapRefreshView: progress bar and the refresh texts.
 */
public final class TapRefreshViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastRefreshText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView refreshText;

  private TapRefreshViewBinding(@NonNull LinearLayout rootView, @NonNull TextView lastRefreshText,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.lastRefreshText = lastRefreshText;
    this.loadingProgressBar = loadingProgressBar;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent. With it true, addView below
    // attaches the root, and a null parent would fail there.
    View root = inflater.inflate(R.layout.tap_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapRefreshViewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // id records the lookup under way. For example, if the progress bar is absent, the break
    // leaves id at loading_progress_bar, and refresh_text is never looked up.
    missingId: {
      id = R.id.last_refresh_text;
      TextView lastRefreshText = rootView.findViewById(id);
      if (lastRefreshText == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      return new TapRefreshViewBinding((LinearLayout) rootView, lastRefreshText, loadingProgressBar,
          refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
