/*
 * Turns raw touches into gestures through a GestureDetector. A confirmed single tap toggles the
 * player controller and hides the double-tap overlay, and a double tap pauses or resumes playback.
 * The inner listener reaches the activity by casting the enclosing object to the activity's
 * TouchHandler, so the outer object must be a TouchHandler. The isControllerHidden and
 * isDoubleTapPaused flags live on the activity and may be read or set elsewhere.
 */
package app.player.controls;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;

public class PlayerGestureListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public PlayerGestureListener(Context c) {
        // The detector sends every recognized gesture to the inner listener below.
        this.gestureDetector = new GestureDetector(c, new GestureEventListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view receives whatever the detector reports as handled for this event.
        return this.gestureDetector.onTouchEvent(event);
    }

    public final class GestureEventListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Flings get the default handling, which reports them as not handled.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // The detector confirms a single tap only after it has ruled out a second tap, so this
            // handler and the double-tap handler never both run for one pair of taps.
            HollywoodExoCustomePlayerActivity.TouchHandler parent =
                    (HollywoodExoCustomePlayerActivity.TouchHandler) PlayerGestureListener.this;
            // Each single tap alternately shows and hides the controller.
            if (parent.activity.isControllerHidden) {
                parent.activity.playerView.showController();
                parent.activity.isControllerHidden = false;
            } else {
                parent.activity.playerView.hideController();
                parent.activity.isControllerHidden = true;
            }
            // A single tap also hides the double-tap overlay but leaves isDoubleTapPaused
            // unchanged, so the next double tap still resumes playback.
            if (parent.activity.doubleTapOverlay.getVisibility() == View.VISIBLE) {
                parent.activity.doubleTapOverlay.setVisibility(View.GONE);
            }
            // The default result is returned after the toggle.
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            HollywoodExoCustomePlayerActivity.TouchHandler parent =
                    (HollywoodExoCustomePlayerActivity.TouchHandler) PlayerGestureListener.this;
            // Handle double tap actions here.
            if (parent.activity.isDoubleTapPaused) {
                // Double tap alternately pauses with the overlay shown and resumes with it hidden.
                parent.activity.player.setPlayWhenReady(true);
                parent.activity.doubleTapOverlay.setVisibility(View.GONE);
                parent.activity.isDoubleTapPaused = false;
            } else {
                parent.activity.player.setPlayWhenReady(false);
                parent.activity.doubleTapOverlay.setVisibility(View.VISIBLE);
                parent.activity.isDoubleTapPaused = true;
            }
            // The default result is returned after the toggle.
            return super.onDoubleTap(event);
        }
    }
}
