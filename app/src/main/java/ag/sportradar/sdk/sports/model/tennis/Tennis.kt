/*
 * Single shared TennisSport instance, passed as the key when looking up tennis data loaders.
 */
package ag.sportradar.sdk.sports.model.tennis

object Tennis : TennisSport()
