/*
 * Shows a horizontal ViewPager2 of zoomable images, loaded by Glide from the URLs passed in the
 * intent, with an optional description under the pager. Every extra key carries the EXTRA prefix.
 * onCreate reads the URLs once into the urls array, which the adapter, the menu and the menu
 * handler all share. Share sends the current page's URL as text, and save hands that URL to
 * DownloadManager.
 */
package za.co.immedia.alchemy.ui;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.ui.TouchImageView;

/**
 * Full-screen pages of images from URLs (extra PHOTO_URLS) with their title, subtitle and
 * description; the images can be shared and saved unless ENABLE_SHARE / ENABLE_SAVE say false.
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String EXTRA = "za.co.immedia.alchemy.extra.";
    private static final int MENU_SHARE = 1;
    private static final int MENU_SAVE = 2;

    private String[] urls;
    private ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urls = intent.getStringArrayExtra(EXTRA + "PHOTO_URLS");
        // A missing extra becomes an empty array, so the adapter shows no pages and the menu
        // offers neither share nor save.
        if (urls == null) urls = new String[0];
        setTitle(intent.getStringExtra(EXTRA + "TITLE"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(intent.getStringExtra(EXTRA + "SUBTITLE"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(this);
        pager.setAdapter(new ImageAdapter());
        // A height of 0 with weight 1 lets the pager take all the height the description leaves.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        String description = intent.getStringExtra(EXTRA + "DESCRIPTION");
        if (!TextUtils.isEmpty(description)) {
            TextView text = new TextView(this);
            // 16dp in pixels: at density 2.0 the padding is 32px.
            int padding = Math.round(16 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setText(description);
            root.addView(text);
        }
        setContentView(root);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A flag missing from the intent counts as true, so only an explicit false hides the item.
        if (urls.length > 0 && getIntent().getBooleanExtra(EXTRA + "ENABLE_SHARE", true)) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.helpers_share);
        }
        if (urls.length > 0 && getIntent().getBooleanExtra(EXTRA + "ENABLE_SAVE", true)) {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.helpers_save);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // url is null only when there are no images, and in that case the share and save items
        // were never added.
        String url = urls.length == 0 ? null : urls[pager.getCurrentItem()];
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == MENU_SHARE) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, url), null));
        } else if (item.getItemId() == MENU_SAVE) {
            Uri uri = Uri.parse(url);
            // The file lands in the public Pictures folder under the URL's last path segment (for
            // example, .../img/cat.jpg is saved as cat.jpg). Its notification stays visible after
            // the download completes.
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TouchImageView image = new TouchImageView(parent.getContext());
            // ViewPager2 requires its pages to fill it, so each page is MATCH_PARENT in both
            // directions.
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the image view.
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each bind loads into the recycled view, replacing any load still running for it.
            Glide.with(holder.itemView).load(urls[position]).into((TouchImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.length;
        }
    }
}
