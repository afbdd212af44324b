package tech.galvatix.player.common.presentation.presenter

import java.util.ArrayDeque

import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.model.ErrorType
import tech.galvatix.player.pub.model.UmaLockErrorType
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.UmaProvider
import tech.galvatix.player.uma.domain.interactor.impl.toPublic
import tech.galvatix.player.uma.domain.model.error.ContentUnavailableError
import tech.galvatix.player.uma.domain.model.error.LockError
import tech.galvatix.player.uma.domain.model.error.UserError

/**
 * Provider callback that holds back provider results until the components report
 * that they are ready (event COMPONENTS_READY on [ComponentEventManager]), then forwards them
 * to [EventManager].
 */
internal class CustomProviderLoadDataCallback(
    private val eventManager: EventManager,
    private val componentEventManager: ComponentEventManager
) : Provider.ProviderLoadDataCallback,
    EventListener {

    private var isComponentsReady = false
    private val commandQueue: ArrayDeque<() -> Unit> by lazy {
        ArrayDeque<() -> Unit>()
    }

    init {
        componentEventManager.subscribe(this, ComponentEvents.COMPONENTS_READY)
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        if (event == ComponentEvents.COMPONENTS_READY) {
            // Set before draining so that any saveRun call made while the queue runs executes at
            // once instead of being queued again.
            isComponentsReady = true
            // Unsubscribing means a later COMPONENTS_READY event reaches this listener no more, so
            // the drain happens at most once.
            componentEventManager.unsubscribe(this)
            // run every command queued before the components were ready
            repeat(commandQueue.size) {
                // poll returns null on an empty queue, so this tolerates the queue shrinking
                // during the loop.
                commandQueue.poll()?.invoke()
            }
        }
    }

    override fun onProviderDataFetched(provider: Provider) {
        saveRun {
            val error = (provider as? UmaProvider)?.error
            if (error != null) {
                notifyLockScreen(error)
            } else {
                notifyContent(provider)
            }
        }
    }

    private fun notifyContent(provider: Provider) {
        val eventData = EventBundle().apply {
            // notify even if Content is null, cause content is required by controls
            val content = provider.content
            if (content != null) {
                put(EventBundleExtras.CONTENT, content)
            } else {
                // This runs inside apply, so the lock screen event ERROR is sent before event
                // CONTENT_LOADED, and event CONTENT_LOADED still goes out without key CONTENT.
                notifyLockScreen(ContentUnavailableError)
            }
            if (provider is UmaProvider) {
                provider.umaParams?.let { put(EventBundleExtras.UMA_CONTENT_PARAMS, it) }
            }
        }
        eventManager.notify(UmaPlayerEvents.CONTENT_LOADED, eventData)
    }

    private fun notifyLockScreen(error: UserError) {
        val eventData = EventBundle().apply {
            put(EventBundleExtras.ERROR, error)
        }
        // A LockError produces two event ERROR notifications: this one carries the UserError,
        // the next one carries a UmaLockErrorType.
        eventManager.notify(UmaPlayerEvents.ERROR, eventData)

        // notify for ApiClients
        if (error is LockError) {
            notifyApiClients(error)
        }
    }

    private fun notifyApiClients(error: LockError) {
        val detail = error.detail
        val umaLockErrorType = UmaLockErrorType(
            detail?.toPublic(),
            detail?.authenticationRequired
        )
        val eventData = EventBundle().apply {
            put(EventBundleExtras.ERROR, umaLockErrorType)
        }
        eventManager.notify(UmaPlayerEvents.ERROR, eventData)
    }

    override fun onProviderDataFetchError(error: ErrorType) {
        saveRun {
            val eventData = EventBundle().apply {
                put(EventBundleExtras.ERROR, error)
            }
            eventManager.notify(UmaPlayerEvents.ERROR, eventData)
        }
    }

    /**
     * Until the components are ready, commands are kept in arrival order with no size limit;
     * afterwards they run synchronously on the caller's thread.
     */
    private fun saveRun(command: () -> Unit) {
        if (isComponentsReady) {
            command.invoke()
        } else {
            commandQueue.add(command)
        }
    }
}
