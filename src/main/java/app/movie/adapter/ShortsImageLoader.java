/*
 * Loads a grid thumbnail with Glide. If the Glide load fails, it tries the same URL again with
 * Picasso, into the holder's thumbnail, using the vertical placeholder both while loading and on
 * error. The URL and holder are fixed when the listener is built.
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

public final class ShortsImageLoader implements RequestListener<Drawable> {
  
  public final String url;
  public final MovieGridAdapter.MovieViewHolder holder;
  
  public ShortsImageLoader(String url, MovieGridAdapter.MovieViewHolder holder) {
    this.url = url;
    this.holder = holder;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // Returning false lets Glide put the loaded drawable on its target in the usual way.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
    // The Picasso fallback is wrapped so that any exception while starting it is only printed and
    // does not stop the failure callback.
    try {
      RequestCreator imageRequestBuilder = Picasso.get().load(url);
      imageRequestBuilder.priority(Picasso.Priority.HIGH);
      imageRequestBuilder.placeholder(R.drawable.ic_vertical_place_holder);
      imageRequestBuilder.error(R.drawable.ic_vertical_place_holder);
      imageRequestBuilder.into(holder.thumbImage, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returning false leaves Glide's own failure handling on the target in place; the Picasso
    // request then targets the same image view.
    return false;
  }
}
