/*
 * Gives typed access to the views of the fragment_playback layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and calls bind, which finds eight children by id
 * in a fixed order and also keeps the root itself in rootLayout. A missing child ends binding with
 * a NullPointerException naming its resource, so an instance exists only with every field set.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class FragmentPlaybackBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton multistreamIndicator;

  @NonNull
  public final ImageView playbackButton;

  @NonNull
  public final ConstraintLayout playbackContainer;

  @NonNull
  public final ConstraintLayout playbackInfo;

  @NonNull
  public final TextSwitcher playbackTextSwitcher;

  @NonNull
  public final PlayerControlView playerControlView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvMultistream;

  @NonNull
  public final TextView streamTitleTextView;

  /**
   * Private; bind calls it only after all eight lookups succeed, passing the root twice, once as
   * rootView and once as rootLayout.
   */
  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton multistreamIndicator, @NonNull ImageView playbackButton,
      @NonNull ConstraintLayout playbackContainer, @NonNull ConstraintLayout playbackInfo,
      @NonNull TextSwitcher playbackTextSwitcher, @NonNull PlayerControlView playerControlView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvMultistream,
      @NonNull TextView streamTitleTextView) {
    this.rootView = rootView;
    this.multistreamIndicator = multistreamIndicator;
    this.playbackButton = playbackButton;
    this.playbackContainer = playbackContainer;
    this.playbackInfo = playbackInfo;
    this.playbackTextSwitcher = playbackTextSwitcher;
    this.playerControlView = playerControlView;
    this.rootLayout = rootLayout;
    this.rvMultistream = rvMultistream;
    this.streamTitleTextView = streamTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout params are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; parent only
    // supplies layout params. A true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found in
    // rootView or its descendants.
    missingId: {
      id = R.id.multistreamIndicator;
      MaterialButton multistreamIndicator = rootView.findViewById(id);
      if (multistreamIndicator == null) {
        break missingId;
      }

      id = R.id.playback_button;
      ImageView playbackButton = rootView.findViewById(id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.playback_container;
      ConstraintLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.playback_info;
      ConstraintLayout playbackInfo = rootView.findViewById(id);
      if (playbackInfo == null) {
        break missingId;
      }

      id = R.id.playback_text_switcher;
      TextSwitcher playbackTextSwitcher = rootView.findViewById(id);
      if (playbackTextSwitcher == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      PlayerControlView playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      // The root becomes rootLayout with no lookup or null check; this cast throws
      // ClassCastException if the root is not a ConstraintLayout, before rv_multistream and
      // stream_title_text_view are ever checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_multistream;
      RecyclerView rvMultistream = rootView.findViewById(id);
      if (rvMultistream == null) {
        break missingId;
      }

      id = R.id.stream_title_text_view;
      TextView streamTitleTextView = rootView.findViewById(id);
      if (streamTitleTextView == null) {
        break missingId;
      }

      return new FragmentPlaybackBinding((ConstraintLayout) rootView, multistreamIndicator,
          playbackButton, playbackContainer, playbackInfo, playbackTextSwitcher, playerControlView,
          rootLayout, rvMultistream, streamTitleTextView);
    }
    // Example: if every view up to rv_multistream exists but stream_title_text_view does not, id
    // is R.id.stream_title_text_view and the message ends with its full resource name; an id
    // unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
