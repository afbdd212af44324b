/*
 * Shows the content thumbnail as an overlay over the player while playback waits to start, and
 * removes it on later player or component events. On CONTENT_LOADED it keeps the thumbnail URL
 * and, if playback will not start by itself, calls showPackShot with PLAY as the event that hides
 * it. showPackShot adds the container at once, then a coroutine on the main scope loads the bitmap
 * on the IO dispatcher and fades the image in over 500 ms. hidePackShot cancels that load and
 * removes the view. Both scopes share one job, which is cancelled when the view leaves the window.
 */
package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tech.galvatix.player.R
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.model.InternalPlayerEventListener
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

class PackshotView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val config: BaseUmaConfig
) : FrameLayout(context, attrs, defStyleAttr), InternalPlayerEventListener, PlayerEventListener, VisualComponent {

    private var packshotView: View? = null
    private var packShotUrl: String? = null
    /**
     * Shared parent of ioScope and uiScope, so one cancel in onDetachedFromWindow stops both the
     * download and the UI work that follows it; being a SupervisorJob, a failed child does not
     * cancel its siblings.
     */
    private val job by lazy { SupervisorJob() }
    private val ioScope by lazy { CoroutineScope(Dispatchers.IO + job) }
    private val uiScope by lazy { CoroutineScope(Dispatchers.Main + job) }
    /**
     * Keeps the latest load so hidePackShot can cancel it before a late bitmap reaches a view that
     * was already removed.
     */
    private var asyncLoader: Job? = null

    // Событие, по которому packshot скрывается
    private var endEvent: Int? = null

    /**
     * события плеера, на которые реагирует компонент
     */
    override val playerEvents = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADED,
        UmaPlayerEvents.BUFFERING,
        UmaPlayerEvents.PLAY,
        UmaPlayerEvents.FINISH
    )

    /**
     * список ивентов приходящих извне для работы отдельных виджетов
     */
    override val componentEvents = intArrayOf(
        ComponentEvents.VIDEO_SWITCH_BUTTON_PRESSED
    )

    /**
     * A packshot is shown only from CONTENT_LOADED; each other handled event can only hide it,
     * PLAY and BUFFERING only when they match the stored endEvent.
     */
    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.VIDEO_SWITCH_BUTTON_PRESSED -> {
                hidePackShot()
            }
            UmaPlayerEvents.BUFFERING -> {
                if (endEvent == UmaPlayerEvents.BUFFERING) {
                    hidePackShot()
                }
            }
            UmaPlayerEvents.PLAY -> {
                if (endEvent == UmaPlayerEvents.PLAY) {
                    hidePackShot()
                }
            }
            UmaPlayerEvents.CONTENT_LOADED -> {
                // Key UMA_CONTENT_PARAMS carries the content params; any other payload type is
                // ignored, so no packshot is shown.
                val params: UmaAdditionalContentParams? = data?.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams
                // When no params arrive, packShotUrl keeps its earlier value and nothing is shown.
                params?.let {
                    packShotUrl = it.thumbnailImageUrl
                    val playWhenReady = config.playWhenReady
                    // config.playWhenReady overrides the content flag: false shows the packshot,
                    // true never does, and null falls back to shouldAutoStart, so shouldAutoStart
                    // = false shows it.
                    if (if (playWhenReady != null) {
                            !playWhenReady
                        } else {
                            !it.shouldAutoStart
                        }) {
                        // Shown until event PLAY arrives, filled with a black background behind
                        // the image.
                        showPackShot(UmaPlayerEvents.PLAY, true)
                    }
                }
            }
            UmaPlayerEvents.FINISH -> {
                hidePackShot()
            }
        }
    }

    override fun onDetachedFromWindow() {
        job.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Always returns a new MATCH_PARENT params on each call, whatever params were set on this
     * view.
     */
    override fun getLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Показ packshot
     */
    private fun showPackShot(endEvent: Int, isFill: Boolean) {
        // endEvent is stored even when there is no URL, so a later event PLAY or BUFFERING still
        // runs hidePackShot, which then has nothing to remove.
        this.endEvent = endEvent
        if (packShotUrl.isNullOrEmpty()) {
            return
        }
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        val imageView = ImageView(context)
        packshotView = if (isFill) {
            val relativeLayout = RelativeLayout(context)
            relativeLayout.addView(imageView, params)
            relativeLayout.setBackgroundColor(ContextCompat.getColor(relativeLayout.context, R.color.uma_black))
            relativeLayout
        } else {
            imageView
        }

        // With one or more children the packshot goes in at index 1, above the first child; an
        // empty view takes it at index 0.
        addView(packshotView, if (this.childCount != 0) 1 else 0, params)
        asyncLoader = uiScope.launch {
            imageView.alpha = 0f
            // Suspends on the main thread while getPackShotBitmap reads on IO, then resumes on
            // Main to touch the ImageView.
            val packShotBitmap = getPackShotBitmap()
            if (packShotBitmap != null) {
                imageView.setImageBitmap(packShotBitmap)
            } else {
                // On a failed load the whole container is removed, including the black background
                // when isFill is true.
                removeView(packshotView)
            }
            imageView.animate()
                .alpha(1f)
                .also { animator ->
                    animator.duration = 500
                }
        }
    }

    /**
     * Скрытие packshot
     */
    private fun hidePackShot() {
        // Cancelling first keeps a running load from setting a bitmap after removal.
        asyncLoader?.cancel()
        removeView(packshotView)
        packshotView?.animate()
            ?.alpha(0f)
            ?.withEndAction {
                removeView(packshotView)
            }
            ?.also { animator ->
                animator.duration = 500
            }
    }

    private suspend fun getPackShotBitmap(): Bitmap? {
        // Any exception, such as a malformed URL or a network failure, yields null, and
        // BitmapFactory.decodeStream also returns null for data it cannot decode.
        return withContext(ioScope.coroutineContext) {
            try {
                val url = URL(packShotUrl)
                val connection = url.openConnection()
                return@withContext connection.getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }
}
