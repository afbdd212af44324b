package biz.cylevik.winline.presentation.battle_pass_bottom_sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.BattlePassTasksBottomSheetBinding
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Sheet with the tasks of the current battle pass level; a tap on a task opens its detailed sheet
 * (onTaskClick), a tap on the background or a swipe down closes it.
 */
class BattlePassBottomSheetTasks(
    private val context: Context
) {

    private var binding: BattlePassTasksBottomSheetBinding? = null
    private var vBackGround: View? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private val adapter = DelegationAdapter()
    private var onTaskClick: ((BattlePassTaskDelegate.Item) -> Unit)? = null

    init {
        adapter.delegatesManager.addDelegate(BattlePassTaskDelegate(context) { position ->
            (adapter.items.getOrNull(position) as? BattlePassTaskDelegate.Item)?.let { onTaskClick?.invoke(it) }
        })
    }

    fun show(
        includeBottomSheet: BattlePassTasksBottomSheetBinding,
        vBackGround: View,
        tasks: List<BattlePassTaskDelegate.Item>,
        currentLevel: Int,
        onTaskClick: (BattlePassTaskDelegate.Item) -> Unit
    ) {
        this.binding = includeBottomSheet
        this.vBackGround = vBackGround
        this.onTaskClick = onTaskClick

        includeBottomSheet.apply {
            tvTitle.text = context.getString(R.string.battle_pass_main_level_title, currentLevel)
            tvSubTitle.text = "${tasks.count { it.isCompleted }}/${tasks.size}"
            rvChip.visibility = View.GONE
            if (rvTasks.adapter == null) {
                rvTasks.layoutManager = LinearLayoutManager(context)
                rvTasks.adapter = adapter
            }
            root.visibility = View.VISIBLE
        }
        adapter.replaceAll(tasks.sortedBy { it.order })

        vBackGround.visibility = View.VISIBLE
        vBackGround.onClickDebounceWithHaptic { hide() }

        behavior = BottomSheetBehavior.from<ViewGroup>(includeBottomSheet.root).apply {
            isDraggable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            removeBottomSheetCallback(bottomSheetCallback)
            addBottomSheetCallback(bottomSheetCallback)
        }
        // Set after layout so the sheet slides up from the bottom.
        includeBottomSheet.root.post { behavior?.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
        vBackGround?.visibility = View.GONE
        binding = null
        behavior?.apply {
            removeBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior = null
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) hide()
        }
    }
}
