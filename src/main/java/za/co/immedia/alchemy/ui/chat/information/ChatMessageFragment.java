/*
 * Drives one chat group screen. The group id, type and read-only flag come from the host
 * activity's extras, the fragment arguments or a push payload. They are handed to the injected
 * ChatPresenter, and the messages it returns through the ChatView callbacks are rendered in a
 * reverse-ordered RecyclerView that pages as the user scrolls. Typed text is sent through the
 * presenter only while the bound WebSocketService reports a live socket; incoming messages arrive
 * as broadcasts, are filtered by group id and passed back to the presenter. Attachments from the
 * camera, gallery sheet, file picker, share intents or a press-and-hold voice recorder go through
 * AttachmentPopUp, whose callback picks a compress-then-send path per content type. Long-press
 * options, reactions and moderation dialogs are also built here and call back into the presenter.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flipboard.bottomsheet.commons.MediaPickerSheetView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.iceteck.silicompressorr.SiliCompressor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ChatAdapterK;
import za.co.immedia.alchemy.databinding.BottomSheetMessageOptionsBinding;
import za.co.immedia.alchemy.databinding.FragmentChatBinding;
import za.co.immedia.alchemy.databinding.LayoutBottomSheetUserProfileBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatModule;
import za.co.immedia.alchemy.di.interfaces.DaggerChatComponent;
import za.co.immedia.alchemy.models.chat.Attachment;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileKey;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.ImagePagerActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.bottomsheets.ProgressBottomSheetDialog;
import za.co.immedia.alchemy.ui.chat.ForwardActivity;
import za.co.immedia.alchemy.ui.chat.attachmentpopup.AttachmentPopUp;
import za.co.immedia.alchemy.ui.chat.bottomsheet.MessageOption;
import za.co.immedia.alchemy.ui.chat.bottomsheet.MessageOptionAdapter;
import za.co.immedia.alchemy.ui.chat.bottomsheet.ReactionAdapterK;
import za.co.immedia.alchemy.ui.chat.bottomsheet.ReactionOption;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.home.MessageEvent;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.userprofile.UserProfileFieldsAdapter;
import za.co.immedia.alchemy.utils.ChatAttachmentSaver;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.FileUtils;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.PathUtils;
import za.co.immedia.alchemy.utils.PlayerActivity;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.permissions.PermissionUtils;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.ui.DisplayUtil;
import za.co.immedia.alchemy.viewholder.chat.ProfileHelper;
import za.co.immedia.alchemy.widgets.CustomImageOverlayView;
import za.co.immedia.alchemy.widgets.DisableableViewPager;
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity;
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity;
import za.co.immedia.helperkit.helper.DateHelper;
import za.co.immedia.helperkit.utils.YouTubeHelper;

/**
 * Acts as the presenter's view, the adapter's interaction callback, the image overlay listener and
 * the reaction listener, so the adapter, presenter and reaction sheet all call back into this one
 * instance.
 */
public class ChatMessageFragment extends BaseFragment implements ChatView, ChatAdapterK.ChatInteractionInterface, CustomImageOverlayView.ImagePreviewListener, ReactionAdapterK.ReactionSelectedListener {

