/*
 * Fetches a scorecard for two teams with a Volley POST request and renders it: each team's header,
 * batting and bowling lists, extras, total and fall of wickets. onCreateView binds the views,
 * builds the four lists with their adapters and the request queue, starts the first load, then
 * lets pull-to-refresh rerun loadScorecard. Each load clears the lists and shows a progress bar on
 * the first load only. The response callback then refills the lists in place and switches between
 * the scroll view and a message text. Collapse state lives in public fields that the two toggle
 * listener classes read and flip directly.
 */
package app.livescore.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.livecric.cricme.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class ScoreCardFragment extends Fragment {

    /**
     * Public so that TeamOneToggleListener and TeamTwoToggleListener can change the header,
     * container and arrow views directly; bindViews assigns these from the inflated layout.
     */
    public ConstraintLayout teamOneHeader;
    public ConstraintLayout teamTwoHeader;
    public LinearLayout batsmanContainerTeamOne;
    public LinearLayout batsmanContainerTeamTwo;
    public ImageView arrowTeamOne;
    public ImageView arrowTeamTwo;
    public TextView nameTeamOne;
    public TextView nameTeamTwo;
    public TextView scoreTeamOne;
    public TextView scoreTeamTwo;

    public TextView extraTeamOne;
    public TextView extraTeamTwo;

    public TextView totalTeamOne;
    public TextView totalTeamTwo;

    public TextView fowTeamOne;
    public TextView fowTeamTwo;

    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public TextView noDataText;

    public RecyclerView battingRecyclerTeamOne;
    /**
     * Each list is created once in initDataStructures and passed to its adapter there. After that
     * it is only cleared and refilled, never reassigned, so the list and the adapter built with it
     * stay paired.
     */
    public ArrayList<app.model.BattingEntry> battingListTeamOne;
    public app.scorecard.BatsmanScoreAdapter battingAdapterTeamOne;

    public RecyclerView bowlingRecyclerTeamOne;
    public ArrayList<app.model.BowlingEntry> bowlingListTeamOne;
    public app.scorecard.BowlerScoreAdapter bowlingAdapterTeamOne;

    public RecyclerView battingRecyclerTeamTwo;
    public ArrayList<app.model.BattingEntry> battingListTeamTwo;
    public app.scorecard.BatsmanScoreAdapter battingAdapterTeamTwo;

    public RecyclerView bowlingRecyclerTeamTwo;
    public ArrayList<app.model.BowlingEntry> bowlingListTeamTwo;
    public app.scorecard.BowlerScoreAdapter bowlingAdapterTeamTwo;

    /**
     * Collapse flags for each team's batsman container, where false means expanded. Only the
     * toggle listeners change them, and a refresh does not reset them.
     */
    public boolean teamOneCollapsed = false;
    public boolean teamTwoCollapsed = false;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set true only after a response parses without JSONException. loadScorecard uses it to keep
     * the old scorecard visible during a refresh instead of showing the progress bar, and a failed
     * first load leaves it false.
     */
    public boolean dataLoaded = false;

    public RequestQueue requestQueue;
    /**
     * Rebuilt on every load and sent inside the request body; the request itself goes to a
     * different address.
     */
    public String url;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: bindViews must run before initDataStructures, which attaches layout
        // managers to the bound RecyclerViews. Both must run before loadScorecard, which uses the
        // lists, adapters, queue and views, and the refresh listener is attached last.
        rootView = inflater.inflate(R.layout.fragment_score_card, container, false);
        bindViews();
        initDataStructures();
        loadScorecard();
        setupListeners();
        return rootView;
    }

    /**
     * Looks up every view once from rootView. An id missing from fragment_score_card leaves its
     * field null, and the first use of that field throws NullPointerException.
     */
    private void bindViews() {
        teamOneHeader = rootView.findViewById(R.id.fragment_constraintLayoutClickTeamOne);
        teamTwoHeader = rootView.findViewById(R.id.fragment_constraintLayoutClickTeamTwo);
        batsmanContainerTeamOne = rootView.findViewById(R.id.fragment_score_card_batsman_parent_team_one);
        batsmanContainerTeamTwo = rootView.findViewById(R.id.fragment_score_card_batsman_parent_team_two);
        progressBar = rootView.findViewById(R.id.progressBar);
        scrollView = rootView.findViewById(R.id.fragment_score_card_nested_scrollview);
        noDataText = rootView.findViewById(R.id.fragment_score_card_no_data);
        swipeRefresh = rootView.findViewById(R.id.fragment_score_card__swipe_refresh);
        arrowTeamOne = rootView.findViewById(R.id.fragment_score_card_batsman_arrow_team_one);
        nameTeamOne = rootView.findViewById(R.id.fragment_score_card_batsman_s_name_team_one);
        scoreTeamOne = rootView.findViewById(R.id.fragment_score_batsman_card_score_team_one);
        arrowTeamTwo = rootView.findViewById(R.id.fragment_score_card_batsman_arrow_team_two);
        nameTeamTwo = rootView.findViewById(R.id.fragment_score_card_batsman_s_name_team_two);
        scoreTeamTwo = rootView.findViewById(R.id.fragment_score_batsman_card_score_team_two);

        // RecyclerViews
        battingRecyclerTeamOne = rootView.findViewById(R.id.fragment_score_card_recyclerview_batsman_team_one);
        battingRecyclerTeamTwo = rootView.findViewById(R.id.fragment_score_card_recyclerview_batsman_team_two);
        bowlingRecyclerTeamOne = rootView.findViewById(R.id.fragment_score_card_recyclerview_bowling_team_one);
        bowlingRecyclerTeamTwo = rootView.findViewById(R.id.fragment_score_card_recyclerview_bowling_team_two);

        // Extra & totals & FOW
        extraTeamOne = rootView.findViewById(R.id.fragment_score_card_extra_batsman_team_one);
        totalTeamOne = rootView.findViewById(R.id.fragment_score_card_total_batsman_team_one);
        fowTeamOne = rootView.findViewById(R.id.fragment_score_card_bowling_fall_of_wickets_team_one);

        extraTeamTwo = rootView.findViewById(R.id.fragment_score_card_extra_batsman_team_two);
        totalTeamTwo = rootView.findViewById(R.id.fragment_score_card_total_batsman_team_two);
        fowTeamTwo = rootView.findViewById(R.id.fragment_score_card_bowling_fall_of_wickets_team_two);
    }

    private void initDataStructures() {
        // One queue per view lifetime; onDestroyView hands it to NetworkUtils.release.
        requestQueue = Volley.newRequestQueue(getContext());

        battingListTeamOne = new ArrayList<>();
        battingListTeamTwo = new ArrayList<>();
        bowlingListTeamOne = new ArrayList<>();
        bowlingListTeamTwo = new ArrayList<>();

        // Each adapter receives the list it displays; the response callback calls
        // notifyDataSetChanged on the matching adapter after refilling that list.
        battingAdapterTeamOne = new app.scorecard.BatsmanScoreAdapter(battingListTeamOne, getContext());
        battingAdapterTeamTwo = new app.scorecard.BatsmanScoreAdapter(battingListTeamTwo, getContext());
        bowlingAdapterTeamOne = new app.scorecard.BowlerScoreAdapter(bowlingListTeamOne, getContext());
        bowlingAdapterTeamTwo = new app.scorecard.BowlerScoreAdapter(bowlingListTeamTwo, getContext());

        // Each RecyclerView gets its own vertical LinearLayoutManager, because one layout manager
        // cannot be attached to two RecyclerViews.
        battingRecyclerTeamOne.setLayoutManager(new LinearLayoutManager(getContext()));
        battingRecyclerTeamOne.setHasFixedSize(true);
        battingRecyclerTeamTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        battingRecyclerTeamTwo.setHasFixedSize(true);
        bowlingRecyclerTeamOne.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlingRecyclerTeamOne.setHasFixedSize(true);
        bowlingRecyclerTeamTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlingRecyclerTeamTwo.setHasFixedSize(true);
    }

    private void setupListeners() {
        // Pull-to-refresh reruns the full load; every branch of the response and error callbacks
        // stops the spinner with setRefreshing(false).
        swipeRefresh.setOnRefreshListener(this::loadScorecard);
    }

    /**
     * Runs on first view creation and on each swipe refresh. It resets the lists and the loading
     * display right away, then queues one POST; all parsing and view updates happen later in the
     * Volley callbacks on the main thread.
     */
    public final void loadScorecard() {
        // Clear previous entries
        battingListTeamOne.clear();
        battingListTeamTwo.clear();
        bowlingListTeamOne.clear();
        bowlingListTeamTwo.clear();

        // After a successful load the current scorecard stays on screen during the refresh; before
        // that, the progress bar replaces the scroll view.
        if (dataLoaded) {
            scrollView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        noDataText.setVisibility(View.GONE);

        // Without an activity no request is sent, but the lists have already been cleared and the
        // loading display set.
        if (getActivity() == null) return;

        // Built from a fixed site prefix plus ApiPaths.scorecardPath and sent as the url field of
        // the body.
        url = "https://www.cricketworld.com" + app.config.ApiPaths.scorecardPath;

        // The request body has two string fields, url and key, with key taken from
        // ApiEndpoints.defaultCode.
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("key", app.config.ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs the body to ApiEndpoints.scorecardUrl. A JSONException while parsing, such as from
        // a missing key, skips the rest of the parsing and goes to the catch, so views updated
        // before that point keep their new values.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, app.config.ApiEndpoints.scorecardUrl, params,
                response -> {
                        try {
                            String teamOneFullName = response.getString("team_one_fn");
                            String teamOneShortName = response.getString("team_one_sn");
                            // Two regexes strip leading and trailing whitespace, so " 145/6 "
                            // becomes "145/6"; team two's score is set as received.
                            String teamOneScore = response.getString("team_one_score").replaceAll("^\\s+", "").replaceAll("\\s+$", "");

                            // Team One
                            if (!teamOneFullName.equals("") && !teamOneFullName.isEmpty()) {
                                teamOneHeader.setVisibility(View.VISIBLE);
                                batsmanContainerTeamOne.setVisibility(View.VISIBLE);
                            } else {
                                teamOneHeader.setVisibility(View.GONE);
                                batsmanContainerTeamOne.setVisibility(View.GONE);
                            }
                            nameTeamOne.setText(teamOneShortName);
                            scoreTeamOne.setText(teamOneScore);

                            // A new listener replaces the previous one on every successful
                            // response. Inside the lambda, this is the fragment, so the listener
                            // flips teamOneCollapsed on it.
                            teamOneHeader.setOnClickListener(new TeamOneToggleListener(this));

                            // Batting Team One
                            JSONArray batsmanOneArray = response.getJSONArray("batting_t1");
                            // Each element must hold all seven keys. The constructor takes runs,
                            // balls, how out, name, sixes, fours and strike rate, which is not the
                            // order they are read in.
                            for (int i = 0; i < batsmanOneArray.length(); i++) {
                                JSONObject obj = batsmanOneArray.getJSONObject(i);
                                String batsman = obj.getString("playerName");
                                String out = obj.getString("how_out");
                                String runs = obj.getString("r");
                                String balls = obj.getString("b");
                                String fours = obj.getString("4s");
                                String sixes = obj.getString("6s");
                                String strikerate = obj.getString("sr");
                                battingListTeamOne.add(new app.model.BattingEntry(runs, balls, out, batsman, sixes, fours, strikerate));
                            }
                            // An empty array still yields one placeholder row named Player with
                            // every other field "0", so after a successful parse the list is never
                            // empty.
                            if (batsmanOneArray.length() == 0) {
                                battingListTeamOne.add(new app.model.BattingEntry("0", "0", "0", "Player", "0", "0", "0"));
                            }
                            // The adapter is attached here on the response rather than in
                            // initDataStructures; notifyDataSetChanged then redraws from the
                            // refilled list.
                            battingRecyclerTeamOne.setAdapter(battingAdapterTeamOne);
                            battingAdapterTeamOne.notifyDataSetChanged();

                            // Extra & Total Team One
                            JSONArray extraTotalArray = response.getJSONArray("extra_t1");
                            // A non-empty array must hold the extras object at index 0 and the
                            // total object at index 1; a one-element array throws JSONException at
                            // index 1. An empty array leaves the previous extra and total text
                            // unchanged.
                            if (extraTotalArray.length() != 0) {
                                JSONObject extraObj = extraTotalArray.getJSONObject(0);
                                JSONObject totalObj = extraTotalArray.getJSONObject(1);
                                extraTeamOne.setText(extraObj.getString("Extra"));
                                totalTeamOne.setText(totalObj.getString("Total"));
                            }

                            // Bowling Team One
                            JSONArray bowlingOneArray = response.getJSONArray("bowling_t1");
                            // The constructor order is runs, economy, name, wickets, maidens and
                            // overs; the placeholder below follows it, so its name is Player and
                            // every other field is "0".
                            for (int i = 0; i < bowlingOneArray.length(); i++) {
                                JSONObject obj = bowlingOneArray.getJSONObject(i);
                                String bowler = obj.getString("playerName");
                                String overs = obj.getString("o");
                                String maidens = obj.getString("m");
                                String runs = obj.getString("r");
                                String wickets = obj.getString("w");
                                String economy = obj.getString("econ");
                                bowlingListTeamOne.add(new app.model.BowlingEntry(runs, economy, bowler, wickets, maidens, overs));
                            }
                            if (bowlingOneArray.length() == 0) {
                                bowlingListTeamOne.add(new app.model.BowlingEntry("0", "0", "Player", "0", "0", "0"));
                            }
                            bowlingRecyclerTeamOne.setAdapter(bowlingAdapterTeamOne);
                            bowlingAdapterTeamOne.notifyDataSetChanged();

                            // Fall of wickets Team One
                            String fowOne = String.valueOf(Html.fromHtml(response.getString("Fall-of-wickets-1")));
                            fowTeamOne.setText(fowOne);

                            // Team Two
                            String teamTwoFullName = response.getString("team_two_fn");
                            String teamTwoShortName = response.getString("team_two_sn");
                            String teamTwoScore = response.getString("team_two_score");

                            if (!teamTwoFullName.equals("") && !teamTwoFullName.isEmpty()) {
                                teamTwoHeader.setVisibility(View.VISIBLE);
                                batsmanContainerTeamTwo.setVisibility(View.VISIBLE);
                            } else {
                                teamTwoHeader.setVisibility(View.GONE);
                                batsmanContainerTeamTwo.setVisibility(View.GONE);
                            }
                            nameTeamTwo.setText(teamTwoShortName);
                            scoreTeamTwo.setText(teamTwoScore);

                            teamTwoHeader.setOnClickListener(new TeamTwoToggleListener(this));

                            // Batting Team Two
                            JSONArray batsmanTwoArray = response.getJSONArray("batting_t2");
                            for (int i = 0; i < batsmanTwoArray.length(); i++) {
                                JSONObject obj = batsmanTwoArray.getJSONObject(i);
                                String batsman = obj.getString("playerName");
                                String out = obj.getString("how_out");
                                String runs = obj.getString("r");
                                String balls = obj.getString("b");
                                String fours = obj.getString("4s");
                                String sixes = obj.getString("6s");
                                String strikerate = obj.getString("sr");
                                battingListTeamTwo.add(new app.model.BattingEntry(runs, balls, out, batsman, sixes, fours, strikerate));
                            }
                            if (batsmanTwoArray.length() == 0) {
                                battingListTeamTwo.add(new app.model.BattingEntry("0", "0", "0", "Player", "0", "0", "0"));
                            }
                            battingRecyclerTeamTwo.setAdapter(battingAdapterTeamTwo);
                            battingAdapterTeamTwo.notifyDataSetChanged();

                            // Extra & Total Team Two
                            JSONArray extraTotalTwoArray = response.getJSONArray("extra_t2");
                            if (extraTotalTwoArray.length() != 0) {
                                JSONObject extraObjTwo = extraTotalTwoArray.getJSONObject(0);
                                JSONObject totalObjTwo = extraTotalTwoArray.getJSONObject(1);
                                extraTeamTwo.setText(extraObjTwo.getString("Extra"));
                                totalTeamTwo.setText(totalObjTwo.getString("Total"));
                            }

                            // Bowling Team Two
                            JSONArray bowlingTwoArray = response.getJSONArray("bowling_t2");
                            for (int i = 0; i < bowlingTwoArray.length(); i++) {
                                JSONObject obj = bowlingTwoArray.getJSONObject(i);
                                String bowler = obj.getString("playerName");
                                String overs = obj.getString("o");
                                String maidens = obj.getString("m");
                                String runs = obj.getString("r");
                                String wickets = obj.getString("w");
                                String economy = obj.getString("econ");
                                bowlingListTeamTwo.add(new app.model.BowlingEntry(runs, economy, bowler, wickets, maidens, overs));
                            }
                            if (bowlingTwoArray.length() == 0) {
                                bowlingListTeamTwo.add(new app.model.BowlingEntry("0", "0", "Player", "0", "0", "0"));
                            }
                            bowlingRecyclerTeamTwo.setAdapter(bowlingAdapterTeamTwo);
                            bowlingAdapterTeamTwo.notifyDataSetChanged();

                            // Team two's fall of wickets is read from the key fallofwktsTwo, named
                            // differently from team one's Fall-of-wickets-1.
                            String fowTwo = String.valueOf(Html.fromHtml(response.getString("fallofwktsTwo")));
                            fowTeamTwo.setText(fowTwo);

                            // Handle no data
                            if (batsmanOneArray.length() == 0 && batsmanTwoArray.length() == 0 &&
                                    bowlingOneArray.length() == 0 && bowlingTwoArray.length() == 0) {
                                scrollView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                                noDataText.setText("Match has not started yet");
                            } else {
                        noDataText.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    // Reached only when every read above succeeded, so later refreshes keep the
                    // scorecard visible while loading.
                    dataLoaded = true;
                    swipeRefresh.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("Error occured. Please try again later.");
                    swipeRefresh.setRefreshing(false);
                }
                },
                error -> {
                    // Network and HTTP failures reported by Volley land here and get the same
                    // display as a parse failure.
                    error.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("Error occured. Please try again later.");
                    swipeRefresh.setRefreshing(false);
                });

        // Volley sends the request asynchronously, so loadScorecard returns before either callback
        // runs.
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue is passed to NetworkUtils.release when the view goes; initDataStructures
        // creates a new one if the view is created again.
        app.config.NetworkUtils.release(requestQueue);
    }
}
