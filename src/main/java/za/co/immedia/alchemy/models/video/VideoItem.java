/*
 * Summary fields only; the id is the videoId that getVideoDetail takes to fetch the streams.
 */
package za.co.immedia.alchemy.models.video;

/**
 * A video of the tenant's store, as listed; its streams come with its detail.
 */
public class VideoItem {
    public String id;
    public String title;
    public String description;
    public String thumbnailUrl;
}
