/*
 * Exposes the Cast player under its own class name without adding behaviour, since each
 * constructor only forwards the Cast context, an optional item converter and optional seek
 * increments to CastPlayer.
 */
package ru.vellanix.playersdk.cast.player

import com.google.android.gms.cast.framework.CastContext

class ExoCastPlayer : CastPlayer {

    constructor(castContext: CastContext) : super(castContext)

    constructor(castContext: CastContext, mediaItemConverter: MediaItemConverter) : super(castContext, mediaItemConverter)

    constructor(
        castContext: CastContext,
        mediaItemConverter: MediaItemConverter,
        seekBackIncrementMs: Long,
        seekForwardIncrementMs: Long
    ) : super(castContext, mediaItemConverter, seekBackIncrementMs, seekForwardIncrementMs)
}
