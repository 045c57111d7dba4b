/*
 * Gson-mapped group record: an id, a name, a home flag and the list of CountryDataModel entries
 * found under the JSON key "movie". It is Serializable with a fixed version id.
 */
package com.daldavan.ModelHollywood;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DaldaVan implements Serializable {
    private static final long serialVersionUID = 6904269849823432023L;

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    /**
     * A boxed Boolean is null when "is_home" is absent, so testing getIsHome() directly in a
     * condition would throw on unboxing.
     */
    @SerializedName("is_home")
    private Boolean isHome;
    /**
     * This stays null, not empty, when the response has no "movie" key, so callers must null-check
     * getMovie() before iterating.
     */
    @SerializedName("movie")
    private ArrayList<CountryDataModel> movie = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsHome() {
        return isHome;
    }

    public void setIsHome(Boolean isHome) {
        this.isHome = isHome;
    }

    public ArrayList<CountryDataModel> getMovie() {
        return movie;
    }

    public void setMovie(ArrayList<CountryDataModel> movie) {
        this.movie = movie;
    }
}
