// Stand-in for nguyencse URLEmbeddedView's URLEmbeddedData: a page's title, description and image, for a link preview.
package com.nguyencse;

public class URLEmbeddedData {
    private final String title;
    private final String description;
    private final String thumbnailURL;

    URLEmbeddedData(String title, String description, String thumbnailURL) {
        this.title = title;
        this.description = description;
        this.thumbnailURL = thumbnailURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }
}
