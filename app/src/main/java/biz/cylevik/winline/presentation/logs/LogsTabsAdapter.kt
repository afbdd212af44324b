/*
 * Shows log pages as a fixed set of eleven positions, each hosting its own vertical RecyclerView
 * backed by a DelegationAdapter. The outer adapter holds a single shared Item snapshot. update
 * replaces that snapshot and rebinds every page. When a page is bound, its holder uses
 * bindingAdapterPosition to pick the matching list from the snapshot. Taps on LogDelegate rows are
 * routed back out through onLogClick.
 */
package biz.cylevik.winline.presentation.logs

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter

class LogsTabsAdapter(
    private val onLogClick: ((json: String?) -> Unit)?
) : RecyclerView.Adapter<LogsTabsAdapter.Holder>() {

    /**
     * Starts with eleven empty lists, one per Item field, so pages can bind safely before the
     * first update call.
     */
    private var item: Item = Item(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /**
     * Swaps the whole snapshot with no diffing; notifyDataSetChanged makes every page call bind
     * again and reload its list.
     */
    fun update(item: Item) {
        this.item = item
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Each page is a plain RecyclerView built in code and sized MATCH_PARENT so it fills the
        // page.
        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(recyclerView, onLogClick)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(this.item)
    }

    /**
     * Fixed at 11 to match POS_LOGS through POS_KYC_LOGS (0..10); adding a page needs a constant,
     * an Item field, a when branch and a higher count here.
     */
    override fun getItemCount(): Int = 11

    class Holder(
        recyclerView: RecyclerView,
        onLogClick: ((json: String?) -> Unit)?
    ) : RecyclerView.ViewHolder(recyclerView) {

        /**
         * Each page holder owns its own adapter, so pages never share a list.
         */
        private val adapter = DelegationAdapter()

        init {
            adapter.delegatesManager.addDelegate(FirebaseAnalyticsEventDelegate())
                .addDelegate(MyTrackerEventDelegate())
                .addDelegate(DeleteEventsDelegate())
                .addDelegate(SocketsDelegate())
                .addDelegate(SendCommandDelegate())
                .addDelegate(LogDelegate { pos ->
                    onLogClick?.invoke((adapter.getItem(pos) as? LogDelegate.Item)?.json)
                })
                .addDelegate(InAndOutDelegate())
                .addDelegate(DailyFreeBetLogDelegate())
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            recyclerView.adapter = adapter
        }

        fun bind(item: Item) {
            adapter.replaceAll(
                when(bindingAdapterPosition) {
                    POS_LOGS -> item.logs
                    POS_LOGS_FIREBASE -> item.firebaseLogs
                    POS_LOGS_MY_TRACKER -> item.myTrackerLogs
                    POS_DELETE_EVENTS -> item.deleteEvents
                    POS_SEND_COMMANDS -> item.sendCommands
                    POS_SOCKETS_ACTION -> item.socketsCommands
                    POS_STEP_LOGS -> item.stepLogs
                    POS_TIMER -> item.timerLogs
                    POS_IN_OUT -> item.inAndOutLogs
                    POS_DAILY_FREE_BET -> item.dailyFreeBetLogs
                    POS_KYC_LOGS -> item.kycLogs
                    else -> emptyList()
                }
            )
        }
    }

    /**
     * Snapshot of every page's rows; LogDelegate.Item lists feed four pages (logs, step, timer,
     * KYC).
     */
    data class Item(
        val logs: List<LogDelegate.Item>,
        val firebaseLogs: List<FirebaseAnalyticsEventDelegate.Item>,
        val myTrackerLogs: List<MyTrackerEventDelegate.Item>,
        val deleteEvents: List<DeleteEventsDelegate.Item>,
        val sendCommands: List<SendCommandDelegate.Item>,
        val socketsCommands: List<SocketsDelegate.Item>,
        val stepLogs: List<LogDelegate.Item>,
        val timerLogs: List<LogDelegate.Item>,
        val inAndOutLogs: List<InAndOutDelegate.Item>,
        val dailyFreeBetLogs: List<DailyFreeBetLogDelegate.Item>,
        val kycLogs: List<LogDelegate.Item>,
    )

    companion object {
        const val POS_LOGS = 0
        const val POS_LOGS_FIREBASE = 1
        const val POS_LOGS_MY_TRACKER = 2
        const val POS_DELETE_EVENTS = 3
        const val POS_SEND_COMMANDS = 4
        const val POS_SOCKETS_ACTION = 5
        const val POS_STEP_LOGS = 6
        const val POS_TIMER = 7
        const val POS_IN_OUT = 8
        const val POS_DAILY_FREE_BET = 9
        const val POS_KYC_LOGS = 10
    }

}
