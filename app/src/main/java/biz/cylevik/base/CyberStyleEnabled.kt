/*
 * Declares one query that says whether cyber style is enabled.
 */
package biz.cylevik.base

interface CyberStyleEnabled {
    fun isCyberStyleEnabled(): Boolean
}
