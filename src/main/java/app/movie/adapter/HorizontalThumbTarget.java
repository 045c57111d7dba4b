package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.maxsa.hollywoodwebshow.R;

/**
 * Keeps the URL and holder so the retry loads the same address into the same thumbnail.
 */
public final class HorizontalThumbTarget implements h3.f_2<Drawable> {
    public final String imageUrl;
    public final HorizontalMovieAdapter.HorizontalMovieViewHolder viewHolder;

    public HorizontalThumbTarget(String str, HorizontalMovieAdapter.HorizontalMovieViewHolder b2) {
        this.imageUrl = str;
        this.viewHolder = b2;
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean b() {

        // Errors from the retry are only printed, and the method still returns false.
        try {
            xb.y_2 imb = xb.u_2.d().e(this.imageUrl);
            imb.e(xb.u_2.e_2.HIGH);
            imb.d(R.drawable.ic_vertical_place_holder);
            imb.a(R.drawable.ic_vertical_place_holder);
            imb.c(this.viewHolder.thumbImage, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
