/*
 * Base for header fragments that redraw themselves from an EventViewModel each time updateData is
 * called.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel

abstract class HeaderInfoFragment : BaseFragment() {

    abstract fun updateData(event: EventViewModel)

}
