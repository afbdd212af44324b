/*
 * Models a ladder of ten loyalty levels: six ordinary tiers chosen by bonus points and four VIP
 * tiers chosen by a drop amount. Companion factories turn a bonus count and an optional drop into
 * one concrete level. They can also step back one tier or build the whole ladder for display.
 * Every level instance carries the same user's bonuses and Resources. Its lazy flags compare those
 * values with its own threshold and with the threshold of the level returned by nextLevelNew.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources
import biz.cylevik.winline.R

sealed class NewLoyaltyLevel(
    val bonuses: Int,
    val resources: Resources
) {
    companion object {
        /**
         * Bonus-point thresholds for the ordinary tiers, in ascending order; the drop thresholds
         * below select the VIP tiers.
         */
        private const val LVL_1_BALLS = 5
        private const val LVL_2_BALLS = 30
        const val LVL_3_BALLS = 100
        const val LVL_4_BALLS = 500
        const val LVL_5_BALLS = 2000
        private const val GOLD_DROP = 5000000
        private const val PLATINUM_DROP = 25000000
        const val DIAMOND_DROP = 50000000
        const val MAX_LOYALTY_BALLS = 1000000
        const val MAX_BONUS_LEVEL = 5

        /**
         * Only a count strictly below 1,000,000 counts as enabled: 999,999 gives true and
         * 1,000,000 gives false.
         */
        fun isBonusClubEnabled(bonuses: Int): Boolean = bonuses < MAX_LOYALTY_BALLS

        /**
         * Returns null only when drop is null and bonuses are at least 1,000,000. With a non-null
         * drop and bonuses of 2000 or more, the drop checks run even past that cap. For example,
         * bonuses 1500 with drop 60,000,000 takes the first branch and yields Level4New.
         */
        fun from(bonuses: Int, drop: Int? = null, resources: Resources): NewLoyaltyLevel? =
            when {
                drop == null || bonuses < LVL_5_BALLS -> {
                    when {
                        bonuses >= MAX_LOYALTY_BALLS -> null
                        bonuses >= LVL_5_BALLS -> Level5New(resources, bonuses)
                        bonuses >= LVL_4_BALLS -> Level4New(resources, bonuses)
                        bonuses >= LVL_3_BALLS -> Level3New(resources, bonuses)
                        bonuses >= LVL_2_BALLS -> Level2New(resources, bonuses)
                        bonuses >= LVL_1_BALLS -> Level1New(resources, bonuses)
                        else -> Level0New(resources, bonuses)
                    }
                }
                // Checks run from the highest drop down, so the top matching tier wins. Bonuses
                // 2500 with drop 30,000,000 gives VipPlatinum, and a drop below 5,000,000 falls
                // back to Level5New.
                drop >= DIAMOND_DROP -> VipDiamond(resources, bonuses, drop)
                drop >= PLATINUM_DROP -> VipPlatinum(resources, bonuses, drop)
                drop >= GOLD_DROP -> VipGold(resources, bonuses, drop)
                else -> Level5New(resources, bonuses)
            }


        /**
         * Uses the same ladder as the first branch of from, but without the 1,000,000 cap, so it
         * never returns null. Bonuses of 1,000,000 or more give Level5New.
         */
        fun getNoVipLevel(bonuses: Int, resources: Resources): NewLoyaltyLevel {
            return when {
                bonuses >= LVL_5_BALLS -> Level5New(resources, bonuses)
                bonuses >= LVL_4_BALLS -> Level4New(resources, bonuses)
                bonuses >= LVL_3_BALLS -> Level3New(resources, bonuses)
                bonuses >= LVL_2_BALLS -> Level2New(resources, bonuses)
                bonuses >= LVL_1_BALLS -> Level1New(resources, bonuses)
                else -> Level0New(resources, bonuses)
            }
        }

        /**
         * Bonuses only pass through to the result and never choose the tier. For example, drop
         * 4,999,999 gives Level5New whatever the bonuses are.
         */
        fun getVipLevel(bonuses: Int, drop: Int, resources: Resources): NewLoyaltyLevel =
            when {
                drop >= DIAMOND_DROP -> VipDiamond(resources, bonuses, drop)
                drop >= PLATINUM_DROP -> VipPlatinum(resources, bonuses, drop)
                drop >= GOLD_DROP -> VipGold(resources, bonuses, drop)
                else -> Level5New(resources, bonuses)
            }

        /**
         * The when is exhaustive over the sealed subclasses, so a new subclass needs a branch
         * here. Each step keeps the caller's bonuses and resources, and VIP steps keep drop.
         * VipGold maps to Level4New, and Level0New has no predecessor.
         */
        fun getPrevLvl(currentLevel: NewLoyaltyLevel): NewLoyaltyLevel? =
            when (currentLevel) {
                is Level0New -> null
                is Level1New -> Level0New(currentLevel.resources, currentLevel.bonuses)
                is Level2New -> Level1New(currentLevel.resources, currentLevel.bonuses)
                is Level3New -> Level2New(currentLevel.resources, currentLevel.bonuses)
                is Level4New -> Level3New(currentLevel.resources, currentLevel.bonuses)
                is Level5New -> Level4New(currentLevel.resources, currentLevel.bonuses)
                is VipGold -> Level4New(currentLevel.resources, currentLevel.bonuses)
                is VipPlatinum -> VipGold(
                    currentLevel.resources, currentLevel.bonuses, currentLevel.drop
                )
                is VipDiamond -> VipPlatinum(
                    currentLevel.resources, currentLevel.bonuses, currentLevel.drop
                )
                is VipMax -> VipDiamond(
                    currentLevel.resources, currentLevel.bonuses, currentLevel.drop
                )
            }

        /**
         * Entries are in ascending lvl order, 0 through 9, and all share one bonuses and drop
         * pair. That way each entry's flags describe the same user. Among the companion factories,
         * only this one creates VipMax.
         */
        fun getListLevels(bonuses: Int, drop: Int, resources: Resources): List<NewLoyaltyLevel> {
            return listOf(
                Level0New(resources, bonuses),
                Level1New(resources, bonuses),
                Level2New(resources, bonuses),
                Level3New(resources, bonuses),
                Level4New(resources, bonuses),
                Level5New(resources, bonuses),
                VipGold(resources, bonuses, drop),
                VipPlatinum(resources, bonuses, drop),
                VipDiamond(resources, bonuses, drop),
                VipMax(resources, bonuses, drop)
            )
        }

        /**
         * With zero bonuses and drop, only Level0New is not disabled. Levels one to five need more
         * than 0 points, and the VIP tiers need at least 2000 bonuses.
         */
        fun getDefaultListLevels(resources: Resources): List<NewLoyaltyLevel> {
            return getListLevels(0, 0, resources)
        }
    }

    /**
     * Tier index from 0 to 9, matching the order in getListLevels.
     */
    abstract val lvl: Int
    /**
     * Entry threshold for this level. The flags compare it with bonuses for ordinary levels and
     * with drop for VIP levels.
     */
    abstract val lvlBalls: Int
    abstract val bonus: String
    /**
     * Numeric form of bonus; it is 0 for every VIP tier.
     */
    abstract val bonusSum: Int
    abstract val nextLevelNew: NewLoyaltyLevel

    /**
     * Marker interface; only Level1New and Level2New implement it.
     */
    protected interface FreeBetBonus
    interface VIP {
        val vipDescription: String
        val drop: Int
    }

    /**
     * The flags below are computed once per instance. They rely on bonuses, drop and thresholds
     * never changing afterwards.
     */
    val isFreeBetBonus: Boolean
        get() = this is FreeBetBonus
    val isVip: Boolean
        get() = this is VIP

    val isDisabled: Boolean by lazy {
        // The cast only runs when isVip holds. A VIP tier also needs at least 2000 bonuses:
        // VipPlatinum with drop 3,000,000 is disabled because 3,000,000 < 5,000,000. A bonus count
        // of exactly 1,000,000 disables every level.
        if (isVip ) bonuses < LVL_5_BALLS || (this as VIP).drop < lvlBalls || bonuses == MAX_LOYALTY_BALLS
        else bonuses < lvlBalls || bonuses == MAX_LOYALTY_BALLS
    }

    val isCompletion: Boolean by lazy {
        // Reading this forces nextLevelNew to be built. For example, if the next threshold is 100,
        // then bonuses of 150 mark this level as completed.
        if (isVip) (this as VIP).drop >= nextLevelNew.lvlBalls
        else bonuses >= nextLevelNew.lvlBalls
    }

    /**
     * A level is current when it has been reached but not yet passed. For example, Level3New with
     * 300 bonuses is current if the next level's lvlBalls is above 300.
     */
    val isCurrent: Boolean by lazy { !isCompletion && !isDisabled }

    class Level0New(
        resources: Resources,
        bonuses: Int,
    ) : NewLoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 0
        /**
         * A threshold of 0 means this level is never disabled by the bonuses check. It is disabled
         * only at exactly 1,000,000 bonuses.
         */
        override val lvlBalls: Int = 0
        override val bonus: String = ""
        override val bonusSum: Int = 0

        /**
         * The initializer runs once, on the first read, under lazy's default synchronized mode.
         * Ordinary levels pass it only resources and bonuses.
         */
        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel0NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    /**
     * When bonuses is omitted, it defaults to this level's own threshold. For example, Level1New()
     * starts with 5 bonuses, so it is not disabled.
     */
    class Level1New(
        resources: Resources,
        bonuses: Int = Companion.LVL_1_BALLS,
    ) : NewLoyaltyLevel(bonuses, resources), FreeBetBonus {

        override val lvl: Int = 1
        override val lvlBalls: Int =  LVL_1_BALLS
        override val bonus: String = "200"
        override val bonusSum: Int = 200

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel1NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    class Level2New(
        resources: Resources,
        bonuses: Int = Companion.LVL_2_BALLS,
    ) : NewLoyaltyLevel(bonuses, resources), FreeBetBonus {

        override val lvl: Int = 2
        override val lvlBalls: Int =  LVL_2_BALLS
        override val bonus: String = "400"
        override val bonusSum: Int = 400

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel2NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    class Level3New(
        resources: Resources,
        bonuses: Int = Companion.LVL_3_BALLS,
    ) : NewLoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 3
        override val lvlBalls: Int =  LVL_3_BALLS
        override val bonus: String = "1000"
        override val bonusSum: Int = 1000

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel3NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    class Level4New(
        resources: Resources,
        bonuses: Int = Companion.LVL_4_BALLS,
    ) : NewLoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 4
        override val lvlBalls: Int =  LVL_4_BALLS
        override val bonus: String = "5000"
        override val bonusSum: Int = 5000

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel4NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    class Level5New(
        resources: Resources,
        bonuses: Int = Companion.LVL_5_BALLS,
    ) : NewLoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 5
        override val lvlBalls: Int =  LVL_5_BALLS
        override val bonus: String = "50K"
        override val bonusSum: Int = 50000

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelLevel5NewNextLevelNewClosure2(resources, bonuses)
        )
    }

    /**
     * Unlike the ordinary levels, drop has no default, so every VIP tier must be given one.
     */
    class VipGold(
        resources: Resources,
        bonuses: Int = Companion.GOLD_DROP,
        override val drop: Int
    ) : NewLoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 6
        /**
         * With a threshold of 0, any non-negative drop passes. The 2000-bonus check and the
         * 1,000,000 equality remain the only ways to disable this tier.
         */
        override val lvlBalls: Int = 0
        override val bonus: String = "10%"
        override val bonusSum: Int = 0
        /**
         * The text is read from resources when the object is constructed, so resources must be
         * usable at that point.
         */
        override val vipDescription: String = resources.getString(R.string.loyalty_lvl_gold)

        /**
         * VIP initializers also receive this, so they can read the level's drop.
         */
        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelVipGoldNextLevelNewClosure2(resources, bonuses, this)
        )
    }

    class VipPlatinum(
        resources: Resources,
        bonuses: Int = Companion.PLATINUM_DROP,
        override val drop: Int
    ) : NewLoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 7
        /**
         * This drop threshold equals the one at which from starts choosing VipGold. VipDiamond's
         * threshold likewise equals the one for VipPlatinum.
         */
        override val lvlBalls: Int = 5000000
        override val bonus: String = "12,5%"
        override val bonusSum: Int = 0
        override val vipDescription: String = resources.getString(R.string.loyalty_lvl_platinum)

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelVipPlatinumNextLevelNewClosure2(resources, bonuses, this)
        )
    }

    class VipDiamond(
        resources: Resources,
        bonuses: Int = Companion.DIAMOND_DROP,
        override val drop: Int
    ) : NewLoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 8
        override val lvlBalls: Int = 25000000
        override val bonus: String = "15%"
        override val bonusSum: Int = 0
        override val vipDescription: String = resources.getString(R.string.loyalty_lvl_diamond)

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelVipDiamondNextLevelNewClosure2(resources, bonuses, this)
        )
    }

    class VipMax(
        resources: Resources,
        bonuses: Int = Companion.DIAMOND_DROP,
        override val drop: Int
    ) : NewLoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 9
        /**
         * Any drop below Int.MAX_VALUE fails this threshold, so VipMax is disabled for every drop
         * except Int.MAX_VALUE.
         */
        override val lvlBalls: Int = Int.MAX_VALUE
        override val bonus: String = "15%"
        override val bonusSum: Int = 0
        override val vipDescription: String = resources.getString(R.string.loyalty_lvl_diamond)

        override val nextLevelNew: NewLoyaltyLevel by lazy(
            NewLoyaltyLevelVipMaxNextLevelNewClosure2(resources, bonuses, this)
        )
    }

}
