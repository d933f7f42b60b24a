// Stand-in for at.huber's YouTubeExtractor: extracts no stream (reports null files and meta).
package at.huber.youtubeExtractor;

import android.content.Context;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        // Synchronous, unlike the library's background AsyncTask extraction.
        onExtractionComplete(null, null);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
