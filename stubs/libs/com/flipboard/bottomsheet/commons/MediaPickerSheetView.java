// Stand-in for Flipboard bottomsheet-commons' MediaPickerSheetView: a grid of camera tiles, an optional picker tile and the device's latest images and videos.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerSheetView extends RecyclerView {
    private static final int PHOTO_CAMERA = 0;
    private static final int VIDEO_CAMERA = 1;
    private static final int PICKER = 2;
    private static final int IMAGE = 3;
    private static final int VIDEO = 4;

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(MediaPickerTile selectedTile);
    }

    public static class MediaPickerTile {
        private final int type;
        private final Uri mediaUrl;

        MediaPickerTile(int type, Uri mediaUrl) {
            this.type = type;
            this.mediaUrl = mediaUrl;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public boolean isVideoTile() {
            return type == VIDEO;
        }

        public Uri getMediaUrl() {
            return mediaUrl;
        }
    }

    private MediaPickerSheetView(Builder b) {
        super(b.context);
        List<MediaPickerTile> tiles = new ArrayList<>();
        if (b.photoCameraListener != null) tiles.add(new MediaPickerTile(PHOTO_CAMERA, null));
        if (b.videoCameraListener != null) tiles.add(new MediaPickerTile(VIDEO_CAMERA, null));
        if (b.showPickerOption) tiles.add(new MediaPickerTile(PICKER, null));
        // newest images and videos first, as files, up to maxItems
        try (Cursor cursor = b.context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{FileColumns.DATA, FileColumns.MEDIA_TYPE},
                FileColumns.MEDIA_TYPE + "=? OR " + FileColumns.MEDIA_TYPE + "=?",
                new String[]{String.valueOf(FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(FileColumns.MEDIA_TYPE_VIDEO)},
                FileColumns.DATE_ADDED + " DESC")) {
            for (int n = 0; cursor != null && n < b.maxItems && cursor.moveToNext(); n++) {
                tiles.add(new MediaPickerTile(cursor.getInt(1) == FileColumns.MEDIA_TYPE_VIDEO ? VIDEO : IMAGE,
                        Uri.fromFile(new File(cursor.getString(0)))));
            }
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        setBackgroundColor(Color.WHITE);
        setLayoutManager(new GridLayoutManager(b.context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return tiles.size();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                MediaPickerTile tile = tiles.get(position);
                ImageView image = (ImageView) holder.itemView;
                if (tile.mediaUrl != null) {
                    b.imageProvider.onProvideImage(image, tile.mediaUrl, size);
                } else {
                    image.setImageResource(tile.type == PHOTO_CAMERA ? android.R.drawable.ic_menu_camera
                            : tile.type == VIDEO_CAMERA ? android.R.drawable.ic_media_play : android.R.drawable.ic_menu_gallery);
                }
                image.setOnClickListener(v -> {
                    if (tile.type == PHOTO_CAMERA) b.photoCameraListener.onClick(v);
                    else if (tile.type == VIDEO_CAMERA) b.videoCameraListener.onClick(v);
                    else b.tileSelectedListener.onTileSelected(tile);
                });
            }
        });
    }

    public static class Builder {
        private final Context context;
        private int maxItems;
        private boolean showPickerOption = true;
        private ImageProvider imageProvider;
        private OnTileSelectedListener tileSelectedListener;
        private View.OnClickListener photoCameraListener;
        private View.OnClickListener videoCameraListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setShowPickerOption(boolean showPickerOption) {
            this.showPickerOption = showPickerOption;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            this.tileSelectedListener = listener;
            return this;
        }

        public Builder setPhotoCameraOnClickListener(View.OnClickListener listener) {
            this.photoCameraListener = listener;
            return this;
        }

        public Builder setVideoCameraOnClickListener(View.OnClickListener listener) {
            this.videoCameraListener = listener;
            return this;
        }

        public MediaPickerSheetView create() {
            return new MediaPickerSheetView(this);
        }
    }
}
