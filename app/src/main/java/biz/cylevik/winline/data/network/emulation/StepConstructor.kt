/*
 * Produces one emulated message as bytes; callers run constructBeginning before construct.
 */
package biz.cylevik.winline.data.network.emulation

import okio.ByteString

interface StepConstructor {

    fun constructBeginning()

    fun construct(): ByteString
}
