package com.daldavan.ModelHollywood;

/** One entry of the player's icon menu: a drawable and its title. */
public class IconModel {
    private final int imageView;
    private final String iconTitle;

    public IconModel(int imageView, String iconTitle) {
        this.imageView = imageView;
        this.iconTitle = iconTitle;
    }

    public int getImageView() {
        return imageView;
    }

    public String getIconTitle() {
        return iconTitle;
    }
}
