/*
 * Shows a team ranking list from PlayerItem objects using the team_ranking layout.
 * onBindViewHolder looks up the row's views on every bind and writes four item fields into them.
 * Rows have no click handling, and the count is the size of the list given to the constructor.
 */
package app.ranking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PlayerItem;

import com.livecric.cricme.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as given and read on every bind and count, so later changes show
     * only after the caller notifies the adapter.
     */
    public List<PlayerItem> teams;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_ranking, parent, false);
        Context context = parent.getContext();
        return new TeamRankingAdapter.TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TeamRankingAdapter.TeamViewHolder teamViewHolder = (TeamRankingAdapter.TeamViewHolder) holder;

        // Field to view: id goes to the position view, name to the country name, the item's
        // country field to the ratings view and rating to the points view.
        String position1 = teams.get(position).id;
        String countryName = teams.get(position).name;
        String matches = teams.get(position).country;
        String rating = teams.get(position).rating;

        // The references are searched for again on each bind and stored in the holder, replacing
        // those from the previous bind.
        teamViewHolder.positionView = teamViewHolder.rootView.findViewById(R.id.tvPosition);
        teamViewHolder.countryNameView = teamViewHolder.rootView.findViewById(R.id.tvCountryName);
        TextView tvMatches = teamViewHolder.rootView.findViewById(R.id.tvMatches);
        teamViewHolder.ratingsView = teamViewHolder.rootView.findViewById(R.id.tvRatings);
        teamViewHolder.pointsView = teamViewHolder.rootView.findViewById(R.id.tvPoints);
        CircleImageView imageView = teamViewHolder.rootView.findViewById(R.id.ivCountryImg);

        teamViewHolder.countryNameView.setText(countryName);
        teamViewHolder.pointsView.setText(rating);
        teamViewHolder.ratingsView.setText(matches);
        teamViewHolder.positionView.setText(position1);

    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public TeamRankingAdapter(List<PlayerItem> teamList) {
        this.teams = teamList;
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView positionView;
        public TextView countryNameView;
        public TextView ratingsView;
        public TextView pointsView;

        public TeamViewHolder(@NonNull View view) {
            super(view);
            this.rootView = view;
        }


    }
}
