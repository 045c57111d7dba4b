package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.maxsa.hollywoodwebshow.R;

public final class ShortsImageLoader implements h3.f_2<Drawable> {
  
  public final String url;
  public final MovieGridAdapter.MovieViewHolder holder;
  
  public ShortsImageLoader(String url, MovieGridAdapter.MovieViewHolder holder) {
    this.url = url;
    this.holder = holder;
  }

  @Override
  public final void a(Drawable resource) {
    
  }

  /**
   * Loads url into holder.thumbImage at HIGH priority, passing the same placeholder to both
   * drawable calls. Exceptions are printed and dropped, and it always returns false.
   */
  @Override
  public final boolean b() {
    try {
      xb.y_2 imageRequestBuilder = xb.u_2.d().e(url);
      imageRequestBuilder.e(xb.u_2.e_2.HIGH);
      imageRequestBuilder.d(R.drawable.ic_vertical_place_holder);
      imageRequestBuilder.a(R.drawable.ic_vertical_place_holder);
      imageRequestBuilder.c(holder.thumbImage, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
