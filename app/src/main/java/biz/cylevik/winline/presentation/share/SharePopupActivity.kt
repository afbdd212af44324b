/*
 * Shows a bet as a shareable card in a popup, saves that card as an image and hands it to the
 * system share sheet. newIntent packs a bet history entry into the parcelable ShareData and its
 * ShareLine list, and the activity reads it back lazily from its intent. onCreate builds the views
 * and presenter and starts the presenter; onProfileLoaded then picks the single-event or
 * express/system layout from the first line's bet type. The other View callbacks fill in
 * coefficients, win sums, scores and the video badge. Share taps go through the permission helper
 * to saveImage, and onSavedImage builds the share intent.
 */
package biz.cylevik.winline.presentation.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.animation.PopupAnimator
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivitySharePopupBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.share.delegates.ShareFourEventsDelegate
import biz.cylevik.winline.presentation.share.delegates.ShareManyEventsDelegate
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class SharePopupActivity : BaseActivity(), SharePopupPresenter.View {

    /**
     * Bet-level values needed to draw the card, carried through the intent. Parcel fields are
     * untagged, so writeToParcel and the Parcel constructor must keep exactly the same field
     * order; a new field goes at the same position in both.
     */
    class ShareData(
        val isBetWin: Boolean,
        val betSum: Double,
        val winSum: Double,
        val wasSoldOut: Boolean,
        val totalKoef: Double,
        val eventsCountInSystem: Int,
        val type: BetHistoryViewModel.Type,
        val bonusPercent: Int,
        val lines: List<ShareLine>,
        val hasMaxCoef: Boolean
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them. Booleans travel as ints, where
         * any nonzero value is true. The type enum is rebuilt from its name, and valueOf throws on
         * an unknown name.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readInt(),
            BetHistoryViewModel.Type.valueOf(parcel.readString()!!),
            parcel.readInt(),
            List(parcel.readInt()) { ShareLine.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isBetWin) 1 else 0)
            parcel.writeDouble(betSum)
            parcel.writeDouble(winSum)
            parcel.writeInt(if (wasSoldOut) 1 else 0)
            parcel.writeDouble(totalKoef)
            parcel.writeInt(eventsCountInSystem)
            parcel.writeString(type.name)
            parcel.writeInt(bonusPercent)
            // Lines are written as a count followed by each line's own fields
            parcel.writeInt(lines.size)
            for (line in lines) {
                line.writeToParcel(parcel, flags)
            }
            // hasMaxCoef comes after the lines, so the reader must consume every nested line
            // before it can read this flag.
            parcel.writeInt(if (hasMaxCoef) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ShareData> {
                override fun createFromParcel(parcel: Parcel): ShareData {
                    return ShareData(parcel)
                }

                override fun newArray(size: Int): Array<ShareData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One event of the bet as shown on the card. It is parceled under the same order-matching rule
     * as ShareData and nested inside it.
     */
    class ShareLine(
        val isBetWin: Boolean,
        val sportId: Int,
        val sport: String,
        val champ: String,
        val country: String,
        val firstTeam: String,
        val firstTeamLogo: Int,
        val secondTeam: String,
        val secondTeamLogo: Int,
        val clearScore: String,
        val outcomeDescription: String,
        val outcome: String,
        val koef: Double,
        val isBetReturned: Boolean,
        val isStateCalculated: Boolean,
        val betType: BetType,
        val dateEvent: LocalDateTime?,
        val eventId: Int?
    ) : Parcelable {
        /**
         * The deprecated readSerializable overload restores the optional date. eventId is restored
         * from a presence marker: a 0 int means null, and otherwise the next int is the id.
         */
        @Suppress("DEPRECATION")
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            BetType.valueOf(parcel.readString()!!),
            parcel.readSerializable() as LocalDateTime?,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isBetWin) 1 else 0)
            parcel.writeInt(sportId)
            parcel.writeString(sport)
            parcel.writeString(champ)
            parcel.writeString(country)
            parcel.writeString(firstTeam)
            parcel.writeInt(firstTeamLogo)
            parcel.writeString(secondTeam)
            parcel.writeInt(secondTeamLogo)
            parcel.writeString(clearScore)
            parcel.writeString(outcomeDescription)
            parcel.writeString(outcome)
            parcel.writeDouble(koef)
            parcel.writeInt(if (isBetReturned) 1 else 0)
            parcel.writeInt(if (isStateCalculated) 1 else 0)
            parcel.writeString(betType.name)
            // writeSerializable accepts null, so a missing date round-trips as null.
            parcel.writeSerializable(dateEvent)
            // A presence marker precedes the optional event id
            if (eventId == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(eventId)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ShareLine> {
                override fun createFromParcel(parcel: Parcel): ShareLine {
                    return ShareLine(parcel)
                }

                override fun newArray(size: Int): Array<ShareLine?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Nullable so onDestroy can release the view tree. The binding getter throws if it is used
     * before onCreate inflates or after onDestroy.
     */
    private var _binding: ActivitySharePopupBinding? = null
    private val binding
        get() = _binding!!

    /**
     * ofPattern uses the default locale, so the month is spelled in the device language, for
     * example "05 March" under an English locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Both stay null until onCreate sets them, and callers use safe calls, so a back press before
     * the animator exists does nothing.
     */
    internal var permissionHelper: PermissionHelper? = null
    internal var popupAnimator: PopupAnimator? = null
    private lateinit var presenter : SharePopupPresenter

    /**
     * Resolved on first use. The double !! means the activity must be launched with an intent
     * carrying the extra, as newIntent builds, or the first access throws.
     */
    private val data by lazy {
        @Suppress("DEPRECATION")
        intent!!.getParcelableExtra<ShareData>(EXTRA_SHARE_DATA)!!
    }

    /**
     * The binding must exist before the presenter is created, because its callbacks touch views.
     * Listeners are attached before start, and the animator comes last and immediately shows the
     * card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySharePopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPermissionHelper()
        presenter = SharePopupPresenter(getKoin(), view = this)
        setupListeners()
        presenter.start()
        popupAnimator = PopupAnimator(binding.vgOverlay, binding.vgShare).apply { show() }
    }

    /**
     * Needs the profile because maxBettingValue caps the expected win. An empty line list closes
     * the popup. Bet types other than the three listed get only the common header from setupViews.
     */
    override fun onProfileLoaded(profile: Profile) {
        val line = data.lines.firstOrNull() ?: return finish()

        setupViews()

        when (line.betType) {
            BetType.ORDINAR -> setupOrdinarViews(line, profile)
            BetType.EXPRESS -> setupExpressSystemViews(line.betType, profile)
            BetType.SYSTEM -> setupExpressSystemViews(line.betType, profile)

            else -> {
            }
        }

    }

    /**
     * Rebuilds the chip's shape model with a top-left corner of the given pixel radius;
     * CornerFamily 0 is rounded, and radius 0 gives a square corner.
     */
    private fun roundTopLeftChip(topLeft: Int) {
        binding.ivChip1.shapeAppearanceModel = binding.ivChip1.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCorner(0, topLeft.toFloat())
            .build()
    }

    /**
     * Common header. The sold-out stamp takes priority. The paid stamp is set only when every line
     * is calculated; otherwise ivPaid keeps whatever drawable the layout gives it.
     */
    private fun setupViews() {
        roundTopLeftChip(getDp(16f))

        if (data.wasSoldOut)
            binding.ivPaid.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_share_paid_out))
        else {
            if (data.lines.all { it.isStateCalculated })
                binding.ivPaid.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_share_paid))
        }

        val sum = SumValueFormatter.format(data.betSum)

        // Freebets wrap the formatted sum in a string resource; other bets show the sum followed
        // by the ruble sign.
        binding.tvBetSum.text = if(data.type == BetHistoryViewModel.Type.FREEBET){
            getString(R.string.share_popup_completed_free_bet, sum)
        }else "$sum₽"
    }

    /**
     * Example: five lines, one settled as lost and three won gives eventsCount 5, loseCount 1 and
     * winLines 3. calculatedForSystem compares the system size with the lines not lost; a size of
     * 4 with two losses gives 4 > 3, which is true.
     */
    private fun setupExpressSystemViews(betType: BetType, profile: Profile) {
        val eventsCount = data.lines.size
        val loseCount = data.lines.count { it.isStateCalculated && !it.isBetWin }
        val calculated = data.lines.all { it.isStateCalculated }
        val winLines = data.lines.count { it.isBetWin }
        val hasLossLines = data.lines.any { line -> line.isStateCalculated && !line.isBetWin }
        val calculatedForSystem = data.eventsCountInSystem > eventsCount - loseCount

        // Both resources get the same arguments, for example 5, 3, 5.
        binding.tvOutcome.text = if (betType == BetType.EXPRESS)
            getString(R.string.share_popup_express, eventsCount, winLines, eventsCount)
        else
            getString(R.string.share_popup_system, eventsCount, winLines, eventsCount)

        binding.tvOutcomeDescription.text = getString(R.string.share_popup_koef)

        when (betType) {
            BetType.EXPRESS -> {

                // An express counts as settled when all lines are calculated, when it was sold
                // out, or when any calculated line lost. Only a settled express shows the real
                // result through processBetState.
                if (calculated || data.wasSoldOut || hasLossLines) {

                    processBetState()

                    val koef = prepareKoef(data.totalKoef)

                    binding.tvKoef.text = LineValueFormatter.formatExpress(koef)

                } else {
                    binding.tvWinText.text = getString(R.string.share_popup_expected_win)

                    val koef = prepareKoef(data.totalKoef)
                    // The expected win uses the capped coefficient, so the displayed coefficient
                    // and the sum agree.
                    val winSum = calculatePossibleWinSumExpress(data.betSum, koef, data.bonusPercent, profile)

                    binding.tvWinSum.text = "+" + SumValueFormatter.format(winSum.toDouble()) + "₽"

                    binding.tvKoef.text = LineValueFormatter.formatExpress(koef)
                }
            }

            else -> {

                // For a settled system with a positive payout, the coefficient is derived from the
                // payout: 300 / 100 gives 3.0. Otherwise the coefficient is left to the presenter,
                // and showSystemKoef displays it.
                if (calculated || data.wasSoldOut || calculatedForSystem) {

                    processBetState()

                    if(data.winSum > 0) {
                        val koef = prepareKoef(data.winSum / data.betSum)

                        binding.tvKoef.text = LineValueFormatter.formatExpress(koef)
                    }else presenter.calculateSystemKoef(data.lines, data.eventsCountInSystem)

                } else {

                    binding.tvWinText.text = getString(R.string.share_popup_expected_win)

                    // The expected win for a pending system is left to the presenter, and
                    // showSystemPossibleWinningSum displays it.
                    presenter.calculateSystemPossibleWinningSum(data.lines, data.eventsCountInSystem, data.betSum)

                }
            }
        }

        // More than nine lines switches to two columns. In that mode each ShareManyEventsDelegate
        // item takes one of the two spans, and everything else spans the full width.
        val isTwoColumnsMode = data.lines.size > 9

        val manager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Span sizes are looked up in the adapter's current items, so the lookup
                    // follows whatever list the presenter last put in.
                    return when (adapter.items[position]) {
                        is ShareFourEventsDelegate.Item -> spanCount
                        is ShareManyEventsDelegate.Item -> if (isTwoColumnsMode) 1 else spanCount
                        else -> spanCount
                    }
                }
            }
        }

        // Two-column mode adds 22dp of right padding and keeps the other sides.
        if (isTwoColumnsMode) {
            binding.rvEvents.setPadding(
                binding.rvEvents.paddingLeft,
                binding.rvEvents.paddingTop,
                getDp(22f),
                binding.rvEvents.paddingBottom)
        }

        binding.rvEvents.layoutManager = manager

        // The many-events delegate gets the sum of the card's horizontal margins, the list's
        // current right padding, the adapter, the column mode and a callback. The callback sets
        // equal left and right padding on the list.
        adapter.delegatesManager
            .addDelegate(ShareFourEventsDelegate(this))
            .addDelegate(ShareManyEventsDelegate(this,
                ((binding.vgShare.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                        ((binding.vgShare.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                binding.rvEvents.paddingRight,
                adapter,
                isTwoColumnsMode) {
                binding.rvEvents.setPadding(it, binding.rvEvents.paddingTop, it, binding.rvEvents.paddingBottom)
            })

        binding.rvEvents.adapter = adapter


        binding.rvEvents.isVisible = true


        // The live-status check runs only after the adapter and layout manager are attached.
        presenter.checkIsLiveExpressSystem(data)
    }

    /**
     * The doubles go through their string form into BigDecimal, so 0.1 becomes exactly 0.1 rather
     * than its binary expansion. The bonus adds a percentage of the net profit. The result is
     * capped at maxBettingValue * koef / (koef - 1). Example: bet 100, koef 3.0 and bonus 10 give
     * 300 + 200 * 0.1 = 320. With a max of 1000 the limit is 3000 / 2 = 1500, so 320 stands. toInt
     * drops the fraction.
     */
    private fun calculatePossibleWinSumExpress(betSum: Double, koef: Double, bonusPercent: Int, profile: Profile): Int {
        val betSumDec = BigDecimal(betSum.toString())
        val koefDec = BigDecimal(koef.toString())
        val bonusPercentDec = bonusPercent.toBigDecimal()

        var winSum = betSumDec.multiply(koefDec)

        if (bonusPercent > 0)
            winSum += ((winSum - betSumDec) * bonusPercentDec.divide(100.0.toString().toBigDecimal()))

        val maxSumPurchase = profile.maxBettingValue.toString().toBigDecimal() * koefDec
        // Kotlin's / on BigDecimal keeps the dividend's scale and rounds half-even, so the limit
        // never throws on a non-terminating quotient.
        val limit = maxSumPurchase / (koefDec - 1.toBigDecimal())

        if (winSum > limit)
            winSum = limit

        return winSum.toInt()
    }

    /**
     * Displays the system expected win in the same "+sum₽" form as the express branch.
     */
    override fun showSystemPossibleWinningSum(sum: Double) {
        binding.tvWinSum.text = "+" + SumValueFormatter.format(sum) + "₽"
    }

    /**
     * Replaces every list item at once.
     */
    override fun updateSystemItems(items: List<Any>) {
        adapter.replaceAll(items)
    }

    /**
     * Replaces a single item in place at the given adapter position.
     */
    override fun updateSystemItem(item: Any, position: Int) {
        adapter.replace(item, position)
    }

    /**
     * Lets the presenter read the current items, for example to choose positions for
     * updateSystemItem.
     */
    override val adapterItems: List<Any>
        get() = adapter.items

    override fun showSystemKoef(koef: Double) {
        // The parameter is shadowed by its capped value, so the max-coefficient rule also holds
        // for coefficients coming from the presenter.
        val koef = prepareKoef(koef)
        binding.tvKoef.text = LineValueFormatter.formatExpress(koef)
    }

    /**
     * Single-event card. A pending bet that was not sold out shows koef * bet, capped like the
     * express sum but with no bonus. Example: koef 2.5 and bet 200 give 500. With a max of 1000
     * the limit is 2500 / 1.5 ≈ 1666.67, so 500 is shown.
     */
    private fun setupOrdinarViews(line: ShareLine, profile: Profile) {
        binding.vgCenter.isVisible = true
        binding.ivFirstLogo.isVisible = true
        binding.ivSecondLogo.isVisible = true
        binding.ivFirstLogoBg.isVisible = true
        binding.ivSecondLogoBg.isVisible = true

        binding.tvChamp.text = "${line.sport}, ${line.country}, ${line.champ}"

        binding.tvChamp.isVisible = true

        binding.tvTeams.text = "${line.firstTeam} - ${line.secondTeam}"

        binding.tvTeams.isVisible = true

        binding.tvOutcome.text = line.outcome
        binding.tvOutcomeDescription.text = line.outcomeDescription

        // The formatter can return null, which leaves the coefficient text empty.
        binding.tvKoef.text = LineValueFormatter.format(line.koef) ?: ""

        if (!line.isStateCalculated && !data.wasSoldOut) {

            binding.tvWinText.text = getString(R.string.share_popup_expected_win)

            val koefDec = line.koef.toString().toBigDecimal()
            val betSumDec = data.betSum.toString().toBigDecimal()

            var winSum = koefDec * betSumDec

            val maxSumPurchase = profile.maxBettingValue.toString().toBigDecimal() * koefDec
            val limit = maxSumPurchase / (koefDec - 1.toBigDecimal())

            if (winSum > limit)
                winSum = limit

            binding.tvWinSum.text = "+" + SumValueFormatter.format(winSum.toDouble()) + "₽"
        } else {
            processBetState()
        }

        // Whether a live score or a video badge appears is left to the presenter.
        presenter.checkIsLiveOrdinarHasVideo(line)
    }

    /**
     * Loads both team images for the event into the two logo views.
     */
    override fun showOrdinarImages(eventId: Int) {
        ImageLoader.newLoadTeamImages(eventId, binding.ivFirstLogo, binding.ivSecondLogo, 14f)
    }

    /**
     * Shows the parsed score unless the score text is blank, the bet was returned, or the parsed
     * first part is blank; each of those cases falls back to the date. The tennis badge is shown
     * only for sportId 5 or 20.
     */
    override fun showOrdinarScore(line: ShareLine, isCompletedEvent: Boolean) {
        if (line.clearScore.isNotBlank() && !line.isBetReturned) {
            val pair = ClearScoreParser.parse(line.clearScore)
            if (pair.first.isNotBlank()) {
                binding.tvIsTennisScore.isVisible = setOf(5, 20).contains(line.sportId)

                binding.tvScore.text = "${pair.first}:${pair.second}"

                binding.tvScore.isVisible = true
            } else showDate(line, isCompletedEvent)
        } else showDate(line, isCompletedEvent)
    }

    /**
     * A null date leaves both texts empty but still visible. The finished-match label appears only
     * when a date exists and the event is completed, with the video icon hidden so only the text
     * shows.
     */
    private fun showDate(line: ShareLine, isCompletedEvent: Boolean) {
        binding.tvPrematchDate.text = line.dateEvent?.format(dateFormatter)
        binding.tvPrematchTime.text = line.dateEvent?.format(timeFormatter)

        binding.tvPrematchDate.isVisible = true
        binding.tvPrematchTime.isVisible = true

        if (line.dateEvent != null && isCompletedEvent) {
            binding.tvVideo.text = getString(R.string.share_popup_match_is_end)
            binding.vgVideo.isVisible = true
            binding.ivVideo.isVisible = false
            binding.tvVideo.isVisible = true
        }
    }

    /**
     * A live score replaces the prematch date and time.
     */
    override fun showOrdinarLiveScore(first: String, second: String) {
        binding.tvPrematchDate.isVisible = false
        binding.tvPrematchTime.isVisible = false

        binding.ivLive.isVisible = true
        binding.tvScore.isVisible = true

        binding.tvScore.text = "$first:$second"
    }

    override fun setIsTennisScoreVisible(isVisible: Boolean) {
        binding.tvIsTennisScore.isVisible = isVisible
    }

    /**
     * saveImage is handed to the helper as its callback; the activity and its result registry are
     * passed as the hosts.
     */
    private fun initPermissionHelper() {
        permissionHelper = PermissionHelper(
            activityResultRegistry,
            this,
            this,
            { saveImage() },
            null
        )
    }

    /**
     * The overlay tap hides the popup through the animator before finishing. The share tap logs
     * analytics first, then asks the helper to check storage permission.
     */
    private fun setupListeners() {
        binding.vgOverlay.onClickDebounce {
            popupAnimator?.hide { finish() }
        }

        binding.tvShare.onClickDebounce {
            sendShareTapAnalytics()
            permissionHelper?.checkStoragePermission(-1)
        }
    }

    /**
     * The win hashtag appears only for a positive payout that was not sold out, and the second
     * hashtag's top margin moves to 7dp or 20dp to fit. A zero payout shows the total label, hides
     * the stamp and prints a black "0₽".
     */
    private fun processBetState() {

        if(data.winSum > 0 && !data.wasSoldOut) {
            binding.ivWinHashTag.isVisible = true
            binding.ivWinlineHashTag.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = getDp(7f) }
        } else {
            binding.ivWinHashTag.isVisible = false
            binding.ivWinlineHashTag.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = getDp(20f) }
        }

        if(data.winSum > 0) {
            binding.tvWinText.text = getString(R.string.share_popup_win)
            binding.ivPaid.isVisible = true
            binding.tvWinSum.text = "+" + SumValueFormatter.format(data.winSum) + "₽"
        }else  {
            binding.tvWinText.text = getString(R.string.share_popup_total)
            binding.ivPaid.isVisible = false
            binding.tvWinSum.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.tvWinSum.text = "0₽"
        }
    }

    /**
     * Two-step capture. A first snapshot with the rounded chip is shown in ivDrawContainer while
     * the real card is hidden and restyled. isInvisible keeps the card's size and layout, which
     * drawToBitmap needs.
     */
    private fun saveImage() {
        roundTopLeftChip(getDp(16f))

        binding.ivDrawContainer.setImageBitmap(binding.vgShare.drawToBitmap())

        binding.ivDrawContainer.isVisible = true

        binding.vgShare.isInvisible = true
        binding.groupShareButton.isVisible = false
        binding.vTopBg.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        // The posted block runs later on the main thread, after the visibility and background
        // changes above are in place, so the saved bitmap has the square chip and the white top.
        binding.vgShare.post {

            roundTopLeftChip(0)

            val bitmap = binding.vgShare.drawToBitmap()

            val name = getString(R.string.app_name)

            presenter.saveImage(bitmap, name)
        }
    }

    /**
     * The coefficient is clamped only when the bet carries hasMaxCoef; for example, a value above
     * Consts.maxBetKoef becomes that constant.
     */
    private fun prepareKoef(koef: Double): Double {
        return if (data.hasMaxCoef && koef > Consts.maxBetKoef)
            Consts.maxBetKoef
        else
            koef
    }

    /**
     * Undoes the saveImage styling, then shares the saved image. For a single-event bet, the text
     * strips spaces from team names, so "Real Madrid" becomes "RealMadrid". A fully settled bet
     * with no payout gets an empty text, and EXTRA_TEXT is then omitted.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun onSavedImage(image: Uri) {
        binding.ivDrawContainer.setImageDrawable(null)
        binding.ivDrawContainer.isVisible = false

        roundTopLeftChip(getDp(16f))

        binding.vTopBg.background = AppCompatResources.getDrawable(this, R.drawable.bg_share_top)

        binding.groupShareButton.isVisible = true
        binding.vgShare.isVisible = true

        val line = data.lines.first()

        val description =
        if (line.betType == BetType.ORDINAR) {
            val firstTeam = line.firstTeam.replace(" ", "")
            val secondTeam = line.secondTeam.replace(" ", "")

            val hasNotCalculated = data.lines.any { !it.isStateCalculated }

            if (hasNotCalculated) {
                getString(R.string.share_popup_text_bet_ordinar, "$firstTeam$secondTeam", firstTeam, secondTeam)
            } else {
                if(data.winSum > 0)getString(R.string.share_popup_text_win_ordinar, "$firstTeam$secondTeam", firstTeam, secondTeam) else ""
            }

        } else {
            val hasNotCalculated = data.lines.any { !it.isStateCalculated }

            if (hasNotCalculated) {
                getString(R.string.share_popup_text_bet_system)
            } else {
                if(data.winSum > 0) getString(R.string.share_popup_text_win_system) else ""
            }
        }


        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, image)
            type = "image/jpeg"
            if (description.isNotEmpty())
                putExtra(Intent.EXTRA_TEXT, description)
        }

        // When no app can handle the intent, nothing is started.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)))
        }
    }

    /**
     * The first event is always sent. The second event, with bet type and win or lose, needs a
     * first line. This when has no else, so it must name every BetType constant, and a new
     * constant needs a branch here.
     */
    private fun sendShareTapAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("app_sharedone")

        val line = data.lines.firstOrNull()

        if (line != null) {
            val type = when (line.betType) {
                BetType.ORDINAR -> "Ordinar"
                BetType.EXPRESS -> "Express"
                BetType.SYSTEM -> "System"
                BetType.FAST_GAMES -> "FastGame"
            }

            val param = if (data.isBetWin) "win" else "lose"

            val tapKey = mapOf(
                "bet type" to type,
                "bet win" to param
            )

            AnalyticsUtils.sendMyTrackerEvent("Share", tapKey)
        }
    }

    override fun showDefaultError(e: DefaultError) {

    }

    /**
     * Shows only the video container and leaves its icon and text as they are.
     */
    override fun showHasVideo() {
        binding.vgVideo.isVisible = true
    }

    /**
     * A deauthorization error closes the popup through the same hide animation.
     */
    override fun onDeAuthError() {
        popupAnimator?.hide { finish() }
    }

    /**
     * Passing 0, 0 removes the system window transition; the popup's own hide animation runs
     * before the listeners call finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        popupAnimator?.hide { finish() }
    }

    /**
     * The presenter is stopped before the binding is dropped; binding throws once _binding is
     * null, so any view callback after this point would fail.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
        binding.rvEvents.adapter = null
        _binding = null
        permissionHelper = null
    }

    /**
     * Created when the activity is constructed, so it exists before onProfileLoaded uses it, even
     * though it is declared after its uses.
     */
    private val adapter = DelegationAdapter()

    companion object {
        private const val EXTRA_SHARE_DATA = "biz.cylevik.winline.extra.SHARE_DATA"

        // A missing bet type falls back to COMMON, and eventsCountInSystem is narrowed with toInt.
        // A line without an event carries a null eventId, which the parcel's presence marker
        // preserves.
        fun newIntent(context: Context, item: BetHistoryViewModel) =
            Intent(context, SharePopupActivity::class.java)
                .putExtra(
                    EXTRA_SHARE_DATA,
                    ShareData(
                        item.isBetWin(),
                        item.betValue,
                        item.payoutValue,
                        item.wasSoldOut,
                        item.totalKoef,
                        item.eventsCountInSystem.toInt(),
                        item.type ?: BetHistoryViewModel.Type.COMMON,
                        item.bonusPercent,
                        item.lines.map {
                            ShareLine(
                                it.isBetWin(),
                                it.sport.id,
                                it.sport.title,
                                it.championshipTitle,
                                it.country.name,
                                it.firstTeam,
                                it.logoFirstPlayer,
                                it.secondTeam,
                                it.logoSecondPlayer,
                                it.clearScore,
                                it.outcomeDescription,
                                it.outcome,
                                it.koef,
                                it.isBetReturned(),
                                it.isStateCalculated(),
                                it.betType,
                                it.dateEvent,
                                it.event?.id
                            )
                        },
                        item.hasMaxCoef
                    )
                )
    }
}
