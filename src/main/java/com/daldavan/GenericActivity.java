/*
 * Shows a two-column grid of genres read from the bundled genre.json asset under the title
 * "Generic", filtered live by the search box. onCreate binds the views and banner and parses every
 * asset element into a CategoryCountyModel. The list then goes to GenericCategoryAdapter, whose
 * categoriesCopy list is the source each search edit filters from into its categories list. The
 * back icon calls this activity's own onBackPressed.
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

import app.movie.adapter.GenericCategoryAdapter;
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

public class GenericActivity extends BaseActivity {

    /**
     * Filled in onCreate before the adapter is created; it stays empty if the asset text is not a
     * JSON array.
     */
    public ArrayList<CategoryCountyModel> genreList = new ArrayList<>();
    public RecyclerView recyclerView;
    public GenericCategoryAdapter adapter;
    public TextView errorView;
    public EditText searchInput;
    public GenericActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_release);
        activity = this;
        searchInput = findViewById(R.id.edSearch);
        recyclerView = findViewById(R.id.rvData);
        errorView = findViewById(R.id.tvError);
        TextView txtTitle = findViewById(R.id.tvTitle);
        LinearLayout adFrame = findViewById(R.id.llbanner);
        loadBanner(activity, adFrame);
        txtTitle.setText("Generic");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            // Only JSONException is caught. Genres parsed before a failing element remain in
            // genreList and are shown, and a failure on the outer array leaves the grid empty.
            JSONArray jsonArray = new JSONArray(AssetHelper.getInstance().readAssetJson("genre.json", activity));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject categoryJson = jsonArray.getJSONObject(i);
                Gson gsonHelper = new Gson();
                // Each element is re-serialised and passed to Gson's fromJson with the model class.
                CategoryCountyModel categoryList = gsonHelper.fromJson(categoryJson.toString(), CategoryCountyModel.class);
                genreList.add(categoryList);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Created only after parsing, so the grid starts with every genre that was read.
        adapter = new GenericCategoryAdapter(activity, genreList);
        recyclerView.setAdapter(adapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    // Both the query and each name are lower-cased and the query is trimmed. For
                    // example, " Ac " becomes "ac" and matches a name such as "Action".
                    String str = searchInput.getText().toString().trim().toLowerCase(Locale.getDefault());
                    adapter.categories.clear();
                    // A blank or all-space query restores every genre from categoriesCopy instead
                    // of filtering.
                    if (str.length() == 0) {
                        adapter.categories.addAll(adapter.categoriesCopy);
                    } else {
                        for (CategoryCountyModel list : adapter.categoriesCopy) {
                            if (list.getName().toLowerCase().contains(str)) {
                                adapter.categories.add(list);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Zero matches shows the error view, and any match hides it again.
                    if (adapter.categories.size() > 0) {
                        errorView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }
}
