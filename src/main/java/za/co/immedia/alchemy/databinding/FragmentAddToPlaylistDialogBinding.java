/*
 * Binds the fragment_add_to_playlist_dialog layout, whose root is a MaterialCardView holding two
 * MaterialButtons, a RecyclerView, a ScrollView and a TextView. inflate creates the layout
 * detached from any parent, adds it to the parent on request, and passes the root to bind. bind
 * finds the five children by ID in order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException with the name of the first missing ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import za.co.immedia.alchemy.R;

public final class FragmentAddToPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton createNewPlaylist;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView title;

  private FragmentAddToPlaylistDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton createNewPlaylist, @NonNull MaterialButton done,
      @NonNull RecyclerView list, @NonNull ScrollView scrollview, @NonNull TextView title) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.done = done;
    this.list = list;
    this.scrollview = scrollview;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same MaterialCardView that bind received, not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static FragmentAddToPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. That
    // keeps the returned view the card root that bind casts.
    View root = inflater.inflate(R.layout.fragment_add_to_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToPlaylistDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.create_new_playlist;
      MaterialButton createNewPlaylist = rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.list;
      // findViewById searches the whole subtree under the card, so list and scrollview are found
      // whether or not one is nested inside the other. The binding records no nesting.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException if bind is given a root of another
      // type, even when all five children were found.
      return new FragmentAddToPlaylistDialogBinding((MaterialCardView) rootView, createNewPlaylist,
          done, list, scrollview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
