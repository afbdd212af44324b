/*
 * Holds the default base URL that SJARequest.getBaseUrl returns.
 */
@file:JvmName("SJARequestKt")

package ag.sportradar.sdk.mdp.request.search

const val SJABaseUrl = "https://prod.sja.search.example"
