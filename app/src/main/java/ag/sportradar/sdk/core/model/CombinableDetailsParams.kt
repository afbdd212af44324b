package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Implementing this interface is optional. It makes sense to implement it though if combining
 * the parameters is possible (e.g. boolean values, enum values where one parameter can be shared between two objects, etc).
 */
interface CombinableDetailsParams<D : ModelDetails> {

    /**
     * Default combining takes the key union of both params; override it where values must be
     * merged.
     */
    fun combine(current: DetailsParams<D>, other: DetailsParams<D>): DetailsParams<D> {
        return combineParams(current, other)
    }

    companion object {

        fun <D: ModelDetails> combineParams(current: DetailsParams<D>, other: DetailsParams<D>): DetailsParams<D> = object : DetailsParams<D> {
            // Values are dropped: every key from either side maps to true, so this suits flag-like
            // params only. With keys {a} and {a, b}, the result is {a=true, b=true}.
            override val params: Map<String, Any> = (current.params.keys + other.params.keys).associateWith { true }
            // Both attribute maps are joined with +, so on a duplicate key the entry from other
            // replaces the one from current.
            override val paramAttributes: MultiValueMap<String, KeyValue> = LinkedMultiValueMap(current.paramAttributes + other.paramAttributes)
        }
    }
}
