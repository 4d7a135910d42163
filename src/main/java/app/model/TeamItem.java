/*
 * Holds one upcoming match as the API's strings; unlike MatchInfo, it has no link and no team
 * scores.
 */
package app.model;

/* TeamItem: one match of the API's "upcoming" list */
public class TeamItem {
    public String status;
    public String day;
    public String venue;
    public String matchType;
    public String seriesName;
    public String time;
    public String localTime;
    // start time in epoch seconds
    public String startTime;
    public String team1Flag;
    public String team1Name;
    public String team2Flag;
    public String team2Name;

    /**
     * Twelve String parameters are stored by position: subTitle goes to matchType, series_name to
     * seriesName, startAt to startTime, and image1 and image2 to the flags. The order differs from
     * MatchInfo's, starting with status and having no link, so the two constructors can't be
     * called alike.
     */
    public TeamItem(String status, String day, String venue, String subTitle, String series_name, String time,
                    String localTime, String startAt, String image1, String teamName1, String image2,
                    String teamName2) {
        this.status = status;
        this.day = day;
        this.venue = venue;
        this.matchType = subTitle;
        this.seriesName = series_name;
        this.time = time;
        this.localTime = localTime;
        this.startTime = startAt;
        this.team1Flag = image1;
        this.team1Name = teamName1;
        this.team2Flag = image2;
        this.team2Name = teamName2;
    }
}
