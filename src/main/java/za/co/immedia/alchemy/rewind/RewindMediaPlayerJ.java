/*
 * Wraps one ExoPlayer that plays the podcast, advert, billboard or live-stream audio described by
 * the RewindPlaybackState singleton, and passes playback events on to registered listeners.
 * Callers get the singleton and call initExoPlayer with a Context first, because play,
 * buildMediaSource, the toast and the encrypted-file path all read that context. play picks a URL
 * from the state's stream type, builds a progressive, HLS, DASH or decrypting file source, and
 * starts the player. pause copies positions into the state so resume can seek back, and stop
 * notifies listeners, then releases the player and clears the state. Listeners live in single-slot
 * fields and in a copy-on-write set of podcast listeners keyed by feed id; start and resume
 * callbacks are skipped when the state's stream type is VIDEO.
 */
package za.co.immedia.alchemy.rewind;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState.StreamType;
import za.co.immedia.commonresourcekit.utils.security.EncryptedFileDataSourceFactory;
import za.co.immedia.commonresourcekit.utils.security.FileEncryptionProvider;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

public class RewindMediaPlayerJ implements Player.EventListener {

    /**
     * Created lazily; getInstance is synchronized so that concurrent first calls still produce
     * only one instance.
     */
    private static RewindMediaPlayerJ instance;
    /**
     * Null until initExoPlayer runs and again after releasePlayer; play rebuilds it when it finds
     * null.
     */
    private SimpleExoPlayer exoPlayer;

    private final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Set only by initExoPlayer, and kept after the player is released so that play can rebuild
     * the player later.
     */
    private Context context;

    private RewindPlayerStateListener playerStateListener;
    /**
     * A copy-on-write set lets callbacks iterate while listeners add or remove themselves, and
     * adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<RewindPlayerStateListener> podcastPlayerStateListeners = new CopyOnWriteArraySet<>();
    /**
     * Maps the feed id joined with the download flag, e.g. "42" and false giving "42false", to the
     * listener last registered under that key.
     */
    private final HashMap<String, RewindPlayerStateListener> feedIdHashMap = new HashMap<>();
    private RewindPlayerStateListener playerStateListenerService;
    private RewindPlayerStateListener searchPodcastListener;
    private RewindPlayerStateListener mPlayerStateListenerMixContent;

    private RewindMediaPlayerJ() {
    }

    public static synchronized RewindMediaPlayerJ getInstance() {
        if (instance == null)
            instance = new RewindMediaPlayerJ();

        return instance;
    }

