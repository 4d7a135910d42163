/*
 * Volley JSON-object request for bowling records that hands method, URL, body and both listeners
 * to JsonObjectRequest and declares a UTF-8 JSON body.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.livecric.cricme.View.RecordsDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BowlingRecordsRequest extends JsonObjectRequest {

    public BowlingRecordsRequest(RecordsDetailsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String,String> getHeaders() {
        // Returning a new empty map sends the request without any additional headers.
        return new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
