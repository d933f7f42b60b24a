/*
 * Both fields are final and set only by the constructor, so a request cannot change once created.
 */
package za.co.immedia.alchemy.models.user;

/**
 * A local image file to upload as the profile picture, with its content type.
 */
public class ProfileImageRequest {
    public final String file;
    public final String contentType;

    public ProfileImageRequest(String file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }
}
