// Stand-in for SiliCompressor (com.iceteck.silicompressorr): compressVideo copies the video unchanged into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** The path of the copy, or null when the video could not be copied. The path may be a file: URI. */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(Uri.parse(videoFilePath).getPath());
        File copy = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try {
            copy.getParentFile().mkdirs();
            Files.copy(source.toPath(), copy.toPath());
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
