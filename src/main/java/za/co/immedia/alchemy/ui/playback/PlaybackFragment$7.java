/*
 * On each timer tick, posts a live-stream refresh onto the given handler, so the presenter call
 * runs on the handler's thread instead of the timer's; any exception from the refresh is caught
 * and printed.
 */
package za.co.immedia.alchemy.ui.playback;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Periodically refreshes the live stream, posting the fetch to the given handler.
 */
class PlaybackFragment$7 extends TimerTask {
final PlaybackFragment playbackFragment;
    final Handler handler;

    PlaybackFragment$7(PlaybackFragment playbackFragment, Handler handler) {
        this.playbackFragment = playbackFragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(() -> {
            try {
                {
                    playbackFragment.playbackPresenter.fetchLiveStream(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
