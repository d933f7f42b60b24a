/*
 * Binds a layout with a progress bar, a WebView and a PdfRendererView, all present in the tree at
 * once. bind resolves them in order and fails on the first one missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rajat.pdfviewer.PdfRendererView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

/**
 * Views of the web page screen: progress bar, web view and the PDF viewer used for PDF links.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PdfRendererView comes from an imported library; only the reference is held here.
   */
  @NonNull
  public final PdfRendererView pdfViewer;

  @NonNull
  public final SmoothProgressBar smoothProgressBar;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, with all three views already checked for null.
   */
  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull PdfRendererView pdfViewer,
      @NonNull SmoothProgressBar smoothProgressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pdfViewer = pdfViewer;
    this.smoothProgressBar = smoothProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is not in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what comes back and goes to bind.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // The order is pdf_viewer, smooth_progress_bar, webview. With the first two present and
    // webview absent, id holds webview at the break.
    missingId: {
      id = R.id.pdf_viewer;
      PdfRendererView pdfViewer = rootView.findViewById(id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.smooth_progress_bar;
      SmoothProgressBar smoothProgressBar = rootView.findViewById(id);
      if (smoothProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((LinearLayout) rootView, pdfViewer, smoothProgressBar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
