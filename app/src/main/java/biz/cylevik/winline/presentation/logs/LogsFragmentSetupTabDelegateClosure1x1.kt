/*
 * A function object that switches the logs view pager to the tab index it is given.
 */
package biz.cylevik.winline.presentation.logs

import biz.cylevik.winline.databinding.FragmentLogsBinding

internal class LogsFragmentSetupTabDelegateClosure1x1(private val binding: FragmentLogsBinding) : (Int) -> Unit {

    override fun invoke(index: Int) {
        binding.viewPagerLogs.currentItem = index
    }
}
