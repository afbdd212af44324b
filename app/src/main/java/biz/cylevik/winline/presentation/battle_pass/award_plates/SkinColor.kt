/*
 * Defines skin rarity tiers, each pairing a semi-transparent color with the same RGB at zero
 * alpha, and resolves a rarity name to a three-stop gradient; unknown names fall back to ARCANA.
 */
package biz.cylevik.winline.presentation.battle_pass.award_plates

import android.graphics.Color

/**
 * Alpha 100 of 255 is roughly 39% opacity; several tiers share one RGB, for example COVERT and
 * EXTRAORDINARY.
 */
enum class SkinColor(val colorARGB: Int, val colorWithZeroAlpha: Int, val nameSkin: String) {

    CONTRABAND(Color.argb(100, 183, 110, 121), Color.argb(0, 183, 110, 121), "Contraband"),
    COVERT(Color.argb(100, 212, 16, 16), Color.argb(0, 212, 16, 16), "Covert"),
    EXTRAORDINARY(Color.argb(100, 212, 16, 16), Color.argb(0, 212, 16, 16), "Extraordinary"),
    CLASSIFIED(Color.argb(100, 211, 44, 230), Color.argb(0, 211, 44, 230), "Classified"),
    EXOTIC(Color.argb(100, 211, 44, 230), Color.argb(0, 211, 44, 230), "Exotic"),
    RESTRICTED(Color.argb(100, 136, 71, 255), Color.argb(0, 136, 71, 255), "Restricted"),
    REMARKABLE(Color.argb(100, 136, 71, 255), Color.argb(0, 136, 71, 255), "Remarkable"),
    MIL_SPEC_GRADE(Color.argb(100, 75, 105, 255), Color.argb(0, 75, 105, 255), "Mil-Spec Grade"),
    HIGH_GRADE(Color.argb(100, 75, 105, 255), Color.argb(0, 75, 105, 255), "High Grade"),
    INDUSTRIAL_GRADE(
        Color.argb(100, 94, 152, 217),
        Color.argb(0, 94, 152, 217),
        "Industrial Grade"
    ),
    CONSUMER_GRADE(
        Color.argb(100, 176, 195, 217),
        Color.argb(0, 176, 195, 217),
        "Consumer Grade"
    ),
    DISTINGUISHED(Color.argb(100, 75, 105, 205), Color.argb(0, 75, 105, 205), "Distinguished"),
    COMMON(Color.argb(100, 176, 195, 217), Color.argb(0, 176, 195, 217), "Common"),
    UNCOMMON(Color.argb(100, 94, 152, 217), Color.argb(0, 94, 152, 217), "Uncommon"),
    RARE(Color.argb(100, 75, 105, 255), Color.argb(0, 75, 105, 255), "Rare"),
    MYTHICAL(Color.argb(100, 136, 71, 255), Color.argb(0, 136, 71, 255), "Mythical"),
    LEGENDARY(Color.argb(100, 211, 44, 230), Color.argb(0, 211, 44, 230), "Legendary"),
    IMMORTAL(Color.argb(100, 178, 138, 51), Color.argb(0, 178, 138, 51), "Immortal"),
    ANCIENT(Color.argb(100, 235, 75, 75), Color.argb(0, 235, 75, 75), "Ancient"),
    ARCANA(Color.argb(100, 173, 229, 92), Color.argb(0, 173, 229, 92), "Arcana");

    companion object {
        /**
         * Matching ignores case on nameSkin, so "mil-spec grade" finds MIL_SPEC_GRADE; an empty or
         * unknown string matches nothing and yields ARCANA's colors.
         */
        fun getGradientColorByScarcity(scarcity: String): IntArray {
            val mainColor =
                values().firstOrNull { it.nameSkin.lowercase() == scarcity.lowercase() }?.colorARGB
                    ?: ARCANA.colorARGB
            // The same lookup runs twice; nameSkin values are distinct, so both searches land on
            // the same constant and the two colors always belong to one tier.
            val gradientColorWithZeroAlpha =
                values().firstOrNull { it.nameSkin.lowercase() == scarcity.lowercase() }?.colorWithZeroAlpha
                    ?: ARCANA.colorWithZeroAlpha
            // The array fades from the tinted color to transparent, with the second half fully
            // transparent; for "Covert" it is argb(100, 212, 16, 16) followed by two argb(0, 212,
            // 16, 16).
            return intArrayOf(
                mainColor,
                gradientColorWithZeroAlpha,
                gradientColorWithZeroAlpha
            )
        }
    }


}
