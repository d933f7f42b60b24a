// Stand-in for the YouTube Android Player API's YouTubePlayer and its callbacks.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void loadVideo(String videoId);

    /**
     * This stub's enum has only DEFAULT, unlike the YouTube Android Player API, which also offers
     * MINIMAL and CHROMELESS.
     */
    enum PlayerStyle { DEFAULT }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
