package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.maxsa.hollywoodwebshow.R;

/**
 * Retry target for MovieAdapter holders, loading into the holder's thumbImage.
 */
public final class HolderThumbTarget implements h3.f_2<Drawable> {
    public final String imageUrl;
    public final MovieAdapter.MovieViewHolder holder;

    public HolderThumbTarget(String str, final MovieAdapter.MovieViewHolder b2) {
        this.imageUrl = str;
        this.holder = b2;
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean b() {

        // Unlike the other targets here, b returns true, even when the retry itself throws.
        try {
            xb.y_2 imb = xb.u_2.d().e(this.imageUrl);
            imb.e(xb.u_2.e_2.HIGH);
            imb.d(R.drawable.ic_vertical_place_holder);
            imb.a(R.drawable.ic_vertical_place_holder);
            imb.c(this.holder.thumbImage, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
