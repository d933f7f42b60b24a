/*
 * Holds a file path, its content type and an optional thumbnail path. getMultiPartTypedOutput
 * turns them into a Retrofit multipart body. Each call builds a fresh body from the stored paths.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.File;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * A file to upload as a chat attachment, with an optional thumbnail image.
 */
public class ChatAttachmentRequest {
    private final String file;
    private final String fileType;
    private final String thumbnail;

    public ChatAttachmentRequest(String file, String fileType, String thumbnail) {
        this.file = file;
        this.fileType = fileType;
        this.thumbnail = thumbnail;
    }

    /**
     * The file under the part name "file" with its content type, and the thumbnail, if any, under
     * "thumbnail".
     */
    public MultipartTypedOutput getMultiPartTypedOutput() {
        MultipartTypedOutput output = new MultipartTypedOutput();
        // file must be a non-null path, since new File throws on null; fileType is sent as the
        // part's content type, e.g. "video/mp4".
        output.addPart("file", new TypedFile(fileType, new File(file)));
        if (thumbnail != null) {
            // The thumbnail part is always labelled image/jpeg, whatever the file on disk holds.
            output.addPart("thumbnail", new TypedFile("image/jpeg", new File(thumbnail)));
        }
        return output;
    }
}
