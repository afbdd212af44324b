/*
 * Lazily initializes an Injection property on first use and returns it afterwards.
 */
package biz.cylevik.winline.di

import kotlin.reflect.KMutableProperty0

fun <T> Injection.getOrInit(variable: KMutableProperty0<T>, initVariableBlock: () -> T): T {
    var value = variable.get()
    // If the block returns null, it runs again next time.
    if (value == null) {
        value = initVariableBlock.invoke()
        variable.set(value)
    }
    return value
}
