/*
 * Binds the news_detail_widget_info_block layout: a ConstraintLayout root with a title text view,
 * a plain View and a WebView. inflate creates the view and passes it to bind, which finds the
 * three children by id in order. bind throws with the resource name of the first child that is
 * missing. Only bind reaches the private constructor.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetInfoBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInfoBlockTitle;

  /**
   * Typed as a plain View, so bind accepts any view class found under R.id.view_hr.
   */
  @NonNull
  public final View viewHr;

  /**
   * The binding only holds this reference; it loads no content into the WebView.
   */
  @NonNull
  public final WebView wvIonoNewsDetail;

  private NewsDetailWidgetInfoBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvInfoBlockTitle, @NonNull View viewHr,
      @NonNull WebView wvIonoNewsDetail) {
    this.rootView = rootView;
    this.tvInfoBlockTitle = tvInfoBlockTitle;
    this.viewHr = viewHr;
    this.wvIonoNewsDetail = wvIonoNewsDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetInfoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the view on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_detail_widget_info_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetInfoBlockBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.tv_info_block_title;
      AppCompatTextView tvInfoBlockTitle = rootView.findViewById(id);
      if (tvInfoBlockTitle == null) {
        break missingId;
      }

      id = R.id.view_hr;
      View viewHr = rootView.findViewById(id);
      if (viewHr == null) {
        break missingId;
      }

      id = R.id.wv_iono_news_detail;
      WebView wvIonoNewsDetail = rootView.findViewById(id);
      if (wvIonoNewsDetail == null) {
        break missingId;
      }

      return new NewsDetailWidgetInfoBlockBinding((ConstraintLayout) rootView, tvInfoBlockTitle,
          viewHr, wvIonoNewsDetail);
    }
    // Reached only by a break, where id is the failed lookup; for example, it is
    // R.id.wv_iono_news_detail if the title and view_hr were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
