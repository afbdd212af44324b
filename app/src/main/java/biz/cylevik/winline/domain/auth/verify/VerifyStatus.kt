/*
 * Lists verify statuses with a byte code and a description; parse returns the status whose code
 * matches and falls back to NO_INFO, so 1 gives ACCEPTED and 5 gives NO_INFO.
 */
package biz.cylevik.winline.domain.auth.verify

enum class VerifyStatus(val value: Byte, val typeValue: String) {
   NO_INFO(0, "клиент не принял решения"),
   ACCEPTED(1, "одтвердил участие в повторной верификации");

   companion object {
      fun parse(value: Byte): VerifyStatus {
         return values().firstOrNull { status -> status.value == value } ?: NO_INFO
      }
   }
}
