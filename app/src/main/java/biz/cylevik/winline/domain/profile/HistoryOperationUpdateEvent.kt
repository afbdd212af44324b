/*
 * Empty marker class with no fields; instances differ only by identity.
 */
package biz.cylevik.winline.domain.profile

class HistoryOperationUpdateEvent
