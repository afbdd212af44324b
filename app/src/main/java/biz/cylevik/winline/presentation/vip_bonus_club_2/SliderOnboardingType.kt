/*
 * Five slider onboarding kinds, as plain constants with no fields.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

enum class SliderOnboardingType {RAT_RACING, TOURNAMENT, AREA_51, CHOICE_NATIONAL_TEAM, DAILY_FREE_BET}
