/*
 * Glide listener used by FeaturedPagerAdapter pages. On a Glide failure, it loads the same URL
 * with Picasso into the plain ImageView given at construction. Because it targets a view directly,
 * it works where there is no view holder.
 */
package app.movie.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.maxsa.hollywoodwebshow.R;

public final class ImageViewThumbTarget implements RequestListener<Drawable> {
    public final String imageUrl;
    public final ImageView imageView;

    public ImageViewThumbTarget(String imageUrl, final ImageView imageView) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false hands the ready drawable to Glide's target as usual.
        return false;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Errors from the retry are only printed, and onLoadFailed still returns false.
        try {
            RequestCreator picassoRequest = Picasso.get().load(this.imageUrl);
            picassoRequest.priority(Picasso.Priority.HIGH);
            picassoRequest.placeholder(R.drawable.ic_vertical_place_holder);
            picassoRequest.error(R.drawable.ic_vertical_place_holder);
            // HIGH priority asks Picasso to start this retry ahead of normal requests; the null
            // callback ignores the outcome.
            picassoRequest.into(this.imageView, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
