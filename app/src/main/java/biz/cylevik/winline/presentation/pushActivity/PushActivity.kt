/*
 * Handles taps on push notifications and decides whether a push goes through the splash screen or
 * straight to the main screen with a parsed deeplink. The choice depends on app-wide state in
 * MainApp. If the application was destroyed, or the stored push timestamp is more than two minutes
 * old, the extras go to SplashActivity. Otherwise the presenter parses them and calls back
 * showMainWithDeeplink. createPushIntent writes the same extra keys that the private getters read
 * back.
 */
package biz.cylevik.winline.presentation.pushActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityPushBinding
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class PushActivity : BaseActivity(), PushActivityPresenter.View {

    private var _binding: ActivityPushBinding? = null
    /**
     * The binding exists only after onCreate has inflated the layout, and reading it earlier
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: PushActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPushBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = PushActivityPresenter(getKoin(), this)
        // A destroyed application always takes the splash route, whatever the timestamp.
        if (MainApp.applicationIsDestroyed) {
            showSplashWithDeeplink()
        } else {
            MainApp.instance.curTimeForPush?.let { time ->
                if ((System.currentTimeMillis() - time) > 2 * 60 * 1000) {
                    // Both branches clear curTimeForPush and curTime, so a stored timestamp
                    // affects only one push.
                    MainApp.instance.curTimeForPush = null
                    MainApp.instance.curTime = null
                    showSplashWithDeeplink()
                } else {
                    MainApp.instance.curTimeForPush = null
                    MainApp.instance.curTime = null
                    parseDeeplink()

                }
            } ?: parseDeeplink()
        }
    }

    private fun parseDeeplink() {
        // The activity copies its own extras onto an intent aimed at MainActivity and passes that
        // intent, together with itself, to the presenter.
        presenter.parseDeeplinkForMain(
            Intent(this, MainActivity::class.java).apply {
                putExtra("biz.cylevik.winline.extras.URL", getUrl())
                putExtra("biz.cylevik.winline.extras.BROADCAST_ID", getBroadcastId())
                putExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", isExternalLink())
                putExtra(EXTRA_PUSH_TITLE, getPushTitle())
                putExtra(EXTRA_LOCAL_PUSH_ID, getLocalPushId())
            },
            this
        )
    }

    private fun showSplashWithDeeplink() {
        startActivity(
            SplashActivity.showSplashForDeeplink(
                this,
                getUrl(),
                intent.action ?: "",
                getBroadcastId(),
                isExternalLink(),
                getPushTitle(),
                getLocalPushId()
            )
        )
        // This closes this activity and the ones below it with the same affinity, so the splash
        // flow starts with no older screens behind it.
        finishAffinity()
    }

    override fun showMainWithDeeplink(deeplink: DeeplinkProcessor.Deeplink?) {
        // A null deeplink just closes this activity and opens nothing.
        if (deeplink != null) {
            startActivity(MainActivity.createIntentForPushDeepLink(this, deeplink))
            finish()
        } else {
            finish()
        }
    }
    override fun showDefaultError(e: DefaultError) {

    }

    private fun getUrl(): String = intent.getStringExtra("biz.cylevik.winline.extras.URL").orEmpty()
    /**
     * -1 means there is no broadcast id, and the local push id uses the same default.
     */
    private fun getBroadcastId(): Int = intent.getIntExtra("biz.cylevik.winline.extras.BROADCAST_ID", -1)
    private fun isExternalLink(): Boolean =
        intent.getBooleanExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", false)
    private fun getPushTitle(): String = intent.getStringExtra(EXTRA_PUSH_TITLE).orEmpty()
    private fun getLocalPushId(): Int = intent.getIntExtra(EXTRA_LOCAL_PUSH_ID, -1)

    companion object {
        private const val EXTRA_LOCAL_PUSH_ID =
            "biz.cylevik.winline.extras.LOCAL_PUSH_ID"
        private const val EXTRA_PUSH_TITLE = "biz.cylevik.winline.extras.PUSH_TITLE"

        fun createPushIntent(
            context: Context,
            url: String,
            action: String,
            broadcastId: Int?,
            isExternalLink: Boolean,
            pushTitle: String,
            localPushId: Int?
        ): Intent {
            return Intent(context, PushActivity::class.java).apply {
                this.action = action
                putExtra("biz.cylevik.winline.extras.URL", url)
                putExtra("biz.cylevik.winline.extras.BROADCAST_ID", broadcastId)
                putExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", isExternalLink)
                putExtra(EXTRA_PUSH_TITLE, pushTitle)
                // The local push id is written only when it is non-null, so otherwise
                // getLocalPushId returns -1.
                localPushId?.let { putExtra(EXTRA_LOCAL_PUSH_ID, localPushId) }
            }.apply { AnalyticsUtils.isFromPush = true }
        }
    }
}
