/*
 * Holds one standings row as text, read by PointRowsListener from the JSON keys no, team, m, w, l,
 * nr, pts and nrr in that order. Nothing is converted, so values such as the net run rate keep the
 * server's formatting.
 */
package app.model.ptb;

// One team's row of a group's standings.
public class PointTableRow {
    public String serialNumber;
    public String teamName;
    public String matches;
    public String wins;
    public String lost;
    public String noResult;
    public String points;
    public String nrr;

    public PointTableRow(String serialNumber, String teamName, String matches, String wins, String lost,
                         String noResult, String points, String nrr) {
        this.serialNumber = serialNumber;
        this.teamName = teamName;
        this.matches = matches;
        this.wins = wins;
        this.lost = lost;
        this.noResult = noResult;
        this.points = points;
        this.nrr = nrr;
    }
}
