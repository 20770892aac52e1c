/*
 * Memory display text: center label, remaining and total, each starting as a placeholder.
 */
package com.fenvator.base.entitys;

public class T7memory {

    //中间文字
    public String center = "--%\n已用";
    //剩余内存
    public String remain = "--";
    //总内存
    public String all = "--";

    //图片
    public int color = 0;
}
