/*
 * A sport counts as supported only when its id exceeds -1.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isSupported(): Boolean =
    (id > -1)
