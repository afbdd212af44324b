/*
 * Event wrapping an Optional Balance, so it may carry no snapshot.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.Optional

class BalanceChangedEvent(val data: Optional<Balance>)
