/*
 * Holds a text line and a color; text starts empty, color at 0.
 */
package com.fenvator.base.entitys;

public class T8talk {

    //内容
    public String talk = "";


    //图片
    public int color = 0;
}
