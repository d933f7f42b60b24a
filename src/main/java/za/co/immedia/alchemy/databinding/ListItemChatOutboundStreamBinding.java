/*
 * Binds the views of the outbound chat stream list item to typed fields, so callers reach each
 * child without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by ID in a fixed order. It
 * then either constructs the holder or throws an exception that names the first ID it could not
 * find. Each instance keeps references only to views inside one inflated tree, and instances share
 * no state.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * Holds final references to the root LinearLayout and 19 public view fields, one of which is the
 * root itself. The constructor is private, so instances come only from bind.
 */
public final class ListItemChatOutboundStreamBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the same object as listItemChatLayout, because bind casts the one
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final AppCompatSeekBar idAudioRecordingSeekbar;

  @NonNull
  public final LinearLayout includeReactionsLayout;

  @NonNull
  public final TextView listItemChatDuration;

  /**
   * Not a looked-up child: bind assigns the root view here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final LinearLayout listItemChatLayout;

  @NonNull
  public final TextView listItemChatMessageTextView;

  @NonNull
  public final TextView listItemChatTimeTextView;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final LinearLayout parentBubble;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final LinearLayout playbackBar;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final LinearLayout reactionsLayout;

  @NonNull
  public final TextView retryTextView;

  /**
   * Only stores references and checks nothing, so it relies on bind having already rejected any
   * missing view.
   */
  private ListItemChatOutboundStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayout, @NonNull ImageView cancelButton,
      @NonNull ConstraintLayout downloadView, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitleTextView, @NonNull AppCompatSeekBar idAudioRecordingSeekbar,
      @NonNull LinearLayout includeReactionsLayout, @NonNull TextView listItemChatDuration,
      @NonNull LinearLayout listItemChatLayout, @NonNull TextView listItemChatMessageTextView,
      @NonNull TextView listItemChatTimeTextView, @NonNull ImageView optionsButton,
      @NonNull LinearLayout parentBubble, @NonNull ImageView playPauseButton,
      @NonNull LinearLayout playbackBar, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressTextView, @NonNull LinearLayout reactionsLayout,
      @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.cancelButton = cancelButton;
    this.downloadView = downloadView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.idAudioRecordingSeekbar = idAudioRecordingSeekbar;
    this.includeReactionsLayout = includeReactionsLayout;
    this.listItemChatDuration = listItemChatDuration;
    this.listItemChatLayout = listItemChatLayout;
    this.listItemChatMessageTextView = listItemChatMessageTextView;
    this.listItemChatTimeTextView = listItemChatTimeTextView;
    this.optionsButton = optionsButton;
    this.parentBubble = parentBubble;
    this.playPauseButton = playPauseButton;
    this.playbackBar = playbackBar;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.reactionsLayout = reactionsLayout;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatOutboundStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from the root's layout_
    // attributes, and the row is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatOutboundStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built from its layout_
    // attributes. attachToRoot is false so that attaching is left to the attachToParent flag
    // below.
    View root = inflater.inflate(R.layout.list_item_chat_outbound_stream, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // non-null parent is required whenever the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Stops at the first lookup that returns null. For example, if header_title_text_view is absent,
   * the four earlier lookups succeed, id still holds that ID when the block is left, and the
   * message names it. findViewById searches the whole subtree, so a view nested at any depth
   * counts as present.
   */
  @NonNull
  public static ListItemChatOutboundStreamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bubble_layout;
      LinearLayout bubbleLayout = rootView.findViewById(id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.download_view;
      ConstraintLayout downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.id_audio_recording_seekbar;
      AppCompatSeekBar idAudioRecordingSeekbar = rootView.findViewById(id);
      if (idAudioRecordingSeekbar == null) {
        break missingId;
      }

      id = R.id.include_reactions_layout;
      LinearLayout includeReactionsLayout = rootView.findViewById(id);
      if (includeReactionsLayout == null) {
        break missingId;
      }

      id = R.id.list_item_chat_duration;
      TextView listItemChatDuration = rootView.findViewById(id);
      if (listItemChatDuration == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining IDs are checked.
      LinearLayout listItemChatLayout = (LinearLayout) rootView;

      id = R.id.list_item_chat_message_text_view;
      TextView listItemChatMessageTextView = rootView.findViewById(id);
      if (listItemChatMessageTextView == null) {
        break missingId;
      }

      id = R.id.list_item_chat_time_text_view;
      TextView listItemChatTimeTextView = rootView.findViewById(id);
      if (listItemChatTimeTextView == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.parent_bubble;
      LinearLayout parentBubble = rootView.findViewById(id);
      if (parentBubble == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playback_bar;
      LinearLayout playbackBar = rootView.findViewById(id);
      if (playbackBar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.reactions_layout;
      LinearLayout reactionsLayout = rootView.findViewById(id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      TextView retryTextView = rootView.findViewById(id);
      if (retryTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field matches its non-null annotation.
      return new ListItemChatOutboundStreamBinding((LinearLayout) rootView, bubbleLayout,
          cancelButton, downloadView, header, headerTitleTextView, idAudioRecordingSeekbar,
          includeReactionsLayout, listItemChatDuration, listItemChatLayout,
          listItemChatMessageTextView, listItemChatTimeTextView, optionsButton, parentBubble,
          playPauseButton, playbackBar, progressIndicator, progressTextView, reactionsLayout,
          retryTextView);
    }
    // Reached only through a break, so id is the ID whose lookup failed. getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
