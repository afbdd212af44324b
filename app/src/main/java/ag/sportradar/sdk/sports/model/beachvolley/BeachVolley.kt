package ag.sportradar.sdk.sports.model.beachvolley

/**
 * A model of the beach volley sport. It functions as a constant. To retrieve general information about the beach volley sport see [BeachVolleySport]. To retrieve the list of specific information for every data entity see the respective type.
 */
object BeachVolley : BeachVolleySport()
