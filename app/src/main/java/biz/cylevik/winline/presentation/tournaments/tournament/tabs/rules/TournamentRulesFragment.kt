/*
 * Shows a tournament's rules screen. onCreateView inflates the binding, then onViewCreated
 * prepares the load/error views and creates and starts a presenter, which calls back into
 * showLoading or setupRules. updateData passes new non-null data to the presenter and otherwise
 * just switches to the main content. Rule texts use "|" as a line break and "* " as a bullet, and
 * these are rewritten into coloured, enlarged bullet characters. The binding and presenter exist
 * only between onCreateView/onViewCreated and onDestroyView, where both are cleared.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rules

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import org.koin.android.ext.android.getKoin
import biz.cylevik.winline.databinding.FragmentTournamentRulesBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LocaleProvider
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TournamentRulesFragment : BaseFragment(), TournamentRulesPresenter.View, ScreenState {
    private var binding: FragmentTournamentRulesBinding? = null
    private var presenter: TournamentRulesPresenter? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null

    /**
     * Uses binding!!, so it is only valid between onCreateView and onDestroyView; reading it after
     * the view is destroyed throws.
     */
    override val mainView: View
        get() = binding!!.vgContent
    override val needHideRolledUpPopupCoupon: Boolean
        get() = true

    /**
     * Gives hour:minute, then day and the full month name in the default locale, with no year.
     */
    private val dateFormatter =
        DateTimeFormatter.ofPattern("HH:mm dd MMMM", LocaleProvider.DEFAULT_LOCALE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTournamentRulesBinding.inflate(inflater, container, false)

        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run before the presenter is created and started, so the load and main views are
        // set up before any presenter callback switches between them.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        presenter = TournamentRulesPresenter(
            getKoin(),
            view = this
        )
        // Starting the presenter is what leads to the showLoading and setupRules callbacks below.
        presenter?.start()
    }

    override fun reloadAction() {

    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showProfileIndicationIfNeed()
        (activity as? MainActivity)?.hideMakeOrdinarBetPanelWithParam(false)
    }

    fun updateData(data: TournamentDetailedData?) {
        // An identity check against null behaves the same as != here.
        if (data !== null) {
            presenter?.updateData(data)
        } else {
            switchToMain()
        }
    }

    override fun setupRules(
        formattedRulesText: TournamentDetailedData.RulesText?,
        nameTournament: String?,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
    ) {
        // If the view is already gone, the safe call skips all view updates, but switchToMain at
        // the end still runs.
        binding?.apply {

            tvTitle.isVisible = true
            // A null tournament name is replaced by an empty string, so the title template still
            // gets its argument.
            tvTitle.text =
                requireContext().getString(R.string.tournament_prl_rules_title, nameTournament ?: "")

            formattedRulesText?.let { rulesText ->
                val dotColor =
                    DrawableUtils.getColor(R.color.orange_FF8A05, requireContext())
                // Each section is made visible only when its text is non-null and non-blank.
                // Visibility is only ever set to true here, so a later call with a blank field
                // does not hide a section shown earlier.
                rulesText.events.takeUnless { it.isNullOrBlank() }?.let { events ->
                    llEvents.isVisible = true
                    tvEventsDescription.text = setupRule(events, dotColor)
                }
                rulesText.betType.takeUnless { it.isNullOrBlank() }?.let { betType ->
                    llBetType.isVisible = true
                    tvBetDescription.text = setupRule(
                        betType, dotColor
                    )
                }
                rulesText.matchState.takeUnless { it.isNullOrBlank() }?.let { matchState ->
                    llMatchState.isVisible = true
                    tvMatchStatetDescription.text =
                        setupRule(matchState, dotColor)
                }
                rulesText.betResult.takeUnless { it.isNullOrBlank() }?.let { betResult ->
                    llBetResult.isVisible = true
                    tvBetResultDescription.text =
                        setupRule(betResult, dotColor)
                }
                rulesText.sum.takeUnless { it.isNullOrBlank() }?.let { sum ->
                    llSumBet.isVisible = true
                    tvSumBetDescription.text =
                        setupRule(sum, dotColor)
                }

                rulesText.koef.takeUnless { it.isNullOrBlank() }?.let { koef ->
                    llKoefBet.isVisible = true
                    tvKoefBetDescription.text =
                        setupRule(koef, dotColor)
                }
                rulesText.markets.takeUnless { it.isNullOrBlank() }?.let { markets ->
                    llMarkets.isVisible = true
                    tvMarketsDescription.text =
                        setupRule(markets, dotColor)
                }
                rulesText.globalRules.takeUnless { it.isNullOrBlank() }?.let { globalRules ->
                    llGeneralConditions.isVisible = true
                    tvGeneralConditionsDescription.text =
                        setupRule(globalRules, dotColor)
                }
                // The date row needs both dates. Each date goes through the same zone conversion
                // and dateFormatter before it is put into the description string.
                if (startDate != null && endDate != null) {
                    llTournamentDate.isVisible = true
                    val startDateText =
                        DateTimeController.changeSystemZoneToMsk(startDate)
                            .format(dateFormatter)
                    val endDataText =
                        DateTimeController.changeSystemZoneToMsk(endDate)
                            .format(dateFormatter)
                    tvTournamentDateDescription.text =
                        getString(
                            R.string.tournament_prl_rules_description_for_date,
                            startDateText,
                            endDataText
                        )
                }
            }
        }
        // Runs even when formattedRulesText is null, so the screen leaves the loading state with
        // only the title filled in.
        switchToMain()
    }

    override fun showLoading() {
        switchToLoad()
    }

    /**
     * Requires at least two characters, because substring(0, 2) throws on shorter input. Example:
     * "* A|* B|C" becomes "• A|* B|C", then "• A|• B|C", then "• A\n• B\nC". The bullets at
     * indices 0 and 4 get coloured and enlarged.
     */
    private fun setupRule(
        ruleDescription: String,
        dotColor: Int,
    ): SpannableString {
        var editedRule = ruleDescription
        val startEditText = editedRule.substring(0, 2)
        if (startEditText == "* ") {
            editedRule = editedRule.replaceRange(0..1, "• ")
        }

        // "|* " must be replaced before plain "|". If the order were reversed, the separators
        // would already be newlines and bullets after them would stay as "* ".
        editedRule = editedRule.replace("|* ", "|• ").replace("|", "\n")

        // Any "•" already present in the source text is styled as well.
        val index = findAllOccurrences(editedRule, "•")
        // Форматируем текст
        val spannableString = SpannableString(editedRule)
        index.forEach { i ->
            // Красим маркер
            if (i != -1) {
                // Both spans cover only the bullet character [i, i+1). The size is 18sp converted
                // through DimensionUtils and truncated to an int, which AbsoluteSizeSpan takes as
                // pixels.
                spannableString.setSpan(
                    ForegroundColorSpan(dotColor),
                    i,
                    i + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Увеличиваем

                spannableString.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.getSp(18f).toInt()),
                    i,
                    i + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableString
    }

    // Функция для поиска всех вхождений target в input
    private fun findAllOccurrences(input: String, target: String): List<Int> {
        val indices = mutableListOf<Int>()
        // Returns positions in ascending order, and an empty list when the target does not occur.
        var index = input.indexOf(target)
        while (index != -1) {
            indices.add(index)
            // The search resumes one character past the last match, so each position of a
            // single-character target is recorded exactly once.
            index = input.indexOf(target, index + 1)
        }
        return indices
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The presenter is stopped and dropped along with the binding, and onViewCreated builds a
        // fresh one when the view is recreated.
        presenter?.stop()
        presenter = null
    }

    companion object {
        const val TAG = "TournamentRulesFragment"

        /**
         * Takes no arguments; tournament data arrives later through updateData.
         */
        fun newInstance(): TournamentRulesFragment {
            return TournamentRulesFragment()
        }
    }

}
