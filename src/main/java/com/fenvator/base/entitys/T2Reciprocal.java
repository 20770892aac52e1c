/*
 * Countdown record: a title, day count, date text and a color value defaulting to 0; toString
 * prints all four fields.
 */
package com.fenvator.base.entitys;

public class T2Reciprocal {
    //标题
    public String title;
    //天数
    public int day;
    //日期
    public String time;

    //图片
    public int color = 0;

    @Override
    public String toString() {
        return "Reciprocal{" +
                "title='" + title + '\'' +
                ", day=" + day +
                ", time='" + time + '\'' +
                ", color=" + color +
                '}';
    }
}
