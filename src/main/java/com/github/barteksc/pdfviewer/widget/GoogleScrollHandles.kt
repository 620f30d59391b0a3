/*
 * Draws a draggable page-number handle that rides along one edge of a PDFView and scrolls the
 * document when dragged. setupLayout must run first: it attaches the handle to the PDFView and
 * stores it, and every other method reads that reference. setScroll turns a scroll fraction into
 * pixels for setPosition, which clamps the value inside the view and moves this layout along the
 * swipe axis. Touch events work the other way, turning drag coordinates into a position offset for
 * the PDFView. relativeHandlerMiddle is shared state that each move recomputes and the next move
 * reuses, and the handle hides one second after scrolling or dragging ends.
 */
package com.github.barteksc.pdfviewer.widget

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.R
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

import kotlin.jvm.JvmOverloads

class GoogleScrollHandles @JvmOverloads constructor(context: Context, inverted: Boolean = false) :
    RelativeLayout(context), ScrollHandle {
    /**
     * Set by setupLayout and null until then, which show and setScroll check for.
     */
    private var pdfViews: PDFView? = null
    var textView: TextView
    /**
     * When true, the handle sits on the left edge (vertical swipe) or the top edge (horizontal)
     * instead of the right or bottom edge.
     */
    private val inverted: Boolean
    /**
     * Offset between the raw touch coordinate and the handle's position at ACTION_DOWN, so that
     * dragging moves the handle by the finger's movement.
     */
    private var currentPos = 0f
    /**
     * Carried between calls: setPosition subtracts it from the requested position, and
     * calculateMiddle recomputes it after each move.
     */
    private var relativeHandlerMiddle = 0f
    /**
     * Uses the constructing thread's looper and only carries the delayed hide runnable.
     */
    private val mHandler = Handler()
    var handleView: View



    /**
     * Posted by hideDelayed and removed whenever scrolling or touching resumes, so the handle
     * vanishes only after a quiet second.
     */
    private val hidePageScrollerRunnable = Runnable { this.visibility = INVISIBLE }

    override fun setupLayout(pdfViews: PDFView) {
        val align: Int
        // Vertical swipe uses the right edge, or the left edge when inverted; horizontal swipe
        // uses the bottom edge, or the top edge when inverted.
        if (pdfViews.isSwipeVertical) {
            align = if (inverted) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT
        } else {
            align = if (inverted) ALIGN_PARENT_TOP else ALIGN_PARENT_BOTTOM
        }

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.setMargins(0,0,0,0)
        val lpHandle = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The -10 px left margin shifts the inflated handle 10 px past the left side of this
        // layout.
        lpHandle.setMargins(-10,0,0,0)
        // The same as addRule(align).
        lpHandle.addRule(align, RelativeLayout.TRUE)

        addView(handleView, lpHandle)
        // This layout is aligned to the same edge of its parent, so it stays pinned there while
        // setPosition moves it along the other axis.
        lp.addRule(align)
        pdfViews.addView(this, lp)
        // Stored only after the view is added; before this, show and setScroll do nothing.
        this.pdfViews = pdfViews
    }

    override fun destroyLayout() {
        pdfViews!!.removeView(this)
    }

    /**
     * Keeps the handle visible while scrolling, either by showing it or by cancelling a pending
     * hide. position is a fraction of the view's extent: 0.5 on a 2000 px tall vertical view gives
     * 1000 px.
     */
    override fun setScroll(position: Float) {
        if (!shown()) {
            show()
        } else {
            mHandler.removeCallbacks(hidePageScrollerRunnable)
        }
        if (pdfViews != null) {
            val scroll: Float
            if(pdfViews!!.isSwipeVertical){
                scroll = pdfViews!!.height * position
            }else{
                scroll = pdfViews!!.width * position
            }

            setPosition(scroll)
        }
    }

    private fun setPosition(position: Float) {
        // Infinite or NaN input leaves the handle where it is.
        if (position.isInfinite() || position.isNaN()) {
            return;
        }
        val pdfViewSize: Float
        if (pdfViews!!.isSwipeVertical) {
            pdfViewSize = pdfViews!!.height.toFloat()
        } else {
            pdfViewSize = pdfViews!!.width.toFloat()
        }

        var pos  =  position - relativeHandlerMiddle
        val handlerSize = if (pdfViews!!.isSwipeVertical) height else width
        // Clamp: in a 2000 px view with a 100 px handle, pos stays within 0..1900, so the handle
        // never leaves the view.
        if (pos < 0) {
            pos = 0f
        } else if (pos > pdfViewSize - handlerSize) {
            pos = pdfViewSize - handlerSize
        }

        // Only the coordinate on the swipe axis changes; the layout rules keep the other axis
        // aligned.
        if (pdfViews!!.isSwipeVertical) {
            y = pos
        } else {
            x = pos
        }

        // Must come after the move, because calculateMiddle reads the new x or y.
        calculateMiddle()
        invalidate()
    }

    private fun calculateMiddle() {
        val pos: Float
        val viewSize: Float
        val pdfViewSize: Float
        if (pdfViews!!.isSwipeVertical) {
            pos = y
            viewSize = height.toFloat()
            pdfViewSize = pdfViews!!.height.toFloat()
        } else {
            pos = x
            viewSize = width.toFloat()
            pdfViewSize = pdfViews!!.width.toFloat()
        }
        // Scales the position plus the previous middle by handle size over view size. With pos
        // 900, middle 0, a 2000 px view and a 100 px handle, this gives (900/2000)*100 = 45.
        relativeHandlerMiddle = ((pos + relativeHandlerMiddle) / pdfViewSize) * viewSize
    }

    override fun hideDelayed() {
        // Hides after 1000 ms unless setScroll or a touch removes the runnable first.
        mHandler.postDelayed(hidePageScrollerRunnable, 1000)
    }

    override fun setPageNum(pageNum: Int) {
        val text: String = pageNum.toString()
        // Assigns only when the digits differ, so the same text is not reset on every scroll step.
        if (textView.text != text) {
            textView.text = text
        }
    }

    override fun shown(): Boolean {
        return visibility == VISIBLE
    }

    override fun show() {
        // Documents with zero or one page keep the handle hidden, even when setScroll asks to show
        // it.
        if (pdfViews != null && pdfViews!!.pageCount > 1) {
            visibility = VISIBLE
        }
    }

    override fun hide() {
        visibility = INVISIBLE
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(size: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    private val isPDFViewReady: Boolean
        get() {
            // Touch is handled only once a document with pages is loaded and does not fit the
            // view, so there is something to scroll.
            return (pdfViews != null && pdfViews!!.pageCount > 0 && !pdfViews!!.documentFitsView())
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isPDFViewReady) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Stops any running fling so it doesn't compete with the drag.
                pdfViews!!.stopFling()
                mHandler.removeCallbacks(hidePageScrollerRunnable)
                currentPos = if (pdfViews!!.isSwipeVertical) {
                    event.rawY - y
                } else {
                    event.rawX - x
                }
                // Move the handle to the touch point right away, as on a move
                if (pdfViews!!.isSwipeVertical) {
                    // The grab offset is taken away from the raw coordinate, and
                    // relativeHandlerMiddle is added back to cancel its subtraction inside
                    // setPosition. The recomputed middle divided by this layout's height becomes
                    // the PDFView's offset.
                    setPosition(event.rawY - currentPos + relativeHandlerMiddle)
                    pdfViews!!.setPositionOffset(
                        relativeHandlerMiddle / height.toFloat(),
                        false
                    )
                } else {
                    setPosition(event.rawX - currentPos + relativeHandlerMiddle)
                    pdfViews!!.setPositionOffset(relativeHandlerMiddle / width.toFloat() ,false)
                }
            }

            MotionEvent.ACTION_MOVE ->
                if (pdfViews!!.isSwipeVertical) {
                    setPosition(event.rawY - currentPos + relativeHandlerMiddle)
                    pdfViews!!.setPositionOffset(
                        relativeHandlerMiddle / height.toFloat(),
                        false
                    )
                } else {
                    setPosition(event.rawX - currentPos + relativeHandlerMiddle)
                    pdfViews!!.setPositionOffset(relativeHandlerMiddle / width.toFloat() ,false)
                }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // On release, the hide timer starts and the PDFView snaps to a page.
                hideDelayed()
                pdfViews!!.performPageSnap()
            }
            else -> return super.onTouchEvent(event)
        }
        // Consuming down, move and release events keeps the rest of the gesture coming to this
        // view.
        return true
    }

    companion object {
    }

    init {
        this.inverted = inverted
        // Inflated without a parent; setupLayout adds it with its own layout params.
        handleView = LayoutInflater.from(context).inflate(R.layout.v_handlers_google, null,false)
        textView = handleView.findViewById(R.id.tv_page_number)
        // Starts hidden; the first setScroll on a multi-page document shows it.
        visibility = INVISIBLE
    }
}
