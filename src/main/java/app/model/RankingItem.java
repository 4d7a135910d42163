package app.model;

/* RankingItem: one records category: rank is its title, name its page link, country the record type ("1"-"4"),
   rating "Batting" or "Blowing" (as app/records/RecordsAdapter reads them) */

public class RankingItem {
    public String id;
    public String rank;
    public String name;
    public String country;
    public String rating;

    public RankingItem(String id, String rank, String name, String country, String rating) {
        this.id = id;
        this.rank = rank;
        this.name = name;
        this.country = country;
        this.rating = rating;
    }
}
