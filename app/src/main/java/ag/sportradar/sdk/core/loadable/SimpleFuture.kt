package ag.sportradar.sdk.core.loadable

import java.util.concurrent.Future

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Wrapper for java future without exposing it.
 */
class SimpleFuture<V>(private val future: Future<V>) {

    private val logger: Logger = LoggerFactory.getLogger(SimpleFuture::class.java)

    /**
     * Passes true, so a running task is interrupted rather than left to finish.
     */
    fun cancel() = future.cancel(true)

    /**
     * Waits for the result (if needed) and returns the result of the execution, or,
     * if the future has failed or been cancelled, returns null.
     */
    fun get(): V? = try { future.get() } catch (t: Throwable) { logger.error("Error", t); null }

    /**
     * Like get(), but also returns the caught throwable; exactly one side of the pair is non-null
     * unless the future completed with null.
     */
    fun getWithError(): Pair<V?, Throwable?> = try { Pair(future.get(), null) } catch (t: Throwable) { logger.error("Error", t); Pair(null, t) }
}
