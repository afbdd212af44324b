/*
 * Shows the header of a prematch event: team names and icons, start date and time, tour titles and
 * an info strip, and moves these views as the app bar collapses. The event is read from the
 * fragment arguments. The presenter is created in onCreate, and onViewCreated sets up listeners
 * and icon styling before it starts the presenter and fills the views. Later updates arrive
 * through invalidate, which reuses updateData. The collapse callbacks pass groups of views to a
 * CollapseViewGroupManager. The binding is cleared in onDestroyView, so most methods return early
 * once the view is gone.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.databinding.LayoutPrematchEventBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView.InfoState.FACT
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView.InfoState.PARTNER
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView.InfoState.RPL
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.rpl.FactPopupActivity
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment
import biz.cylevik.winline.presentation.utils.Consts

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.koin.android.ext.android.getKoin

class PrematchInfoFragment : HeaderInfoFragment(), InvalidateEvent, HeaderScroll, PrematchInfoPresenter.View {

    companion object {
        /**
         * Key under which newInstance stores the event; the lazy event property reads it back with
         * the same key.
         */
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        /**
         * Day plus full month name in the default locale, e.g. a date of 5 March formats as "05
         * March".
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM")
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * The lazy event property uses !!, so a fragment built without these arguments fails the
         * first time event is read.
         */
        fun newInstance(model: EventViewModel): PrematchInfoFragment {
            val fragment = PrematchInfoFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_EVENT, model)
            }

            return fragment
        }
    }

    /**
     * Holds the facts sheet that is showing; the dismiss lambda passed to newInstance sets it back
     * to null.
     */
    internal var bottomSheetFactsFragment: BottomSheetFactsFragment? = null
    override var needHideRolledUpPopupCoupon = false

    private lateinit var presenter: PrematchInfoPresenter

    private var _binding: LayoutPrematchEventBinding? = null
    /**
     * checkNotNull throws when the view is destroyed, which is why most methods test _binding
     * before using binding.
     */
    private val binding get() = checkNotNull(_binding)
    private val event: EventViewModel by lazy { requireArguments().getParcelable(EXTRA_EVENT)!! }

    /**
     * Both values are fixed when the fragment instance is created; showStartDateTime compares
     * event dates against them.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)

    val isCsStyle: Boolean
        get() = Consts.CountryIds.isCsStyle(event.countryId)

    val isDotaStyle: Boolean
        get() = Consts.CountryIds.isDotaStyle(event.countryId)

    // 205 is the cyber sport id
    val isCyberSportEvent: Boolean
        get() = 205 == event.sportId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists before any view; onViewCreated starts it and onDestroyView stops
        // it, so it runs only while the view exists.
        presenter = PrematchInfoPresenter(getKoin(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPrematchEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and icon styling are set before presenter.start and updateData, so the views
        // are ready before any data lands in them.
        setupListeners()
        setupView()
        setupCyberStyle()

        presenter.start(event)
        loadImages(event.id)
        updateData(event)
    }

    override fun onDestroyView() {
        // The binding is cleared before presenter.stop, so any guarded callback that arrives
        // during stop sees null and returns.
        _binding = null
        presenter.stop()
        super.onDestroyView()
    }


    private fun setupCyberStyle() {
        // The background is set only for events that are Dota or CS style by country id, or that
        // have the cyber sport id; other events keep the layout's background.
        _binding?.let {
            if (isDotaStyle || isCsStyle || isCyberSportEvent) {
                binding.ivIconTeam1.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.white_26,
                        requireContext()
                    )
                )
                binding.ivIconTeam2.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.white_26,
                        requireContext()
                    )
                )
            }
        }
    }

    private fun setupView() {
        // clips the team icons to a circle
        val provider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval fills the view's bounds, so a square icon is clipped to a circle and a
                // non-square one to an ellipse.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        with(binding) {
            ivIconTeam1.outlineProvider = provider
            // Setting the outline provider alone does not clip drawing; clipToOutline makes the
            // oval actually crop the image.
            ivIconTeam1.clipToOutline = true
            ivIconTeam2.outlineProvider = provider
            ivIconTeam2.clipToOutline = true
        }
    }

    private fun setupListeners() {
        with(binding) {
            // The as? cast means that under any other parent type these taps do nothing.
            prematchScrollData.onClickDebounce {
                (parentFragment as? PrematchEventDetailedFragment)?.changedAppBarExpandedStatus()
            }

            vgVideoBroadcast.onClickDebounce {
                (parentFragment as? PrematchEventDetailedFragment)?.showBottomSheet()
            }
        }
    }

    override fun updateData(model: EventViewModel) {

        // Returns early when there is no view. The info strip state is set before the texts are
        // filled.
        with(_binding ?: return) {
            updateInfo(model)

            // For teams "A" and "B" this shows "A - B".
            tvMainTeamNames.text = model.firstTeam + " - " + model.secondTeam
            binding.tvTourTitlesText.text = model.tourTitles
            tvFirstTeam.text = model.firstTeam
            tvSecondTeam.text = model.secondTeam
            tvDate.text = showStartDateTime(model.date)
            tvTime.text = model.date.format(TIME_FORMATTER)
        }
    }

    /**
     * Returns the "today" or "tomorrow" string when the date matches the values fixed at
     * construction; otherwise it returns the default string built from the DATE_FORMATTER text.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        return when {
            date == now -> context?.getString(R.string.events_detail_date_today).toString()
            date == tomorrow -> context?.getString(R.string.events_detail_date_tomorrow).toString()
            else -> context?.getString(
                R.string.events_date_default,
                dateTime.format(DATE_FORMATTER)
            ).toString()
        }
    }

    private fun updateInfo(model: EventViewModel) {
        _binding?.let {
            val facts =
                mutableListOf<FactResponse>().apply {
                    // A fact is kept only if both its title and its text are non-null and
                    // non-empty.
                    addAll(model.facts.filter { !it.title.isNullOrEmpty() && !it.text.isNullOrEmpty() })
                }
            // The checks are ranked: FACT needs commentators or channels plus at least one fact,
            // RPL needs only facts, and PARTNER needs neither but needs the parent's flag.
            // Example: no commentators, no channels and two valid facts give RPL with the first
            // fact's title.
            val hasCommentariesOrChannels =
                (((model.commentators.isNotEmpty()) || (model.channelsTitle.isNotEmpty())) && facts.isNotEmpty())
            val hasRplFacts = facts.isNotEmpty()
            // Falls back to false when the parent is another type or its presenter is null.
            val shouldShowDoubleAmountView =
                (parentFragment as? PrematchEventDetailedFragment)?.presenter?.isNeedShowDoubleAmountView()
                    ?: false

            if (hasCommentariesOrChannels) {
                binding.edInfoView.setStateAndVisible(FACT)
                binding.edInfoView.setDataForFacts(model) {
                    if (facts.isNotEmpty()) {
                        // Each click builds a new sheet from the filtered facts and shows it under
                        // childFragmentManager with the tag "tag".
                        bottomSheetFactsFragment =
                            BottomSheetFactsFragment.newInstance(
                                facts,
                                true
                            ) { bottomSheetFactsFragment = null }
                        bottomSheetFactsFragment?.show(childFragmentManager, "tag")
                    }
                }
            } else if (hasRplFacts) {
                binding.edInfoView.setStateAndVisible(RPL)
                // The RPL branch reads facts.first(), the filtered list, so the title and the
                // fact passed to FactPopupActivity are the first filtered fact.
                binding.edInfoView.setDataForRplState(facts.first().title.orEmpty()) {
                    startActivity(
                        FactPopupActivity.createIntent(
                            requireContext(),
                            true,
                            facts.first(),
                            model.id,
                            model.isEuro2024()
                        )
                    )
                }
            } else if (shouldShowDoubleAmountView) {
                // With no else branch, when none of the three cases applies the info view keeps
                // whatever state it already had.
                binding.edInfoView.setStateAndVisible(PARTNER)
            }
        }
    }

    override fun isVideoTranslationIconShow(needShow: Boolean) {
        with(_binding ?: return)
        {
            // GONE also removes the broadcast group from layout, so it takes no space.
            vgVideoBroadcast.visibility = if (needShow) View.VISIBLE else View.GONE
        }
    }

    override fun updateTextColor(textColor: Int) {
        _binding?.let {
            // Text views get the colour directly. The icon gets an SRC_IN filter, which repaints
            // its pixels in textColor and keeps their alpha.
            val textViews =
                setOf(
                    binding.tvFirstTeam,
                    binding.tvSecondTeam,
                    binding.tvTourTitlesText,
                    binding.tvTime,
                    binding.tvDate,
                    binding.tvMainTeamNames,
                    binding.tvTranslationText
                )

            val imageViews =
                setOf(
                    binding.ivTranslationIcon,
                )

            textViews.forEach { textView -> textView.setTextColor(textColor) }
            imageViews.forEach { imageView ->
                imageView.colorFilter = PorterDuffColorFilter(
                    textColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    override fun invalidate(model: EventViewModel) {
        updateData(model)
    }

    override fun scaleViews(
        manager: CollapseViewGroupManager,
        backgroundView: ImageView?
    ) {
        _binding?.let {
            // The offset depends on the info view's current state, so the moved views follow the
            // strip's height.
            val offset = binding.edInfoView.getScrollSizeByCurrentState(true)
            with(binding) {
                manager.invertedScrollViews(
                    listOf(
                        tvFirstTeam,
                        tvSecondTeam,
                        tvDate,
                        tvTime
                    ),
                    offset
                )
            }
        }

        // This runs even when the binding is null, because it sits outside the let block.
        manager.scaleBackgroundAppBar(
            backgroundView
        )
    }

    override fun scrollViews(manager: CollapseViewGroupManager) {
        _binding?.let { binding ->
            val toolBarOffset = binding.edInfoView.currentState?.let { state ->
                EventDetailedInfoView.getToolbarOffsetByState(state)
            }
            // When the info view has no current state, nothing is scrolled or hidden.
            toolBarOffset?.let {
                manager.scrollAndHideViews(
                    listOf(binding.edInfoView),
                    it
                )
            }
        }
    }

    override fun fadeViews(manager: CollapseViewGroupManager) {
        with(_binding ?: return) {
            // Team names appear in both groups: tvMainTeamNames is in this faded list, while
            // tvFirstTeam and tvSecondTeam go through invertedFadeViews.
            manager.fadeViews(
                listOf(
                    ivIconTeam1,
                    ivIconTeam2,
                    tvMainTeamNames,
                    tvTourTitles,
                    vgVideoBroadcast,
                    edInfoView
                )
            )
        }
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        with(_binding ?: return) {
            manager.invertedFadeViews(
                listOf(
                    tvFirstTeam,
                    tvSecondTeam
                )
            )
        }
    }

    /**
     * Unlike updateTextColor, there is no _binding check here, so it must only be called while the
     * view exists. It tints the icon with a tint list rather than a colour filter.
     */
    override fun textColorBlack() {
        val textViews =
            setOf(
                binding.tvFirstTeam,
                binding.tvSecondTeam,
                binding.tvTourTitlesText,
                binding.tvTime,
                binding.tvDate,
                binding.tvMainTeamNames,
                binding.tvTranslationText
            )

        val imageViews =
            setOf(
                binding.ivTranslationIcon,
            )

        textViews.forEach { textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
        }
        imageViews.forEach { imageView ->
            ImageViewCompat.setImageTintList(
                imageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            )
        }
    }

    /**
     * Loads both team icons for the event into the two icon views, and skips the load when there
     * is no view.
     */
    private fun loadImages(eventId: Int) {
        _binding ?: return
        with(binding) {
            ImageLoader.newLoadTeamImages(
                eventId,
                ivIconTeam1,
                ivIconTeam2,
                14f
            )
        }
    }
}
