package biz.cylevik.winline.presentation.tournaments.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityTournamentsPopupBinding
import biz.cylevik.winline.presentation.utils.LocaleProvider
import java.time.format.DateTimeFormatter

/**
 * Tournament popup shown on the main screen (announcement, in game or completed). It answers
 * RESULT_OK with the chosen action and the popup data; unpackAction reads it back.
 */
class TournamentsPopupActivity : BaseActivity() {

    enum class Action {
        OPEN_TOURNAMENT,
        OPEN_TOURNAMENTS_MAIN,
        CLOSE
    }

    private var binding: ActivityTournamentsPopupBinding? = null

    private val popupData: TournamentPopupData? by lazy {
        intent.getParcelableExtra(EXTRA_POPUP_DATA)
    }

    private val dateFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", LocaleProvider.DEFAULT_LOCALE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTournamentsPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_ACTION, Action.CLOSE.name)
            putExtra(EXTRA_POPUP_DATA, popupData)
        })
        setupView()
    }

    private fun setupView() {
        val data = popupData ?: run {
            finishWith(Action.CLOSE)
            return
        }
        binding?.apply {
            tvTitle.text = data.nameTournament.orEmpty()
            tvDateTitle.text = data.tournamentPopupType.type
            // An announcement counts down to the start of the game, the others show the end.
            val date = when (data.tournamentPopupType) {
                TournamentPopupType.ANNOUNCEMENT -> data.tournamentTransitionToTheGameDate
                TournamentPopupType.IN_GAME,
                TournamentPopupType.COMPLETED -> data.endOfTournamentDate
            }
            tvDate.text = date?.format(dateFormat).orEmpty()
            vgBonusFund.isVisible = data.prizeFund != null
            tvFundSum.text = data.prizeFund?.toString().orEmpty()
            vgPlaces.isVisible = data.prizes != null
            tvPlaces.text = data.prizes?.toString().orEmpty()

            btnOpenTournament.onClickDebounce { finishWith(Action.OPEN_TOURNAMENT) }
            btnOpenTournamentsMain.onClickDebounce { finishWith(Action.OPEN_TOURNAMENTS_MAIN) }
            ivClose.onClickDebounce { finishWith(Action.CLOSE) }
            vOverlay.onClickDebounce { finishWith(Action.CLOSE) }
        }
    }

    // Every way out answers RESULT_OK, so the caller always clears its "popup shown" flag.
    private fun finishWith(action: Action) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_ACTION, action.name)
            putExtra(EXTRA_POPUP_DATA, popupData)
        })
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        private const val EXTRA_POPUP_DATA = "TournamentsPopupActivity.biz.cylevik.winline.extras.popupData"
        private const val EXTRA_ACTION = "TournamentsPopupActivity.biz.cylevik.winline.extras.action"

        fun createIntent(context: Context, tournamentPopupData: TournamentPopupData) =
            Intent(context, TournamentsPopupActivity::class.java).apply {
                putExtra(EXTRA_POPUP_DATA, tournamentPopupData)
            }

        fun unpackAction(intent: Intent?): Pair<Action?, TournamentPopupData?> {
            val action = intent?.getStringExtra(EXTRA_ACTION)?.let { name ->
                Action.values().firstOrNull { it.name == name }
            }
            val data = intent?.getParcelableExtra<TournamentPopupData>(EXTRA_POPUP_DATA)
            return Pair(action, data)
        }
    }
}
