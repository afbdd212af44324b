/*
 * Lists video verification states with a nullable Int code, and NO_INFO has a null code.
 */
package biz.cylevik.winline.domain.auth.verify

enum class VideoVerificationStatus(val value: Int?, val valueName: String) {
   NOT_INVOLVED(10, "Не верифицирован"),
   INVOLVED_NOT_READY(0, "Верификация не готова"),
   INVOLVED_READY(1, "Верификация готова"),
   FINISHED(2, "Верификация окончена"),
   NO_INFO(null, "Нет информации");

   companion object {
      fun parse(value: Byte): VideoVerificationStatus {
         // The byte is widened to Int before comparing, so NO_INFO's null never matches; 10 gives
         // NOT_INVOLVED and 3 falls back to NO_INFO.
         return values().firstOrNull { status -> status.value == value.toInt() } ?: NO_INFO
      }
   }
}
