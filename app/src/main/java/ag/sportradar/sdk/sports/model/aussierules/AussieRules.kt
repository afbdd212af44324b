/*
 * Exposes one shared Aussie Rules sport object, built with the default id and name.
 */
package ag.sportradar.sdk.sports.model.aussierules

public object AussieRules : AussieRulesSport()
