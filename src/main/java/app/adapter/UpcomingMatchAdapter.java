/*
 * Binds upcoming-match records into rows that show the series name, an ordinal date, a 12-hour
 * start time, team names, team flags and the venue. Both time texts come from startTime, read as
 * epoch seconds and formatted with the default locale and time zone. getDaySuffix supplies the
 * ordinal suffix for the date, and onCreateViewHolder swaps in the parent's context, which Glide
 * then uses to load the flag images with a placeholder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TeamItem;

import com.bumptech.glide.Glide;
import com.livecric.cricme.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.UpcomingMatchViewHolder> {

    public List<TeamItem> matches;
    public Context context;

    public UpcomingMatchAdapter(List<TeamItem> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @NonNull
    @Override
    public UpcomingMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_match_item_view, parent,
                false);
        context = parent.getContext();
        return new UpcomingMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UpcomingMatchViewHolder holder, int position) {

        TeamItem match = matches.get(position);
        holder.seriesName.setText(match.seriesName);
        holder.seriesName.setSelected(true);

        // A non-numeric startTime throws NumberFormatException here; the value is in seconds and
        // is scaled to milliseconds for every Date below.
        long dateTime = Long.parseLong(match.startTime);

        SimpleDateFormat sdate = new SimpleDateFormat("dd");
        int day = Integer.parseInt(sdate.format(new Date(dateTime*1000L)));

        String suffix = getDaySuffix(day);
        
        // Produces text such as 03'rd followed by the abbreviated month and year, with the
        // zero-padded "dd" day kept in front of the suffix.
        String time = new SimpleDateFormat("dd").format(new Date(dateTime*1000L))+"'"+suffix+
                " "+new SimpleDateFormat("MMM, yyyy").format(new Date(dateTime*1000L));
        holder.dateText.setText(time);

        getDaySuffix(Integer.parseInt(new SimpleDateFormat("dd").format(new Date(dateTime * 1000L))));
        new SimpleDateFormat("dd").format(new Date(dateTime * 1000L));
        // The embedded newline puts the 12-hour time with its AM/PM marker on a second line under
        // the label.
        String time2 = "Start At \n" + new SimpleDateFormat("hh:mm aa").format(new Date(dateTime * 1000L));

        // In this layout the start time goes into the view with id timeAndDateTv, while the date
        // goes into DateTv.
        holder.startTime.setText(time2);

        holder.team1Name.setText(match.team1Name);
        holder.team2Name.setText(match.team2Name);
        Glide.with(context).load(match.team1Flag).placeholder(R.drawable.flag).into(holder.team1Image);
        Glide.with(context).load(match.team2Flag).placeholder(R.drawable.flag).into(holder.team2Image);
        holder.venue.setText(match.venue);

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class UpcomingMatchViewHolder extends RecyclerView.ViewHolder{

        public TextView seriesName;
        public TextView dateText;
        public TextView startTime;
        public TextView team1Name;
        public TextView team2Name;
        public View itemView;

        public TextView venue;

        public ImageView team1Image;
        public ImageView team2Image;

        public UpcomingMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            seriesName = itemView.findViewById(R.id.seriesNameDescTv);
            TextView matchType = itemView.findViewById(R.id.matchTypeTv);
            startTime = itemView.findViewById(R.id.timeAndDateTv);
            team1Name = itemView.findViewById(R.id.team1NameTv);
            team2Name = itemView.findViewById(R.id.team2NameTv);
            venue = itemView.findViewById(R.id.venueTv);
            team1Image = itemView.findViewById(R.id.team1Image);
            team2Image = itemView.findViewById(R.id.team2Image);
            TextView status = itemView.findViewById(R.id.textView4);
            CardView liveCard = itemView.findViewById(R.id.cardview_live);
            dateText = itemView.findViewById(R.id.DateTv);

        }

    }


    /**
     * Returns the English ordinal suffix for a day of the month and throws
     * IllegalArgumentException outside 1 to 31. Days 11 to 13 always return "th"; other days use
     * their last digit, so 23 gives "rd", 13 gives "th" and 30 falls to the default "th".
     */
    public final String getDaySuffix(int n) {
        if (!(n >= 1 && n <= 31)) throw new IllegalArgumentException("illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
        case 1:  return "st";
        case 2:  return "nd";
        case 3:  return "rd";
        default: return "th";
        }
    }

}
