/*
 * Shows one market line as a title, a subtitle and up to three coefficient buttons, and reports
 * selection changes to a VideoLineCallback. Callers pick one of three renderers: processLine for
 * two- or three-outcome markets, processTotalLine or processHandicapLine for two-button markets
 * with a parameter label. Each renderer first reads the selected coefficient from the stored
 * currentLine and then replaces it, so the old and new values can be compared. withAnimation is
 * shared across calls, so only updates after the first full render are animated.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.VideoLineWithKoefViewBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.views.VideoLineKoefView

/**
 * The view inflates its own layout in both constructors, so it can be created from code or from
 * XML.
 */
class VideoLineWithCoefficient : FrameLayout {
    private lateinit var binding: VideoLineWithKoefViewBinding
    internal var callback: VideoLineCallback? = null
    /**
     * Holds the line from the last process call, including null. The next call reads its selected
     * coefficient as the "previous" value.
     */
    var currentLine: LineWithMarket? = null
    /**
     * Set to true by processTotalLine and to false by the other two renderers whenever they get a
     * non-null line.
     */
    var isTotalLine = false
    /**
     * Stays false until a renderer finishes a non-blocked render. The first values therefore
     * appear without animation.
     */
    var withAnimation = false

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate()
    }

    private fun inflate() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        binding = VideoLineWithKoefViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnKoef1.setActive(false)
        binding.btnKoef2.setActive(false)
        binding.btnKoef3.setActive(false)
        setupListeners()
    }

    private fun setupListeners() {
        with(binding) {
            // Each button gets its own listener object, built from the default delay, this view
            // and the binding.
            btnKoef1.setOnClickListener(
                VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VideoLineWithCoefficient,
                    binding
                )
            )
            btnKoef2.setOnClickListener(
                VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VideoLineWithCoefficient,
                    binding
                )
            )
            btnKoef3.setOnClickListener(
                VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VideoLineWithCoefficient,
                    binding
                )
            )
        }
    }

    /**
     * koefsCountBySport is only used while the line is blocked, to decide whether the middle
     * button stays hidden.
     */
    fun processLine(newLineWithData: LineWithMarket?, eventIsBlocked: Boolean, koefsCountBySport: Int) {
        // Coefficient of the selected outcome before and after the update
        val previousValue = currentLine?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        val currentValue = newLineWithData?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        // The new line is stored before the null check. A null argument clears the state but
        // leaves the views showing the old line.
        this.currentLine = newLineWithData

        val lineWithMarket = newLineWithData ?: return
        isTotalLine = false
        var title = getTitle(lineWithMarket)
        if (title.isNotEmpty()) {
            // Only the first character is upper-cased, e.g. "winner" becomes "Winner".
            title = title.first().toString().uppercase() + title.substring(1)
        }
        binding.tvTitleMarket.text = title
        binding.tvSubTitle.text = getSubTitle(lineWithMarket)
        when {
            lineWithMarket.isBlocked -> {
                binding.root.alpha = 1.0f
                binding.btnKoef1.block()
                // On a blocked line in a two-outcome sport the middle button is hidden, not
                // blocked, so only two blocked buttons show.
                if(koefsCountBySport == 2) binding.btnKoef2.visibility = View.GONE else {
                    binding.btnKoef2.visibility = View.VISIBLE
                    binding.btnKoef2.block()
                }
                binding.btnKoef3.block()
            }
            // A disabled line or blocked event only dims the row here. The buttons are marked
            // blocked further down, after their values are updated.
            lineWithMarket.isDisabled || eventIsBlocked -> {
                binding.root.alpha = 0.5f
            }
            else -> {
                binding.root.alpha = 1.0f
            }
        }
        if (!lineWithMarket.isBlocked) {
            val betData = lineWithMarket.lineKoefs
            // With two coefficients the outer buttons show indexes 0 and 1. With three, the middle
            // button takes index 1 and btnKoef3 takes index 2.
            if (betData.size == 2 || betData.isEmpty()) {
                binding.btnKoef2.visibility = View.GONE
            } else if (betData.size == 3) {
                binding.btnKoef2.visibility = View.VISIBLE
                binding.btnKoef2.updateValue(
                    betData[1],
                    lineWithMarket.oldKoefs?.getOrNull(1),
                    withAnimation
                )
                if (lineWithMarket.isDisabled || eventIsBlocked) binding.btnKoef2.isBlocked = true
                binding.btnKoef2.setActive(lineWithMarket.selectedOddPosition == 1)
            }
            binding.btnKoef1.updateValue(
                betData[0],
                lineWithMarket.oldKoefs?.getOrNull(0),
                withAnimation
            )
            // The last coefficient always goes to btnKoef3. For a list of two, that is index 1.
            binding.btnKoef3.updateValue(
                betData[betData.size - 1],
                lineWithMarket.oldKoefs?.getOrNull(betData.lastIndex),
                withAnimation
            )
            if (lineWithMarket.isDisabled || eventIsBlocked) {
                binding.btnKoef1.isBlocked = true
                binding.btnKoef3.isBlocked = true
            }
            binding.btnKoef1.setActive(lineWithMarket.selectedOddPosition == 0)
            // The third button is active when the selection points at the last index, so position
            // 1 lights it for a two-outcome line.
            binding.btnKoef3.setActive(
                lineWithMarket.selectedOddPosition == lineWithMarket.lineKoefs.size - 1
            )
            // findSelectedLine fires on every render that has a selection. needChangeConfirmState
            // fires only when the selected coefficient changed, e.g. from 1.85 to 1.90, or when
            // the selection itself moved to a different value.
            if (lineWithMarket.selectedOddPosition != null) {
                callback?.findSelectedLine(lineWithMarket)
                if (previousValue != currentValue) callback?.needChangeConfirmState()
            }
        }
        withAnimation = true
    }

    fun processTotalLine(
        lineWithMarket: LineWithMarket?,
        eventIsBlocked: Boolean
    ) {
        val previousValue = currentLine?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        val currentValue = lineWithMarket?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        this.currentLine = lineWithMarket

        val newLineWithData = lineWithMarket ?: return
        isTotalLine = true
        // The total market always gets this fixed title; the market text only supplies the
        // subtitle.
        binding.tvTitleMarket.text = "Тотал"
        binding.tvSubTitle.text = getSubTitle(newLineWithData)
        binding.btnKoef3.visibility = View.GONE
        binding.tvValue.visibility = View.VISIBLE
        with(newLineWithData) {
            when {
                isBlocked -> {
                    binding.root.alpha = 1.0f
                    binding.btnKoef1.block()
                    binding.btnKoef2.block()
                    // A blocked total returns before withAnimation is set, so the next unblocked
                    // render still runs without animation if none came before.
                    return
                }
                else -> {
                    binding.tvValue.text = paramWithSignsTotal(newLineWithData)
                    // The buttons are filled in reverse order: btnKoef1 gets index 1 and btnKoef2
                    // gets index 0. setActive below follows the same mapping.
                    binding.btnKoef1.updateValue(
                        lineKoefs[1],
                        newLineWithData.oldKoefs?.getOrNull(1),
                        withAnimation
                    )
                    binding.btnKoef2.updateValue(
                        lineKoefs[0],
                        newLineWithData.oldKoefs?.getOrNull(0),
                        withAnimation
                    )
                    when {
                        isDisabled || eventIsBlocked -> {
                            binding.root.alpha = 0.5f
                            binding.btnKoef1.isBlocked = true
                            binding.btnKoef2.isBlocked = true
                        }
                        else -> {
                            binding.root.alpha = 1.0f
                        }
                    }
                    binding.btnKoef1.setActive(newLineWithData.selectedOddPosition == 1)
                    binding.btnKoef2.setActive(newLineWithData.selectedOddPosition == 0)
                    if (newLineWithData.selectedOddPosition != null) {
                        callback?.findSelectedLine(newLineWithData)
                        if (previousValue != currentValue) callback?.needChangeConfirmState()
                    }
                }
            }
        }
        withAnimation = true
    }

    fun processHandicapLine(newLineWithData: LineWithMarket?, eventIsBlocked: Boolean) {
        val previousValue = currentLine?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        val currentValue = newLineWithData?.let { line ->
            line.selectedOddPosition?.let { line.lineKoefs.getOrNull(it) }
        }
        this.currentLine = newLineWithData

        val lineWithMarket = newLineWithData ?: return
        isTotalLine = false
        // The handicap market always gets this fixed title.
        binding.tvTitleMarket.text = "Фора"
        binding.tvSubTitle.text = getSubTitle(lineWithMarket)
        binding.btnKoef3.visibility = View.GONE
        binding.tvValue.visibility = View.VISIBLE
        with(lineWithMarket) {
            when {
                isBlocked -> {
                    binding.root.alpha = 1.0f
                    binding.btnKoef1.block()
                    binding.btnKoef2.block()
                    // INVISIBLE hides the parameter but keeps its space, so the row layout does
                    // not shift while the line is blocked.
                    binding.tvValue.visibility = View.INVISIBLE
                    return
                }
                else -> {
                    binding.tvValue.visibility = View.VISIBLE
                    binding.tvValue.text = paramWithSignsHandicap(lineWithMarket)
                    // Unlike the total renderer, the handicap buttons keep list order: btnKoef1
                    // gets index 0 and btnKoef2 gets index 1.
                    binding.btnKoef1.updateValue(
                        lineKoefs[0],
                        lineWithMarket.oldKoefs?.getOrNull(0),
                        withAnimation
                    )
                    binding.btnKoef2.updateValue(
                        lineKoefs[1],
                        lineWithMarket.oldKoefs?.getOrNull(1),
                        withAnimation
                    )
                    when {
                        isDisabled || eventIsBlocked -> {
                            binding.root.alpha = 0.5f
                            binding.btnKoef1.isBlocked = true
                            binding.btnKoef2.isBlocked = true
                        }
                        else -> {
                            binding.root.alpha = 1.0f
                        }
                    }
                    binding.btnKoef1.setActive(lineWithMarket.selectedOddPosition == 0)
                    binding.btnKoef2.setActive(lineWithMarket.selectedOddPosition == 1)
                    if (lineWithMarket.selectedOddPosition != null) {
                        callback?.findSelectedLine(lineWithMarket)
                        if (previousValue != currentValue) callback?.needChangeConfirmState()
                    }
                }
            }
        }
        withAnimation = true
    }

    /**
     * Takes the market text before the first '('. For type 952 it keeps the part after the first
     * "сет ". Otherwise it cuts from the last 'и' onward, keeping that letter. For example, "A и B
     * (C)" gives "и B ".
     */
    private fun getTitle(lineWithMarket: LineWithMarket): String {
        val value = lineWithMarket.market.text.substringBefore('(')
        val specialCharIndex = value.lastIndexOf('и')
        return when (lineWithMarket.type) {
            952 -> value.substringAfter("сет ")
            else -> if (specialCharIndex == -1) value else value.substring(specialCharIndex)
        }
    }

    private fun getSubTitle(lineWithMarket: LineWithMarket): String {
        // Takes the text between the first '(' and the next ')'. If there is no '(',
        // substringAfter returns the whole text.
        val valueInBrackets = lineWithMarket.market.text.substringAfter('(').substringBefore(')')
        // Each type-specific trim keeps the whole bracket text when its marker is missing, because
        // substringBefore then returns the input.
        return when (lineWithMarket.type) {
            931,
                939 -> valueInBrackets.substringBefore(" исход")
            933 -> valueInBrackets.substringBefore(" тотал")
            952 -> valueInBrackets.substringBefore(" Выиграет")
            else -> valueInBrackets
        }
    }

    private fun paramWithSignsTotal(line: LineWithMarket): String {
        // Only the part after the last '/' is shown, e.g. "2/2.5" gives "2.5". A parameter without
        // '/' is shown whole.
        val totalValue = line.lineParam.split('/').lastOrNull().orEmpty()
        return "M $totalValue Б"
    }

    private fun paramWithSignsHandicap(line: LineWithMarket): String {
        // favorite decides which sign goes before the parameter: a value of 1 gives "- p +",
        // anything else gives "+ p -".
        return if (line.favorite.toInt() == 1) "- ${line.lineParam} +" else "+ ${line.lineParam} -"
    }

    /**
     * Does the same as assigning callback directly. It exists so code outside the module can set
     * it, since the property is internal.
     */
    fun setCallback(callback: VideoLineCallback) {
        this.callback = callback
    }

    /**
     * The overlay's visibility is the only thing changed; the button state stays as it is.
     */
    fun addOverlay() {
        binding.vOverlay.visibility = View.VISIBLE
    }

    fun removeOverlay() {
        binding.vOverlay.visibility = View.GONE
    }

    /**
     * Of these methods, the renderers here call only findSelectedLine and needChangeConfirmState.
     */
    interface VideoLineCallback {
        fun isMaxSizeCouponExceeded(lineWithMarket: LineWithMarket, isNeedAdd: Boolean) : Boolean
        fun onBetClick(lineWithMarket: LineWithMarket, numberOutcome: Int, isNeedAdd: Boolean)
        fun findSelectedLine(lineWithMarket: LineWithMarket)
        fun needChangeConfirmState()
    }
}
