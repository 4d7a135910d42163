/*
 * Opens the player screen, anchors a MediaController to its VideoView for play, pause and seek
 * controls, and starts playback at once from the intent's stream address.
 */
package com.livecric.cricme.Player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.livecric.cricme.R;

// Plays the "vdoUrl" live stream (an http(s) address) in a VideoView.
public class PlayerActivity extends AppCompatActivity {

    public String streamUrl;
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        streamUrl = getIntent().getStringExtra("vdoUrl");
        videoView = findViewById(R.id.videoView);

        MediaController mediaController = new MediaController(this);
        // Anchoring places the controls over the video, and the URI must be set before start() so
        // the view has a source to play.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(streamUrl));
        videoView.requestFocus();
        videoView.start();
    }
}
