/*
 * Singleton sport instance using the default id and name from PesapalloSport.
 */
package ag.sportradar.sdk.sports.model.pesapallo

object Pesapallo : PesapalloSport()
