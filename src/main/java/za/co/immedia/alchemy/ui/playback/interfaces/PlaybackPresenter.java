/*
 * Presenter contract for loading live streams, optionally starting playback afterwards.
 */
package za.co.immedia.alchemy.ui.playback.interfaces;

public interface PlaybackPresenter {


    void fetchLiveStream(final boolean startPlayback);
}
