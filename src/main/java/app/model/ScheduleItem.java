package app.model;

/* ScheduleItem: one player of a ranking list, as the ranking adapters read it:
   id the player's name, status the image path, subtitle the country, date the rating,
   time the rank, title the profile link */

public class ScheduleItem {
    public String id;
    public String status;
    public String subtitle;
    public String date;
    public String time;
    public String title;

    public ScheduleItem(String name, String image, String country, String rating, String id, String link) {
        this.id = name;
        this.status = image;
        this.subtitle = country;
        this.date = rating;
        this.time = id;
        this.title = link;
    }
}
