/*
 * Bracket stages used to tag columns and mark the current stage.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments

enum class CurrentStage {
    FINAL,
    SEMI_FINAL,
    QUARTER_FINAL,
    EIGHT_FINAL,
    ROUND_OF_32,
    GROUP
}
