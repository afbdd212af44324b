/*
 * Shows a Webim chat in a RecyclerView whose reversed layout keeps index 0, the newest message, at
 * the bottom. Older pages come in through onGetNewMessages and are appended at the tail, while
 * addMessage, removeMessage and changeMessage edit single items in place. Loading goes through the
 * private requestMore(firstCall), which marks a request as pending, shows the spinner and calls
 * the host's requestMore callback. The host then answers with onGetNewMessages. Scrolling to a
 * quoted message that isn't loaded yet stores the quote and keeps asking for older pages until the
 * quoted message appears.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.winline.databinding.FragmentWebimChatBinding
import biz.cylevik.winline.presentation.chat_webim.delegates.BaseMessageDelegate
import biz.cylevik.winline.presentation.chat_webim.delegates.BotMessageDelegate
import biz.cylevik.winline.presentation.chat_webim.delegates.ReceivedMessageDelegate
import biz.cylevik.winline.presentation.chat_webim.delegates.SentMessageDelegate
import biz.cylevik.winline.presentation.chat_webim.menu.WebimMenuController
import biz.cylevik.winline.presentation.chat_webim.util.EndlessScrollListener
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import ru.webim.android.sdk.Message

class WebimChatAdapter(
    val context: Context,
    messagesAdapterCallback: MessagesAdapterCallback,
    messageActionInterface: WebimMenuController.MessageActionInterface,
    val binding: FragmentWebimChatBinding,
    private val readAll: () -> Unit,
    private val changeEmptyChatGreetingMessageVisibility: (Boolean) -> Unit,
    private val requestMore: (Boolean) -> Unit,
) {
    /**
     * Read in init right away, so the lazy delegate is created during construction.
     */
    private val adapter: MessagesAdapter by lazy { MessagesAdapter() }
    var layoutManager: LinearLayoutManager
    var scrollListener: EndlessScrollListener? = null

    init {
        // The third argument is reverseLayout, so position 0 is drawn at the bottom and
        // smoothScrollToPosition(0) means "go to newest".
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        binding.chatRecyclerView.layoutManager = layoutManager
        binding.chatRecyclerView.adapter = adapter
        /*REVERSE_LAYOUT - это когда просто рисует снизу вверх,
            а вот stackFromEnd - когда не только начинает рисовать снизу вверх,
            но и расположение становится начиная от нижней границы.*/
        adapter.delegatesManager
            .addDelegate(
                ReceivedMessageDelegate(
                    messageActionInterface,
                    messagesAdapterCallback,
                    adapter
                )
            )
            .addDelegate(
                SentMessageDelegate(
                    messageActionInterface,
                    messagesAdapterCallback,
                    adapter
                )
            )
            .addDelegate(
                BotMessageDelegate(
                    messagesAdapterCallback,
                    adapter
                )
            )
            .addDelegate(
                BaseMessageDelegate(
                    messagesAdapterCallback,
                    adapter
                )
            )
            .addDelegate(LoadMoreDelegate())

            .addDelegate(FallbackDelegate(context))
        val defaultDelayMs = ViewCompatUtils.DEFAULT_DELAY_MS
        binding.downButton.setOnClickListener(object : View.OnClickListener {
            // Per-listener flag that ignores taps for defaultDelayMs after each accepted tap, so
            // repeated taps don't restart the smooth scroll.
            var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    binding.chatRecyclerView.smoothScrollToPosition(0)
                    view.postDelayed({ notClicked = true }, defaultDelayMs)
                }
            }
        })
        binding.downButton.bringToFront()
        val listener = object : EndlessScrollListener() {
            override fun onLoadMore(totalItemsCount: Int) {
                requestMore()
            }
        }
        listener.downButton = binding.downButton
        // Starts as true and is cleared only in onGetNewMessages after a non-empty page arrives.
        listener.loading = true
        listener.adapter = adapter
        binding.chatRecyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    /**
     * Set by requestMore(firstCall) and cleared by onGetNewMessages and clearChat;
     * removeAllMessages reads it to avoid sending a second request.
     */
    private var requestingMessages = false
    /**
     * Quote whose target message wasn't found among the loaded items; onGetNewMessages retries it
     * after each non-empty page.
     */
    private var quoteForScroll: Message.Quote? = null
    /**
     * Calls the private overload below, not the constructor's requestMore function property.
     */
    private fun requestMore() = requestMore(false)

    /**
     * First load: the same request path, but it also hides the list until the answer arrives.
     */
    fun initTracker() = requestMore(true)

    /**
     * An empty answer turns the greeting on only when nothing is loaded at all. It leaves the
     * spinner hidden and scrollListener.loading unchanged.
     */
    fun onGetNewMessages(firstCall: Boolean, received: List<Message>) = with(binding) {
        requestingMessages = false
        loadingSpinner.visibility = View.GONE
        chatRecyclerView.visibility = View.VISIBLE
        if (received.isNotEmpty()) {
            changeEmptyChatGreetingMessageVisibility(false)
            // Older messages are appended at the tail, which the reversed layout draws at the top;
            // addAllItems notifies the inserted range itself.
            adapter.addAllItems(received)
            if (firstCall) {
                binding.chatRecyclerView.postDelayed({
                    binding.chatRecyclerView.smoothScrollToPosition(0)
                    // True when the oldest item is already on screen, e.g. 5 items with last
                    // visible position 4 gives 5 == 5, so the page doesn't fill the view and no
                    // scroll could trigger the endless listener.
                    if (layoutManager.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                        requestMore()
                    }
                }, 100)
            }
            scrollListener?.loading = false
            quoteForScroll?.let {
                scrollToQuote(it)
            }
        } else if (adapter.isEmpty()) changeEmptyChatGreetingMessageVisibility(true)
    }

    private fun requestMore(firstCall: Boolean) = with(binding) {
        requestingMessages = true
        loadingSpinner.visibility = View.VISIBLE
        if (firstCall) chatRecyclerView.visibility = View.GONE
        // Invokes the host callback held in the constructor property of the same name.
        requestMore.invoke(firstCall)
    }

    fun addMessage(
        before: Message?,
        message: Message
    ) = with(binding) {
        readAll()
        // A before that isn't in the list gives -1, which the next check also treats as the
        // bottom.
        val index = if (before == null) 0 else adapter.items.indexOf(before)
        if (index <= 0) {
            // Checked before inserting, so it tells whether the user was at the newest message
            // beforehand.
            val isFirstVisible =
                chatRecyclerView.getFirstVisibleItemPosition() == 0
            adapter.add(0, message)
            binding.chatRecyclerView.stopScroll()
            // Jumps to the bottom for the visitor's own messages, and for others only if the user
            // was already there.
            if (message.type == Message.Type.FILE_FROM_VISITOR ||
                message.type == Message.Type.VISITOR || isFirstVisible
            ) {
                binding.chatRecyclerView.smoothScrollToPosition(0)
            }
        } else {
            adapter.add(index, message)
        }
        changeEmptyChatGreetingMessageVisibility(adapter.isEmpty())
    }

    fun removeMessage(message: Message) {
        val index = adapter.items.indexOf(message)
        if (index != -1) {
            adapter.remove(index)
        }
        changeEmptyChatGreetingMessageVisibility(adapter.isEmpty())
    }

    fun changeMessage(from: Message, to: Message) {
        // The last match is replaced, and list item animations stay switched off from then on.
        val index = adapter.items.lastIndexOf(from)
        if (index != -1) {
            adapter.replace(to, index)
            binding.chatRecyclerView.itemAnimator = null
        }
    }

    fun removeAllMessages() {
        adapter.clear()
        // Reloads from scratch unless an answer to an earlier request is still pending.
        if (!requestingMessages) {
            requestMore()
        }
        changeEmptyChatGreetingMessageVisibility(true)
    }

    /**
     * Unlike removeAllMessages, it doesn't reload and it drops the pending-request flag.
     */
    fun clearChat() = with(binding) {
        adapter.clear()
        requestingMessages = false
        loadingSpinner.visibility = View.GONE
        changeEmptyChatGreetingMessageVisibility(true)
    }

    fun showMessage(position: Int) = binding.chatRecyclerView.smoothScrollToPosition(position)

    fun getQuoteForScroll(quotePosition: Int) {
        if (quotePosition < adapter.items.size && quotePosition >= 0) {
            (adapter.items[quotePosition] as? Message)?.quote?.let {
                scrollToQuote(it)
            }
        }
    }

    private fun scrollToQuote(quote: Message.Quote) {
        // Matches by comparing the string form of serverSideId with the quote's messageId.
        val messageQuote = adapter.items
            .find { (it as? Message)?.serverSideId.toString() == quote.messageId }

        if (messageQuote == null) {
            quoteForScroll = quote
            // Asks for one more older page; onGetNewMessages calls this again until the target is
            // found.
            requestMore(false)
        } else {
            quoteForScroll = null
            showMessage(adapter.items.indexOf(messageQuote))
        }
    }
}
