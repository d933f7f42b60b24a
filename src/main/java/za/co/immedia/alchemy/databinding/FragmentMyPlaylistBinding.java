/*
 * Binds the fragment_my_playlist layout, rooted in a ConstraintLayout, to six typed fields for its
 * required children. The inflate overloads create the view tree and delegate to bind. bind finds
 * each child by id under the root and builds the holder only when all six are present; the first
 * absent id is reported in a NullPointerException.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentMyPlaylistBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createNewPlaylist;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final MaterialCardView playlistCard;

  @NonNull
  public final Spinner spinner;

  private FragmentMyPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createNewPlaylist, @NonNull FrameLayout emptyContainer,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerListView feedRecyclerView,
      @NonNull MaterialCardView playlistCard, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.feedRecyclerView = feedRecyclerView;
    this.playlistCard = playlistCard;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the new root rather than the parent. The
    // parent, when given, still supplies layout params, and the root is added below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_my_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Ids are tried alphabetically, create_new_playlist first and spinner last, so if none were
    // present the message would name create_new_playlist.
    missingId: {
      id = R.id.create_new_playlist;
      MaterialButton createNewPlaylist = rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      // empty_container, empty_view and feed_recycler_view are the same ids the mix content holder
      // reads. Each holder searches only its own root, so the two layouts do not interfere.
      id = R.id.empty_container;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      PlaceholderView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feed_recycler_view;
      RecyclerListView feedRecyclerView = rootView.findViewById(id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.playlist_card;
      MaterialCardView playlistCard = rootView.findViewById(id);
      if (playlistCard == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast after all six lookups
      // succeed.
      return new FragmentMyPlaylistBinding((ConstraintLayout) rootView, createNewPlaylist,
          emptyContainer, emptyView, feedRecyclerView, playlistCard, spinner);
    }
    // The message carries the full package:type/entry resource name of the id that broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
