package app.model.ptb;

// One group of a series: group is the group's url, name is shown.
public class GroupItem {
    public String id;
    public String group;
    public String name;

    public GroupItem(String id, String group, String name) {
        this.id = id;
        this.group = group;
        this.name = name;
    }
}
