/*
 * Shows a popup that compares the user's own team with another team from the rating and lets the
 * user start replacing the favourite team. A caller builds the launch Intent with createIntent,
 * which packs both teams' rating items into a Parcelable Data extra. onCreate reads that extra
 * lazily, fills two columns, sets up debounced click listeners and starts the presenter. Tapping
 * the replace area runs a one-time transition that hides it and shows the buttons. The cancel
 * paths set RESULT_CANCELED and finish with no exit animation, and onDestroy clears the binding.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ActivityChangeTeamPopupBinding
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingFansAndFundDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingMyTeamDelegate
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

import kotlin.math.roundToInt

/**
 * Экран меняет команду на избранную
 */
class ChangeTeamPopupActivity : BaseActivity(), ChangeTeamPopupPresenter.View {

    /**
     * Created in onCreate with the Koin container and this view, started at the end of onCreate
     * and stopped in onDestroy.
     */
    private lateinit var presenter: ChangeTeamPopupPresenter

    /**
     * Backing field for binding, set in onCreate and cleared in onDestroy. Reading binding while
     * this is null throws, so deferred code must check _binding first.
     */
    private var _binding: ActivityChangeTeamPopupBinding? = null
    internal val binding: ActivityChangeTeamPopupBinding
        get() = _binding!!

    /**
     * Read from the intent extra under PREFS_DATA_KEY on first access. It is null if the intent
     * lacks the extra, and then setupView leaves the layout's defaults.
     */
    internal val data: Data? by lazy { intent.getParcelableExtra(PREFS_DATA_KEY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ChangeTeamPopupPresenter(getKoin(), view = this)
        // The binding is inflated before setupListeners and setupView because both write to its
        // views, and presenter.start runs only after the screen is filled.
        _binding = ActivityChangeTeamPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        setupView()
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("FT_rating_compar")
    }

    /**
     * Column 1 is the user's own team and column 2 the other team. Each column is either a partner
     * layout (full alpha, fund and gift values) or a dimmed layout (alpha 0.32, dashes).
     */
    private fun setupView() {
        data?.let {
            // The names are joined with a hyphen and no spaces, so "A" and "B" give "A-B".
            binding.tvTeamNames.text = it.myName + "-" + it.otherName
            binding.tvPartnerWin1.isVisible = it.myIsPartner
            binding.tvPartnerWin2.isVisible = it.otherIsPartner
            ImageLoader.loadTeamLogoForFavouriteTeamOther(binding.ivLogo1, it.mySuperId)
            ImageLoader.loadTeamLogoForFavouriteTeamOther(binding.ivLogo2, it.otherSuperId)
            binding.tvNumberClients1.text = SumValueFormatter.format(it.myClientsCount)
            binding.tvNumberClients2.text = SumValueFormatter.format(it.otherClientsCount)

            if (it.myIsPartner) {
                binding.ivFund1.alpha = 1f
                binding.tvFund1.alpha = 1f
                binding.ivGift1.alpha = 1f
                binding.tvGift1.alpha = 1f

                // The fund shown is 2% of the sum fund, rounded to the nearest Int. For example,
                // mySumFund 12345 gives 246.9, which rounds to 247, is formatted by
                // SumValueFormatter and gets a "₽" suffix.
                binding.tvFund1.text =
                    SumValueFormatter.format((it.mySumFund * 0.02).roundToInt()) + "₽"
                // Only the own-team column shows favoriteTeamBonuses.
                binding.tvGift1.text = it.favoriteTeamBonuses
            } else {
                // Становим эффект недоступности
                binding.ivFund1.alpha = 0.32f
                binding.tvFund1.alpha = 0.32f
                binding.ivGift1.alpha = 0.32f
                binding.tvGift1.alpha = 0.32f

                binding.tvFund1.text = "—"
                binding.tvGift1.text = "—"
            }

            if (it.otherIsPartner) {
                binding.ivFund2.alpha = 1f
                binding.tvFund2.alpha = 1f
                binding.ivGift2.alpha = 1f
                binding.tvGift2.alpha = 1f

                // Same 2% calculation as the own column, applied to otherSumFund.
                binding.tvFund2.text =
                    SumValueFormatter.format((it.otherSumFund * 0.02).roundToInt()) + "₽"
                // A partner other team always shows the literal "0" as its gift.
                binding.tvGift2.text = "0"
            } else {
                // Становим эффект недоступности
                binding.ivFund2.alpha = 0.32f
                binding.tvFund2.alpha = 0.32f
                binding.ivGift2.alpha = 0.32f
                binding.tvGift2.alpha = 0.32f

                binding.tvFund2.text = "—"
                binding.tvGift2.text = "—"
            }
        }
    }

    private fun setupListeners() {
        // One debounce delay shared by every listener below.
        val delay: Long = ViewCompatUtils.DEFAULT_DELAY_MS

        // Each inline listener keeps its own notClicked flag. After a click, further clicks on
        // that view are ignored until the flag is reset by a postDelayed on the clicked view after
        // delay ms.
        binding.vgReplaceTeam.setOnClickListener(object : View.OnClickListener {
            var notClicked: Boolean = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    AnalyticsUtils.sendMyTrackerEvent("FT_rating_change_in")
                    goAnimationToState2()
                    v.postDelayed({ notClicked = true }, delay)
                }
            }
        })

