/*
 * A single service instance takes commands from three places: direct calls through the binder,
 * notification intents through onStartCommand, and RewindMediaPlayerJ's callbacks through the
 * listener methods. onCreate prepares the shared player and registers the service as its listener,
 * and onDestroy removes that registration. The state passed to startPlayback is kept so that
 * buildNotification can read titles and play state from it, with the singleton as a fallback. The
 * notifyPause flag lets pausePlayback hold back one pause broadcast.
 */
package za.co.immedia.alchemy.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Plays the live stream, podcasts and adverts through RewindMediaPlayerJ while the app's screens
 * come and go. It is bound by the playback bar for direct calls and started so it outlives that
 * binding; while something plays it runs in the foreground with a notification that pauses,
 * resumes or stops it. Each player event is broadcast to the screens (started, action_pause,
 * action_resume, stopped).
 */
public class RewindMediaPlayerService extends Service implements RewindPlayerStateListener {

    /**
     * Used both to create the channel on Android O and later and to build every notification, so
     * the two must stay equal.
     */
    private static final String CHANNEL_ID = "playback";
    /**
     * One id for the foreground notification and the paused one, so each rebuild replaces the last
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 7301;

    /**
     * Returned from every onBind; bound clients reach this instance through getService.
     */
    private final IBinder binder = new MediaPlayerServiceBinder();
    /**
     * Null until startPlayback or setRewindPlaybackState is called; buildNotification then falls
     * back to the singleton.
     */
    private RewindPlaybackState rewindPlaybackState;
    /**
     * Read by onPausePlayback. It is true except while a pausePlayback call is running.
     */
    private boolean notifyPause = true;

    public class MediaPlayerServiceBinder extends Binder {
        public RewindMediaPlayerService getService() {
            return RewindMediaPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any bind or command is handled, so the player is prepared and this
        // listener registered before the first startPlayback.
        RewindMediaPlayerJ.getInstance().initExoPlayer(this);
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Commands from the notification, and the pause the playback bar sends when it is created so
     * that what plays matches its idle play button.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action. equals is called on the constants, so null matches
        // none of them and nothing happens.
        String action = intent != null ? intent.getAction() : null;
        if (Constants.ACTION_PAUSE_AUDIO_PLAYBACK.equals(action)) {
            // A pause command is ignored unless the player is playing.
            if (RewindMediaPlayerJ.getInstance().isPlaying())
                pausePlayback(true);
        } else if (Constants.ACTION_RESUME_AUDIO_PLAYBACK.equals(action)) {
            resumePlayback();
        } else if (Constants.ACTION_STOP_AUDIO_PLAYBACK.equals(action)) {
            // true tells the player's listeners, so onStopPlayback broadcasts the stop and removes
            // the notification.
            stopPlayback(true);
        }
        // If the system kills the service, it is not recreated just to redeliver these commands.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown, so later player events are not delivered to a destroyed
        // service.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerService(null);
        super.onDestroy();
    }

    public void setRewindPlaybackState(RewindPlaybackState rewindPlaybackState) {
        this.rewindPlaybackState = rewindPlaybackState;
    }

    public void startPlayback(RewindPlaybackState rewindPlaybackState) {
        // Stored before play, so a notification built from the start callback reads this state
        // rather than an older one.
        this.rewindPlaybackState = rewindPlaybackState;
        RewindMediaPlayerJ.getInstance().initExoPlayer(this);
        RewindMediaPlayerJ.getInstance().play(rewindPlaybackState);
    }

    /**
     * @param notifyStop false pauses without the pause broadcast, for a caller that has already
     *                   updated the screens itself
     */
    public void pausePlayback(boolean notifyStop) {
        // The flag holds only for the length of pause() and is reset afterwards, so later pauses,
        // such as one from the notification, broadcast again. The suppression works only if the
        // player calls onPausePlayback before pause() returns.
        notifyPause = notifyStop;
        RewindMediaPlayerJ.getInstance().pause();
        notifyPause = true;
    }

    public void resumePlayback() {
        RewindMediaPlayerJ.getInstance().resume();
    }

    /**
     * @param notifyStop false releases the player without telling its listeners
     */
    public void stopPlayback(boolean notifyStop) {
        // stopForeground(true) removes the notification even when notifyStop is false and no stop
        // callback arrives.
        RewindMediaPlayerJ.getInstance().stop(notifyStop);
        stopForeground(true);
    }

    /**
     * Shows what plays now: in the foreground while it plays, as a plain notification while it is
     * paused; nothing is shown before anything has played.
     */
    public void buildNotification() {
        // Prefers the state given to startPlayback, falling back to the singleton before that.
        RewindPlaybackState state = rewindPlaybackState != null ? rewindPlaybackState : RewindPlaybackState.getInstance();
        boolean playing = state.getStreamState() == RewindPlaybackState.State.PLAYING;
        // Example: a null or STOPPED state returns here with nothing shown; PAUSED goes on to
        // build a Play action, and PLAYING builds a Pause action.
        if (!playing && state.getStreamState() != RewindPlaybackState.State.PAUSED) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Runs on every rebuild. NotificationManager keeps an existing channel with this id
            // instead of adding a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        boolean advert = state.getStreamType() == RewindPlaybackState.StreamType.ADVERT;
        // The toggle sends the action that leaves the current state: pause while playing, resume
        // while paused.
        String toggleAction = playing ? Constants.ACTION_PAUSE_AUDIO_PLAYBACK : Constants.ACTION_RESUME_AUDIO_PLAYBACK;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(advert ? state.getAdvertTitle() : state.getPodcastTitle())
                .setContentText(advert ? state.getAdvertArtist() : state.getPodcastArtist())
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(playing ? R.drawable.ic_pause_icon : R.drawable.ic_play_icon,
                        playing ? "Pause" : "Play", serviceIntent(toggleAction))
                .addAction(R.drawable.ic_stop_black_48dp, "Stop", serviceIntent(Constants.ACTION_STOP_AUDIO_PLAYBACK));
        // Null when the package has no launch activity; the notification then opens nothing when
        // tapped.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }

        // While playing, the service stays in the foreground. When paused, it leaves the
        // foreground but keeps the notification and reposts it under the same id.
        if (playing) {
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(false);
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        }
    }

    private PendingIntent serviceIntent(String action) {
        Intent intent = new Intent(this, RewindMediaPlayerService.class).setAction(action);
        // Each action uses its string's hashCode as the request code. FLAG_UPDATE_CURRENT
        // refreshes an existing PendingIntent for that action rather than making another.
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onStartPlayback() {
        sendBroadcast(new Intent(Constants.ACTION_START_AUDIO_PLAYBACK));
        buildNotification();
    }

    @Override
    public void onStopPlayback() {
        sendBroadcast(new Intent(Constants.ACTION_STOPPED_AUDIO_PLAYBACK));
        // Removes the notification too, the same as stopPlayback does.
        stopForeground(true);
    }

    @Override
    public void onPausePlayback() {
        // false only while pausePlayback(false) is running.
        if (notifyPause)
            sendBroadcast(new Intent(Constants.ACTION_PAUSE_AUDIO_PLAYBACK));
        buildNotification();
    }

    @Override
    public void onResumePlayback() {
        sendBroadcast(new Intent(Constants.ACTION_RESUME_AUDIO_PLAYBACK));
        buildNotification();
    }

    @Override
    public void onPlaybackError() {
        // RewindMediaPlayerJ stops the player right after an error, and the stop is broadcast.
    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
        // What plays next is decided by the screens; the service is not asked.
        return false;
    }
}
