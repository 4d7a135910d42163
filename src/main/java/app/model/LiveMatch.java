package app.model;

/* LiveMatch: one live match of the API's "live" list, read as a MatchInfo is */
public class LiveMatch extends MatchInfo {

    public LiveMatch(String link, String status, String day, String venue, String subtitle, String title,
                     String time, String localTime, String startat, String image1, String teamName1,
                     String teamScore1, String image2, String teamName2, String teamScore2, String status_note) {
        super(link, status, day, venue, subtitle, title, time, localTime, startat, image1, teamName1,
                teamScore1, image2, teamName2, teamScore2, status_note);
    }
}
