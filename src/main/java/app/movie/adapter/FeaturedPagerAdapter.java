/*
 * Builds the swipeable featured cards: for each item in countries, instantiateItem inflates a card
 * page, loads its poster with one of two image loaders, hides the VIP badge and sets a tap that
 * opens the details screen. cardViews runs parallel to countries. It is filled with nulls at
 * construction, set when a page is made and cleared when the page is destroyed, so getCardView
 * reports the live card for a position or null. cardElevation is shared across pages: the first
 * card with an elevation sets it, and every card's maximum elevation derives from it.
 */
package app.movie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.VideoDetailsActivity;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;
import java.util.Objects;

import util.AppConfig;
import core.CardAdapter;

public final class FeaturedPagerAdapter extends PagerAdapter implements CardAdapter {
    public ArrayList<CountryDataModel> countries;
    /**
     * Stays 0 until a card with a nonzero layout elevation is inflated, then holds that value for
     * all later cards.
     */
    public float cardElevation;
    public Activity activity;
    /**
     * Same length as countries from construction onward; items added to countries later would make
     * the set call in instantiateItem throw IndexOutOfBoundsException.
     */
    public ArrayList<CardView> cardViews = new ArrayList();

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity comparison matches a page to its object.
        return view == obj;
    }

    @Override
    public final int getCount() {
        // Read live from countries, whereas cardViews is sized once in the constructor.
        return this.countries.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup vgroup, final int position) {
        // attachToRoot false keeps the parent's layout params without attaching, so the view is
        // added by hand. destroyItem removes it again.
        View view = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.row_rewrelease, vgroup, false);
        vgroup.addView(view);

        CountryDataModel model = this.countries.get(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.ivThumb);
        ImageView ivVipLabel = (ImageView) view.findViewById(R.id.ivVipLabel);

        // Any exception here, including a null poster string failing on contains, is printed, and
        // the page keeps the layout's own image.
        try {
            String image = model.getPot_image();

            // URLs containing this prefix go straight to Picasso; all others go to Glide, whose
            // listener retries with Picasso if Glide fails.
            if (image.contains("https://images.example")) {
                try {
                    RequestCreator picassoRequest = Picasso.get().load(image);
                    picassoRequest.priority(Picasso.Priority.HIGH);
                    picassoRequest.placeholder(R.drawable.ic_vertical_place_holder);
                    picassoRequest.error(R.drawable.ic_vertical_place_holder);
                    picassoRequest.into(imageView, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The application context ties the request to the app rather than to the activity
                // lifecycle; placeholder and error both use the vertical placeholder drawable.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity.getApplicationContext()).load(image).skipMemoryCache(false).apply(new RequestOptions().placeholder(R.drawable.ic_vertical_place_holder).error(R.drawable.ic_vertical_place_holder)).listener(new ImageViewThumbTarget(image, imageView));

                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MAXSAOnlineAd", 0);
        sharedPreferences.edit();
        sharedPreferences.getBoolean("ISVIP", false);
        // The stored VIP flag is read but the label is always hidden
        if (true) {
            ivVipLabel.setVisibility(View.GONE);
        } else {
            ivVipLabel.setVisibility(View.VISIBLE);
        }

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Example: a layout elevation of 4 becomes cardElevation 4 and a max elevation of 12;
        // later cards reuse 4 even if their own layout says otherwise.
        if (this.cardElevation == 0.0f) {
            this.cardElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(this.cardElevation * 3.0f);

        cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConfig appConfig = AppConfig.getInstance();
                ArrayList<CountryDataModel> array_list = FeaturedPagerAdapter.this.countries;
                // Throws NullPointerException if the config singleton is missing, before any
                // activity is started.
                Objects.requireNonNull(appConfig);

                Activity activity = FeaturedPagerAdapter.this.activity;
                // Uses the position captured in instantiateItem, and the item is read from countries only when
                // tapped.
                Intent putExtra = new Intent(FeaturedPagerAdapter.this.activity, VideoDetailsActivity.class).putExtra("position", position).putExtra("data", FeaturedPagerAdapter.this.countries.get(position));
                activity.startActivity(putExtra);
            }
        });
        // Records the card so getCardView(position) returns it until destroyItem clears the slot.
        cardViews.set(position, cardView);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup vgroup, int position, Object obj) {
        // obj is the view instantiateItem returned. Its slot is cleared so getCardView gives null
        // for removed pages.
        vgroup.removeView((View) obj);
        cardViews.set(position, null);
    }

    @Override
    public final CardView getCardView(int position) {
        // Gives null for a page that was never instantiated or was destroyed; a position outside
        // the list throws.
        return cardViews.get(position);
    }

    @Override
    public final float getCardElevation() {
        return cardElevation;
    }

    /**
     * Both references are kept, not copied; the list must be non-null because its size is read
     * here.
     */
    public FeaturedPagerAdapter(Activity context, ArrayList<CountryDataModel> arrayList) {
        this.activity = context;
        this.countries = arrayList;
        // Fills one null per item so that set in instantiateItem can write by position.
        int i = 0;
        while (i < this.countries.size()) {
            cardViews.add(null);
            i++;
        }
    }
}
