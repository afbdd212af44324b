/*
 * Pairs a string key with any non-null value.
 */
package ag.sportradar.sdk.core.util

data class KeyValue(val key: String, val value: Any)
