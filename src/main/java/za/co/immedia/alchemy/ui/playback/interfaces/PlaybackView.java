/*
 * Callbacks the playback presenter drives: it supplies the subscription holder for requests,
 * receives the stream list and playback state, and shows or hides the bottom sheet.
 */
package za.co.immedia.alchemy.ui.playback.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

public interface PlaybackView {


    void setMultiStreamResponses(List<LiveResponse> liveResponses, boolean initLiveStream);

    void setPlaybackLiveStreamInformation(RewindPlaybackState state);

    CompositeSubscription getCompositeSubscription();

    void initialiseBottomSheet();

    void hideExpandedBottomSheet();
}
