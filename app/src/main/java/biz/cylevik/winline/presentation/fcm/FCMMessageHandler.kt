/*
 * Turns Firebase Cloud Messaging data messages into stored data and system notifications. Each
 * message first has its optional sport-event payload saved as a match result, and its optional
 * delete payload applied. A delete either cancels a matching active notification or saves the id
 * so a later broadcast with that id is suppressed. Non-silent messages then split in two: payloads
 * the Webim SDK parses become one chat notification that lists every stored chat line, and the
 * rest become broadcast notifications, plain or custom-layout, posted after the delete list is
 * checked. Rx subscriptions share one CompositeDisposable cleared in onDestroy, and
 * chatNotificationsText is filled by the restore step before buildNotifications reads it.
 */
package biz.cylevik.winline.presentation.fcm

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import biz.cylevik.base.GsonProvider
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.favourite.MatchResultsOfFavoritedEventsEntity
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.push.PushIsShown
import biz.cylevik.winline.presentation.utils.NotificationUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import ru.webim.android.sdk.Webim
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dependencies come from Koin through lazy inject delegates, so each is resolved on first use
 * inside a callback rather than at construction.
 */
class FCMMessageHandler : FirebaseMessagingService() {

    private val gson: Gson = GsonProvider.get()
    private val interactor: CloudMessagingInteractor by inject()
    private val chatRepository: ChatRepository by inject()
    private val favoriteRepository: FavouriteRepository by inject()
    private val pushIsShown: PushIsShown by inject()

