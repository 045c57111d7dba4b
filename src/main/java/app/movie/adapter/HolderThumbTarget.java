/*
 * Glide request listener for MovieAdapter rows. When Glide fails to load a thumbnail, it loads the
 * same URL into the row's thumbnail with Picasso instead. It keeps only the URL and the holder
 * given at construction.
 */
package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maxsa.hollywoodwebshow.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class HolderThumbTarget implements RequestListener<Drawable> {
    public final String imageUrl;
    public final MovieAdapter.MovieViewHolder holder;

    public HolderThumbTarget(String imageUrl, final MovieAdapter.MovieViewHolder holder) {
        this.imageUrl = imageUrl;
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false lets Glide place the loaded drawable into its target as usual.
        return false;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        // Unlike the other targets here, onLoadFailed returns true, even when the retry itself throws.
        try {
            RequestCreator picassoRequest = Picasso.get().load(this.imageUrl);
            picassoRequest.priority(Picasso.Priority.HIGH);
            picassoRequest.placeholder(R.drawable.ic_vertical_place_holder);
            picassoRequest.error(R.drawable.ic_vertical_place_holder);
            // Picasso shows the vertical placeholder while loading and if this retry fails too;
            // the null callback means no result is reported back.
            picassoRequest.into(this.holder.thumbImage, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // true tells Glide the failure is handled, so Glide does not put its own error drawable
        // into the view, and the Picasso request decides what is shown.
        return true;
    }
}
