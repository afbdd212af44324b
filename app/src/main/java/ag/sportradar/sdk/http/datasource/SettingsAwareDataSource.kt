/*
 * Lets a data source expose a replaceable map of string settings.
 */
package ag.sportradar.sdk.http.datasource

import ag.sportradar.sdk.core.datasource.DataSource

interface SettingsAwareDataSource : DataSource {
    var settings: Map<String, String>
}
