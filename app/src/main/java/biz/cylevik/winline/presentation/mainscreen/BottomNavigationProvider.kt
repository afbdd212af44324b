/*
 * A singleton whose init entry point receives a BottomNavigationBar from the ashokvarma bottom
 * navigation library.
 */
package biz.cylevik.winline.presentation.mainscreen

import com.ashokvarma.bottomnavigation.BottomNavigationBar

object BottomNavigationProvider {

    fun init(bottomNavigationBar: BottomNavigationBar) {
    }
}
