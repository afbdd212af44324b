package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

/**
 * Asks the my-bonuses tab to reload its mechanics and freebets; sent on the presenter's own bus.
 */
object LoadMechanicsAndFreeBetsEvent
