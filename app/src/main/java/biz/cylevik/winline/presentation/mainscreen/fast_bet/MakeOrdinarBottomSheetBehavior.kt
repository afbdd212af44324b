/*
 * Extends the Material bottom-sheet behavior so that touches it intercepts are also fed to a
 * GestureDetector. That detector's listener is given a callback that hides the keyboard of the
 * registered root view. setupGestureDetector must be called first, because the detector stays null
 * until then and interception does nothing extra. clear drops the root, listener and detector
 * references.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import biz.cylevik.base.OnGestureListener
import biz.cylevik.base.extension.hideKeyboard

import com.google.android.material.bottomsheet.BottomSheetBehavior

class MakeOrdinarBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    private var vgRoot: ViewGroup? = null
    private var listener: OnGestureListener? = null
    private var gestureDetector: GestureDetector? = null

    constructor()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setupGestureDetector(vgRoot: ViewGroup) {
        this.vgRoot = vgRoot
        listener = OnGestureListener({
            this@MakeOrdinarBottomSheetBehavior.vgRoot?.let {
                (it as View).hideKeyboard()
            }
        })
        listener?.apply {
            swipeThreshold = 25
            swipeVelocityThreshold = 25
        }
        listener?.let {
            gestureDetector = GestureDetector(vgRoot.context, it)
        }
    }

    fun clear() {
        vgRoot = null
        listener = null
        gestureDetector = null
    }

    /**
     * The detector only observes the event and its result is ignored, so the sheet's own drag
     * handling still decides interception.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
