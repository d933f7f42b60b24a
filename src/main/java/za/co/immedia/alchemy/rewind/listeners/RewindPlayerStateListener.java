/*
 * The five void callbacks carry no data, so a listener reads what plays from RewindPlaybackState.
 * Only checkForStreamData answers back, and false means the listener has not taken care of the
 * next stream.
 */
package za.co.immedia.alchemy.rewind.listeners;

import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

/**
 * Told by RewindMediaPlayerJ when the shared player starts, stops, pauses, resumes or fails, and
 * asked what to play next when a stream has ended.
 */
public interface RewindPlayerStateListener {
    void onStartPlayback();

    void onStopPlayback();

    void onPausePlayback();

    void onResumePlayback();

    void onPlaybackError();

    /**
     * Called when a stream of the given type has played to its end; true when the listener has
     * taken care of what plays next.
     */
    boolean checkForStreamData(RewindPlaybackState.StreamType streamType);
}
