/*
 * RecyclerView adapter that shows one batting scorecard row per BattingEntry: name, dismissal
 * text, runs, balls, fours, sixes and strike rate. BatsmanHolder finds the seven TextViews once,
 * when a row view is created. onBindViewHolder only copies the entry's strings into them, and both
 * the rows and the row count come from the items list.
 */
package app.scorecard;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BattingEntry;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class BatsmanScoreAdapter extends RecyclerView.Adapter<BatsmanScoreAdapter.BatsmanHolder> {
    public ArrayList<BattingEntry> items;

    /**
     * The adapter keeps the given list itself, so items added to it later appear once the adapter
     * is notified.
     */
    public BatsmanScoreAdapter(ArrayList<BattingEntry> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BatsmanHolder batsmanHolder, int i) {
        BattingEntry entry = this.items.get(i);
        // Html.fromHtml turns markup or entities in the name into styled text, and String.valueOf
        // drops the styling. For example, "A &amp; B" becomes "A & B".
        String playerName = String.valueOf(Html.fromHtml(entry.playerName));
        String runs = entry.runs;
        String balls = entry.balls;
        String fours = entry.fours;
        String sixes = entry.sixes;
        String sr = entry.strikeRate;
        batsmanHolder.nameView.setText(playerName);
        // The dismissal text is set as it is, without HTML conversion.
        batsmanHolder.howOutView.setText(entry.howOut);
        batsmanHolder.runsView.setText(runs);
        batsmanHolder.ballsView.setText(balls);
        batsmanHolder.foursView.setText(fours);
        batsmanHolder.sixesView.setText(sixes);
        batsmanHolder.strikeRateView.setText(sr);
    }

    @Override
    public BatsmanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_batsman_item, parent, false);
        return new BatsmanHolder(v);
    }

    /**
     * The holder is static, so it keeps no reference to the adapter. Its view lookups happen once
     * per inflated row and are reused when the row is rebound.
     */
    public static class BatsmanHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView foursView;
        public TextView sixesView;
        public TextView ballsView;
        public TextView runsView;
        public TextView strikeRateView;
        public TextView howOutView;

        public BatsmanHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_playerName);
            runsView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_r);
            ballsView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_b);
            foursView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_4s);
            sixesView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_6s);
            strikeRateView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_sr);
            howOutView = (TextView) itemView.findViewById(R.id.fragment_recyclerview_scoreBoard_how_out);
        }
    }
}
