package biz.cylevik.winline.presentation.splash

/**
 * The custom data ("userdata") sent with a Pushwoosh push: the link the push opens, whether it
 * opens outside the app, and the broadcast id reported back when the push is shown and opened.
 */
class PushWooshData(val userdata: UserData?) {

    class UserData(
        val url: String?,
        val externalLink: Boolean?,
        val broadcastId: Int?
    )
}
