/*
 * Holds one match's fields as the strings the API sends, with no parsing or checks.
 */
package app.model;

/* MatchInfo: one match of the API's "recent" (and "live") list */
public class MatchInfo {
    public String link;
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
    public String team1Score;
    public String team2Flag;
    public String team2Name;
    public String team2Score;
    // the status note ("Starts Soon", the result, ...)
    public String liveStatus;

    /**
     * The parameters carry the API's field names and are stored under other names: subtitle
     * becomes matchType, title seriesName, startat startTime, image1 and image2 the team flags,
     * and status_note liveStatus. All sixteen are Strings, so callers must pass them in exactly
     * this order. A swap still compiles and only shows as text in the wrong place.
     */
    public MatchInfo(String link, String status, String day, String venue, String subtitle, String title,
                     String time, String localTime, String startat, String image1, String teamName1,
                     String teamScore1, String image2, String teamName2, String teamScore2, String status_note) {
        this.link = link;
        this.status = status;
        this.day = day;
        this.venue = venue;
        this.matchType = subtitle;
        this.seriesName = title;
        this.time = time;
        this.localTime = localTime;
        this.startTime = startat;
        this.team1Flag = image1;
        this.team1Name = teamName1;
        this.team1Score = teamScore1;
        this.team2Flag = image2;
        this.team2Name = teamName2;
        this.team2Score = teamScore2;
        this.liveStatus = status_note;
    }
}
