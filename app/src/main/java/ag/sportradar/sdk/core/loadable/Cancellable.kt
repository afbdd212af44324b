/*
 * Exposes a shared flag; setting it true makes a callback wrapper ignore later calls.
 */
package ag.sportradar.sdk.core.loadable

import java.util.concurrent.atomic.AtomicBoolean

interface Cancellable {
    fun isCancelled(): AtomicBoolean
}
