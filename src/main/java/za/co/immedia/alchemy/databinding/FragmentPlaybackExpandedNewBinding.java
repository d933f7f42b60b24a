/*
 * Wraps the inflated expanded playback layout so that its root ConstraintLayout and thirteen
 * children sit in final fields: a close button, seven image buttons, a PlayerControlView, a
 * LinearLayoutCompat, a TabLayout, a title text view and a ViewPager2. Both inflate overloads end
 * in bind, and bind also accepts a tree inflated elsewhere. Each child is found once there, so
 * later code reads fields rather than searching the tree. A layout lacking any of these ids fails
 * at bind, not on first use.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;

public final class FragmentPlaybackExpandedNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageButton ibForward;

  @NonNull
  public final AppCompatImageButton ibNext;

  @NonNull
  public final AppCompatImageButton ibPlayStop;

  @NonNull
  public final AppCompatImageButton ibPrev;

  @NonNull
  public final AppCompatImageButton ibRepeat;

  @NonNull
  public final AppCompatImageButton ibRewind;

  @NonNull
  public final AppCompatImageButton ibShuffle;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final LinearLayoutCompat playerView;

  @NonNull
  public final TabLayout tlLivePlaylist;

  @NonNull
  public final AppCompatTextView tvAudioTitle;

  @NonNull
  public final ViewPager2 vpExpandedPlayer;

  /**
   * Private so that bind is the only caller. bind has already checked every argument for null,
   * which is what backs the NonNull marks on the public fields.
   */
  private FragmentPlaybackExpandedNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatImageButton ibForward,
      @NonNull AppCompatImageButton ibNext, @NonNull AppCompatImageButton ibPlayStop,
      @NonNull AppCompatImageButton ibPrev, @NonNull AppCompatImageButton ibRepeat,
      @NonNull AppCompatImageButton ibRewind, @NonNull AppCompatImageButton ibShuffle,
      @NonNull PlayerControlView playerControlView, @NonNull LinearLayoutCompat playerView,
      @NonNull TabLayout tlLivePlaylist, @NonNull AppCompatTextView tvAudioTitle,
      @NonNull ViewPager2 vpExpandedPlayer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ibForward = ibForward;
    this.ibNext = ibNext;
    this.ibPlayStop = ibPlayStop;
    this.ibPrev = ibPrev;
    this.ibRepeat = ibRepeat;
    this.ibRewind = ibRewind;
    this.ibShuffle = ibShuffle;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
    this.tlLivePlaylist = tlLivePlaylist;
    this.tvAudioTitle = tvAudioTitle;
    this.vpExpandedPlayer = vpExpandedPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot generate LayoutParams, so layout attributes on the XML root
   * are dropped; prefer the three-argument form when the destination container is known.
   */
  @NonNull
  public static FragmentPlaybackExpandedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackExpandedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while attaching waits for the check below. parent is dereferenced only when
    // attachToParent is true, so that case needs it non-null.
    View root = inflater.inflate(R.layout.fragment_playback_expanded_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in declared order and stops at the first one not found. Example: if
   * ib_next is absent, closeButton and ibForward succeed, id holds R.id.ib_next when the break
   * fires, and the message names it; later ids are not checked. The root must itself be a
   * ConstraintLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentPlaybackExpandedNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return inside this block, so code after the block runs only when a
    // lookup returned null.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ib_forward;
      AppCompatImageButton ibForward = rootView.findViewById(id);
      if (ibForward == null) {
        break missingId;
      }

      id = R.id.ib_next;
      AppCompatImageButton ibNext = rootView.findViewById(id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_play_stop;
      AppCompatImageButton ibPlayStop = rootView.findViewById(id);
      if (ibPlayStop == null) {
        break missingId;
      }

      id = R.id.ib_prev;
      AppCompatImageButton ibPrev = rootView.findViewById(id);
      if (ibPrev == null) {
        break missingId;
      }

      id = R.id.ib_repeat;
      AppCompatImageButton ibRepeat = rootView.findViewById(id);
      if (ibRepeat == null) {
        break missingId;
      }

      id = R.id.ib_rewind;
      AppCompatImageButton ibRewind = rootView.findViewById(id);
      if (ibRewind == null) {
        break missingId;
      }

      id = R.id.ib_shuffle;
      AppCompatImageButton ibShuffle = rootView.findViewById(id);
      if (ibShuffle == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      PlayerControlView playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.player_view;
      LinearLayoutCompat playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tl_live_playlist;
      TabLayout tlLivePlaylist = rootView.findViewById(id);
      if (tlLivePlaylist == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      AppCompatTextView tvAudioTitle = rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.vp_expanded_player;
      ViewPager2 vpExpandedPlayer = rootView.findViewById(id);
      if (vpExpandedPlayer == null) {
        break missingId;
      }

      return new FragmentPlaybackExpandedNewBinding((ConstraintLayout) rootView, closeButton,
          ibForward, ibNext, ibPlayStop, ibPrev, ibRepeat, ibRewind, ibShuffle, playerControlView,
          playerView, tlLivePlaylist, tvAudioTitle, vpExpandedPlayer);
    }
    // getResourceName maps the numeric id to a name of the form package:id/entry, giving a
    // readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
