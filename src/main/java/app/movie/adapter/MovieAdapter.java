/*
 * Binds a list of movies to grid cards: each card shows the movie's name and a Glide-loaded
 * thumbnail, and a tap hands the adapter and the position to MovieDetailsClickListener. The list
 * is kept by reference, so whatever it holds at bind time decides what is shown. The activity is
 * used only to get the application context for image loads.
 */
package app.movie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldavan.ModelHollywood.CountryDataModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

/**
 * Grid of a category's movies. A tap opens the movie's details through MovieDetailsClickListener,
 * which reaches the screen through the listener.
 */
public final class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    public Activity activity;
    /**
     * Kept by reference; getItemCount and every bind read it directly, so edits to the caller's
     * list appear only after the adapter is notified.
     */
    public ArrayList<CountryDataModel> movies;
    public ItemListener listener;

    /** What the adapter reports to; MovieDetailsClickListener reads the screen from it. */
    public interface ItemListener {
    }

    public MovieAdapter(Activity activity, ArrayList<CountryDataModel> movies, ItemListener listener) {
        this.activity = activity;
        this.movies = movies;
        this.listener = listener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's XML params apply and
        // RecyclerView adds the view itself.
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        // Glide is bound to the application context rather than the activity, so these requests
        // are not tied to this screen's lifecycle.
        String image = movies.get(position).getImage();
        holder.nameView.setText(movies.get(position).getName());
        // A failed load falls back to the other image loader through HolderThumbTarget.
        Glide.with(activity.getApplicationContext()).load(image)
                .apply(new RequestOptions().placeholder(R.drawable.ic_vertical_place_holder).error(R.drawable.ic_vertical_place_holder))
                .listener(new HolderThumbTarget(image, holder)).into(holder.thumbImage);
        // A new listener is made on each bind with the position as an int, so it refers to the
        // position the holder had when it was last bound.
        holder.cardView.setOnClickListener(new MovieDetailsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView nameView;
        public CardView cardView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.thumbimage);
            nameView = itemView.findViewById(R.id.tvName);
            cardView = itemView.findViewById(R.id.cvMainClick);
        }
    }
}
