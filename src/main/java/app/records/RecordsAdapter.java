/*
 * RecyclerView adapter for a list of records held as RankingItem objects. Each row shows a 1-based
 * number and a category label, and a click passes the item's values to RecordClickListener to open
 * the details screen. The context used for that launch is taken from the parent in
 * onCreateViewHolder.
 */
package app.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RankingItem;

import com.livecric.cricme.R;

import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.RecordHolder> {
    public List<RankingItem> records;
    public Context context;

    public class RecordHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView categoryView;
        public View view;

        public RecordHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(RecordHolder recordHolder, int i) {
        // RankingItem fields carry other meanings here: rank is the category label, name is the
        // url extra, country is the status extra and rating is the state extra.
        RankingItem last = this.records.get(i);
        // Shown numbers are 1-based, so position 0 displays "1" and position 4 displays "5".
        String number = String.valueOf(i + 1);
        String category = last.rank;
        String pageLink = last.name;
        String stats = last.country;
        String state = last.rating;
        // The views are looked up again on every bind rather than once when the holder is created.
        recordHolder.numberView = (TextView) recordHolder.view.findViewById(R.id.tvNo);
        recordHolder.categoryView = (TextView) recordHolder.view.findViewById(R.id.tvCategory);
        recordHolder.numberView.setText(number);
        recordHolder.categoryView.setText(category);
        recordHolder.itemView.setOnClickListener(new RecordClickListener(this, pageLink, stats, state, category));
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_list, viewGroup, false);
        context = viewGroup.getContext();
        return new RecordHolder(v);
    }

    public RecordsAdapter(List<RankingItem> records) {
        this.records = records;
    }
}
