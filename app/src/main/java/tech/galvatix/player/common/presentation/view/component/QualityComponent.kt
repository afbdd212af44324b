/*
 * Shows a panel of radio buttons for picking playback quality when a QUALITY_PANEL_SHOW event
 * arrives, and writes the chosen quality to playerController.currentQuality. onEvent routes
 * component and player events to the panel logic. The panel is inflated from a fullscreen or
 * regular layout, depending on isFullscreenMode, and gets one button per quality. The current
 * quality is checked before the checked-change listener is attached. Picking a button, a double
 * tap or FINISH calls hide, which removes the panel and detaches the listener.
 */
package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.text.HtmlCompat
import androidx.core.util.forEach
import tech.galvatix.player.R
import tech.galvatix.player.common.data.quality.InternalQuality
import tech.galvatix.player.common.data.quality.fixedQualityPredicate
import tech.galvatix.player.common.data.quality.getQualityByType
import tech.galvatix.player.common.presentation.view.widget.UmaRadioButton
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener

internal class QualityComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val nameVariant: Int
) : FrameLayout(context, attrs, defStyleAttr),
    PlayerHolder,
    VisualComponent,
    PlayerEventListener,
    InternalPlayerEventListener,
    RadioGroup.OnCheckedChangeListener {

    override val componentEvents =
        intArrayOf(
            ComponentEvents.QUALITY_PANEL_SHOW, ComponentEvents.ON_SINGLE_TAP_SCREEN,
            ComponentEvents.ON_DOUBLE_TAP_SCREEN
        )
    override val playerEvents = intArrayOf(
        UmaPlayerEvents.FINISH, UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF
    )
    override lateinit var playerController: IPlayerController

    private var radioGroup: RadioGroup? = null
    private var isFullscreenMode = false

    /**
     * Maps quality type to display label, parsed from one of three string arrays: 1 selects the
     * rus array, 2 the eng array, any other value the numeric array. Live playback later rewrites
     * entries in place.
     */
    private val qualityNameMap: SparseArray<CharSequence> = when (nameVariant) {
        1 -> R.array.quality_rus
        2 -> R.array.quality_eng
        else -> R.array.quality_num
    }.let {
        parseStringArray(it)
    }

    /**
     * Width wraps the panel, height fills the parent, and the panel sits at the end edge.
     */
    override fun getLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.QUALITY_PANEL_SHOW -> showQualityPanel()
            10011,
            ComponentEvents.ON_DOUBLE_TAP_SCREEN -> hide()
            UmaPlayerEvents.FINISH -> hide()
            // The stored flag only affects the next showQualityPanel call; an open panel keeps its
            // current layout.
            UmaPlayerEvents.FULLSCREEN_ON -> isFullscreenMode = true
            UmaPlayerEvents.FULLSCREEN_OFF -> isFullscreenMode = false
        }
    }

    // RadioGroup.OnCheckedChangeListener
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val qualities = playerController.availableQualities
        // Takes the first checked button, reads its Int tag as a quality type and resolves it
        // against the available qualities. A button without an Int tag is skipped.
        val checkedQuality = (0 until (group?.childCount ?: 0))
            .asSequence()
            .mapNotNull { group?.getChildAt(it) as? RadioButton }
            .filter { it.isChecked }
            .mapNotNull { it.tag as? Int }
            .map { type -> qualities.getQualityByType(type) }
            .firstOrNull()
        playerController.currentQuality = checkedQuality
        // Closing right after selection also detaches this listener, so later changes to the group
        // cannot reapply a quality.
        hide()
    }

    private fun getMinQuality(): Quality? {
        val fixedQualityPredicate = fixedQualityPredicate
        val playerQualities = playerController.availableQualities
        // Keeps only qualities that pass fixedQualityPredicate and takes their smallest type;
        // fixed types 3, 1, 2 give 1. With no fixed quality, Int.MAX_VALUE is used, so the lookup
        // below normally finds nothing and returns null.
        val minType = playerQualities
            .filter { fixedQualityPredicate(it) }
            .map { it.type }
            .minOrNull() ?: Int.MAX_VALUE
        return playerQualities.firstOrNull { it.type == minType }
    }

    private fun hide() {
        removeAllViews()
        radioGroup?.setOnCheckedChangeListener(null)
    }

    private fun showQualityPanel() {
        val qualityPanelResource =
                if (isFullscreenMode) R.layout.uma_quality_panel_fullscreen
                else R.layout.uma_quality_panel
        // Inflates the layout as children of this view; hide undoes this with removeAllViews.
        inflate(context, qualityPanelResource, this)
        radioGroup = findViewById<RadioGroup>(R.id.uma_radio_group)
        fillPanelByQualities()
        findAndCheckCurrentQuality()
    }

    private fun fillPanelByQualities() {
        // Only InternalQuality entries get a button. The label is the quality's own title, then
        // the mapped name for its type, then an empty string.
        getQualityList()
            .filterIsInstance<InternalQuality>()
            .forEach { quality ->
                radioGroup?.addView(
                    UmaRadioButton(
                        context = context,
                        qualityTypeTag = quality.type,
                        qualityName = quality.title ?: qualityNameMap[quality.type] ?: "",
                        isFullscreenMode = isFullscreenMode
                    )
                )
            }
    }

    private fun findAndCheckCurrentQuality() {
        val currentQuality = playerController.currentQuality
        (0 until (radioGroup?.childCount ?: 0))
            .asSequence()
            .mapNotNull { radioGroup?.getChildAt(it) as? RadioButton }
            .forEach { radioButton ->
                radioButton.isChecked = radioButton.tag == currentQuality?.type
            }

        // Attached only after the loop, because setting isChecked with the listener present would
        // fire onCheckedChanged, change the quality and close the panel at once.
        radioGroup?.setOnCheckedChangeListener(this)
    }

    private fun getQualityList(): List<Quality> = if (playerController.isLive) {
        updateQualityNameMapForLive()

        // Live lists offer the first available quality plus the lowest fixed one. first() throws
        // when no qualities are available. If the first entry is also the minimum fixed quality,
        // it appears twice.
        val qualities = mutableListOf(playerController.availableQualities.first())
        val fixedMinQuality = getMinQuality()

        fixedMinQuality?.let { qualities.add(it) }
        qualities
    } else {
        playerController.availableQualities
    }

    // parsing of values with format: type|title, type|title, ...
    private fun parseStringArray(array: Int): SparseArray<CharSequence> {
        val strArray = resources.getStringArray(array)
        val sparseArray = SparseArray<CharSequence>(strArray.size)

        for (element in strArray) {
            // Each entry must look like "3|title". Without '|' the index is -1 and substring
            // throws, and a non-numeric type makes toInt throw.
            val cut = element.indexOf('|')
            val type = element.substring(0, cut).toInt()
            val title = HtmlCompat.fromHtml(
                element.substring(cut + 1),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            sparseArray.put(type, title)
        }
        return sparseArray
    }

    private fun updateQualityNameMapForLive(){
            // using Data Saver title for all qualities except type 0
            val dataSaverTitle = (if (nameVariant == 2)
                R.string.data_saver_eng
            else
                R.string.data_saver_rus).let {
                HtmlCompat.fromHtml(resources.getString(it), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            // Every existing type except 0 gets the data-saver label; types missing from the array
            // stay missing.
            qualityNameMap.forEach { key, _ ->
                if (key != 0) {
                    qualityNameMap.put(key, dataSaverTitle)
                }
            }
    }
}
