package app.model;

// One live stream of the videos list.
public class SimpleRecord {
    public String title;
    public String streamUrl;
    public String cover;

    public SimpleRecord(String title, String streamUrl, String cover) {
        this.title = title;
        this.streamUrl = streamUrl;
        this.cover = cover;
    }
}
