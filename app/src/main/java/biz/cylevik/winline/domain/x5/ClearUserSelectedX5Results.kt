/*
 * Use case whose execute ignores its parameter and returns X5DataSource's clear() Completable, so
 * subscribing runs the clearing.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class ClearUserSelectedX5Results(
  private val x5DataSource: X5DataSource
) :
  CompletableUseCase<Void?>() {

  override fun execute(params: Void?): Completable {
    return x5DataSource.clear()
  }

  class Params(val page: Int)
}
