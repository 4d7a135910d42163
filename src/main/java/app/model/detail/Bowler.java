package app.model.detail;

/* Bowler: one bowler on the live score: name, O, M, R, W, Econ */

public class Bowler {
    public String name;
    public String overs;
    public String maidens;
    public String runs;
    public String wickets;
    public String economy;

    public Bowler(String name, String overs, String maidens, String runs, String wickets, String economy) {
        this.name = name;
        this.overs = overs;
        this.maidens = maidens;
        this.runs = runs;
        this.wickets = wickets;
        this.economy = economy;
    }
}
