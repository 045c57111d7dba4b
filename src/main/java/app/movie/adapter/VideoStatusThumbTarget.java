package app.movie.adapter;

import android.graphics.drawable.Drawable;

import com.maxsa.hollywoodwebshow.R;

/**
 * Retry target for status thumbnails. It uses ic_place_holder rather than the vertical
 * placeholder.
 */
public final class VideoStatusThumbTarget implements h3.f_2<Drawable> {
    public final String imageUrl;
    public final VideoStatusAdapter.VideoStatusViewHolder viewHolder;

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    // Falls back to the other image loader when the first load fails
    @Override
    public final boolean b() {

        // Errors from the retry are only printed, and b still returns false.
        try {
            xb.y_2 imb = xb.u_2.d().e(this.imageUrl);
            imb.e(xb.u_2.e_2.HIGH);
            imb.d(R.drawable.ic_place_holder);
            imb.a(R.drawable.ic_place_holder);
            imb.c(this.viewHolder.thumbImage, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public VideoStatusThumbTarget(String str, final VideoStatusAdapter.VideoStatusViewHolder b2) {
        this.imageUrl = str;
        this.viewHolder = b2;
    }
}
