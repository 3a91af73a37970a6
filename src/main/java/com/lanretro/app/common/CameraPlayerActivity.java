/*
 * Plays a traffic camera's video stream from the URL in the launching intent's extras, under a
 * title and with a close button that finishes the screen. onCreate builds an ExoPlayer only when
 * both a URL and a name extra are present. onStop releases that player, and onRestart builds a
 * replacement on the same view.
 */
package com.lanretro.app.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.lanretro.app.R;

import java.util.Objects;

public class CameraPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    private ExoPlayer player;
    private Button mButton;
    private PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the system bars, so the listener below pads the root view by the
        // bars' insets to keep the controls visible.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_camera_player);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Bundle extras = getIntent().getExtras();

        String name = "";
        String roadway = "";
        String directionOfTravel = "";
        String currentImage = "";
        String videoUrlString = "";

        // Bundle.getString returns null for absent keys, so the empty defaults hold only when
        // there are no extras at all, except for the video URL, which stays empty when absent.
        if (extras != null) {
            name = extras.getString("name");
            roadway = extras.getString("roadway");
            directionOfTravel = extras.getString("directionOfTravel");
            currentImage = extras.getString("currentImage");
            videoUrlString = extras.getString("videoUrl", "");
        }

        TextView tvTitle;
        mButton = findViewById(R.id.playerButtonClose);
        mButton.setOnClickListener(this);

        tvTitle = findViewById(R.id.playerVideoLocation);

        // An empty URL or a missing name shows the no-feed message and leaves playerView null,
        // which also stops onRestart from rebuilding a player.
        if (Objects.equals(videoUrlString, "") || name == null) {
            tvTitle.setText(R.string.no_video_feed_available);
        } else {
            // An empty name still plays the video, under a generic title.
            if (Objects.equals(name, "") || name == null) {
                tvTitle.setText(R.string.no_camera_name_available);
            } else {
                tvTitle.setText(name);
            }

            playerView = findViewById(R.id.videoView);
            // The player is kept in a field so onStop can release it.
            ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
            player = exoPlayer;
            playerView.setPlayer(exoPlayer);

            // Build the media item.
            MediaItem mediaItem = MediaItem.fromUri(videoUrlString);
            exoPlayer.setMediaItem(mediaItem);
            // prepare starts loading the stream, and setPlayWhenReady begins playback once enough
            // is buffered.
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * onStop released the player, so a screen shown again builds a new one on the same stream.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (playerView != null) {
            player = new ExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
            // The URL is read from the intent again, because only the view, not the URL, is kept
            // in a field.
            player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("videoUrl")));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the field after release keeps a second onStop from releasing the same player
        // again.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        if (v.getId() == R.id.playerButtonClose) {
            finish();
        }
    }
}
