/*
 * A singleton whose init takes a BottomNavigationBar and leaves it unchanged.
 */
package biz.cylevik.winline.presentation

import com.ashokvarma.bottomnavigation.BottomNavigationBar

object BottomNavigationProvider {

    fun init(bottomNavigationBar: BottomNavigationBar) {
    }

}
