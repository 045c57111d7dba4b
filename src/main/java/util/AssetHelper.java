package util;

import android.app.Activity;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.InputStream;
import java.util.ArrayList;

/** Reads a bundled JSON file from the assets. */
public final class AssetHelper {
    private static AssetHelper instance;

    public static AssetHelper getInstance() {
        if (instance == null) {
            instance = new AssetHelper();
        }
        return instance;
    }

    /** The whole asset as text, or null when it cannot be read. */
    public String readAssetJson(String file, Activity activity) {
        try {
            InputStream is = activity.getAssets().open(file);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The movies a bundled list holds; empty when it is missing or not a JSON array. */
    public ArrayList<CountryDataModel> readMovies(String file, Activity activity) {
        ArrayList<CountryDataModel> movies = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(readAssetJson(file, activity));
            for (int i = 0; i < jsonArray.length(); i++) {
                movies.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), CountryDataModel.class));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return movies;
    }
}
