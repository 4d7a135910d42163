/*
 * Shows the news page from ApiEndpoints.newsUrl inside this activity's own WebView.
 */
package com.livecric.cricme.View;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ApiEndpoints;

import com.livecric.cricme.R;

/* CricketNewsActivity: the news page in a WebView */

public class CricketNewsActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_news);

        webView = findViewById(R.id.newsWebView);
        // With a plain WebViewClient set, links tapped in the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiEndpoints.newsUrl);
    }
}
