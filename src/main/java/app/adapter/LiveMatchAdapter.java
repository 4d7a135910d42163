/*
 * Shows live matches as RecyclerView cards and turns a tap on a card into the chosen match for the
 * details screen. onCreateViewHolder inflates a card and gives it the click listener, and
 * onBindViewHolder fills it from the LiveMatch at that position. Each holder's onClick stores the
 * match's paths in ApiPaths before it leaves the list. When ads are not turned off and the
 * fragment's stored click count is zero, the tap goes through the interstitial that MainActivity
 * preloads; otherwise LiveMatchesFragment opens the details directly.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiPaths;
import app.matches.ui.LiveInterstitialCallback;
import app.matches.ui.LiveMatchListener;
import app.matches.ui.LiveMatchesFragment;
import app.model.LiveMatch;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.livecric.cricme.R;
import com.livecric.cricme.View.DetailsScoreActivity;
import com.livecric.cricme.View.MainActivity;

import java.util.List;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder>{

    /**
     * Binding and getItemCount read this list as it is, so any change to it must be followed by a
     * notify call on the adapter.
     */
    public List<LiveMatch> matches;
    public Context context;
    public OnMatchClickListener listener;

    public LiveMatchAdapter(List<LiveMatch> matches, Context context, OnMatchClickListener listener) {
        this.matches = matches;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LiveMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_match_item_view,parent,
                false);
        // The RecyclerView's context replaces the one given to the constructor, and Glide uses it
        // in onBindViewHolder; the constructor's context only matters until the first holder is
        // created.
        context = parent.getContext();
        return new LiveMatchViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveMatchViewHolder holder, int position) {

        LiveMatch match = matches.get(position);

        // The title joins series and teams, for example "Asia Cup * IND vs PAK"; selecting the
        // view lets a marquee-ellipsized TextView scroll it.
        holder.seriesName.setText(match.seriesName + " * "+ match.team1Name + " vs " + match.team2Name);
        holder.seriesName.setSelected(true);

        holder.matchType.setText(match.matchType);

        holder.team1Name.setText(match.team1Name);
        holder.team2Name.setText(match.team2Name);

        // The flag drawable shows while each team image loads.
        Glide.with(context).load(match.team1Flag).placeholder(R.drawable.flag).into(holder.team1Image);
        Glide.with(context).load(match.team2Flag).placeholder(R.drawable.flag).into(holder.team2Image);

        holder.team1Score.setText(match.team1Score);
        holder.team2Score.setText(match.team2Score);

        holder.status.setText(match.status);
        // The live status goes into the view with id venueTv, and the status into textView4.
        holder.statusNote.setText(match.liveStatus);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class LiveMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView seriesName;
        public TextView matchType;
        public TextView team1Name;
        public TextView team2Name;
        public View itemView;

        public TextView status;
        public TextView team1Score;
        public TextView team2Score;

        public TextView statusNote;

        public ImageView team1Image;
        public ImageView team2Image;

        public OnMatchClickListener clickListener;

        public LiveMatchViewHolder(@NonNull View itemView, OnMatchClickListener listener) {
            super(itemView);

            this.clickListener = listener;
            this.itemView = itemView;

            seriesName = itemView.findViewById(R.id.seriesNameDescTv);
            matchType = itemView.findViewById(R.id.matchTypeTv);
            team1Name = itemView.findViewById(R.id.team1NameTv);
            team2Name = itemView.findViewById(R.id.team2NameTv);
            statusNote = itemView.findViewById(R.id.venueTv);
            team1Image = itemView.findViewById(R.id.team1Image);
            team2Image = itemView.findViewById(R.id.team2Image);
            team1Score = itemView.findViewById(R.id.team1Score);
            team2Score = itemView.findViewById(R.id.team2Score);
            status = itemView.findViewById(R.id.textView4);

            // The whole card is the click target, and onClick below handles it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener given to the adapter must be a LiveMatchListener, because its fragment
            // supplies the match list and the preferences. The link is read from that fragment's
            // list at the adapter position, so that list must hold the same items, in the same
            // order, as the adapter's list.
            OnMatchClickListener listener = this.clickListener;
            if(listener != null){
                int position = getAdapterPosition();
                LiveMatchListener matchListener = (LiveMatchListener) listener;
                String link = matchListener.fragment.matches.get(position).link;
                // Every "scorecard" in the link becomes "live" for the live page, so
                // "/match/scorecard/7" gives "/match/live/7". The unchanged link is kept as the
                // scorecard path, and autoRefresh makes the live score reload itself.
                ApiPaths.matchPath = link.replace("scorecard", "live");
                ApiPaths.scorecardPath = link;
                ApiPaths.autoRefresh = true;
                if (!matchListener.fragment.adsControl.equals("off")) {
                    LiveMatchesFragment fragment = matchListener.fragment;
                    // The interstitial is only offered while the stored click count is zero
                    if (fragment.prefs.getInt("myClickCount", 0) == 0) {
                        fragment.updateClickCount();
                        InterstitialAd interstitialAd = MainActivity.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(fragment.getActivity());
                            // Once the ad is shown, its full-screen callback is a
                            // LiveInterstitialCallback on this fragment, and the method returns
                            // without opening anything itself.
                            MainActivity.interstitialAd.setFullScreenContentCallback(new LiveInterstitialCallback(fragment));
                            return;
                        }
                        // With no ad loaded, the details screen opens at once, so the tap still
                        // leads somewhere.
                        Log.d("INTERSTITIAL_ADS_LOG", "The interstitial ad wasn't ready yet.");
                        fragment.updateClickCount();
                        fragment.startActivity(new Intent(fragment.getContext(), DetailsScoreActivity.class));
                        return;
                    }
                }
                // This point is reached when ads are off or when the stored click count is not
                // zero.
                LiveMatchesFragment.launchDetails(matchListener.fragment);
            }
        }
    }

    /**
     * A marker type with no methods; the holders only check it for null and cast it to
     * LiveMatchListener.
     */
    public interface OnMatchClickListener{

    }

}
