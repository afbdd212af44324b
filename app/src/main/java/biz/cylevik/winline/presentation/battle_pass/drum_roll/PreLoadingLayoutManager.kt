/*
 * LinearLayoutManager whose preload distance is a multiple of its own visible size, set by the
 * pages argument or by setPages. The three-argument constructor keeps the default of one page. The
 * OrientationHelper is built on first use and cached until setOrientation clears it.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

// Lays out extra pages beyond the visible area on both sides so items are preloaded.
class PreLoadingLayoutManager : LinearLayoutManager {
    private var mPages = 1
    private var mOrientationHelper: OrientationHelper? = null

    @JvmOverloads
    constructor(context: Context?, pages: Int = 1) : super(context) {
        this.mPages = pages
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        // The cached helper measures along one axis only, so it is dropped here and rebuilt for
        // the new orientation on the next call.
        mOrientationHelper = null
    }

    fun setPages(pages: Int) {
        this.mPages = pages
    }

    /**
     * Fills both slots, start and end, with totalSpace times mPages; for example, a 1000 px
     * visible extent with two pages lays out an extra 2000 px on each side.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        if (mOrientationHelper == null) mOrientationHelper =
            OrientationHelper.createOrientationHelper(this, orientation)
        extraLayoutSpace[0] = mOrientationHelper!!.totalSpace * mPages
        extraLayoutSpace[1] = mOrientationHelper!!.totalSpace * mPages
    }
}
