/*
 * Carries one line's coefficient as an immutable Double.
 */
package biz.cylevik.winline.domain.x5.update

class X5LineUpdate(
        val koef: Double
)
