/*
 * Drives the app's compact playback bar. It loads live-channel metadata through an injected
 * presenter and starts, pauses and stops audio through a bound RewindMediaPlayerService. When an
 * item ends, it moves on through pre-rolls, live streams, a local queue and a sorted playlist.
 * Most shared state lives in the RewindPlaybackState singleton: setMultiStreamMetaData fills it,
 * and startPlayback then hands it to the service, while the isPlaying, isLiveStream and
 * isLocalMedia fields record what this fragment last asked for. Broadcast receivers registered in
 * onCreate deliver WebSocket metadata, socket status, connectivity changes and service playback
 * events, and a Handler polls the presenter every minute while the socket is down.
 * RewindMediaPlayerJ callbacks post telemetry and media tracking, and checkForStreamData decides
 * what plays next.
 */
package za.co.immedia.alchemy.ui.playback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.utils.AppNameHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.LiveStreamListAdapter;
import za.co.immedia.alchemy.databinding.FragmentPlaybackBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.di.interfaces.DaggerPlaybackComponent;
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache;
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.mix.utils.MixContentUtil;
import za.co.immedia.alchemy.mix.utils.MixDownloadUtil;
import za.co.immedia.alchemy.models.TelemetryOrigin;
import za.co.immedia.alchemy.models.TelemetryOriginAction;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.remote.model.mix.Content;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.rewind.model.Stream;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.utils.ApplicationUtilsKt;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.playlist_utils.PlayListUtilsKt;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.ui.FontType;
import za.co.immedia.alchemy.utils.ui.TypefaceUtil;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.Settings;
import za.co.immedia.helperkit.utils.SharedPreferenceManager;

import static za.co.immedia.alchemy.rewind.model.RewindPlaybackState.State.PAUSED;
import static za.co.immedia.alchemy.rewind.model.RewindPlaybackState.State.PLAYING;
import static za.co.immedia.alchemy.rewind.model.RewindPlaybackState.StreamType.ADVERT;
import static za.co.immedia.alchemy.rewind.model.RewindPlaybackState.StreamType.LIVESTREAM;
import static za.co.immedia.alchemy.rewind.model.RewindPlaybackState.StreamType.PODCAST;

/**
 * This fragment is used to play the live stream
 */
public class PlaybackFragment extends BaseFragment implements PlaybackView, RewindPlayerStateListener {
    public static final String TAG = "PlaybackFragment";

    /**
     * Set when the WebSocket service binds and cleared when it disconnects; startSocketIfEnded
     * does nothing while it is null, so reconnect requests made before the bind completes have no
     * effect.
     */
    private WebSocketService mWebSocketService = null;

    @Inject
    PlaybackPresenter playbackPresenter;
    /**
     * Created lazily by getCompositeSubscription and replaced from the provider once unsubscribed,
     * because an unsubscribed RxJava CompositeSubscription immediately unsubscribes anything added
     * to it.
     */
    private CompositeSubscription compositeSubscription;
    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;

    /**
     * Rebuilt whenever setMultiStreamResponses receives a new list object; onLiveAudioItemClick
     * returns early while it is null, so channel taps do nothing before the first metadata
     * arrives.
     */
    LiveStreamListAdapter adapter;
    /**
     * Assigned only by mediaPlayerServiceConnection, so it is null until the asynchronous bind
     * completes; resumePodcastPlayback, the scrub listener and the live branch of
     * setPlaybackLiveStreamInformation assume it is already bound.
     */
    private RewindMediaPlayerService rewindMediaPlayerService;
    /**
     * Heartbeat timer. sendHeartbeat replaces it, and playbackReceiver cancels it on pause, stop
     * or end; a null value there means no start event has been seen yet.
     */
    private Timer timer;
    /**
     * Periodic refresh timer driven by the pre-roll observer; a cancelled java.util.Timer throws
     * if scheduled again, which is why the observer creates a new one before each schedule call.
     */
    private Timer prerollTimer = new Timer();
    /**
     * Process-wide lifecycle observer created on each live play tap; it is removed before a
     * replacement is added and again in onDestroy.
     */
    private LifecycleEventObserver prerollObserver;
    /**
     * Id of the current queue or playlist item; telemetry callbacks send it, checkForStreamData
     * needs it non-null to play the entry after an advert, and playNextSongFromPlayList finds the
     * current position by it.
     */
    private String podcastId;

    // Handler and Timer
    private Handler handler;
    /**
     * Stays null until initialiseBottomSheet runs, hence the null checks before collapsing or
     * expanding the channel chooser.
     */
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * Progress bar inside the player control view, looked up by initialiseScrubber; it is null
     * until playback first starts, which is why pause and stop check it.
     */
    private DefaultTimeBar defaultTimeBar;
    /**
     * Stores start_time, the wall-clock millisecond when listening began, so getElapsedSeconds can
     * measure across separate callbacks; a value of 0 means no measurement is running.
     */
    private Settings settings;

    private SettingsHelper settingsHelper;

    private AudioManager audioManager;
    /**
     * Latest metadata for every live channel, each LiveResponse carrying its own stream list;
     * written by setMultiStreamResponses and by the WebSocket receiver.
     */
    private List<LiveResponse> multiStreamResponses;
    /**
     * Streams of the selected channel. The code treats a list with more than one entry as a
     * lead-in at index 0 followed by the live stream at index 1; checkForStreamData and
     * trackMediaEvent read index 1 in that case.
     */
    private List<Stream> liveStreamResponses;

    public List<Stream> getAudioStreamResponseList() {
        return audioStreamResponseList;
    }

    public void setAudioStreamResponseList(List<Stream> audioStreamResponseList) {
        this.audioStreamResponseList = audioStreamResponseList;
    }

    /**
     * Streams of the current queue or playlist item as built by buildStreamResponseList: an
     * optional active advert followed by the podcast entry.
     */
    private List<Stream> audioStreamResponseList;
    private FragmentPlaybackBinding binding;

    public RewindMediaPlayerService getRewindMediaPlayerService() {
        return rewindMediaPlayerService;
    }

    public String getStreamInfo() {
        return streamInfo;
    }

    /**
     * Last text written to the title view by setLiveStreamText and read back by other screens
     * through getStreamInfo; empty until metadata has been shown.
     */
    private String streamInfo = "";

