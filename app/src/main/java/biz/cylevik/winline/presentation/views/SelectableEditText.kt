package biz.cylevik.winline.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import timber.log.Timber

class SelectableEditText: AppCompatEditText {

    interface SelectionListener {
        fun onSelectionChanged(selStart: Int, selEnd: Int)
    }

    constructor(context: Context) : super(context) {
        Timber.i("constructor:: context")
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Timber.i("constructor:: context, attrs")
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Timber.i("constructor:: context, attrs, defStyleAttr")
        init()
    }

    /**
     * Declared after the constructors, so its initializer runs after the super constructor; focus
     * callbacks sent from the super constructor would find this list not yet set.
     */
    private var onFocusChangeListeners = ArrayList<OnFocusChangeListener>()

    // Nullable because the super constructor may report a selection before init() runs
    private var selectionListeners: ArrayList<SelectionListener>? = null

    /**
     * Runs from every constructor body, after the super constructor has finished, so selection
     * callbacks made during super construction are skipped safely.
     */
    fun init() {
        selectionListeners = ArrayList()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        Timber.i("onSelectionChanged:: selStart = $selStart, selEnd = $selEnd, selectionListeners.size = ${selectionListeners?.size}")
        // Listeners get the range after the base class has applied the change.
        selectionListeners?.forEach {
            it.onSelectionChanged(selStart, selEnd)
        }
    }

    override fun onFocusChanged(hasFocus: Boolean, direction: Int, prev: Rect?) {
        super.onFocusChanged(hasFocus, direction, prev)
        onFocusChangeListeners.forEach {
            it.onFocusChange(this, hasFocus)
        }
    }

    fun addFocusChangedListener(listener: OnFocusChangeListener) {
        onFocusChangeListeners.add(listener)
    }

    fun removeFocusChangedListener(listener: OnFocusChangeListener) {
        onFocusChangeListeners.remove(listener)
    }

    fun addSelectionListener(listener: SelectionListener) {
        // Always adds after construction, because init() has run by then.
        selectionListeners?.add(listener)
    }

    fun removeSelectionListener(listener: SelectionListener) {
        selectionListeners?.remove(listener)
    }
}
