/*
 * Carries the boost value read by RatRacingBoostParser, which sends it on rxBus.
 */
package biz.cylevik.winline.data.network.parser.tournaments

class RatRacingBoostData(val selectedBoost: Int)
