package util;

import androidx.viewpager.widget.ViewPager;

import core.CardAdapter;

/** The featured pager's helper: it raises the card in view and moves to the next page by itself. */
public final class AutoSlider extends PlanPagerHelper implements Runnable {
    public static final long SLIDE_MILLIS = 3000;

    public AutoSlider(ViewPager viewPager, CardAdapter adapter) {
        super(viewPager, adapter);
    }

    /** Raises the current card and starts moving one page on every few seconds, back to the first after the last. */
    public void start() {
        setUp();
        viewPager.postDelayed(this, SLIDE_MILLIS);
    }

    @Override
    public void run() {
        int count = viewPager.getAdapter().getCount();
        if (count > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
        viewPager.postDelayed(this, SLIDE_MILLIS);
    }
}
