/*
 * Requests the video screen makes of its presenter; results return through VideosView.
 */
package za.co.immedia.alchemy.ui.video.interfaces;

import android.app.Activity;

public interface VideosPresenter {

    void fetchVideoItems(Activity activity);

    /**
     * Fetches the video's streams and asks the view to play them.
     */
    void getVideoDetail(String videoId);
}
