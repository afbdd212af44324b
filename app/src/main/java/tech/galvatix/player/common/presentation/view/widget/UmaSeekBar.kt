/*
 * Seek bar whose background and progress drawables are typed as BufferedSeekBarDrawable and
 * ProgressSeekBarDrawable. Its change listener uses a narrower interface that receives an
 * UmaSeekBar. The typed setters overload the platform ones, and the getters narrow the results by
 * safe cast.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

internal class UmaSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    fun setBackground(background: BufferedSeekBarDrawable?) {
        super.setBackground(background)
    }

    fun setProgressDrawable(d: ProgressSeekBarDrawable?) {
        super.setProgressDrawable(d)
    }

    /**
     * This is a safe cast: if a drawable of another type was set through the platform setter or
     * XML, the getter returns null instead of throwing.
     */
    override fun getBackground(): BufferedSeekBarDrawable? {
        return super.getBackground() as? BufferedSeekBarDrawable
    }

    override fun getProgressDrawable(): ProgressSeekBarDrawable? {
        return super.getProgressDrawable() as? ProgressSeekBarDrawable
    }

    /**
     * The given listener is wrapped. Start-of-touch events are dropped, and a seekBar that is not
     * an UmaSeekBar reaches the listener as null.
     */
    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                l?.onProgressChanged(seekBar as? UmaSeekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                l?.onStopTrackingTouch(seekBar as? UmaSeekBar)
            }

        })
    }


    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: UmaSeekBar?, progress: Int, fromUser: Boolean)
        fun onStopTrackingTouch(seekBar: UmaSeekBar?)
    }

}
