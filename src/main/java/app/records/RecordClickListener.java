/*
 * Click handler for a record row. It opens RecordsDetailsActivity with the row's url, status,
 * state and category as string extras, using the context RecordsAdapter saved while creating view
 * holders.
 */
package app.records;

import android.content.Intent;
import android.view.View;

import com.livecric.cricme.View.RecordsDetailsActivity;

public class RecordClickListener implements View.OnClickListener {
    public final String url;
    public final String status;
    public final String state;
    public final String category;
    public final RecordsAdapter adapter;

    @Override
    public void onClick(View view) {
        // adapter.context is set in onCreateViewHolder, which runs before any row can be bound and
        // clicked.
        Intent intent = new Intent(this.adapter.context, RecordsDetailsActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("status", this.status);
        intent.putExtra("state", this.state);
        intent.putExtra("category", this.category);
        this.adapter.context.startActivity(intent);
    }

    public RecordClickListener(RecordsAdapter adapter, String url, String status, String state, String category) {
        this.adapter = adapter;
        this.url = url;
        this.status = status;
        this.state = state;
        this.category = category;
    }
}
