/*
 * A singleton sport-specifics controller with no members, typed to the base data loader.
 */
package ag.sportradar.sdk.core.controller

object VoidController: SportSpecificsController<SportSpecificsDataLoader>
