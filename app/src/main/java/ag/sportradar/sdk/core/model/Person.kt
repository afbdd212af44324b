/*
 * Shared personal details; every field is nullable, so any of them may be absent.
 */
package ag.sportradar.sdk.core.model

import java.util.Date

interface Person {
    val birthDate: Date?
    val fullname: String?
    val gender: Gender?
    val nationality: Country?
    val nickname: String?
}
