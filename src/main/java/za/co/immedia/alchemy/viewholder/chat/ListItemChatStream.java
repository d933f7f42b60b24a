/*
 * Binds an audio or stream message: a title, play button, seek bar, duration label and playback
 * bar. setUrlPreviewLayout fetches link metadata with URLEmbeddedTask and shows the page title
 * when both a title and a description come back. setTimeView shows the playback bar and writes a
 * millisecond duration as minutes and seconds.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nguyencse.URLEmbeddedTask;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import za.co.immedia.alchemy.R;

public class ListItemChatStream extends ListItemChat {

    TextView mChatItemStreamTitleTextView;
    TextView mChatItemAudioDurationTextView;
    LinearLayout mPlayBackBar;
    public ImageView mAudioMessagePlayButton;
    public SeekBar mAudioSeekbar;

    /**
     * Holds the current metadata fetch, so a later bind can cancel it before starting its own.
     */
    private URLEmbeddedTask urlEmbeddedTask;


    public ListItemChatStream(View view) {
        super(view);
        mChatItemStreamTitleTextView = view.findViewById(R.id.header_title_text_view);
        mAudioMessagePlayButton = view.findViewById(R.id.play_pause_button);
        mAudioSeekbar = view.findViewById(R.id.id_audio_recording_seekbar);
        mChatItemAudioDurationTextView = view.findViewById(R.id.list_item_chat_duration);
        mPlayBackBar = view.findViewById(R.id.playback_bar);
    }

    public void setUrlPreviewLayout(String url) {

        // When an earlier fetch exists it is cancelled and the title hidden until the new result
        // arrives.
        if (urlEmbeddedTask != null) {

            urlEmbeddedTask.cancel(true);
            mChatItemStreamTitleTextView.setVisibility(View.GONE);
        }

        urlEmbeddedTask = new URLEmbeddedTask(
                data -> {

                    if (data != null) {

                        // The title is shown only when both title and description are non-empty;
                        // otherwise, with non-null data, the title view is left as it was.
                        if (!TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getDescription())) {


                            mChatItemStreamTitleTextView.setVisibility(View.VISIBLE);
                            mChatItemStreamTitleTextView.setText(data.getTitle());

                        }

                    } else {
                        mChatItemStreamTitleTextView.setVisibility(View.GONE);

                    }

                });

        urlEmbeddedTask.execute(url);
    }

    public void setTimeView(int duration) {

        mPlayBackBar.setVisibility(View.VISIBLE);

        // Minutes are total minutes and seconds are the remainder. For example, 125000 ms gives 2
        // minutes and 125 - 120 = 5 seconds, so "02:05", and 3725000 ms gives "62:05" because
        // hours are not split out. Locale.ENGLISH keeps the digits ASCII.
        String diff = String.format(Locale.ENGLISH,"%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );

        mChatItemAudioDurationTextView.setText(diff);
    }
}
