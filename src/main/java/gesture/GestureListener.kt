/*
 * Feeds every touch on a view to a GestureDetector and turns a mostly horizontal fling into one of
 * two callbacks. Subclasses override onSwipeNext and onSwipePrevious, which do nothing by default.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** Turns a horizontal fling on a view into next (right to left) and previous (left to right). */
open class GestureListener(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event is required; otherwise the detector ignores the rest
        // of the gesture and never reports a fling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1 ?: return false).x
            // A fling is rejected when it is shorter than 100 pixels or more vertical than
            // horizontal. For example, dx -150 with dy 40 calls onSwipeNext, while dx 80 does
            // nothing.
            if (abs(dx) < SWIPE_DISTANCE || abs(dx) < abs(e2.y - e1.y)) return false
            if (dx < 0) onSwipeNext() else onSwipePrevious()
            return true
        }
    })

    open fun onSwipeNext() {}

    open fun onSwipePrevious() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    private companion object {
        const val SWIPE_DISTANCE = 100
    }
}
