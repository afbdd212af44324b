/*
 * A fragment that adds nothing to what BaseFragment already does.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.base.BaseFragment

class EmptyFragment : BaseFragment()
