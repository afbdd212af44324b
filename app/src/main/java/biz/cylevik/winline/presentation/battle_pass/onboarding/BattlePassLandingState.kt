package biz.cylevik.winline.presentation.battle_pass.onboarding

/**
 * Exactly four landing variants; exhaustive when expressions must cover each.
 */
enum class BattlePassLandingState {
    FULL_AUTH,
    ONLY_LAST_SLIDE,
    NOT_AUTH,
    FAQ
}
