/*
 * Plain Serializable record of a category: its id, image, name and total, all kept as strings. The
 * fields are public and are also exposed through getters and setters.
 */
package com.daldavan.ModelHollywood;

import java.io.Serializable;

public class VideoStatusCategory implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * renaming a field makes earlier serialized instances unreadable.
     */
    public String category_id;
    public String category_image;
    public String category_name;
    public String total_wallpaper;

    public String getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_image() {
        return this.category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTotal_wallpaper() {
        return this.total_wallpaper;
    }

    public void setTotal_wallpaper(String total_wallpaper) {
        this.total_wallpaper = total_wallpaper;
    }

}
