/*
 * Declares a memberless singleton, so every reference is one shared instance.
 */
package biz.cylevik.winline.presentation.detailed

object MarketBookLineDivider
