/*
 * Gives typed access to the options button, count text and name text of the playlist_list_item
 * layout, whose root must be a RelativeLayout. The inflate overloads create the tree and pass it
 * to bind. bind looks up the three IDs and throws for the first one that is absent.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class PlaylistListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final TextView playlistCount;

  @NonNull
  public final TextView playlistName;

  private PlaylistListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionsButton, @NonNull TextView playlistCount,
      @NonNull TextView playlistName) {
    this.rootView = rootView;
    this.optionsButton = optionsButton;
    this.playlistCount = playlistCount;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated unattached and then
   * added by hand, so bind still receives the inflated root.
   */
  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the ID being looked up, so if options_button is found but playlist_count is not, the
   * thrown message names playlist_count; the cast to RelativeLayout runs only after all three
   * lookups succeed.
   */
  @NonNull
  public static PlaylistListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.playlist_count;
      TextView playlistCount = rootView.findViewById(id);
      if (playlistCount == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = rootView.findViewById(id);
      if (playlistName == null) {
        break missingId;
      }

      return new PlaylistListItemBinding((RelativeLayout) rootView, optionsButton, playlistCount,
          playlistName);
    }
    // Converts the failed ID into its resource name for the message, or throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
