/*
 * Exposes the coupon Koin module, filled by CouponModuleCouponModuleClosure's registrations.
 */
package biz.cylevik.winline.di.modules

import org.koin.dsl.module

val couponModule = module(moduleDeclaration = CouponModuleCouponModuleClosure)
