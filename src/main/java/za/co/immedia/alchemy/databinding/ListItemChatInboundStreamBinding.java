/*
 * Binds the inbound audio-stream chat row, giving direct field access to its bubble, header,
 * playback, download-progress and reaction views. Both inflate methods inflate
 * list_item_chat_inbound_stream detached and pass the root to bind. bind looks up each child by id
 * in a fixed order, wraps the username header in its own binding, and constructs this object only
 * when every lookup succeeds. The root LinearLayout is shared by rootView and listItemChatLayout.
 * The first missing id stops binding with a NullPointerException that names it.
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

public final class ListItemChatInboundStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final ImageView cancelButton;

  /**
   * This field holds a nested binding built from the header view, not the view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final IncludeListItemUsernameBinding chatBubbleUsernameHeader;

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
   * Same object as rootView, because bind casts the root into it rather than looking it up.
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
   * Private, so callers obtain instances only through bind or inflate, after every view has been
   * found.
   */
  private ListItemChatInboundStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayout, @NonNull ImageView cancelButton,
      @NonNull IncludeListItemUsernameBinding chatBubbleUsernameHeader,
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
    this.chatBubbleUsernameHeader = chatBubbleUsernameHeader;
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
  public static ListItemChatInboundStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatInboundStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. False keeps attachment in this method, while
    // a given parent still shapes the layout parameters. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.list_item_chat_inbound_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no explicit null check, so a null rootView throws at the first findViewById.
   * findViewById also matches the root itself, and a root that is not a LinearLayout fails at the
   * casts with ClassCastException.
   */
  @NonNull
  public static ListItemChatInboundStreamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks here and skips the return, so execution after the block always
    // means a view was absent, and id names it.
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

      id = R.id.chat_bubble_username_header;
      // Looked up as a plain View because it is passed to the nested binding rather than stored
      // directly.
      View chatBubbleUsernameHeader = rootView.findViewById(id);
      if (chatBubbleUsernameHeader == null) {
        break missingId;
      }
      // Runs only after the header view is found. id is overwritten by the next lookup, so later
      // failures report their own ids, not this one.
      IncludeListItemUsernameBinding binding_chatBubbleUsernameHeader = IncludeListItemUsernameBinding.bind(chatBubbleUsernameHeader);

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

      // The root itself. There is no id lookup here, so this step cannot cause the missing-view
      // exception.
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

      // Reached only when all lookups succeeded. The nested header binding is passed in place of
      // the raw header view.
      return new ListItemChatInboundStreamBinding((LinearLayout) rootView, bubbleLayout,
          cancelButton, binding_chatBubbleUsernameHeader, downloadView, header, headerTitleTextView,
          idAudioRecordingSeekbar, includeReactionsLayout, listItemChatDuration, listItemChatLayout,
          listItemChatMessageTextView, listItemChatTimeTextView, optionsButton, parentBubble,
          playPauseButton, playbackBar, progressIndicator, progressTextView, reactionsLayout,
          retryTextView);
    }
    // Example: if progress_text_view is absent, id equals R.id.progress_text_view at the break.
    // The message ends with <package>:id/progress_text_view, and reactions_layout and
    // retry_text_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
