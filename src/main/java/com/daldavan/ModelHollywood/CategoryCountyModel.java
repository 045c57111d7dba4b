package com.daldavan.ModelHollywood;

/** A country or genre: its name and the asset file that lists its movies. */
public class CategoryCountyModel {
    private String name;
    private String fileName;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
