// Stand-in for at.huber YouTubeExtractor's YtFile: one extracted stream.
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
