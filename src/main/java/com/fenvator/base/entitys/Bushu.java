/*
 * Step-count display data; the target defaults to 1000 steps and the text color to white.
 */
package com.fenvator.base.entitys;

import android.graphics.Color;

public class Bushu {
    //图片路径
    public String imagePath;

    //图片资源
    public int imageResource;

    //当前步数
    public int currentCount;

    //目标步数
    public int destCount = 1000;

    //字体颜色
    public int textColor = Color.WHITE;
}
