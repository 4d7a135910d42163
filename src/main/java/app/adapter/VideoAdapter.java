/*
 * Lists live-stream videos with a title and a cover, and opens the tapped stream in a player,
 * through an interstitial when ads are on. Binding reads the adapter's SimpleRecord list, while
 * onClick reads the stream URL from the listener's MyVideoFragment. onClick then either shows
 * MainActivity's shared interstitial and leaves the player to InterstitialCallback, or calls the
 * fragment's openPlayer directly.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.InterstitialCallback;
import app.cricket.ui.MyVideoFragment;
import app.cricket.ui.VideoAdapterListener;
import app.model.SimpleRecord;

import com.bumptech.glide.Glide;
import com.livecric.cricme.R;
import com.livecric.cricme.View.MainActivity;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public List<SimpleRecord> matches;
    public Context context;
    public ClickListener listener;

    public VideoAdapter(Context context, List<SimpleRecord> matches, ClickListener listener) {
        this.context = context;
        this.matches = matches;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_view, parent, false);
        // Glide in onBindViewHolder loads the covers with this parent context instead of the
        // constructor's.
        context = parent.getContext();
        return new VideoViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        SimpleRecord match = matches.get(position);

        holder.titleView.setText(match.title);
        // The flag drawable stands in while the cover loads.
        Glide.with(context).load(match.cover).placeholder(R.drawable.flag).into(holder.coverView);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public ImageView coverView;
        public ClickListener clickListener;

        public VideoViewHolder(@NonNull View itemView, ClickListener listener) {
            super(itemView);
            this.clickListener = listener;

            titleView = itemView.findViewById(R.id.videoTitleTv);
            coverView = itemView.findViewById(R.id.videoCoverImage);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                int position = getAdapterPosition();
                // The listener must be a VideoAdapterListener. The URL comes from its fragment's
                // list at the adapter position, so that list must match the adapter's list.
                MyVideoFragment fragment = ((VideoAdapterListener) clickListener).fragment;
                String vdoUrl = fragment.matches.get(position).streamUrl;
                // With ads on, a loaded interstitial is shown first; the player opens when it is dismissed
                if (!fragment.adsControl.equals("off") && MainActivity.interstitialAd != null) {
                    MainActivity.interstitialAd.show(fragment.getActivity());
                    // The callback receives the URL so that it can open the player after the ad.
                    MainActivity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(fragment, vdoUrl));
                } else {
                    Log.d("INTERSTITIAL_ADS_LOG", "No interstitial ad to show.");
                    // Ads switched off, or no interstitial loaded yet, both lead straight to the
                    // player.
                    fragment.openPlayer(vdoUrl);
                }
            }
        }
    }

    /**
     * An empty marker interface; the holder checks it for null and casts it to
     * VideoAdapterListener.
     */
    public interface ClickListener {

    }
}
