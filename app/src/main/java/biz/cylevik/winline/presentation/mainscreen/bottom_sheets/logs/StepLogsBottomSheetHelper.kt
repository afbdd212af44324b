/*
 * Manages a non-draggable bottom sheet of step logs. init must run first: it binds the views,
 * attaches debounced listeners and an editor action that forwards an entered number to addStep,
 * and sets up the list adapter. The parent calls showStepLogs to add rows and open or
 * onBackPressed to control the sheet. The listener classes call back into setAddStepVisible,
 * close, ivStopLog and stopLog.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.live.LineResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.LocalDateTime

class StepLogsBottomSheetHelper(
    private val addStep: (Int) -> Unit,
    internal val stopLog: () -> Unit
) {

    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private var ivClose: ImageView? = null
    private var vgSteps: ViewGroup? = null
    private var vBottomSpace: View? = null
    internal var ivStopLog: ImageView? = null
    private var ivAddStep: ImageView? = null
    private var rvLogs: RecyclerView? = null
    private val adapter = DelegationAdapter()

    /**
     * Every other method reads the views bound here; before init they are null, and the safe calls
     * make those methods do nothing.
     */
    fun init(vgBottomSheet: ViewGroup) {
        behavior = BottomSheetBehavior.from(vgBottomSheet)
        behavior?.isDraggable = false
        ivClose = vgBottomSheet.findViewById(R.id.ivClose)
        ivAddStep = vgBottomSheet.findViewById(R.id.ivAddStep)
        ivStopLog = vgBottomSheet.findViewById(R.id.ivStopLog)
        vgSteps = vgBottomSheet.findViewById(R.id.vgSteps)
        val etSteps = vgBottomSheet.findViewById<EditText>(R.id.etSteps)
        vBottomSpace = vgBottomSheet.findViewById(R.id.vBottomSpace)
        rvLogs = vgBottomSheet.findViewById(R.id.rvLogs)

        ivClose?.setOnClickListener(StepLogsCloseClickListener(delayMs = DEFAULT_DELAY_MS, helper = this))
        ivAddStep?.setOnClickListener(StepLogsAddStepClickListener(delayMs = DEFAULT_DELAY_MS, helper = this, etSteps = etSteps))
        ivStopLog?.setOnClickListener(StepLogsStopClickListener(delayMs = DEFAULT_DELAY_MS, helper = this))

        ivClose.setOnLongClickToast("Закрыть окно логов")
        ivAddStep.setOnLongClickToast("Добавить маркет")
        ivStopLog.setOnLongClickToast("Остановить логированиe\n(кроме росписи)")

        // Pressing Done submits the step. Other editor actions return false so default handling
        // still runs.
        etSteps.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView?.let {
                        // Text like "12" calls addStep(12). Non-numeric or empty text is ignored,
                        // but the field is still cleared and the row hidden.
                        it.text.toString().toIntOrNull()?.let { value -> addStep.invoke(value) }
                        it.text = null
                    }
                    setAddStepVisible(false)
                    etSteps.hideKeyboard()
                    return true
                }
                return false
            }
        })

        adapter.delegatesManager.addDelegate(
            StepLogsDelegate(vgBottomSheet.context) { adapterPosition, eventId ->
                return@StepLogsDelegate adapter.items.size > (adapterPosition + 1) && (adapter.items[adapterPosition + 1] as? StepLogsDelegate.Item)?.eventId == eventId
            }
        )
        rvLogs?.adapter = adapter
    }

    private fun View?.setOnLongClickToast(text: String) {
        this?.setOnLongClickListener {
            Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * The step input row and the add, close and bottom-space views are never visible together.
     */
    internal fun setAddStepVisible(isVisible: Boolean) {
        vgSteps?.isVisible =  isVisible
        ivAddStep?.isVisible = !isVisible
        ivClose?.isVisible = !isVisible
        vBottomSpace?.isVisible = !isVisible
    }

    /**
     * Every line in eventLines becomes one row stamped with the same eventId and time. The stop
     * icon is shown again here after the stop listener hid it.
     */
    fun showStepLogs(eventId: Int, eventLines: List<LineResponse>, time: LocalDateTime) {
        val items = eventLines.map {
            StepLogsDelegate.Item(eventId, it, time)
        }
        ivStopLog?.isVisible = true
        adapter.addAll(items, 0)
        // Scrolls to position 0 so the top of the list is in view.
        rvLogs?.layoutManager?.scrollToPosition(0)
    }

    fun open() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    internal fun close() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Returns true only when the sheet was expanded and has now been collapsed, so the caller can
     * treat the back press as handled.
     */
    fun onBackPressed(): Boolean {
        val isExpanded = behavior?.state == BottomSheetBehavior.STATE_EXPANDED
        if (isExpanded) close()
        return isExpanded
    }
}
