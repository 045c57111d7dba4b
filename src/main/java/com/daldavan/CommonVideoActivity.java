/*
 * Loads video categories from the bundled category_video_.json asset off the main thread and shows
 * them, shuffled, in a single-column list. onCreate sets up the views and banner and then starts
 * CategoryLoadTask. The task shows a progress indicator, then reads and parses the asset in the
 * background into its own list. Back on the main thread it hides the progress and either shows the
 * error view or installs a VideoStatusAdapter. onBackPressed needs two presses within two seconds
 * to leave the screen.
 */
package com.daldavan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movie.adapter.VideoStatusAdapter;
import session.AppSessionManager;
import base.BaseActivity;
import util.AssetHelper;

import com.google.gson.Gson;
import com.daldavan.ModelHollywood.VideoStatusCategory;
import com.maxsa.hollywoodwebshow.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonVideoActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView errorView;
    public VideoStatusAdapter adapter;
    public CommonVideoActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_video);
        recyclerView = findViewById(R.id.rvData);
        errorView = findViewById(R.id.tvError);
        activity = this;
        LinearLayout adFrame = findViewById(R.id.llbanner);
        loadBanner(this, adFrame);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Started last, after recyclerView has its layout manager, because onPostExecute sets the
        // adapter on it.
        new CategoryLoadTask().execute(new String[0]);
    }

    public final class CategoryLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Written only in doInBackground and read only in onPostExecute. AsyncTask runs the latter
         * after the former completes, so the list is not locked.
         */
        public ArrayList<VideoStatusCategory> categories = new ArrayList<>();

        CategoryLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppSessionManager.getInstance().showProgress(CommonVideoActivity.this.activity);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONArray jsonarray;
            String response = null;
            try {
                AssetHelper.getInstance();
                Context context = CommonVideoActivity.this.activity;
                try {
                    InputStream is = context.getAssets().open("category_video_.json");
                    // The asset is read with a single read call into a buffer sized by
                    // available(), then decoded as UTF-8.
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();
                    response = new String(buffer, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject categoryJson = jsonarray.getJSONObject(i);
                    Gson gsonHelper = new Gson();
                    VideoStatusCategory categoryList = gsonHelper.fromJson(categoryJson.toString(), VideoStatusCategory.class);
                    this.categories.add(categoryList);
                }
            } catch (JSONException e2) {
                // A JSONException stops parsing. categories keeps the entries added before it, and
                // onPostExecute decides what to show from that count alone.
                e2.printStackTrace();
            }
            // The result string is unused; the parsed data travels through the categories field
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AppSessionManager.hideProgress();
            // An empty list shows the error view and leaves the RecyclerView without an adapter.
            if (this.categories.size() <= 0) {
                CommonVideoActivity.this.errorView.setVisibility(View.VISIBLE);
                return;
            }
            // The order is randomised on every load, so the list differs between visits.
            Collections.shuffle(this.categories);
            CommonVideoActivity commonVideoActivity = CommonVideoActivity.this;
            commonVideoActivity.adapter = new VideoStatusAdapter(commonVideoActivity.activity, this.categories);
            CommonVideoActivity.this.recyclerView.setAdapter(CommonVideoActivity.this.adapter);
        }
    }

    public boolean exitPending = false;

    @Override
    public final void onBackPressed() {
        if (exitPending) {
            finish();
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: a press at 0 s shows the toast, and a second press at 1.5 s finishes the
        // activity. A second press at 2.5 s only shows the toast again, because the flag was
        // cleared at 2 s.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> exitPending = false, 2000);
    }
}
