/*
 * Shows a two-column grid of countries read from the bundled country.json asset and filters it
 * live as the user types. onCreate binds the views, starts the banner, wires the back icon to
 * BackClickListener, parses every array element into a CategoryCountyModel and then hands the list
 * to AllCategoryAdapter. The search TextWatcher rebuilds the adapter's categories list from its
 * allCategories list on each edit. It shows the error view whenever the filtered result is empty.
 */
package com.daldavan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movie.adapter.AllCategoryAdapter;
import base.BaseActivity;
import util.AssetHelper;

import com.google.gson.Gson;
import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryAllActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Filled in onCreate from the asset before the adapter is built; it stays empty if the asset
     * text is not a JSON array.
     */
    public ArrayList<CategoryCountyModel> countryList = new ArrayList<>();
    public AllCategoryAdapter countryAdapter;
    public TextView errorView;
    public EditText searchInput;
    public CategoryAllActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_release);
        activity = this;
        searchInput = findViewById(R.id.edSearch);
        recyclerView = findViewById(R.id.rvData);
        errorView = findViewById(R.id.tvError);
        TextView textView = findViewById(R.id.tvTitle);
        textView.setText("Country");

        LinearLayout adFrame = findViewById(R.id.llbanner);
        loadBanner(activity, adFrame);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        try {
            // Only JSONException is caught. If an element fails part-way, the countries added
            // before it stay in countryList and are the only ones shown. A failure on the outer
            // array leaves the grid empty.
            JSONArray jsonArray = new JSONArray(AssetHelper.getInstance().readAssetJson("country.json", activity));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject categoryJson = jsonArray.getJSONObject(i);
                // Each element is turned back into a JSON string and handed to Gson's fromJson together
                // with the model class.
                CategoryCountyModel categoryList = new Gson().fromJson(categoryJson.toString(), CategoryCountyModel.class);
                countryList.add(categoryList);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Built after parsing finishes, so the adapter starts with every country that was read.
        countryAdapter = new AllCategoryAdapter(activity, countryList);
        recyclerView.setAdapter(countryAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards against an edit arriving before the adapter exists.
                if (countryAdapter != null) {
                    String str = searchInput.getText().toString().trim().toLowerCase(Locale.getDefault());
                    countryAdapter.categories.clear();
                    // An empty query, including one made only of spaces, restores the full list
                    // instead of filtering.
                    if (str.length() == 0) {
                        countryAdapter.categories.addAll(countryAdapter.allCategories);
                    } else {
                        for (CategoryCountyModel list : countryAdapter.allCategories) {
                            if (list.getName().toLowerCase().contains(str)) {
                                countryAdapter.categories.add(list);
                            }
                        }
                    }
                    // The whole list is redrawn because the filter may add or remove any number of
                    // items.
                    countryAdapter.notifyDataSetChanged();
                    // The error view tracks the filtered count: zero matches shows it, and one or
                    // more hides it.
                    if (countryAdapter.categories.size() > 0) {
                        errorView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
