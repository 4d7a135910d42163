package app.model;

/* PlayerItem: one team of a team ranking, as TeamRankingAdapter reads it:
   id the rank, name the team, country the rating, rating the points */

public class PlayerItem {
    public String id;
    public String name;
    public String country;
    public String rating;

    public PlayerItem(String id, String team, String rating, String point) {
        this.id = id;
        this.name = team;
        this.country = rating;
        this.rating = point;
    }
}
