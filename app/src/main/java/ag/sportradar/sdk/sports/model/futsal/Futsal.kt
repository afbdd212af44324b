package ag.sportradar.sdk.sports.model.futsal

/**
 * Single shared instance, so futsal code can refer to this sport without creating one; it uses
 * the default id -1 and name "Futsal".
 */
object Futsal : FutsalSport()
