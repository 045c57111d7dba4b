package util;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import core.CardAdapter;

/**
 * Raises the card of the page in view: as the pager scrolls, the leaving card sinks to its base
 * elevation and the arriving one rises to three times it.
 */
public class PlanPagerHelper implements ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;
    public final CardAdapter adapter;

    public PlanPagerHelper(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    /** Raises the card of the current page. */
    public void setUp() {
        elevate(viewPager.getCurrentItem(), 1f);
    }

    private void elevate(int position, float share) {
        CardView card = position < viewPager.getAdapter().getCount() ? adapter.getCardView(position) : null;
        if (card != null) {
            card.setCardElevation(adapter.getCardElevation() * (1f + 2f * share));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        elevate(position, 1f - positionOffset);
        elevate(position + 1, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
