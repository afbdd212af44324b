package biz.cylevik.winline.presentation.logs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import org.koin.android.ext.android.getKoin
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.x5.X5Response
import biz.cylevik.winline.databinding.FragmentLogsBinding
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.google.gson.Gson

/**
 * Debug screen (tab 5): one page per log kind, switched by the tabs above the pager. A tap on a
 * line with a payload sends the payload to the step emulator database.
 */
class LogsFragment : BaseFragment(), LogsPresenter.View {

    companion object {
        fun newInstance(): LogsFragment = LogsFragment()

        /** Tab titles in the order of the LogsTabsAdapter pages. */
        private val TAB_TITLES = listOf(
            "Logs", "Firebase", "MyTracker", "Delete events", "Send commands", "Sockets",
            "Steps", "Timer", "In/Out", "Daily freebet", "KYC"
        )
    }

    override val isRootFragment = true

    private var binding: FragmentLogsBinding? = null
    private lateinit var presenter: LogsPresenter
    private var tabsAdapter = EventDetailedTabsAdapter()
    private val logsAdapter = LogsTabsAdapter { json -> json?.let { presenter.sendStepDataToFirebaseDB(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLogsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        presenter = LogsPresenter(getKoin(), this)
        setupTabs(binding)
        binding.viewPagerLogs.adapter = logsAdapter
        binding.viewPagerLogs.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabsAdapter.currentPosition = position
                binding.tabsRecyclerView.smoothScrollToPosition(position)
            }
        })
        presenter.start()
    }

    private fun setupTabs(binding: FragmentLogsBinding) {
        tabsAdapter = EventDetailedTabsAdapter()
        tabsAdapter.delegatesManager.addDelegate(
            LogsTabDelegate(
                requireContext(),
                tabsAdapter,
                R.color.black,
                R.color.gray_656877,
                LogsFragmentSetupTabDelegateClosure1x1(binding)
            )
        )
        binding.tabsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.tabsRecyclerView.adapter = tabsAdapter
        tabsAdapter.updateItems(TAB_TITLES.map { LogsTabDelegate.Item(it) })
    }

    override fun onDestroyView() {
        presenter.stop()
        binding = null
        super.onDestroyView()
    }

    override fun showLogs(item: LogsTabsAdapter.Item) {
        logsAdapter.update(item)
    }

    override fun saveLogsToFile(uri: Uri, logs: List<String>, title: String) {
        writeToUri(uri, buildString {
            appendLine(title)
            logs.forEach { appendLine(it) }
        })
    }

    override fun saveSocketsLogsToFile(uri: Uri, logs: List<String>, title: String, login: String) {
        writeToUri(uri, buildString {
            appendLine("$title, login *$login")
            logs.forEach { appendLine(it) }
        })
    }

    override fun saveX50ToFile(uri: Uri, response: X5Response) {
        writeToUri(uri, Gson().toJson(response))
    }

    private fun writeToUri(uri: Uri, text: String) {
        try {
            requireContext().contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
            showToast("Saved")
        } catch (e: Exception) {
            Timber.e(e)
            showToast("Error: $e")
        }
    }

    override fun showAlternativeIssuanceDialog(currentVersion: Int, isEmulated: Boolean, emulatedVersion: Int) {
        val message = "Current version: $currentVersion\n" +
            if (isEmulated) "Emulated version: $emulatedVersion" else "No emulation"
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
