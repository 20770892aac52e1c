package com.fenvator.base.entitys;

/**
 * List item pairing an image resource id with its label text.
 */
public class Itemdpi {

    private int imageViewA;
    private String textViewA;

    public Itemdpi(int imageViewA, String textViewA) {
        this.imageViewA = imageViewA;
        this.textViewA = textViewA;
    }

    public int getImageViewA() {
        return imageViewA;
    }

    public void setImageViewA(int imageViewA) {
        this.imageViewA = imageViewA;
    }

    public String getTextViewA() {
        return textViewA;
    }

    public void setTextViewA(String textViewA) {
        this.textViewA = textViewA;
    }
}
