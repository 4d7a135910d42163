/*
 * Shows the recent balls of an innings as small rows, each holding the ball's text and a colored
 * bar behind it. onBindViewHolder maps the ball text to a color through exact string matches, with
 * a default for any text not in the table. The table mirrors CommentaryAdapter's, but its "2"
 * color differs and it uses a middle dot instead of a period.
 */
package app.adapter.score;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.detail.DetailText;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class RecentBallAdapter extends RecyclerView.Adapter<RecentBallAdapter.RecentBallViewHolder> {

    public ArrayList<DetailText> items;

    public RecentBallAdapter(ArrayList<DetailText> items, Context context) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecentBallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_score_recent_item,
                parent, false);

        return new RecentBallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentBallViewHolder holder, int position) {

        final DetailText item = items.get(position);
        // The same text sets both the label and the color key; a null text would throw at the
        // switch below.
        holder.ballText.setText(item.text);

        String ball = item.text;

        switch (ball){
            case "0":
                ball = "#34495e";
                break;
            case "1":
                ball = "#8e44ad";
                break;
            case "2":
                ball = "#079992";
                break;
            case "3":
                ball = "#d35400";
                break;
            case "4":
                ball = "#f39c12";
                break;
            case "5":
                ball = "#16a085";
                break;
            case "6":
                ball = "#95a5a6";
                break;
            case "\u00B7":
                ball = "#6c5ce7";
                break;
            case "NB":
                ball = "#a29bfe";
                break;
            // Matching is case-sensitive, so only lowercase "w" gets this color.
            case "w":
                ball = "#e74c3c";
                break;
            default:
                ball = "#000000";
        }

        // Every branch sets a "#RRGGBB" value, so parseColor gets a valid color string for any
        // non-null text.
        holder.colorBar.setBackgroundColor(Color.parseColor(ball));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RecentBallViewHolder extends RecyclerView.ViewHolder {

        public TextView ballText;
        public LinearLayout colorBar;

        public RecentBallViewHolder(@NonNull View itemView) {
            super(itemView);

            ballText = itemView.findViewById(R.id.fragment_recyclerview_recent_rcnt);
            colorBar = itemView.findViewById(R.id.fragment_recyclerview_recent_color);
        }
    }

}
