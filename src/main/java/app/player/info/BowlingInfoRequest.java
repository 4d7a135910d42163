/*
 * A Volley JSON-object request for the bowling profile call. It sends its JSON body with a UTF-8
 * JSON content type and overrides getHeaders to return an empty map, so no request-specific
 * headers are added.
 */
package app.player.info;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BowlingInfoRequest extends JsonObjectRequest {
    public BowlingInfoRequest(BowlingFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh empty map is built on each call, so no header state is shared between calls or
        // requests.
        return new HashMap<>();
    }
}
