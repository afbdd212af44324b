/*
 * Wraps a single switch in a FrameLayout and exposes only its checked state and its change
 * listener. The binding is inflated in init and dropped when the view detaches, after which the
 * setters do nothing and isChecked reports false.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import biz.cylevik.winline.databinding.StorageSwitcherViewBinding

class StorageSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable so detaching can release the inflated views, and every accessor reaches the switch
     * through safe calls.
     */
    private var binding: StorageSwitcherViewBinding? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        // Passing attachToRoot as true adds the inflated layout as a child of this view.
        binding = StorageSwitcherViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?){
        binding?.swStorage?.setOnCheckedChangeListener(listener)
    }

    fun setChecked(checked: Boolean){
        binding?.swStorage?.isChecked = checked
    }

    fun isChecked(): Boolean {
        return binding?.swStorage?.isChecked ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        setOnCheckedChangeListener(null)
    }

}
