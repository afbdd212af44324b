/*
 * Shows a loyalty level-up popup. onCreate inflates the layout, wires four controls that close the
 * popup, then creates and starts the presenter, which calls back into showNewLevelDialog with
 * bonuses and drop. That method turns these values into a NewLoyaltyLevel and picks one of three
 * layouts: a first-open prompt for level 0, a VIP layout with coin art, or a regular layout with
 * either a free-bet sum or, at level 5, the free-bet group. Only btnSee sets RESULT_OK before
 * closing, and finish always drops the exit animation. The binding is valid only from onCreate
 * until onDestroy clears it.
 */
package biz.cylevik.winline.presentation.loyalty_new.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityLoyaltyPopupBinding
import biz.cylevik.winline.presentation.loyalty.levelup.LoyaltyLevelUpPresenter
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.koin.android.ext.android.getKoin

class NewLoyaltyLevelUpActivity : BaseActivity(), LoyaltyLevelUpPresenter.View {

    private var _binding: ActivityLoyaltyPopupBinding? = null
    /**
     * Throws if read before onCreate sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * Read lazily, on first use, from the launching intent; it is false when the extra is absent.
     */
    private val isFirstShowing by lazy { intent.getBooleanExtra(EXTRA_FIRST_SHOWING, false) }
    /**
     * The first day of next month, fixed when the activity is created; for example, creation on 15
     * March gives 1 April. Levels other than 5 show it in the subtitle.
     */
    private val localDate = LocalDateTime.now().plusMonths(1).withDayOfMonth(1)
    /**
     * One day after creation time, used only by the level-5 subtitle.
     */
    private val tomorrowDate = LocalDateTime.now().plusDays(1)
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * The day with the full month name, in the default locale.
     */
    private val tomorrowDateFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    private lateinit var presenter: LoyaltyLevelUpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoyaltyPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each listener keeps its own notClicked flag. A second tap on the same view within
        // DEFAULT_DELAY_MS is ignored until the reset posted on that view runs.
        binding.vOverlay.setOnClickListener(object: View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)
                }
            }
        })

        binding.btnOk.setOnClickListener(object: View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)
                }
            }
        })

        binding.ivClose.setOnClickListener(object: View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)
                }
            }
        })

        // Sets RESULT_OK before finishing so the caller can tell this button apart from overlay,
        // OK, close or back, which leave the result unset.
        binding.btnSee.setOnClickListener(object: View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    setResult(RESULT_OK)
                    finish()
                    view.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)
                }
            }
        })

        // Created only after the binding and listeners exist, because its callbacks write into the
        // views.
        presenter = LoyaltyLevelUpPresenter(getKoin(), view = this)
        presenter.start()
    }

    override fun showNewLevelDialog(bonuses: Int, drop: Int) {
        // When no level can be built from the values, the method returns early and the popup keeps
        // its inflated defaults.
        val loyaltyLevel = NewLoyaltyLevel.from(bonuses, drop, resources) ?: return
        // The first-open layout is used only when the intent asked for it and the level is 0.
        if (isFirstShowing && loyaltyLevel.lvl == 0) {
            setupFirstPopup(loyaltyLevel)
            return
        }
        if (loyaltyLevel.lvl == 0) finish()

        // VIP levels hide the ruble sum and the free-bet group. The title shows the uppercased
        // vipDescription only for the VIP subtype; any other VIP level shows its number.
        if (loyaltyLevel.isVip) {
            binding.ivHeader.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_bonus_club_popup_black))
            binding.tvFreeBetSum.visibility = View.GONE
            binding.tvRubSymbol.visibility = View.GONE
            binding.vgFreeBet.visibility = View.GONE
            setCoinImage(loyaltyLevel)
            if (loyaltyLevel is NewLoyaltyLevel.VIP) {
                binding.tvTitle.text = getString(R.string.bonus_club_popup_title_vip, loyaltyLevel.vipDescription.uppercase(Locale.ROOT))
            } else {
                binding.tvTitle.text = getString(R.string.bonus_club_popup_title, loyaltyLevel.lvl)
            }
        } else {
            binding.ivHeader.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_bonus_club_popup_blue))
            // Level 5 shows the vgFreeBet group in place of the ruble sum.
            if (loyaltyLevel.lvl == 5) {
                binding.tvFreeBetSum.visibility = View.GONE
                binding.tvRubSymbol.visibility = View.GONE
                binding.vgFreeBet.visibility = View.VISIBLE
            } else {
                binding.tvFreeBetSum.text = loyaltyLevel.bonus
                binding.tvFreeBetSum.visibility = View.VISIBLE
                binding.tvRubSymbol.visibility = View.VISIBLE
                binding.vgFreeBet.visibility = View.GONE
            }

            binding.ivCoin.loadDrawable(R.drawable.ic_bonus_club_default_coin_popup)
            // Moves the regular coin down by 15 pixels.
            binding.ivCoin.translationY = 15f
            binding.tvTitle.text = getString(R.string.bonus_club_popup_title, loyaltyLevel.lvl)
        }

        // For example, at level 5 with creation on 15 March, tomorrowDate gives "16" plus the
        // month name. Other levels get the first of next month, such as 01.04 of that year.
        binding.tvSubtitle.text = if (loyaltyLevel.lvl == 5) {
            getString(R.string.bonus_club_five_level_subtitle, tomorrowDateFormatter.format(tomorrowDate))
        } else {
            getString(R.string.bonus_club_popup_subtitle, dateFormatter.format(localDate))
        }
    }

    private fun setupFirstPopup(loyaltyLevel: NewLoyaltyLevel) {
        binding.ivHeader.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_bonus_club_popup_blue))
        binding.ivCoin.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bonus_club_default_coin_popup))
        binding.tvTitle.text = getString(R.string.bonus_club_popup_first_open_text)
        binding.tvRubSymbol.isVisible = true

        // These are the points still missing for the next level. For example, lvlBalls 100 and
        // bonuses 40 give 60, which also selects the plural form.
        val betCount = loyaltyLevel.nextLevelNew.lvlBalls - loyaltyLevel.bonuses
        binding.tvSubtitle.text = getQuantityStringRu(R.plurals.bonus_club_popup_first_open_subtitle_description, betCount, betCount.toString(), loyaltyLevel.nextLevelNew.bonus)
        binding.tvFreeBetSum.text = loyaltyLevel.nextLevelNew.bonus

        binding.tvFreeBetSum.isVisible = true
    }

    /**
     * Only the VIP subtype gets coin art: level 6 gold, level 7 platinum, and any other level
     * diamond. Other levels leave ivCoin unchanged.
     */
    private fun setCoinImage(loyaltyLevel: NewLoyaltyLevel) {
        if (loyaltyLevel !is NewLoyaltyLevel.VIP) return

        val image = when(loyaltyLevel.lvl) {
            6 -> ContextCompat.getDrawable(this, R.drawable.ic_bonus_club_gold_coin_popup)
            7 -> ContextCompat.getDrawable(this, R.drawable.ic_bonus_club_platinum_coin_popup)
            else -> ContextCompat.getDrawable(this, R.drawable.ic_bonus_club_diamond_coin_popup)
        }
        binding.ivCoin.setImageDrawable(image)
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit animations, so the popup closes without a transition. The back press
        // does the same.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    /**
     * Presenter errors are ignored and the popup stays as it is.
     */
    override fun showDefaultError(e: DefaultError) = Unit

    override fun onDestroy() {
        // The presenter is stopped before the binding is cleared.
        presenter.stop()
        super.onDestroy()
        _binding = null
    }

    companion object {
        const val EXTRA_FIRST_SHOWING = "EXTRA_FIRST_SHOWING"
        /**
         * Pass firstShowing as true to allow the level-0 first-open layout.
         */
        fun newIntent(context: Context, firstShowing: Boolean): Intent {
            return Intent(context, NewLoyaltyLevelUpActivity::class.java).apply {
                putExtra(EXTRA_FIRST_SHOWING, firstShowing)
            }
        }
    }
}
