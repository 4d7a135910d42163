/*
 * Shows the list of upcoming matches. onCreateView inflates the layout and creates a Volley queue.
 * It then either shows a dialog that finishes the activity, or wires the views and an empty
 * matches list with its UpcomingMatchAdapter and posts a JSON request. UpcomingResponseListener
 * fills matches and binds the RecyclerView, while UpcomingErrorListener reports failures. Both
 * listeners read this fragment's public fields, so those fields must be assigned before the
 * request is queued. onDestroyView hands the queue to NetworkUtils.release.
 */
package app.cricket.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UpcomingMatchAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.TeamItem;

import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class UpcomingFragment extends Fragment {
    public View rootView;
    public List<TeamItem> matches;
    public UpcomingMatchAdapter adapter;
    public RecyclerView recyclerView;
    public RequestQueue requestQueue;
    // object of ProgressBar
    public ProgressBar progressBar;
    public TextView errorView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout of this fragment.
        rootView = inflater
                .inflate(R.layout.fragment_upcoming, container, false);
        // The queue is created before the connectivity check, so onDestroyView has one to release
        // even after the offline branch.
        requestQueue = Volley.newRequestQueue(getContext());
        //without a usable connection, show a dialog that closes the activity
        if (!NetworkUtils.isConnected(getContext()) || NetworkUtils.isPacketCaptureActive()) {
            // This branch is also taken when isPacketCaptureActive() returns true, so a connected
            // device can still get the no-internet title and message.
            String title = ApiEndpoints.noInternetMessage;
            String message = ApiEndpoints.mobileDataMessage;
            showAlert(title, message);
        } else {


            progressBar = rootView.findViewById(R.id.progressBar);
            errorView = rootView.findViewById(R.id.errorMy);
            recyclerView = rootView.findViewById(R.id.fexRecyclerView);
            // This list goes to UpcomingMatchAdapter and is appended to by
            // UpcomingResponseListener, which then calls notifyDataSetChanged on that adapter.
            matches = new ArrayList<TeamItem>();//list of upcoming matches

            adapter = new UpcomingMatchAdapter(matches, getContext());//adapter for the upcoming match list
            //to show spinner when getting data
            progressBar.setVisibility(View.VISIBLE);

            //request parameters

            JSONObject params = new JSONObject();

            try {
                // The request body is one JSON field named key, holding ApiEndpoints.defaultCode.
                // On a JSONException the stack trace is printed and the request is still sent.
                params.put("key", ApiEndpoints.defaultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //API call (POST)
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.upcomingUrl, params,
                    new UpcomingResponseListener(this), new UpcomingErrorListener(this));

            requestQueue.add(request);
        }
        return rootView;
    }

    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // OK finishes the host activity, and with setCancelable(false) it is the only way to close
        // the dialog.
        builder.setNegativeButton("OK", (arg0, arg1) -> getActivity().finish());
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkUtils.release(requestQueue);
    }
}
