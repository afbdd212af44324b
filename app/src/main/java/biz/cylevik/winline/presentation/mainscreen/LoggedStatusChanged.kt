/*
 * Listener contract that is told whether the user is now logged in.
 */
package biz.cylevik.winline.presentation.mainscreen

interface LoggedStatusChanged {

    fun updateLoggedStatus(isNowLoggedIn: Boolean)
}
