package app.model.detail;

/* DetailText: one recent ball of the live score */

public class DetailText {
    public String text;

    public DetailText(String text) {
        this.text = text;
    }
}
