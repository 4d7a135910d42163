/*
 * Lists MatchDetails rows in a RecyclerView and lets each one expand. Binding fills the player and
 * four values, then uses the row's collapsed flag either to hide the details text with a down
 * arrow or to show it with an up arrow. A fresh RecordDetailsToggleListener flips that flag and
 * calls notifyItemChanged, which brings the row back through onBindViewHolder. The open or closed
 * state lives in the model objects, not the views, so it outlasts scrolling and holder reuse.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MatchDetails;

import com.livecric.cricme.R;

import java.util.List;

/* RecordsAdapter: the rows of a record table; a click on a row shows or hides its details */

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.DetailsHolder> {
    public List<MatchDetails> rows;

    public RecordsAdapter(List<MatchDetails> rows) {
        this.rows = rows;
    }

    public class DetailsHolder extends RecyclerView.ViewHolder {
        public TextView playerText, firstText, secondText, thirdText, fourthText, detailsText;
        public ImageView arrow;

        public DetailsHolder(View itemView) {
            super(itemView);
            playerText = itemView.findViewById(R.id.tvPlayer);
            firstText = itemView.findViewById(R.id.tvFirst);
            secondText = itemView.findViewById(R.id.tvSecond);
            thirdText = itemView.findViewById(R.id.tvThird);
            fourthText = itemView.findViewById(R.id.tvFourth);
            detailsText = itemView.findViewById(R.id.tvDetails);
            arrow = itemView.findViewById(R.id.ivArrow);
        }
    }

    @Override
    public DetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_details_row, parent, false);
        return new DetailsHolder(v);
    }

    @Override
    public void onBindViewHolder(DetailsHolder holder, int position) {
        MatchDetails row = rows.get(position);
        holder.playerText.setText(row.player);
        holder.firstText.setText(row.first);
        holder.secondText.setText(row.second);
        holder.thirdText.setText(row.third);
        holder.fourthText.setText(row.fourth);
        holder.detailsText.setText(row.details);
        // Both branches set visibility and icon because a reused holder keeps whatever its last
        // row left. For example, a collapsed row bound into a holder that last showed an open row
        // gets GONE and the down arrow.
        if (row.collapsed) {
            holder.detailsText.setVisibility(View.GONE);
            holder.arrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            holder.detailsText.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(R.drawable.ic_arrow_up);
        }
        // A new listener is made on each bind so it points at the row now shown, and it replaces
        // the one left from the holder's previous row.
        holder.itemView.setOnClickListener(new RecordDetailsToggleListener(this, row));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
