// Stand-in for at.huber YouTubeExtractor's VideoMeta: a video's details.
package at.huber.youtubeExtractor;

public class VideoMeta {
}
