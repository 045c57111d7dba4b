package core;

import androidx.cardview.widget.CardView;

/** A pager adapter whose pages are cards. */
public interface CardAdapter {
    CardView getCardView(int position);

    float getCardElevation();
}
