/*
 * Both URLs are private with getters only, so the object cannot be changed through its own
 * methods; either URL may be null.
 */
package za.co.immedia.alchemy.models.video;

/**
 * The streams of a store video: a DASH stream where there is one, else a progressive stream.
 */
public class VideoItemDetail {
    private String streamUrl;
    private String dashStreamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDashStreamUrl() {
        return dashStreamUrl;
    }
}
