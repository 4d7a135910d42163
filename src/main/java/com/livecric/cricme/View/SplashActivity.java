/*
 * Launch screen that fetches the app settings. It opens the "CRICKET-EXTRA" private preferences
 * and an editor for them. If the device is connected and no packet capture is reported, it posts
 * the key to the settings endpoint. SplashSettingsListener and SplashErrorListener receive this
 * activity and handle the outcome. Either failed check instead shows a non-cancelable alert whose
 * Close button finishes the activity, and no request is made.
 */
package com.livecric.cricme.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.listeners.SplashErrorListener;
import app.listeners.SplashSettingsListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.livecric.cricme.R;

import org.json.JSONException;
import org.json.JSONObject;

/* SplashActivity: the launcher; loads the app settings, then opens MainActivity */

public class SplashActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public RequestQueue requestQueue;
    public int pendingCount, clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Preferences and editor are opened before the checks, so they are set even when an alert
        // is shown.
        prefs = getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        if (!NetworkUtils.isConnected(this)) {
            showAlert(ApiEndpoints.noInternetMessage, ApiEndpoints.mobileDataMessage);
        } else if (NetworkUtils.isPacketCaptureActive()) {
            showAlert("Please!", "Stop SSL Packet Capturing!");
        } else {
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("key", ApiEndpoints.defaultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The queue is created only on the request path; on the alert paths requestQueue stays
            // null.
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.settingsUrl, jsonBody,
                    new SplashSettingsListener(this), new SplashErrorListener(this)));
        }
    }

    /**
     * This uses the platform AlertDialog. Since it is not cancelable, Close is the only way out,
     * and Close ends the activity.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("Close", (dialog, which) -> finish());
        builder.show();
    }
}
