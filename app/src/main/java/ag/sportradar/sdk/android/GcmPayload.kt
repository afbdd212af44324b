/*
 * Holds two fixed identifier strings that other code can read but not reassign.
 */
package ag.sportradar.sdk.android

object GcmPayload {
    var intentIdent: String = "ag.sportradar.sdk.android.gcm"
        private set
    var token: String = "ag.sportradar.sdk.android.gcm.token"
        private set
}
