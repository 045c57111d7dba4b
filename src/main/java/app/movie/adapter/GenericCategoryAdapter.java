/*
 * Lists category names in a RecyclerView, and a tap on a row's card goes through
 * NewReleaseClickListener, which opens the new-release screen for that category once the session
 * manager proceeds. Binding reads categories by position, and categoriesCopy holds a snapshot of
 * the items given at construction.
 */
package app.movie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class GenericCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<CategoryCountyModel> categories;
    /**
     * Filled once in the constructor; later changes to categories do not appear here.
     */
    public ArrayList<CategoryCountyModel> categoriesCopy = new ArrayList();

    public Activity activity;

    /**
     * genres must be non-null, because addAll below throws on null. The list itself is kept
     * by reference.
     */
    public GenericCategoryAdapter(Activity activity, ArrayList<CategoryCountyModel> genres) {
        this.activity = activity;
        this.categories = genres;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");

        this.categoriesCopy.addAll(this.categories);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        // With a null parent the root's layout params from the XML are not applied, and the
        // RecyclerView gives the row default params.
        View v = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.item_generic_all, null);
        CategoryItemViewHolder categoryItemViewHolder = new CategoryItemViewHolder(v);
        return categoryItemViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
        // The name shown must match the item that NewReleaseClickListener reads again at this
        // position on tap.
        viewHolder.nameView.setText((this.categories.get(position)).getName());

        // A new listener on each bind captures this position, so a rebind keeps the tap in step
        // with the item shown.
        viewHolder.cardView.setOnClickListener(new NewReleaseClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;

        public CategoryItemViewHolder(View itemView) {
            super(itemView);

            this.nameView = (TextView) itemView.findViewById(R.id.tvGeneric);
            this.cardView = (CardView) itemView.findViewById(R.id.cvGenericClick);
        }
    }
}
