// Stand-in for nguyencse URLEmbeddedView's URLEmbeddedTask: fetches a page and reads its title, description and image from its meta tags (null when it can't).
package com.nguyencse;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

public class URLEmbeddedTask extends AsyncTask<String, Void, URLEmbeddedData> {
    public interface OnLoadURLListener {
        void onLoadURLCompleted(URLEmbeddedData data);
    }

    private final OnLoadURLListener listener;

    public URLEmbeddedTask(OnLoadURLListener listener) {
        this.listener = listener;
    }

    @Override
    protected URLEmbeddedData doInBackground(String... urls) {
        try {
            Document page = Jsoup.connect(urls[0]).get();
            return new URLEmbeddedData(meta(page, "og:title", page.title()),
                    meta(page, "og:description", meta(page, "description", "")),
                    meta(page, "og:image", ""));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The content of the page's meta tag with that property or name, else the fallback. */
    private static String meta(Document page, String key, String fallback) {
        Element tag = page.selectFirst("meta[property=" + key + "], meta[name=" + key + "]");
        return tag != null ? tag.attr("content") : fallback;
    }

    @Override
    protected void onPostExecute(URLEmbeddedData data) {
        listener.onLoadURLCompleted(data);
    }
}
