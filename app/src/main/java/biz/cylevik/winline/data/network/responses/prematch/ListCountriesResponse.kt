/*
 * Wraps the list of country records from one response.
 */
package biz.cylevik.winline.data.network.responses.prematch

class ListCountriesResponse(val items: List<CountryResponse>)
