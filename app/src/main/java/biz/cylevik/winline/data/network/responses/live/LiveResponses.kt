/*
 * Sealed base type of the live update responses in this package.
 */
package biz.cylevik.winline.data.network.responses.live

sealed class LiveResponses
