/*
 * All five are public strings with no defaults; createdAt is left unparsed.
 */
package za.co.immedia.alchemy.models.news;

/**
 * A news story: a card with a picture that opens the story's page.
 */
public class NewsItem {
    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public String createdAt;
}
