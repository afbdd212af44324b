/*
 * Describes the two directions of a money transfer. Each direction pairs the string and drawable
 * resources for the source and target panels with the OperationType used for it. Moving money from
 * storage to the balance counts as WITHDRAWAL, and moving from the balance into storage counts as
 * REFILL. The two constants swap the same pair of images between source and target.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType

enum class TransitionType(
   val transitionFromTitle: Int,
   val transitionFromImage: Int,
   val transitionToTitle: Int,
   val transitionToImage: Int,
   val operationType: OperationType
){
   FROM_STORAGE_TO_BALANCE(
      transitionFromTitle = R.string.transition_from_storage,
      transitionFromImage = R.drawable.ic_money_storage_with_bg,
      transitionToTitle =  R.string.transition_to_balance,
      transitionToImage = R.drawable.ic_balance_with_bg,
      operationType = OperationType.WITHDRAWAL
   ),
   FROM_BALANCE_TO_STORAGE(
      transitionFromTitle = R.string.transition_from_balance,
      transitionFromImage = R.drawable.ic_balance_with_bg,
      transitionToTitle = R.string.transition_to_storage,
      transitionToImage = R.drawable.ic_money_storage_with_bg,
      operationType = OperationType.REFILL
   )
}
