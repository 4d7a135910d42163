/*
 * Lists point table groups by label in the table_item_list layout and sends a tap to the point
 * table screen, sometimes by way of an interstitial ad. Each holder handles its own clicks. On a
 * tap it casts the adapter's listener to PointTableClickListener to reach its PointTableFragment,
 * and that fragment's items list supplies the name and URL. The fragment's ad setting and stored
 * click count decide whether the ad is shown first.
 */
package app.series.tables;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.PointTableAdCallback;
import app.cricket.ui.PointTableClickListener;
import app.cricket.ui.PointTableFragment;
import app.model.ptb.GroupLabel;

import com.livecric.cricme.R;
import com.livecric.cricme.View.MainActivity;

import java.util.List;

public class SeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GroupLabel> seriesList;


    /**
     * Marker type with no methods; the holder needs the instance to be a PointTableClickListener,
     * and any other implementation fails the cast in onClick.
     */
    public interface onSeriesClickListener {
    }

    public onSeriesClickListener clickListener;


    public SeriesListAdapter(Context context, List<GroupLabel> seriesList, onSeriesClickListener clickListener) {
        this.seriesList = seriesList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_item_list, parent, false);
        Context context = parent.getContext();
        return new SeriesViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder viewHolder = (SeriesViewHolder) holder;

        String name = seriesList.get(position).name;
        String label = seriesList.get(position).label;


        viewHolder.seriesNameView.setText(label);

    }


    @Override
    public long getItemId(int position) {
        // The row index serves as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView seriesNameView;

        public onSeriesClickListener listener;

        public SeriesViewHolder(View itemView, onSeriesClickListener listener) {
            super(itemView);

            this.listener = listener;

            this.seriesNameView = itemView.findViewById(R.id.seriesNamTv);

            // Set once per holder, so the handler survives recycling and reads the current
            // position at each tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position indexes fragment.items, not seriesList, so both lists must hold the
                // same rows in the same order.
                int position = getAdapterPosition();
                PointTableFragment fragment = ((PointTableClickListener) listener).fragment;
                // The label is used as the table name, and the name field is used as its URL.
                String ptbName = fragment.items.get(position).label;
                String ptbUrl = fragment.items.get(position).name;
                if (!fragment.adsControl.equals("off")) {
                    // With ads on, the first click (stored count 0) goes through the interstitial ad
                    fragment.clickCount = fragment.prefs.getInt("myClickCount", 0);
                    if (fragment.clickCount == 0) {
                        fragment.incrementClickCount();
                        // The count is already incremented before this check, so a tap with no
                        // loaded ad still uses up the first-click slot.
                        if (MainActivity.interstitialAd != null) {
                            MainActivity.interstitialAd.show(fragment.getActivity());
                            // The callback gets the fragment, name and URL so it can act once the
                            // ad's full-screen content ends.
                            MainActivity.interstitialAd.setFullScreenContentCallback(new PointTableAdCallback(fragment, ptbName, ptbUrl));
                        } else {
                            Log.d("INTERSTITIAL_ADS_LOG", "The interstitial ad wasn't ready yet.");
                            fragment.openPtbView(ptbName, ptbUrl);
                        }
                    } else {
                        fragment.openPtbView(ptbName, ptbUrl);
                    }
                } else {
                    fragment.openPtbView(ptbName, ptbUrl);
                }
            }
        }
    }
}
