/*
 * Wraps the news_detail_widget_iono layout so callers get its WebView through a typed field
 * instead of looking it up by hand. The root is a ConstraintLayout. Both inflate overloads end in
 * bind, which finds the WebView by id and builds the holder. A layout that lacks the WebView fails
 * inside bind, not later where the field is first used.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetIonoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvIonoNewsDetail;

  private NewsDetailWidgetIonoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvIonoNewsDetail) {
    this.rootView = rootView;
    this.wvIonoNewsDetail = wvIonoNewsDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetIonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetIonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater read the root's layout attributes
    // against parent and still return the layout's own root, which bind needs. Attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_detail_widget_iono, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetIonoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.wv_iono_news_detail;
      WebView wvIonoNewsDetail = rootView.findViewById(id);
      if (wvIonoNewsDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NewsDetailWidgetIonoBinding((ConstraintLayout) rootView, wvIonoNewsDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
