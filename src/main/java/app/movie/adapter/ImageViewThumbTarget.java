package app.movie.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.maxsa.hollywoodwebshow.R;

/**
 * Retry target bound to a plain ImageView, for pages that have no view holder, such as
 * FeaturedPagerAdapter's.
 */
public final class ImageViewThumbTarget implements h3.f_2<Drawable> {
    public final String imageUrl;
    public final ImageView imageView;

    public ImageViewThumbTarget(String str, final ImageView imageView2) {
        this.imageUrl = str;
        this.imageView = imageView2;
    }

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
            imb.d(R.drawable.ic_vertical_place_holder);
            imb.a(R.drawable.ic_vertical_place_holder);
            imb.c(this.imageView, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
