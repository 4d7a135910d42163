package app.model.ptb;

// One series of the point table list: the label is shown, the name is the series' url.
public class GroupLabel {
    public String id;
    public String name;
    public String label;

    public GroupLabel(String id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }
}
