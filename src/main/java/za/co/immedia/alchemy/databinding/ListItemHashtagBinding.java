/*
 * Wraps a hashtag list item whose layout is a single Button, stored as both the root and the
 * hashtag field. bind rejects a null root and casts it, with no child lookups.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemHashtagBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button hashtag;

  private ListItemHashtagBinding(@NonNull Button rootView, @NonNull Button hashtag) {
    this.rootView = rootView;
    this.hashtag = hashtag;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHashtagBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what makes a null root fail at once instead
    // of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    Button hashtag = (Button) rootView;

    return new ListItemHashtagBinding((Button) rootView, hashtag);
  }
}
