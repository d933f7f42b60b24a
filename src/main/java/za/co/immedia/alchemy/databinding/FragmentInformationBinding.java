/*
 * Holds direct references to the image, title text and web view of one inflated layout. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind, which
 * finds each child by id and then either builds the single immutable instance or throws on the
 * first child missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Views of the chat group information page: image, title and the description web view.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final WebView wvInfo;

  private FragmentInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thumbnailImageView, @NonNull TextView titleTextView,
      @NonNull WebView wvInfo) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
    this.wvInfo = wvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout parameters are not fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A given parent only supplies layout parameters, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and later views are never looked up.
    missingId: {
      id = R.id.thumbnail_image_view;
      ImageView thumbnailImageView = rootView.findViewById(id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.wv_info;
      WebView wvInfo = rootView.findViewById(id);
      if (wvInfo == null) {
        break missingId;
      }

      return new FragmentInformationBinding((LinearLayout) rootView, thumbnailImageView,
          titleTextView, wvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If thumbnail_image_view is present but title_text_view is absent, the second break fires and
    // the message names title_text_view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
