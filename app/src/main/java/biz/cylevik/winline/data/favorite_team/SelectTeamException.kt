/*
 * Throwable carrying a numeric status, which the selection and status mappers fill from
 * StepError.status or from a fixed 0 or 15.
 */
package biz.cylevik.winline.data.favorite_team

class SelectTeamException(val status: Int): Throwable()
