/*
 * Day, daily step count and color, each starting at 0.
 */
package com.fenvator.base.entitys;

public class T5Motion {
    //天数
    public int day = 0;
    //当天步数
    public int count = 0;
    //图片
    public int color = 0;
}
