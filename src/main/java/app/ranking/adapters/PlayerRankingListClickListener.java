/*
 * Opens the player profile screen for a row of PlayerRankingListAdapter. onClick writes the
 * captured name, country, profile URL and image URL into static ApiPaths fields, then starts
 * PlayerProfileActivity with no extras. The screen's data therefore comes only from those shared
 * fields, which the latest click overwrites.
 */
package app.ranking.adapters;

import android.content.Intent;
import android.view.View;

import app.config.ApiPaths;

import com.livecric.cricme.View.PlayerProfileActivity;

public class PlayerRankingListClickListener implements View.OnClickListener {

    public final String playerName;
    public final String country;
    public final String profileUrl;
    public final String imageUrl;
    public final PlayerRankingListAdapter adapter;

    public PlayerRankingListClickListener(PlayerRankingListAdapter adapter, String playerName, String country, String profileUrl, String imageUrl) {
        this.adapter = adapter;
        this.playerName = playerName;
        this.country = country;
        this.profileUrl = profileUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        ApiPaths.playerName = playerName;
        ApiPaths.country = country;
        ApiPaths.profileUrl = profileUrl;
        ApiPaths.imageUrl = imageUrl;
        // Relies on the adapter's context, which is filled in when it creates its first holder.
        Intent intent = new Intent(adapter.context, PlayerProfileActivity.class);
        adapter.context.startActivity(intent);
    }
}
