/*
 * Photo background record holding an image URI and an id that defaults to 0.
 */
package com.fenvator.base.entitys;

public class T1PhotoBg {

    //照片的地址
    public String uri;

    public int id = 0;

    @Override
    public String toString() {
        return "PhotoBg{" +
                "uri='" + uri + '\'' +
                ", id=" + id +
                '}';
    }
}
