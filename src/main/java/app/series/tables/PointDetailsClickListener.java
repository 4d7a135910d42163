/*
 * Opens the points detail screen for one series group. The adapter passes in the group's id, its
 * group value as the URL and its name. onClick sends these under the keys id, mUlr and name and
 * starts PointTwoDtlsActivity with the adapter's context.
 */
package app.series.tables;

import android.content.Intent;
import android.view.View;

import com.livecric.cricme.View.PointTwoDtlsActivity;

public class PointDetailsClickListener implements View.OnClickListener {
    public final String seriesId;
    public final String seriesUrl;
    public final String seriesName;
    public final SeriesTableAdapter adapter;

    public PointDetailsClickListener(SeriesTableAdapter adapter, String seriesId, String seriesUrl, String seriesName) {
        this.adapter = adapter;
        this.seriesId = seriesId;
        this.seriesUrl = seriesUrl;
        this.seriesName = seriesName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PointTwoDtlsActivity.class);
        intent.putExtra("id", seriesId);
        intent.putExtra("mUlr", seriesUrl);
        intent.putExtra("name", seriesName);
        adapter.context.startActivity(intent);
    }
}
