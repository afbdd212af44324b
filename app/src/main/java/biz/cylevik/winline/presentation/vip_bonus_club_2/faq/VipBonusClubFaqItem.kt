/*
 * Pairs the string resource IDs of one FAQ question and its answer.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.faq

import androidx.annotation.StringRes

class VipBonusClubFaqItem(
    @StringRes val questionRes: Int,
    @StringRes val answerRes: Int
)
