/*
 * Pairs a drawable resource ID with a title; LlxxxdpiAdapter reads both to fill each item's image
 * and label. Both values stay mutable through setters after construction.
 */
package com.fenvator.base.entitys;

public class Itemdpi {

    private int imageResource;
    private String title;

    public Itemdpi(int imageResource, String title) {
        this.imageResource = imageResource;
        this.title = title;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
