/*
 * Builds the tournament settings screen: one switch for showing the user's phone number, two for
 * push notifications (announcement and progress) and two for banners (announcement and progress).
 * onViewCreated prepares the views and creates and starts a TournamentsSettingsPresenter, and
 * onDestroyView stops it. The presenter fills the screen through setupData and reports the result
 * of each change back through the View callbacks. The phone and push switches detach their
 * listener while a change is pending, then reattach it on success or flip back on error. The
 * banner switches stay attached, and nothing in this class reverts them.
 */
package biz.cylevik.winline.presentation.tournaments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentsCacheSettings
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.FragmentTournamentsSettingsBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class TournamentsSettingsFragment : BaseFragment(), ScreenState,
    TournamentsSettingsPresenter.View, AuthStatusListener, BalanceListener, FreebetsListener {
    /**
     * Inflated in onCreateView and set to null in onDestroyView, so every later access goes
     * through ?. and does nothing once the view is gone.
     */
    private var binding: FragmentTournamentsSettingsBinding? = null
    /**
     * Assigned only in onViewCreated, so onDestroyView relies on onViewCreated having run first.
     */
    private lateinit var presenter: TournamentsSettingsPresenter
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null


    override val isNeedOnResumeAction: Boolean = true
    override val needHideToolbarNavigationIcon: Boolean = true
    override val navigationColorResId = R.color.black
    override val backgroundProfileResId = R.color.black

    /**
     * Uses a non-null assertion, so reading mainView before onCreateView or after onDestroyView
     * throws NullPointerException.
     */
    override val mainView: View
        get() = binding!!.vgContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the profile navigation menu is
        // never inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTournamentsSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views are set up before the presenter exists, so its
        // first showLoading, showContent or setupData call finds them ready.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        AnalyticsUtils.sendGlobalMyTrackerEvent("br_settings_open")
        // The presenter takes the Koin container and this fragment as its view, and start() is
        // called as soon as it is built.
        presenter = TournamentsSettingsPresenter(
            getKoin(),
            onView = this
        ).apply { start() }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Each row's listener is cleared before isChecked is assigned and attached again afterwards,
     * so filling in stored values sends no analytics event and no presenter update.
     */
    override fun setupData(data: UserTournamentsInfo, tournamentsSettings: TournamentsCacheSettings) {
        binding?.apply {
            incNumberSettings.let {
                // The number is assembled from two parts after a fixed prefix; for example, parts
                // "12" and "34" give "+7****1234". setPhoneVisible also posts a reattach of the
                // phone listener, which matches the direct reattach a few lines below.
                setPhoneVisible("+7****" + data.phoneFirstNumber + data.phoneSecondNumber, data.isPhoneVisible)

                it.tvDescription.isVisible = true
                it.tvDescription.text = getString(R.string.tournaments_number_settings_description)

                drawableHelper?.setImageDrawable(
                    R.drawable.ic_eye_no_active,
                    it.ivIcon
                )
                // The phone icon gets 7dp of padding on every side, while the other four icons get
                // 2dp.
                val padding = DimensionUtils.getDp(7f)
                it.ivIcon.setPadding(padding, padding, padding, padding)

                it.swEvent.setOnCheckedChangeListener(null)
                it.swEvent.isChecked = data.isPhoneVisible
                it.swEvent.setOnCheckedChangeListener(onCheckedChangeListener)
            }

            incPushAnnouncement.let {
                it.tvTitle.text = getString(R.string.tournaments_announcement_settings_title)
                it.tvDescription.isGone = true
                drawableHelper?.setImageDrawable(R.drawable.ic_tournament_notifi_3, it.ivIcon)
                val paddingProgress = DimensionUtils.getDp(2f)
                it.ivIcon.setPadding(paddingProgress, paddingProgress, paddingProgress, paddingProgress)

                it.swEvent.setOnCheckedChangeListener(null)
                it.swEvent.isChecked = tournamentsSettings.tournamentsPushAnnouncement
                it.swEvent.setOnCheckedChangeListener(onCheckedChangeListenerPushAnnouncement)
            }

            incPushProgress.let {
                it.tvTitle.text = getString(R.string.tournaments_progress_settings_title)
                it.tvDescription.isVisible = true
                it.tvDescription.text = getString(R.string.tournaments_push_progress_settings_description)
                drawableHelper?.setImageDrawable(R.drawable.ic_tournament_notifi_2, it.ivIcon)
                val padding = DimensionUtils.getDp(2f)
                it.ivIcon.setPadding(padding, padding, padding, padding)

                it.swEvent.setOnCheckedChangeListener(null)
                it.swEvent.isChecked = tournamentsSettings.tournamentsPushProgress
                it.swEvent.setOnCheckedChangeListener(onCheckedChangeListenerPushProgress)
            }

            incBannerAnnouncement.let {
                // This row reuses the push announcement title; only the icon and the analytics
                // events set it apart.
                it.tvTitle.text = getString(R.string.tournaments_announcement_settings_title)
                it.tvDescription.isGone = true
                drawableHelper?.setImageDrawable(R.drawable.ic_tournament_notifi_4, it.ivIcon)
                val padding = DimensionUtils.getDp(2f)
                it.ivIcon.setPadding(padding, padding, padding, padding)

                it.swEvent.setOnCheckedChangeListener(null)
                it.swEvent.isChecked = tournamentsSettings.tournamentsBannerAnnouncement
                // Unlike the phone and push rows, this listener never detaches itself, and this
                // class has no success or error callback that would restore the switch if the
                // update fails.
                it.swEvent.setOnCheckedChangeListener { _, isChecked ->
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        if (isChecked) "br_settings_pop_anonson" else "br_settings_pop_anonsoff"
                    )
                    presenter.updateBannerAnnouncementSettings(isChecked)
                }
            }

            incBannerProgress.let {
                it.tvTitle.text = getString(R.string.tournaments_progress_settings_title)
                it.tvDescription.isVisible = true
                it.tvDescription.text = getString(R.string.tournaments_banner_progress_settings_description)
                drawableHelper?.setImageDrawable(R.drawable.ic_tournament_notifi_5, it.ivIcon)
                val padding = DimensionUtils.getDp(2f)
                it.ivIcon.setPadding(padding, padding, padding, padding)

                it.swEvent.setOnCheckedChangeListener(null)
                it.swEvent.isChecked = tournamentsSettings.tournamentsBannerProgress
                // Works like the banner announcement listener above: it sends an analytics event,
                // calls the presenter, and stays attached.
                it.swEvent.setOnCheckedChangeListener { _, isChecked ->
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        if (isChecked) "br_settings_pop_orderon" else "br_settings_pop_orderoff"
                    )
                    presenter.updateBannerProgressSettings(isChecked)
                }
            }
        }
    }

    override fun setPhoneVisible(phone: String, isVisible: Boolean) {
        binding?.apply {
            incNumberSettings.let {
                // When isVisible is false the real number is replaced by INVISIBLE_PHONE, so the
                // title never shows the phone.
                it.tvTitle.text = if (isVisible) {
                    getString(R.string.tournaments_settings_number_text, phone)
                } else {
                    getString(R.string.tournaments_settings_number_text, INVISIBLE_PHONE)
                }
                // The reattach is posted to the switch's message queue, so it runs only after the
                // current callback has returned. Any checked-state changes made in the same pass
                // therefore cannot reach onCheckedChangeListener.
                incNumberSettings.swEvent.post {
                    incNumberSettings.swEvent.setOnCheckedChangeListener(onCheckedChangeListener)
                }
            }
        }
    }

    override fun showPhoneNumberChangeErrorNotification() {
        // The dialog is added to the base class's dialogs list instead of being kept only as a
        // local.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_phone_number_error_title)
                .setMessage(R.string.tournament_change_phone_number_error_description)
                .setPositiveButton(
                    R.string.tournament_change_phone_number_error_btn_ok, null,
                ).show()
        )

        binding?.incNumberSettings?.let {
            // At this point the listener was detached by onCheckedChangeListener, so flipping the
            // switch back sends no analytics event and no second presenter request. For example, a
            // user turns the switch on, the change fails, and it returns to off silently. The
            // listener is then reattached through post.
            it.swEvent.isChecked = !it.swEvent.isChecked
            it.swEvent.post {
                it.swEvent.setOnCheckedChangeListener(onCheckedChangeListener)
            }
        }
    }

    override fun reloadAction() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflated after the super call, into the menu passed to this method.
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    private fun setupToolbar() {
        binding?.apply {
            incToolbar.tvToolbarTitle.text = getString(
                R.string.tournaments_label,
            )

            incToolbar.tvToolbarTitle.setOnClickListener(
                TournamentsSettingsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure17x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@TournamentsSettingsFragment
                )
            )

            incToolbar.ivToolbarNavigation.setOnClickListener(
                TournamentsSettingsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure17x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@TournamentsSettingsFragment
                )
            )
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Assigned after super.bindStatusBar() returns, so it is set after the base implementation
        // has run.
        isLightStatusBar = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before binding is cleared. Any callback that still arrives
        // finds binding null and changes nothing.
        presenter.stop()
        binding = null
    }

    // Each listener detaches itself until the presenter reports the result of the change
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            if (isChecked) {
                "br_settings_viewon"
            } else {
                "br_settings_viewoff"
            }
        )
        // This listener is attached again in only two places: setPhoneVisible and
        // showPhoneNumberChangeErrorNotification, both of which post the reattach.
        binding?.incNumberSettings?.swEvent?.setOnCheckedChangeListener(null)
        presenter.sendGetChangePhoneVisibleCommandIfNeed(isChecked)
    }

    private val onCheckedChangeListenerPushAnnouncement = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            if (isChecked) {
                "br_settings_push_anonson"
            } else {
                "br_settings_push_anonsoff"
            }
        )
        // Reattached directly by updatePushAnnouncementSettingsSuccess, or after reverting the
        // switch in updatePushAnnouncementSettingsError.
        binding?.incPushAnnouncement?.swEvent?.setOnCheckedChangeListener(null)
        presenter.updatePushAnnouncementSettings(isChecked)
    }

    private val onCheckedChangeListenerPushProgress = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            if (isChecked) {
                "br_settings_push_orderon"
            } else {
                "br_settings_push_orderoff"
            }
        )
        // Reattached directly by updatePushProgressSettingsSuccess, or after reverting the switch
        // in updatePushProgressSettingsError.
        binding?.incPushProgress?.swEvent?.setOnCheckedChangeListener(null)
        presenter.updatePushProgressSettings(isChecked)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        // When the user is logged out, the screen closes through runAction. When logged in, only
        // the toolbar binder is updated.
        if (!isAuth){
            runAction {
                onBackPressed()
            }
        }
    }

    override fun balanceChanged(balance: Balance) {
        // customToolbarBalanceBinder starts as null and is never assigned here, so this call and
        // the other two toolbar updates have no effect unless it is set.
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun updatePushAnnouncementSettingsSuccess() {
        // On success the switch keeps the value the user chose, and only the listener is restored.
        binding?.incPushAnnouncement?.swEvent?.setOnCheckedChangeListener(onCheckedChangeListenerPushAnnouncement)
    }

    override fun updatePushAnnouncementSettingsError(isNeedShowAlert: Boolean) {
        // The alert is optional, but the switch is reverted in both cases; with isNeedShowAlert
        // false it simply returns to its previous state with no message.
        if (isNeedShowAlert) showErrorChangingPushNotificationSettings()
        binding?.incPushAnnouncement?.let { binding ->
            binding.swEvent.isChecked = !binding.swEvent.isChecked
            binding.swEvent.post {
                binding.swEvent.setOnCheckedChangeListener(onCheckedChangeListenerPushAnnouncement)
            }
        }
    }

    override fun updatePushProgressSettingsSuccess() {
        binding?.incPushProgress?.swEvent?.setOnCheckedChangeListener(onCheckedChangeListenerPushProgress)
    }

    override fun updatePushProgressSettingsError(isNeedShowAlert: Boolean) {
        // Same rule as the announcement error: the alert depends on the flag, the revert does not.
        if (isNeedShowAlert) showErrorChangingPushNotificationSettings()

        binding?.incPushProgress?.let { binding ->
            binding.swEvent.isChecked = !binding.swEvent.isChecked
            binding.swEvent.post {
                binding.swEvent.setOnCheckedChangeListener(onCheckedChangeListenerPushProgress)
            }
        }
    }

    private fun showErrorChangingPushNotificationSettings() {
        // Both push error callbacks share this dialog, which goes into the base dialogs list like
        // the phone error dialog.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_push_notification_settings_error_title)
                .setMessage(R.string.tournament_change_push_notification_settings_error_description)
                .setPositiveButton(
                    R.string.tournament_change_push_notification_settings_error_btn_ok, null,
                ).show()
        )
    }

    companion object {
        const val TAG = "TournamentsSettingsFragment"
        /**
         * Used in the phone title in place of the number whenever visibility is turned off.
         */
        private const val INVISIBLE_PHONE = "**********"

        fun newInstance(): TournamentsSettingsFragment {
            return TournamentsSettingsFragment()
        }
    }
}
