/*
 * Fills scorecard rows for batsmen from a list of Batsman records, one row per entry, in list
 * order. Each row shows the name as plain text after HTML decoding, along with runs, balls, fours,
 * sixes and strike rate, each copied as it stands into its own TextView. The view holder looks up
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

import app.model.detail.Batsman;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class BatsmanScoreAdapter extends RecyclerView.Adapter<BatsmanScoreAdapter.BatsmanViewHolder> {

    public ArrayList<Batsman> items;

    public BatsmanScoreAdapter(ArrayList<Batsman> items, Context context) {
        this.items = items;

    }

    @NonNull
    @Override
    public BatsmanScoreAdapter.BatsmanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_score_batsmen_item,
                parent, false);

        return new BatsmanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatsmanScoreAdapter.BatsmanViewHolder holder, int position) {

        final Batsman item = items.get(position);
        // Html.fromHtml decodes markup and entities in the name, and String.valueOf then drops any
        // styling spans, so the view gets plain text.
        CharSequence name = Html.fromHtml(item.name);
        holder.batsmanName.setText(String.valueOf(name));
        holder.runs.setText(item.runs);
        holder.balls.setText(item.balls);
        holder.fours.setText(item.fours);
        holder.sixes.setText(item.sixes);
        holder.strikeRate.setText(item.strikeRate);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A static holder keeps no reference to the adapter; it caches the six TextViews so binding
     * does not look them up again.
     */
    public static class BatsmanViewHolder extends RecyclerView.ViewHolder {

        public TextView batsmanName;
        public TextView runs;
        public TextView balls;
        public TextView fours;
        public TextView sixes;
        public TextView strikeRate;

        public BatsmanViewHolder(@NonNull View itemView) {
            super(itemView);

            // The view IDs come from the my_score_batsmen_item layout, so renaming them there
            // requires changing these lookups too.
            batsmanName = itemView.findViewById(R.id.fragment_recyclerview_liveScore_batsmen);
            runs = itemView.findViewById(R.id.fragment_recyclerview_liveScore_r);
            balls = itemView.findViewById(R.id.fragment_recyclerview_liveScore_b);
            fours = itemView.findViewById(R.id.fragment_recyclerview_liveScore_4s);
            sixes = itemView.findViewById(R.id.fragment_recyclerview_liveScore_6s);
            strikeRate = itemView.findViewById(R.id.fragment_recyclerview_liveScore_sr);
        }
    }

}
