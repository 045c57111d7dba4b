/*
 * Shows movies in a grid with a name and a thumbnail. Each thumbnail URL is built from the
 * server_url string resource, the upload/thumbs/ path and the item's image name. Glide loads it
 * with ShortsImageLoader as its listener, and a tap on the card goes to ShortsPlayClickListener
 * with the bound position.
 */
package app.movie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class MovieGridAdapter extends RecyclerView.Adapter {
    public ArrayList<CountryDataModel> movies;
    public Activity activity;

    public MovieGridAdapter(Activity activity, ArrayList<CountryDataModel> arrayList) {
        ArrayList moviesCopy = new ArrayList();
        this.activity = activity;
        this.movies = arrayList;

        moviesCopy.addAll(this.movies);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        System.gc();
        // Passing the parent with attachToRoot false applies the grid's layout params and leaves
        // the RecyclerView to attach the view.
        View v = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.item_movie, vgroup, false);
        MovieViewHolder movieViewHolder = new MovieViewHolder(v);
        return movieViewHolder;
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
        movieViewHolder.nameView.setText((this.movies.get(position)).getName());

        try {
            String image = this.activity.getString(R.string.server_url) + "upload/thumbs/" + this.movies.get(position).getImage();

            Glide.with(this.activity.getApplicationContext()).load(image).skipMemoryCache(false).apply(new RequestOptions().placeholder(R.drawable.ic_vertical_place_holder).error(R.drawable.ic_vertical_place_holder)).listener(new ShortsImageLoader(image, movieViewHolder)).into(movieViewHolder.thumbImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaced on each bind, so the captured position matches the item just shown.
        movieViewHolder.cardView.setOnClickListener(new ShortsPlayClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // Read live from movies, which is held by reference from the constructor.
        return this.movies.size();
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView nameView;
        public CardView cardView;

        public MovieViewHolder(View itemView) {
            super(itemView);

            this.thumbImage = (ImageView) itemView.findViewById(R.id.thumbimage);
            ImageView vipLabel = (ImageView) itemView.findViewById(R.id.ivVipLabel);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
            this.cardView = (CardView) itemView.findViewById(R.id.cvMainClick);
        }
    }
}
