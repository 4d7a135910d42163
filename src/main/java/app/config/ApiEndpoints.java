package app.config;

/* ApiEndpoints: every address of the app's API and the keys and messages the screens share.
   All API addresses stand on one base address: the app's API server, here the stand-in on this machine. */

public class ApiEndpoints {
    public static final String baseUrl = "http://localhost:8093/api/";

    // keys sent in request bodies
    public static final String defaultCode = "livecric-key";
    public static final String appKey = "livecric-app-key";

    // app settings (ads control, company key), read by the splash screen
    public static final String settingsUrl = baseUrl + "settings";

    // home: live, recent and upcoming matches
    public static final String liveUrl = baseUrl + "live";
    public static final String recentUrl = baseUrl + "recent";
    public static final String upcomingUrl = baseUrl + "upcoming";

    // one match: live score and scorecard (posted with the match's url)
    public static final String liveScoreUrl = baseUrl + "livescore";
    public static final String scorecardUrl = baseUrl + "scorecard";

    // point tables: series list, a series' groups, a group's standings
    public static final String pointsTableUrl = baseUrl + "pointstable";
    public static final String seriesGroupsUrl = baseUrl + "pointstable/groups";
    public static final String groupTableUrl = baseUrl + "pointstable/table";

    // live-stream videos
    public static final String liveMatchesApiUrl = baseUrl + "videos";

    // rankings and player profiles
    public static final String menBattingRankingUrl = baseUrl + "ranking/men/batting";
    public static final String menBowlingRankingUrl = baseUrl + "ranking/men/bowling";
    public static final String menAllRounderRankingUrl = baseUrl + "ranking/men/allrounder";
    public static final String menTeamsRankingUrl = baseUrl + "ranking/men/teams";
    public static final String womenBattingRankingUrl = baseUrl + "ranking/women/batting";
    public static final String womenBowlingRankingUrl = baseUrl + "ranking/women/bowling";
    public static final String womenAllRounderRankingUrl = baseUrl + "ranking/women/allrounder";
    public static final String womenTeamsRankingUrl = baseUrl + "ranking/women/teams";
    public static final String playerProfileUrl = baseUrl + "player";

    // records: the categories (GET) and one record table (posted with its url)
    public static final String battingRecordJsonUrl = baseUrl + "records/batting";
    public static final String bowlingRecordJsonUrl = baseUrl + "records/bowling";
    public static final String recordDetailsUrl = baseUrl + "records/details";

    // news page
    public static final String newsUrl = baseUrl + "news";

    // messages
    public static final String noInternetMessage = "No Internet Connection!";
    public static final String mobileDataMessage = "You need to have Mobile Data or wifi to use this application!";

    // links of the More screen
    public static final String contactEmail = "support@livecric.example";
    public static final String facebookUrl = "https://www.facebook.com/livecricme";
    public static final String facebookPageId = "100000000000000";
    public static final String privacyPolicyUrl = "https://livecric.example/privacy-policy.html";
}
