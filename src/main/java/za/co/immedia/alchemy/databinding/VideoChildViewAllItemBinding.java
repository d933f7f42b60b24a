/*
 * Wraps the video_child_view_all_item layout, a LinearLayoutCompat root holding a single text
 * view. The inflate overloads and bind all produce a binding only after that text view is found by
 * id. If it is missing, a NullPointerException names it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class VideoChildViewAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Private; bind is the only caller and has already checked tvViewAll.
   */
  private VideoChildViewAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoChildViewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChildViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this item's root. Attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.video_child_view_all_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoChildViewAllItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, leaving this block always means tvViewAll was not found.
    missingId: {
      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new VideoChildViewAllItemBinding((LinearLayoutCompat) rootView, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
