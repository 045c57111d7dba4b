package pager;

/** Told when a page of the vertical pager leaves, so that page shows its thumbnail again. */
public interface OnViewPagerListener {
    void showThumbnail(boolean forward);
}
