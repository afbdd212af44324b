/*
 * Receives Firebase token refreshes and rebroadcasts each new token inside the app through
 * LocalBroadcastManager, using the GcmPayload intent action with the token as an extra.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.android.GcmPayload
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Service for handling Firebase push messages
 */
class SRSDKFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Receivers must register for GcmPayload.intentIdent with LocalBroadcastManager, because a
        // local broadcast never leaves this process.
        val intent = Intent(GcmPayload.intentIdent).apply {
            putExtra(GcmPayload.token, token)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

}
