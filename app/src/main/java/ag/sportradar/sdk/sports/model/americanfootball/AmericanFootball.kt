/*
 * Single American Football sport value, with id -1 and name "American Football".
 */
package ag.sportradar.sdk.sports.model.americanfootball

public object AmericanFootball : AmericanFootballSport()
