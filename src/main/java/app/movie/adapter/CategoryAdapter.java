/*
 * Binds each category to a RecyclerView row that shows a short badge made from the name's first
 * two characters and the name in sentence case. A tap on the row goes to CategoryClickListener
 * with that row's position. Rows are read from the categories list given to the constructor, and
 * allCategories keeps a copy of that list's contents at construction.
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

public final class CategoryAdapter extends RecyclerView.Adapter {
  
  public Activity activity;
  public ArrayList<CategoryCountyModel> categories;
  public ArrayList<CategoryCountyModel> allCategories = new ArrayList<>();
  
  public CategoryAdapter(Activity activity, ArrayList<CategoryCountyModel> categories) {
    this.activity = activity;
    this.categories = categories;
    
    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    allCategories.addAll(categories);
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle,tvCatName;
    public LinearLayout llCat;
        
    public CategoryViewHolder(View view) {
      super(view);
     
      tvTitle = (TextView) view.findViewById(R.id.tvTitle);
      tvCatName = (TextView) view.findViewById(R.id.tvCatName);
      llCat = (LinearLayout) view.findViewById(R.id.llCat);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, null);
    RecyclerView.ViewHolder viewHolder = new CategoryViewHolder(view);
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

    String name = categories.get(position).getName();
    // The badge is the first two characters, or the whole name when it is shorter: "ACTION" gives
    // "AC" and "A" gives "A".
    String title = "";
    if (name.length() >= 2)
      title = name.substring(0, 2);
    else
      title = name;

    viewHolder.tvTitle.setText(title);
    // The first letter is upper-cased and the rest lower-cased, so "hORROR" becomes "Horror".
    // substring(0, 1) needs at least one character, so names must not be empty here, even though
    // the badge branch allows it.
    viewHolder.tvCatName.setText(name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase());

    // The position is captured when the row is bound, so a recycled row gets a fresh listener for
    // its new index.
    viewHolder.llCat.setOnClickListener(new CategoryClickListener(this, position));
  }
  
  @Override
  public final int getItemCount() {
    return categories.size();
  }
}
