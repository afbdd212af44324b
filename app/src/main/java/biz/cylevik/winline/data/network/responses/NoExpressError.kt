/*
 * Unchecked exception that carries an Event.NoExpress value for whoever catches it.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.domain.events.Event

class NoExpressError(val type: Event.NoExpress) : RuntimeException()
