/*
 * Declares the Koin coupon module, with eager creation and overriding off.
 */
package biz.cylevik.winline.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val couponModule: Module = module(false, false, CouponModuleCouponModuleClosure)
