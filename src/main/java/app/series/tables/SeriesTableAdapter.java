/*
 * Lists series groups by name in the table_item_list layout and opens each group's points detail
 * on a tap. Binding sets the name and attaches a new PointDetailsClickListener carrying the
 * group's id, group and name. That listener starts the next screen through this adapter's context
 * field.
 */
package app.series.tables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ptb.GroupItem;

import com.livecric.cricme.R;

import java.util.List;

public class SeriesTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GroupItem> rows;
    /**
     * Starts as the constructor's context and is replaced by the parent's context whenever a
     * holder is created, so clicks start activities from the list's own context.
     */
    public Context context;


    public SeriesTableAdapter(Context context, List<GroupItem> seriesList) {
        this.context = context;
        this.rows = seriesList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_item_list, parent, false);
        context = parent.getContext();
        return new SeriesTableAdapter.SeriesTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeriesTableViewHolder viewHolder = (SeriesTableViewHolder) holder;

        String id = rows.get(position).id;
        String group = rows.get(position).group;
        String name = rows.get(position).name;

        viewHolder.nameView.setText(name);

        // A new listener is attached on every bind, so a recycled row always opens the group it
        // now shows.
        viewHolder.itemView.setOnClickListener(new PointDetailsClickListener(this, id, group, name));

    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class SeriesTableViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;


        public SeriesTableViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.seriesNamTv);

        }
    }
}
