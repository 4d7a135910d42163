/*
 * Fills each row of a player ranking list from ScheduleItem objects, using the ranking_item
 * layout. onCreateViewHolder inflates the row and records the parent's context, which
 * PlayerRankingClickListener later uses to start the profile screen. onBindViewHolder turns six
 * item fields into text, two URLs and an image load, and attaches a new listener holding that
 * row's values. The row count is the size of the list given to the constructor, so that list must
 * be non-null.
 */
package app.ranking.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScheduleItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.livecric.cricme.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PlayerRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set on every holder creation and read by PlayerRankingClickListener to start the next
     * activity; it is null until the first row is created.
     */
    public Context context;
    public List<ScheduleItem> players;
    public ProgressDialog progressDialog;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_item, parent, false);

        context = parent.getContext();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        return new PlayerRankingAdapter.PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;

        // The item fields play roles unlike their names: id is shown as the name, time goes to the
        // position view, subtitle to the country view and date to the points view.
        String name = players.get(position).id;
        String country = players.get(position).time;
        String profileH = players.get(position).subtitle;
        // The profile path is joined after a slash, but the image path is joined with none, so
        // status must already start with a slash; a status of /a/b gives the site base followed by
        // /a/b.
        String profUlr = "https://www.cricbuzz.com/" + players.get(position).title;
        String imageUlr = "https://www.cricbuzz.com" + players.get(position).status;
        String points = players.get(position).date;


        // The new listener replaces the one from the holder's previous row, so a recycled row
        // opens the player now bound to it.
        playerViewHolder.itemView.setOnClickListener(new PlayerRankingClickListener(this, name, profileH, profUlr, imageUlr));

        playerViewHolder.positionView = playerViewHolder.rootView.findViewById(R.id.tvPosition);
        playerViewHolder.nameView = playerViewHolder.rootView.findViewById(R.id.tvPlayerName);
        playerViewHolder.countryView = playerViewHolder.rootView.findViewById(R.id.tvCountry);
        playerViewHolder.pointsView = playerViewHolder.rootView.findViewById(R.id.tvPoints);
        playerViewHolder.imageView = playerViewHolder.rootView.findViewById(R.id.civPlayerImg);

        playerViewHolder.nameView.setText(name);
        playerViewHolder.positionView.setText(country);
        playerViewHolder.countryView.setText(profileH);
        playerViewHolder.pointsView.setText(points);

        RequestCreator request = Picasso.get().load(imageUlr);
        // The placeholder shows until the download ends, and Picasso drops any older request for
        // the same view, so a recycled row does not show a stale picture.
        request.placeholder(R.drawable.gif_loader);
        request.into(playerViewHolder.imageView, null);


    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public PlayerRankingAdapter(List<ScheduleItem> players) {
        this.players = players;
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView positionView;
        public TextView nameView;
        public TextView countryView;
        public TextView pointsView;

        public CircleImageView imageView;

        public PlayerViewHolder(@NonNull View view) {
            super(view);
            this.rootView = view;
        }


    }
}
