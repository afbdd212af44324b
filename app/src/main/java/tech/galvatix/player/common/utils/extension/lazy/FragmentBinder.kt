/*
 * Delegates a fragment property to a view lookup that runs on first read and is cached until the
 * fragment's view lifecycle reports ON_DESTROY. The init block observes viewLifecycleOwnerLiveData
 * and adds this binder to each new view lifecycle, so after the view is recreated the next read
 * looks the view up again.
 */
package tech.galvatix.player.common.utils.extension.lazy

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentBinder<ViewT: View>(
        private val fragment: Fragment,
        private val initializer: (Fragment)-> ViewT?): ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {

    private object EMPTY
    /**
     * Only EMPTY triggers the lookup, so a null result also stays cached.
     */
    private var viewValue: Any? = EMPTY

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(this)
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (viewValue == EMPTY) {
            viewValue = initializer(fragment)
        }
        @Suppress("UNCHECKED_CAST")
        return viewValue as ViewT
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        viewValue = EMPTY
    }

}
