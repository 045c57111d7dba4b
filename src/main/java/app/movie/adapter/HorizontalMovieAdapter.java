/*
 * Feeds one horizontal row of movie thumbnails: each bind loads the item's image, hides the VIP
 * badge and sets a click listener for the position. Images whose URL contains a fixed prefix load
 * directly with Picasso. Other images load with Glide, and HorizontalThumbTarget retries them with
 * Picasso on failure. A tap goes through HorizontalMovieClickListener and the session manager to
 * PlayerLaunchCallback, which reads countries and activity from this adapter to start the player.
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
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.maxsa.hollywoodwebshow.R;

import java.util.List;

public final class HorizontalMovieAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Held by reference; its size and order drive getItemCount and the positions that click
     * listeners capture.
     */
    public List<CountryDataModel> countries;

    public HorizontalMovieAdapter(Activity activity, List<CountryDataModel> countries) {
        this.activity = activity;
        this.countries = countries;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        // A null parent means the row's root layout params from the XML are not applied.
        View v = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.item_movie_hori, null);
        HorizontalMovieViewHolder mh = new HorizontalMovieViewHolder(v);
        return mh;
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HorizontalMovieAdapter.HorizontalMovieViewHolder movieHolder = (HorizontalMovieViewHolder) holder;

        // A null image string makes contains throw; that is caught and printed, and the thumbnail
        // is left as it is.
        try {
            String image = this.countries.get(position).getImage();
            if (image.contains("https://images.example")) {
                try {
                    RequestCreator picassoRequest = Picasso.get().load(image);
                    picassoRequest.priority(Picasso.Priority.HIGH);
                    picassoRequest.placeholder(R.drawable.ic_vertical_place_holder);
                    picassoRequest.error(R.drawable.ic_vertical_place_holder);
                    picassoRequest.into(movieHolder.thumbImage, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The application context keeps the request outside the activity's lifecycle;
                // placeholder and error both use the vertical placeholder drawable.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity.getApplicationContext()).load(image).skipMemoryCache(false).apply(new RequestOptions().placeholder(R.drawable.ic_vertical_place_holder).error(R.drawable.ic_vertical_place_holder)).listener(new HorizontalThumbTarget(image, movieHolder));
                requestBuilder.into(movieHolder.thumbImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label is hidden on every bind, so a recycled holder never shows it.
        movieHolder.vipLabel.setVisibility(View.GONE);
        // Each bind replaces the listener, so the position it holds matches the item just shown.
        movieHolder.cardView.setOnClickListener(new HorizontalMovieClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    public final class HorizontalMovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView vipLabel;
        public CardView cardView;

        public HorizontalMovieViewHolder(View itemView) {
            super(itemView);

            this.thumbImage = (ImageView) itemView.findViewById(R.id.thumbimage);
            this.vipLabel = (ImageView) itemView.findViewById(R.id.ivVipLabel);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.cardView = (CardView) itemView.findViewById(R.id.cvMainClick);
        }
    }
}
