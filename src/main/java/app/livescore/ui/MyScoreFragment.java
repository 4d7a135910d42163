/*
 * Shows a live cricket scorecard for one match. onCreateView binds the views and adapters, then
 * either schedules AutoRefreshTask on the handler or, with auto-refresh off, disables swipe and
 * loads once. loadScores clears the lists and posts a JSON body holding the match URL and a key to
 * ApiEndpoints.liveScoreUrl through Volley. The response listener fills the header, batting,
 * bowling, commentary and recent-ball views, then sets autoRefresh from whether the status is
 * "Live". AutoRefreshTask and RefreshListener read and write refreshing, autoRefresh and
 * refreshCount directly, so these public fields are the state that ties the polling, the swipe
 * gesture and the response handling together.
 */
package app.livescore.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.score.BatsmanScoreAdapter;
import app.adapter.score.BowlerScoreAdapter;
import app.adapter.score.CommentaryAdapter;
import app.adapter.score.RecentBallAdapter;
import app.config.ApiEndpoints;
import app.config.ApiPaths;
import app.config.NetworkUtils;
import app.model.detail.Batsman;
import app.model.detail.Bowler;
import app.model.detail.DetailRecord;
import app.model.detail.DetailText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.livecric.cricme.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.android.volley.toolbox.Volley;

/**
 * Fields are public so AutoRefreshTask and RefreshListener can read and change them without
 * accessors.
 */
public class MyScoreFragment extends Fragment {

    // Request queue
    public RequestQueue requestQueue;

    // Global variables
    public boolean refreshing = false, autoRefresh = false;
    /**
     * Counts finished auto-refresh ticks and swipes. While it is 0, loadScores hides the content
     * until a response arrives. Once it reaches 10, responses stop rewriting the title, team names
     * and series name.
     */
    public int refreshCount = 0;
    /**
     * Carries the AutoRefreshTask chain, which reposts itself here every 5000 ms.
     */
    public final Handler handler = new Handler();
    /**
     * Copy of ApiPaths.autoRefresh taken in onCreateView. Unlike autoRefresh, responses never
     * change it, and while it is false the live indicator is kept hidden.
     */
    public boolean liveRefreshEnabled;
    /**
     * Path appended to the fixed host to form the page URL that is sent inside the request body.
     */
    public String matchPath;
    public LinearLayout liveStatusLayout;
    public View rootView;

