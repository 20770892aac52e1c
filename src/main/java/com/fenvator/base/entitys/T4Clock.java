/*
 * Holds only a color value, which defaults to 0.
 */
package com.fenvator.base.entitys;

public class T4Clock {

    //图片
    public int color = 0;
}
