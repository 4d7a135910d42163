package app.model;

/* BattingEntry: one batsman of a scorecard: name, how out, R, B, 4s, 6s, SR */

public class BattingEntry {
    public String runs;
    public String balls;
    public String howOut;
    public String playerName;
    public String sixes;
    public String fours;
    public String strikeRate;

    public BattingEntry(String runs, String balls, String howOut, String playerName, String sixes, String fours, String strikeRate) {
        this.runs = runs;
        this.balls = balls;
        this.howOut = howOut;
        this.playerName = playerName;
        this.sixes = sixes;
        this.fours = fours;
        this.strikeRate = strikeRate;
    }
}
