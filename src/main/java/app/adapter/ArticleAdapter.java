/*
 * Shows a list of ArticleItem rows in a RecyclerView. onCreateViewHolder inflates article_item
 * once per holder, the holder caches its seven TextViews, and onBindViewHolder copies the seven
 * strings of the item at a position into them. Nothing here watches the list, so whoever changes
 * it must then notify the adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ArticleItem;

import com.livecric.cricme.R;

import java.util.List;

// The rows of a player's career table (batting or bowling), one format a row.
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * This is the same list object the constructor got, not a copy, so additions made through
     * either reference reach getItemCount and onBindViewHolder.
     */
    public List<ArticleItem> items;

    public ArticleAdapter(List<ArticleItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ArticleAdapter.ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleAdapter.ArticleViewHolder holder, int position) {
        ArticleItem item = items.get(position);
        holder.format.setText(item.format);
        holder.matches.setText(item.matches);
        holder.innings.setText(item.innings);
        holder.total.setText(item.total);
        holder.best.setText(item.best);
        holder.average.setText(item.average);
        holder.rate.setText(item.rate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView format;
        public TextView matches;
        public TextView innings;
        public TextView total;
        public TextView best;
        public TextView average;
        public TextView rate;

        /**
         * The seven lookups run once per created holder and reused holders keep them, so binding
         * only sets text.
         */
        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            format = itemView.findViewById(R.id.tvFormat);
            matches = itemView.findViewById(R.id.tvMatches);
            innings = itemView.findViewById(R.id.tvInnings);
            total = itemView.findViewById(R.id.tvTotal);
            best = itemView.findViewById(R.id.tvBest);
            average = itemView.findViewById(R.id.tvAverage);
            rate = itemView.findViewById(R.id.tvRate);
        }
    }
}
