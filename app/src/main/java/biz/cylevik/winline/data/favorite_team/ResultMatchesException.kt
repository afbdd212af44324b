/*
 * Throwable with no message, cause or fields; only its type tells it apart from other errors.
 */
package biz.cylevik.winline.data.favorite_team

class ResultMatchesException: Throwable()
