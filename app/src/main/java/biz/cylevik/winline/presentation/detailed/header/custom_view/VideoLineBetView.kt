/*
 * Shows a row of preset bet sums for a selected line, lets the user pick one, and displays the
 * possible winnings, lock state, change confirmation and success result. Presets from setPresets
 * map button index to a Preset. A click selects one button and hides the rest, or clears a
 * selection already made. The selection is kept in alreadySelectedSum and drives
 * showPossibleWinningSum, setLock and changeConfirmState. show must be called with a line first,
 * because winnings are derived from its odds unless a koef is passed in.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.video.Preset
import biz.cylevik.winline.databinding.VideoLineBetViewBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.math.BigDecimal

class VideoLineBetView : FrameLayout {

    /**
     * Filled in inflate in fixed order, so index 0–4 here matches the keys of mapOfSum.
     */
    private val listBtn = ArrayList<TextView>()
    private lateinit var binding: VideoLineBetViewBinding
    /**
     * Null means no sum is selected; otherwise it holds the chosen preset's sum as a Double.
     */
    internal var alreadySelectedSum: Double? = null
    /**
     * Stays 0.0 until setMaxBettingValue is called, so with any koef other than 1 the winnings cap
     * is 0 and the view shows "0".
     */
    private var maxBettingValue = 0.0
    private var isApplyChangesEnabled = false
    private var isLock = false
    internal var callback: Callback? = null
    /**
     * Property initializers run after the super constructor and before the constructor bodies, so
     * context is set here and both drawables exist before inflate assigns them.
     */
    val inactiveBG = ContextCompat.getDrawable(context, R.drawable.video_line_presset_inactive_bg)
    val activeBG = ContextCompat.getDrawable(context, R.drawable.video_line_presset_active_bg)
    /**
     * Keys are button indices, not sums.
     */
    private var mapOfSum = mapOf<Int, Preset>()
    private var currentSelectedLine: LineWithMarket? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    private fun inflate() {
        binding = VideoLineBetViewBinding.inflate(LayoutInflater.from(context), this, true)
        listBtn.apply {
            add(binding.tvSumBtn1)
            add(binding.tvSumBtn2)
            add(binding.tvSumBtn3)
            add(binding.tvSumBtn4)
            add(binding.tvSumBtn5)
        }
        // Each sum button gets a listener built from DEFAULT_DELAY_MS, this view and its own
        // index.
        listBtn.forEachIndexed { index, view ->
            view.setOnClickListener(
                VideoLineBetViewInflateLambdaInlinedOnClickDebounceDefaultClosure1x1(DEFAULT_DELAY_MS, this, index)
            )
        }
        binding.btnBack.setOnClickListener(
            VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
        binding.tvConfirmChanges.setOnClickListener(
            VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
        )
        binding.btnMakeBet.setOnClickListener(
            VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this)
        )
    }

    internal fun isSumAlreadySelected() = alreadySelectedSum != null

    internal fun processClick(
        isSumAlreadySelected: Boolean,
        position: Int
    ) {
        // When a sum is already selected, any click clears it, whichever button was pressed, and
        // position is ignored.
        if (isSumAlreadySelected) {
            unselectedItems()
            sendMyTrackerEvents("Airodd_back", mapOf("place" to "sum"))
        } else {
            selectedItem(position)
            showPossibleWinningSum()
        }
    }

    /**
     * Restores the idle state: all five buttons shown with the inactive background, action views
     * hidden, and the market title shown only while not locked.
     */
    fun unselectedItems() {
        listBtn.forEach {
            it.isVisible = true
            it.background = inactiveBG
        }
        binding.btnBack.isVisible = false
        binding.btnMakeBet.isVisible = false
        binding.tvConfirmChanges.isVisible = false
        binding.vgPossibleWin.isVisible = false
        binding.vgSuccessState.isVisible = false
        binding.tvTitleMarket.isVisible = !isLock
        alreadySelectedSum = null
    }

    private fun selectedItem(position: Int) {
        // A position with no preset does nothing, which covers buttons left empty by a short
        // preset map.
        val sumAndPresset = mapOfSum[position] ?: return
        val selectedSum = sumAndPresset.sum

        // Only the pressed button stays visible; the back and make-bet buttons then replace the
        // hidden ones.
        listBtn.forEachIndexed { index, view ->
            val isSelectedItem = index == position
            view.isVisible = isSelectedItem
        }
        listBtn.getOrNull(position)?.background = activeBG
        binding.btnBack.isVisible = true
        binding.tvConfirmChanges.isVisible = false
        binding.btnMakeBet.isVisible = true
        binding.vgSuccessState.isVisible = false
        alreadySelectedSum = selectedSum.toDouble()
        mapOfSum[position]?.let {
            callback?.changePresset(it)
        }
    }

    /**
     * The koef argument wins over the line's odds; with neither, the method returns without
     * touching the views.
     */
    fun showPossibleWinningSum(
        koef: Double? = null,
        currentLine: LineWithMarket? = null
    ) {
        if(!isSumAlreadySelected()) return
        val sum = alreadySelectedSum
        val line = currentLine ?: currentSelectedLine
        // Takes the odd at selectedOddPosition from lineKoefs of the passed line, or else of the
        // line last given to show.
        val koef = koef ?: line?.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) } ?: return

        var winningSum = if (sum == null) 0.0
        else {
            // Both values go through their decimal strings so the product avoids binary rounding;
            // e.g. 300 and 1.15 give exactly 345.0.
            val bdSum = BigDecimal(sum.toString())
            val multiplier = BigDecimal(koef.toString())
            (multiplier*bdSum).toDouble()
        }
        // Winning sum is capped so that the net profit does not exceed maxBettingValue
        val payout = koef - 1
        val maxWinningSum = if (payout != 0.0)
            // Example: koef 2.5 and maxBettingValue 1000 give payout 1.5 and a cap of 1666.67; a
            // 1000 stake would win 2500, so the label switches to the max text and 1666.67 is
            // shown. At koef 1.0 payout is 0 and no cap applies.
            maxBettingValue * koef / payout
        else
            winningSum

        if (winningSum > maxWinningSum) {
            binding.tvPayout.setText(R.string.coupon_ordinar_payout_max)
            winningSum = maxWinningSum
        } else {
            binding.tvPayout.setText(R.string.coupon_ordinar_payout)
        }

        if (winningSum > 0) {
            binding.tvPossibleWinning.text =
                context.getString(R.string.coupon_bet_win_sum, SumValueFormatter.format(winningSum))
        } else {
            binding.tvPossibleWinning.text = context.getString(R.string.coupon_bet_win_sum, "0")
        }

        binding.tvTitleMarket.isVisible = false
        // The winnings group replaces the market title, but stays hidden while locked.
        binding.vgPossibleWin.isVisible = !isLock
    }

    fun show(
        title: String,
        lineWithMarket: LineWithMarket
    ) {
        currentSelectedLine = lineWithMarket
        binding.tvTitle.text = getTitle(title, lineWithMarket)
        binding.tvTitleMarket.text = getTitleMarket(lineWithMarket)
    }

    private fun getTitle(
        title: String,
        lineWithMarket: LineWithMarket
    ): String {
        // For a handicap, the signed parameter for the selected outcome is appended;
        // selectedOddPosition is zero-based while paramWithSignForOutcome receives it plus one.
        var newTitle = title
        if(lineWithMarket.line.isHandicap) {
            lineWithMarket.selectedOddPosition?.let {
                val line = lineWithMarket.line.paramWithSignForOutcome((it + 1).toByte())
                newTitle += " $line"
            }
        } else if(lineWithMarket.line.isTotal) {
            // For a total, only the part after the last '/' of lineParam is appended, e.g. "2/2.5"
            // becomes "2.5"; without '/', the whole lineParam is used.
            newTitle += " ${lineWithMarket.lineParam.split('/').lastOrNull() ?: ""}"
        }
        return newTitle
    }

    private fun getTitleMarket(
        lineWithMarket: LineWithMarket
    ): String {
        var newTitleMarket = lineWithMarket.market.text
        when {
            lineWithMarket.line.isHandicap -> {
                val line = lineWithMarket.lineParam
                // Strips every " lineParam" occurrence from the market text, since the title
                // already carries the parameter.
                newTitleMarket = newTitleMarket.replace(" $line", "")
            }
            lineWithMarket.line.isTotal -> {
                val subTitle = getSubTitle(lineWithMarket)
                newTitleMarket = "Тотал ($subTitle)"
            }
            lineWithMarket.line.isExodus -> {
                // Takes the text before the first '(' and, if it contains the letter 'и', keeps it
                // from the last one onward, then upper-cases the first character. The letter is
                // matched anywhere, including inside words.
                var before = lineWithMarket.market.text.substringBefore('(')
                val lastIndexOfAnd = before.lastIndexOf('и')
                before = if(lastIndexOfAnd != -1) {
                    before.substring(lastIndexOfAnd)
                } else {
                    before
                }
                before = if(before.isNotEmpty()) {
                    before[0].uppercase() + before.substring(1)
                } else {
                    before
                }
                val subTitle = getSubTitle(lineWithMarket)
                newTitleMarket = "$before ($subTitle)"
            }
        }
        return newTitleMarket
    }

    private fun getSubTitle(lineWithMarket: LineWithMarket) : String {
        var subTitle = lineWithMarket.market.text
        // Keeps the text between the first '(' and the next ')'; with no '(' the whole market text
        // is kept.
        subTitle = subTitle.substringAfter('(').substringBefore(')')
        when(lineWithMarket.type) {
            // For these market types the subtitle is cut just before the given word; other types
            // keep it whole.
            931, 939 -> {
                subTitle = subTitle.substringBefore(" исход")
            }
            933 -> {
                subTitle = subTitle.substringBefore(" тотал")
            }
        }
        return subTitle
    }

    fun setLock(isNeedLock: Boolean) {
        // The analytics event fires only on the change from unlocked to locked, not on repeated
        // lock calls.
        if (isNeedLock) {
            if (!isLock) {
                isLock = true
                sendMyTrackerEvents("Airodd_block")
            }
            binding.tvTitleMarket.isVisible = false
            binding.vgPossibleWin.isVisible = false
            binding.ivBlock.isVisible = true
        } else {
            // Unlocking restores whichever of the winnings group or market title matches the
            // current selection.
            isLock = false
            binding.ivBlock.isVisible = false
            binding.vgPossibleWin.isVisible = isSumAlreadySelected()
            binding.tvTitleMarket.isVisible = !isSumAlreadySelected()
        }
    }

    /**
     * Clears the remembered line so a later showPossibleWinningSum without arguments returns
     * early, and empties every text the view fills.
     */
    fun hide() {
        currentSelectedLine = null
        unselectedItems()
        binding.tvTitle.text = ""
        binding.tvTitleMarket.text = ""
        binding.tvPayout.text = ""
        binding.tvPossibleWinning.text = ""
        binding.tvKoef.text = ""
        binding.tvSum.text = ""
    }

    /**
     * The make-bet button runs its success animation with the given callback and stays in place
     * while the sum buttons, back and confirm are hidden.
     */
    fun setupSuccessState(
        koef: Double,
        sum: Double,
        startRotateCallback: () -> Unit
    ) {
        setSuccessStatusBtnMakeBet(startRotateCallback)
        listBtn.forEach { it.isVisible = false }
        binding.btnBack.isVisible = false
        binding.tvConfirmChanges.isVisible = false
        binding.vgSuccessState.isVisible = true
        binding.tvKoef.text = "$koef"
        binding.tvSum.text = "${SumValueFormatter.format(sum)}₽"
    }

    fun changeConfirmState(isNeedConfirm: Boolean) {
        // btnBack is visible only while a sum is selected, so the swap applies only then.
        if (binding.btnBack.isVisible) {
            // When changes are auto-applied (isApplyChangesEnabled), the confirm button never
            // replaces the make-bet button.
            if (isNeedConfirm && !isApplyChangesEnabled) {
                binding.btnMakeBet.isVisible = false
                binding.tvConfirmChanges.isVisible = true
                sendMyTrackerEvents("Airodd_change_open")
            } else {
                binding.tvConfirmChanges.isVisible = false
                binding.btnMakeBet.isVisible = true
            }
        }
    }

    fun setupViewPresets(){
        // Buttons without a preset at their index get empty text.
        listBtn.forEachIndexed { index, view ->
            view.text = mapOfSum[index]?.caption ?: ""
        }
    }

    fun hideLoadingAndShowText() {
        binding.btnMakeBet.hideLoadingAndShowText()
    }

    fun setSuccessStatusBtnMakeBet(startRotateCallback: () -> Unit) {
        binding.btnMakeBet.setSuccessAnimation(startRotateCallback)
    }

    fun setLoading(seconds: Int) {
        binding.btnMakeBet.showLoading(seconds)
    }

    fun setMaxBettingValue(maxValue: Double) {
        maxBettingValue = maxValue
    }

    fun setIsApplyChangesEnabled(isApplyChangesEnabled: Boolean) {
        this.isApplyChangesEnabled = isApplyChangesEnabled
    }

    fun addOverlay() {
        binding.vOverlay.isVisible = true
    }

    fun removeOverlay() {
        binding.vOverlay.isVisible = false
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun makeBet(sum: Double)
        fun changePresset(sumAndPresset : Preset)
    }

    internal fun sendMyTrackerEvents(
        event: String,
        params: Map<String, String> = emptyMap(),
    ) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, params)
    }

    fun setPresets(presets: Map<Int,Preset>){
        // An empty map falls back to the shared defaults so all five buttons get a caption.
        mapOfSum = if(presets.isEmpty()){
            defaultMapOfsum
        } else presets
        setupViewPresets()
    }

    fun destroy() {
        binding.btnMakeBet.destroy()
    }

    companion object{
        /**
         * Declared as var on the companion, so reassigning it changes the fallback for every
         * instance.
         */
        var defaultMapOfsum = mapOf<Int, Preset>(
            Pair(0,Preset("300",300)),
            Pair(1, Preset("500",500)),
            Pair(2,Preset("1K",1_000)),
            Pair(3,Preset("3K",3_000)),
            Pair(4,Preset("5K",5_000))
        )
    }

}