        // The cancel button and the overlay behave the same way: they send the same analytics
        // event and call close.
        binding.btnCancel.setOnClickListener(object : View.OnClickListener {
            var notClicked: Boolean = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    AnalyticsUtils.sendMyTrackerEvent("FT_rating_change_cansel")
                    close()
                    v.postDelayed({ notClicked = true }, delay)
                }
            }
        })

        binding.vOverlay.setOnClickListener(object : View.OnClickListener {
            var notClicked: Boolean = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    AnalyticsUtils.sendMyTrackerEvent("FT_rating_change_cansel")
                    close()
                    v.postDelayed({ notClicked = true }, delay)
                }
            }
        })

        // The close icon and the confirm button get listener objects built from the same delay and
        // this activity.
        binding.ivClose.setOnClickListener(
            ChangeTeamPopupActivitySetupListenersInlinedOnClickDebounceDefaultClosure4(delay, this)
        )

        binding.btnConfirm.setOnClickListener(
            ChangeTeamPopupActivitySetupListenersInlinedOnClickDebounceDefaultClosure5(delay, this)
        )
    }

    /**
     * The transition is overridden after super.finish so that the popup disappears without an exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Posted to the root view's queue, so it runs on a later pass of the main thread. It returns
     * early if onDestroy has already cleared the binding.
     */
    internal fun goAnimationToState2() {
        binding.root.post {
            if (_binding == null) return@post
            // A 150 ms fade repeated once in reverse: the title fades out, its text is swapped in
            // onAnimationRepeat while invisible, then it fades back in. That makes 300 ms in
            // total, matching the animator set.
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 150
                repeatCount = 1
                repeatMode = Animation.REVERSE
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        binding.tvTitle.text = getString(R.string.activity_change_team_title_2)
                    }
                })
            }

            // The replace area and the VS label fade out while the button group and the triple
            // arrow fade in.
            val anim1 = ObjectAnimator.ofFloat(binding.vgReplaceTeam, View.ALPHA, 1f, 0f)
            val anim2 = ObjectAnimator.ofFloat(binding.tvVS, View.ALPHA, 1f, 0f)
            val anim3 = ObjectAnimator.ofFloat(binding.vgButtons, View.ALPHA, 0f, 1f)
            val anim4 = ObjectAnimator.ofFloat(binding.ivTripleArrow, View.ALPHA, 0f, 1f)

            val animatorSet = AnimatorSet()
            // The set's 300 ms duration and its accelerating interpolator apply to all four
            // animators, which playTogether starts at the same moment.
            animatorSet.duration = 300
            animatorSet.interpolator = AccelerateInterpolator()

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // When the fades end, the cancel and confirm buttons are enabled and the replace
                // area becomes GONE, so it no longer takes space or clicks. The arrow's own
                // animation then starts.
                override fun onAnimationEnd(animator: Animator) {
                    binding.btnCancel.isEnabled = true
                    binding.btnConfirm.isEnabled = true
                    binding.vgReplaceTeam.visibility = View.GONE
                    binding.ivTripleArrow.startAnimation()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            animatorSet.playTogether(anim1, anim3, anim4, anim2)
            animatorSet.start()
            binding.tvTitle.startAnimation(fadeOut)
        }
    }

    /**
     * Also part of ChangeTeamPopupPresenter.View, so the presenter can end the screen with a
     * cancelled result.
     */
    override fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        // The arrow animation is stopped first, and the binding is nulled last, because every
        // earlier step reads views through binding.
        binding.ivTripleArrow.stopAnimation()
        super.onDestroy()
        presenter.stop()
        _binding = null
    }

    /**
     * Fields are written in writeToParcel in the same order that createFromParcel reads them.
     * Adding, removing or reordering a field means changing both methods identically.
     */
    @SuppressLint("ParcelCreator")
    class Data(
        val otherSuperId: Int,
        val otherName: String,
        val otherIsPartner: Boolean,
        val otherClientsCount: Int,
        val otherSumFund: Long,
        val mySuperId: Int,
        val myName: String,
        val myIsPartner: Boolean,
        val myClientsCount: Int,
        val mySumFund: Long,
        val favoriteTeamBonuses: String,
    ) : Parcelable {
        /**
         * Returns 0, meaning no special objects such as file descriptors are flattened into the
         * parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(otherSuperId)
            dest.writeString(otherName)
            // Booleans are written as 1 or 0 and read back as true for any non-zero int.
            dest.writeInt(if (otherIsPartner) 1 else 0)
            dest.writeInt(otherClientsCount)
            dest.writeLong(otherSumFund)
            dest.writeInt(mySuperId)
            dest.writeString(myName)
            dest.writeInt(if (myIsPartner) 1 else 0)
            dest.writeInt(myClientsCount)
            dest.writeLong(mySumFund)
            dest.writeString(favoriteTeamBonuses)
        }

        /**
         * Named CREATOR so it serves as the Parcelable.Creator the platform uses to rebuild Data
         * from the intent extra.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Each string read is asserted non-null with !!, so a parcel carrying a null string
             * throws here.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                )
            }

            /**
             * Returns an array of the requested size filled with nulls.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in data.
         */
        const val PREFS_DATA_KEY = "ChangeTeamPopupActivity.Data"

        /**
         * Copies the id, name, partner flag, client count and sum fund of each rating item into
         * one Data extra, together with the bonuses text shown for the user's own team.
         */
        fun createIntent(
            context: Context,
            otherTeamItem: RatingFansAndFundDelegate.Item,
            myTeamItem: RatingMyTeamDelegate.Item,
            favoriteTeamBonuses: String,
        ): Intent {
            return Intent(context, ChangeTeamPopupActivity::class.java).apply {
                putExtra(
                    PREFS_DATA_KEY, Data(
                        otherSuperId = otherTeamItem.superId,
                        otherName = otherTeamItem.name,
                        otherIsPartner = otherTeamItem.isPartner,
                        otherClientsCount = otherTeamItem.clientsCount,
                        otherSumFund = otherTeamItem.sumFund,
                        mySuperId = myTeamItem.superId,
                        myName = myTeamItem.name,
                        myIsPartner = myTeamItem.isPartner,
                        myClientsCount = myTeamItem.clientsCount,
                        mySumFund = myTeamItem.sumFund,
                        favoriteTeamBonuses = favoriteTeamBonuses,
                    )
                )
            }
        }
    }
}
