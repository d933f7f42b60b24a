/*
 * Gives typed access to the card, count text, name text and check box of a playlist list item
 * whose root is a RelativeLayout. Both inflate methods lead into bind, which finds the four
 * children in a fixed order and passes them, with the root, to the private constructor. As a
 * result, each public field is non-null once an instance exists.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import za.co.immedia.alchemy.R;

public final class ChoosePlaylistListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView playlistCard;

  @NonNull
  public final TextView playlistCount;

  @NonNull
  public final TextView playlistName;

  @NonNull
  public final MaterialCheckBox playlistSelection;

  private ChoosePlaylistListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView playlistCard, @NonNull TextView playlistCount,
      @NonNull TextView playlistName, @NonNull MaterialCheckBox playlistSelection) {
    this.rootView = rootView;
    this.playlistCard = playlistCard;
    this.playlistCount = playlistCount;
    this.playlistName = playlistName;
    this.playlistSelection = playlistSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation, and attaching happens afterwards
   * through addView. So attachToParent true with a null parent throws.
   */
  @NonNull
  public static ChoosePlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_playlist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlaylistListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, count, name, then selection. The first null breaks out with id still set
    // to that child's ID; for example, a missing playlist_name skips the playlist_selection search
    // and is the one reported.
    missingId: {
      id = R.id.playlist_card;
      MaterialCardView playlistCard = rootView.findViewById(id);
      if (playlistCard == null) {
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

      id = R.id.playlist_selection;
      MaterialCheckBox playlistSelection = rootView.findViewById(id);
      if (playlistSelection == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind accepts only views whose top level is that
      // type; any other fails with a ClassCastException.
      return new ChoosePlaylistListItemBinding((RelativeLayout) rootView, playlistCard,
          playlistCount, playlistName, playlistSelection);
    }
    // Reached only on a missing child. The int ID is turned back into its resource name, so the
    // exception text names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
