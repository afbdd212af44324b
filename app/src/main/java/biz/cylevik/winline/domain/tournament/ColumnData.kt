/*
 * One bracket column, holding its list of matches and the CurrentStage value it belongs to, as a
 * Serializable object.
 */
package biz.cylevik.winline.domain.tournament

import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.CurrentStage

import java.io.Serializable

class ColumnData(val matches: List<MatchData>, val currentStage: CurrentStage) : Serializable
