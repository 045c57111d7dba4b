package com.daldavan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

import app.movie.adapter.MovieGridAdapter;
import base.BaseActivity;
import session.AppSessionManager;
import util.AssetHelper;

/**
 * The short videos of one category: extra "title" names it and extra "id" picks its bundled list,
 * category_video_<id>.json. A tap opens the short player at that video.
 */
public class VideoStatusActivity extends BaseActivity {
    public VideoStatusActivity activity;
    public RecyclerView recyclerView;
    public TextView errorView;
    public MovieGridAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_release);
        activity = this;
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.edSearch).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rvData);
        errorView = findViewById(R.id.tvError);
        loadBanner(activity, (LinearLayout) findViewById(R.id.llbanner));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        new VideoLoadTask().execute("category_video_" + getIntent().getStringExtra("id") + ".json");
    }

    /** Reads the category's list in the background and shows it, or the error view when it is empty. */
    public final class VideoLoadTask extends AsyncTask<String, Void, ArrayList<CountryDataModel>> {
        @Override
        protected void onPreExecute() {
            AppSessionManager.getInstance().showProgress(activity);
        }

        @Override
        protected ArrayList<CountryDataModel> doInBackground(String... files) {
            return AssetHelper.getInstance().readMovies(files[0], activity);
        }

        @Override
        protected void onPostExecute(ArrayList<CountryDataModel> videos) {
            AppSessionManager.hideProgress();
            if (videos.isEmpty()) {
                errorView.setVisibility(View.VISIBLE);
                return;
            }
            adapter = new MovieGridAdapter(activity, videos);
            recyclerView.setAdapter(adapter);
        }
    }
}
