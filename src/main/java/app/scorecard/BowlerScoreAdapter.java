/*
 * RecyclerView adapter that shows one bowling scorecard row per BowlingEntry, filling in name,
 * runs, balls, fours, sixes and strike rate. Its row layout uses the same view ids as the batting
 * row. BowlerHolder looks them up once per inflated view, so onBindViewHolder only sets text.
 */
package app.scorecard;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BowlingEntry;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class BowlerScoreAdapter extends RecyclerView.Adapter<BowlerScoreAdapter.BowlerHolder> {
    public ArrayList<BowlingEntry> items;

    /**
     * The adapter keeps the given list itself, and that list's size drives getItemCount.
     */
    public BowlerScoreAdapter(ArrayList<BowlingEntry> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BowlerHolder bowlerHolder, int i) {
        BowlingEntry entry = this.items.get(i);
        // The name passes through Html.fromHtml and back to a plain String, so entities are
        // decoded and any styling is dropped.
        String name = String.valueOf(Html.fromHtml(entry.name));
        // The other values are copied unformatted from the entry's runs, balls, fours, sixes and
        // strikeRate fields.
        String runs = entry.runs;
        String balls = entry.balls;
        String fours = entry.fours;
        String sixes = entry.sixes;
        String sr = entry.strikeRate;
        bowlerHolder.nameView.setText(name);
        bowlerHolder.runsView.setText(runs);
        bowlerHolder.ballsView.setText(balls);
        bowlerHolder.foursView.setText(fours);
        bowlerHolder.sixesView.setText(sixes);
        bowlerHolder.strikeRateView.setText(sr);
    }

    @Override
    public BowlerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_bowling_item, parent, false);
        return new BowlerHolder(v);
    }

    public static class BowlerHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView foursView;
        public TextView sixesView;
        public TextView ballsView;
        public TextView runsView;
        public TextView strikeRateView;

        public BowlerHolder(View i) {
            super(i);
            // These ids must exist in scorecard_bowling_item. Otherwise findViewById returns null
            // and setText in onBindViewHolder fails.
            this.nameView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_playerName);
            this.runsView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_r);
            this.ballsView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_b);
            this.foursView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_4s);
            this.sixesView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_6s);
            this.strikeRateView = (TextView) i.findViewById(R.id.fragment_recyclerview_scoreBoard_sr);
        }
    }
}
