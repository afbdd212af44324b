package biz.cylevik.base

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import biz.cylevik.winline.domain.tournament.ColumnData
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.adapters.BracketsSectionAdapter
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.BracketsColumnFragment
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.CurrentStage

/**
 * Play-off bracket: one page per stage column. The column in view shows its matches in single
 * height cells; the next column, when it has fewer matches, gets double height cells so each of
 * its matches sits level with the pair of matches it follows from.
 */
class BracketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val CELL_HEIGHT_DP = 176
    }

    private val viewPager = ViewPager(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private var fragmentManager: FragmentManager? = null
    private var adapter: BracketsSectionAdapter? = null
    private var columns: List<ColumnData> = emptyList()

    init {
        addView(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                fitColumns(position)
            }
        })
    }

    /** Must be called before [setBracketsData]; the columns are child fragments of this manager. */
    fun initialiseBracketsFragment(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** Shows the columns, starting at the one of [currentStage] (or the first). */
    fun setBracketsData(columnList: List<ColumnData>, currentStage: CurrentStage) {
        val manager = fragmentManager ?: return
        columns = columnList
        val newAdapter = BracketsSectionAdapter(manager, ArrayList(columnList))
        adapter = newAdapter
        viewPager.adapter = newAdapter
        val start = columnList.indexOfFirst { it.currentStage == currentStage }.coerceAtLeast(0)
        viewPager.setCurrentItem(start, false)
        // The fragments exist only after the pager's first layout.
        viewPager.post { fitColumns(viewPager.currentItem) }
    }

    private fun fitColumns(position: Int) {
        val pagerAdapter = adapter ?: return
        val cell = dpToPx(CELL_HEIGHT_DP)
        (pagerAdapter.getRegisteredFragment(position) as? BracketsColumnFragment)?.shrinkView(cell)
        val current = columns.getOrNull(position) ?: return
        val next = columns.getOrNull(position + 1) ?: return
        val nextHeight = if (next.matches.size < current.matches.size) cell * 2 else cell
        (pagerAdapter.getRegisteredFragment(position + 1) as? BracketsColumnFragment)?.expandHeight(nextHeight)
    }

    /** Same scale as the column fragments use for their first heights. */
    private fun dpToPx(dp: Int): Int =
        Math.round(dp * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
}
