/*
 * Lets children inside a MotionLayout receive clicks by intercepting touches only while they move.
 */
package com.vellator.pacers.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.motion.widget.MotionLayout

/*
* This class used to handle click event on view which is inside MotionLayout
* */
class ClickableMotionLayout : MotionLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only drags reach MotionLayout's interception logic; down and up return false so child views
     * get the tap, while a move can still be taken for the transition.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (event?.action == MotionEvent.ACTION_MOVE) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }
}
