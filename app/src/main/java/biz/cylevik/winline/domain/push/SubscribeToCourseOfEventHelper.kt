/*
 * Drives subscribing to an event on screen: it shows a bell toast while updating
 * FavouriteRepository, and it can show a dialog that opens the app's system settings page. The
 * event, champ and sport ids and the start date are kept in mutable fields before the auth screen
 * or settings opens, so the host can read them back on return. saveDataBeforeOpenAuthScreen has to
 * run before showPopupAfterLoginIfNeed, which shows the dialog once and then clears isAuthOpen. A
 * declined or cancelled dialog is reported to the host through Callback.onUnsubscribeCourse.
 */
package biz.cylevik.winline.domain.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.databinding.CustomToastSubscriptionBetBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscribeToCourseOfEventHelper(
    private val context: Context,
    private val callback: Callback,
) : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so FavouriteRepository must be available in a
     * module before any method that uses it runs.
     */
    private val favoriteRepository: FavouriteRepository by inject()

    /**
     * The host implements this; onUnsubscribeCourse is called when the enable-push dialog is
     * declined or cancelled.
     */
    interface Callback {
        fun sendSubscribeFromCourseOfEvent(eventId: Int?, champId: Int?, sportId: Int?, startDate: Int?)
        fun onUnsubscribeCourse()
    }

    /**
     * Pending subscription target, written by saveDataBeforeOpenAuthScreen or by the dialog's
     * positive button and read back after the user returns.
     */
    private var eventIdForSubscription: Int? = null
    private var champIdForSubscription: Int? = null
    private var sportIdForSubscription: Int? = null
    private var startDateForSubscription: Int? = null
    /**
     * Decides whether the dialog gets the neutral button; showPopupAfterLoginIfNeed treats null as
     * false.
     */
    var isNeedShowThirdButton: Boolean? = null

    fun getEventIdForSubscription(): Int? {
        return eventIdForSubscription
    }

    fun setEventIdForSubscription(id: Int?) {
        this.eventIdForSubscription = id
    }

    fun getChampIdForSubscription(): Int? {
        return champIdForSubscription
    }

    fun setChampIdForSubscription(id: Int?) {
        champIdForSubscription = id
    }

    fun getSportIdForSubscription(): Int? {
        return sportIdForSubscription
    }

    fun setSportIdForSubscription(id: Int?) {
        sportIdForSubscription = id
    }

    fun getStartDateForSubscription(): Int? {
        return startDateForSubscription
    }

    fun setStartDateForSubscription(date: Int?) {
        startDateForSubscription = date
    }

    /**
     * Set when the dialog launches system settings; this class never resets it.
     */
    var isPushNotificationSettingsOpen = false
    /**
     * saveDataBeforeOpenAuthScreen sets this and showPopupAfterLoginIfNeed clears it, so the
     * dialog after login appears at most once per save.
     */
    var isAuthOpen = false

    /**
     * The toast is shown before the repository call, so it appears even if subscribeToEvent fails.
     */
    fun sendSubscribeToEvent(eventId: Int) {
        showSubscribedToast(R.string.event_custom_toast_subscribed, true)
        favoriteRepository.subscribeToEvent(eventId)
    }

    fun localUnsubscribeFromEvent(eventId: Int) {
        showSubscribedToast(R.string.event_custom_toast_unsubscribed, false)
        favoriteRepository.unsubscribeFromEvent(eventId)
    }

    /**
     * Inflates the custom layout without a parent; isSubscribed chooses between the bell icon and
     * the crossed-bell icon.
     */
    fun showSubscribedToast(stringId: Int, isSubscribed: Boolean) {
        val binding = CustomToastSubscriptionBetBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvCustomText.text = context.getString(stringId)
        if (isSubscribed) {
            binding.ivBell.setImageResource(R.drawable.ic_bell)
        } else {
            binding.ivBell.setImageResource(R.drawable.ic_crossed_bell)
        }
        val toast = Toast(context)
        toast.view = binding.root
        // Places the toast at the bottom with a y offset taken from DimensionUtils.getDp(80f).
        toast.setGravity(Gravity.BOTTOM, 0, DimensionUtils.getDp(80f))
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * sureToShowPopup is stored as isNeedShowThirdButton, so the replayed dialog keeps the
     * neutral-button choice.
     */
    fun saveDataBeforeOpenAuthScreen(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
        sureToShowPopup: Boolean,
    ) {
        isAuthOpen = true
        eventIdForSubscription = eventId
        champIdForSubscription = champId
        sportIdForSubscription = sportId
        startDateForSubscription = startDate
        isNeedShowThirdButton = sureToShowPopup
    }

    /**
     * isAuthOpen is cleared before the null check, so a second call does nothing. If the saved
     * event or sport id is null, the flag is still cleared and no dialog appears. Example: eventId
     * 5, sportId 1 and champId null show the dialog with champId null.
     */
    fun showPopupAfterLoginIfNeed() {
        if (isAuthOpen) {
            isAuthOpen = false
            if (eventIdForSubscription != null && sportIdForSubscription != null) {
                showEnablePushPopup(
                    eventIdForSubscription!!,
                    champIdForSubscription,
                    sportIdForSubscription!!,
                    startDateForSubscription,
                    isNeedShowThirdButton ?: false
                )
            }
        }
    }

    /**
     * The positive button stores the ids again, but not the third-button flag, and opens the
     * app-details settings screen.
     */
    fun showEnablePushPopup(eventId: Int, champId: Int?, sportId: Int, startDate: Int?, isNeedShowThirdButton: Boolean) {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.enable_push_notification_popup_title)
            .setMessage(R.string.enable_push_notification_popup_text)
            .setPositiveButton(R.string.enable_push_notification_popup_btn_ok) { _, _ ->
                isPushNotificationSettingsOpen = true
                eventIdForSubscription = eventId
                champIdForSubscription = champId
                sportIdForSubscription = sportId
                startDateForSubscription = startDate
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).run {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
                    // Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A package-scheme URI with this app's package name selects the app's own
                    // details page.
                    data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(this)
                }
            }
            .setNegativeButton(R.string.enable_push_notification_popup_btn_cancel) { _, _ ->
                // unsubscribe
                callback.onUnsubscribeCourse()
            }
            .setOnCancelListener {
                // Pressing back or touching outside cancels the dialog, which is handled the same
                // way as the negative button.
                callback.onUnsubscribeCourse()
            }

        // The neutral button turns the dialog off persistently through the repository; a button
        // click dismisses the dialog without cancelling it, so onUnsubscribeCourse is not called.
        if (isNeedShowThirdButton) {
            builder.setNeutralButton(R.string.enable_push_notification_popup_btn_offer_no_more) { _, _ ->
                favoriteRepository.setIsNeedShowEnablePushPopup(false)
            }
        }

        builder.show()
    }

    /**
     * Reads the persisted flag that the neutral button sets to false.
     */
    fun getIsNeedShowEnablePushPopup() = favoriteRepository.getIsNeedShowEnablePushPopup()
}
