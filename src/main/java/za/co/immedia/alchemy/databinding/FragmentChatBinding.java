/*
 * Binds the views of the fragment_chat layout to typed fields, so callers can reach them without
 * doing their own lookups. Either inflate overload inflates the layout and hands the result to
 * bind. bind looks up each required child by id, wraps the included unread-indicator layout in its
 * own binding, and builds the instance only once every lookup has succeeded. The first id that is
 * not found ends binding with a NullPointerException that names it, so no instance ever holds a
 * null field. The root must be a BottomSheetLayout, and it is exposed both through getRoot and
 * through the bottomsheet field.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final AppCompatImageButton activityChatButtonSend;

  @NonNull
  public final ProgressBar activityChatLoadingIndicator;

  @NonNull
  public final EmojiconEditText activityChatMessageEditText;

  @NonNull
  public final SmoothProgressBar activityChatSmoothProgressBar;

  @NonNull
  public final ImageButton attachButton;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so this field and getRoot
   * return one and the same layout.
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final RelativeLayout chatSendBtmLayout;

  @NonNull
  public final AppCompatImageButton idAndroidButtonRecord;

  @NonNull
  public final ImageButton idCameraChatButton;

  @NonNull
  public final TextView idCampaignTextPrompt;

  @NonNull
  public final ImageView idCancel1;

  @NonNull
  public final ImageView idCancel2;

  @NonNull
  public final TextView idCancelText;

  @NonNull
  public final RelativeLayout idMainContainer;

  @NonNull
  public final RelativeLayout idPodcastRecorderContainer;

  @NonNull
  public final ImageView idRecordingBeepImage;

  @NonNull
  public final RelativeLayout idRecordingCancelChevron;

  @NonNull
  public final TextView idTimerTextView;

  @NonNull
  public final RelativeLayout recordingStatus;

  @NonNull
  public final RecyclerListView recyclerView;

  @NonNull
  public final RelativeLayout rlytBottom;

  @NonNull
  public final TextView tvChatReadOnly;

  /**
   * Holds a nested binding for the included layout rather than a raw view; the included views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ListItemChatUnreadFloaterBinding unreadFloatingIndicator;

  private FragmentChatBinding(@NonNull BottomSheetLayout rootView,
      @NonNull AppCompatImageButton activityChatButtonSend,
      @NonNull ProgressBar activityChatLoadingIndicator,
      @NonNull EmojiconEditText activityChatMessageEditText,
      @NonNull SmoothProgressBar activityChatSmoothProgressBar,
      @NonNull ImageButton attachButton, @NonNull BottomSheetLayout bottomsheet,
      @NonNull RelativeLayout chatSendBtmLayout,
      @NonNull AppCompatImageButton idAndroidButtonRecord,
      @NonNull ImageButton idCameraChatButton, @NonNull TextView idCampaignTextPrompt,
      @NonNull ImageView idCancel1, @NonNull ImageView idCancel2, @NonNull TextView idCancelText,
      @NonNull RelativeLayout idMainContainer,
      @NonNull RelativeLayout idPodcastRecorderContainer,
      @NonNull ImageView idRecordingBeepImage,
      @NonNull RelativeLayout idRecordingCancelChevron, @NonNull TextView idTimerTextView,
      @NonNull RelativeLayout recordingStatus, @NonNull RecyclerListView recyclerView,
      @NonNull RelativeLayout rlytBottom, @NonNull TextView tvChatReadOnly,
      @NonNull ListItemChatUnreadFloaterBinding unreadFloatingIndicator) {
    this.rootView = rootView;
    this.activityChatButtonSend = activityChatButtonSend;
    this.activityChatLoadingIndicator = activityChatLoadingIndicator;
    this.activityChatMessageEditText = activityChatMessageEditText;
    this.activityChatSmoothProgressBar = activityChatSmoothProgressBar;
    this.attachButton = attachButton;
    this.bottomsheet = bottomsheet;
    this.chatSendBtmLayout = chatSendBtmLayout;
    this.idAndroidButtonRecord = idAndroidButtonRecord;
    this.idCameraChatButton = idCameraChatButton;
    this.idCampaignTextPrompt = idCampaignTextPrompt;
    this.idCancel1 = idCancel1;
    this.idCancel2 = idCancel2;
    this.idCancelText = idCancelText;
    this.idMainContainer = idMainContainer;
    this.idPodcastRecorderContainer = idPodcastRecorderContainer;
    this.idRecordingBeepImage = idRecordingBeepImage;
    this.idRecordingCancelChevron = idRecordingCancelChevron;
    this.idTimerTextView = idTimerTextView;
    this.recordingStatus = recordingStatus;
    this.recyclerView = recyclerView;
    this.rlytBottom = rlytBottom;
    this.tvChatReadOnly = tvChatReadOnly;
    this.unreadFloatingIndicator = unreadFloatingIndicator;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ parameters in the XML are not resolved against any
   * container; the caller attaches the returned root itself.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // inflated view when it attaches the view itself. Inflating detached keeps root pointing at
    // the layout for bind, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // Adding the view here gives the same attached result. If attachToParent is true and parent is
    // null, this fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that has these ids, such as a fragment's view. Lookups run
   * in a fixed order and only the first missing id is reported: if both attach_button and
   * recycler_view are absent, the exception names attach_button and recycler_view is never
   * checked.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when break leaves the block, id still holds the
      // resource that was just not found. findViewById searches rootView and all its descendants;
      // if two views share an id, whichever it finds first is bound.
      id = R.id.activity_chat_button_send;
      AppCompatImageButton activityChatButtonSend = rootView.findViewById(id);
      if (activityChatButtonSend == null) {
        break missingId;
      }

      id = R.id.activity_chat_loading_indicator;
      ProgressBar activityChatLoadingIndicator = rootView.findViewById(id);
      if (activityChatLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.activity_chat_message_edit_text;
      EmojiconEditText activityChatMessageEditText = rootView.findViewById(id);
      if (activityChatMessageEditText == null) {
        break missingId;
      }

      id = R.id.activity_chat_smooth_progress_bar;
      SmoothProgressBar activityChatSmoothProgressBar = rootView.findViewById(id);
      if (activityChatSmoothProgressBar == null) {
        break missingId;
      }

      id = R.id.attach_button;
      ImageButton attachButton = rootView.findViewById(id);
      if (attachButton == null) {
        break missingId;
      }

      // If rootView is not a BottomSheetLayout, this cast throws ClassCastException instead of the
      // missing-view error, though only when the five earlier lookups have passed.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      id = R.id.chat_send_btm_layout;
      RelativeLayout chatSendBtmLayout = rootView.findViewById(id);
      if (chatSendBtmLayout == null) {
        break missingId;
      }

      id = R.id.id_android_button_record;
      AppCompatImageButton idAndroidButtonRecord = rootView.findViewById(id);
      if (idAndroidButtonRecord == null) {
        break missingId;
      }

      id = R.id.id_camera_chat_button;
      ImageButton idCameraChatButton = rootView.findViewById(id);
      if (idCameraChatButton == null) {
        break missingId;
      }

      id = R.id.id_campaign_text_prompt;
      TextView idCampaignTextPrompt = rootView.findViewById(id);
      if (idCampaignTextPrompt == null) {
        break missingId;
      }

      id = R.id.id_cancel_1;
      ImageView idCancel1 = rootView.findViewById(id);
      if (idCancel1 == null) {
        break missingId;
      }

      id = R.id.id_cancel_2;
      ImageView idCancel2 = rootView.findViewById(id);
      if (idCancel2 == null) {
        break missingId;
      }

      id = R.id.id_cancel_text;
      TextView idCancelText = rootView.findViewById(id);
      if (idCancelText == null) {
        break missingId;
      }

      id = R.id.id_main_container;
      RelativeLayout idMainContainer = rootView.findViewById(id);
      if (idMainContainer == null) {
        break missingId;
      }

      id = R.id.id_podcast_recorder_container;
      RelativeLayout idPodcastRecorderContainer = rootView.findViewById(id);
      if (idPodcastRecorderContainer == null) {
        break missingId;
      }

      id = R.id.id_recording_beep_image;
      ImageView idRecordingBeepImage = rootView.findViewById(id);
      if (idRecordingBeepImage == null) {
        break missingId;
      }

      id = R.id.id_recording_cancel_chevron;
      RelativeLayout idRecordingCancelChevron = rootView.findViewById(id);
      if (idRecordingCancelChevron == null) {
        break missingId;
      }

      id = R.id.id_timer_text_view;
      TextView idTimerTextView = rootView.findViewById(id);
      if (idTimerTextView == null) {
        break missingId;
      }

      id = R.id.recording_status;
      RelativeLayout recordingStatus = rootView.findViewById(id);
      if (recordingStatus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlyt_bottom;
      RelativeLayout rlytBottom = rootView.findViewById(id);
      if (rlytBottom == null) {
        break missingId;
      }

      id = R.id.tv_chat_read_only;
      TextView tvChatReadOnly = rootView.findViewById(id);
      if (tvChatReadOnly == null) {
        break missingId;
      }

      id = R.id.unread_floating_indicator;
      View unreadFloatingIndicator = rootView.findViewById(id);
      if (unreadFloatingIndicator == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind is never handed
      // null.
      ListItemChatUnreadFloaterBinding binding_unreadFloatingIndicator = ListItemChatUnreadFloaterBinding.bind(unreadFloatingIndicator);

      return new FragmentChatBinding((BottomSheetLayout) rootView, activityChatButtonSend,
          activityChatLoadingIndicator, activityChatMessageEditText, activityChatSmoothProgressBar,
          attachButton, bottomsheet, chatSendBtmLayout, idAndroidButtonRecord, idCameraChatButton,
          idCampaignTextPrompt, idCancel1, idCancel2, idCancelText, idMainContainer,
          idPodcastRecorderContainer, idRecordingBeepImage, idRecordingCancelChevron,
          idTimerTextView, recordingStatus, recyclerView, rlytBottom, tvChatReadOnly,
          binding_unreadFloatingIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
