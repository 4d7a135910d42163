/*
 * Fills scorecard rows for bowlers from a list of Bowler records, one row per entry, in list
 * order. Each row shows the name as plain text after HTML decoding, along with overs, maidens,
 * runs, wickets and economy, each copied as it stands into its own TextView. The holder looks up
 * its TextViews once when it is created, and onBindViewHolder only sets their text.
 */
package app.adapter.score;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.detail.Bowler;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class BowlerScoreAdapter extends RecyclerView.Adapter<BowlerScoreAdapter.BowlerViewHolder> {

    public ArrayList<Bowler> items;

    public BowlerScoreAdapter(ArrayList<Bowler> items, Context context) {
        this.items = items;

    }

    @NonNull
    @Override
    public BowlerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_score_bowler_item,
                parent, false);

        return new BowlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BowlerViewHolder holder, int position) {

        final Bowler item = items.get(position);
        // Decoding the name as HTML and then taking String.valueOf turns entities into plain
        // characters and drops any styling before display.
        CharSequence name = Html.fromHtml(item.name);
        holder.bowlerName.setText(String.valueOf(name));
        holder.overs.setText(item.overs);
        holder.maidens.setText(item.maidens);
        holder.runs.setText(item.runs);
        holder.wickets.setText(item.wickets);
        holder.economy.setText(item.economy);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A static holder has no link to the adapter; it keeps the six TextView references found in
     * my_score_bowler_item.
     */
    public static class BowlerViewHolder extends RecyclerView.ViewHolder {

        public TextView bowlerName;
        public TextView overs;
        public TextView maidens;
        public TextView runs;
        public TextView wickets;
        public TextView economy;

        public BowlerViewHolder(@NonNull View itemView) {
            super(itemView);

            bowlerName = itemView.findViewById(R.id.fragment_recyclerview_liveScore_bowlering);
            overs = itemView.findViewById(R.id.fragment_recyclerview_liveScore_o);
            maidens = itemView.findViewById(R.id.fragment_recyclerview_liveScore_m);
            // The runs view uses an ID of its own in the bowler layout, separate from the batsman
            // layout's runs ID.
            runs = itemView.findViewById(R.id.fragment_recyclerview_liveScore_r_bowl);
            wickets = itemView.findViewById(R.id.fragment_recyclerview_liveScore_w);
            economy = itemView.findViewById(R.id.fragment_recyclerview_liveScore_econ);
        }
    }

}
