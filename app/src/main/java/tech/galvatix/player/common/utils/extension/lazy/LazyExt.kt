/*
 * Builds a Kotlin lazy without locking; concurrent first reads are unguarded.
 */
package tech.galvatix.player.common.utils.extension.lazy

internal fun <T> lazyUnsychronized(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