    /**
     * Calling again replaces the context but keeps an existing player; registering this object as
     * the player's listener is what routes onPlaybackStateChanged and onPlayerError here.
     */
    public void initExoPlayer(Context context) {
        this.context = context;

        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            exoPlayer.addListener(this);
        }
    }

    public void setPlayerStateListenerPlayback(RewindPlayerStateListener listener) {
        this.playerStateListener = listener;
    }

    public void addPodcastPlayerStateListener(RewindPlayerStateListener listener) {
        this.podcastPlayerStateListeners.add(listener);
    }


    /**
     * Replaces rather than stacks listeners per key: a second call for "42" with isDownload false
     * removes the listener stored under "42false" from the set, adds the new one and overwrites
     * the map entry. isDownload must be non-null because toString is called on it.
     */
    public void addPodcastPlayerStateListener(RewindPlayerStateListener listener, String forFeedId, Boolean isDownload) {
        boolean isListenerAlreadyExist = isListenerAlreadyAddedOnThisScreen(forFeedId + isDownload.toString());
        if (isListenerAlreadyExist) {
            RewindPlayerStateListener playerStateListener = feedIdHashMap.get(forFeedId + isDownload.toString());
            podcastPlayerStateListeners.remove(playerStateListener);
        }
        this.podcastPlayerStateListeners.add(listener);
        this.feedIdHashMap.put(forFeedId + isDownload.toString(), listener);
    }

    /**
     * True whenever the key is present in the map. The first clause covers a key mapped to a
     * listener, and the second covers a key mapped to null.
     */
    public boolean isListenerAlreadyAddedOnThisScreen(String feedId) {
        return feedIdHashMap.get(feedId) != null || feedIdHashMap.get(feedId) == null && feedIdHashMap.containsKey(feedId);
    }

    public void removePodcastPlayerStateListener(RewindPlayerStateListener listener) {
        this.podcastPlayerStateListeners.remove(listener);
    }

    public void setPlayerStateListenerService(RewindPlayerStateListener listener) {
        this.playerStateListenerService = listener;
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /**
     * Any exception inside, including a null context or a bad URI, is caught and printed, so the
     * caller never sees a failure. An empty or null URL leaves the player untouched and notifies
     * no one.
     */
    public void play(RewindPlaybackState rewindPlaybackState) {
        try {
            boolean isPodCastType = rewindPlaybackState.getStreamType() == StreamType.PODCAST;

            if (rewindPlaybackState.isPodcastOrAdvertStreamType() || rewindPlaybackState.isLiveStream()) {
                String playbackUrl = getPlaybackUrl(rewindPlaybackState);

                if (!TextUtils.isEmpty(playbackUrl)) {
                    if (exoPlayer == null) {
                        // Rebuilds the player after stop released it, using the context from the
                        // last initExoPlayer call.
                        initExoPlayer(context);
                    }

                    MediaSource mediaSource;

                    // Only local media of PODCAST type goes through the decrypting file source;
                    // local adverts and all remote URLs go through buildMediaSource.
                    if (rewindPlaybackState.isLocalMedia() && isPodCastType) {
                        mediaSource = getEncryptedFileMediaSource(playbackUrl);
                    } else {
                        mediaSource = buildMediaSource(Uri.parse(playbackUrl));
                    }

                    // The source has to be set before prepare; setPlayWhenReady(true) then starts
                    // output once enough data is buffered.
                    exoPlayer.setMediaSource(mediaSource);
                    exoPlayer.prepare();
                    exoPlayer.setPlayWhenReady(true);

                    // Marks the state object passed in, while the VIDEO checks below read
                    // RewindPlaybackState.getInstance(), which can be a different object.
                    rewindPlaybackState.setStreamState(RewindPlaybackState.State.PLAYING);

                    // The main listener and each podcast listener are wrapped in try blocks so one
                    // throwing does not stop the rest. The service and mix-content calls are not
                    // wrapped, so a throw there falls to the outer catch.
                    if (playerStateListener != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                        try {
                            playerStateListener.onStartPlayback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                        for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {

                            try {
                                listener.onStartPlayback();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    if (playerStateListenerService != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                        playerStateListenerService.onStartPlayback();
                    }
                    if (mPlayerStateListenerMixContent != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                        mPlayerStateListenerMixContent.onStartPlayback();
                    }
                }
            } else {
                // This toast appears for any stream type outside podcast, advert, billboard and
                // live, not only when the network is down.
                Toast.makeText(context, R.string.network_connectivity_error, Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null state or any stream type not listed; play and resume treat null the
     * same as an empty URL.
     */
    private String getPlaybackUrl(RewindPlaybackState rewindPlaybackState) {
        if (rewindPlaybackState != null) {
            if (rewindPlaybackState.getStreamType() == StreamType.ADVERT) {
                return rewindPlaybackState.getAdvertUrl();
            } else if (rewindPlaybackState.getStreamType() == StreamType.LIVESTREAM) {
                return rewindPlaybackState.getLiveStreamURL();
            } else if (rewindPlaybackState.getStreamType() == StreamType.PODCAST) {
                return rewindPlaybackState.getPodcastUrl();
            } else if (rewindPlaybackState.getStreamType() == StreamType.VIDEO) {
                return rewindPlaybackState.getVideoUrl();
            } else if (rewindPlaybackState.getStreamType() == StreamType.BILLBOARD) {
                return rewindPlaybackState.getBillboardUrl();
            }
        }
        return null;
    }

    /**
     * With a player present and a saved position above 0, it seeks there and resumes in place.
     * Otherwise it restarts through play, so a position of exactly 0 rebuilds the source even when
     * a player exists.
     */
    public void resume() {
        if (exoPlayer != null && RewindPlaybackState.getInstance().getContentPosition() > 0) {
            long mediaContentPosition = RewindPlaybackState.getInstance().getContentPosition();
            exoPlayer.seekTo(mediaContentPosition);
            exoPlayer.setPlayWhenReady(true);
            RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.State.PLAYING);
            if (playerStateListener != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                playerStateListener.onResumePlayback();
            }
            if (RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                    listener.onResumePlayback();

                }
            }

            if (playerStateListenerService != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                playerStateListenerService.onResumePlayback();
            }
            if (mPlayerStateListenerMixContent != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                mPlayerStateListenerMixContent.onResumePlayback();
            }
        } else {
            if (!TextUtils.isEmpty(getPlaybackUrl(RewindPlaybackState.getInstance()))) {
                // play has already sent onStartPlayback, so non-video listeners receive
                // onStartPlayback and then onResumePlayback on this path.
                play(RewindPlaybackState.getInstance());
                RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.State.PLAYING);

                if (playerStateListener != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                    playerStateListener.onResumePlayback();
                }
                if (RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                    for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                        listener.onResumePlayback();

                    }
                }

                if (playerStateListenerService != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {

                    playerStateListenerService.onResumePlayback();
                }
                if (mPlayerStateListenerMixContent != null && RewindPlaybackState.getInstance().getStreamType() != StreamType.VIDEO) {
                    mPlayerStateListenerMixContent.onResumePlayback();
                }
            }
        }
    }

    /**
     * Copies buffered position, content position, duration and playback position into the state so
     * that resume can seek back. Unlike play and resume, it notifies listeners whatever the stream
     * type.
     */
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
            if (RewindPlaybackState.getInstance() != null) {
                RewindPlaybackState.getInstance().setContentBufferedPosition(exoPlayer.getContentBufferedPosition());
                RewindPlaybackState.getInstance().setContentPosition(exoPlayer.getContentPosition());
                RewindPlaybackState.getInstance().setDuration(exoPlayer.getDuration());
                RewindPlaybackState.getInstance().setPlaybackPosition(exoPlayer.getCurrentPosition());
                RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.State.PAUSED);
            }

            if (!podcastPlayerStateListeners.isEmpty()) {
                for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                    listener.onPausePlayback();
                }
            }


            if (playerStateListener != null) {
                playerStateListener.onPausePlayback();
            }

            if (playerStateListenerService != null) {
                playerStateListenerService.onPausePlayback();
            }
            if (mPlayerStateListenerMixContent != null) {
                mPlayerStateListenerMixContent.onPausePlayback();
            }
        }
    }

    public void stop() {
        stop(true);
    }

    /**
     * The state is set to STOPPED and the player is released in both cases; isReset false only
     * skips the listener notifications. The no-argument stop passes true.
     */
    public void stop(boolean isReset) {
        RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.State.STOPPED);
        if (isReset) {
            if (!podcastPlayerStateListeners.isEmpty()) {
                for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                    listener.onStopPlayback();
                }
            }

            if (playerStateListener != null) {
                playerStateListener.onStopPlayback();
            }

            if (playerStateListenerService != null) {
                playerStateListenerService.onStopPlayback();
            }
            if (mPlayerStateListenerMixContent != null) {
                mPlayerStateListenerMixContent.onStopPlayback();
            }
        }

        releasePlayer();
    }

    // Internal methods
    private void releasePlayer() {
        // Reads playWhenReady and the window index into the state before releasing the player.
        // Nulling the field makes play build a new player, and setInstanceNull runs last, after
        // the state has been written. When getInstance returns null, the player is left running.
        if (exoPlayer != null && RewindPlaybackState.getInstance() != null) {
            RewindPlaybackState.getInstance().setPlayWhenReady(exoPlayer.getPlayWhenReady());
            RewindPlaybackState.getInstance().setCurrentWindow(exoPlayer.getCurrentWindowIndex());
            exoPlayer.release();
            exoPlayer = null;
            RewindPlaybackState.getInstance().setInstanceNull();
        }
    }

    /**
     * Buffering counts as playing, because STATE_BUFFERING passes both state checks while
     * playWhenReady is true.
     */
    public boolean isPlaying() {
        if (exoPlayer != null) {
            return exoPlayer.getPlaybackState() != Player.STATE_ENDED && exoPlayer.getPlaybackState() != Player.STATE_IDLE && exoPlayer.getPlayWhenReady();
        } else
            return false;
    }


    /**
     * versionName stays "?" when the package lookup fails. The user agent takes the form
     * appName/versionName(Linux; Android<release>; <model>) followed by the tenant id.
     */
    public MediaSource buildMediaSource(Uri uri) {
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
        }

        String appName = context.getString(R.string.app_name);
        String tenant = context.getResources().getString(R.string.tenant_id);

        String audioUA = appName + "/" + versionName + "(Linux; Android" + Build.VERSION.RELEASE + "; " + Build.MODEL + ")" + " " + tenant;

        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(audioUA);
        ApplicationUser applicationUser = AppHelper.getInstance().getApplicationUser(context);
        // The access-token header is added only when a signed-in user is found, so anonymous
        // requests go out without it.
        if (applicationUser != null)
            httpDataSourceFactory.getDefaultRequestProperties().set("FabrikToken", applicationUser.accessToken);

        // Chooses the source type by substring in the last path segment. "episode.mp3" or
        // "clip.mp4" gives a progressive source, "index.m3u8" gives HLS, and anything else, such
        // as "manifest.mpd", gives DASH. A URI with no path segment makes requireNonNull throw,
        // which play's catch absorbs.
        if (Objects.requireNonNull(uri.getLastPathSegment()).contains("mp3") || (uri.getLastPathSegment().contains("mp4")))
            return new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));

        else if (uri.getLastPathSegment().contains("m3u8")) {
            return new HlsMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        } else {
            // DASH chunks are fetched with the same factory, so they carry the user agent above
            // and the token header.
            DefaultDashChunkSource.Factory dashChunkSourceFactory =
                    new DefaultDashChunkSource.Factory(httpDataSourceFactory);
            return new DashMediaSource.Factory(dashChunkSourceFactory, httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }
    }

    /**
     * The decryption cipher, key and IV from FileEncryptionProvider go into a data source factory
     * that decrypts the local file as it is read, and the file is then played as a progressive
     * stream.
     */
    private MediaSource getEncryptedFileMediaSource(String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));

        Cipher cipher = FileEncryptionProvider.getInstance(context).getDecryptionCipher();
        SecretKeySpec secretKeySpec = FileEncryptionProvider.getInstance(context).getSecretKeySpec();
        IvParameterSpec ivParameterSpec = FileEncryptionProvider.getInstance(context).getIvParameterSpec();

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

        // Set up new factory
        EncryptedFileDataSourceFactory encryptedFileDataSourceFactory = new EncryptedFileDataSourceFactory(cipher, secretKeySpec, ivParameterSpec, defaultBandwidthMeter);

        // Create media source for Player
        return new ProgressiveMediaSource.Factory(encryptedFileDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

    }

    /**
     * Only STATE_ENDED is handled. A live advert calls only the main listener when it is set, and
     * otherwise each podcast listener. A non-live advert or a podcast calls each podcast listener,
     * and other types such as live stream or billboard notify nobody.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Playback has ended
        if (playbackState == Player.STATE_ENDED) {
            try {
                StreamType streamType = RewindPlaybackState.getInstance().getStreamType();
                boolean isLiveStream = RewindPlaybackState.getInstance().isLiveStream();
                if (playerStateListener != null && streamType == StreamType.ADVERT && isLiveStream) {
                    playerStateListener.checkForStreamData(streamType);
                } else if (streamType == StreamType.ADVERT && !isLiveStream) {
                    for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                        listener.checkForStreamData(streamType);
                    }
                } else if (streamType == StreamType.PODCAST) {
                    for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                        listener.checkForStreamData(streamType);
                    }
                } else if (streamType == StreamType.ADVERT && isLiveStream) {
                    for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                        listener.checkForStreamData(streamType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Podcast listeners get onStopPlayback and the single-slot listeners get onPlaybackError.
     * stop() then sends onStopPlayback to all of them again and releases the player, so podcast
     * listeners see the stop twice.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();

        if (!podcastPlayerStateListeners.isEmpty()) {
            for (RewindPlayerStateListener listener : podcastPlayerStateListeners) {
                listener.onStopPlayback();
            }
        }

        if (playerStateListener != null) {
            playerStateListener.onPlaybackError();
        }
        if (playerStateListenerService != null) {

            playerStateListenerService.onPlaybackError();
        }
        if (mPlayerStateListenerMixContent != null) {
            mPlayerStateListenerMixContent.onPlaybackError();
        }
        stop();
    }
}
