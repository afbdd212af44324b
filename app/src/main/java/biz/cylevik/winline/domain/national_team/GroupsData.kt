/*
 * Holds a list of groups, declaring no JSON field names.
 */
package biz.cylevik.winline.domain.national_team

class GroupsData(
    val groups: List<Groups>
)
