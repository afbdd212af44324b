package ag.sportradar.sdk.sports.model.icehockey

/** Immutable singleton representation of the ice hockey sport. */
object IceHockey : IceHockeySport()
