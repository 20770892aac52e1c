package com.fenvator.base.entitys;

/**
 * One wallpaper of assets/jingtai_wallpaper_data.json: its category and image url.
 */
public class WallpaperEntity {
    private String classes;
    private String url;

    public String getClasses() {
        return classes;
    }

    public String getUrl() {
        return url;
    }
}
