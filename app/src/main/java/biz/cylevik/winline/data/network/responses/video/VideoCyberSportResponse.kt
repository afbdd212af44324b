/*
 * Response that carries a single URL string for cyber sport video.
 */
package biz.cylevik.winline.data.network.responses.video

class VideoCyberSportResponse(val url: String)
