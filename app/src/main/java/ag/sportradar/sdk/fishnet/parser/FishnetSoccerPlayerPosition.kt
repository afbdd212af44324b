/*
 * Turns a position type code into soccer-role flags. Each flag is set once at construction by an
 * exact, case-sensitive match of the type against one fixed code. Because the codes differ, at
 * most one flag is true, and any other code leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerPosition

internal class FishnetSoccerPlayerPosition(
    id: Long,
    type: String,
    positionName: String,
    shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName),
    SoccerPlayerPosition {

    override fun isGoalkeeper(): Boolean = mIsGoalkeeper
    override fun isDefender(): Boolean = mIsDefender
    override fun isMidfielder(): Boolean = mIsMidfielder
    override fun isStriker(): Boolean = mIsStriker
    override fun isCenter(): Boolean = mIsCenter
    override fun isLeftWinger(): Boolean = mIsLeftWinger
    override fun isRightWinger(): Boolean = mIsRightWinger

    private val mIsGoalkeeper: Boolean = (type == "G")
    private val mIsDefender: Boolean  = (type == "D")
    private val mIsMidfielder: Boolean  = (type == "M")
    private val mIsStriker: Boolean  = (type == "F")
    private val mIsCenter: Boolean = (type == "C")
    /**
     * "LR" sets only the left-winger flag and "RL" only the right-winger flag.
     */
    private val mIsLeftWinger: Boolean  = (type == "LR")
    private val mIsRightWinger: Boolean = (type == "RL")

}
