/*
 * Lists video status categories, each with a name and an image, in the item_movie layout. Images
 * load through Glide with the general placeholder, and VideoStatusThumbTarget retries failed loads
 * with Picasso into the same holder. A tap passes through VideoStatusClickListener and the session
 * manager to VideoStatusLaunchCallback, which reads statusCategories and activity from this
 * adapter to open the chosen category.
 */
package app.movie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.VideoStatusCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class VideoStatusAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; click callbacks read it again when tapped, so positions must stay valid
     * until then.
     */
    public ArrayList<VideoStatusCategory> statusCategories;
    public Activity activity;

    public VideoStatusAdapter(Activity context, ArrayList<VideoStatusCategory> arrayList) {
        ArrayList statusCategoriesCopy = new ArrayList();
        this.activity = context;
        this.statusCategories = arrayList;

        statusCategoriesCopy.addAll(this.statusCategories);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        System.gc();
        View v = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.item_movie, vgroup, false);
        VideoStatusViewHolder mh = new VideoStatusViewHolder(v);
        return mh;
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoStatusViewHolder statusHolder = (VideoStatusViewHolder) holder;
        statusHolder.nameView.setText((this.statusCategories.get(position)).getCategory_name());

        try {
            // Unlike the movie adapters, this uses the category image URL as given, with no prefix
            // check and no server path added.
            String image = this.statusCategories.get(position).getCategory_image();

            // The application context detaches the request from the activity lifecycle; an
            // exception while building it is printed, and the thumbnail is left unchanged.
            Glide.with(this.activity.getApplicationContext()).load(image).skipMemoryCache(false).apply(new RequestOptions().placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder)).listener(new VideoStatusThumbTarget(image, statusHolder)).into(statusHolder.thumbImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        statusHolder.cardView.setOnClickListener(new VideoStatusClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.statusCategories.size();
    }

    public final class VideoStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView nameView;
        public CardView cardView;

        public VideoStatusViewHolder(View itemView) {
            super(itemView);

            this.thumbImage = (ImageView) itemView.findViewById(R.id.thumbimage);
            ImageView vipLabel = (ImageView) itemView.findViewById(R.id.ivVipLabel);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
            this.cardView = (CardView) itemView.findViewById(R.id.cvMainClick);
        }
    }
}
