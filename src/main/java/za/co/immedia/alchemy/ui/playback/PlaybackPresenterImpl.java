/*
 * Asks the interactor for the live streams, tied to the view's subscription holder. On success it
 * adjusts the bottom sheet by stream count, then hands the list and the shared playback state to
 * the view; failures are only logged.
 */
package za.co.immedia.alchemy.ui.playback;

import java.util.List;

import timber.log.Timber;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

public class PlaybackPresenterImpl implements PlaybackPresenter {
    private final PlaybackInteractor playbackInteractor;
    private final PlaybackView playbackView;

    public PlaybackPresenterImpl(PlaybackView playbackView, PlaybackInteractor playbackInteractor) {
        this.playbackView = playbackView;
        this.playbackInteractor = playbackInteractor;
    }

    @Override
    public void fetchLiveStream(final boolean startPlayback) {
        playbackInteractor.fetchLiveStream(playbackView.getCompositeSubscription(), new GetLiveStreamOnFinishedListener() {
            @Override
            public void onSuccess(List<LiveResponse> multiStreamResponses) {
                // Several streams with startPlayback false initialise the sheet, several with true
                // leave it alone, and one or none hides the expanded sheet.
                if (multiStreamResponses.size() > 1) {
                    if (!startPlayback)
                        playbackView.initialiseBottomSheet();
                } else
                    playbackView.hideExpandedBottomSheet();
                playbackView.setMultiStreamResponses(multiStreamResponses, startPlayback);
                // The state comes from the shared RewindPlaybackState singleton, not from the
                // response.
                playbackView.setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());
            }

            @Override
            public void onError(Throwable e) {
                // The view is not told of the failure.
                Timber.i(e);
            }
        });
    }
}
