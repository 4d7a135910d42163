package app.model.detail;

/* DetailRecord: one ball of the commentary: its score, the over and ball, the text */

public class DetailRecord {
    public String score;
    public String over;
    public String commentary;

    public DetailRecord(String score, String over, String commentary) {
        this.score = score;
        this.over = over;
        this.commentary = commentary;
    }
}
