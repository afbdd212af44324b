/*
 * Mutable distance value; distance starts at -1 and name and unit start empty until assigned.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingDistance

class FishnetCyclingDistance : CyclingDistance {
    override var distance: Float = -1.0F
    override var name: String = ""
    override var unit: String = ""
}
