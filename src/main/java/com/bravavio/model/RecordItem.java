/*
 * Holds one favourites or history row as a title and a url, plus the selected flag.
 * CollectItemClickListener sets that flag to "yes" when the row is ticked and back to null when it
 * is unticked.
 */
package com.bravavio.model;

public class RecordItem {

    private String title;

    private String url;

    private String selected;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
