package ag.sportradar.sdk.core.model

import java.util.Date

interface Person {
    fun getBirthDate(): Date?
    fun getFullname(): String?
    fun getGender(): Gender?
    fun getNationality(): Country?
    fun getNickname(): String?
}
