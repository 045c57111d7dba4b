package com.daldavan.PlayerWatchUI.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import app.player.controls.VideoThumbnailListener;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

import java.util.ArrayList;

import pager.OnViewPagerListener;

/**
 * Vertical pager: a snap helper settles one item at a time, and scroll direction and the idle
 * state drive the thumbnail and the player.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public v_2 snapHelper;
    /**
     * Last amount passed to v0 or x0; only its sign is read.
     */
    public int scrollDelta;
    public OnViewPagerListener pageListener;

    public RecyclerView.n_2 scrollListener = new RecyclerView.n_2() {
        @Override
        public final void a(View view) {

            // A zero or positive delta counts as forward and calls showThumbnail(true); a negative
            // delta calls showThumbnail(false). pageListener must be a VideoThumbnailListener, or
            // the cast fails.
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    O(view);
                    ((VideoThumbnailListener) pageListener).showThumbnail(true);
                }
            } else {
                if (pageListener != null) {
                    O(view);
                    ((VideoThumbnailListener) pageListener).showThumbnail(false);
                }
            }
        }

        @Override
        public final void b() {

            if (pageListener != null) {
                if (x() == 1) {
                    ActivityCinemaShortPlayer.setupPlayer(((VideoThumbnailListener) pageListener).player);
                }
            }
        }
    };

    public ViewPagerLayoutManager(Context context) {
        // false keeps the normal item order, not reversed.
        super(RecyclerView.VERTICAL, false);

        snapHelper = new v_2();
    }

    @Override
    public final void X(RecyclerView recyclerView) {
        snapHelper.a(recyclerView);
        RecyclerView.n_2 listener = scrollListener;
        // The RecyclerView's listener list can still be null at this point, so it is created
        // before scrollListener is added.
        if (recyclerView.R == null) {
            recyclerView.R = new ArrayList<>();
        }
        recyclerView.R.add(listener);
    }

    @Override
    public final void n0(int state) {

        switch (state) {
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE:
                // currentPosition is set from the snapped view before setupPlayer runs, so the
                // player is set up for the new page.
                int position = O(snapHelper.c(this));
                if (pageListener != null) {
                    if (x() == 1) {
                        G();
                        ActivityCinemaShortPlayer player = ((VideoThumbnailListener) pageListener).player;
                        player.currentPosition = position;
                        ActivityCinemaShortPlayer.setupPlayer(player);
                    }
                }
                break;
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING:
                // In the dragging and settling states the returned position is discarded.
                O(snapHelper.c(this));
                break;
            case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING:
                O(snapHelper.c(this));

                break;
        }

    }

    @Override
    public final int v0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        // Stored before delegating, so the scroll listener sees the direction of the latest
        // scroll.
        scrollDelta = dx;
        return super.v0(dx, recycler, state);
    }

    @Override
    public final int x0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        scrollDelta = dx;
        return super.x0(dx, recycler, state);
    }

    @Override
    public final void i0(RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        super.i0(recycler, state);
    }

}
