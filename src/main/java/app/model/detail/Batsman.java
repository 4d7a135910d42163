package app.model.detail;

/* Batsman: one batsman at the crease on the live score: name, R, B, 4s, 6s, SR */

public class Batsman {
    public String name;
    public String runs;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;

    public Batsman(String name, String runs, String balls, String fours, String sixes, String strikeRate) {
        this.name = name;
        this.runs = runs;
        this.balls = balls;
        this.fours = fours;
        this.sixes = sixes;
        this.strikeRate = strikeRate;
    }
}
