package app.model;

/* ArticleItem: one row of a player's career table (one format): matches, innings,
   total (runs or wickets), best (highest score or best bowling), average, rate (strike rate or economy) */

public class ArticleItem {
    public String format;
    public String matches;
    public String innings;
    public String total;
    public String best;
    public String average;
    public String rate;

    public ArticleItem(String format, String matches, String innings, String total, String best, String average, String rate) {
        this.format = format;
        this.matches = matches;
        this.innings = innings;
        this.total = total;
        this.best = best;
        this.average = average;
        this.rate = rate;
    }
}
