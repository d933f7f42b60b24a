/*
 * Passed to ExpandedPlayerFragment.newInstance and compared in onViewCreated.
 */
package za.co.immedia.alchemy.ui.playback;

/**
 * The tab the expanded player opens on: NONE shows the live streams, PLAYLIST the playlists.
 */
public enum PlaybackTab {
    NONE,
    PLAYLIST
}
