package tech.galvatix.player.common.presentation.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference
import tech.galvatix.player.common.presentation.view.component.pip.PipCustomComponent
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.FlatterViewHolder
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController

/**
 * Plays the content in a floating window over other apps (PiP for devices without system PiP).
 * Started by [PipCustomComponent]; once created it publishes itself in [serviceWeakRef] and sends
 * "IM_READY", the component then calls [init] and [show]. "CLOSE" on the in-channel closes it.
 */
class PipPlaybackService : Service() {

    /**
     * Controller of the player shown in the window.
     */
    lateinit var playerController: IPlayerController

    private var viewHolder: FlatterViewHolder? = null
    private var windowView: View? = null
    private var startTime: Long = 0
    private var config: UmaConfig? = null
    private var pipCallback: PipCustomComponent.PipCallback? = null
    private var pipEventListener: EventListener? = null

    private val windowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getStringExtra(COMMAND) == "CLOSE") closeService()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        serviceWeakRef = WeakReference(this)
        LocalBroadcastManager.getInstance(this).apply {
            registerReceiver(commandReceiver, IntentFilter(ACTION_IN))
            sendBroadcast(Intent(ACTION_OUT).putExtra(COMMAND, "IM_READY"))
        }
    }

    internal fun init(
        time: Long,
        fragment: Fragment,
        config: UmaConfig,
        pipCallback: PipCustomComponent.PipCallback,
        pipEventListener: EventListener,
    ) {
        startTime = time
        this.config = config
        this.pipCallback = pipCallback
        this.pipEventListener = pipEventListener
    }

    /**
     * Opens the window with content [contentId]; the same content as last time resumes at its last
     * position, other content at the time given to [init].
     */
    internal fun show(contentId: String?, provider: Provider?, videoSize: Point?) {
        if (viewHolder != null || contentId == null) return
        val holder = FlatterViewHolder(this, emptyList())
        viewHolder = holder
        playerController = holder.playerController
        config?.let { (playerController as? UmaPlayerController)?.setConfig(it) }
        pipEventListener?.let { playerController.subscribe(it, UmaPlayerEvents.PLAY) }

        val view = holder.getView()
        addToWindow(view, videoSize)
        windowView = view

        val position = if (lastId == contentId) lastPosition ?: startTime else startTime
        lastId = contentId
        if (provider != null) {
            playerController.load(UmaInputContent(contentId), provider, position)
        } else {
            playerController.load(UmaInputContent(contentId), position)
        }
    }

    /**
     * Back to the app: the window closes and the host player continues from where PiP stopped.
     */
    fun onResumePressed() {
        if (viewHolder == null) return
        val isPlaying = playerController.isPlaying
        val time = playerController.time
        lastPosition = time
        closeService()
        pipCallback?.onPipClosed(isPlaying, time)
    }

    fun closeService() {
        windowView?.let { windowManager.removeView(it) }
        windowView = null
        if (viewHolder != null) playerController.release()
        viewHolder = null
        stopSelf()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver)
        windowView?.let { windowManager.removeView(it) }
        windowView = null
        if (serviceWeakRef?.get() === this) serviceWeakRef = null
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addToWindow(view: View, videoSize: Point?) {
        val width = resources.displayMetrics.widthPixels / 2
        // Keeps the video's aspect ratio; 16:9 when the size is not known.
        val height = if (videoSize != null && videoSize.x > 0) width * videoSize.y / videoSize.x else width * 9 / 16
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            width,
            height,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
        windowManager.addView(view, params)

        // The window follows the finger.
        var touchX = 0f
        var touchY = 0f
        var startX = 0
        var startY = 0
        view.setOnTouchListener(PipPlaybackServiceSamAndroidViewViewOnTouchListenerClosure0 { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchX = event.rawX
                    touchY = event.rawY
                    startX = params.x
                    startY = params.y
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    params.x = startX + (event.rawX - touchX).toInt()
                    params.y = startY + (event.rawY - touchY).toInt()
                    windowManager.updateViewLayout(v, params)
                    true
                }
                else -> false
            }
        })
    }

    companion object {
        private const val ACTION_IN = "tech.galvatix.player.common.presentation.service.PlaybackService_IN"
        private const val ACTION_OUT = "tech.galvatix.player.common.presentation.service.PlaybackService_OUT"
        private const val COMMAND = "command"

        /**
         * The running service, set once it is created.
         */
        var serviceWeakRef: WeakReference<PipPlaybackService>? = null

        /**
         * Content shown last in PiP and the position it stopped at.
         */
        var lastId: String? = null
        var lastPosition: Long? = null
    }
}
