/*
 * Binds bottomsheet_web_view, a sheet that shows a WebView under a toolbar. inflate turns the
 * layout into views and passes the root to bind, which resolves eight ids in a fixed order. It
 * constructs the binding only when all exist; otherwise it throws a NullPointerException naming
 * the first missing one. The binding keeps only references, so loading pages, wiring back, forward
 * and refresh to the WebView, and showing progress are up to the holder.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * Views of the web page sheet: a toolbar with title and navigation buttons, a progress bar and the web view.
 */
public final class BottomsheetWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView goBackImageView;

  @NonNull
  public final ImageView goForwardImageView;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The binding never loads, pauses or destroys this WebView; it only holds the reference.
   */
  @NonNull
  public final WebView webView;

  private BottomsheetWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView goBackImageView,
      @NonNull ImageView goForwardImageView, @NonNull LinearProgressIndicator loadingProgressBar,
      @NonNull ImageButton refreshButton, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goBackImageView = goBackImageView;
    this.goForwardImageView = goForwardImageView;
    this.loadingProgressBar = loadingProgressBar;
    this.refreshButton = refreshButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and stays detached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's ConstraintLayout. With
    // attachToParent true, addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWebViewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.go_back_image_view;
      // go_back_image_view and go_forward_image_view are plain ImageViews rather than buttons, so
      // any ImageView subclass with those ids is accepted.
      ImageView goBackImageView = rootView.findViewById(id);
      if (goBackImageView == null) {
        break missingId;
      }

      id = R.id.go_forward_image_view;
      ImageView goForwardImageView = rootView.findViewById(id);
      if (goForwardImageView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      LinearProgressIndicator loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is bound as a ConstraintLayout, the same type as rootView, so both the outer root
      // and this inner bar must be ConstraintLayouts.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Any subclass of android.webkit.WebView with this id also matches.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new BottomsheetWebViewBinding((ConstraintLayout) rootView, closeButton, goBackImageView,
          goForwardImageView, loadingProgressBar, refreshButton, titleTextView, toolbar, webView);
    }
    // id names the failed lookup. For example, a layout lacking web_view passes seven checks and
    // then reports id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
