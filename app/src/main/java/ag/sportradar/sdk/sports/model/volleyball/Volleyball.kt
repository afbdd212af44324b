package ag.sportradar.sdk.sports.model.volleyball

/**
 * The Volleyball sports object
 */
public object Volleyball : VolleyballSport()
