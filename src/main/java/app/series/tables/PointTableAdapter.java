/*
 * Shows a points table with one PointTableRow per row, using the point_table_item_view layout.
 * Each holder finds its eight text views once, when it is created. onBindViewHolder then only
 * writes the row's eight string fields into them, so a recycled row is fully overwritten on each
 * bind. Rows have no click handling, and the count is the list size.
 */
package app.series.tables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ptb.PointTableRow;

import com.livecric.cricme.R;

import java.util.List;

public class PointTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as given and must be non-null, because getItemCount calls size on
     * it.
     */
    public List<PointTableRow> rows;


    /**
     * Only the list is stored here.
     */
    public PointTableAdapter(Context context, List<PointTableRow> seriesList) {
        this.rows = seriesList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.point_table_item_view, parent, false);
        Context context = parent.getContext();
        return new PointTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointTableViewHolder viewHolder = (PointTableViewHolder) holder;
        // Every value is a string taken as it is, so numbers keep whatever formatting the source
        // gave them.
        String serialNumber = rows.get(position).serialNumber;
        viewHolder.serialNumberView.setText(serialNumber);

        String teamName = rows.get(position).teamName;
        viewHolder.teamNameView.setText(teamName);

        String matches = rows.get(position).matches;
        viewHolder.matchesView.setText(matches);

        String wins = rows.get(position).wins;
        viewHolder.winsView.setText(wins);

        String lost = rows.get(position).lost;
        viewHolder.lostView.setText(lost);

        String no_result = rows.get(position).noResult;
        viewHolder.noResultView.setText(no_result);

        String points = rows.get(position).points;
        viewHolder.pointsView.setText(points);

        String nnr = rows.get(position).nrr;
        viewHolder.nrrView.setText(nnr);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class PointTableViewHolder extends RecyclerView.ViewHolder {
        /**
         * One view per column of the table row: serial number, team, matches, wins, lost, no
         * result, points and nrr.
         */
        public TextView serialNumberView, teamNameView, matchesView, winsView, lostView, noResultView, pointsView, nrrView;


        public PointTableViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding does no view search; each id is cast to
            // TextView.
            this.serialNumberView = (TextView) itemView.findViewById(R.id.noTv);
            this.teamNameView = (TextView) itemView.findViewById(R.id.teamNameTv);
            this.matchesView = (TextView) itemView.findViewById(R.id.mat);
            this.winsView = (TextView) itemView.findViewById(R.id.winTv);
            this.lostView = (TextView) itemView.findViewById(R.id.lostTv);
            this.noResultView = (TextView) itemView.findViewById(R.id.nrTv);
            this.pointsView = (TextView) itemView.findViewById(R.id.ptsTv);
            this.nrrView = (TextView) itemView.findViewById(R.id.nnrTv);

        }
    }
}
