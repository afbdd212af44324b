/*
 * Holds one log entry: a message text plus an optional JSON payload.
 */
package biz.cylevik.winline.data.logs

class LogItem(val message: String, val json: String?)
