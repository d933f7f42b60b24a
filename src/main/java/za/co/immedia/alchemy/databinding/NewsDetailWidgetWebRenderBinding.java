/*
 * Wraps the news_detail_widget_web_render layout so its WebView can be reached through a typed
 * field. The root is a ConstraintLayout. Both inflate overloads lead to bind, which finds the
 * WebView by id and builds the holder, or throws right away if the WebView is absent.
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

public final class NewsDetailWidgetWebRenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvRender;

  private NewsDetailWidgetWebRenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvRender) {
    this.rootView = rootView;
    this.wvRender = wvRender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetWebRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetWebRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false means the layout's own root is returned for bind,
    // while its layout attributes are still read against parent. attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.news_detail_widget_web_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetWebRenderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.wv_render;
      WebView wvRender = rootView.findViewById(id);
      if (wvRender == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is another
      // type.
      return new NewsDetailWidgetWebRenderBinding((ConstraintLayout) rootView, wvRender);
    }
    // getResourceName gives the package:type/entry form of id, which is the view the search failed
    // on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
