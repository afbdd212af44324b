/*
 * Parameters for loading details of type D, plus key-value attributes grouped under string keys.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.MultiValueMap

interface DetailsParams<D : ModelDetails> {

    val params: Map<String, Any>

    val paramAttributes: MultiValueMap<String, KeyValue>
}
