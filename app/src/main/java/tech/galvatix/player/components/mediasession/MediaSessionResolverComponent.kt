package tech.galvatix.player.components.mediasession

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import java.lang.ref.WeakReference
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * Internal component that creates and registers a [MediaSessionComponent]
 * and unregisters it when it is no longer needed.
 *
 * @param context context used to create the media session
 * @param registerFun invoked when the component is instantiated
 * @param unregisterFun invoked when the component has become useless
 */
internal class MediaSessionResolverComponent(
    context: Context?,
    private val registerFun: (Component) -> Unit,
    private val unregisterFun: (Component) -> Unit
) : InternalPlayerEventListener {

    /**
     * Event PIP_SHOW creates the session, while PIP_HIDE, PIP_CLOSE and ON_DESTROY_VIEW all unregister it.
     */
    override val componentEvents: IntArray = intArrayOf(
        ComponentEvents.PIP_SHOW, ComponentEvents.PIP_HIDE, ComponentEvents.PIP_CLOSE, ComponentEvents.ON_DESTROY_VIEW
    )


    //kept to unregister the media session component later
    private var mediaSessionComponent: Component? = null

    /**
     * [WeakReference] to the context, so this component does not keep it alive
     */
    private val weakContext = WeakReference(context)

    override fun onEvent(eventType: Int, eventData: EventBundle?) {
        when (eventType) {
            ComponentEvents.PIP_SHOW -> registerMediaSession()
            ComponentEvents.PIP_HIDE -> unregisterMediaSession()
            ComponentEvents.PIP_CLOSE -> unregisterMediaSession()
            ComponentEvents.ON_DESTROY_VIEW -> unregisterMediaSession()
        }
    }

    private fun registerMediaSession() {
        // If the context has been collected, nothing is created and the stored component becomes
        // null.
        weakContext.get()?.let { context ->
            val mediaSession = MediaSessionCompat(context, MediaSessionComponent.LOG_TAG)
            MediaSessionComponent(mediaSession).also {
                registerFun(it)
                // Registered before initialisation so playerController can be assigned by the host
                // before initMediaSession reads it.
                it.onEvent(UmaPlayerEvents.CONTENT_LOADED, null)
            }
        }.also {
            // Assigned even when null, which overwrites any earlier component without
            // unregistering it.
            mediaSessionComponent = it
        }
    }

    private fun unregisterMediaSession() {
        // The reference is kept after unregistering, so repeated events call unregisterFun with
        // the same component each time.
        mediaSessionComponent?.let(unregisterFun)
    }
}
