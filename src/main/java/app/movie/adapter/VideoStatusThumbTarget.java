/*
 * Glide listener for VideoStatusAdapter thumbnails. A failed Glide load is retried with Picasso on
 * the same URL into the holder's thumbnail, using the general placeholder rather than the vertical
 * one the movie listeners use.
 */
package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.maxsa.hollywoodwebshow.R;

public final class VideoStatusThumbTarget implements RequestListener<Drawable> {
    public final String imageUrl;
    public final VideoStatusAdapter.VideoStatusViewHolder viewHolder;

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false leaves the successful drawable for Glide to set.
        return false;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {

        // Errors from the retry are only printed, and onLoadFailed still returns false.
        try {
            RequestCreator picassoRequest = Picasso.get().load(this.imageUrl);
            picassoRequest.priority(Picasso.Priority.HIGH);
            picassoRequest.placeholder(R.drawable.ic_place_holder);
            picassoRequest.error(R.drawable.ic_place_holder);
            // Placeholder and error match the drawable of the Glide request in VideoStatusAdapter,
            // so a double failure looks the same either way.
            picassoRequest.into(this.viewHolder.thumbImage, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The URL and holder are stored as given and used only if the load fails.
     */
    public VideoStatusThumbTarget(String imageUrl, final VideoStatusAdapter.VideoStatusViewHolder viewHolder) {
        this.imageUrl = imageUrl;
        this.viewHolder = viewHolder;
    }
}
