/*
 * Shows ball-by-ball commentary rows from DetailRecord items, each with its score, over and
 * commentary text, plus a colored bar. onBindViewHolder chooses the bar's color from the score
 * string through a fixed table of exact matches, and any score that is not in the table gets the
 * default color. The holder finds its four views once; binding only sets text and the background
 * color.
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

import app.model.detail.DetailRecord;

import com.livecric.cricme.R;

import java.util.ArrayList;

public class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.CommentaryViewHolder> {

    public ArrayList<DetailRecord> items;

    public CommentaryAdapter(ArrayList<DetailRecord> items, Context context) {
        this.items = items;
    }

    @NonNull
    @Override
    public CommentaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_score_commentaries_item,
                parent, false);

        return new CommentaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentaryViewHolder holder, int position) {

        DetailRecord item = items.get(position);
        holder.scoreText.setText(item.score);
        holder.overText.setText(item.over);
        holder.commentText.setText(item.commentary);

        String scoreKey = item.score;

        // A switch on a String calls hashCode on it, so a null score throws NullPointerException;
        // the matches are exact and case-sensitive.
        switch (scoreKey){
            case "0":
                scoreKey = "#34495e";
                break;
            case "1":
                scoreKey = "#8e44ad";
                break;
            case "2":
                scoreKey = "#0c2461";
                break;
            case "3":
                scoreKey = "#d35400";
                break;
            case "4":
                scoreKey = "#f39c12";
                break;
            case "5":
                scoreKey = "#16a085";
                break;
            case "6":
                scoreKey = "#95a5a6";
                break;
            // An ASCII period is matched here; RecentBallAdapter matches a middle-dot character
            // instead.
            case ".":
                scoreKey = "#6c5ce7";
                break;
            case "NB":
                scoreKey = "#a29bfe";
                break;
            // Only lowercase "w" matches, so "W" or any other text not listed, such as "4b", falls
            // to the default color.
            case "w":
                scoreKey = "#e74c3c";
                break;
            default:
                scoreKey = "#000000";
        }

        // Color.parseColor accepts these "#RRGGBB" strings; the variable now holds a color, not
        // the score.
        holder.colorBar.setBackgroundColor(Color.parseColor(scoreKey));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CommentaryViewHolder extends RecyclerView.ViewHolder {

        public TextView overText;
        public TextView scoreText;
        public TextView commentText;
        public LinearLayout colorBar;

        public CommentaryViewHolder(@NonNull View itemView) {
            super(itemView);

            overText = itemView.findViewById(R.id.fragment_recyclerview_commentaries_ovb);
            scoreText = itemView.findViewById(R.id.fragment_recyclerview_commentaries_score);
            commentText = itemView.findViewById(R.id.fragment_recyclerview_commentaries_text);
            colorBar = itemView.findViewById(R.id.fragment_recyclerview_commentaries_color);
        }
    }

}
