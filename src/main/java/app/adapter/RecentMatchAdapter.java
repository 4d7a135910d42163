/*
 * Binds recent-match records into list rows and sends a tap on a row into the match details flow.
 * onBindViewHolder fills each row from a MatchInfo: a title joining series and teams, an ordinal
 * date built from the start time in epoch seconds, team flags loaded through Glide, and a status
 * and venue pair that shows a preview with a start time, the live status, or a finished message.
 * Each view holder is its own click handler. On a click it reads the link from the fragment's
 * list, writes it into static ApiPaths fields, and then shows a MainActivity interstitial, opens
 * DetailsScoreActivity, or calls RecentMatchesFragment.launchDetails, depending on the fragment's
 * ad setting and its stored click count.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiPaths;
import app.matches.ui.RecentInterstitialCallback;
import app.matches.ui.RecentMatchListener;
import app.matches.ui.RecentMatchesFragment;
import app.model.MatchInfo;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.livecric.cricme.R;
import com.livecric.cricme.View.DetailsScoreActivity;
import com.livecric.cricme.View.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecentMatchAdapter extends RecyclerView.Adapter<RecentMatchAdapter.RecentMatchViewHolder>{

    public List<MatchInfo> matches;
    public Context context;
    /**
     * Given to every view holder; onClick casts it to RecentMatchListener, so any non-null
     * listener must be that type or the click throws ClassCastException.
     */
    public OnMatchClickListener listener;

    public RecentMatchAdapter(List<MatchInfo> matches, Context context, OnMatchClickListener listener) {
        this.matches = matches;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecentMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_match_item_view,parent,
                false);
        // Replaces the constructor's context with the parent's, and Glide uses this field in
        // onBindViewHolder, so image loads follow the RecyclerView's context.
        context = parent.getContext();
        return new RecentMatchViewHolder(view, listener);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the row position, so it names a slot in the list rather than a particular
        // match.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentMatchViewHolder holder, int position) {

        MatchInfo match = matches.get(position);

        holder.seriesName.setText(match.seriesName + " * "+ match.team1Name + " vs " + match.team2Name);
        holder.seriesName.setSelected(true);

        holder.matchType.setText(match.matchType);

        // startTime is read as epoch seconds: a non-numeric value throws NumberFormatException,
        // and the value is multiplied by 1000L because Date expects milliseconds.
        long dateTime = Long.parseLong(match.startTime);
        SimpleDateFormat sdate = new SimpleDateFormat("dd");
        // Gets the day of the month by formatting with "dd" in the default time zone and parsing
        // the text back, for example "07" becomes 7.
        int day = Integer.parseInt(sdate.format(new Date(dateTime*1000L)));
        if (!(day >= 1 && day <= 31)) throw new IllegalArgumentException("illegal day of month: " + day);
        String suffix = "th";
        // Days 11 to 13 keep "th"; other days take st, nd or rd from their last digit: 22 % 10 = 2
        // gives "nd", and 12 stays "th".
        if (day < 11 || day > 13) {
            switch (day % 10) {
                case 1:  suffix = "st"; break;
                case 2:  suffix = "nd"; break;
                case 3:  suffix = "rd"; break;
            }
        }
        // The "dd" text is used again, so day 3 shows as 03'rd, followed by the abbreviated month
        // and the four-digit year.
        String time = new SimpleDateFormat("dd").format(new Date(dateTime*1000L))+"'"+suffix+
                " "+new SimpleDateFormat("MMM, yyyy").format(new Date(dateTime*1000L));

        holder.dateTime.setText(time);

        holder.team1Name.setText(match.team1Name);
        holder.team2Name.setText(match.team2Name);

        Glide.with(context).load(match.team1Flag).placeholder(R.drawable.flag).into(holder.team1Image);
        Glide.with(context).load(match.team2Flag).placeholder(R.drawable.flag).into(holder.team2Image);

        holder.team1Score.setText(match.team1Score);
        holder.team2Score.setText(match.team2Score);

        // Calling equals on the literal first means a null liveStatus falls through to the else
        // branch without throwing.
        if("Starts Soon".equals(match.liveStatus)){

            holder.status.setText("Preview");
            holder.status.setTextColor(Color.parseColor("#009270"));

            long dateTimeStartAt = Long.parseLong(match.startTime);

            // The time is shown on a 12-hour clock with an AM/PM marker, using the same
            // epoch-seconds start time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
            String time2 = dateFormat.format(new Date(dateTimeStartAt * 1000L));

            holder.venue.setText("Starts at: "+ time2);
        }else {

            holder.status.setText(match.status);
            holder.venue.setText(match.liveStatus);
        }

        // This check runs after the branch above and can overwrite the venue text it set. The
        // literal text "null" counts as absent, just as null and empty do, and only a real live
        // status keeps the live card visible.
        if (match.liveStatus != null && !match.liveStatus.isEmpty() && !match.liveStatus.equals("null")) {
            holder.liveCard.setVisibility(View.VISIBLE);
        }else {
            holder.venue.setText("Match Recently Finished");
            holder.liveCard.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class RecentMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView seriesName;
        public TextView matchType;
        public TextView dateTime;
        public TextView team1Name;
        public TextView team2Name;
        public View itemView;

        public TextView status;
        public TextView team1Score;
        public TextView team2Score;

        public TextView venue;

        public ImageView team1Image;
        public ImageView team2Image;

        public CardView liveCard;
        public OnMatchClickListener clickListener;

        public RecentMatchViewHolder(@NonNull View itemView, OnMatchClickListener listener) {
            super(itemView);

            this.clickListener = listener;
            this.itemView = itemView;

            seriesName = itemView.findViewById(R.id.seriesNameDescTv);
            matchType = itemView.findViewById(R.id.matchTypeTv);
            dateTime = itemView.findViewById(R.id.timeAndDateTv);
            team1Name = itemView.findViewById(R.id.team1NameTv);
            team2Name = itemView.findViewById(R.id.team2NameTv);
            venue = itemView.findViewById(R.id.venueTv);
            team1Image = itemView.findViewById(R.id.team1Image);
            team2Image = itemView.findViewById(R.id.team2Image);
            team1Score = itemView.findViewById(R.id.team1Score);
            team2Score = itemView.findViewById(R.id.team2Score);
            status = itemView.findViewById(R.id.textView4);
            liveCard = itemView.findViewById(R.id.cardview_live);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnMatchClickListener listener = this.clickListener;
            if(listener != null){
                // The position indexes the fragment's matches list, not this adapter's, so the two
                // lists must hold the same order.
                int position = getAdapterPosition();
                RecentMatchListener matchListener = (RecentMatchListener) listener;
                String link = matchListener.fragment.matches.get(position).link;
                // The live path comes from the scorecard link by replacing every "scorecard" with
                // "live", for example ".../scorecard/x" becomes ".../live/x". scorecardPath keeps
                // the link unchanged.
                ApiPaths.matchPath = link.replace("scorecard", "live");
                ApiPaths.scorecardPath = link;
                ApiPaths.autoRefresh = false;
                // When the fragment's ad setting is "off", the code goes straight to
                // launchDetails; a null adsControl would throw here.
                if (!matchListener.fragment.adsControl.equals("off")) {
                    RecentMatchesFragment fragment = matchListener.fragment;
                    // The interstitial is only offered while the stored click count is zero
                    if ((fragment.clickCount = fragment.prefs.getInt("myClickCount", 0)) == 0) {
                        // Reached only when the stored count read into fragment.clickCount is
                        // zero; any other count falls through to launchDetails.
                        fragment.updateClickCount();
                        InterstitialAd interstitialAd = MainActivity.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(fragment.getActivity());
                            // The full-screen callback gets the fragment, and the return keeps
                            // launchDetails from also running while the ad is on screen.
                            MainActivity.interstitialAd.setFullScreenContentCallback(new RecentInterstitialCallback(fragment));
                            return;
                        }
                        // With no ad loaded, updateClickCount runs a second time for this click,
                        // and DetailsScoreActivity is started directly instead of through
                        // launchDetails.
                        Log.d("INTERSTITIAL_ADS_LOG", "The interstitial ad wasn't ready yet.");
                        fragment.updateClickCount();
                        fragment.startActivity(new Intent(fragment.getContext(), DetailsScoreActivity.class));
                        return;
                    }
                }
                // Reached when ads are off or when the stored click count is not zero.
                RecentMatchesFragment.launchDetails(matchListener.fragment);
            }
        }
    }

    /**
     * A marker type with no methods; the click code relies on the listener really being a
     * RecentMatchListener.
     */
    public interface OnMatchClickListener{

    }

}
