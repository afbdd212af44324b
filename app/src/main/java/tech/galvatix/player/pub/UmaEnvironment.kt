package tech.galvatix.player.pub

/**
 * Contains globally available info about initialized SDK
 */
object UmaEnvironment {
    /**
     * SDK version
     */
    const val version = "2.8.2"
}
