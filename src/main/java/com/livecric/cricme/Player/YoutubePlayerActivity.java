/*
 * Builds the embed address from the intent's video id and loads it in a WebView that runs the
 * page's scripts, so playback needs no separate player.
 */
package com.livecric.cricme.Player;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.livecric.cricme.R;

// Shows the "vdoUrl" YouTube video (its id) through the video's embed page in a WebView.
public class YoutubePlayerActivity extends AppCompatActivity {

    public static final String embedUrl = "https://www.youtube.com/embed/";

    public String videoId;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        videoId = getIntent().getStringExtra("vdoUrl");
        webView = findViewById(R.id.youtubeWebView);

        // The embed page's player runs on JavaScript, so scripts are enabled before the page
        // loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // For an id "abc", the page loaded is the embed base followed by "abc?autoplay=1", where
        // the query asks the player to start by itself.
        webView.loadUrl(embedUrl + videoId + "?autoplay=1");
    }
}
