/*
 * Marker type for cash-in payment sources; adds nothing beyond PaymentDataSource.
 */
package biz.cylevik.winline.domain.profile.payments

interface CashInDataSource : PaymentDataSource
