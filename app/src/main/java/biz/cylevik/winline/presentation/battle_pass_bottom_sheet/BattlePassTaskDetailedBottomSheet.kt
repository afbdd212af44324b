package biz.cylevik.winline.presentation.battle_pass_bottom_sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutBatllePassTaskDetailedBottomSheetBinding
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Detailed sheet of one battle pass task: image, title, description, the rules as bullets,
 * progress, the server's error and a button that leads where the task's deeplink says
 * (onTaskClick). A swipe down closes it.
 */
class BattlePassTaskDetailedBottomSheet(
    private val context: Context,
    private val onTaskClick: (BattlePassTaskDelegate.Item) -> Unit
) {

    private var binding: LayoutBatllePassTaskDetailedBottomSheetBinding? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    fun show(
        binding: LayoutBatllePassTaskDetailedBottomSheetBinding,
        task: BattlePassTaskDelegate.Item,
        currentLevel: Int
    ) {
        this.binding = binding
        binding.apply {
            Glide.with(context)
                .load(task.imageUrl)
                .placeholder(R.drawable.placeholder_for_battle_task)
                .into(ivBackgroundTask)
            vGradient.isVisible = task.isWildCard
            tvTitle.text = task.title
            tvDescription.text = task.description
            tvErrorWarning.text = task.error?.errorText.orEmpty()
            tvErrorWarning.isVisible = task.error != null && !task.isCompleted

            val count = task.count.toInt()
            val current = task.currentCount.toInt()
            tvProgress.text = "$current/$count ${task.uomGenitive}"
            pbProgress.max = if (count > 0) count else 1
            pbProgress.progress = current
            pbProgress.isVisible = !task.isCompleted
            tvProgress.isVisible = !task.isCompleted

            vgBullets.removeAllViews()
            task.bullets.orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }.forEach { bullet ->
                vgBullets.addView(TextView(context).apply { text = "• $bullet" })
            }

            // A completed task, or one without a deeplink, has nothing to lead to.
            tvButton.isVisible = !task.isCompleted && task.deeplink.isNotEmpty()
            tvButton.onClickDebounceWithHaptic {
                hide()
                onTaskClick(task)
            }
            root.visibility = View.VISIBLE
        }

        behavior = BottomSheetBehavior.from<ViewGroup>(binding.root).apply {
            isDraggable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            removeBottomSheetCallback(bottomSheetCallback)
            addBottomSheetCallback(bottomSheetCallback)
        }
        binding.root.post { behavior?.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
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
