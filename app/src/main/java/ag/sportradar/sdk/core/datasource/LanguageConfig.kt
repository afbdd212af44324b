/*
 * Holds a mutable language code that a data source may expose.
 */
package ag.sportradar.sdk.core.datasource

interface LanguageConfig {
    var lang: String
}
