package app.model;

/* BowlingEntry: one bowler of a scorecard. The bowling row is read with the batting row's names
   (app/scorecard/BowlerScoreAdapter): runs holds the runs, balls the overs, fours the maidens,
   sixes the wickets, strikeRate the economy; scorecard_bowling_item lays them out as O, M, R, W, Econ. */

public class BowlingEntry {
    public String name;
    public String runs;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;

    public BowlingEntry(String runs, String economy, String name, String wickets, String maidens, String overs) {
        this.name = name;
        this.runs = runs;
        this.balls = overs;
        this.fours = maidens;
        this.sixes = wickets;
        this.strikeRate = economy;
    }
}
