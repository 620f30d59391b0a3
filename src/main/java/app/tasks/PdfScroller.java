/*
 * Serves two roles depending on the constructor, and reuses the same untyped fields for both.
 * Built with a count, it keeps per-index counters in data, last-seen active flags in animator and
 * a change report in scroller, and computeChanges diffs them under the instance lock. Built with a
 * PDF view, data holds the view, scroller an OverScroller and animator the current ValueAnimator.
 * The fling and animate methods each cancel running motion first, so at most one animation or
 * fling is active at a time.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import java.util.Arrays;

import animation.OffsetAnimationListener;
import animation.ZoomAnimationListener;
import lite.dev.bytes.pdfviewer.PDFView;
import scroll.ScrollHandleView;

public class PdfScroller {

    public Object data;
    public Object scroller;
    public Object animator;
    /**
     * In counter mode computeChanges does its work only while this is true. In view mode fling2
     * sets it and stopScroller clears it.
     */
    public boolean scrolling;
    /**
     * Set by computeChanges after it produces a report. While it is true, computeChanges returns
     * null.
     */
    public boolean finished;

    public PdfScroller(int count) {
        scrolling = false;
        finished = false;
        data = new long[count];
        animator = new boolean[count];
        scroller = new int[count];
        Arrays.fill((long[]) data, 0);
        Arrays.fill((boolean[]) animator, false);
    }

    /**
     * @param pdfView Pdfview
     */
    public PdfScroller(PDFView pdfView) {
        scrolling = false;
        finished = false;
        data = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    /**
     * Compares each counter with its last synced state.
     *
     * @return per index 0 if unchanged, 1 if it became active and 2 if it became inactive; null if no sync is pending
     */
    public int[] computeChanges() {
        synchronized (this) {
            if (scrolling && !finished) {
                // Example: data {3, 0, 0} with flags {false, true, false} yields {1, 2, 0}, and
                // the flags become {true, false, false}.
                for (int i = 0; i < ((long[]) data).length; i++) {
                    boolean isPositive = ((long[]) data)[i] > 0;
                    if (isPositive != ((boolean[]) animator)[i])
                        ((int[]) scroller)[i] = isPositive ? 1 : 2;
                    else
                        ((int[]) scroller)[i] = 0;
                    ((boolean[]) animator)[i] = isPositive;
                }
                // Returns the same scroller array on every call, so a caller that keeps it sees it
                // overwritten by the next report.
                finished = true;
                scrolling = false;
                return (int[]) scroller;
            }
            return null;
        }
    }

    public void hideScrollHandle() {
        // Does nothing when the view has no scroll handle.
        if (((PDFView) data).getScrollHandle() != null) {
            ((ScrollHandleView) ((PDFView) data).getScrollHandle()).hide();
        }
    }

    public void fling2(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // cancelAnimation calls stopScroller, which clears scrolling, so the flag must be set
        // after it, not before.
        cancelAnimation();
        scrolling = true;
        ((OverScroller) scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void animateStart(float currentXOffset, float targetXOffset) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(currentXOffset, targetXOffset);
        // animateStart and animateEnd differ only in the 0 or 1 passed to the listener. Both run
        // for 400 ms with deceleration.
        OffsetAnimationListener xAnimatorListener = new OffsetAnimationListener(this, 0);
        ((ValueAnimator) animator).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) animator).addUpdateListener(xAnimatorListener);
        ((ValueAnimator) animator).addListener(xAnimatorListener);
        ((ValueAnimator) animator).setDuration(400);
        ((ValueAnimator) animator).start();
    }


    public void animateEnd(float currentXOffset, float targetXOffset) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(currentXOffset, targetXOffset);
        OffsetAnimationListener xAnimatorListener = new OffsetAnimationListener(this, 1);
        ((ValueAnimator) animator).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) animator).addUpdateListener(xAnimatorListener);
        ((ValueAnimator) animator).addListener(xAnimatorListener);
        ((ValueAnimator) animator).setDuration(400);
        ((ValueAnimator) animator).start();
    }

    public void animateRange(float currentXOffset, float currentYOffset, float targetX, float targetY) {
        cancelAnimation();
        // Animates from the third argument to the fourth. The first two are passed unchanged to
        // the zoom listener.
        animator = ValueAnimator.ofFloat(targetX, targetY);
        ((ValueAnimator) animator).setInterpolator(new DecelerateInterpolator());
        ZoomAnimationListener zoomAnimatorListener = new ZoomAnimationListener(this, currentXOffset, currentYOffset);
        ((ValueAnimator) animator).addUpdateListener(zoomAnimatorListener);
        ((ValueAnimator) animator).addListener(zoomAnimatorListener);
        ((ValueAnimator) animator).setDuration(400);
        ((ValueAnimator) animator).start();
    }


    /**
     * stops animation
     */
    public void cancelAnimation() {
        if ((ValueAnimator) animator != null) {
            ((ValueAnimator) animator).cancel();
            // Cleared so that a later cancel does not touch the old animator.
            animator = null;
        }
        stopScroller();
    }

    public void stopScroller() {
        // forceFinished stops the OverScroller where it is, ending any fling in progress.
        scrolling = false;
        ((OverScroller) scroller).forceFinished(true);
    }
}
