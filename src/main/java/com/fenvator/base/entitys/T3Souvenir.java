/*
 * Record with the same four fields as T2Reciprocal: title, day count, date text and a color
 * defaulting to 0; toString lists them all.
 */
package com.fenvator.base.entitys;

public class T3Souvenir {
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
