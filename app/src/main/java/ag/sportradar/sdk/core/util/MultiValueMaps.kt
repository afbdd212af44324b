/*
 * Filters a multi-value map into a new LinkedMultiValueMap holding the accepted entries.
 */
package ag.sportradar.sdk.core.util

fun <K : Any, V : Any> MultiValueMap<K, V>.filter(predicate: (Map.Entry<K, List<V>>) -> Boolean): MultiValueMap<K, V> {
    val result = LinkedMultiValueMap<K, V>()
    forEach {
        // Each key's whole value list passes or fails together.
        if (predicate(it)) result.addAll(it.key, it.value)
    }
    return result
}