    /**
     * Once bound, the service is asked to reconnect if its socket is down, because the bind may
     * complete after onResume's own startSocketIfEnded call found no service.
     */
    private final ServiceConnection mWebSocketServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            WebSocketService.WebSocketServiceBinder binder =
                    (WebSocketService.WebSocketServiceBinder) service;
            mWebSocketService = binder.getService();
            startSocketIfEnded();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mWebSocketService = null;
        }
    };
    /**
     * onResume binds only while this is false and the intent is still null; onDestroy unbinds only
     * while it is true. Together they keep the fragment from binding twice.
     */
    private boolean mIsWebSocketServiceBound = false;
    /**
     * Mode this fragment last requested, which can differ from RewindPlaybackState.isLiveStream: a
     * multi-entry list started at index 0 is passed as non-live. The animation methods use it to
     * decide whether the progress controls show.
     */
    private boolean isLiveStream;
    /**
     * True for downloaded content; such playback skips the online check when the play button is
     * tapped.
     */
    private boolean isLocalMedia;
    private Intent mWebSocketServiceIntent = null;
    /**
     * Feed description of the current item. The telemetry callbacks post nothing while it is null,
     * and they choose the origin from its UI type.
     */
    private MixedTabSettings mixTab=null;
    public static PlaybackFragment newInstance() {
        return new PlaybackFragment();
    }

    public MixedTabSettings getMixTab() {
        return mixTab;
    }

    /**
     * The queue and playlist methods overwrite this with a tab built from the next item, so a
     * value set here lasts only until the next advance.
     */
    public void setMixTab(MixedTabSettings mixTabSettings) {
        mixTab=mixTabSettings;
    }

    public interface OnFragmentInteractionListener {
        void slideContainerUp();

        void slideContainerDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is registered on the process lifecycle, which outlives this fragment, and
        // its lambda holds this fragment, so it must be removed here or it keeps firing.
        if (prerollObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(prerollObserver);
        }
        if (mIsWebSocketServiceBound) {
            // unbindService throws if the connection is not registered; the catch keeps teardown
            // going, and in that case the flag stays true.
            try {
                requireActivity().unbindService(mWebSocketServiceConnection);
                mIsWebSocketServiceBound = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public List<Stream> getLiveStreamResponses() {
        return liveStreamResponses;
    }

    public void setLiveStreamResponses(List<Stream> liveStreamRespose) {
        this.liveStreamResponses = liveStreamRespose;
    }

    /**
     * Cancels any running heartbeat before creating a new timer, so at most one heartbeat runs.
     * The task fires immediately and then every 30,000 ms (30 seconds) on the timer's background
     * thread.
     */
    private void sendHeartbeat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                analyticsTracker.sendEventHeartBeat();
            }
        }, 0, 1000 * 30);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button icon is rebuilt from the shared state. It animates if the singleton says
        // PLAYING and isAudioNotPlayingFromThisScreen is false for "playlist", or if it says
        // PLAYING while this fragment is not on local media and the device is online. Otherwise it
        // shows the stopped icon.
        if (RewindPlaybackState.getInstance().getStreamState() != null &&
                RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PLAYING
                && !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist")) {
            startPlayingAnimation();
        } else if (!isLocalMedia && NetworkUtils.isOnline(getApplicationContext()) &&
                RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PLAYING
        ) {
            startPlayingAnimation();
        } else {
            stopPlayingAnimation();
        }

        // Redraws the title from the singleton, which another screen may have changed while this
        // fragment was paused.
        setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());

        // The bind happens once per fragment: after the first call the intent is non-null, so
        // later resumes skip it even if the service disconnected.
        if(mWebSocketServiceIntent == null && !mIsWebSocketServiceBound) {
            mWebSocketServiceIntent = new Intent(requireActivity(), WebSocketService.class);
            mIsWebSocketServiceBound = requireActivity().bindService(mWebSocketServiceIntent, mWebSocketServiceConnection, Context.BIND_AUTO_CREATE);
        }

        // Covers a socket that dropped while the fragment was paused; before the first bind
        // completes this call does nothing.
        startSocketIfEnded();
    }

    @Override
    public void onDestroyView() {
        // The teardown calls share one try, so if one throws, the rest of them, including the
        // audio-focus release, are skipped and the exception is only logged.
        try {
            unregisterReceiver(playbackReceiver);
            unregisterReceiver(webSocketLiveStreamReceiver);
            unregisterReceiver(webSocketConnectionStatusReceiver);
            unregisterReceiver(networkChangeReceiver);
            unbindService(mediaPlayerServiceConnection);
            Utils.releaseAudioFocus(getApplicationContext(), onAudioFocusChangeListener);
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Removing the queued runnable and nulling the handler ends polling, because
        // fetchLiveStreamRunnable reposts itself only while handler is non-null.
        if (handler != null) {
            handler.removeCallbacks(fetchLiveStreamRunnable);
            handler = null;
        }
        // Pairs with the registration in onCreate; without it the player singleton would keep
        // calling a fragment whose views are gone.
        RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this);
        super.onDestroyView();
    }

    /**
     * Everything starts here
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the presenter and subscription provider used by
        // onViewCreated and the receivers come from this component. PlaybackModule gets this
        // fragment as its view together with the analytics tracker.
        DaggerPlaybackComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .playbackModule(new PlaybackModule(this, analyticsTracker))
                .build().inject(this);

        // One receiver takes both the service's full action names and the short action_resume and
        // action_pause names; playbackReceiver sorts them into start and stop cases.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped");
        intentFilter.addAction("action_pause");
        intentFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended");
        registerReceiver(playbackReceiver, intentFilter);
        registerReceiver(webSocketLiveStreamReceiver, new IntentFilter("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.LIVE_STREAM_RECEIVED"));
        registerReceiver(webSocketConnectionStatusReceiver, new IntentFilter("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CONNECTION_STATUS"));

        // The network receiver is registered here and unregistered in onDestroyView.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The service is bound, to get a direct reference, and also started with action_pause, so
        // it keeps running beyond this binding. startService can throw IllegalStateException while
        // the app is in the background; the bind has already been requested, so the reference
        // still arrives.
        Intent intent = new Intent(getActivity(), RewindMediaPlayerService.class);
        intent.setAction("action_pause");
        bindService(intent, mediaPlayerServiceConnection, Context.BIND_AUTO_CREATE);
        try {
            startService(intent);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            FileLog.e("Cannot start service in PlaybackFragment. App is in background.");
        }

        // Focus is requested up front; onAudioFocusChangeListener reacts to later losses and
        // gains, and onDestroyView releases it.
        Utils.requestAudioFocus(getApplicationContext(), onAudioFocusChangeListener);

        // SettingsHelper supplies the saved channel id used throughout. Resetting start_time to 0
        // means no listening time is counted until onStartPlayback or onResumePlayback records a
        // new start.
        settingsHelper = new SettingsHelper(getApplicationContext(), new Gson());
        settings = new Settings(getApplicationContext());
        settings.setLong("start_time", 0L);

        // Registers for the RewindPlayerStateListener callbacks implemented below, including
        // checkForStreamData, which chooses the next item.
        RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlaybackBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Casts the host to HomeActivity, so this fragment must live in one; any other host throws
     * ClassCastException.
     */
    public void openExpandedPlayer(PlaybackTab tab) {
        ((HomeActivity) requireActivity()).showExpandedPlayer(multiStreamResponses, tab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the embedded player control transparent, restyles its text and hides its
        // previous-button row before anything is shown.
        setupPlayerControlView();

        playbackPresenter.fetchLiveStream(false);

        binding.playbackTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
        binding.playbackTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right));

        binding.playbackContainer.setOnClickListener(v -> openExpandedPlayer(PlaybackTab.NONE));
        binding.multistreamIndicator.setOnClickListener(v -> openExpandedPlayer(PlaybackTab.NONE));

        // Toggles on isPlaying. While playing, it cancels the refresh timer and stops. While
        // stopped, it needs local media or a connection. A PAUSED singleton is resumed in place;
        // otherwise the saved channel, or the first channel when none is saved, starts from index
        // 0. Offline with remote media, it shows a toast instead.
        binding.playbackButton.setOnClickListener(v -> {
            if (isPlaying) {
                prerollTimer.cancel();
                stopPlayback();
            } else {
                if (isLocalMedia || NetworkUtils.isOnline(getApplicationContext())) {
                    if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PAUSED) {
                        resumePodcastPlayback();
                    } else {
                        // Nothing happens here when no channel metadata has arrived yet.
                        if (multiStreamResponses != null && multiStreamResponses.size() > 0) {
                            // The observer from an earlier play tap is replaced, so only one is
                            // added to the process lifecycle at a time.
                            if (prerollObserver != null) {
                                ProcessLifecycleOwner.get().getLifecycle().removeObserver(prerollObserver);
                            }
                            // Watches the whole app's lifecycle, not this fragment's. Reaching
                            // DESTROYED cancels the refresh timer, and each event targeting
                            // CREATED, such as ON_STOP when the app moves to the background,
                            // restarts it with a new timer.
                            prerollObserver = (LifecycleEventObserver) (lifecycleOwner, event) -> {
                                if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                                    prerollTimer.cancel();
                                }

                                if (event.getTargetState() == Lifecycle.State.CREATED) {

                                    // The lifecycle event arrives on the main thread, so this
                                    // Handler posts there; the timer thread hands each refresh
                                    // back through it before touching the presenter.
                                    Handler handler = new Handler();

                                    prerollTimer.cancel();
                                    prerollTimer = new Timer();
                                    TimerTask task = new TimerTask() {
                                        public void run() {
                                            handler.post(() -> {
                                                try {
                                                    playbackPresenter.fetchLiveStream(true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });
                                        }
                                    };
                                    // The timer first fires after 12,000,000 ms, which is 200
                                    // minutes, and then repeats at the same interval. Each run
                                    // refreshes the live stream with startPlayback set, which
                                    // restarts the saved stream when it carries a pre-roll.
                                    prerollTimer.schedule(task, 200 * 60 * 1000,200*60*1000);

                                }
                            };
                            ProcessLifecycleOwner.get().getLifecycle().addObserver(prerollObserver);

                            // A saved id that matches no channel starts nothing. Only the
                            // no-saved-id case falls back to the first channel, and it initialises
                            // the scrubber before starting.
                            if (settingsHelper != null && settingsHelper.getSavedStreamId() != null && !settingsHelper.getSavedStreamId().isEmpty()) {
                                for (LiveResponse stream : multiStreamResponses) {
                                    if (stream.getId().equals(settingsHelper.getSavedStreamId())) {
                                        liveStreamResponses = stream.getStreams();
                                        // checkForStreamData later passes the same "live_stream"
                                        // value to isAudioNotPlayingFromThisScreen to decide
                                        // whether to continue at index 1.
                                        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId","live_stream");
                                        startPlayback(liveStreamResponses, true,0);
                                        break;
                                    }
                                }
                            } else {
                                liveStreamResponses = multiStreamResponses.get(0).getStreams();
                                ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId","live_stream");
                                initialiseScrubber();
                                startPlayback(liveStreamResponses, true,0);
                            }
                        }
                    }
                } else {
                    showToast(R.string.network_connectivity_error);
                }
            }
        });
    }

    /**
     * Used to set the playerControlView background back to transparent
     *
     * @param viewGroup layout
     */
    private void setPlayerControlViewBackground(final ViewGroup viewGroup) {
        // -- set the layout background to transparent
        viewGroup.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // -- loop over views to make sure all other layouts are done the same way
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // -- retrieve view from group
            View v = viewGroup.getChildAt(i);
            // -- if this is also a view group, we run this method again
            if (v instanceof LinearLayout
                || v instanceof FrameLayout
                || v instanceof RelativeLayout
                || v instanceof ConstraintLayout) {
                // Recursion enters only these four layout classes; children of any other ViewGroup
                // keep their own backgrounds.
                setPlayerControlViewBackground((ViewGroup) v);
            }
        }
    }

    private void setupPlayerControlView() {
        // After the transparency and text passes, the whole container that holds exo_prev is
        // hidden, including any sibling views inside it.
        setPlayerControlViewBackground(binding.playerControlView);
        setupPlayerControlViewTextView(binding.playerControlView);
        ((ViewGroup)binding.playerControlView.findViewById(R.id.exo_prev).getParent()).setVisibility(View.GONE);
    }

    /**
     * Walks the same four layout types recursively and gives every TextView it finds the regular
     * app font, the playback-bar colour and a 12sp size.
     */
    private void setupPlayerControlViewTextView(final ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);

            // -- if this is also a view group, we run this method again
            if (v instanceof LinearLayout
                || v instanceof FrameLayout
                || v instanceof RelativeLayout
                || v instanceof ConstraintLayout) {
                setupPlayerControlViewTextView((ViewGroup) v);
            }

            // -- if this is a TextView, we make the text the same style as other texts used for the App
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // -- set font (family and style), color and size
                tv.setTypeface(TypefaceUtil.getTypeface(FontType.REGULAR));
                tv.setTextColor(getColor(R.color.playbackbarText));
                // The one-argument setTextSize uses scaled pixels, so the 12 follows the user's
                // font-size setting.
                tv.setTextSize(12);
            }
        }
    }

    /**
     * Entry point for channel and item lists. An entry at index typed "Advert" is replaced by a
     * PodcastStreamItem built from the list's first entry, because setMultiStreamMetaData casts
     * non-live entries to that type. A list of two or more started at index 0 plays as non-live;
     * every other call keeps the liveStream flag. This overload always passes isLocalMedia false.
     */
    public void startPlayback(List<Stream> liveStreamResponses, boolean liveStream, int index) {

        if (liveStreamResponses.get(index).getType().equals("Advert")) {
            PodcastStreamItem podcastStreamItem= new PodcastStreamItem();
            podcastStreamItem.setTitle(liveStreamResponses.get(0).getMetadata().getTitle());
            podcastStreamItem.setAuthor(liveStreamResponses.get(0).getMetadata().getArtist());
            podcastStreamItem.setLength(String.valueOf(liveStreamResponses.get(0).getDuration()));
            podcastStreamItem.setHlsUrl(liveStreamResponses.get(0).getUrl());
            podcastStreamItem.setType("Advert");
            podcastStreamItem.setDuration(liveStreamResponses.get(0).getDuration());
            podcastStreamItem.setExternalImpressionUrls(liveStreamResponses.get(0).getExternalImpressionUrls());
            podcastStreamItem.setId(liveStreamResponses.get(0).getId());
            podcastStreamItem.setMetadata(liveStreamResponses.get(0).getMetadata());
            podcastStreamItem.setReferenceId(liveStreamResponses.get(0).getReferenceId());
            podcastStreamItem.setUrl(liveStreamResponses.get(0).getUrl());

            // The replacement is written into the caller's list, which is often the
            // liveStreamResponses field itself.
            liveStreamResponses.set(index,podcastStreamItem);
        }


        // Example: [pre-roll, live] at index 0 plays the pre-roll as non-live. When it ends,
        // checkForStreamData calls this again with index 1, and since index is not 0 the live flag
        // is kept.
        if (liveStreamResponses.size()>1 && index==0) {
            startPlayback(liveStreamResponses,false,false,index);
        } else {
            startPlayback(liveStreamResponses,liveStream,false,index);
        }
        // The reference id wins over the plain id when present; it becomes the playback id that
        // stopPlayback later sends with its Pause telemetry.
        String referenceId = liveStreamResponses.get(index).getReferenceId()!=null ? liveStreamResponses.get(index).getReferenceId() : liveStreamResponses.get(index).getId();

        RewindPlaybackState.getInstance().setPlaybackID(referenceId);

        // Play telemetry needs both the requested flag and the state's own live flag. In the
        // [pre-roll, live] example, the index-0 call stores a non-live state, so only the index-1
        // call posts, with origin LiveStream. A single advert started as live posts with origin
        // PreRoll.
        if (liveStream && RewindPlaybackState.getInstance().isLiveStream()) {
            TelemetryOriginAction action = TelemetryOriginAction.Play;
            if(settingsHelper!=null && getActivity()!=null) {
                if (RewindPlaybackState.getInstance().getStreamType()== RewindPlaybackState.StreamType.ADVERT) {
                    MixContentUtil.postTelemetry(action,referenceId, TelemetryOrigin.PreRoll,getActivity(),false);
                } else {
                    MixContentUtil.postTelemetry(action,referenceId, TelemetryOrigin.LiveStream,getActivity(),true);
                }
            }
        }


    }

    /**
     * Will start streaming from the live stream URL
     */
    public void startPlayback(List<Stream> liveStreamResponses, boolean liveStream, boolean isLocalMedia,int index) {
        // Records the requested mode, stops anything the shared player is already playing, fills
        // the singleton from the chosen entry, then hands that state to the service and switches
        // the UI. While the service is unbound the service call is skipped, yet the animation and
        // scrubber still show playing.
        this.isPlaying = true;
        this.isLiveStream = liveStream;
        this.isLocalMedia = isLocalMedia;
        if(RewindMediaPlayerJ.getInstance().isPlaying()){
                RewindMediaPlayerJ.getInstance().stop();
        }


        RewindPlaybackState rewindPlaybackState = setMultiStreamMetaData(liveStreamResponses, liveStream,index);

        if (rewindPlaybackState != null) {
            // The singleton is shared across items, so the local flag must be written for every
            // start or the previous item's value would remain.
            rewindPlaybackState.setLocalMedia(isLocalMedia);
            setPlaybackLiveStreamInformation(rewindPlaybackState);

            if (rewindMediaPlayerService != null) {
                rewindMediaPlayerService.startPlayback(rewindPlaybackState);
            }


            // Update user interface
            startPlayingAnimation();
            // Re-initialised on each start so the progress bar binds to the player's current
            // ExoPlayer and locks or unlocks according to whether the new item is an advert.
            initialiseScrubber();
        }
    }

    /**
     * Fills the shared singleton from one entry and returns it. Live entries keep their raw URL.
     * Non-live entries must be PodcastStreamItem; they prefer the HLS URL over the plain URL and
     * use the item's own title when the metadata title is empty. An advert sets the advert fields
     * and leaves the previous podcast or live fields untouched. An out-of-range index or wrong
     * entry type is logged, and the singleton is returned as far as it was written.
     */
    private RewindPlaybackState setMultiStreamMetaData(List<Stream> liveStream, boolean isLivestream,int index) {
        RewindPlaybackState rewindPlaybackState = RewindPlaybackState.getInstance();
        try {
            Stream metadata = liveStream.get(index);
            String title = "";
            String artist = "";
            if (metadata.getMetadata() != null) {
                title = metadata.getMetadata().getTitle();
            }
            if (metadata.getMetadata() != null) {
                artist = metadata.getMetadata().getArtist();
            }
            if (!liveStream.isEmpty()) {
                if (isLivestream) {
                    rewindPlaybackState.setIsLiveStream(true);
                    // The comparison ignores case, so any capitalisation of the advert type
                    // selects the ADVERT branch.
                    if ( metadata.getType().equalsIgnoreCase("Advert")) {
                        rewindPlaybackState.setContainsAdvert(true);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
                        rewindPlaybackState.setAdvertUrl(metadata.getUrl());
                        rewindPlaybackState.setAdvertTitle(title);
                        rewindPlaybackState.setAdvertArtist(artist);

                    } else {
                        rewindPlaybackState.setContainsAdvert(false);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.LIVESTREAM);
                        rewindPlaybackState.setLiveStreamURL(metadata.getUrl());
                        rewindPlaybackState.setPodcastTitle(title);
                        rewindPlaybackState.setPodcastArtist(artist);
                    }
                } else {
                    rewindPlaybackState.setIsLiveStream(false);
                    PodcastStreamItem itemToPlay = (PodcastStreamItem) metadata;
                    title = TextUtils.isEmpty(title) ? itemToPlay.getTitle() : title;

                    // Example: a remote item with an HLS URL plays that URL. A downloaded item
                    // from buildStreamResponseList stores its decrypted local path in the HLS
                    // field, so it is picked up here too.
                    String podcastUrl = !TextUtils.isEmpty(itemToPlay.getHlsUrl()) ?
                            itemToPlay.getHlsUrl() : itemToPlay.getUrl();
                    if (metadata.getType() != null && metadata.getType().equalsIgnoreCase("Advert")) {
                        rewindPlaybackState.setContainsAdvert(true);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
                        rewindPlaybackState.setAdvertUrl(podcastUrl);
                        rewindPlaybackState.setAdvertTitle(title);
                        rewindPlaybackState.setAdvertArtist(artist);

                    } else {
                        rewindPlaybackState.setContainsAdvert(false);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.PODCAST);
                        rewindPlaybackState.setPodcastUrl(podcastUrl);
                        rewindPlaybackState.setPodcastTitle(title);
                        rewindPlaybackState.setPodcastArtist(artist);
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return rewindPlaybackState;
    }

    /**
     * This method will update the live streams every time a new package
     * over the WebSocket is received
     *
     * @param multiStreamResponses LiveMetaDataResponse
     */
    @Override
    public void setMultiStreamResponses(List<LiveResponse> multiStreamResponses,boolean forWebsockets) {

            // WebSocket updates restart the saved channel from index 0 when it has more than one
            // stream and no advert is currently playing. Once the list object itself has changed,
            // the adapter is rebuilt with the saved channel, or the first one, highlighted.
            if (forWebsockets && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.ADVERT) {
                for (LiveResponse response :multiStreamResponses) {
                        if (response.getId().equals(settingsHelper.getSavedStreamId()) && response.getStreams().size()>1) {
                            ApplicationUtilsKt.setAudioPlayingScreen(requireContext(), "feedId", "live_stream");
                            startPlayback(response.getStreams(), true, 0);
                            this.liveStreamResponses=response.getStreams();
                            break;
                        }

                }
            }

        // This is a reference comparison: every freshly parsed list counts as new even with
        // identical content, so each such update rebuilds the adapter.
        if (this.multiStreamResponses != multiStreamResponses) {
            this.multiStreamResponses = multiStreamResponses;
            if (multiStreamResponses.size() > 1) {
                String savedStreamId= TextUtils.isEmpty(settingsHelper.getSavedStreamId())? multiStreamResponses.get(0).getId():settingsHelper.getSavedStreamId();
                adapter = new LiveStreamListAdapter(multiStreamResponses);
                adapter.setSelectedStreamBackground(savedStreamId);
                adapter.setStreamClickedListener((list, id) -> {
                    onLiveAudioItemClick(list,id);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                });
                adapter.setStreamClickedListener(this::onLiveAudioItemClick);
                binding.rvMultistream.setAdapter(adapter);
            } else if(multiStreamResponses.size() == 1) {
                String savedStreamId= TextUtils.isEmpty(settingsHelper.getSavedStreamId())? multiStreamResponses.get(0).getId():settingsHelper.getSavedStreamId();
                adapter = new LiveStreamListAdapter(multiStreamResponses);
                adapter.setSelectedStreamBackground(savedStreamId);
                adapter.setStreamClickedListener(this::onLiveAudioItemClick);
                binding.rvMultistream.setAdapter(adapter);
            }

            // The firstboot flag in BOOT_PREF is cleared on the first list with several channels
            // whether or not the bottom sheet exists yet, so the sheet is auto-expanded at most
            // once.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("BOOT_PREF", Context.MODE_PRIVATE);
            if (prefs.getBoolean("firstboot", true) && multiStreamResponses.size() > 1) {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                prefs.edit().putBoolean("firstboot", false).apply();
            }
        }
    }

    /***
     * This method is used to set the live stream metadata
     * @param rewindPlaybackState
     */
    @Override
    public void setPlaybackLiveStreamInformation(RewindPlaybackState rewindPlaybackState) {
        // Picks the title source by stream type. Adverts use the advert fields. Podcasts use the
        // podcast title, or the first live stream's metadata when the title is null, and restore
        // the progress bar when paused. Anything else hides the progress controls and shows the
        // stored title or the saved channel's first stream, which is also pushed to the service
        // with a rebuilt notification. Every exception is logged.
        try {
            if (rewindPlaybackState != null && rewindPlaybackState.getStreamType() == ADVERT) {
                liveStreamInfoSetup = true;
                // The advert title is read from the singleton while the artist comes from the
                // argument; every call made in this class passes the singleton, so both come from
                // the same object.
                setLiveStreamText(ADVERT, RewindPlaybackState.getInstance().getAdvertTitle(), rewindPlaybackState.getAdvertArtist());
            } else if (rewindPlaybackState != null && rewindPlaybackState.getStreamType() == PODCAST) {
                if (rewindPlaybackState.getStreamState() == PAUSED) {
                    liveStreamInfoSetup = true;
                    defaultTimeBar.setPosition(rewindPlaybackState.getPlaybackPosition());
                }

                 if (rewindPlaybackState.getPodcastTitle() != null) {
                    liveStreamInfoSetup = true;
                    setLiveStreamText(PODCAST, rewindPlaybackState.getPodcastTitle(), rewindPlaybackState.getPodcastArtist());
                } else if (multiStreamResponses != null) {
                    liveStreamInfoSetup = true;
                    setLiveStreamText(PODCAST, liveStreamResponses.get(0).getMetadata().getTitle(), liveStreamResponses.get(0).getMetadata().getArtist());

                }
            } else {
                binding.playerControlView.setVisibility(View.GONE);
                if (rewindPlaybackState != null && rewindPlaybackState.getPodcastTitle() != null) {
                    liveStreamInfoSetup = true;
                    setLiveStreamText(LIVESTREAM, rewindPlaybackState.getPodcastTitle(), rewindPlaybackState.getPodcastArtist());
                } else if (multiStreamResponses != null) {
                    liveStreamInfoSetup = true;

                    List<Stream> streamResponses = multiStreamResponses.get(0).getStreams();
                    // If several channels match the saved id, the last match wins; with no match,
                    // the first channel's streams are used.
                    if (!TextUtils.isEmpty(settingsHelper.getSavedStreamId())) {
                        for (int i = 0; i < multiStreamResponses.size(); i++) {
                            if (settingsHelper.getSavedStreamId().equals(multiStreamResponses.get(i).getId())) {
                                streamResponses = multiStreamResponses.get(i).getStreams();
                            }
                        }
                    }

                    setLiveStreamText(LIVESTREAM, streamResponses.get(0).getMetadata().getTitle(), streamResponses.get(0).getMetadata().getArtist());

                    // Index 0 is stored as a live state, so a channel whose first stream is an
                    // advert gives an ADVERT state and the notification shows the advert.
                    rewindMediaPlayerService.setRewindPlaybackState(setMultiStreamMetaData(streamResponses, true,0));
                    rewindMediaPlayerService.buildNotification();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Returns the streams of the channel whose id matches selectedId, ignoring case; an empty or
     * unmatched id falls back to the first channel.
     */
    private List<Stream> getValidStream(String selectedId) {
        // A null or empty multiStreamResponses has no default, so an empty list is returned.
        if (multiStreamResponses == null || multiStreamResponses.isEmpty()) {
            return Collections.emptyList();
        }
        List<Stream> streamResponses = multiStreamResponses.get(0).getStreams();

        if (TextUtils.isEmpty(selectedId)) {
            return streamResponses;
        }

        for (LiveResponse response : multiStreamResponses) {
            if (response.getId().equalsIgnoreCase(selectedId)) {
                return response.getStreams();
            }
        }

        return streamResponses;
    }

    /**
     * Method used to set the live stream text
     *
     * @param podcastTitle  String
     * @param podcastArtist String
     */
    private void setLiveStreamText(RewindPlaybackState.StreamType type, String podcastTitle, String podcastArtist) {
        // Returns early when detached, because getString and the binding need a host. The prefix
        // depends on type and, for podcasts, on playingItemFragment: MixedContentItem gets the
        // premium label, MyPlayList gets none, other podcasts the rewind label, anything else the
        // on-air label. Example: prefix P, title T, artist A gives "P T <by> A"; an empty artist
        // gives "P T".
        if (!isAdded()) {
            return;
        }
        String playerState;
        if ((type == RewindPlaybackState.StreamType.ADVERT)) {
            playerState = getString(R.string.playback_advert);
        } else if ((type == RewindPlaybackState.StreamType.PODCAST && getPlayingItemFragment().equals(TelemetryOrigin.MixedContentItem.toString()))) {
            playerState = getString(R.string.playback_premium);
        }else if ((type == RewindPlaybackState.StreamType.PODCAST && getPlayingItemFragment().equals(TelemetryOrigin.MyPlayList.toString()))) {
            playerState = "";

        } else if ((type == RewindPlaybackState.StreamType.PODCAST)) {
            playerState = getString(R.string.playback_rewind);
        } else {
            playerState = getString(R.string.playback_on_air);
        }
        streamInfo = TextUtils.isEmpty(podcastArtist) ?
                String.format("%s %s", playerState, podcastTitle) :
                String.format("%s %s %s %s", playerState, podcastTitle, getString(R.string.playback_by), podcastArtist);
        binding.streamTitleTextView.setText(streamInfo);
        // Tells other screens the text changed; they read the new value through getStreamInfo.
        sendBroadcast(new Intent("za.co.immedia.alchemy.action.ACTION_PLAYING_AUDIO_TITLE_CHANGE"));
    }

    @Override
    public void hideExpandedBottomSheet() {

    }


    @Override
    public void initialiseBottomSheet() {
        // The behaviour is created once from rootLayout; later calls keep the same instance.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(binding.rootLayout);
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Callers get a live container: a null or already unsubscribed one is swapped for a new
        // instance from the provider.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }

        return compositeSubscription;
    }

    public void pausePlayback() {
        pausePlayback(true);
    }

    /**
     * Does nothing unless this fragment believes audio is playing. notifyStop is passed through to
     * the service. Unlike stopPlayback, the bar is moved to the singleton's position rather than
     * reset, so a paused podcast shows where it stopped.
     */
    public void pausePlayback(boolean notifyStop) {
        if (!isPlaying) {
            return;
        }

        stopPlayingAnimation();

        if (rewindMediaPlayerService != null) {
            rewindMediaPlayerService.pausePlayback(notifyStop);
        }

        if(defaultTimeBar != null) {
            defaultTimeBar.setPosition(RewindPlaybackState.getInstance().getPlaybackPosition());
        }
    }



    public void stopPlayback() {
        stopPlayback(true);
    }

    /**
     * Ignored unless isPlaying. For live playback it posts Pause telemetry with the stored
     * playback id: PreRoll for adverts, LiveStream otherwise, and only the LiveStream case cancels
     * the refresh timer. It then resets the icon, stops the service, redraws the title and zeroes
     * the progress bar.
     */
    public void stopPlayback(boolean notifyStop) {
        if (!isPlaying)
            return;

        if (isLiveStream && RewindPlaybackState.getInstance().isLiveStream() ) {
            TelemetryOriginAction action = TelemetryOriginAction.Pause;

            if (settingsHelper != null && RewindPlaybackState.getInstance().getPlaybackID() != null && !RewindPlaybackState.getInstance().getPlaybackID().isEmpty() && getActivity() != null) {
                if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                    MixContentUtil.postTelemetry(action, RewindPlaybackState.getInstance().getPlaybackID(), TelemetryOrigin.PreRoll, requireActivity(), false);
                }else{
                    MixContentUtil.postTelemetry(action, RewindPlaybackState.getInstance().getPlaybackID(), TelemetryOrigin.LiveStream, requireActivity(), true);
                    prerollTimer.cancel();
                }
            }
        }


        stopPlayingAnimation();
        if (rewindMediaPlayerService != null) {
            rewindMediaPlayerService.stopPlayback(notifyStop);
        }
        this.setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());

        if(defaultTimeBar != null) {
            defaultTimeBar.setPosition(0);
        }


    }

    /**
     * Resumes the service's paused item without rebuilding state, so the service must already be
     * bound; the resume analytics event is numbered through sentEventsCount in the log.
     */
    public void resumePodcastPlayback() {
        rewindMediaPlayerService.resumePlayback();
        startPlayingAnimation();

        if(analyticsTracker != null) {
            FileLog.d("{}. Sent matomo audio resume event",++sentEventsCount);
            analyticsTracker.sendEventAudioReconnect();
        }
    }

    public String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    /**
     * Origin label of the current podcast as a TelemetryOrigin name; setLiveStreamText reads it to
     * pick the prefix, and onStopPlayback resets it to empty.
     */
    private String playingItemFragment = "";

    public String getPlayingItemFragment() {
        return playingItemFragment;
    }

    public void setPlayingItemFragment(String playingItemFragment) {
        this.playingItemFragment = playingItemFragment;
    }

    /**
     * Set by startPlayback and startPlayingAnimation and cleared by stopPlayingAnimation. The play
     * button, pause, stop and the queue methods all branch on it, so it follows this fragment's
     * UI, not the player itself.
     */
    private boolean isPlaying;

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isLocalMedia() {
        return isLocalMedia;
    }

    /**
     * Also sets isPlaying, so calls made only to refresh the icon still mark playback as running.
     * The progress controls appear for non-live items and for adverts. The stop drawable must be
     * an AnimationDrawable; it gets the button as its callback and restarts from its first frame.
     */
    void startPlayingAnimation() {
        isPlaying = true;
        binding.playbackButton.setImageDrawable(getDrawable(R.drawable.drawable_animated_stop));
        if (!isLiveStream || (RewindPlaybackState.getInstance() != null && RewindPlaybackState.getInstance().getStreamType() != null && RewindPlaybackState.getInstance().getStreamType().equals(ADVERT))) {
            binding.playerControlView.setVisibility(View.VISIBLE);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.playbackButton.getDrawable();
        animationDrawable.setCallback(binding.playbackButton);
        animationDrawable.setVisible(true, true);
        animationDrawable.start();
    }

    // Stops the play button animation while also
    // hiding the progress bar view
    private void stopPlayingAnimation() {
        // For live playback the progress controls keep their current visibility;
        // setPlaybackLiveStreamInformation hides them in its live branch.
        isPlaying = false;
        binding.playbackButton.setImageDrawable(getDrawable(R.drawable.drawable_animated_start));
        if (!isLiveStream) {
            binding.playerControlView.setVisibility(View.GONE);
        }
    }

    // Binds the time bar to the player and sets up scrubbing
    private void initialiseScrubber() {
        // Looks up and colours the progress bar and attaches the shared ExoPlayer when one exists.
        // It then locks the bar for adverts, or unlocks it and adds a scrub listener. A scrub on a
        // podcast records the new content position in the singleton; on any other type it restarts
        // playback from the singleton through the service.
        defaultTimeBar = binding.playerControlView.findViewById(R.id.exo_progress);
        defaultTimeBar.setScrubberColor(getColor(R.color.playbackbarText));
        defaultTimeBar.setPlayedColor(getColor(R.color.playbackbarText));

        if(RewindMediaPlayerJ.getInstance().getExoPlayer() != null) {
            binding.playerControlView.setPlayer(RewindMediaPlayerJ.getInstance().getExoPlayer());
        }

        if (this.defaultTimeBar != null) {
            if (RewindPlaybackState.getInstance().getStreamType() == ADVERT) {
                setPlaybackControlsClickable(false);
            } else {
                setPlaybackControlsClickable(true);
                this.defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar, long position) {
                        Timber.d("TIME_BAR%s", timeBar);
                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long position) {
                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                        startPlayingAnimation();
                        if (RewindPlaybackState.getInstance().getStreamType() == PODCAST) {
                            RewindPlaybackState.getInstance().setContentPosition(position);
                        } else {
                            rewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
                        }
                    }
                });
            }
        }
    }

    private void setPlaybackControlsClickable(boolean clickable) {
        // Returning true from an OnTouchListener consumes the event, so false here blocks every
        // touch on the bar and true lets touches reach it.
        defaultTimeBar.setOnTouchListener((v, event) -> !clickable);
    }

    //RewindPlayerStateListener methods
    @Override
    public void onStartPlayback() {
        // Starts a listening measurement, sends a zero-second media event, then posts Play or
        // PlayDownloaded. Telemetry needs a non-live item, a mix tab, and
        // isAudioNotPlayingFromThisScreen false for "playlist" or for the feed name followed by
        // "true" or "false". The origin is PreRoll for adverts, Podcast for REWIND tabs and
        // MixedContentItem otherwise.
        settings.setLong("start_time", System.currentTimeMillis());
        trackMediaEvent(true, "0");
        TelemetryOriginAction action=RewindPlaybackState.getInstance().isLocalMedia()? TelemetryOriginAction.PlayDownloaded : TelemetryOriginAction.Play;

        if(!RewindPlaybackState.getInstance().isLiveStream() && mixTab != null && (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") ||
                !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"true") || !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"false"))) {
            if (RewindPlaybackState.StreamType.ADVERT.equals(RewindPlaybackState.getInstance().getStreamType())) {
                MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.PreRoll, requireContext());
            } else {
                if (mixTab.getUI() == MixUI.REWIND) {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.Podcast, requireContext());
                } else {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.MixedContentItem, requireContext());
                }
            }
        }
    }

    @Override
    public void onStopPlayback() {
        // Telemetry uses the end-of-play actions and must run before the podcast id and origin are
        // cleared. stopPlayback(false) then resets the UI without the service notifying, and any
        // measured time is reported and the measurement reset. Example: start_time 50,000 ms ago
        // is sent as "50".
        TelemetryOriginAction action=RewindPlaybackState.getInstance().isLocalMedia()? TelemetryOriginAction.EndOfPlayDownloaded : TelemetryOriginAction.EndOfPlay;

        if(!RewindPlaybackState.getInstance().isLiveStream()  && mixTab != null && (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") ||
                !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"true") || !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"false"))){
            if (RewindPlaybackState.StreamType.ADVERT.equals(RewindPlaybackState.getInstance().getStreamType())) {
                // We need to post telemetry whenever the Advert finished play
                MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.PreRoll, requireContext());
            } else {
                if (mixTab.getUI() == MixUI.REWIND) {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.Podcast, requireContext());
                } else {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.MixedContentItem, requireContext());
                }
            }

        }

        setPodcastId(null);
        setPlayingItemFragment("");

        stopPlayback(false);

        // Must only update if there are new listening metrics recorded
        long timePlayedFor = getElapsedSeconds();
        if (timePlayedFor > 0) {
            trackMediaEvent(true, timePlayedFor+"");
            settings.setLong("start_time", 0L);
        }
    }

    @Override
    public void onResumePlayback() {
        // Restarts the listening measurement exactly as onStartPlayback does, but posts Resume or
        // ResumeDownloaded under the same conditions.
        settings.setLong("start_time", System.currentTimeMillis());
        trackMediaEvent(true, "0");

        TelemetryOriginAction action=RewindPlaybackState.getInstance().isLocalMedia()? TelemetryOriginAction.ResumeDownloaded : TelemetryOriginAction.Resume;

        if(!RewindPlaybackState.getInstance().isLiveStream() && requireContext() != null && mixTab != null && (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") ||
                !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"true") || !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"false"))){
            if (RewindPlaybackState.StreamType.ADVERT.equals(RewindPlaybackState.getInstance().getStreamType())) {
                MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.PreRoll,requireContext());
            } else {
                if (mixTab.getUI() == MixUI.REWIND) {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.Podcast,requireContext());
                } else {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.MixedContentItem,requireContext());
                }
            }
        }

    }

    @Override
    public void onPausePlayback() {
        // Reports the seconds listened since the last start and clears start_time, so a later stop
        // does not count the same stretch twice; then posts Pause or PauseDownloaded under the
        // same conditions as onStartPlayback.
        stopPlayingAnimation();
        long timePlayedFor = getElapsedSeconds();
        if (timePlayedFor > 0) {
            trackMediaEvent(true, timePlayedFor+"");
            settings.setLong("start_time", 0L);
        }

        TelemetryOriginAction action=RewindPlaybackState.getInstance().isLocalMedia()? TelemetryOriginAction.PauseDownloaded : TelemetryOriginAction.Pause;

        if(!RewindPlaybackState.getInstance().isLiveStream() && mixTab != null && (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") ||
                !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"true") || !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),mixTab.getFeed()+"false"))){
            if (RewindPlaybackState.StreamType.ADVERT.equals(RewindPlaybackState.getInstance().getStreamType())) {
                MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.PreRoll,requireContext());
            } else {
                if (mixTab.getUI() == MixUI.REWIND) {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.Podcast,requireContext());
                } else {
                    MixContentUtil.postTelemetry(mixTab, action, getPodcastId(), TelemetryOrigin.MixedContentItem,requireContext());
                }
            }

        }

    }

    @Override
    public void onPlaybackError() {
        // A toast needs an attached fragment; errors arriving while detached are dropped.
        if (isAdded()) {
            showToast(R.string.toast_audio_not_available);
        }
    }

    // Decides what to play once the current stream has finished
    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
        // Rules are tried in order. A podcast from the playlist plays the next playlist item; a
        // podcast from the queue plays the next queue item; an advert from the playlist plays
        // entry 1 of audioStreamResponseList; a live channel with a lead-in restarts at index 1;
        // an advert elsewhere plays entry 1 of its list; a podcast elsewhere stops. The first four
        // return true, the rest false.
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") && streamType.equals(PODCAST)) {
            playNextSongFromPlayList();
            return true;
        }
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"queue") && streamType.equals(PODCAST)) {
            playNextSongFromQueue();
            return true;
        }
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist") && streamType.equals(ADVERT)) {
            // Entry 1 exists only when buildStreamResponseList put an advert ahead of the podcast;
            // local playback is used when the offline cache holds the current podcast id.
            if (getAudioStreamResponseList() != null && getAudioStreamResponseList().size() > 1 && podcastId != null) {
                startPlayback(getAudioStreamResponseList(),false, OfflineContentDbCache.getInstance().contains(podcastId), 1);
            }
            return true;
        }
        // Example: liveStreamResponses is [pre-roll, live] and the live-stream screen is recorded.
        // Playback stops, the screen is marked again, and index 1, the live stream, starts.
        if (liveStreamResponses != null && liveStreamResponses.size() > 1 && !ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"live_stream")) {
            stopPlayback();
            ApplicationUtilsKt.setAudioPlayingScreen(requireContext(),"feedId","live_stream");
            startPlayback(liveStreamResponses, true,1);
            return true;
        }
        if (streamType.equals(ADVERT) && getAudioStreamResponseList() != null && getAudioStreamResponseList().size() > 1 && podcastId != null) {
            // Same continuation as the playlist advert rule, but it reports false.
            startPlayback(getAudioStreamResponseList(),false, OfflineContentDbCache.getInstance().contains(podcastId), 1);
            return false;
        }
        if (streamType.equals(PODCAST)) {
            stopPlayback();
            return false;
        }
        if (streamType.equals(ADVERT)) {
            return false;
        }
        // Any type no earlier rule handled, such as a live stream with no lead-in, only resets the
        // icon.
        stopPlayingAnimation();
        return false;
    }

    private final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            // If the network just came online and the live stream
            // info wasn't setup. We should try and set it up
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // liveStreamInfoSetup is only ever set true in this class, so once any title has
                // been shown this receiver no longer refetches.
                if(!liveStreamInfoSetup  && NetworkUtils.isOnline(getApplicationContext())) {
                    playbackPresenter.fetchLiveStream(false);
                }
            }
        }
    };

    //BroadcastReceiver for live stream updates from WebSocketService
    private final BroadcastReceiver webSocketLiveStreamReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // The extra holds a JSON array of LiveResponse parsed with Gson; an empty or missing
            // extra is ignored. Lists of two or more go through setMultiStreamResponses with
            // forWebsockets false, so they refresh the chooser but never restart playback. Unless
            // a podcast is playing, the saved channel's first stream then becomes the live state
            // and title.
            if ("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.LIVE_STREAM_RECEIVED".equals(intent.getAction())) {
                final String multiStreamMetaDataAsJson = intent.getStringExtra("za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.LIVE_STREAM_RESPONSE");
                if (TextUtils.isEmpty(multiStreamMetaDataAsJson))
                    return;

                final Type multiStreamMetaDataType = new TypeToken<List<LiveResponse>>() {
                }.getType();
                final List<LiveResponse> responses = gson.fromJson(multiStreamMetaDataAsJson, multiStreamMetaDataType);

                if (responses.size() > 1) {
                    setMultiStreamResponses(responses,false);
                }
                // Assigned after the call so setMultiStreamResponses' identity check still sees a
                // new list; for a single channel this is the only update, and the adapter is not
                // rebuilt.
                multiStreamResponses = responses;

                if (RewindPlaybackState.getInstance().getStreamType() != PODCAST) {
                    // For an empty list, getValidStream returns an empty list and
                    // setMultiStreamMetaData logs the failed lookup; the title is then drawn from
                    // whatever the singleton already holds.
                    List streamResponses = getValidStream(settingsHelper.getSavedStreamId());
                    setPlaybackLiveStreamInformation(setMultiStreamMetaData(streamResponses, true,0));
                }
            }
        }
    };

    //BroadcastReceiver for playback start, pause, resume & stop
    private int sentEventsCount = 0;

    /**
     * Start and resume events turn on the animation and restart the 30-second heartbeat; pause,
     * stop and end events turn them off.
     */
    private final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
                case "action_resume":
                    startPlayingAnimation();
                    sendHeartbeat();

                    // Live start and stop analytics are sent only when this fragment last started
                    // live playback.
                    if (isLiveStream && analyticsTracker != null) {
                        FileLog.d("{}. Sent matomo {} event for live stream",++sentEventsCount,action);

                        analyticsTracker.sendEventAudioLiveStart();
                    }
                    break;
                case "action_pause":
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped":
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended":
                    // A null timer means no start event was seen, so the stop event is ignored
                    // entirely. The timer is cancelled but not cleared, so later stop events pass
                    // this check; sendHeartbeat replaces it on the next start.
                    if (timer == null)
                        return;

                    stopPlayingAnimation();
                    timer.cancel();

                    if (isLiveStream && analyticsTracker != null) {
                        FileLog.d("{}. Sent matomo {} event for live stream",++sentEventsCount,action);

                        analyticsTracker.sendEventAudioLiveStop();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches now and reposts itself every 60,000 ms (one minute) while handler is set. Nulling
     * handler ends the loop after the run already queued; a null presenter ends it at once.
     */
    private final Runnable fetchLiveStreamRunnable = new Runnable() {
        @Override
        public void run() {
            if (playbackPresenter != null) {
                playbackPresenter.fetchLiveStream(false);
                if(handler != null) {
                    handler.postDelayed(this, 1000 * 60);
                }
            }
        }
    };

    /**
     * Set when a transient focus loss stopped playback; on regaining focus it is only logged.
     */
    private boolean isLossTransient = false;

    //BroadcastReceiver for message events from WebSocketService
    private final BroadcastReceiver webSocketConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // The connection-status action starts or stops the polling fallback, and a closed
            // socket is also asked to reconnect.
            if ("za.co.immedia.fabrik.radyosesel.service.WebSocketService.action.CONNECTION_STATUS".equals(intent.getAction())) {
                boolean status = intent.getBooleanExtra("za.co.immedia.fabrik.radyosesel.service.WebSocketService.extra.CONNECTION_STATUS", false);
                // Nulling handler stops polling without removing the queued runnable: that run
                // still fetches once and then does not repost.
                if (status) {
                    // Websocket server is up and working, stop polling API
                    handler = null;
                } else {
                    // The 250 ms first delay starts polling almost at once, and the null check
                    // keeps repeated "down" reports from starting parallel loops.
                    startSocketIfEnded();
                    // Introduce a delay in some cases the connection is bad and the live does not get aupdated. This makes sure that the Polling is initialised
                    if (handler == null) {
                        handler = new Handler();
                        handler.postDelayed(fetchLiveStreamRunnable, 250);
                    }
                }
            }

        }
    };
    /**
     * Reacts to focus changes. A regain is acted on only if focus is requested again successfully,
     * and it first sends a pause command through Utils.forceMusicStop. If an earlier loss had
     * stopped playback, playback restarts from the singleton; otherwise the other branch runs.
     * Full loss stops only after focus is released; transient loss and ducking both stop while
     * PLAYING.
     */
    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //play
                    Timber.i("AUDIOFOCUS_GAIN");
                    if (Utils.requestAudioFocus(getContext(), this)) {
                        Utils.forceMusicStop(getContext(), "com.sec.android.app.music.musicservicecommand", "command", "pause");

                        // Check if playback was stopped
                       if (!wasStopped) {
                           Timber.i("AUDIOFOCUS_GAIN was not stopped");
                           if (rewindMediaPlayerService != null) {
                               rewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
                           }
                       } else {
                           if (isVolumeLow){
                               if (audioManager != null ) {
                                   audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                   audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                   audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                   isVolumeLow = false;
                               }
                           }
                           if (isLossTransient) {
                               Timber.i("AUDIOFOCUS_GAIN isLossTransient");
                           }
                       }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    //stop play
                    Timber.i("AUDIOFOCUS_LOSS");
                    // Release audio focus
                    if (Utils.releaseAudioFocus(getActivity(), onAudioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        // Stop playback
                        wasStopped = false;
                        // Clearing wasStopped makes the next successful regain restart playback.
                        isLossTransient = false;
                        stopPlayback();
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Timber.i("AUDIOFOCUS_LOSS_TRANSIENT");
                    // Check if playback is currently playing
                    if (RewindPlaybackState.getInstance().getStreamState() != null) {
                        // Only a running stream is stopped; a paused or idle state keeps
                        // wasStopped as it was.
                        if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PLAYING) {
                            // Stop playback
                            stopPlayback();
                            wasStopped = false;
                            isLossTransient = true;
                        }
                    }
                    break;
                // Ducking is handled like a transient loss: playback is stopped rather than
                // lowered. The AudioManager fetched here is the one the regain branch uses to
                // raise the volume.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Timber.i("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    if (audioManager == null) {
                        if (getContext() != null) {
                            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        }
                    }
                    if (RewindPlaybackState.getInstance().getStreamState() != null ) {
                        if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PLAYING) {
                            // Stop playback
                            stopPlayback();
                            wasStopped = false;
                            isLossTransient = true;

                            break;
                        }
                    }
                    break;
            }
        }
    };

    private boolean isVolumeLow = false;
    /**
     * Starts true, so a focus gain before any loss does not start playback; each stopping loss
     * sets it false, and nothing here sets it back.
     */
    private boolean wasStopped=true;

    private boolean liveStreamInfoSetup =false;
    /**
     * Skips when detached and when the service is not bound yet; otherwise asks a disconnected
     * socket to reconnect.
     */
    private void startSocketIfEnded() {
        if (!isAdded()) {
            return;
        }
        if (mWebSocketService != null) {
            if (!mWebSocketService.isSocketConnected()) {
                mWebSocketService.reConnectSocket();
            }
        }
    }

    /**
     * Bound in onCreate; the reference it stores is what the start, pause, stop and resume paths
     * call.
     */
    private final ServiceConnection mediaPlayerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            RewindMediaPlayerService.MediaPlayerServiceBinder binder =
                    (RewindMediaPlayerService.MediaPlayerServiceBinder) service;
            rewindMediaPlayerService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            rewindMediaPlayerService = null;
        }
    };

    /**
     * Sends at most one custom media-tracking event for the current stream type, printing and
     * swallowing any failure. Live: the URL gets deviceid and sessionid query parameters, the
     * seconds value fills all three numeric slots, and nothing is sent without a unique podcast
     * id. Podcast: only while PLAYING with a URL. Advert: only while PLAYING.
     */
    public void trackMediaEvent(boolean usingExoPlayer, String secondsPlayedFor) {
        try {

            String url;
            String tmpFileName;
            int startPosition;
            int totalPlayDuration;

            if (RewindPlaybackState.getInstance().getStreamType() == LIVESTREAM && liveStreamResponses != null) {

                // Example: a single-stream list uses index 0, while [pre-roll, live] uses index 1,
                // the live stream.
                url = liveStreamResponses.get(liveStreamResponses.size()==1 ? 0 : 1).getUrl();
                // The first " - " in the app name becomes a single space before the live suffix is
                // appended.
                tmpFileName = (AppNameHelper.getAppName(getApplicationContext())).replaceFirst(" - ", " ") + "_(Live_Stream)";

                if (!TextUtils.isEmpty(RewindPlaybackState.getInstance().getUniquePodcastID())) {

                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(url);
                    urlBuilder.append("?deviceid=");
                    urlBuilder.append(Utility.getUuid(getContext()));
                    urlBuilder.append("&sessionid=");
                    urlBuilder.append(RewindPlaybackState.getInstance().getUniquePodcastID());

                    url = urlBuilder.toString();

                    FileLog.d("{}. Sent matomo audio LiveStream track media event",++sentEventsCount);
                    analyticsTracker.sendEventCustomMediaTracking(
                            RewindPlaybackState.getInstance().getUniquePodcastID(),
                            tmpFileName,
                            url,
                            "audio",
                            "ExoPlayer - LiveStream",
                            secondsPlayedFor,
                            secondsPlayedFor,
                            secondsPlayedFor
                    );
                }
            } else if (RewindPlaybackState.getInstance().getStreamType() == PODCAST && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.State.PLAYING &&  RewindPlaybackState.getInstance().getPodcastUrl() != null) {
                // The int casts hold millisecond values up to 2,147,483,647, about 24.8 days,
                // before overflowing.
                startPosition = (int) RewindPlaybackState.getInstance().getContentPosition();
                totalPlayDuration = (int) RewindPlaybackState.getInstance().getDuration();
                String podDate = "unavailable";

                if(RewindPlaybackState.getInstance().getCreatedAt() != null) {
                    String temporaryDate = RewindPlaybackState.getInstance().getCreatedAt();
                    // Turns a createdAt shaped yyyy-MM-ddTHH:mm:ss into dd-MM-yyyy HH:mm:ss by
                    // slicing characters 8–10, 4–8, 0–4 and 11–19; a shorter string throws and
                    // ends in the outer catch.
                    podDate = temporaryDate.substring(8, 10) + temporaryDate.substring(4, 8) + temporaryDate.substring(0, 4) + " " + temporaryDate.substring(11, 19);
                }


                tmpFileName = "_(" + podDate + ")";

                url = RewindPlaybackState.getInstance().getPodcastUrl();
                // Example: a position of 95,400 ms and a duration of 1,800,000 ms are sent as "95"
                // and "1800".
                String mStartPosition = String.valueOf(startPosition / 1000);
                String mFinalPosition = String.valueOf(totalPlayDuration / 1000);

                if (RewindPlaybackState.getInstance().getUniqueAdID() != null && url != null) {

                    FileLog.d("{}. Sent matomo audio Podcast track media event",++sentEventsCount);

                    analyticsTracker.sendEventCustomMediaTracking(
                            RewindPlaybackState.getInstance().getUniquePodcastID(),
                            tmpFileName,
                            url,
                            "audio",
                            "ExoPlayer - Podcast",
                            mFinalPosition,
                            mStartPosition,
                            mStartPosition
                    );
                }
            } else if (RewindPlaybackState.getInstance().getStreamType() == ADVERT && RewindPlaybackState.getInstance().getStreamState() == PLAYING) {
                url = RewindPlaybackState.getInstance().getAdvertUrl();
                tmpFileName = RewindPlaybackState.getInstance().getAdvertTitle() + "_(Advert)";
                String mStartPosition = String.valueOf(RewindPlaybackState.getInstance().getContentPosition() / 1000);
                String mFinalPosition = String.valueOf(RewindPlaybackState.getInstance().getDuration() / 1000);
                if (RewindPlaybackState.getInstance().getUniqueAdID() != null && url != null) {

                    FileLog.d("{}. Sent matomo audio Advert track media event",++sentEventsCount);
                }
                analyticsTracker.sendEventCustomMediaTracking(
                        RewindPlaybackState.getInstance().getUniqueAdID(),
                        tmpFileName,
                        url,
                        "audio",
                        "ExoPlayer - advert",
                        mFinalPosition,
                        mStartPosition,
                        mStartPosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns whole seconds since start_time, or 0 when no start is recorded. Example: a start
     * 45,500 ms ago gives 45. If the clock moved back past the start, 0 is returned instead of a
     * negative.
     */
    private long getElapsedSeconds() {
        long startTime = settings.getLong("start_time");
        long stopTime = System.currentTimeMillis();
        long elapsedTime = 0;

        if (startTime > 0) {
            elapsedTime = stopTime - startTime;
            elapsedTime = (elapsedTime / 1000);

            if (elapsedTime < 0) {
                elapsedTime = 0;
            }

        }

        return elapsedTime;
    }


    /**
     * Handles a channel tap from the adapter. If the channel has several streams, the highlighted
     * id becomes its second stream's id. It then asks the presenter for data with true, stores the
     * channel's streams and starts them from index 0.
     */
    void onLiveAudioItemClick(List<Stream> liveStreamResponse, String id) {
        if (adapter == null)
            return;

        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        RewindPlaybackState playbackState = RewindPlaybackState.getInstance();
        // The stopped broadcast reaches playbackReceiver, which ends the heartbeat and sends the
        // live stop event if a heartbeat was running.
        if (playbackState.getStreamState() == PLAYING || playbackState.getStreamState() == PAUSED)
            sendBroadcast(new Intent("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"));
        if (liveStreamResponse.size()>1) {
            id = liveStreamResponse.get(1).getId();
        }
        adapter.setSelectedStreamBackground(id);
        playbackPresenter.fetchLiveStream(true);
        this.liveStreamResponses=liveStreamResponse;
        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(),"feedId","live_stream");
        startPlayback(liveStreamResponse, true,0);
    }

    /**
     * Moves to the channel after the saved one. Nothing happens on the last channel, with no saved
     * id, or when the saved id is absent. Example: a saved id at index 1 of three channels starts
     * index 2 from its first stream.
     */
    void onNextLiveAudioItemClick() {
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (multiStreamResponses != null && !(multiStreamResponses.isEmpty())) {
            String lastSelectedId = settingsHelper.getSavedStreamId();
            for (int i = 0; i < multiStreamResponses.size(); i++) {
                if (lastSelectedId != null && lastSelectedId.equals(multiStreamResponses.get(i).getId())) {
                    int nextPosition = i + 1;
                    if (nextPosition < multiStreamResponses.size()) {
                        RewindPlaybackState playbackState = RewindPlaybackState.getInstance();
                        if (playbackState.getStreamState() == PLAYING || playbackState.getStreamState() == PAUSED)
                            sendBroadcast(new Intent("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"));
                        adapter.setSelectedStreamBackground(multiStreamResponses.get(nextPosition).getId());
                        playbackPresenter.fetchLiveStream(false);
                        liveStreamResponses = multiStreamResponses.get(nextPosition).getStreams();
                        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(),"feedId","live_stream");
                        startPlayback(multiStreamResponses.get(nextPosition).getStreams(), true,0);
                        break;
                    }

                }
            }
        }
    }

    /**
     * Mirror of onNextLiveAudioItemClick: a saved id at index 0 does nothing, and any other match
     * starts the channel before it.
     */
    void onPrevLiveAudioItemClick() {
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (multiStreamResponses != null && !(multiStreamResponses.isEmpty())) {
            String lastSelectedId = settingsHelper.getSavedStreamId();
            for (int i = 0; i < multiStreamResponses.size(); i++) {
                if (lastSelectedId != null && lastSelectedId.equals(multiStreamResponses.get(i).getId())) {
                    if (i != 0) {
                        RewindPlaybackState playbackState = RewindPlaybackState.getInstance();
                        if (playbackState.getStreamState() == PLAYING || playbackState.getStreamState() == PAUSED)
                            sendBroadcast(new Intent("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"));
                        adapter.setSelectedStreamBackground(multiStreamResponses.get(i - 1).getId());
                        playbackPresenter.fetchLiveStream(false);
                        liveStreamResponses = multiStreamResponses.get(i - 1).getStreams();
                        ApplicationUtilsKt.setAudioPlayingScreen(requireContext(),"feedId","live_stream");
                        startPlayback(multiStreamResponses.get(i - 1).getStreams(), true,0);
                        break;
                    }

                }
            }
        }
    }

    // This section handles all the audio queue functions
    private List<MixContentModel> playbackQueueList =new ArrayList<>();
    /**
     * Position of the playing item in playbackQueueList. It is set through updatedPlaybackPosition
     * and moved by the next and previous methods; shuffleQueue, removeFromQueue and
     * updateQueueList leave it unchanged.
     */
    private int currentPlaybackIndex =0;

    /**
     * Shuffles in place without moving currentPlaybackIndex, so the index then points at whichever
     * item landed there.
     */
    public void shuffleQueue() {
        Collections.shuffle(playbackQueueList);
    }

    /**
     * Stores the caller's list itself, so later add, remove and clear calls change that same list.
     */
    public void updateQueueList(List<MixContentModel> mixContentModels) {
        playbackQueueList = mixContentModels;
    }

    public void updatedPlaybackPosition(int index) {
        currentPlaybackIndex =index;
    }

    public List<MixContentModel> getPlaybackQueueList() {
        return playbackQueueList;
    }

    /**
     * Always starts the first queued item, whatever currentPlaybackIndex says; an empty queue
     * throws. It announces the item and shows the bar, records the id and MyQueue origin, builds
     * the streams and a mix tab (REWIND when the item has no UI), then starts at index 0, so an
     * active advert plays first.
     */
    public void startQueue() {
        final boolean isLocal = MixDownloadUtil.isDownloaded(playbackQueueList.get(0));
        Intent intent = new Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", playbackQueueList.get(0).getMeta().getContent().get(0).getId());
        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true);
        sendBroadcast(intent);
        Intent intent3 = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
        intent3.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
        sendBroadcast(intent3);
        setPodcastId(playbackQueueList.get(0).getMeta().getContent().get(0).getId());
        setPlayingItemFragment(TelemetryOrigin.MyQueue.toString());
        List<Stream> audioStreamResponse = buildStreamResponseList(playbackQueueList.get(0));
        setAudioStreamResponseList(audioStreamResponse);
        mixTab = new MixedTabSettings();
        mixTab.setFeed(playbackQueueList.get(0).getFeedId());
        mixTab.setTelemetry(playbackQueueList.get(0).getRewindTelemetry());
        mixTab.setUI(playbackQueueList.get(0).getUI() != null ? playbackQueueList.get(0).getUI() : MixUI.REWIND);
        startPlayback(audioStreamResponse,false ,isLocal, 0);

    }

    public int getPlaybackQueueIndex() {
        return currentPlaybackIndex;
    }

    public void clearQueue() {
        playbackQueueList.clear();
        currentPlaybackIndex =0;
    }

    public void addToQueue(MixContentModel playbackModel) {
        playbackQueueList.add(playbackModel);
    }

    public void removeFromQueue(int index) {
        playbackQueueList.remove(index);
    }

    /**
     * Acts only when the queue is the recorded source. With PLAYLIST_REPEAT set, the current item
     * plays again. Otherwise the index moves back one, and at index 0 playback stops instead.
     */
    public void playPreviousSongFromQueue() {
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"queue")) {
            MixContentModel newPlaybackModel;
            if (new SharedPreferenceManager(requireContext()).getBoolean("PLAYLIST_REPEAT")) {
                newPlaybackModel = playbackQueueList.get(currentPlaybackIndex);
            } else {
                if (currentPlaybackIndex <=0) {
                    stopPlayback();
                    return;
                }
                currentPlaybackIndex -= 1;
                newPlaybackModel = playbackQueueList.get(currentPlaybackIndex);

            }
            // Stopping first posts pause telemetry and resets the UI; the service is then stopped
            // with notification even when isPlaying was already false.
            if (isPlaying) {
                stopPlayback();
            }

            if (rewindMediaPlayerService != null) {
                rewindMediaPlayerService.stopPlayback(true);
            }

            final boolean isLocal = MixDownloadUtil.isDownloaded(newPlaybackModel);
            final int position = 0;
            Intent intent = new Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
            intent.putExtra("position", newPlaybackModel.getMeta().getContent().get(0).getId());
            intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true);
            sendBroadcast(intent);
            Intent intent3 = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
            intent3.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
            sendBroadcast(intent3);
            setPodcastId(newPlaybackModel.getMeta().getContent().get(0).getId());
            setPlayingItemFragment(TelemetryOrigin.MyQueue.toString());
            List<Stream> audioStreamResponse = buildStreamResponseList(newPlaybackModel);
            setAudioStreamResponseList(audioStreamResponse);
            mixTab = new MixedTabSettings();
            mixTab.setFeed(newPlaybackModel.getFeedId());
            mixTab.setTelemetry(newPlaybackModel.getRewindTelemetry());
            mixTab.setUI(newPlaybackModel.getUI() != null ? newPlaybackModel.getUI() : MixUI.REWIND);
            startPlayback(audioStreamResponse,false, isLocal, position);
        }

    }

    /**
     * Example: with three items, index 2 stops because 3 - 1 <= 2, while index 1 advances to 2.
     * With PLAYLIST_REPEAT set, the item at the current index plays again.
     */
    public void playNextSongFromQueue() {
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"queue")) {
            MixContentModel newPlaybackModel;
            if (new SharedPreferenceManager(requireContext()).getBoolean("PLAYLIST_REPEAT")) {
                newPlaybackModel = playbackQueueList.get(currentPlaybackIndex);
            } else {
                if (playbackQueueList.size() - 1 <= currentPlaybackIndex) {
                    stopPlayback();
                    return;
                }
                currentPlaybackIndex += 1;
                newPlaybackModel = playbackQueueList.get(currentPlaybackIndex);

            }
            if (isPlaying) {
                stopPlayback();
            }

            if (rewindMediaPlayerService != null) {
                rewindMediaPlayerService.stopPlayback(true);
            }

            final boolean isLocal = MixDownloadUtil.isDownloaded(newPlaybackModel);
            final int position = 0;

            Intent intent = new Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
            intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", newPlaybackModel.getMeta().getContent().get(0).getId());
            intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true);
            sendBroadcast(intent);
            Intent intent3 = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
            intent3.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
            sendBroadcast(intent3);
            setPodcastId(newPlaybackModel.getMeta().getContent().get(0).getId());
            setPlayingItemFragment(TelemetryOrigin.MyQueue.toString());
            List<Stream> audioStreamResponse = buildStreamResponseList(newPlaybackModel);
            setAudioStreamResponseList(audioStreamResponse);
            mixTab = new MixedTabSettings();
            mixTab.setFeed(newPlaybackModel.getFeedId());
            mixTab.setTelemetry(newPlaybackModel.getRewindTelemetry());
            mixTab.setUI(newPlaybackModel.getUI() != null ? newPlaybackModel.getUI() : MixUI.REWIND);
            startPlayback(audioStreamResponse,false, isLocal, position);
        }
    }

    /**
     * Finds the current podcastId in the sorted playlist, re-reading the list on each access, then
     * picks the next item: the same one with repeat; the shuffle helper's choice with shuffle,
     * doing nothing if it returns null; otherwise the following item, stopping at the end. An id
     * that is not found leaves playback alone; an empty or null playlist stops.
     */
    private void playNextSongFromPlayList() {
        if (!ApplicationUtilsKt.isAudioNotPlayingFromThisScreen(requireContext(),"playlist")) {
            if (PlayListUtilsKt.getPlayListSorted(requireContext()) != null && !PlayListUtilsKt.getPlayListSorted(requireContext()).isEmpty()) {
                for (int i = 0; i < PlayListUtilsKt.getPlayListSorted(requireContext()).size(); i++) {
                    if (Objects.equals(PlayListUtilsKt.getPlayListSorted(requireContext()).get(i).getMeta().getContent().get(0).getId(), podcastId)) {
                        MixContentModel newPlaybackModel;
                        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(requireContext());
                        if (sharedPreferenceManager.getBoolean("PLAYLIST_REPEAT")) {
                            newPlaybackModel = PlayListUtilsKt.getPlayListSorted(requireContext()).get(i);
                        } else if (sharedPreferenceManager.getBoolean("PLAYLIST_SHUFFLE")) {
                            if (PlayListUtilsKt.getNextAudioFromShuffleList(requireContext(), podcastId) != null) {
                                newPlaybackModel = PlayListUtilsKt.getNextAudioFromShuffleList(requireContext(), podcastId);
                            } else {
                                newPlaybackModel = null;

                            }
                        } else {
                            if (PlayListUtilsKt.getPlayListSorted(requireContext()).size() - 1 <= i) {
                                stopPlayback();
                                return;
                            }
                            newPlaybackModel = PlayListUtilsKt.getPlayListSorted(requireContext()).get(i + 1);

                        }

                        if (newPlaybackModel == null) {
                            return;
                        }

                        if (isPlaying) {
                            stopPlayback();
                        }

                        if (rewindMediaPlayerService != null) {
                            rewindMediaPlayerService.stopPlayback(true);
                        }

                        final boolean isLocal = MixDownloadUtil.isDownloaded(newPlaybackModel);
                        final int position = 0;

                        Intent intent = new Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED");
                        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", newPlaybackModel.getMeta().getContent().get(0).getId());
                        intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true);
                        sendBroadcast(intent);
                        Intent intent3 = new Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY");
                        intent3.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true);
                        sendBroadcast(intent3);
                        setPodcastId(newPlaybackModel.getMeta().getContent().get(0).getId());
                        setPlayingItemFragment(TelemetryOrigin.MyPlayList.toString());
                        List<Stream> audioStreamResponse = buildStreamResponseList(newPlaybackModel);
                        setAudioStreamResponseList(audioStreamResponse);
                        mixTab = new MixedTabSettings();
                        mixTab.setFeed(newPlaybackModel.getFeedId());
                        mixTab.setTelemetry(newPlaybackModel.getRewindTelemetry());
                        // Unlike the queue methods, there is no REWIND fallback here; a null UI
                        // makes the telemetry callbacks choose the MixedContentItem origin.
                        mixTab.setUI(newPlaybackModel.getUI());
                        startPlayback(audioStreamResponse,false, isLocal, position);
                        return;
                    }
                }
                return;
            }
            stopPlayback();
        }

    }

    /**
     * Builds [advert?, podcast]. MyPlayListFragment.mixAdvert is put first when it is marked
     * active, then a PodcastStreamItem is built from the model's content. A download in the
     * offline cache supplies its decrypted path as the HLS URL with type Local; otherwise the
     * remote HLS URL is used with type HLS. Missing content yields an empty list, with no advert.
     */
    private List<Stream> buildStreamResponseList(MixContentModel model) {
        final OfflineContentDbCache dbCache = OfflineContentDbCache.getInstance();


        final String remoteId = model.getId();
        final OfflineContent single = dbCache.getSingle(remoteId);
        final boolean isLocal = (single != null);
        List<Stream> streamList = new ArrayList<>();
        if (MyPlayListFragment.mixAdvert != null && MyPlayListFragment.mixAdvert.getActive()!= null && MyPlayListFragment.mixAdvert.getActive()) {
            streamList.add(MixContentUtil.getAdvertStream(MyPlayListFragment.mixAdvert));
        }
        PodcastStreamItem podcastRequest = new PodcastStreamItem();
        Content content = MixContentUtil.getContent(model);
        if (content == null) {
            return Collections.emptyList();
        }
        podcastRequest.setTitle(content.getTitle());
        podcastRequest.setAuthor(content.getAuthor());
        podcastRequest.setLength(String.valueOf(content.getLength()));
        podcastRequest.setHlsUrl(
                isLocal ? single.getDecryptedPath() : content.getHlsUrl()
        );
        podcastRequest.setType(isLocal ? "Local" : "HLS");
        streamList.add(podcastRequest);
        return streamList;

    }
}
