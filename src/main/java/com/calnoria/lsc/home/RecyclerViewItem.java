package com.calnoria.lsc.home;

/**
 * One row of ListViewAdapter: an image, a label (name) and its value (name1).
 */
public class RecyclerViewItem {

    private int drawableId;
    private String name;
    private String name1;

    public RecyclerViewItem(int drawableId, String name, String name1) {
        this.drawableId = drawableId;
        this.name = name;
        this.name1 = name1;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }
}
