/*
 * Enumerates the four onboarding kinds that the detailed-event code distinguishes.
 */
package biz.cylevik.winline.presentation.detailed

enum class EventDetailedOnBoardingType {

    XG, SUBSCRIBE_ON_MATCH, BAYES_STATISTIC, TURBO_STREAM
}
