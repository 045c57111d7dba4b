/*
 * Shows each category's name as a row in a RecyclerView list and sends a tap on a row to
 * AllCategoryClickListener, bound to that row's position. Rows are read from the categories list
 * passed to the constructor, so the count and contents follow that list. allCategories holds a
 * copy of the list's contents at construction. The activity field is shared with the click
 * listener, which starts the next screen from it.
 */
package app.movie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class AllCategoryAdapter extends RecyclerView.Adapter {
  
  public Activity activity;
  public ArrayList<CategoryCountyModel> categories;
  /**
   * Copy taken once in the constructor; later changes to categories do not reach it.
   */
  public ArrayList<CategoryCountyModel> allCategories = new ArrayList<>();
  
  public AllCategoryAdapter(Activity activity, ArrayList<CategoryCountyModel> categories) {
    this.activity = activity;
    this.categories = categories;
    
    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    allCategories.addAll(this.categories);
  }

  public final class AllCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCatName;
    public LinearLayout llCat;
        
    public AllCategoryViewHolder(View view) {
      super(view);
     
      tvCatName = (TextView) view.findViewById(R.id.tvCatName);
      llCat = (LinearLayout) view.findViewById(R.id.llClickAll);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_all, null);
    RecyclerView.ViewHolder viewHolder = new AllCategoryViewHolder(view);
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    AllCategoryViewHolder viewHolder = (AllCategoryViewHolder) holder;

    // position must be within categories; getItemCount keeps this true as long as the list is not
    // changed without notifying the adapter.
    String name = categories.get(position).getName();

    viewHolder.tvCatName.setText(name);

    // A new listener is made on each bind, so a recycled row always opens the category at its
    // current position.
    viewHolder.llCat.setOnClickListener(new AllCategoryClickListener(this, position));
  }
  
  @Override
  public final int getItemCount() {
    return categories.size();
  }
}