    /**
     * Keys read from the host intent or arguments. EXTRA_CHAT_GROUP_ID selects the group given to
     * the presenter in onViewCreated. Callers must use these constants rather than retyping the
     * literals, because the bundle lookups match the exact strings.
     */
    public static final String EXTRA_CHAT_GROUP_ID = "extra_chat_group_id";
    public static final String EXTRA_HAS_SHARE_INFO = "extra_has_share_info";
    public static final String EXTRA_SHARED_TEXT = "extra_shared_text";
    public static final String EXTRA_SHARED_IMAGE = "extra_shared_image";
    public static final String EXTRA_SHARED_VIDEO = "extra_shared_video";
    public static final String EXTRA_SHARED_AUDIO = "extra_shared_audio";
    public static final String EXTRA_SHARED_FILE = "extra_shared_file";
    public static final String EXTRA_CHAT_GROUP_NAME = "extra_chat_group_name";
    public static final String EXTRA_CHAT_GROUP_TYPE = "extra_chat_group_typet";
    public static final String EXTRA_CHAT_GROUP_IS_READ_ONLY = "extra_chat_group_is_read_only";
    public static final String EXTRA_CHAT_GROUP_UNREAD_COUNT = "extra_chat_group_unread_count";
    public static final String EXTRA_CHAT_GROUP_HAS_MANY_GROUP = "extra_chat_group_has_many_group";
    public static final String EXTRA_CHAT_GROUP_JOINED = "extra_chat_group_joined";
    public static final String EXTRA_CHAT_GROUP_IMAGE = "extra_chat_group_image";
    public static final String EXTRA_CHAT_GROUP_IMAGE_LOCAL = "extra_chat_group_image_local";
    public static final String EXTRA_CHAT_GROUP_INFORMATION = "extra_chat_group_information";
    /**
     * Request code for the file picker launched by the attach button and by
     * onRequestPermissionsResult; its result is routed to processFile in onActivityResult.
     */
    public static final int FILE_PICKER_SELECTION = 6;
    /**
     * Keys read from the data of a REQUEST_ATTACHMENT_PREVIEW_RESULT result: the media path, its
     * content-type tag and the caption passed on with it.
     */
    public static final String EXTRA_MEDIA_URI = "extra_media_uri";
    public static final String EXTRA_MEDIA_TYPE = "extra_media_type";
    public static final String EXTRA_MEDIA_CONTENT_TYPE = "extra_media_content_type";
    public static final String EXTRA_MEDIA_FILENAME = "file_name";
    public static final String EXTRA_CAPTION_TEXT = "extra_caption_text";
    /**
     * Content-type tags compared in the switches of showAttachmentTextInput's callback and
     * onActivityResult, and against the "contentType" bundle value in receiveSimpleData, so each
     * value must stay distinct.
     */
    public static final String TEXT_CONTENT_TYPE = "attachment_tex";
    public static final String IMAGE_CONTENT_TYPE = "attachment_image";
    public static final String VIDEO_CONTENT_TYPE = "attachment_video";
    public static final String AUDIO_CONTENT_TYPE = "attachment_audio";
    public static final String REPLY_CONTENT_TYPE = "attachment_reply";
    public static final String GIF_CONTENT_TYPE = "attachment_gif";
    public static final String FILE_CONTENT_TYPE = "attachment_file";
    /**
     * Extra key under which a serialized SendChatRequest comes back with a SEND_MESSAGE_REPLY
     * result; onActivityResult casts it back and sends it.
     */
    public static final String REPLY_MESSAGE_OBJECT = "reply_object";
    public static final int SEND_MESSAGE_REPLY = 9;
    /**
     * Request codes matched in onActivityResult; the camera photo flow uses REQUEST_IMAGE_CAPTURE
     * and the gallery pick tile uses REQUEST_LOAD_IMAGE. Video capture uses the literal 1 instead.
     */
    public static final int REQUEST_ATTACHMENT_PREVIEW_RESULT = 100;
    public static final int REQUEST_IMAGE_CAPTURE = 3;
    public static final int REQUEST_LOAD_IMAGE = 4;
    public static final int REQUEST_MEDIA_PREVIEW = 2;
    public static final int REPORT_CONTENT_REQUEST_CODE = 97;
    /**
     * Used as the file extension of new voice notes; the recorder itself is configured for an AAC
     * ADTS stream in startMediaRecording.
     */
    private static final String AUDIO_FORMAT = "aac";
    /**
     * stopMediaRecording compares this with timeInMilliseconds, which only the recording timer
     * task updates, once per second starting one second in. Holding for 2.5 s leaves a value near
     * 2000 from the two-second tick, so the note is offered for sending; releasing before the
     * first tick leaves the earlier value, which is 0 after a previous send, and shows the tooltip
     * instead.
     */
    private static final int MINIMUM_RECORDING_LENGTH_IN_MILLISECONDS = 1000; // 1 second
    /**
     * Request codes passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int FILE_PERMISSIONS_ALL = 20;
    private static final int VOICE_PERMISSIONS_ALL = 21;
    private static final int CAMERA_PERMISSIONS_ALL = 22;
    /**
     * Each array is checked as a whole by hasPermissions, so one missing entry triggers a request
     * for the full set.
     */
    private static final String[] FILE_PERMISSIONS_ARRAY = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] VOICE_PERMISSIONS_ARRAY = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA_PERMISSIONS_ARRAY = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Bundle key read in onViewCreated to rebuild imageFile, so a camera result can still find its
     * output file after the fragment is recreated.
     */
    private final String OUTPUT_FILE_CAMERA_STATE_KEY = "camera_output_file";
    /**
     * Injected by the Dagger component built in onCreate; none of the injected fields can be used
     * before onCreate has run.
     */
    @Inject
    ChatPresenter mChatPresenter;
    @Inject
    CompositeSubscription mCompositeSubscription;
    /**
     * Main-thread handler that posts the progress bar start and stop runnables after a short
     * delay.
     */
    private final Handler mHandlerLoading = new Handler();
    private Activity activity;
    private FragmentChatBinding binding;
    /**
     * Created in initChatRecycler; it holds the rows actually shown, including date header rows.
     */
    private ChatAdapterK mChatAdapter; // chat Chat Adapter
    /**
     * Reassigned to whatever mChatAdapter.getChatItems() returns by checkHeaders and the update
     * methods, so after those calls it refers to the adapter's list rather than its own.
     */
    private List<ChatItemResponse> mChatItems = new ArrayList<>(); // List of Chat Items
    /**
     * Built on the first recording start, then paused or cancelled on stop and resumed on later
     * starts.
     */
    AnimatorSet beepAnimatorSet;
    @Inject
    MediaHelper mediaHelper;
    @Inject
    FileHelper fileHelper;
    /**
     * Created on first use by animateAudioRecordButton and ended by
     * cancelAudioButtonRecordPulseAnimation on every touch of the record button.
     */
    private ObjectAnimator mButtonRecordScaleDownAnimator;
    /**
     * Set by startLoading and cleared by stopLoading; shouldFetchNextPage refuses to page while it
     * is true.
     */
    private boolean isLoading;
    private Runnable mRunStartLoading;
    private Runnable mRunStopLoading;
    /**
     * Holds the host activity's extras when present, otherwise the fragment arguments; chosen once
     * in onCreate and read in onViewCreated and receiveSimpleData.
     */
    private Bundle bundle;
    private boolean mReadOnly;
    /**
     * Compared with the last completely visible row position to decide whether the unread floater
     * shows.
     */
    private int mUnreadMessagesCount;
    /**
     * Once set by dismissUnreadFloater it is never cleared, so the floater can appear at most
     * until the first dismissal in this fragment instance.
     */
    private boolean floaterDismissed;
    private ToolTipsManager mToolTipsManager;
    private ToolTip.Builder mTipBuilder;
    @Inject
    SettingsHelper mSettingsHelper;
    /**
     * Only assigned when the presenter supplies a non-null campaign; the text watcher keeps the
     * attachment buttons visible while the input equals its template.
     */
    private ChatCampaign mChatCampaign;

    /**
     * Shared by the message options sheet and the profile sheet. setupOptionsBottomSheetDialog
     * replaces it on each call, and onReactionSelected hides whichever one is current.
     */
    private BottomSheetDialog bottomSheetDialog;
    private LayoutBottomSheetUserProfileBinding userProfileSheet;
    private String userProfileUsername;
    /**
     * Recording clock: startTime is set when recording starts and reset to 0 when it stops. The
     * timer task adds timeSwapBuff to the elapsed time; the shown code never changes it from 0, so
     * updatedTime equals timeInMilliseconds.
     */
    private long startTime = 0L;
    String currentFile = null;
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    /**
     * Set to false on each press and true on slide-to-cancel; stopMediaRecording reads it to skip
     * offering the file for sending.
     */
    private boolean isRecordingCanceled;
    private int lastCompletelyVisibleItemPosition;
    /**
     * Paging tokens supplied by setPaginationValues, where an empty string means no further page.
     * Setting previousPageNo to nextPageNo after a request blocks repeats of the same page until
     * the presenter provides new values.
     */
    private String nextPageNo = "";
    private String previousPageNo = "";
    /**
     * A group type equal to "OneOnOne" changes the last flag passed to fetchChatMessages when
     * paging.
     */
    private String mGroupId, mGroupType = "";
    /**
     * Created in onCreate; only the ACTION_UP branch of the record listener queries it, for
     * RECORD_AUDIO.
     */
    private RxPermissions rxPermissions = null;

    /**
     * Returns false at the first permission not granted. With a null context or a null array the
     * loop is skipped and the result is true. For example, if WRITE_EXTERNAL_STORAGE is granted
     * but RECORD_AUDIO is not, VOICE_PERMISSIONS_ARRAY gives false on the second entry.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                //noinspection ResourceType
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Injection must happen here, before onCreateView and onViewCreated use the presenter, adapter
     * helpers and settings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizing the window for the soft keyboard keeps the input bar above the keyboard instead
        // of behind it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.activity = requireActivity();
        // ChatModule receives this fragment so the injected presenter talks back to this instance
        // as its ChatView.
        DaggerChatComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .chatModule(new ChatModule(this))
                .build().inject(this);

        if (activity != null && activity.getIntent() != null) {
            // Intent extras take precedence over the fragment arguments whenever the intent
            // carries any extras at all, even if only the arguments hold the group id.
            bundle = activity.getIntent().getExtras() != null ? activity.getIntent().getExtras() : getArguments();
            if (activity != null && bundle != null) {
                String groupName = bundle.getString(EXTRA_CHAT_GROUP_NAME);
                if (activity != null && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                    ((AppCompatActivity) activity).getSupportActionBar().setTitle(groupName);
                }
            }
        }
        // Created here so the record button's ACTION_UP handler can query whether the microphone
        // permission is granted.
        rxPermissions = new RxPermissions(this);
    }

    /**
     * The two runnables capture binding, so they are only valid while this view exists;
     * startLoading and stopLoading post them through mHandlerLoading.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatBinding.inflate(inflater, container, false);
        mRunStartLoading = () -> binding.activityChatSmoothProgressBar.progressiveStart();

        // Hides the bar and then lets the drawable finish its progressive stop; the drawable's
        // onStop callback, set in initView, also sets GONE.
        mRunStopLoading = () -> {
            binding.activityChatSmoothProgressBar.setVisibility(View.GONE);
            binding.activityChatSmoothProgressBar.progressiveStop();
        };

        binding.activityChatButtonSend.setOnClickListener(view -> submitChat());
        return binding.getRoot();
    }

    /**
     * An explicit group id in the bundle wins over a push payload; if the bundle has neither key,
     * mGroupId stays null and the presenter is given null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_CHAT_GROUP_ID)) {
                mGroupId = bundle.getString(EXTRA_CHAT_GROUP_ID);
                mGroupType = bundle.getString(EXTRA_CHAT_GROUP_TYPE);
                mReadOnly = bundle.getBoolean(EXTRA_CHAT_GROUP_IS_READ_ONLY, false);
            } else if (bundle.containsKey("extra_push_message_data")) {
                // The push payload is a JSON string parsed into PushMessageData; missing data
                // leaves the group id and type unchanged.
                PushMessageData pushMessageData = gson.fromJson(bundle.getString("extra_push_message_data"), PushMessageData.class);
                if (pushMessageData != null && pushMessageData.data != null) {
                    mGroupId = pushMessageData.data.groupId;
                    String mGroupName = pushMessageData.data.groupName;
                    mGroupType = pushMessageData.data.groupType;
                }
            }

            // Reports the chat screen to analytics with the group name, or with null when no name
            // was passed.
            if (bundle.containsKey(EXTRA_CHAT_GROUP_NAME)) {
                String groupName = bundle.getString(EXTRA_CHAT_GROUP_NAME);
                if (analyticsTracker != null) {
                    analyticsTracker.sendScreenChat(groupName);
                }
            } else if (analyticsTracker != null) {
                analyticsTracker.sendScreenChat(null);
            }

            if (bundle.containsKey(EXTRA_CHAT_GROUP_IS_READ_ONLY)) {
                mReadOnly = bundle.getBoolean(EXTRA_CHAT_GROUP_IS_READ_ONLY, false);
            }
            if (bundle.containsKey(EXTRA_CHAT_GROUP_UNREAD_COUNT)) {
                // The unread count defaults to 0, which means the floater never shows, since no
                // row position is below 0 except the -1 returned when nothing is fully visible.
                mUnreadMessagesCount = bundle.getInt(EXTRA_CHAT_GROUP_UNREAD_COUNT, 0);
            }
        }
        // Must run before mChatAdapter is used two lines down, because initView creates the
        // adapter through initChatRecycler.
        initView();
        // Clears the launcher badge and cancels every notification this app currently shows, not
        // only those for this group.
        ShortcutBadger.removeCount(activity.getBaseContext());
        ((NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // The presenter needs the group id before any fetch or send it performs for this screen.
        mChatPresenter.setGroupId(mGroupId);
        mChatAdapter.setUserId(mChatPresenter.getUserId());

        // A saved camera output path means the fragment was recreated around a camera capture;
        // imageFile is restored so onActivityResult can read it. Only without that path is the
        // progress bar hidden and canUseFeature(false) called.
        String cameraOutputFile = null;
        if (savedInstanceState != null) {
            cameraOutputFile = savedInstanceState.getString(OUTPUT_FILE_CAMERA_STATE_KEY);
        }
        if (cameraOutputFile != null) {
            imageFile = new File(cameraOutputFile);
        } else {
            binding.activityChatSmoothProgressBar.setVisibility(View.GONE);
            mChatPresenter.canUseFeature(false);
        }
        // Read-only groups hide the whole input bar and show the read-only label instead.
        if (mReadOnly) {
            binding.chatSendBtmLayout.setVisibility(View.GONE);
            binding.tvChatReadOnly.setVisibility(View.VISIBLE);
        } else {
            binding.chatSendBtmLayout.setVisibility(View.VISIBLE);
            binding.idAndroidButtonRecord.setVisibility(View.VISIBLE);
            binding.tvChatReadOnly.setVisibility(View.GONE);
        }

        // Register for the particular broadcast based on WebSocketService Action
        activity.registerReceiver(mWebSocketChatMessageReceivedBroadcastReceiver, new IntentFilter("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);
        // Runs last so the edit text, presenter and adapter are ready when shared text or
        // attachments are applied.
        receiveSimpleData();
    }

    /**
     * A bundle whose "action" is ACTION_SEND carries content directly: text goes into the input
     * field, and any other non-empty attachmentValue opens the attachment popup with the literal
     * name "filename". Every other bundle falls back to handleShareIntent.
     */
    private void receiveSimpleData() {
        if (bundle != null) {
            String action = bundle.getString("action");
            if(action != null && action.equals(Intent.ACTION_SEND)) {
                String contentType = bundle.getString("contentType");
                if (contentType != null) {
                    if (contentType.equals(TEXT_CONTENT_TYPE)) {
                        binding.activityChatMessageEditText.setText(bundle.getString("textMessage"));
                        binding.activityChatMessageEditText.setFocusable(true);
                    } else {
                        String attachmentValue = bundle.getString("attachmentValue");
                        if (attachmentValue != null && !attachmentValue.isEmpty()) {
                            showAttachmentTextInput(attachmentValue, contentType, "filename");
                        }
                    }
                }
            } else {
                handleShareIntent();
            }
        }
    }

    /**
     * The share flag is removed before the content is handled, so the call repeated from onResume
     * does not process the same share twice. Exactly one branch runs, in priority order text,
     * image, video, audio, file; image, video and audio are resolved by the presenter from the
     * extra key, and files go through processFile.
     */
    private void handleShareIntent() {
        if (activity != null && activity.getIntent().hasExtra(EXTRA_HAS_SHARE_INFO)) {
            Intent intent = activity.getIntent();
            activity.getIntent().removeExtra(EXTRA_HAS_SHARE_INFO);
            removeSharedExtra();
            if (intent.hasExtra(EXTRA_SHARED_TEXT)) {
                setChatMessageText(activity.getIntent().getStringExtra(EXTRA_SHARED_TEXT));
            } else if (intent.hasExtra(EXTRA_SHARED_IMAGE)) {
                mChatPresenter.processIncomingMedia(EXTRA_SHARED_IMAGE);
            } else if (intent.hasExtra(EXTRA_SHARED_VIDEO)) {
                mChatPresenter.processIncomingMedia(EXTRA_SHARED_VIDEO);
            } else if (intent.hasExtra(EXTRA_SHARED_AUDIO)) {
                mChatPresenter.processIncomingMedia(EXTRA_SHARED_AUDIO);
            } else if (intent.hasExtra(EXTRA_SHARED_FILE)) {
                processFile(Uri.parse(intent.getStringExtra(EXTRA_SHARED_FILE)));
            }
        }
    }

    /**
     * Only logs the new orientation; no layout or state is changed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Timber.i("Screen rotation: Landscape");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Timber.i("Screen rotation: Portrait");
                break;
            default: {
                // Do nothing
            }
        }
    }

    /**
     * Starts in the empty-input state: camera, attach and record visible, send INVISIBLE so it
     * keeps its space in the layout. The progress bar callbacks tie its visibility to the
     * drawable's own start and stop.
     */
    private void initView() {
        binding.idCameraChatButton.setVisibility(View.VISIBLE);
        binding.attachButton.setVisibility(View.VISIBLE);
        binding.activityChatButtonSend.setVisibility(View.INVISIBLE);
        binding.idAndroidButtonRecord.setVisibility(View.VISIBLE);
        SetChatToolTip();
        binding.activityChatSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override
            public void onStop() {
                binding.activityChatSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                binding.activityChatSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        //  Initializes the Chat Recycler
        this.initChatRecycler();
        mChatAdapter.setChatInteractionInterface(this);
        mChatAdapter.setUserId(mChatPresenter.getUserId());

        binding.activityChatMessageEditText.clearFocus();
        binding.activityChatMessageEditText.setTextColor(getResources().getColor(R.color.message_edit_text_color));
        binding.activityChatMessageEditText.setHighlightColor(getResources().getColor(R.color.edittext_highlight_colour));
        // Swaps the action buttons as the text changes. Non-empty text hides record, camera and
        // attach and shows a send button tinted with the primary colour, unless the text equals
        // the campaign template ignoring case, which keeps the empty-state buttons. For a template
        // "JOIN", typing "join" keeps the attachment buttons, while "join now" shows send.
        binding.activityChatMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().isEmpty()) {
                    if (mChatCampaign != null &&
                            !TextUtils.isEmpty(mChatCampaign.messageTemplate) &&
                            editable.toString().equalsIgnoreCase(mChatCampaign.messageTemplate)) {
                        showAttachmentAndAudioButtons();
                    } else {
                        binding.idAndroidButtonRecord.setVisibility(View.GONE);
                        binding.idCameraChatButton.setVisibility(View.GONE);
                        binding.attachButton.setVisibility(View.GONE);
                        binding.activityChatButtonSend.setVisibility(View.VISIBLE);
                        Drawable bg = binding.activityChatButtonSend.getBackground();
                        bg.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    showAttachmentAndAudioButtons();
                }
            }
        });

        // Long-click and haptic flags are set so the press-and-hold gesture handled by
        // VoiceNoteRecordTouchListener gives tactile feedback.
        binding.idAndroidButtonRecord.setLongClickable(true);
        binding.idAndroidButtonRecord.setHapticFeedbackEnabled(true);

        // The cancel hints start fully transparent with zero duration and are faded in on
        // ACTION_DOWN.
        binding.idCancel1.animate().alpha(0).setDuration(0).start();
        binding.idCancel2.animate().alpha(0).setDuration(0).start();
        binding.idCancelText.animate().alpha(0).setDuration(0).start();
        // Keeps the recording status view drawn above its siblings inside the recorder container.
        binding.idPodcastRecorderContainer.bringChildToFront(binding.recordingStatus);
        binding.idAndroidButtonRecord.setOnTouchListener(new VoiceNoteRecordTouchListener());

        binding.idCameraChatButton.setVisibility(View.VISIBLE);

        // Hides the keyboard first so the media sheet is not covered. Without camera, storage and
        // audio permissions it only requests them; otherwise it shows the media picker sheet.
        binding.idCameraChatButton.setOnClickListener(view -> {
            Utils.hideKeyboard(activity);
            if (!hasPermissions(activity, CAMERA_PERMISSIONS_ARRAY)) {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS_ARRAY, CAMERA_PERMISSIONS_ALL);
            } else {
                showSheetView();
            }
        });

        binding.attachButton.setVisibility(View.VISIBLE);

        // The chooser intent asks for any openable MIME type. Without storage permission only the
        // request is made, and onRequestPermissionsResult then starts a plain GET_CONTENT intent
        // without the chooser or the openable category.
        binding.attachButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (!hasPermissions(activity, FILE_PERMISSIONS_ARRAY)) {
                ActivityCompat.requestPermissions(activity, FILE_PERMISSIONS_ARRAY, FILE_PERMISSIONS_ALL);
            } else {
                startActivityForResult(
                        Intent.createChooser(intent, getResources().getString(R.string.file_selection_text)),
                        FILE_PICKER_SELECTION);
            }
        });
    }

    /**
     * Reverse layout puts position 0 at the bottom edge, which is where the list is scrolled on
     * open and after the user sends a message; larger positions sit higher up.
     */
    private void initChatRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        mChatAdapter = new ChatAdapterK(new ArrayList<>(), requireActivity());
        mChatAdapter.setPodcastPlayPauseClickListener(this);
        binding.recyclerView.setAdapter(mChatAdapter);
        // Pages in two places. When scrolling settles and the list can no longer scroll down,
        // one-on-one groups fetch nextPageNo with the last flag true. While scrolling,
        // shouldFetchNextPage decides whether the next page is requested, with the last flag true
        // only for one-on-one groups.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1)
                        && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!nextPageNo.equals("")) {
                        if (mGroupType != null && mGroupType.equals("OneOnOne")) {
                            mChatPresenter.fetchChatMessages(nextPageNo, false, true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    // Stored in a field because the unread floater decisions below compare it with
                    // mUnreadMessagesCount.
                    lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (shouldFetchNextPage(totalItemCount, lastCompletelyVisibleItemPosition)) {
                        if (!nextPageNo.equals("")) {
                            if (mGroupType != null && mGroupType.equals("OneOnOne")) {
                                mChatPresenter.fetchChatMessages(nextPageNo, false, true);
                            } else {
                                mChatPresenter.fetchChatMessages(nextPageNo, false, false);
                            }
                        } else {
                            mChatPresenter.fetchChatMessages(nextPageNo, false, false);
                        }
                        // Marks this token as requested so shouldFetchNextPage returns false until
                        // setPaginationValues brings a different token.
                        previousPageNo = nextPageNo;
                    }

                    // With 5 unread messages, a last fully visible position of 2 shows the
                    // floater. A position of 5 or more dismisses it for good, because dismissal
                    // sets floaterDismissed.
                    if (!floaterDismissed && lastCompletelyVisibleItemPosition < mUnreadMessagesCount) {
                        showUnreadFloater();
                    }

                    if (lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= mUnreadMessagesCount && !floaterDismissed) {
                        dismissUnreadFloater();
                    }
                }
            }
        });
        // Posted so the scroll happens after the first layout pass, when the adapter has rows to
        // position.
        binding.recyclerView.post(() -> binding.recyclerView.scrollToPosition(0));
    }

    /**
     * Empties the local list and the adapter before asking the presenter for the first page with
     * an empty token, so the reloaded items are not appended to the old ones.
     */
    @Override
    public void refreshChat() {
        mChatItems.clear();
        mChatAdapter.clearChatItems();
        mChatPresenter.fetchChatMessages("", false, false);
    }

    /**
     * Blocks paging when the next token equals the previous one, while loading, or when no token
     * exists. Otherwise it fetches when the last visible position is within 4 rows of the end:
     * with 30 rows, position 26 gives 26 + 4 >= 30, so the next page is requested.
     */
    private boolean shouldFetchNextPage(int totalItemCount, int lastVisibleItemPosition) {
        boolean sameNextAndPrevious = previousPageNo.equalsIgnoreCase(nextPageNo);
        if (sameNextAndPrevious) {
            return false;
        }
        int visibleThreshold = 4;
        return (!isLoading
                && lastVisibleItemPosition + visibleThreshold >= totalItemCount
                && !TextUtils.isEmpty(nextPageNo));
    }

    /**
     * The click listener is attached only when the floater goes from hidden to visible, so
     * repeated scroll callbacks do not rebind it.
     */
    private void showUnreadFloater() {
        if (binding.unreadFloatingIndicator.getRoot().getVisibility() != View.VISIBLE) {
            binding.unreadFloatingIndicator.getRoot().setVisibility(View.VISIBLE);
            binding.unreadFloatingIndicator.getRoot().setOnClickListener(view -> dismissUnreadFloater());
        }
    }

    /**
     * The flag is set even when the floater is not visible, so a dismissal at any point also
     * prevents later showings. The view is set to GONE only after the fade-out animation ends.
     */
    private void dismissUnreadFloater() {
        floaterDismissed = true;
        if (binding.unreadFloatingIndicator.getRoot().getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.unreadFloatingIndicator.getRoot().setVisibility(View.GONE);
                }
            });
            binding.unreadFloatingIndicator.getRoot().startAnimation(animation);
        }
    }

    /**
     * Builds the long-press menu from the message's state. DELETE for outbound, REPLY unless
     * read-only, FORWARD only for messages without attachments, and save and share entries for the
     * first attachment's type. COPY_TEXT is added for non-empty text. REPORT and REPORT_USER are
     * added for inbound messages, plus BLOCK_USER when the sender is not trusted. The attachment
     * is kept in a one-element array so the click lambda can read it.
     */
    @Override
    public void initMessageOptions(ChatItemResponse chatItemResponse) {
        final Attachment[] attachment = new Attachment[1];
        final ArrayList<MessageOption> messageOptions = new ArrayList<>();
        if (ChatDirection.OUTBOUND.equals(chatItemResponse.getDirection())) {
            messageOptions.add(MessageOption.DELETE);
        }

        if (!mReadOnly) {
            messageOptions.add(MessageOption.REPLY);
        }

        if (chatItemResponse.attachments.isEmpty()) {
            messageOptions.add(MessageOption.FORWARD);
        } else {
            attachment[0] = chatItemResponse.attachments.get(0);
            switch (attachment[0].getAttachmentType()) {
                case VIDEO:
                    messageOptions.add(MessageOption.SAVE_VIDEO);
                    messageOptions.add(MessageOption.SHARE_VIDEO);
                    break;
                case PICTURE:
                    messageOptions.add(MessageOption.SAVE_IMAGE);
                    messageOptions.add(MessageOption.SHARE_IMAGE);
                    break;
                case AUDIO:
                    messageOptions.add(MessageOption.SAVE_AUDIO);
                    messageOptions.add(MessageOption.SHARE_AUDIO);
                    break;
                case GIF:
                    messageOptions.add(MessageOption.SAVE_GIF);
                    messageOptions.add(MessageOption.SHARE_GIF);
                    break;
                case FILE:
                    messageOptions.add(MessageOption.SAVE_FILE);
                    messageOptions.add(MessageOption.SHARE_FILE);
                    break;
                default: {
                    // Do nothing
                }
            }
        }

        if (!TextUtils.isEmpty(chatItemResponse.message)) {
            messageOptions.add(MessageOption.COPY_TEXT);
        }

        if (ChatDirection.INBOUND.equals(chatItemResponse.getDirection())) {
            messageOptions.add(MessageOption.REPORT);
            // Inbound messages must carry a non-null sender, since its trusted flag is read here.
            if (!chatItemResponse.sender.trustedSender) {
                messageOptions.add(MessageOption.BLOCK_USER);
                messageOptions.add(MessageOption.REPORT_USER);

            } else {
                messageOptions.add(MessageOption.REPORT_USER);
            }
        }

        // The sheet is shown before the option adapter is set; the reaction row is filled for the
        // same message.
        BottomSheetMessageOptionsBinding bottomSheetMessageOptionsBinding = BottomSheetMessageOptionsBinding.inflate(getLayoutInflater());

        setupOptionsBottomSheetDialog(bottomSheetMessageOptionsBinding.getRoot());
        setupOptionsBottomSheetReactions(bottomSheetMessageOptionsBinding, chatItemResponse);

        // Every choice dismisses the sheet first. FORWARD returns early after the analytics event
        // if the message text is empty, and SHARE_TEXT does nothing. Any option without a case
        // shows a please-wait toast.
        MessageOptionAdapter adapter = new MessageOptionAdapter(messageOptions, messageOption -> {
            bottomSheetDialog.dismiss();
            switch (messageOption) {
                case COPY_TEXT:
                    copyText(chatItemResponse.getMessage());
                    break;
                case FORWARD:
                    analyticsTracker.sendEventChatForward(chatItemResponse.getId());

                    if (TextUtils.isEmpty(chatItemResponse.getMessage())) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), ForwardActivity.class);
                    intent.putExtra(Intent.EXTRA_TEXT, chatItemResponse.getMessage().trim());
                    intent.putExtra("extra_chat_parent_id", chatItemResponse.getGroupId());
                    startActivity(intent);
                    break;
                case DELETE:
                    analyticsTracker.sendEventChatDelete(chatItemResponse.getId());
                    showDeleteMessageDialog(chatItemResponse);
                    break;
                case SHARE_TEXT:
                    break;
                case REPLY:
                    analyticsTracker.sendEventChatReply(chatItemResponse.getId());
                    showReplyToTextDialog(chatItemResponse);
                    bottomSheetDialog.dismiss();
                    break;
                case REPORT:
                    // Content reports show the loading indicator and hand the body and content
                    // type to the presenter; the presenter's outcome arrives through showCmSuccess
                    // or showCmError.
                    ReportContentDialog reportContentDialog = new ReportContentDialog(
                            requireContext(),
                            chatItemResponse,
                            null, new ReportContentDialog.DialogListener() {
                        @Override
                        public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
                            showLoadingIndicator();
                            mChatPresenter.reportContent(chatItem, reportContentBody, cmContentType);
                        }

                        @Override
                        public void reportUser(ReportUserBody reportUserBody) {
                            // Do nothing
                        }
                    });

                    reportContentDialog.show();
                    break;
                case BLOCK_USER:
                    showCmBlockDialog(chatItemResponse);
                    break;
                case REPORT_USER:
                    new ReportContentDialog(
                            requireContext(),
                            null,
                            chatItemResponse.sender, new ReportContentDialog.DialogListener() {
                        @Override
                        public void reportUser(ReportUserBody reportUserBody) {
                            showLoadingIndicator();
                            mChatPresenter.reportUser(reportUserBody, chatItemResponse.sender);
                        }

                        @Override
                        public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
                            // Do nothing
                        }
                    }).show();
                    break;
                case SAVE_GIF:
                case SAVE_AUDIO:
                case SAVE_IMAGE:
                case SAVE_VIDEO:
                case SAVE_FILE:
                    // Save and share use the same download path; the boolean decides whether the
                    // finished file is shared or just confirmed with a toast.
                    saveAttachment(attachment[0], false);
                    break;
                case SHARE_GIF:
                case SHARE_AUDIO:
                case SHARE_IMAGE:
                case SHARE_VIDEO:
                case SHARE_FILE:
                    saveAttachment(attachment[0], true);
                    break;
                default: {
                    showToast(R.string.please_wait);
                }
            }
        });
        bottomSheetMessageOptionsBinding.optionsListView.setAdapter(adapter);
    }

    /**
     * Without storage permission it requests the permission, and the callback calls this method
     * again, which rechecks the grant before saving. Once granted, a progress sheet is built whose
     * cancel button cancels the save of this attachment; the save listener shows it, feeds it
     * progress and closes it on success or failure.
     */
    private void saveAttachment(Attachment attachment, boolean shareOnSuccess) {
        if (!PermissionUtils.isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, (granted) -> {
                saveAttachment(attachment, shareOnSuccess);
            });
        } else {
            int message = shareOnSuccess ? R.string.share_file_available_after_download : R.string.download_in_progress;
            final ProgressBottomSheetDialog bottomSheetDialog = ProgressBottomSheetDialog.newBuilder(getActivity())
                    .setTitle(R.string.downloading)
                    .setMessage(message)
                    .setOnClickCancelButtonClickListener(dialogFragment -> ChatAttachmentSaver.cancel(attachment))
                    .build();

            ChatAttachmentSaver.save(getApplicationContext(), attachment, new ChatAttachmentSaver.Listener() {
                @Override
                public void onPreExecuteSave() {
                    bottomSheetDialog.show(getChildFragmentManager(), "ProgressBottomSheetDialog");
                }

                @Override
                public void onSaveProgressUpdate(int progress) {
                    bottomSheetDialog.setProgress(progress);
                }

                @Override
                public void onSaved(File target) {
                    // The progress sheet may already have been removed, for example by its cancel
                    // button, so it is dismissed only while still added.
                    if (bottomSheetDialog.isAdded()) {
                        bottomSheetDialog.dismiss();
                    }
                    if (shareOnSuccess) {
                        FileUtils.share(requireActivity(), target);
                    } else {
                        int message = R.string.toast_saved;
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSaveFailed(Throwable error) {
                    FileLog.e(error);
                    bottomSheetDialog.dismiss();
                    int message = shareOnSuccess ? R.string.toast_share_failed : R.string.toast_save_failed;
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Profile details arrive after fetchChatUserProfile; they are only applied if a profile sheet
     * was opened.
     */
    @Override
    public void setChatUserProfile(ChatUserProfile chatUserProfile) {
        addProfileFields(chatUserProfile);
    }

    /**
     * Builds the profile sheet for a long-pressed username. Trusted senders show the trusted icon
     * and no block button; others get a block button that closes the sheet and asks the presenter
     * to block them. The sheet is shown before the presenter fetches the extra profile fields that
     * addProfileFields adds later.
     */
    private void initProfileBottomSheet(ChatSenderResponse chatSenderResponse) {
        userProfileSheet = LayoutBottomSheetUserProfileBinding.inflate(LayoutInflater.from(getContext()));
        userProfileSheet.profileUsernameTextView.setText(userProfileUsername);
        userProfileSheet.profileUsernameTextView.setVisibility(View.VISIBLE);
        if (chatSenderResponse.trustedSender) {
            userProfileSheet.profileTrustedIconImageView.setVisibility(View.VISIBLE);
            userProfileSheet.blockMemberButton.setVisibility(View.GONE);
        } else {
            userProfileSheet.blockMemberButton.setVisibility(View.VISIBLE);
            userProfileSheet.blockMemberButton.setOnClickListener(view -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                mChatPresenter.blockUser(chatSenderResponse.id);
            });
        }

        userProfileSheet.reportMemberButton.setOnClickListener(view -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            new ReportContentDialog(requireContext(), null, chatSenderResponse, new ReportContentDialog.DialogListener() {
                @Override
                public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
                    // Do nothing
                }

                @Override
                public void reportUser(ReportUserBody reportUserBody) {
                    showLoadingIndicator();
                    mChatPresenter.reportUser(reportUserBody, chatSenderResponse);
                }
            }).show();
            userProfileSheet.profileTrustedIconImageView.setVisibility(View.GONE);
        });

        ProfileHelper profileHelper = new ProfileHelper(userProfileSheet.avatarImageView, userProfileSheet.avatarTextView);
        // Uses the medium profile image when the sender has one, otherwise an avatar built from
        // the username text.
        if (chatSenderResponse.profileImage != null && !TextUtils.isEmpty(chatSenderResponse.profileImage.medium)) {
            profileHelper.setAvatarForProfileImage(chatSenderResponse.profileImage.medium, getContext(), userProfileSheet.profileAvatarLoadingIndicator);
        } else {
            profileHelper.setAvatarForText(chatSenderResponse.username, getContext(), true);
        }
        setupOptionsBottomSheetDialog(userProfileSheet.getRoot());
        mChatPresenter.fetchChatUserProfile(chatSenderResponse.id);
    }

    /**
     * Creates and shows a new dialog on every call and stores it in bottomSheetDialog, replacing
     * whichever sheet was referenced before.
     */
    private void setupOptionsBottomSheetDialog(View view) {
        bottomSheetDialog = new BottomSheetDialog(requireActivity());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Reaction codes are "U+" code point strings, later parsed by sendReactionToast. When the
     * tenant enables it, one more code is inserted at index 1. The grid has one column per code,
     * so all reactions fit on one row, and the user's current reaction is flagged by a
     * case-insensitive match.
     */
    public void setupOptionsBottomSheetReactions(BottomSheetMessageOptionsBinding bottomSheetMessageOptionsBinding, ChatItemResponse chatResponseObj) {

        List<String> reactionCodes = new ArrayList<>(Arrays.asList(
                "U+1F44D", "U+2764", "U+1F602", "U+1F632", "U+1F622", "U+1F620"));
        if (TenantConfig.hasDislikeReaction()) {
            reactionCodes.add(1, "U+1F44E");
        }

        List<ReactionOption> reactionOptions = new ArrayList<>();

        for (String code : reactionCodes) {

            boolean isUserReaction = code.equalsIgnoreCase(chatResponseObj.getUserReaction());
            reactionOptions.add(new ReactionOption(code, isUserReaction));
        }

        ReactionAdapterK reactionAdapter = new ReactionAdapterK(reactionOptions, chatResponseObj);
        bottomSheetMessageOptionsBinding.reactionsListView.setLayoutManager(new GridLayoutManager(getActivity(), reactionCodes.size()));
        bottomSheetMessageOptionsBinding.reactionsListView.setAdapter(reactionAdapter);
        reactionAdapter.setReactionListener(this);
    }

    /**
     * Does nothing unless a profile sheet exists. A "Full Name" row is prepended only when the
     * full name differs from the username, ignoring case. Date-type fields are reformatted to day,
     * short month and year: values shorter than 12 characters are parsed with slashes, longer ones
     * with dashes, and unparseable values are left unchanged.
     */
    public void addProfileFields(ChatUserProfile chatUserProfile) {
        if (userProfileSheet != null) {
            if (chatUserProfile.getProfileKeys().size() > 0) {
                userProfileSheet.profileFieldsRecyclerView.setVisibility(View.VISIBLE);
                ArrayList<ProfileKey> itemList = new ArrayList<>();
                if (!userProfileUsername.equalsIgnoreCase(chatUserProfile.getFullName())) {
                    itemList.add(new ProfileKey("Full Name", chatUserProfile.getFullName(), "Text"));
                }
                itemList.addAll(chatUserProfile.getProfileKeys());

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getFieldtype().equalsIgnoreCase("Date")) {
                        String dateString = itemList.get(i).getValue();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                        SimpleDateFormat targetDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

                        Date date = null;
                        try {
                            // SimpleDateFormat.parse accepts trailing text, so
                            // "2020-01-05T00:00:00" (19 characters) parses its date part and
                            // becomes "05 Jan 2020" in an English locale.
                            if (dateString.length() < 12) {
                                date = sdf2.parse(dateString);
                            } else {
                                date = sdf.parse(dateString);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (date != null) {
                            String newDateString = targetDate.format(date);
                            itemList.get(i).setValue(newDateString);
                        }
                    }
                }

                userProfileSheet.profileFieldsRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
                UserProfileFieldsAdapter adapter = new UserProfileFieldsAdapter(itemList, getContext());
                userProfileSheet.profileFieldsRecyclerView.setAdapter(adapter);
                userProfileSheet.profileFieldsRecyclerView.addItemDecoration(new DividerItemDecoration(userProfileSheet.profileFieldsRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
            } else {
                userProfileSheet.profileFieldsRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirming asks the presenter to delete; the row is removed later, when the presenter calls
     * deleteMessage on this view.
     */
    private void showDeleteMessageDialog(final ChatItemResponse deleteItem) {
        CustomDialog.newBuilder(getActivity())
                .setTitle(R.string.delete_message_title)
                .setMessage(R.string.delete_message_body)
                .setPositiveButton(R.string.yes, dialogFragment -> mChatPresenter.deleteMessage(deleteItem))
                .setNegativeButton(R.string.no, DialogFragment::dismiss)
                .show();
    }

    /**
     * Restores the empty-input state; send becomes INVISIBLE rather than GONE so the bar's layout
     * does not shift.
     */
    private void showAttachmentAndAudioButtons() {
        binding.activityChatButtonSend.setVisibility(View.INVISIBLE);
        binding.idAndroidButtonRecord.setVisibility(View.VISIBLE);
        binding.idCameraChatButton.setVisibility(View.VISIBLE);
        binding.attachButton.setVisibility(View.VISIBLE);
    }

    /**
     * The clip is labelled with the app name and holds the raw message text.
     */
    public void copyText(String message) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), R.string.toast_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prepares a tooltip anchored to the record button inside the input bar. stopMediaRecording
     * shows it for recordings that are too short, and ACTION_DOWN on the button dismisses it.
     */
    private void SetChatToolTip() {
        mToolTipsManager = new ToolTipsManager();
        //used for the tooltip for the notification on the chat screen
        mTipBuilder = new ToolTip.Builder(activity, binding.idAndroidButtonRecord, binding.chatSendBtmLayout, getString(R.string.record_tooltip), 3);
        mTipBuilder.setAlign(1);
        mTipBuilder.setGravity(1);
        mTipBuilder.setBackgroundColor(getColor(R.color.tool_tip_color_background));
        mTipBuilder.setTextAppearance(R.style.TextAppearance_Tooltip);
    }

    /**
     * Reverses the ACTION_DOWN changes: vibrates, cancels running animations, scales the button
     * back to 1, bounces it back to its home position, and hides the chevron and cancel hints. The
     * edit text becomes transparent at once; 200 ms later the recorder container hides and the
     * input returns with a 100 ms fade-in.
     */
    private void SnapButtonToHome(View view) {
        vibrate();
        view.animate().cancel();
        view.animate().scaleX(1.0f).setDuration(250).start();
        view.animate().scaleY(1.0f).setDuration(250).start();
        view.animate().translationX(0f).setDuration(150).setInterpolator(new BounceInterpolator()).start();
        binding.idRecordingCancelChevron.animate().alpha(0).translationX(0f).setDuration(150).start();
        binding.idCancel1.animate().alpha(0).setDuration(0).start();
        binding.idCancel2.animate().alpha(0).setDuration(0).start();
        binding.idCancelText.animate().alpha(0).setDuration(0).start();
        binding.activityChatMessageEditText.animate().alpha(0).setDuration(0).start();
        binding.idPodcastRecorderContainer.postDelayed(() -> {
            binding.idPodcastRecorderContainer.setVisibility(View.GONE);
            binding.activityChatMessageEditText.setVisibility(View.VISIBLE);
            binding.idCameraChatButton.setVisibility(View.VISIBLE);
            binding.attachButton.setVisibility(View.VISIBLE);
            binding.activityChatMessageEditText.animate().alpha(1).setDuration(100).start();
        }, 200);
    }

    /**
     * The toolbar's home arrow opens HomeActivity and consumes the event; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // handle back button's click listener
        if (id == android.R.id.home) {
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only presenter-validated, trimmed text is sent, and only while the web socket service is
     * bound and connected. An unbound service or a dropped socket shows a retry toast, and the
     * dropped case also triggers a reconnect. The input is cleared before the request is handed to
     * the presenter.
     */
    public void submitChat() {
        String chatMessageText = binding.activityChatMessageEditText.getText().toString().trim();
        boolean isChatMessageValid = mChatPresenter.isChatMessageValid(chatMessageText);

        // Send only valid messages
        if (isChatMessageValid) {
            // If Web Socket Service is available
            if (mWebSocketService != null) {
                // If connection is established
                if (mWebSocketService.isSocketConnected()) {
                    analyticsTracker.sendEventChatText();
                    String chatMessage = binding.activityChatMessageEditText.getText().toString().trim();
                    clearInput();
                    sendChat(new SendChatRequest(chatMessage, mGroupId));
                } else {
                    // Refresh the connection
                    startSocketIfEnded();
                    // Show error as the connection is not ready
                    Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong_retry), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Show error as the Web Socket service is not ready
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong_retry), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.empty_message_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The second argument to the presenter is always null from this path.
     */
    private void sendChat(SendChatRequest chatRequest) {
        mChatPresenter.sendChat(chatRequest, null);
    }

    private void clearInput() {
        binding.activityChatMessageEditText.getText().clear();
    }

    /**
     * Hands out a new CompositeSubscription on each call rather than the injected
     * mCompositeSubscription field.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }

    /**
     * Any dismissal finishes the host activity, including the one that follows choosing login.
     */
    @Override
    public void showRegisterPrompt() {
        CustomDialog.newBuilder(getActivity())
                .setTitle(R.string.prompt_register_title)
                .setMessage(R.string.prompt_register_msg)
                .setPositiveButton(R.string.label_login, dialogFragment -> navigateToLoginScreen())
                .setNegativeButton(R.string.may_be_latter_text, DialogFragment::dismiss)
                .setOnDismissListener(() -> activity.finish())
                .show();
    }

    @Override
    public void navigateToLoginScreen() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The extra tells the login screen which bottom navigation tab to return to after signing
        // in.
        intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_messages); // Return to Messages Tab on login.
        startActivity(intent);
        activity.finish();
    }

    /**
     * The loading flag is set even when the bar is already visible, which is what blocks paging.
     * The bar becomes visible at once, and the animated progressive start follows 50 ms later.
     */
    @Override
    public void startLoading() {
        isLoading = true;
        if (binding.activityChatSmoothProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.activityChatSmoothProgressBar.setVisibility(View.VISIBLE);
        mHandlerLoading.postDelayed(mRunStartLoading, 50);
    }

    /**
     * Clears the loading flag, hides the bar at once and runs the progressive stop 1000 ms later.
     * Returns early when the bar is already GONE.
     */
    @Override
    public void stopLoading() {
        isLoading = false;
        if (binding.activityChatSmoothProgressBar.getVisibility() == View.GONE) {
            return;
        }
        binding.activityChatSmoothProgressBar.setVisibility(View.GONE);
        mHandlerLoading.postDelayed(mRunStopLoading, 1000);
    }

    /**
     * Appends a page to both the local list and the adapter; the last-read time is given to the
     * adapter before the items are added.
     */
    @Override
    public void setChatItemList(ChatsResponse chatsResponse) {
        if (mChatItems != null) {
            mChatItems.addAll(chatsResponse.chatItems);
            mChatAdapter.setLastReadDate(chatsResponse.lastReadTime);
            mChatAdapter.addAll(chatsResponse.chatItems);
        }
    }

    /**
     * The presenter sets both tokens together; a previous token that differs from next reopens
     * paging in shouldFetchNextPage.
     */
    @Override
    public void setPaginationValues(String next, String previous) {
        previousPageNo = previous;
        nextPageNo = next;
    }

    /**
     * After removing the message, the row now at position 0 is also removed if its type is
     * "Header". The adapter must still hold at least one row here, or get(0) throws.
     */
    @Override
    public void deleteMessage(ChatItemResponse chatItemResponse) {
        mChatAdapter.deleteItem(chatItemResponse);
        ChatItemResponse headerItem = mChatAdapter.getChatItems().get(0);
        if (headerItem.type.equals("Header")) {
            mChatAdapter.deleteItem(mChatAdapter.getChatItems().get(0));
            mChatAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * Makes sure a "Today" header exists before adding the live message. For the user's own
     * outbound messages it scrolls to the bottom and redraws the first two rows.
     */
    @Override
    public void onSocketMessageReceived(ChatItemResponse chatItemResponse) {
        checkHeaders();
        mChatAdapter.addItem(chatItemResponse);
        // Check if message is outbound from the current user.
        if (chatItemResponse.getDirection() == ChatDirection.OUTBOUND) {
            binding.recyclerView.smoothScrollToPosition(0);
            mChatAdapter.notifyItemChanged(0);
            mChatAdapter.notifyItemRangeChanged(0, 2);
        }
    }

    /**
     * Collects header rows and looks for one whose text is "Today", ignoring case. isTodayAvail
     * stays true only when no such header was found, and then the adapter builds one and adds it.
     */
    public void checkHeaders() {
        mChatItems = mChatAdapter.getChatItems();
        boolean isTodayAvail = true;
        List<ChatItemResponse> headers = new ArrayList<>();
        for (ChatItemResponse chatItemResponse : mChatItems) {
            if (chatItemResponse.getIsHeader()) {
                headers.add(chatItemResponse);
            }
        }
        for (ChatItemResponse chatItemResponse : headers) {
            if (chatItemResponse.getHeaderText().equalsIgnoreCase("Today")) {
                isTodayAvail = false;
                break;
            }
        }

        if (isTodayAvail) {
            ChatItemResponse chatItemResponse = mChatAdapter.getHeaderItem("Today");
            mChatAdapter.addItem(chatItemResponse);
        }
    }

    /**
     * Replaces every row whose id matches the given id, ignoring case, and redraws it. set() is
     * not a structural change, so it is allowed inside the for-each loop. indexOf locates the
     * first row equal to the matched item.
     */
    @Override
    public void updateChatItemsList(ChatItemResponse chatItemResponse) {
        mChatItems = mChatAdapter.getChatItems();
        for (ChatItemResponse item : mChatItems) {
            if (item.getId() != null && item.getId().equalsIgnoreCase(chatItemResponse.getId())) {
                int itemIndex = mChatItems.indexOf(item);
                mChatItems.set(itemIndex, chatItemResponse);
                mChatAdapter.notifyItemChanged(itemIndex);
            }
        }
    }

    /**
     * Only redraws matching rows, for changes already applied to the item objects themselves.
     */
    @Override
    public void updateChatItem(String id) {
        mChatItems = mChatAdapter.getChatItems();
        for (ChatItemResponse item : mChatItems) {
            if (item.getId() != null && item.getId().equalsIgnoreCase(id)) {
                int itemIndex = mChatItems.indexOf(item);
                mChatAdapter.notifyItemChanged(itemIndex);
            }
        }
    }

    /**
     * The throwable is not shown; a generic error dialog appears only while the fragment is
     * attached.
     */
    @Override
    public void showErrorMessage(Throwable e) {
        if (isAdded()) {
            showMessage(getString(R.string.error), getString(R.string.error_general));
        }
    }

    /**
     * A null campaign hides the prompt but leaves any previous mChatCampaign in place, so the text
     * watcher still compares against the old template.
     */
    @Override
    public void showHideChatCampaign(ChatCampaign chatCampaign) {
        if (chatCampaign == null) {
            binding.idCampaignTextPrompt.setVisibility(View.GONE);
        } else {
            mChatCampaign = chatCampaign;
            binding.idCampaignTextPrompt.setVisibility(View.VISIBLE);
            binding.idCampaignTextPrompt.setText(chatCampaign.description);
        }
    }

    /**
     * Enables and focuses the input, then moves the cursor to the end of the inserted text.
     */
    @Override
    public void setChatMessageText(String input) {
        binding.activityChatMessageEditText.setText(input);
        binding.activityChatMessageEditText.setEnabled(true);
        binding.activityChatMessageEditText.requestFocus();
        binding.activityChatMessageEditText.setSelection(binding.activityChatMessageEditText.getText().length());
    }

    /**
     * Reads from the host activity's intent, not the fragment arguments.
     */
    @Override
    public String getStringExtra(String key) {
        return activity.getIntent().getStringExtra(key);
    }

    /**
     * Removes only the platform's EXTRA_TEXT and EXTRA_STREAM; the EXTRA_SHARED_* keys checked in
     * handleShareIntent stay on the intent.
     */
    @Override
    public void removeSharedExtra() {
        activity.getIntent().removeExtra(Intent.EXTRA_TEXT);
        activity.getIntent().removeExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Returns the raw, untrimmed text; onPause stores this as the draft.
     */
    @Override
    public String getChatTextMessage() {
        return binding.activityChatMessageEditText.getText().toString();
    }

    /**
     * The timer and beep animation start before the recorder. currentFile holds the new path even
     * when the recorder failed to prepare.
     */
    private void startRecording() {
        startRecordingTimer();
        currentFile = startMediaRecording();
    }

    /**
     * A new Timer is created on each start; its task first runs after 1000 ms and then every 1000
     * ms.
     */
    private void startRecordingTimer() {
        startStopRecordingAnimation(true);
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        MyTimerTask timerTask = new MyTimerTask();
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * The touch listener is removed while stopping and replaced with a new instance, which resets
     * its captured touch point for the next gesture. The parent is told not to intercept touches
     * during this.
     */
    private void stopRecording() {
        binding.idRecordingCancelChevron.animate().cancel();
        binding.idAndroidButtonRecord.getParent().requestDisallowInterceptTouchEvent(true);
        binding.idAndroidButtonRecord.setOnTouchListener(null);
        startStopRecordingAnimation(false);
        stopRecordingTimer();
        stopMediaRecording();
        binding.idAndroidButtonRecord.setOnTouchListener(new VoiceNoteRecordTouchListener());
    }

    /**
     * Cancelling the timer stops further ticks; the label goes back to its default start time.
     */
    private void stopRecordingTimer() {
        if (timer != null) {
            startTime = 0;
            timer.cancel();
        }
        binding.idTimerTextView.setText(R.string.default_start_time);
    }

    /**
     * Runs on the Timer's background thread, so the label change is posted to the UI thread.
     * Minutes are taken modulo the hour and seconds modulo the minute: 75,000 ms gives minutes 1
     * and seconds 75 - 60 = 15, shown as "01:15", and 3,661,000 ms shows "01:01".
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // milliseconds
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;

            String hms = String.format(Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(updatedTime)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(updatedTime)),
                    TimeUnit.MILLISECONDS.toSeconds(updatedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime)));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(updatedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime));
            System.out.println("" + seconds + " hms " + hms);

            // The label update is wrapped so a failure shows a generic toast instead of throwing
            // on the UI thread.
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    try {
                        binding.idTimerTextView.setText(hms);
                    } catch (Exception e) {
                        genericError();
                    }
                });
            }
        }
    }

    /**
     * The first start builds three alpha animators on the beep image (to 0 over 800 ms, to 0.5
     * over 200 ms, to 0.5 over 800 ms), each set to repeat forever, and plays them in sequence.
     * Later starts reuse the set, and stopping pauses it, or cancels it on releases where pause is
     * unavailable.
     */
    private void startStopRecordingAnimation(boolean isStart) {
        if (isStart) {
            if (beepAnimatorSet == null) {

                ObjectAnimator alphaAnimation1 = new ObjectAnimator();
                alphaAnimation1 = ObjectAnimator.ofFloat(binding.idRecordingBeepImage, "alpha", 0F);

                ObjectAnimator alphaAnimation2 = new ObjectAnimator();
                alphaAnimation2 = ObjectAnimator.ofFloat(binding.idRecordingBeepImage, "alpha", .5F);

                ObjectAnimator alphaAnimation3 = new ObjectAnimator();
                alphaAnimation3 = ObjectAnimator.ofFloat(binding.idRecordingBeepImage, "alpha", .5F);

                beepAnimatorSet = new AnimatorSet();

                alphaAnimation1.setDuration(800);
                alphaAnimation2.setDuration(200);
                alphaAnimation3.setDuration(800);

                alphaAnimation1.setRepeatCount(ValueAnimator.INFINITE);
                alphaAnimation2.setRepeatCount(ValueAnimator.INFINITE);
                alphaAnimation3.setRepeatCount(ValueAnimator.INFINITE);

                beepAnimatorSet.playSequentially(alphaAnimation1, alphaAnimation2, alphaAnimation3);
                beepAnimatorSet.start();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    if (!beepAnimatorSet.isStarted())
                        beepAnimatorSet.start();
                } else {
                    if (beepAnimatorSet.isPaused()) {
                        beepAnimatorSet.resume(); // use resume() instead of start() if using Android 4.4+
                    }
                }
            }
        } else {
            if (beepAnimatorSet != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    beepAnimatorSet.cancel(); // pause() doesn't exist below level 19
                } else {
                    beepAnimatorSet.pause(); //use pause() instead of cancel() if using Android 4.4+
                }
            }
        }
    }

    /**
     * Vibrates for 150 ms; any failure from the vibrator service is only printed.
     */
    private void vibrate() {
        try {
            Vibrator v = ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
            if (v != null) {
                v.vibrate(150);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called once the service connection is established, so the socket can authenticate for this
     * session.
     */
    private void sendAccessTokenOverWebSocket() {
        if (mWebSocketService != null) {
            mWebSocketService.sendMessageAccessToken();
        }
    }

    private Timer timer;

    /**
     * Binds the web socket service only when no bind intent exists and nothing is bound yet. It
     * registers the receivers, closes any open media sheet and applies a pending share. A saved
     * draft is restored only when the input is empty, and a reconnect is then attempted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebSocketServiceIntent == null && !mIsWebSocketServiceBound) {
            // Bind to the web socket service
            mWebSocketServiceIntent = new Intent(activity, WebSocketService.class);
            mIsWebSocketServiceBound = activity.bindService(mWebSocketServiceIntent, mWebSocketServiceConnection, Context.BIND_AUTO_CREATE);
        }

        activity.registerReceiver(mWebSocketChatMessageReceivedBroadcastReceiver, new IntentFilter("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);

        if (binding.bottomsheet.isSheetShowing() || binding.bottomsheet.isShown()) {
            binding.bottomsheet.dismissSheet();
        }

        if (Build.VERSION.SDK_INT >= 19) {
            handleShareIntent();
        }

        activity.registerReceiver(mPlaybackProgressBroadcastReceiver, new IntentFilter("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress"), Context.RECEIVER_NOT_EXPORTED);
        activity.registerReceiver(socketConnectionBroadcastReceiver, new IntentFilter("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CONNECTION_STATUS"), Context.RECEIVER_NOT_EXPORTED);
        String lastTypedText = mSettingsHelper.getLastTypedText(mGroupId);
        if(!TextUtils.isEmpty(lastTypedText) && TextUtils.isEmpty(getChatTextMessage())) {
            binding.activityChatMessageEditText.setEnabled(true);
            setChatMessageText(lastTypedText);
        }
        startSocketIfEnded();
    }

    /**
     * The chat and connection receivers are unregistered inside catches, since unregistering a
     * receiver that is not registered throws IllegalArgumentException. Both adapter audio players
     * are stopped, and the current text, even when empty, is saved as this group's draft.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(mPlaybackProgressBroadcastReceiver);
        try {
            activity.unregisterReceiver(mWebSocketChatMessageReceivedBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            activity.unregisterReceiver(socketConnectionBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String lastTypedText = getChatTextMessage();
        mChatAdapter.stopAudioPlayer(true);
        mChatAdapter.stopAudioPlayer(false);
        mSettingsHelper.setLastTypedText(mGroupId, lastTypedText);
    }

    /**
     * While the service is bound, the chat receiver is unregistered again with any exception
     * swallowed, since onPause normally removed it already, and then the service is unbound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLoading();
        if (this.activity != null) {
            if (mIsWebSocketServiceBound) {
                try {
                    activity.unregisterReceiver(mWebSocketChatMessageReceivedBroadcastReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    activity.unbindService(mWebSocketServiceConnection);
                    mIsWebSocketServiceBound = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the broadcast JSON into a ChatItemResponse and passes it to the presenter only when
     * it belongs to this group. Both ids null counts as a match; with mGroupId "g1", a message for
     * "g2" is ignored.
     */
    private final BroadcastReceiver mWebSocketChatMessageReceivedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED")) {
                String chatMessage = intent.getStringExtra("za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.CHAT_MESSAGE_RESPONSE");
                FileLog.d("WEB_SOCKET_CHAT", chatMessage);
                ChatItemResponse chatItemResponse = gson.fromJson(chatMessage, ChatItemResponse.class);
                if ((mGroupId == null && chatItemResponse.groupId == null) || (mGroupId != null && mGroupId.equals(chatItemResponse.groupId))) {
                    mChatPresenter.updateReceivedChatMessages(chatItemResponse);
                }
            }
        }
    };

    private MediaRecorder mRecorder = null;

    /**
     * The MediaRecorder setters must follow the order source, output format, output file, encoder
     * before prepare(). The recorder records mono at 48,000 Hz and 64,000 bits per second. If
     * prepare fails, the path is returned without starting; a failure to start is only logged.
     */
    private String startMediaRecording() {
        String voiceNoteRecordingFilePath = getNewVoiceNoteRecordingFilePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(voiceNoteRecordingFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(48000);
        mRecorder.setAudioEncodingBitRate(64000);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            FileLog.e("prepare() failed");
            return voiceNoteRecordingFilePath;
        }

        try {
            mRecorder.start();
        } catch (Exception e) {
            FileLog.e("Unable to start recorder", e);
        }
        // Logs the names of files in the app's internal files directory.
        testShowListOfRecordedFiles();
        return voiceNoteRecordingFilePath;
    }

    /**
     * stop() throws a RuntimeException when no usable audio was captured, which is caught here.
     * The finally block resets and releases the recorder on every path, including the early return
     * for a cancelled recording. Only recordings at least one second long are offered for sending;
     * shorter ones show the tooltip.
     */
    private void stopMediaRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
            // Do not send audio file if recording was cancelled.
            if (isRecordingCanceled) {
                return;
            }
            if (timeInMilliseconds >= MINIMUM_RECORDING_LENGTH_IN_MILLISECONDS) {
                showAttachmentTextInput(currentFile, AUDIO_CONTENT_TYPE, "");
                timeInMilliseconds = 0;
            } else {
                mToolTipsManager.show(mTipBuilder.build());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mRecorder.reset();
            mRecorder = null;
        }
    }

    /**
     * The popup gets the path, content-type tag and display name. In its callback, fileType is
     * used as the file path and media fills the caption slot, matching how onActivityResult passes
     * EXTRA_MEDIA_URI and EXTRA_CAPTION_TEXT. The MIME type comes from the path's extension, and
     * an unknown msgType sends nothing.
     */
    private void showAttachmentTextInput(String file, String contentType, String fileName) {
        AttachmentPopUp customDialogFragment = new AttachmentPopUp(requireContext(), file, contentType, fileName, null, new AttachmentPopUp.DialogListener() {
            @Override
            public void sendReply(SendChatRequest chatRequest) {
                // Do nothing
            }

            @Override
            public void sendAttachment(String media, String msgType, String fileType) {
                String mimeType = getFileMimeType(fileType);
                if (msgType != null) {
                    switch (msgType) {
                        case VIDEO_CONTENT_TYPE:
                            sendVideoAttachment(fileType, mimeType, media);
                            break;
                        case IMAGE_CONTENT_TYPE:
                            sendImageAttachment(fileType, mimeType, media);
                            break;
                        case AUDIO_CONTENT_TYPE:
                        case FILE_CONTENT_TYPE:
                            mChatPresenter.sendChatAttachment(fileType, null, mimeType, media, mGroupId);
                            break;
                        case GIF_CONTENT_TYPE:
                            sendGifAttachment(fileType, mimeType, media);
                            break;
                    }
                }
            }
        });
        customDialogFragment.show();
    }

    /**
     * Opens the popup in reply mode with no file and the replied-to message attached; the composed
     * request is sent like a typed message.
     */
    private void showReplyToTextDialog(ChatItemResponse chatItemResponse) {
        AttachmentPopUp customDialogFragment = new AttachmentPopUp(requireContext(), "", REPLY_CONTENT_TYPE, "", chatItemResponse, new AttachmentPopUp.DialogListener() {
            @Override
            public void sendAttachment(String media, String msgType, String fileType) {
            }

            @Override
            public void sendReply(SendChatRequest chatRequest) {
                sendChat(chatRequest);
            }
        });
        customDialogFragment.show();
    }

    /**
     * isRecordingCanceled is already true when this runs, so stopping does not offer the file. The
     * file is then deleted, and a toast reports whether deletion worked.
     */
    private void cancelMediaRecording(String fileName) {
        stopMediaRecording();
        boolean isDeleted = new File(fileName).delete();
        if (isDeleted) {
            Toast.makeText(getContext(), R.string.toast_recording_deleted, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.toast_recording_not_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    private void testShowListOfRecordedFiles() {
        if (activity != null && activity.getFilesDir().list() != null) {
            int listLength = activity.getFilesDir().list().length;
            for (int arrayIndex = 0; arrayIndex < listLength; arrayIndex++) {
                Timber.i("Recorded files " + activity.getFilesDir().getAbsolutePath() + "/" + activity.getFilesDir().list()[arrayIndex]);
            }
        }
    }

    /**
     * Voice notes go in a "Voice Notes" folder under the app's external files directory, created
     * if missing, and are named after the current epoch milliseconds, such as "1700000000000.aac".
     */
    private String getNewVoiceNoteRecordingFilePath() {
        File recordingLocation = getApplicationContext().getExternalFilesDir("Voice Notes");
        if (!recordingLocation.exists() || !recordingLocation.isDirectory()) {
            recordingLocation.mkdirs();
        }
        String fileName = String.valueOf(System.currentTimeMillis()).concat(".").concat(AUDIO_FORMAT);
        return (new File(recordingLocation, fileName)).getAbsolutePath();
    }

    /**
     * Turns a press, drag and release on the record button into recording, sliding to cancel and
     * stopping. The captured first move point and the flag survive across events until
     * stopRecording installs a fresh listener.
     */
    class VoiceNoteRecordTouchListener implements View.OnTouchListener {
        static final int min_distance = 100;
        private float upX1, upX2;
        private float upY1, upY2;
        private boolean isTouchCaptured = false;
        float dx;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int actionType = event.getActionMasked();

            // Ends any pulse animation on every event and turns off swiping of the enclosing chat
            // pager for the gesture; paging is turned back on only in ACTION_UP.
            cancelAudioButtonRecordPulseAnimation();

            DisableableViewPager viewPager = activity.findViewById(R.id.chat_pager);
            if(viewPager != null) {
                viewPager.setPagingEnabled(false);
            }
            switch (actionType) {
                case (MotionEvent.ACTION_DOWN):
                    // Without voice permissions the press only triggers a permission request.
                    // Otherwise it resets the adapter rows, swaps the input bar for the recorder
                    // view, resets the chevron, fades in the cancel hints and scales the button up
                    // by 0.5. It clears the cancel flag, posts a sticky MessageEvent carrying 1
                    // (ACTION_UP posts 2) and starts recording.
                    mToolTipsManager.findAndDismiss(binding.idAndroidButtonRecord);

                    // Request storage and microphone permissions before recording a voice note.
                    if (!hasPermissions(activity, VOICE_PERMISSIONS_ARRAY)) {
                        ActivityCompat.requestPermissions(activity, VOICE_PERMISSIONS_ARRAY, VOICE_PERMISSIONS_ALL);
                    } else {
                        mChatAdapter.resetAllItems();
                        dx = v.getX() - event.getX();
                        binding.activityChatMessageEditText.setVisibility(View.GONE);
                        binding.idCameraChatButton.setVisibility(View.GONE);
                        binding.attachButton.setVisibility(View.GONE);
                        binding.idPodcastRecorderContainer.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.idRecordingCancelChevron.getLayoutParams();
                        lp.rightMargin = 0;
                        binding.idRecordingCancelChevron.setLayoutParams(lp);
                        binding.idRecordingCancelChevron.setAlpha(1f);
                        binding.idCancel1.animate().alpha(1).setDuration(1200).start();
                        binding.idCancel2.animate().alpha(1).setDuration(1200).start();
                        binding.idCancelText.animate().alpha(1).setDuration(2000).start();
                        binding.idAndroidButtonRecord.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        v.animate().scaleXBy(0.5f).setDuration(250).setInterpolator(new BounceInterpolator()).start();
                        v.animate().scaleYBy(0.5f).setDuration(250).setInterpolator(new BounceInterpolator()).start();
                        isRecordingCanceled = false;
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessage(1);
                        EventBus.getDefault().postSticky(messageEvent);
                        startRecording();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    SnapButtonToHome(v);
                    // Falls through to the move handling
                case MotionEvent.ACTION_MOVE:
                    // The first move stores the anchor point. Later moves count only when
                    // horizontal and longer than min_distance pixels, and rightward drags are
                    // consumed without effect. A leftward drag moves the button and keeps the
                    // chevron to its left. With an anchor x of 300 and a current x of 150, deltaX
                    // is 150, so the button moves, and once its x falls below 200 dp the recording
                    // is cancelled.
                    if (!isTouchCaptured) {
                        upX1 = event.getX();
                        upY1 = event.getY();
                        isTouchCaptured = true;
                    } else {
                        upX2 = event.getX();
                        upY2 = event.getY();

                        float deltaX = upX1 - upX2;
                        float deltaY = upY1 - upY2;

                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            // Horizontal Swipe
                            if (Math.abs(deltaX) > min_distance) {

                                if (deltaX < 0) {
                                    return true;
                                }

                                if (deltaX > 0) {
                                    v.animate().x(event.getRawX() + deltaX).setDuration(0).start();
                                    binding.idRecordingCancelChevron.setX(v.getX() - binding.idRecordingCancelChevron.getWidth());

                                    if (DisplayUtil.dpToPx(200) > v.getX()) {
                                        isRecordingCanceled = true;
                                        // The synthetic ACTION_UP goes through this listener, so
                                        // stopRecording runs with the cancel flag set and no file
                                        // is offered. cancelMediaRecording then finds the recorder
                                        // already released and only deletes the file.
                                        releaseDownMotionEvent(binding.idAndroidButtonRecord);
                                        cancelMediaRecording(currentFile);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Stops only when audio permission is granted, so a release after a press that
                // only asked for permission changes nothing, and paging stays off in that case.
                case MotionEvent.ACTION_UP:
                    if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        stopRecording();
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessage(2);
                        EventBus.getDefault().postSticky(messageEvent);
                        SnapButtonToHome(v);
                        if(viewPager != null) {
                            viewPager.setPagingEnabled(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        }
    }

    /**
     * Sends an ACTION_UP at (0, 0) to the button so the hold ends as if released. The button is
     * then disabled for 500 ms so the finger still on the screen cannot start another recording at
     * once.
     */
    private void releaseDownMotionEvent(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis()
                + 100, MotionEvent.ACTION_UP, 0, 0,
                0));
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    /**
     * Shows a media picker sheet of up to 1000 thumbnails loaded with Glide using a cross-fade.
     * The picker tile opens the gallery pick intent. Image and video tiles are classed as GIF when
     * the URL contains "gif" anywhere, otherwise by tile kind, and open the attachment popup with
     * an empty name. The camera buttons start photo or video capture.
     */
    private void showSheetView() {
        MediaPickerSheetView sheetView = new MediaPickerSheetView.Builder(activity)
                .setMaxItems(1000)
                .setShowPickerOption(false)
                .setImageProvider((imageView, imageUri, size) -> {
                    Glide.with(activity)
                            .load(imageUri)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                })
                .setOnTileSelectedListener(selectedTile -> {
                    binding.bottomsheet.dismissSheet();
                    if (selectedTile != null) {

                        if (selectedTile.isPickerTile()) {
                            // Handle intent request
                            startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
                        } else if (selectedTile.isImageTile() || selectedTile.isVideoTile()) {
                            // Handle selected image/video -> preferably Uri
                            if (selectedTile.getMediaUrl() != null) {
                                String msgType;
                                if (selectedTile.getMediaUrl().toString().contains("gif")) {
                                    msgType = GIF_CONTENT_TYPE;
                                } else if (selectedTile.isImageTile()) {
                                    msgType = IMAGE_CONTENT_TYPE;
                                } else {
                                    msgType = VIDEO_CONTENT_TYPE;
                                }

                                String fileName = "";
                                showAttachmentTextInput(selectedTile.getMediaUrl().getPath(), msgType, fileName);
                            }
                        } else {
                            genericError();
                        }

                    }
                })
                .setPhotoCameraOnClickListener(sheetView1 -> dispatchTakePictureIntent())
                .setVideoCameraOnClickListener(sheetView12 -> dispatchTakeVideoIntent())
                .create();

        binding.bottomsheet.showWithSheetView(sheetView);
    }

    /**
     * Set before the camera is launched and read in onActivityResult; onViewCreated restores it
     * from saved state.
     */
    private File imageFile = null;

    /**
     * Creates an empty file in the public Pictures directory whose name starts with "JPEG_", a
     * yyyyMMdd_HHmmss stamp and an underscore; createTempFile adds random digits and the ".jpg"
     * suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Returns null when no installed app can handle picking an image.
     */
    private Intent createPickIntent() {

        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (activity != null) {
            if (pickPhoto.resolveActivity(activity.getPackageManager()) != null) {
                return pickPhoto;
            }
        }
        return null;
    }

    /**
     * Quality 0 asks the camera app for low quality, and the size limit caps the captured file.
     * The result comes back with request code 1, which onActivityResult resolves to a file path.
     * Nothing starts if no app can handle the capture.
     */
    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 21966080L);
        takeVideoIntent.putExtra("height", 320);
        takeVideoIntent.putExtra("width", 240);
        if (takeVideoIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, 1);
        }
    }

    /**
     * The camera app writes into imageFile through the URI from FileUtils.getUri. If the file
     * cannot be created, a toast is shown and the camera is not opened.
     */
    private void dispatchTakePictureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            imageFile = createImageFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(imageFile));
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } catch (IOException e) {
            genericError("Could not create imageFile for camera");
        }
    }

    /**
     * Only the first grant result is checked. A granted file permission opens the picker, and a
     * granted camera permission opens the media sheet. A granted voice permission does nothing, so
     * the user must press the record button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case FILE_PERMISSIONS_ALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivityForResult(intent, FILE_PICKER_SELECTION);
                } else {
                    String message = "Unable to upload attachments without permissions";
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            case VOICE_PERMISSIONS_ALL:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    String message = "Unable to record voice message without permissions";
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            case CAMERA_PERMISSIONS_ALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSheetView();
                } else {
                    String message = "Unable to open camera without permissions";
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the video capture result. The media store's DATA column for the returned URI
        // gives the file path, and the URI's last segment is used as the display name.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = data.getData();
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            Cursor cursor = requireActivity().managedQuery(selectedImageUri, filePathColumn, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            String selectedImagePath = cursor.getString(column_index);
            showAttachmentTextInput(selectedImagePath, VIDEO_CONTENT_TYPE, selectedImageUri.getLastPathSegment());
        }

        // For REQUEST_IMAGE_CAPTURE the camera wrote into imageFile, so its path and name go to
        // the popup; the returned intent is not used.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // A photo has been taken with the camera
                if (imageFile != null) {
                    showAttachmentTextInput(imageFile.getPath(), IMAGE_CONTENT_TYPE, imageFile.getName());
                }
            }

            if (requestCode == FILE_PICKER_SELECTION) {
                // When a file has been picked we handle it
                if (data != null && data.getData() != null) {
                    processFile(data.getData());
                }
            }

            // A reply has been composed and is ready to send
            if (requestCode == SEND_MESSAGE_REPLY) {
                if (data != null && data.getSerializableExtra(REPLY_MESSAGE_OBJECT) != null) {
                    SendChatRequest chatRequest = (SendChatRequest) data.getSerializableExtra(REPLY_MESSAGE_OBJECT);
                    sendChat(chatRequest);
                }
            }

            // The MIME type comes from the returned media path's extension, and the content-type
            // tag chooses the send path; text and reply tags send nothing.
            if (requestCode == REQUEST_ATTACHMENT_PREVIEW_RESULT) {
                String mimeType = getFileMimeType(data.getStringExtra(EXTRA_MEDIA_URI));
                if (data.getStringExtra(EXTRA_MEDIA_CONTENT_TYPE) != null) {
                    switch (data.getStringExtra(EXTRA_MEDIA_CONTENT_TYPE)) {
                        case TEXT_CONTENT_TYPE:
                            break;
                        case REPLY_CONTENT_TYPE:
                            break;
                        case VIDEO_CONTENT_TYPE:
                            sendVideoAttachment(data.getStringExtra(EXTRA_MEDIA_URI), mimeType, data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                        case IMAGE_CONTENT_TYPE:
                            sendImageAttachment(data.getStringExtra(EXTRA_MEDIA_URI), mimeType, data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                        case AUDIO_CONTENT_TYPE:
                        case FILE_CONTENT_TYPE:
                            mChatPresenter.sendChatAttachment(data.getStringExtra(EXTRA_MEDIA_URI), null, mimeType, data.getStringExtra(EXTRA_CAPTION_TEXT), mGroupId);
                            break;
                        case GIF_CONTENT_TYPE:
                            sendGifAttachment(data.getStringExtra(EXTRA_MEDIA_URI), mimeType, data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                    }
                }
            }
        }
    }

    /**
     * A full-screen indicator separate from the progress bar, shown around moderation and block
     * calls and hidden by the moderation dialogs.
     */
    @Override
    public void showLoadingIndicator() {
        binding.activityChatLoadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        binding.activityChatLoadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Takes the text after the last dot as the extension: "/x/clip.mp4" gives "mp4", which the
     * platform map turns into "video/mp4". A path without a dot uses the whole string, and an
     * unknown extension gives null. A null input is caught and returns "".
     */
    private String getFileMimeType(String broadcastURL) {
        String mimeType = "";
        try {
            String extension = broadcastURL.substring(broadcastURL.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        } catch (NullPointerException e) {
            FileLog.e(e);
        }
        return mimeType;
    }

    /**
     * The name comes from getFileName, or is "attachment" when the URI's last segment is empty.
     * The MIME type comes from the content resolver, and the helper resolves a local File for the
     * URI. The size check divides down to whole megabytes: 20,971,519 bytes gives 19 and passes,
     * while 20,971,520 gives 20 and is rejected. MP4, JPEG, PNG and GIF map to their tags and
     * anything else to a generic file; a null MIME type shows nothing.
     */
    public void processFile(Uri selectedFileUri) {
        if (selectedFileUri != null && selectedFileUri.getPath() != null) {
            String fileName;
            String fileType = "";
            if (!TextUtils.isEmpty(new File(selectedFileUri.toString()).getName())) {
                fileName = getFileName(selectedFileUri);
                Timber.d(fileName);
            } else {
                fileName = "attachment";
            }
            ContentResolver cR = null;

            if (activity != null) {
                cR = activity.getContentResolver();
            }
            if (cR != null) {
                fileType = cR.getType(selectedFileUri);
                Timber.d(fileType);
            }
            PathUtils pathUtils = new PathUtils();
            File selectedFile = za.co.immedia.helperkit.helper.FileUtils.getFile(getContext(), selectedFileUri);
            String path = selectedFile.getAbsolutePath();
            long file_size = selectedFile.length() / 1024L / 1024L;
            if (file_size >= 20) {
                showAttachmentErrorDialog(getResources().getString(R.string.upload_error_message));
                return;
            }
            // Pick the attachment type from the mime type
            if (fileType != null) {
                switch (fileType) {
                    case "video/mp4":
                        showAttachmentTextInput(path, VIDEO_CONTENT_TYPE, fileName);
                        break;
                    case "image/jpeg":
                    case "image/png":
                        showAttachmentTextInput(path, IMAGE_CONTENT_TYPE, fileName);
                        break;
                    case "image/gif":
                        showAttachmentTextInput(path, GIF_CONTENT_TYPE, fileName);
                        break;
                    default:
                        showAttachmentTextInput(path, FILE_CONTENT_TYPE, fileName);
                        break;
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside; only its OK button closes it.
     */
    private void showAttachmentErrorDialog(String message) {
        CustomDialog.newBuilder(getActivity())
                .setTitle(R.string.upload_error_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.okay, DialogFragment::dismiss)
                .show();
    }

    /**
     * Uses case-sensitive substring checks, so "photo.PNG" falls through to "file".
     */
    private String getAttachmentType(String fileName) {
        String type;
        if (fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png")) {
            type = "image/jpeg";
        } else if (fileName.contains(".3gp") || fileName.contains(".mpg")
                || fileName.contains(".mpeg") || fileName.contains(".mpe")
                || fileName.contains(".mp4") || fileName.contains(".avi")) {
            type = "video/*";
        } else {
            type = "file";
        }
        return type;
    }

    /**
     * For content URIs it queries the provider's display name, falls back to treating column 1 as
     * a path when that is empty, and ignores any failure there. If nothing was found, it uses the
     * last segment of the URI path: "/storage/a/b.txt" gives "b.txt". A null URI returns null.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri == null) {
            return result;
        }
        if (uri.getScheme() != null && uri.getScheme().equals("content") && activity != null) {
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (TextUtils.isEmpty(cursor.getString(columnIndex))) {
                        try {
                            String pathName = cursor.getString(1);
                            File file = new File(pathName);
                            result = file.getName();
                        } catch (Exception ignore) {
                        }

                    } else {
                        result = cursor.getString(columnIndex);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        return result;
    }

    /**
     * Compresses the image and sends the compressed file. Any exception falls back to the
     * presenter's own processing of the original path with the same caption and group.
     */
    private void sendImageAttachment(String msgBody, String mimeType, String media) {
        try {
            String mImageFileLocation;
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            Timber.i("image path: %s", msgBody);
            mImageFileLocation = Utils.compressImage(msgBody, getContext());
            mChatPresenter.sendChatAttachment(mImageFileLocation, null, mimeType, media, mGroupId);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Timber.i("Send Image IllegalStateException: %s", e.getMessage());
            mChatPresenter.getProcessedImageUri(msgBody, media, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Image Exception: %s", e.getMessage());
            mChatPresenter.getProcessedImageUri(msgBody, media, mGroupId);
        }
    }

    /**
     * Sends the GIF from the real file path that fileHelper resolves, or from the given string
     * when none is found. Any exception falls back to the presenter's video URI processing.
     */
    private void sendGifAttachment(String msgBody, String mimeType, String media) {
        try {
            String mGifFileLocation;
            Timber.i("gif path: %s", msgBody);
            Timber.i("gif parsed path: %s", Uri.parse(msgBody).getPath());
            Timber.i("gif processed path: %s", fileHelper.getFilePath(Uri.parse(msgBody)));
            String path = fileHelper.getFilePath(Uri.parse(msgBody));
            if (path != null) {
                msgBody = path;
            }
            mGifFileLocation = msgBody;
            mChatPresenter.sendChatAttachment(mGifFileLocation, null, mimeType, media, mGroupId);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Timber.i("Send Video IllegalStateException: %s", e.getMessage());
            Uri uri = Uri.parse(msgBody);
            mChatPresenter.getProcessedVideoUri(uri, media, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Video Exception: %s", e.getMessage());
            Uri uri = Uri.parse(msgBody);
            mChatPresenter.getProcessedVideoUri(uri, media, mGroupId);
        }
    }

    /**
     * Compresses the video on a background thread before sending. execute passes "false", the
     * source path and the public Movies directory, read as strings[1] and strings[2] by
     * doInBackground. The loading bar covers the compression, and the outer catch only covers
     * starting the task.
     */
    private void sendVideoAttachment(String msgBody, String mimeType, String media) {
        try {
            Timber.i("video path: %s", msgBody);
            Timber.i("video parsed path: %s", Uri.parse(msgBody).getPath());
            Timber.i("video processed path: %s", fileHelper.getFilePath(Uri.parse(msgBody)));
            File moviesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + "");

            new AsyncTask<String, String, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    startLoading();
                }

                @Override
                protected String doInBackground(String... strings) {
                    String filePath = null;
                    try {
                        filePath = SiliCompressor.with(getContext()).compressVideo(strings[1], strings[2]);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    return filePath;
                }

                @Override
                protected void onPostExecute(String compressedFilePath) {
                    super.onPostExecute(compressedFilePath);
                    stopLoading();
                    // A failed compression returns a null path, and nothing is sent in that
                    // case, since the surrounding try only covers starting the task.
                    if (compressedFilePath == null) {
                        return;
                    }
                    File imageFile = new File(compressedFilePath);

                    // The size is only logged: 3,145,728 bytes is 3072 KB, which is at least 1024,
                    // so it reads as 3.0 MB.
                    float length = (imageFile.length() / (float) 1024);
                    String size;
                    if (length >= 1024) {
                        size = length / 1024 + " MB";
                    } else {
                        size = length + " KB";
                    }

                    Log.d("Compressed Video", "Path: " + compressedFilePath + "----" + String.format(Locale.US, "Name: %s\nSize: %s", imageFile.getName(), size));
                    // A thumbnail is generated from the compressed file and saved; the video is
                    // sent with that thumbnail path only when one could be created.
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(compressedFilePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    if (thumbnail != null) {
                        File savedThumbnail = fileHelper.saveBitmap(thumbnail);
                        mChatPresenter.sendChatAttachment(compressedFilePath, savedThumbnail.getAbsolutePath(), mimeType, media, mGroupId);
                    }
                }

            }.execute("false", msgBody, moviesDir.getPath());

        } catch (IllegalStateException e) {
            e.printStackTrace();
            Timber.i("Send Video IllegalStateException: %s", e.getMessage());
            Uri uri = Uri.parse(msgBody);
            mChatPresenter.getProcessedVideoUri(uri, media, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Video Exception: %s", e.getMessage());
            Uri uri = Uri.parse(msgBody);
            mChatPresenter.getProcessedVideoUri(uri, media, mGroupId);
        }
    }

    private void genericError() {
        genericError(null);
    }

    /**
     * A null message shows the default generic text.
     */
    private void genericError(String message) {
        Toast.makeText(getContext(), message == null ? "Something went wrong." : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens HomeActivity before the superclass handles back.
     */
    @Override
    public void onBackPressed() {
        goHome();
        super.onBackPressed();
    }

    private void goHome() {
        startActivity(new Intent(activity, HomeActivity.class));
    }

    /**
     * Pulses the record button between its current scale and 1.2. With 10 repeats in REVERSE mode
     * there are 11 passes of 310 ms, about 3.4 s, ending on a forward pass at 1.2.
     */
    private void animateAudioRecordButton() {
        cancelAudioButtonRecordPulseAnimation();
        if (mButtonRecordScaleDownAnimator == null) {
            mButtonRecordScaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.idAndroidButtonRecord,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        }
        mButtonRecordScaleDownAnimator.setDuration(310);
        mButtonRecordScaleDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mButtonRecordScaleDownAnimator.setRepeatCount(10);
        mButtonRecordScaleDownAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mButtonRecordScaleDownAnimator.start();
    }

    /**
     * end() jumps the pulse to its final values instead of leaving the button mid-scale.
     */
    private void cancelAudioButtonRecordPulseAnimation() {
        if (mButtonRecordScaleDownAnimator != null) {
            mButtonRecordScaleDownAnimator.end();
        }
    }

    /**
     * On connection it stores the service, reconnects the socket if needed and sends the access
     * token. submitChat and startSocketIfEnded depend on mWebSocketService being non-null.
     */
    private final ServiceConnection mWebSocketServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WebSocketService.WebSocketServiceBinder binder = (WebSocketService.WebSocketServiceBinder) service;
            mWebSocketService = binder.getService();
            startSocketIfEnded();
            sendAccessTokenOverWebSocket();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWebSocketService = null;
            mIsWebSocketServiceBound = false;
        }
    };

    /**
     * mWebSocketServiceIntent and mIsWebSocketServiceBound gate binding in onResume and unbinding
     * in onDestroy.
     */
    private WebSocketService mWebSocketService = null;
    private Intent mWebSocketServiceIntent = null;
    private boolean mIsWebSocketServiceBound = false;

    /**
     * This receiver will receive socket connection status and will handle cases and behaviors.
     * For example in case of last socket connection attempt failed,
     * retry socket connection here
     */
    private final BroadcastReceiver socketConnectionBroadcastReceiver = new BroadcastReceiver() {
        // A broadcast reporting the socket as down triggers a reconnect attempt; an "up" status is
        // ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CONNECTION_STATUS")) {
                boolean connectionStatus = intent.getBooleanExtra("za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.CONNECTION_STATUS", false);
                if (!connectionStatus) {
                    startSocketIfEnded();
                }
            }
        }
    };

    /**
     * Reconnects only while the fragment is attached and the service is bound and reports no
     * connection.
     */
    private void startSocketIfEnded() {
        if (isAdded()) {
            if (mWebSocketService != null && !mWebSocketService.isSocketConnected()) {
                mWebSocketService.reConnectSocket();
            }
        }
    }

    /**
     * Forwards position and duration to the adapter. Once position reaches duration, progress is
     * reset to 0 and every row is redrawn; missing extras default both to 0, which also triggers
     * the reset.
     */
    private final BroadcastReceiver mPlaybackProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress")) {
                int progress = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position", 0);
                int duration = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration", 0);
                if (mChatAdapter != null) {
                    mChatAdapter.updatePlaybackProgress(progress, duration);
                }
                if (progress >= duration) {
                    if (mChatAdapter != null) {
                        mChatAdapter.updatePlaybackProgress(0, 0);
                        mChatAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onClickShare(String imageUrl) {
        // Passes the URL straight to the presenter along with the fixed value 1.
        mChatPresenter.shareAttachmentStaright(imageUrl, 1);
    }

    /**
     * A request code of -1 starts the activity without expecting a result; finish also closes the
     * host activity.
     */
    @Override
    public void transitionTo(Class<?> cls, Bundle bundle, int requestCode, boolean finish) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Wraps the intent in a chooser only when a title is given.
     */
    @Override
    public void startActionIntent(Intent intent, String title) {
        if (title != null) {
            startActivity(Intent.createChooser(intent, title));
        } else {
            startActivity(intent);
        }
    }

    /**
     * Hides the sheet rather than dismissing it. Picking the reaction the user already has removes
     * it; any other choice sends the new one.
     */
    @Override
    public void onReactionSelected(String chatId, String reaction, String userReaction) {
        bottomSheetDialog.hide();
        if (reaction.equals(userReaction)) {
            mChatPresenter.deleteReaction(chatId);
        } else {
            mChatPresenter.sendReaction(chatId, reaction);
        }
    }

    /**
     * Turns a "U+" code into text: "U+2764" becomes "0x2764", the part after "x" is parsed in base
     * 16 to 10084, and Character.toChars gives one char, or a surrogate pair for values above
     * FFFF. Codes without "U+" add no emoji. The toast is shown only while attached, at the top,
     * spanning the width.
     */
    @Override
    public void sendReactionToast(String reaction, int resId) {
        String emoji = "";
        if (reaction.contains("U+")) {
            String unicode = reaction.replace("U+", "0x");
            String hex = unicode.substring(unicode.indexOf("x") + 1);
            int codepoint = Integer.parseInt(hex, 16);
            emoji = new String(Character.toChars(codepoint));
        }
        if(requireContext() != null && isAdded()) {
            Toast toast = Toast.makeText(requireContext(), getString(resId) + emoji, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();
        }
    }

    /**
     * Shown at the top across the full width, like the reaction-added toast.
     */
    @Override
    public void removeReactionToast(int resId) {
        Toast toast = Toast.makeText(activity, getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    @Override
    public void showToast(String message, int length) {
        // Do nothing
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(activity, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an untitled dialog from the layout and wires its dismiss button; every layout passed
     * here must contain cm_dismissButton or the lookup returns null.
     */
    private Dialog getCmDialog(int layout) {
        final Dialog cmDialog = new Dialog(activity);
        cmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cmDialog.setContentView(layout);
        MaterialButton dismissButton = cmDialog.findViewById(R.id.cm_dismissButton);
        dismissButton.setOnClickListener(view -> cmDialog.dismiss());
        return cmDialog;
    }

    @Override
    public void stopAudioMessage(ChatItemResponse item) {
        // Do nothing
    }

    @Override
    public void finishActivity() {
        // Do nothing
    }

    @Override
    public void onClickBack() {
        // Do nothing
    }

    /**
     * Empty or null errors are ignored. Otherwise the message goes into the failure dialog and the
     * loading indicator is hidden before it shows.
     */
    @Override
    public void showCmError(String error) {
        if (error != null && !error.isEmpty()) {
            final Dialog cmDialog = getCmDialog(R.layout.dialog_cm_failed);
            TextView errorMessage = cmDialog.findViewById(R.id.cm_errorMessage);
            errorMessage.setText(error);
            MaterialButton dismissButton = cmDialog.findViewById(R.id.cm_dismissButton);
            dismissButton.setOnClickListener(view -> cmDialog.dismiss());
            hideLoadingIndicator();
            cmDialog.show();
        }
    }

    /**
     * Reuses cmBlock to fill the message bubble and the block button, then lists the reported
     * categories when content details came back.
     */
    @Override
    public void showCmSuccess(ReportedContent reportedContent, ChatItemResponse chatItem) {
        final Dialog cmDialog = getCmDialog(R.layout.dialog_cm_report_success);
        cmBlock(chatItem, cmDialog, false);
        TextView categories = cmDialog.findViewById(R.id.cm_report_categories);
        if (reportedContent != null) {
            categories.setText(reportedContent.getReportedCategoriesString());
        }
        cmDialog.show();
    }

    /**
     * A ChatItemResponse holding only the sender stands for the member, so its null message hides
     * the bubble text and lets cmBlock change the title when already reported. Category names are
     * appended each with ", ", so "Spam" and "Abuse" read "Spam, Abuse, ". Trusted members get no
     * block section.
     */
    @Override
    public void showCmUserSuccess(ReportedUser reportedUser, ChatSenderResponse reportedMember, boolean alreadyReported) {
        final Dialog cmDialog = getCmDialog(R.layout.dialog_cm_report_success);
        ChatItemResponse chatItem = new ChatItemResponse();
        chatItem.sender = reportedMember;
        cmBlock(chatItem, cmDialog, alreadyReported);
        TextView categories = cmDialog.findViewById(R.id.cm_report_categories);
        TextView reportTitle = cmDialog.findViewById(R.id.report_title);
        reportTitle.setText(R.string.reported_member_title);
        if (reportedUser != null) {
            for (ReportCategories reportCategory : reportedUser.getReportCategories()) {
                categories.append(reportCategory.getName() + ", ");
            }
        }
        if (reportedMember.trustedSender) {
            LinearLayout blockMemberLayout = cmDialog.findViewById(R.id.block_member_layout);
            blockMemberLayout.setVisibility(View.GONE);
        }

        cmDialog.show();
    }

    /**
     * Opens the block confirmation for the message's sender, with the message shown in the bubble.
     */
    private void showCmBlockDialog(ChatItemResponse chatItem) {
        final Dialog cmDialog = getCmDialog(R.layout.dialog_cm_block);
        cmBlock(chatItem, cmDialog, false);
        cmDialog.show();
    }

    /**
     * Fills the moderation bubble with the message, or hides it when the message is null, and
     * shows the sender's trusted status, name and thumbnail. The confirm button closes the dialog,
     * asks the presenter to block the sender and shows the loading indicator. The bubble is
     * stretched to full width, its second child view is removed, and the loading indicator is
     * always hidden at the end.
     */
    private void cmBlock(ChatItemResponse chatItem, Dialog cmDialog, boolean alreadyReported) {
        CmMessageBubble messageBubble = cmDialog.findViewById(R.id.cm_report_bubble);
        if (chatItem != null) {
            if (chatItem.message == null) {
                messageBubble.hideMessage();
                if (alreadyReported) {
                    TextView reportTitle = cmDialog.findViewById(R.id.report_title);
                    reportTitle.setText("The member was previously reported as:");
                }
            } else {
                messageBubble.setMessage(chatItem.message, chatItem.attachments);
            }

            messageBubble.setTrustedStatus(chatItem.sender.trustedSender);
            messageBubble.setUsername(chatItem.sender.username, chatItem.sender.profileImage == null ? null : chatItem.sender.profileImage.thumbnail);

            Button confirmActionButton = cmDialog.findViewById(R.id.cm_confirmActionButton);
            confirmActionButton.setOnClickListener(view -> {
                cmDialog.dismiss();
                mChatPresenter.blockUser(chatItem.sender.id);
                showLoadingIndicator();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageBubble.setLayoutParams(lp);
            messageBubble.removeViewAt(1);
        }
        hideLoadingIndicator();
    }

    /**
     * Outbound images are titled with the "You" string and others with the sender name; the
     * timestamp is formatted as day, full month, year and 24-hour time.
     */
    @Override
    public void showImageView(String senderName, String message, ArrayList<String> imageList, String direction, String dateTime) {
        String title;
        if ("outbound".equalsIgnoreCase(direction)) {
            title = getString(R.string.you);
        } else {
            title = senderName;
        }
        Intent photoGalleryIntent = new Intent(getActivity(), ImagePagerActivity.class);
        photoGalleryIntent.putExtra("za.co.immedia.alchemy.extra.TITLE", title);
        photoGalleryIntent.putExtra("za.co.immedia.alchemy.extra.DESCRIPTION", message);
        photoGalleryIntent.putExtra("za.co.immedia.alchemy.extra.PHOTO_URLS", imageList.toArray(new String[0]));
        photoGalleryIntent.putExtra("za.co.immedia.alchemy.extra.SUBTITLE", DateHelper.format(dateTime, "dd MMMM yyyy HH:mm"));
        startActivity(photoGalleryIntent);
    }

    /**
     * Chooses the player activity according to YouTubeHelper's check of the URL, and passes the
     * URL under "video_url" either way.
     */
    @Override
    public void showVideoLinkView(String videoUrl) {
        Intent videoPlaybackIntent;
        if (YouTubeHelper.isYoutubeUrl(videoUrl)) {
            videoPlaybackIntent = new Intent(getActivity(), YouTubeVideoPlaybackActivity.class);
        } else {
            videoPlaybackIntent = new Intent(getActivity(), VideoPlayerActivity.class);
        }
        videoPlaybackIntent.putExtra("video_url", videoUrl);
        startActivity(videoPlaybackIntent);
    }

    /**
     * Opens the URL through a chooser and keeps the viewer out of the back stack; with no app able
     * to open it, a toast is shown.
     */
    @Override
    public void showFileView(String url, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent shareIntent = Intent.createChooser(intent, "Open File");
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No app to open file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Long-pressing an attachment asks the presenter to copy or share the content at that index; a
     * text long press uses index 0.
     */
    @Override
    public void onAttachmentLongPress(ChatItemResponse item, int index) {
        mChatPresenter.copyShareContent(item, index);
    }

    /**
     * The username is stored first because initProfileBottomSheet and addProfileFields read it.
     */
    @Override
    public void onUsernameLongPress(ChatSenderResponse chatSender) {
        userProfileUsername = chatSender.username;
        initProfileBottomSheet(chatSender);
    }

    @Override
    public void onTextLongPress(ChatItemResponse item) {
        mChatPresenter.copyShareContent(item, 0);
    }

    /**
     * Plays the URL as a one-item list in PlayerActivity; mediaType is not used.
     */
    @Override
    public void showVideoView(String videoUrl, AttachmentType mediaType) {
        Intent videoPlaybackIntent = new Intent(getContext(), PlayerActivity.class);
        videoPlaybackIntent.putExtra("uri_list", new String[]{videoUrl});
        videoPlaybackIntent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
        startActivity(videoPlaybackIntent);
    }

}
