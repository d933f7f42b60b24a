/*
 * Extends the chat row with an audio player's play button, seek bar and duration label, and
 * formats a millisecond duration as minutes and seconds.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import za.co.immedia.alchemy.R;

public class ListItemChatAudio extends ListItemChat {

    public ImageView mAudioMessagePlayButton;
    public SeekBar mAudioSeekbar;
    TextView mChatItemAudioDurationTextView;

    public ListItemChatAudio(@NonNull View itemView) {
        super(itemView);
        mChatItemAudioDurationTextView = itemView.findViewById(R.id.list_item_chat_duration);
        mAudioMessagePlayButton = itemView.findViewById(R.id.id_audio_play_stop_button);
        mAudioSeekbar = itemView.findViewById(R.id.id_audio_recording_seekbar);
    }

    /**
     * Seconds are the total seconds minus the whole minutes: 125000 ms gives 2 minutes and 125 -
     * 120 = 5 seconds, shown as "02:05". Minutes do not wrap at an hour, so 100 minutes prints
     * three digits.
     */
    public void setTimeView(final int duration){
        String time = String.format(Locale.ENGLISH, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        mChatItemAudioDurationTextView.setText(time);
    }
}
