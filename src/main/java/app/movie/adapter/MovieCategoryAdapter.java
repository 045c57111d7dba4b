/*
 * Builds the home list of category rows. Each row shows its category name and holds a nested
 * horizontal RecyclerView, whose HorizontalMovieAdapter is made from that category's movie list.
 * Every bind sets a fresh layout manager and adapter on the nested list, so a recycled row shows
 * the movies of its new category. moviesCopy keeps a snapshot of the rows given at construction.
 */
package app.movie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.DaldaVan;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class MovieCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<DaldaVan> categories;
    public ArrayList<DaldaVan> moviesCopy = new ArrayList();

    public Activity activity;

    /**
     * The list is untyped, so every element must be a DaldaVan or the casts in binding
     * throw. It must also be non-null for addAll below.
     */
    public MovieCategoryAdapter(Activity context, ArrayList categoryRows) {
        this.activity = context;
        this.categories = categoryRows;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");

        this.moviesCopy.addAll(this.categories);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        View v = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.item_movie_home, null);
        CategoryRowViewHolder mh = new CategoryRowViewHolder(v);
        return mh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryRowViewHolder rowHolder = (CategoryRowViewHolder) holder;
        // Set before the try block, so the name still shows if building the nested list fails.
        rowHolder.categoryNameView.setText((this.categories.get(position)).getName());

        try {
            // A horizontal, non-reversed LinearLayoutManager lays the category's movies side by
            // side; it replaces the one from the row's previous binding.
            rowHolder.moviesRecycler.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
            // getMovie must return a non-null list, since HorizontalMovieAdapter reads its size;
            // an exception in this block is caught and leaves the nested list and show-all text as
            // they were.
            HorizontalMovieAdapter rowAdapter = new HorizontalMovieAdapter(this.activity, (this.categories.get(position)).getMovie());
            rowHolder.moviesRecycler.setAdapter(rowAdapter);
            // The show-all text is hidden on every bind.
            rowHolder.showAllView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows here instead of an exception, although the constructor
        // already needs a non-null list.
        if (this.categories != null)
            return this.categories.size();

        return 0;
    }

    public final class CategoryRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView moviesRecycler;
        public TextView categoryNameView;
        public TextView showAllView;

        public CategoryRowViewHolder(View itemView) {
            super(itemView);

            this.moviesRecycler = (RecyclerView) itemView.findViewById(R.id.rvMovie);
            this.categoryNameView = (TextView) itemView.findViewById(R.id.tvCatName);
            this.showAllView = (TextView) itemView.findViewById(R.id.tvShowAll);

            LinearLayout llMore = (LinearLayout) itemView.findViewById(R.id.llMore);
            TextView tvVideoCount = (TextView) itemView.findViewById(R.id.tvVideoCount);
        }
    }
}
