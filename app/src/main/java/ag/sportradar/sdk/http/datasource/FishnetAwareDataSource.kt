/*
 * Declares mutable request settings a data source exposes; of these four, only configId may be
 * null.
 */
package ag.sportradar.sdk.http.datasource

import ag.sportradar.sdk.core.datasource.DataSource

interface FishnetAwareDataSource : DataSource {
    var serviceId: String
    var configId: String?
    var clientId: String
    var lang: String
}
