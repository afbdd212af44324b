/*
 * Lets a data source expose its OkHttp client and have it replaced.
 */
package ag.sportradar.sdk.http.datasource

import ag.sportradar.sdk.core.datasource.DataSource
import okhttp3.OkHttpClient

interface HTTPDataSource : DataSource {
    var httpClient: OkHttpClient
}
