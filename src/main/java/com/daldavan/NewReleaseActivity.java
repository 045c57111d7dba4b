package com.daldavan;

import android.app.Activity;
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

import app.movie.adapter.MovieAdapter;
import base.BaseActivity;
import session.AppSessionManager;
import util.AssetHelper;

/**
 * The movies of one list: extra "title" names it and extra "filename" is the asset that holds it
 * ("all.json" for every movie, or a country's or genre's file).
 */
public class NewReleaseActivity extends BaseActivity {
    public Activity activity;
    public ArrayList<CountryDataModel> movies = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView errorView;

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
        new LoadMoviesTask().execute(listFile());
    }

    /** The asset that holds this screen's list. */
    protected String listFile() {
        return getIntent().getStringExtra("filename");
    }

    /** Shows the loaded movies; a tap opens a movie's details. */
    protected void showList(LoadMoviesTask task) {
        recyclerView.setAdapter(new MovieAdapter(activity, movies, new NewReleaseCallback(task)));
    }

    /** Reads the list's asset in the background and shows it, or the error view when it is empty. */
    public final class LoadMoviesTask extends AsyncTask<String, Void, ArrayList<CountryDataModel>> {
        public final NewReleaseActivity outer = NewReleaseActivity.this;

        @Override
        protected void onPreExecute() {
            AppSessionManager.getInstance().showProgress(activity);
        }

        @Override
        protected ArrayList<CountryDataModel> doInBackground(String... files) {
            return AssetHelper.getInstance().readMovies(files[0], activity);
        }

        @Override
        protected void onPostExecute(ArrayList<CountryDataModel> list) {
            AppSessionManager.hideProgress();
            movies = list;
            if (movies.isEmpty()) {
                errorView.setVisibility(View.VISIBLE);
                return;
            }
            showList(this);
        }
    }
}
