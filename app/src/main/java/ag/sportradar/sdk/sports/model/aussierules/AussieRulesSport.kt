/*
 * Defines the Aussie Rules sport, binding its match, stage, tournament and player types to the
 * generic Sport with a VoidController.
 */
package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Open with id -1 and name "Aussie Rules" by default, so the shared object can extend it.
 */
public open class AussieRulesSport(id: Long = -1, name: String = "Aussie Rules") :
    Sport<
        AussieRulesMatch,
        AussieRulesStage,
        AussieRulesTournament,
        AussieRulesPlayer,
        VoidController,
        >(id, name)
