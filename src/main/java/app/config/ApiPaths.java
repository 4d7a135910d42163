package app.config;

/* ApiPaths: the match and the player chosen on one screen, read by the next */

public class ApiPaths {
    // the chosen match: its live page path, its scorecard path, and whether the live score reloads itself
    public static String matchPath;
    public static String scorecardPath;
    public static boolean autoRefresh;

    // the chosen player (rankings → profile)
    public static String playerName;
    public static String country;
    public static String imageUrl;
    public static String profileUrl;
}
