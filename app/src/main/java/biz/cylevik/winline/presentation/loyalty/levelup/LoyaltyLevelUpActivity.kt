/*
 * Shows a loyalty level-up dialog. onCreate inflates the layout, makes the overlay and the OK
 * button close the screen, then builds the presenter from the Koin container with this activity as
 * its view and starts it. The presenter later calls showNewLevelDialog with a bonus count. That
 * method picks images, colours and texts for the resolved level, then reveals the dialog.
 * onDestroy stops the presenter before releasing the binding, and closing the screen plays no
 * transition animation.
 */
package biz.cylevik.winline.presentation.loyalty.levelup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityLoyaltyLevelUpBinding
import biz.cylevik.winline.presentation.loyalty.LoyaltyLevel
import org.koin.android.ext.android.getKoin

class LoyaltyLevelUpActivity : BaseActivity(), LoyaltyLevelUpPresenter.View {

    companion object {
        fun newIntent(context: Context) = Intent(context, LoyaltyLevelUpActivity::class.java)
    }

    private var _binding: ActivityLoyaltyLevelUpBinding? = null
    /**
     * Non-null accessor that throws if used before onCreate inflates the layout or after onDestroy
     * clears _binding.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: LoyaltyLevelUpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoyaltyLevelUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping either the overlay or OK finishes the activity.
        binding.vOverlay.onClickDebounce { finish() }
        binding.tvOk.onClickDebounce { finish() }

        presenter = LoyaltyLevelUpPresenter(
            getKoin(),
            view = this
        )
        presenter.start()
    }

    override fun showNewLevelDialog(bonuses: Int, drop: Int) {
        // If no level matches the bonuses, nothing is changed, and vgDialog and tvOk are never
        // made visible.
        val level = LoyaltyLevel.from(bonuses, resources) ?: return

        // Level 5 shows its own ticket image. Every other level shows ivX5Ticket, which the
        // branches below restyle.
        if (level.lvl == 5) {
            binding.ivX5TicketVipMoney.isVisible = true
        } else {
            binding.ivX5Ticket.isVisible = true
        }

        if (level.isVip) {
            binding.ivX5Ticket.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_ticket_x5_vip)
            )
            binding.ivReward.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_money_vip)
            )
            binding.ivHeaderBg.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.bg_loyalty_new_lvl_header_vip)
            )
            binding.tvBonusClub
                .setTextColor(ContextCompat.getColor(this, R.color.blue_a9dbff))
        } else {
            binding.ivX5Ticket.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_ticket_x5_player)
            )
            // Non-VIP levels 1–2 get the freebet icon, and levels 3 and up get the money icon.
            if (level.lvl < 3) {
                binding.ivReward.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_freebet)
                )
            } else {
                binding.ivReward.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_money)
                )
            }
            binding.ivHeaderBg.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.bg_loyalty_new_lvl_header)
            )
            binding.tvBonusClub
                .setTextColor(ContextCompat.getColor(this, R.color.brown_744400))
        }
        // Example: a non-VIP level 2 gets the player ticket, the freebet icon, the freebet x5 text
        // and an end-of-month text formatted with 1000.
        binding.tvX5Reward.text = when (level.lvl) {
            in 1..4 -> {
                getString(R.string.loyalty_lvl_up_x5_freebet_reward, level.x5FreeBets)
            }
            5 -> {
                getString(R.string.loyalty_lvl_up_x5_silver_reward, level.x5FreeBets)
            }
            else -> {
                getString(R.string.loyalty_lvl_up_x5_freebet_reward_vip, level.x5FreeBets)
            }
        }

        // The amounts are fixed per level and passed as format arguments. Any level outside 1–6
        // falls through to the else branch.
        binding.tvReward.text = when (level.lvl) {
            1 -> getString(R.string.loyalty_lvl_up_freebet_reward_end_of_month, 200)
            2 -> getString(R.string.loyalty_lvl_up_freebet_reward_end_of_month, 1000)
            3 -> getString(R.string.loyalty_lvl_up_money_reward_end_of_month, 2000)
            4 -> getString(R.string.loyalty_lvl_up_money_reward_end_of_month, 10000)
            5 -> getString(R.string.loyalty_lvl_up_silver_reward)
            6 -> getString(R.string.loyalty_lvl_up_money_reward_instant, 10000)
            else -> getString(R.string.loyalty_lvl_up_money_reward_instant, 20000)
        }
        // Shown only after all content is set, so the dialog never appears half-filled.
        binding.vgDialog.isVisible = true
        binding.tvOk.isVisible = true
    }

    override fun finish() {
        super.finish()
        // Zero animation resources suppress the exit transition. onBackPressed does the same after
        // back navigation.
        overridePendingTransition(0,0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0,0)
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun onDestroy() {
        // The presenter is stopped while the view still exists. The binding is cleared last so no
        // views are held after destruction.
        presenter.stop()
        super.onDestroy()
        _binding = null
    }
}
