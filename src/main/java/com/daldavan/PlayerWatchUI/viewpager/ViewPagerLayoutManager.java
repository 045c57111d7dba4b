/*
 * Lays out a vertical RecyclerView one full page at a time through a PagerSnapHelper and drives a
 * short-video player from its scroll events. The scroll overrides record the last delta so that,
 * when a page leaves the window, its direction picks the thumbnail state sent through the
 * VideoThumbnailListener. When scrolling goes idle with one child on screen, the snapped page's
 * position is written into the listener's ActivityCinemaShortPlayer and setupPlayer is called.
 * pageListener must be set, and must be a VideoThumbnailListener, before any of these callbacks
 * act.
 */
package com.daldavan.PlayerWatchUI.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.player.controls.VideoThumbnailListener;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

import pager.OnViewPagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    public PagerSnapHelper snapHelper;
    /**
     * Last amount passed to scrollHorizontallyBy or scrollVerticallyBy; only its sign is read.
     */
    public int scrollDelta;
    public OnViewPagerListener pageListener;

    /**
     * Each callback casts pageListener to VideoThumbnailListener, so any other OnViewPagerListener
     * would throw a ClassCastException here.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewDetachedFromWindow(View view) {

            // A zero or positive delta (scrolling toward later items, such as a swipe up to the
            // next video) sends showThumbnail(true); a negative delta sends false.
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    getPosition(view);
                    ((VideoThumbnailListener) pageListener).showThumbnail(true);
                }
            } else {
                if (pageListener != null) {
                    getPosition(view);
                    ((VideoThumbnailListener) pageListener).showThumbnail(false);
                }
            }
        }

        @Override
        public final void onChildViewAttachedToWindow(View view) {

            if (pageListener != null) {
                // A single attached child means one full page fills the screen, which is when the
                // player is set up for it.
                if (getChildCount() == 1) {
                    ActivityCinemaShortPlayer.setupPlayer(((VideoThumbnailListener) pageListener).player);
                }
            }
        }
    };

    public ViewPagerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);

        snapHelper = new PagerSnapHelper();
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        // The snap helper is what makes a fling stop on exactly one page.
        snapHelper.attachToRecyclerView(recyclerView);
        RecyclerView.OnChildAttachStateChangeListener listener = childAttachListener;
        recyclerView.addOnChildAttachStateChangeListener(listener);
    }

    @Override
    public final void onScrollStateChanged(int state) {

        switch (state) {
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE:
                int position = getPosition(snapHelper.findSnapView(this));
                if (pageListener != null) {
                    // Position is only written when exactly one child is laid out, so an idle
                    // state that still shows two partial pages leaves the player untouched.
                    if (getChildCount() == 1) {
                        getItemCount();
                        ActivityCinemaShortPlayer player = ((VideoThumbnailListener) pageListener).player;
                        player.currentPosition = position;
                        ActivityCinemaShortPlayer.setupPlayer(player);
                    }
                }
                break;
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING:
                getPosition(snapHelper.findSnapView(this));
                break;
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING:
                getPosition(snapHelper.findSnapView(this));

                break;
        }

    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign of this value is read, in onChildViewDetachedFromWindow.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

}
