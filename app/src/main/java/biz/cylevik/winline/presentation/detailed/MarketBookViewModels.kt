/*
 * Builds a new Btn on the same Line with every field value copied.
 */
package biz.cylevik.winline.presentation.detailed

fun MarketBookLineItem.Btn.copy(): MarketBookLineItem.Btn {
    return MarketBookLineItem.Btn(line, oddNumber, text, isTextMiddleCase, isPopular, isInCoupon, countBtnsInRow, elevatedKoef);
}