    /**
     * Chat lines shown in the chat notification; restoreChatMessagesAndBuildNotifications replaces
     * its contents from storage, and buildNotifications reads it for both the messaging style and
     * the badge number.
     */
    private val chatNotificationsText = ArrayList<String>()
    /**
     * Holds the service's asynchronous chains so onDestroy can drop them; the match-result and
     * analytics subscriptions are not added here.
     */
    private val disposables = CompositeDisposable()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.e("FIREBASE ${remoteMessage.data}")
        onFcmMessageReceived(remoteMessage)
    }

    /**
     * The new token is passed to the interactor for registration every time Firebase rotates it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("onNewToken:: token = $token")
        interactor.registerDevice(token)
    }

    /**
     * Clearing disposes pending chains, so a notification still waiting on storage is not posted
     * once the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun onFcmMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // toBoolean is true only for "true" in any letter case; a missing or other value counts as
        // not silent.
        val isSilent = data[VALUE_IS_SILENT]?.toBoolean() ?: false
        val sportEventPayloadJson = data[VALUE_SPORT_EVENT_PAYLOAD]
        val deletePushPayloadJson = data[VALUE_DELETE_PUSH_PAYLOAD]

        // check sport event for match results
        sportEventPayloadJson?.let {
            // Fields absent from the JSON stay null and are mapped to 0 or empty strings; the
            // fourth value is the local receipt time, not the event time.
            gson.fromJson(it, SportEventPayload::class.java).run {
                val matchResult = MatchResultsOfFavoritedEventsEntity(
                    eventId ?: 0,
                    score.orEmpty(),
                    eventDate.orEmpty(),
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()).toString(),
                    firstPlayer.orEmpty(),
                    secondPlayer.orEmpty()
                )
                // Fire-and-forget on the io scheduler; both success and error are ignored.
                favoriteRepository.addMatchResultOfFavoritedEvents(matchResult)
                    .subscribeOn(WinSchedulers.io)
                    .subscribe({}, {})
            }
        }
        // A null manager skips cancellation, channel creation and the chat notification, but the
        // delete id can still be saved.
        val notificationManager = applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // check delete push
        deletePushPayloadJson?.let {
            val deletePushPayload = gson.fromJson(deletePushPayloadJson, DeletePushPayload::class.java)
            // This return leaves onFcmMessageReceived itself, not just the let block, so a delete
            // payload without a target id ends handling of the whole message.
            val targetRequestId = deletePushPayload.targetRequestId ?: return
            var isPushFound = false
            val activeNotifications = notificationManager?.activeNotifications
            if (notificationManager != null && activeNotifications != null) {
                // Broadcast notifications are posted with their broadcast id as notification id,
                // so a target id of 42 cancels the active notification 42.
                for (notification in activeNotifications) {
                    if (notification.id == deletePushPayload.targetRequestId) {
                        isPushFound = true
                        notificationManager.cancel(deletePushPayload.targetRequestId!!)
                    }
                }
            }
            // When nothing was showing, the id is stored so checkIsNeedToShowNotification can
            // suppress the broadcast if it arrives later.
            if (!isPushFound) {
                savePushIdForDelete(targetRequestId)
            }
        }

        // Silent messages stop here, after their payloads have been stored or applied.
        if (isSilent) return

        // Runs on every visible message; registering a channel id that already exists is accepted
        // by Android.
        createNotificationChannel(notificationManager)
        // The SDK receives the map's toString form; a null result routes the message to the
        // broadcast branch below.
        val notification = Webim.parseFcmPushNotification(data.toString())
        // Milliseconds since boot cut to Int, used as the pending-intent request code for
        // broadcasts; past about 24.8 days of uptime the value wraps to negative.
        val notificationId = SystemClock.elapsedRealtime().toInt()

        // chat notification
        if (notification != null) {
            val text: String
            val title: String
            // Chat types other than "P.CR" carry the title at params[0] and the text at params[1],
            // so params ["Operator", "Hello"] gives title "Operator" and text "Hello"; fewer than
            // two params drops the message.
            if (data["type"] != "P.CR") {
                if (notification.params == null || notification.params!!.size < 2) {
                    return
                }
                text = notification.params?.get(1) ?: ""
                title = notification.params?.get(0) ?: ""
            } else {
                // "P.CR" messages carry a JSON RequestDataMessage under "message" whose name and
                // text replace the params.
                val jsonRequestDataMessage = data[VALUE_MESSAGE] ?: return
                val requestMessage = gson.fromJson<RequestDataMessage>(
                    jsonRequestDataMessage,
                    object : TypeToken<RequestDataMessage>() {}.type
                )
                text = requestMessage.text
                title = requestMessage.name
            }
            // An empty title or text from either source drops the message without setting the
            // unread flag.
            if (title.isEmpty() || text.isEmpty()) {
                return
            }
            val deeplinkUrl =
                "https://" + getString(R.string.deep_link_host) + "/" + getString(R.string.deep_link_pathPrefix_chat)

            // Picks the line added to the chat history: "P.OM" formats the text into its resource
            // string, the other two use fixed strings, and a missing or unknown type returns
            // without notifying.
            val newMessage: String = when (data["type"] ?: return) {
                "P.CR" -> getString(R.string.push_request_information)
                "P.OF" -> getString(R.string.push_file_send)
                "P.OM" -> getString(R.string.push_message_send, text)
                else -> return
            }

            // The unread flag is set before the foreground check, so the app's own screens see
            // unread chat even when no system notification is posted.
            chatRepository.setUnreadMessages(true)
            // Importance FOREGROUND or VISIBLE suppresses the chat notification entirely.
            if (isForegrounded()) return

            restoreChatMessagesAndBuildNotifications(title, newMessage, text, deeplinkUrl, notificationManager)
        } else {
            // Missing fields default to empty strings; a broadcastId that is not a valid Int
            // becomes null.
            val title = data[VALUE_TITLE] ?: ""
            val message = data[VALUE_MESSAGE] ?: ""
            val attachment = data[VALUE_ATTACHMENT]
            val url = data[VALUE_URL] ?: ""
            val broadcastId = data[VALUE_BROADCAST_ID]?.toIntOrNull()
            val isExternalLink = data[VALUE_IS_EXTERNAL_LINK]?.toBoolean() ?: false
            val isCustom = data[VALUE_IS_CUSTOM_PUSH]?.toBoolean() ?: false

            // Custom pushes use the image layout and fall back to the standard build if it fails.
            val pushNotification = if (isCustom) {
                createCustomPush(
                    title,
                    message,
                    attachment,
                    url,
                    broadcastId,
                    isExternalLink,
                    notificationId
                )
            } else {
                createNotification(
                    title,
                    message,
                    attachment,
                    url,
                    broadcastId,
                    isExternalLink,
                    notificationId
                )
            }

            // Posting happens only inside the delete-list check, keyed by broadcast id, so a
            // message without a broadcast id builds a notification that is not posted here.
            broadcastId?.let {
                checkIsNeedToShowNotification(broadcastId, pushNotification)
            }
        }
    }

    /**
     * Loads the stored lines, rebuilds chatNotificationsText as stored lines plus the new one,
     * saves that list, and only after the save builds the notification on the main thread; any
     * error skips the notification.
     */
    private fun restoreChatMessagesAndBuildNotifications(title: String, newMessage: String, message: String, deeplinkUrl: String, notificationManager: NotificationManager?) {
        disposables.add(
            interactor.restoreChatMessages()
                .flatMap {
                    chatNotificationsText.clear()
                    chatNotificationsText += it
                    chatNotificationsText += newMessage
                    interactor.saveChatMessages(chatNotificationsText)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    buildNotifications(title, message, deeplinkUrl, notificationManager)
                }, {})
        )
    }

    /**
     * Prunes the stored delete ids first, then adds this one; errors are ignored.
     */
    private fun savePushIdForDelete(pushIdForDelete: Int) {
        disposables.add(
            interactor.removeIdsForDeletePushIfNeed()
                .andThen(interactor.savePushIdForDelete(pushIdForDelete))
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    /**
     * Suppresses a broadcast whose delete arrived before it. The saved map is keyed by a Long with
     * broadcast ids as values; a match is consumed so that only one later arrival of that id is
     * hidden.
     */
    private fun checkIsNeedToShowNotification(
        broadcastId: Int,
        notification: Notification
    ) {
        disposables.add(
            interactor.removeIdsForDeletePushIfNeed()
                .andThen(interactor.getIdsForDeletePush())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { idsForDeletePush ->
                        // a push already marked for deletion is not shown
                        val key = idsForDeletePush.entries.firstOrNull { it.value == broadcastId }?.key
                        if (key != null) {
                            // Removing the entry means a second broadcast with the same id would
                            // be shown.
                            removeIdForDeletePush(key)
                        } else {
                            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                                ?.notify(broadcastId, notification)
                            // Analytics fire only when the notification is actually posted.
                            sendPushIsShownAnalytics(broadcastId)
                        }
                    }, {}
                )
        )
    }

    fun removeIdForDeletePush(key: Long) {
        disposables.add(
            interactor.removeIdForDeletePush(key)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    /**
     * Always uses CHAT_NOTIFICATION_ID, so each chat push replaces the previous one; the content
     * text is the raw message, while the expanded style lists every stored line.
     */
    private fun buildNotifications(title: String, message: String, deeplinkUrl: String, notificationManager: NotificationManager?) {
        val builder = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.main_push_channel_id))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.pw_notification_new)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(applicationContext, R.color.orange_700))
            .setAutoCancel(true)

        val icon = IconCompat.createWithResource(this, R.drawable.ic_push_logo)
        builder.setStyle(getMessageStyle(icon))
        builder.setContentIntent(
            NotificationUtils.createPendingIntentForPush(
                applicationContext,
                deeplinkUrl,
                CHAT_NOTIFICATION_ID,
                null,
                false,
                title,
                null
            )
        )
        // The badge count equals the number of stored lines, including the one just added.
        builder.setNumber(chatNotificationsText.size)

        notificationManager?.notify(CHAT_NOTIFICATION_ID, builder.build())
    }

    /**
     * With no attachment the style is big text; otherwise the image is loaded synchronously
     * through Glide's blocking get.
     */
    private fun getStyle(
        attachment: String?,
        title: String,
        message: String
    ): NotificationCompat.Style {
        return if (attachment.isNullOrBlank()) {
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(message)
        } else {
            // Any failure, from network to decoding, falls back to the same big-text style, so a
            // bad attachment URL still produces a notification.
            try {
                val bitmap = Glide.with(applicationContext)
                    .asBitmap()
                    .load(attachment)
                    .submit()
                    .get()
                NotificationCompat.BigPictureStyle()
                    .bigLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.drawable.ic_push_logo))
                    .setBigContentTitle(title)
                    .setSummaryText(message)
                    .bigPicture(bitmap)
            } catch (throwable: Throwable) {
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(message)
            }

        }
    }

    /**
     * Builds the standard broadcast notification at high priority; tapping it opens url through
     * NotificationUtils, with notificationId as the request code.
     */
    fun createNotification(
        title: String,
        message: String,
        attachment: String?,
        url: String,
        broadcastId: Int?,
        isExternalLink: Boolean,
        notificationId: Int
    ): Notification =
        NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.main_push_channel_id))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.pw_notification_new)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(ContextCompat.getColor(applicationContext, R.color.orange_700))
            .setAutoCancel(true)
            .setStyle(getStyle(attachment, title, message))
            .setContentIntent(
                NotificationUtils.createPendingIntentForPush(
                    applicationContext,
                    url,
                    notificationId,
                    broadcastId,
                    isExternalLink,
                    title,
                    null,
                )
            )
            .build()

    /**
     * Builds a notification from the image_custom_push layout, showing the attachment bitmap only
     * when the attachment is not blank. Any Exception, including a failed image load, returns the
     * standard notification instead, which tries the image again as a big-picture style.
     */
    private fun createCustomPush(
        title: String,
        message: String,
        attachment: String?,
        url: String,
        broadcastId: Int?,
        isExternalLink: Boolean,
        notificationId: Int
    ): Notification {
        return try {
            val views = RemoteViews(packageName, R.layout.image_custom_push)
            if (!attachment.isNullOrBlank()) {
                views.setImageViewBitmap(
                    R.id.ivImage, Glide.with(applicationContext)
                        .asBitmap()
                        .load(attachment)
                        .submit()
                        .get()
                )
            }
            NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.main_push_channel_id))
                .setSmallIcon(R.drawable.pw_notification_new)
                .setColor(ContextCompat.getColor(applicationContext, R.color.orange_700))
                .setCustomContentView(views)
                .setAutoCancel(true)
                .setContentIntent(
                    NotificationUtils.createPendingIntentForPush(
                        applicationContext,
                        url,
                        notificationId,
                        broadcastId,
                        isExternalLink,
                        title,
                        null,
                    )
                )
                .build()
        } catch (e: Exception) {
            createNotification(
                title,
                message,
                attachment,
                url,
                broadcastId,
                isExternalLink,
                notificationId
            )
        }
    }

    /**
     * The channel uses high importance, so posts on API 26 and later can appear as heads-up
     * regardless of the builder priority.
     */
    private fun createNotificationChannel(notificationManager: NotificationManager?) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                applicationContext.getString(R.string.main_push_channel_id),
                applicationContext.getString(R.string.main_push_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * A null broadcast id sends nothing; otherwise both the PushIsShown use case and the Firebase
     * "Push_Delivered" event fire, with the use case result and errors ignored.
     */
    fun sendPushIsShownAnalytics(
        broadcastId: Int?
    ) {
        broadcastId?.let {
            val params = PushIsShown.Params(it)
            pushIsShown
                .execute(params)
                .subscribeOn(WinSchedulers.io)
                .subscribe({}, {})
            AnalyticsUtils.sendFirebaseEvent("Push_Delivered")
        }
    }

    /**
     * Keys of the FCM data map read in onFcmMessageReceived.
     */
    companion object {
        /**
         * Public, so other code can refer to the single chat notification slot that
         * buildNotifications replaces each time.
         */
        const val CHAT_NOTIFICATION_ID = 11111

        private const val VALUE_TITLE = "title"
        private const val VALUE_MESSAGE = "message"
        private const val VALUE_ATTACHMENT = "attachment"
        private const val VALUE_URL = "url"
        private const val VALUE_IS_EXTERNAL_LINK = "externalLink"
        private const val VALUE_BROADCAST_ID = "broadcastId"
        private const val VALUE_IS_SILENT = "isSilent"
        private const val VALUE_IS_CUSTOM_PUSH = "isCustom"
        private const val VALUE_SPORT_EVENT_PAYLOAD = "sportEventPayload"
        private const val VALUE_DELETE_PUSH_PAYLOAD = "deletePushPayload"
    }

    /**
     * Every stored line is attributed to one support Person with the given icon and added in list
     * order, so the oldest line appears first.
     */
    private fun getMessageStyle(icon: IconCompat): NotificationCompat.MessagingStyle {
        val person = Person.Builder()
            .setName(getString(R.string.push_support_winline))
            .setIcon(icon)
            .build()

        val messageStyle = NotificationCompat.MessagingStyle(person)

        chatNotificationsText.forEach { text ->
            messageStyle.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    text,
                    SystemClock.elapsedRealtime(),
                    person
                )
            )
        }

        return messageStyle
    }

    /**
     * Reads this process's importance through getMyMemoryState; a visible but unfocused app counts
     * as foregrounded.
     */
    private fun isForegrounded(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
    }
}
