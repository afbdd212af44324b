/*
 * Contract for formatting a string resource by id with optional arguments.
 */
package biz.cylevik.winline.domain.app

interface ResourcesDataSource {
    fun getString(resId: Int, vararg args: Any?):String
}
