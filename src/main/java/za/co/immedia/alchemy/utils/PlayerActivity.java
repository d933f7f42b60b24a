/*
 * Shows a full-screen player for a list of URIs taken from the launching intent. onCreate builds
 * the player, queues every URI, loops the whole list and starts playback as soon as it is ready.
 * onDestroy releases the player, which must be its last use.
 */
package za.co.immedia.alchemy.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the URIs of the "uri_list" extra one after the other and over again (GIFs and short
 * clips), started with the action com.google.android.exoplayer.demo.action.VIEW_LIST.
 */
public class PlayerActivity extends AppCompatActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);

        player = new SimpleExoPlayer.Builder(this).build();
        // Without the extra nothing is queued, and the player prepares an empty playlist.
        String[] uris = getIntent().getStringArrayExtra("uri_list");
        if (uris != null) {
            for (String uri : uris) {
                player.addMediaItem(MediaItem.fromUri(uri));
            }
        }
        // Repeat-all starts again from the first item after the last one ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.setPlayer(player);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
