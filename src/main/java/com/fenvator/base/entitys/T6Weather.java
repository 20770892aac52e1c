/*
 * City name, temperature text and color; temperature starts empty, color at 0.
 */
package com.fenvator.base.entitys;

public class T6Weather {

    //图片
    public int color = 0;
    //城市
    public String city = "长沙市";
    //温度
    public String temperature = "";
}
