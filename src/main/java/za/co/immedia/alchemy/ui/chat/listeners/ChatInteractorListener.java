/*
 * Callback set for media prepared for a chat message, split by image, video or audio, and by
 * library uri or local file.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import android.net.Uri;

/**
 * Receives the media the chat interactor prepares for sending: a library uri (null when it could not
 * be made) or a local file with the tag it was asked for.
 */
public interface ChatInteractorListener {
    void onGetImageUri(Uri libraryUri);

    void onGetVideoUri(Uri libraryUri);

    void onGetAudioUri(Uri libraryUri);

    void onGetImage(Uri imageUri, String tag);

    void onGetVideo(String videoPath, String tag);

    void onGetAudio(String audioPath, String tag);
}
