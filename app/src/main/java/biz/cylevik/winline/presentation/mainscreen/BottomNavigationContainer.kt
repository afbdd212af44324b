/*
 * Declares a pair of calls for showing and hiding bottom navigation.
 */
package biz.cylevik.winline.presentation.mainscreen

interface BottomNavigationContainer {
    fun showBottomNavigation()
    fun hideBottomNavigation()
}
