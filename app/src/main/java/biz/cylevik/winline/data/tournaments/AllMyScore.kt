/*
 * Holds the list of MyBonus entries; @Keep keeps it from being removed or renamed during code
 * shrinking.
 */
package biz.cylevik.winline.data.tournaments

import androidx.annotation.Keep

@Keep
class AllMyScore(
    val listBonus: List<MyBonus>
)
