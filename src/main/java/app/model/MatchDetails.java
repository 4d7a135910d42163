package app.model;

/* MatchDetails: one row of a record table: the player, four values, the details shown on a click */

public class MatchDetails {
    public String player;
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String details;
    public boolean collapsed;

    public MatchDetails(String player, String first, String second, String third, String fourth, String details, boolean collapsed) {
        this.player = player;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.details = details;
        this.collapsed = collapsed;
    }
}
