/*
 * Binds a list of IconModel entries (a drawable resource id plus a title) into icons_layout rows
 * and reports taps by adapter position to an OnIconClickListener. The list is kept by reference,
 * so callers change it in place and then call notifyDataSetChanged, as PlayerMenuListener does.
 */
package com.daldavan.PlayerWatchUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.IconModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

public final class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<IconModel> items;
    public Context context;
    /**
     * Read only in onCreateViewHolder and handed to each new holder, so it must be set before rows
     * are created; a later assignment does not reach holders that already exist.
     */
    public OnIconClickListener listener;

    public IconAdapter(ArrayList<IconModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IconViewHolder, whatever the
        // viewType.
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        iconViewHolder.iconImage.setImageResource(items.get(position).getImageView());
        iconViewHolder.titleText.setText(items.get(position).getIconTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconViewHolder iconViewHolder = new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.icons_layout, parent, false), listener);
        return iconViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView titleText;

        public IconViewHolder(final View itemView, final OnIconClickListener listener) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.playback_icon);
            titleText = itemView.findViewById(R.id.icon_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it follows moves; NO_POSITION during a pending update or after removal
                        // is skipped, so a stale row never fires.
                        int position = getBindingAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemSelected(position);
                        }
                    }
                }
            });
        }
    }

    public interface OnIconClickListener{

        void onItemSelected(int position);
    }
}
