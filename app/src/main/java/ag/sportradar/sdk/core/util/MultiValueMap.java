/*
 * Declares a Map from each key to a List of values, adding single-value and bulk operations for
 * implementers to define.
 */
package ag.sportradar.sdk.core.util;

import java.util.List;
import java.util.Map;

public interface MultiValueMap<K, V> extends Map<K, List<V>> {
    void set(K key, V value);

    void setAll(Map<K, V> values);

    void add(K key, V value);

    void addAll(K key, List<? extends V> values);

    void addAll(MultiValueMap<K, V> values);

    Map<K, V> toSingleValueMap();

    V getFirst(K key);
}
