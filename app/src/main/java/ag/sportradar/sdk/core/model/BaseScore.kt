package ag.sportradar.sdk.core.model

/**
 * Implementations key results by contester; winner stays null until decided.
 */
interface BaseScore<C : Contester, R> {

    /**
     * The result per contester.
     */
    val results: Map<C, R>?

    /**
     * The winner or null, if not yet determined.
     */
    val winner: C?
}