    // UI components
    public TextView titleView, statusView, team1NameView, team1ScoreView, team2NameView, team2ScoreView, statusNoteView,
            partnershipView, crrView, venueView, tossView, seriesNameView, seriesNoLiveView, recentLabelView, commentaryLabelView;
    public ImageView team1FlagView, team2FlagView;
    public RecyclerView battingRecycler, bowlingRecycler, recentRecycler, commentaryRecycler;
    public BatsmanScoreAdapter battingAdapter;
    public BowlerScoreAdapter bowlingAdapter;
    public RecentBallAdapter recentAdapter;
    public CommentaryAdapter commentaryAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    // Data lists
    public ArrayList<Batsman> battingList;
    /**
     * These lists back their adapters. loadScores clears batting, bowling and commentary before
     * each request, while recentList is cleared only when a response arrives.
     */
    public ArrayList<Bowler> bowlingList;
    public ArrayList<DetailText> recentList;
    public ArrayList<DetailRecord> commentaryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_score, container, false);

        // Setup runs only when the device is connected and NetworkUtils.isPacketCaptureActive()
        // returns false. Otherwise a dialog that finishes the activity is shown, and the view and
        // list fields are left unset.
        if (NetworkUtils.isConnected(getContext()) && !NetworkUtils.isPacketCaptureActive()) {
            liveStatusLayout = (LinearLayout) rootView.findViewById(R.id.liveStatusView);

            // Read once here, so a later change to ApiPaths.matchPath does not affect this
            // fragment's requests.
            matchPath = ApiPaths.matchPath;

            // Initialize request queue
            requestQueue = Volley.newRequestQueue(getContext());

            // Initialize UI components
            titleView = rootView.findViewById(R.id.fragment_my_score_title);
            statusView = rootView.findViewById(R.id.fragment_my_score_status);
            team1NameView = rootView.findViewById(R.id.fragment_my_score_teamName1);
            team1ScoreView = rootView.findViewById(R.id.fragment_my_score_teamScore1);
            team2NameView = rootView.findViewById(R.id.fragment_my_score_teamName2);
            team2ScoreView = rootView.findViewById(R.id.fragment_my_score_teamScore2);
            statusNoteView = rootView.findViewById(R.id.fragment_my_score_status_note);
            team1FlagView = rootView.findViewById(R.id.fragment_my_score_image1);
            team2FlagView = rootView.findViewById(R.id.fragment_my_score_image2);
            battingRecycler = rootView.findViewById(R.id.fragment_my_score_batsmen_recyclerview);
            bowlingRecycler = rootView.findViewById(R.id.fragment_my_score_bowlering_recyclerview);
            recentRecycler = rootView.findViewById(R.id.fragment_my_score_recent_recyclerview);
            commentaryRecycler = rootView.findViewById(R.id.fragment_my_score_commentaries_recyclerview);
            partnershipView = rootView.findViewById(R.id.fragment_my_score_current_partnership);
            crrView = rootView.findViewById(R.id.fragment_my_score_crr);
            venueView = rootView.findViewById(R.id.fragment_my_score_venue);
            tossView = rootView.findViewById(R.id.fragment_my_score_toss);
            progressBar = rootView.findViewById(R.id.progressBar);
            NestedScrollView nsv = (NestedScrollView) rootView.findViewById(R.id.fragment_my_score_main);
            seriesNameView = rootView.findViewById(R.id.fragment_my_score_series_name);
            seriesNoLiveView = rootView.findViewById(R.id.fragment_my_score_series_no_live);
            LinearLayout showAd = rootView.findViewById(R.id.testingLinear);
            swipeRefresh = rootView.findViewById(R.id.fragment_my_score_refresh);
            recentLabelView = rootView.findViewById(R.id.fragment_my_score_recent_text);
            commentaryLabelView = rootView.findViewById(R.id.fragment_my_score_commentaries_text);
            Context context = getContext();

            // Initialize adapters and lists
            battingList = new ArrayList<>();
            bowlingList = new ArrayList<>();
            recentList = new ArrayList<>();
            commentaryList = new ArrayList<>();
            // Each adapter is given its list. The response listener fills these lists and then
            // calls notifyDataSetChanged so the rows are redrawn.
            battingAdapter = new BatsmanScoreAdapter(battingList, context);
            bowlingAdapter = new BowlerScoreAdapter(bowlingList, context);
            recentAdapter = new RecentBallAdapter(recentList, context);
            commentaryAdapter = new CommentaryAdapter(commentaryList, context);

            // Set up RecyclerViews
            battingRecycler.setHasFixedSize(true);
            bowlingRecycler.setHasFixedSize(true);
            recentRecycler.setHasFixedSize(true);
            commentaryRecycler.setHasFixedSize(true);
            battingRecycler.setLayoutManager(new LinearLayoutManager(context));
            bowlingRecycler.setLayoutManager(new LinearLayoutManager(context));
            // Recent balls are laid out as one horizontal row, while the other three lists scroll
            // vertically.
            recentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            commentaryRecycler.setLayoutManager(new LinearLayoutManager(context));

            // Determine refresh behavior
            liveRefreshEnabled = ApiPaths.autoRefresh;
            // autoRefresh starts equal to the configured setting, but responses, swipes and
            // failures change it later.
            autoRefresh = liveRefreshEnabled;

            if (autoRefresh) { // Auto-refresh enabled
                // The first poll runs after 100 ms. Because autoRefresh is true at that point,
                // that tick loads with refreshCount still 0, which hides the content until the
                // first response arrives.
                handler.postDelayed(new AutoRefreshTask(this), 100);
                // Swipe-to-refresh is wired only in polling mode.
                swipeRefresh.setOnRefreshListener(new RefreshListener(this));
                Toast.makeText(getContext(), "Live Score will be Auto-Refreshed. Enjoy", Toast.LENGTH_LONG).show();
            } else { // Auto-refresh disabled
                // Without polling, swiping is disabled and a single load runs here.
                // AutoRefreshTask is posted only in the branch above, so the autoRefresh values
                // that responses write have no further effect in this mode.
                swipeRefresh.setEnabled(false);
                loadScores();
            }
        } else {
            // Offline, or when the capture check is true, the dialog is the only thing shown, and
            // its OK button finishes the activity.
            showErrorDialog(ApiEndpoints.noInternetMessage, ApiEndpoints.mobileDataMessage);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }

    public final void loadScores() {
        // The progress bar is shown first, then hidden again below for swipe-driven loads, where
        // the SwipeRefreshLayout's own spinner already shows progress.
        progressBar.setVisibility(View.VISIBLE);
        battingList.clear();
        bowlingList.clear();
        commentaryList.clear();

        // Before the first tick has been counted, all content is hidden so only the progress bar
        // is visible. The response makes it visible again.
        if (refreshCount == 0)
            swipeRefresh.setVisibility(View.GONE);

        if (refreshing)
            progressBar.setVisibility(View.GONE);

        String openUrl = "https://www.cricketworld.com" + matchPath;

        // Stops before any request is built when getActivity() returns null. By then the lists
        // have already been cleared.
        if (getActivity() == null)
            return;

        JSONObject requestJson = new JSONObject();

        // The body carries two fields: the page URL built above and ApiEndpoints.defaultCode under
        // "key".
        try {
            requestJson.put("url", openUrl);
            requestJson.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Volley delivers both listeners on the main thread, so they can update views directly.
        JsonObjectRequest scoreRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.liveScoreUrl, requestJson,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            // Clear old recent balls and notify adapter
                            recentList.clear();
                            recentAdapter.notifyDataSetChanged();
                            // Scorecard JSON object
                            JSONObject objScorecard = jsonObject.getJSONObject("scorecard");
                            // Html.fromHtml turns markup and entities into text, and
                            // String.valueOf then keeps only the plain characters.
                            String title = String.valueOf(Html.fromHtml(objScorecard.getString("title")));
                            String status = objScorecard.getString("status");
                            String team1Image = objScorecard.getString("image1");
                            String team1Short = objScorecard.getString("shortName1");
                            String team1Score = String.valueOf(Html.fromHtml((objScorecard.getString("teamScore1"))));
                            String team2Image = objScorecard.getString("image2");
                            String team2Short = objScorecard.getString("shortName2");
                            String team2Score = String.valueOf(Html.fromHtml(objScorecard.getString("teamScore2")));
                            String statusNote = objScorecard.getString("status_note");
                            String seriesName = String.valueOf(Html.fromHtml(objScorecard.getString("seriesName")));

                            // Update title, team names and series only during the first 10 refreshes
                            if (refreshCount < 10) {
                                titleView.setText(title);
                                team1NameView.setText(team1Short);
                                team2NameView.setText(team2Short);
                                seriesNameView.setText(seriesName);
                            }

                            statusView.setText(status);
                            // The flags, scores, lists and details below are applied only while
                            // the fragment is attached, because Glide.with needs a live context.
                            if (getActivity() != null) {
                                // The flag drawable shows until each team image URL has loaded,
                                // and also stays if loading fails.
                                Glide.with(getContext()).load(team1Image).placeholder(R.drawable.flag).into(team1FlagView);
                                Glide.with(getContext()).load(team2Image).placeholder(R.drawable.flag).into(team2FlagView);
                                team1ScoreView.setText(team1Score);
                                team2ScoreView.setText(team2Score);
                                statusNoteView.setText(statusNote);

                                // Selecting the series TextView is what lets it scroll when its
                                // layout uses marquee ellipsizing.
                                seriesNameView.setSelected(true);

                                // This is the first live check. It is repeated below once it is
                                // known whether any batting or bowling data exists.
                                if (status.equals("Live")) { // Match is live
                                    liveStatusLayout.setVisibility(View.VISIBLE);
                                    seriesNoLiveView.setText("");
                                } else { // Match is not live
                                    liveStatusLayout.setVisibility(View.GONE);
                                    seriesNoLiveView.setText(status);
                                    // This value is provisional: it is overwritten at the end of a
                                    // successful parse.
                                    autoRefresh = false;
                                }

                                // Set up Batsman Scores
                                JSONArray jsonArrayBatting = jsonObject.getJSONArray("batting");
                                for (int i = 0; i < jsonArrayBatting.length(); i++) {
                                    JSONObject objectBatting = jsonArrayBatting.getJSONObject(i);
                                    String batsmanName = objectBatting.getString("batsmen");
                                    String batsmanRuns = objectBatting.getString("r");
                                    String batsmanBalls = objectBatting.getString("b");
                                    String batsmanFours = objectBatting.getString("4s");
                                    String batsmanSixes = objectBatting.getString("6s");
                                    String batsmanSR = objectBatting.getString("sr");

                                    battingList.add(new Batsman(batsmanName, batsmanRuns, batsmanBalls, batsmanFours, batsmanSixes, batsmanSR));
                                }
                                // An empty array still produces one row, such as "Player 0 0 0 0
                                // 0", so the table never appears blank.
                                if (jsonArrayBatting.length() == 0) {
                                    // No detailed batting info available
                                    battingList.add(new Batsman("Player", "0", "0", "0", "0", "0"));
                                }
                                battingRecycler.setAdapter(battingAdapter);
                                battingAdapter.notifyDataSetChanged();

                                // Set up Bowler Scores
                                JSONArray jsonArrayBowling = jsonObject.getJSONArray("bowlerling");
                                for (int i = 0; i < jsonArrayBowling.length(); i++) {
                                    JSONObject objectBowling = jsonArrayBowling.getJSONObject(i);
                                    String bowlerName = objectBowling.getString("bowlerName");
                                    String bowlerOvers = objectBowling.getString("o");
                                    String bowlerMaidens = objectBowling.getString("m");
                                    String bowlerRuns = objectBowling.getString("r");
                                    String bowlerWickets = objectBowling.getString("w");
                                    String bowlerEcon = objectBowling.getString("econ");

                                    bowlingList.add(new Bowler(bowlerName, bowlerOvers, bowlerMaidens, bowlerRuns, bowlerWickets, bowlerEcon));
                                }
                                if (jsonArrayBowling.length() == 0) {
                                    // No detailed bowling info available
                                    bowlingList.add(new Bowler("Player", "0", "0", "0", "0", "0"));
                                }
                                bowlingRecycler.setAdapter(bowlingAdapter);
                                bowlingAdapter.notifyDataSetChanged();

                                // Hide status views if no detailed scores available
                                if (jsonArrayBatting.length() == 0 && jsonArrayBowling.length() == 0) {
                                    liveStatusLayout.setVisibility(View.GONE);
                                    seriesNoLiveView.setVisibility(View.GONE);
                                } else {
                                    // At least one array had entries, so the live indicator and
                                    // the status text are decided again from the status string.
                                    seriesNoLiveView.setVisibility(View.VISIBLE);
                                    // Current status
                                    if (status.equals("Live")) { // Match is live
                                        liveStatusLayout.setVisibility(View.VISIBLE);
                                        seriesNoLiveView.setText("");
                                    } else { // Match isn't live
                                        liveStatusLayout.setVisibility(View.GONE);
                                        seriesNoLiveView.setText(status);
                                        autoRefresh = false;
                                    }
                                }

                                // All other details
                                JSONObject basicInfo = jsonObject.getJSONObject("basic_info");
                                String partnership = basicInfo.getString("current_partnership");
                                String crr = basicInfo.getString("crr");
                                // getString turns a JSON null into the text "null", so both "null"
                                // and "" count as having no run rate. In either case the
                                // partnership is blanked along with the CRR.
                                if (!crr.equals("null") && !crr.isEmpty()) {
                                    // Show partnership and CRR only if CRR exists
                                    partnershipView.setText(partnership);
                                    crrView.setText(crr);
                                } else {
                                    // Hide partnership and CRR
                                    partnershipView.setText("");
                                    crrView.setText("");
                                }

                                // Commentaries
                                JSONArray jsonArrayCommentaries = jsonObject.getJSONArray("commentaries_info");
                                // Each commentary entry becomes one record holding the score, the
                                // over.ball value and the text, in the order the array lists them.
                                for (int i = 0; i < jsonArrayCommentaries.length(); i++) {
                                    JSONObject objectCommentaries = jsonArrayCommentaries.getJSONObject(i);
                                    String runs = objectCommentaries.getString("score");
                                    String ovBalls = objectCommentaries.getString("ovb");
                                    String commentary = objectCommentaries.getString("text");

                                    commentaryList.add(new DetailRecord(runs, ovBalls, commentary));
                                }
                                commentaryRecycler.setAdapter(commentaryAdapter);
                                commentaryAdapter.notifyDataSetChanged();
                                // Hide commentaries label if none available
                                if (commentaryList.size() == 0)
                                    commentaryLabelView.setVisibility(View.GONE);
                                else
                                    commentaryLabelView.setVisibility(View.VISIBLE);

                                // Recent balls
                                JSONArray jsonArrayRecent = jsonObject.getJSONArray("recent_info");
                                for (int i = 0; i < jsonArrayRecent.length(); i++) {
                                    JSONObject objectRecent = jsonArrayRecent.getJSONObject(i);
                                    String recentBall = objectRecent.getString("rcnt");

                                    recentList.add(new DetailText(recentBall));
                                }
                                recentRecycler.setAdapter(recentAdapter);
                                recentAdapter.notifyDataSetChanged();
                                // Hide recent balls label if none available
                                if (recentList.size() == 0)
                                    recentLabelView.setVisibility(View.GONE);
                                else
                                    recentLabelView.setVisibility(View.VISIBLE);

                                // Match details
                                JSONObject matchDetails = jsonObject.getJSONObject("matchDtls_info");
                                String venue = matchDetails.getString("venue");
                                String toss = matchDetails.getString("toss");

                                venueView.setText("Venue: " + venue);
                                // The toss text is set as the Spanned returned by Html.fromHtml,
                                // so any styling in the markup is kept, unlike the plain-text
                                // strings above.
                                tossView.setText(Html.fromHtml(toss));

                                // Show UI and stop loading
                                swipeRefresh.setRefreshing(false);
                                swipeRefresh.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // This is the final polling decision, and it overrides the
                                // provisional values set above. For example, a status of "Innings
                                // Break" sets it to false, so later ticks keep firing but skip
                                // loadScores until a swipe response or a failure sets it again.
                                autoRefresh = status.equals("Live");

                                // With auto-refresh configured off, the live indicator stays
                                // hidden even for a live match.
                                if (!liveRefreshEnabled) { // Hide live indicator when auto-refresh is disabled
                                    liveStatusLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            autoRefresh = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(getContext(), "Please try again. Thank you.", Toast.LENGTH_LONG).show();

                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }

                        swipeRefresh.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        autoRefresh = true;
                    }
                });

        // The request runs asynchronously, so loadScores returns before any of the lists are
        // filled.
        requestQueue.add(scoreRequest);
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing back. Its only
     * button finishes the hosting activity.
     */
    public final void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the queue created in onCreateView to NetworkUtils.release when the view is torn
        // down.
        NetworkUtils.release(requestQueue);
    }

}
