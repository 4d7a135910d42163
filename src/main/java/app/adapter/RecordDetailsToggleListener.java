/*
 * Flips a record row's collapsed flag on click and asks the adapter to rebind just that row, which
 * then hides or shows its details.
 */
package app.adapter;

import android.view.View;

import app.model.MatchDetails;

/* RecordDetailsToggleListener: opens or closes the details of a record row */

public class RecordDetailsToggleListener implements View.OnClickListener {
    public final RecordsAdapter adapter;
    public final MatchDetails row;

    public RecordDetailsToggleListener(RecordsAdapter adapter, MatchDetails row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.collapsed = !row.collapsed;
        // The position is looked up at click time, so it stays right after rows above move.
        // MatchDetails keeps Object's equals, so indexOf finds the row by identity.
        adapter.notifyItemChanged(adapter.rows.indexOf(row));
    }
}
