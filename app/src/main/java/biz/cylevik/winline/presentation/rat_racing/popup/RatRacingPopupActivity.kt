/*
 * Displays a full-screen popup telling the user that a rat-racing tournament bonus was credited.
 * createInstanceForBonusInRatRacing builds the launch Intent with two Int extras, and the activity
 * reads them back lazily from whatever Intent started it. onCreate inflates the view binding, then
 * setContent picks the background drawable and tournament name from the type, setListeners wires
 * both buttons, and an analytics event is sent. Either button returns RESULT_OK and closes the
 * screen without a window transition.
 */
package biz.cylevik.winline.presentation.rat_racing.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.ActivityRatRacingPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RatRacingPopupActivity : BaseActivity() {

    companion object {

        private const val FREE_BET = "biz.cylevik.winline.extra.FREE_BET"
        private const val TOURNAMENT_TYPE = "biz.cylevik.winline.extra.TOURNAMENT_TYPE"

        /**
         * Writes both values under the keys above; the activity reads them back with defaults of 0
         * for the bet and 1 for the type when an extra is absent.
         */
        fun createInstanceForBonusInRatRacing(
            context: Context,
            freeBet: Int,
            tournamentType: Int
        ): Intent {
            val intent = Intent(context, RatRacingPopupActivity::class.java)
                .apply {
                    putExtra(FREE_BET, freeBet)
                    putExtra(TOURNAMENT_TYPE, tournamentType)
                }
            return intent
        }
    }

    private var _binding: ActivityRatRacingPopupBinding? = null
    /**
     * Throws NullPointerException if used before onCreate assigns _binding or after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    private val freeBet by lazy { intent.getIntExtra(FREE_BET, 0) }
    private val tournamentType by lazy {
        intent.getIntExtra(TOURNAMENT_TYPE, 1)
    }

    private val blackTextColor by lazy { ContextCompat.getColor(this, R.color.black) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRatRacingPopupBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setContent()
        setListeners()

        AnalyticsUtils.sendGlobalMyTrackerEvent("rr_popup_open")
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that both closing paths leave without the default exit
        // animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Dropping the reference lets the inflated view hierarchy be collected once the activity
        // is destroyed.
        _binding = null
        super.onDestroy()
    }

    private fun setContent() {
        // The Pair's first value is a drawable resource for the background, and the second is the
        // tournament name placed into the description format string.
        val info = getInfoForTournament(TournamentType.parse(tournamentType))
        binding.ivBackground.loadDrawable(info.first)
        binding.tvBonusDescription.text = getString(
            R.string.rat_racing_bonus_credited_description,
            info.second
        )
    }

    private fun setListeners() {
        binding.tvOk.onClickDebounce {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.ivClose.onClickDebounce {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Applies a bold font span and a black colour span to the first occurrence of subString, and
     * returns the text unstyled if it is absent. For example, whole "Win 500 now" and sub "500"
     * give index 4, so both spans cover characters 4 to 7 with the end excluded.
     */
    private fun setSpannable(
        wholeString: String,
        subString: String,
        context: Context
    ): SpannableString {
        val spannable = SpannableString(wholeString)
        val index = wholeString.indexOf(subString)
        if (index != -1) {
            spannable.setSpan(
                CustomTypefaceSpan(
                    "SFProDisplay-Bold",
                    ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
                ),
                index,
                index + subString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(blackTextColor),
                index,
                index + subString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun getInfoForTournament(tournamentType: TournamentType): Pair<Int, String> {
        val tournamentStrings =
            resources.getStringArray(R.array.rat_racing_bonus_tournament_type_array)
        // The name depends only on the numeric type, while the drawable is chosen by the when
        // below.
        val name = tournamentStrings.getTournamentStringWordBend(tournamentType.type)
        // The when has no else branch, so these three cases cover every TournamentType value.
        return when (tournamentType) {
            TournamentType.DAY -> Pair(R.drawable.rat_racing_daily_tournament_bg, name)
            TournamentType.WEEK -> Pair(R.drawable.rat_racing_weekly_tournament_bg, name)
            TournamentType.MONTH -> Pair(R.drawable.rat_racing_monthly_tournament_bg, name)
        }
    }

    /**
     * Reads elements 0 to 2, so the string array resource must hold at least three entries or this
     * throws ArrayIndexOutOfBoundsException.
     */
    private fun Array<String>.getTournamentStringWordBend(tournament: Int) =
        getWordBend(
            tournament,
            this[0], this[1], this[2]
        )

    /**
     * Maps 1, 2 and 3 to the day, week and month strings; any other number, such as 0 or 4, falls
     * back to the day string.
     */
    private fun getWordBend(tournament: Int, day: String, week: String, month: String): String {
        return when (tournament) {
            1 -> day
            2 -> week
            3 -> month
            else -> day
        }
    }
}
