package com.daldavan.ModelHollywood;

import java.io.Serializable;

/** One movie or short video: its name, thumbnail, poster and video address. */
public class CountryDataModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String image;
    private String pot_image;
    private String video;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPot_image() {
        return pot_image;
    }

    public String getVideo() {
        return video;
    }
}
