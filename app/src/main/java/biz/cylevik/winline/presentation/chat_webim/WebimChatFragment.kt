/*
 * Runs the support chat screen, built on the Webim SDK. onViewCreated creates a WebimChatPresenter
 * with this fragment as its view and starts it. The presenter then calls back into view methods
 * such as initChatView, addMessage and onNewMessages, which pass list changes on to
 * WebimChatAdapter. User actions go the other way, from buttons, the context menu, the file
 * chooser and the dialogs into presenter calls. A picked file passes through WebimFileLoader and
 * comes back in onFileLoaded before it is sent. The view binding, the adapter and the helpers
 * exist only between onViewCreated and onDestroyView, and the list-forwarding methods do nothing
 * outside that window.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentWebimChatBinding
import biz.cylevik.winline.databinding.RatingBarBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.chat_webim.menu.WebimMenuController
import biz.cylevik.winline.presentation.chat_webim.util.WebimFileLoader
import biz.cylevik.winline.presentation.fcm.FCMMessageHandler
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.ProfileBadgeCallback
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import com.bumptech.glide.Glide

import java.io.File

import org.koin.android.ext.android.getKoin

import ru.webim.android.sdk.Department
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.Survey
import ru.webim.android.sdk.WebimError

/**
 * Implements the adapter, menu, file-loader, presenter-view, SDK fatal-error and main-screen
 * listener interfaces, so all of these call into one object that owns the views and the presenter.
 */
class WebimChatFragment : BaseFragment(), MessagesAdapterCallback,
    WebimMenuController.MessageActionInterface, WebimFileLoader.FileLoaderListener,
    AuthStatusListener, BalanceListener, WebimChatPresenter.View, FatalErrorHandler,
    FreebetsListener {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView, so it is non-null only while
     * the view exists.
     */
    private var _binding: FragmentWebimChatBinding? = null

    /**
     * Throws if read while _binding is null, so any callback that touches views after
     * onDestroyView fails here.
     */
    private val binding: FragmentWebimChatBinding
        get() = _binding!!

    /**
     * Created in onViewCreated; authStatusChanged checks isInitialized before using it, while the
     * other lifecycle methods assume it is already set.
     */
    internal lateinit var presenter: WebimChatPresenter

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being constructed, which the Activity Result API requires. The file is copied only on
     * RESULT_OK with a non-null URI and an attached activity, but the slide transition is applied
     * for every result, including a cancel.
     */
    internal val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                if (uri != null && activity != null) {
                    // The loader reports back through onFileLoaded or onError; if helpers have not
                    // been created yet, the safe call drops the result.
                    webimFileLoader?.createTempFile(uri)
                }
            }
            activity?.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
        }
    /**
     * Built lazily by openDepartmentDialog; a non-null value makes openDepatmentDialog dismiss and
     * refill it instead of creating another one.
     */
    private var departmentDialog: DepartmentDialog? = null
    /**
     * Replaced by each showRateOperatorDialog call; onSurvey dismisses it if it is still showing.
     */
    internal var ratingDialog: AlertDialog? = null
    /**
     * Built once per view in initSurveyDialog and dismissed in onDestroyView if it is added.
     */
    private var surveyDialog: SurveyDialog? = null

    /**
     * Created in initHelpers and nulled in onDestroyView, so permission checks after that report
     * false.
     */
    private var permissionHelper: PermissionHelper? = null

    // Menu helper
    private var webimMenuController: WebimMenuController? = null

    /**
     * Created in initHelpers; it receives the URIs from fileChooserLauncher.
     */
    private var webimFileLoader: WebimFileLoader? = null
    /**
     * When non-null while a reply is started, onReplyMessageAction clears the input text and
     * resets this to null.
     */
    private var inEdit: Message? = null

    /**
     * Set by onReplyMessageAction and shown in the reply panel above the input.
     */
    internal var quotedMessage: Message? = null
    /**
     * Adapter position of the message being replied to, stored together with quotedMessage.
     */
    internal var replyMessagePosition = 0
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    override val needHideBottomNavigation = true
    override val enableBackNavigation = true
    override val isNeedOnResumeAction = true
    override val navigationColorResId = R.color.black

    /**
     * Null until initChatView and again after onDestroyView; every presenter-driven list method
     * uses a safe call, so calls outside that window are ignored.
     */
    internal var webimChatAdapter: WebimChatAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own inflater and no parent; the framework attaches the
        // returned root.
        _binding = FragmentWebimChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Hides the bottom navigation again on every resume action, since other screens may have
        // shown it.
        setBottomNavigationVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("chat")
        // A new presenter is built for each view; onDestroyView stops the old one, so a recreated
        // view never shares a presenter.
        presenter = WebimChatPresenter(
            getKoin(),
            view = this
        )
        // The spinner stays visible until the presenter calls initChatView.
        binding.loadingSpinner.visibility = View.VISIBLE
        initAdditionalViews()
        initHelpers()
        setupToolbar()
        ViewCompat.setElevation(binding.linLayEnterMessage, 2f)
        // Started last, so the views, dialogs and helpers already exist when the presenter begins
        // calling back.
        presenter.start()
    }

    override fun restoreInputText(text: String) {
        // The trim matches saveInputText in onStop, which also stores trimmed text.
        binding.editTextChatMessage.setText(text.trim())
    }

    /**
     * Delegates only when the host is MainActivity; otherwise nothing happens.
     */
    override fun tryInitChat() {
        (activity as? MainActivity?)?.tryInitChat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the open-chat timer started in openAuthChat, in case the first message batch never
        // arrived to stop it.
        TimerHelper.clear(TimerHelper.Tag.OPEN_SUPPORT_CHAT)
        // The synced callback is removed before the presenter stops, so hideSyncLayout cannot run
        // against views that are being released.
        presenter.clearSyncedCallback()
        presenter.stop()
        surveyDialog?.let {
            if (it.isAdded) it.dismiss()
        }
        customToolbarBalanceBinder = null
        act?.let { currentActivity ->
            currentActivity.hideKeyboard()
        }
        // The adapter is dropped and detached from the RecyclerView before _binding is cleared,
        // because binding throws after that point.
        webimChatAdapter = null
        with(binding.chatRecyclerView) {
            adapter = null
        }
        // Undoes the light status bar set in bindStatusBar.
        isLightStatusBar = false
        _binding = null
        permissionHelper = null
    }

    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as MainActivity).closeChatIfNeed()
    }

    override fun onResume() {
        super.onResume()
        // Paired with saveInputText in onStop, so a draft survives leaving and returning to the
        // screen.
        presenter.restoreInputIfNeed()
        // Runs on every resume, so no chat notification stays in the tray while the chat is on
        // screen.
        deleteChatNotifications()
    }

    /**
     * Called before initHelpers and setupToolbar; the listeners set here only capture the fragment
     * and binding, and the helpers are read later, when they fire.
     */
    private fun initAdditionalViews() {
        initOperatorState()
        initEditText()
        initSendButton()
        initChatMenu()
        initReplyLayout()
        initDeleteReply()
        initReplyMessageButton()
        initSurveyDialog()
    }

    private fun initHelpers() {
        // The helpers need a live activity and context, so they are created in onViewCreated
        // rather than at construction.
        webimMenuController = WebimMenuController(requireActivity(), this)
        webimFileLoader = WebimFileLoader(this, requireContext())
        permissionHelper =
            PermissionHelper(requireActivity().activityResultRegistry, this, requireContext(), null, null)
    }

    private fun deleteChatNotifications() {
        // Clears the notification text held by the presenter as well as the system notification
        // with CHAT_NOTIFICATION_ID.
        presenter.clearChatNotificationsText()
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The safe cast makes this a no-op if the service is not a NotificationManager.
        notificationManager?.cancel(FCMMessageHandler.CHAT_NOTIFICATION_ID)
    }

    private fun setupToolbar() {
        with(binding.incToolbarFake) {
            // Each click listener object is given DEFAULT_DELAY_MS and the fragment.
            tvToolbarTitle.setOnClickListener(
                WebimChatFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                ),
            )
            ivBack.setOnClickListener(
                WebimChatFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                ),
            )
            // Tints the balance, back and freebet icons black to match the light status bar set in
            // bindStatusBar.
            incMenuProfileNavigation.apply {
                tvToolbarBalance.setTextColor(Color.BLACK)
                ivToolbarBalanceIcon.setColorFilter(
                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN),
                )
                ivBack.setColorFilter(
                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN),
                )
                freebetCounter.setImageColor(Color.BLACK)
                // The callback reads isNowLoggedIn and freebets from the fragment each time it is
                // called, so the binder always sees current values instead of a snapshot.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = tvToolbarBalance,
                    ivIcon = ivToolbarBalanceIcon,
                    freebetCounterView = freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean = this@WebimChatFragment.isNowLoggedIn
                        override fun onBalanceClick() {
                            act?.let {
                                it.hideKeyboard()
                            }
                            // A logged-in user opens the payment screen with no source screen;
                            // otherwise the auth screen opens.
                            if (isNowLoggedIn()) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(freebetsCounterView: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                freebetsCounterView,
                                freebets,
                                isCyberStyle = false,
                            )
                        }

                        override val freebets: List<FreeBet>
                            get() = this@WebimChatFragment.freebets
                    },
                )
                // Pushes the current freebets, balance and profile icon once; later changes arrive
                // through updateFreebets, balanceChanged and authStatusChanged.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Reset to false in onDestroyView.
        isLightStatusBar = true
    }

    /**
     * Builds a new dialog on each call. The submit button is enabled only for a non-zero rating:
     * with an initial rating of 0 it starts disabled and becomes enabled once the user picks any
     * star; with 4 it is enabled at once. The click listener gets the binding, the fragment and
     * operatorId, and it is attached after show.
     */
    override fun showRateOperatorDialog(rating: Int, operatorId: Operator.Id) {
        val builder = AlertDialog.Builder(requireContext())
        val view = RatingBarBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        builder.setView(view.root)
        ratingDialog = builder.create()
        view.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                view.ratingBarButton.isEnabled = rating != 0f
            }
        view.ratingBar.rating = rating.toFloat()
        view.ratingBarButton.isEnabled = rating != 0
        ratingDialog?.show()
        view.ratingBarButton.setOnClickListener(
            WebimChatFragmentShowRateOperatorDialogLambdaInlinedOnClickDebounceDefaultClosure8x1(
                DEFAULT_DELAY_MS,
                view,
                this,
                operatorId,
            ),
        )
    }

    /**
     * Called by the presenter once the chat is ready: it swaps the spinner for the list, registers
     * the sync-complete callback and builds the adapter. The adapter is given lambdas for marking
     * messages read, toggling the empty-state text and requesting more history. The adapter must
     * exist before the presenter calls that follow, so that forwarding methods such as initTracker
     * find it.
     */
    override fun initChatView() {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            chatRecyclerView.visibility = View.VISIBLE
            presenter.addSyncedCallback {
                hideSyncLayout(constLaySyncMessage)
            }

            webimChatAdapter = WebimChatAdapter(
                requireContext(),
                this@WebimChatFragment,
                this@WebimChatFragment,
                binding,
                { presenter.readAllMessages() },
                { isEmpty -> this@WebimChatFragment.binding.tvEmptyChat.isVisible = isEmpty },
                { isSync -> presenter.requestMore(isSync) },
            )
            presenter.initListAdapterTracker()
            presenter.resumeChat()
            presenter.initSessionStreamListeners()
        }
    }

    override fun initTracker() {
        webimChatAdapter?.initTracker()
    }

    override fun removeChat() {
        webimChatAdapter?.clearChat()
    }

    override fun addMessage(before: Message?, message: Message) {
        webimChatAdapter?.addMessage(before, message)
    }

    override fun removeMessage(message: Message) {
        webimChatAdapter?.removeMessage(message)
    }

    override fun changeMessage(from: Message, to: Message) {
        webimChatAdapter?.changeMessage(from, to)
    }

    override fun removeAllMessages() {
        webimChatAdapter?.removeAllMessages()
    }

    /**
     * The first batch stops the timer started in openAuthChat, which measures the time from
     * opening the chat until the first messages appear.
     */
    override fun onNewMessages(received: List<Message>, firstCall: Boolean) {
        webimChatAdapter?.onGetNewMessages(firstCall, received)
        if (firstCall) {
            TimerHelper.stop(TimerHelper.Tag.OPEN_SUPPORT_CHAT)
        }
    }

    /**
     * Clears the profile and chat badges on the host, asks the presenter to send the chat badge
     * state, and saves the draft for restoreInputIfNeed on the next resume.
     */
    override fun onStop() {
        super.onStop()
        act?.let {
            it.hideKeyboard()
        }
        (act as? ProfileBadgeCallback)?.removeProfileBadge()
        (act as? ProfileBadgeCallback)?.removeChatBadge()
        presenter.sendBadgeOfChatMessage()
        presenter.saveInputText(binding.editTextChatMessage.text.toString().trim())
    }

    /**
     * Collapses the sync banner by animating its height from the measured height (for example 120
     * px) to 0 over 500 ms, writing layoutParams.height on every frame. The end-listener object
     * receives the same view.
     */
    private fun hideSyncLayout(syncLayout: View) {
        val valueAnimator = ValueAnimator.ofInt(syncLayout.measuredHeight, 0)
        valueAnimator.addUpdateListener { animator ->
            val params = syncLayout.layoutParams
            params.height = animator.animatedValue as Int
            syncLayout.layoutParams = params
        }
        valueAnimator.addListener(WebimChatFragmentHideSyncLayoutClosure2(syncLayout))
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    companion object {
        const val TAG = "WebimChatFragment"

        /**
         * Starts the open-chat timer before the fragment exists, so the measurement includes
         * fragment creation and chat setup.
         */
        fun openAuthChat(): WebimChatFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_SUPPORT_CHAT)
            return WebimChatFragment()
        }
    }

    private fun initEditText() {
        // The text watcher object receives the binding and the fragment.
        binding.editTextChatMessage.addTextChangedListener(
            WebimChatFragmentInitEditTextClosure1x1(binding, this),
        )
    }

    private fun initSendButton() {
        with(binding.imageButtonSendMessage) {
            setOnClickListener(
                WebimChatFragmentInitSendButtonLambdaInlinedOnClickDebounceDefaultClosure15x1(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                    binding,
                ),
            )
        }
    }

    private fun initChatMenu() {
        with(binding.imageButtonChatMenu) {
            setOnClickListener(
                WebimChatFragmentInitChatMenuLambdaInlinedOnClickDebounceDefaultClosure18x1(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                ),
            )
        }
    }

    private fun initReplyLayout() {
        with(binding) {
            linLayReplyBody.setOnClickListener(
                WebimChatFragmentInitReplyLayoutLambdaInlinedOnClickDebounceDefaultClosure20x1(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                ),
            )
            // The reply panel starts hidden; onReplyMessageAction shows it.
            linLayReplyMessage.visibility = View.GONE
        }
    }

    private fun initDeleteReply() {
        with(binding.imageButtonReplyDelete) {
            setOnClickListener(
                WebimChatFragmentInitDeleteReplyLambdaInlinedOnClickDebounceDefaultClosure22x1(
                    DEFAULT_DELAY_MS,
                    binding,
                ),
            )
        }
    }

    private fun initReplyMessageButton() {
        with(binding.imageButtonReplyMessage) {
            setOnClickListener(
                WebimChatFragmentInitReplyMessageButtonInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    this@WebimChatFragment,
                ),
            )
        }
    }

    internal fun showToast(message: String, length: Int) {
        Toast.makeText(requireContext(), message, length).show()
    }

    private fun initOperatorState() {
        if (activity != null) {
            // Enables the up arrow only when the host is an AppCompatActivity with a support
            // action bar.
            val actionBar = (activity as AppCompatActivity?)?.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Leaves edit mode by swapping the accept-changes button back to the send button.
     */
    override fun hideEditLayout() {
        with(binding) {
            imageButtonAcceptChanges.visibility = View.GONE
            imageButtonSendMessage.visibility = View.VISIBLE
        }
    }

    /**
     * When the operator closes the chat, edit mode ends and the presenter decides whether to show
     * the rating dialog.
     */
    override fun closeChatByOperator() {
        hideEditLayout()
        presenter.showRateOperatorDialog()
    }

    override fun exitFromChat() {
        runAction {
            router?.popBackStack()
        }
    }

    /**
     * Empties the list and replaces the empty-state text with the not-available message.
     */
    override fun onFatalError() {
        webimChatAdapter?.clearChat()
        binding.tvEmptyChat.text = requireContext().getString(R.string.empty_chat_message_not_available)
    }

    /**
     * The dialog cannot be cancelled, so the user must either pick a department, which passes its
     * position to the presenter, or leave through the activity's back handling. The list is then
     * handed to the presenter; showDepartmentsDialog is the view method that fills and shows the
     * dialog.
     */
    private fun openDepartmentDialog(departmentList: List<Department>) {
        departmentDialog = DepartmentDialog(object : DepartmentDialog.DepartmentItemSelectedCallback {
            override fun departmentItemSelected(departmentPosition: Int) {
                presenter.startChatWithDepartmentKey(departmentPosition)
            }

            override fun onBackPressed() {
                requireActivity().onBackPressed()
            }
        }).also {
            it.isCancelable = false
        }
        presenter.showDepartmentsDialog(departmentList)
    }

    /**
     * Created once per view, before the presenter starts; answers and cancellation go straight to
     * the presenter.
     */
    private fun initSurveyDialog() {
        val surveyDialog = SurveyDialog()
        surveyDialog.setAnswerListener(object : SurveyDialog.AnswerListener {
            override fun onAnswer(answer: String) {
                presenter.sendSurveyAnswer(answer)
            }
        })
        this.surveyDialog = surveyDialog
        this.surveyDialog?.setCancelListener(object : SurveyDialog.CancelSurveyListener {
            override fun onCancel() {
                presenter.closeSurvey()
            }
        })
    }

    override fun setContextMenuMessageId(menuMessageId: String) {
        webimMenuController?.contextMenuMessageId = menuMessageId
    }

    override fun updateReceivedMessageDialog(message: Message, adapterPosition: Int) {
        webimMenuController?.updateReceivedMessageDialog(message, adapterPosition)
    }

    override fun updateSentMessageDialog(message: Message, adapterPosition: Int) {
        webimMenuController?.updateSentMessageDialog(message, adapterPosition)
    }

    override fun openContextDialog(adapterPosition: Int, visibleView: View?) {
        // Hides the keyboard and scrolls the item into view before opening the menu; the menu
        // opens only when an anchor view is given.
        binding.root.hideKeyboard()
        scrollToPosition(adapterPosition)
        visibleView?.let { webimMenuController?.openContextDialog(it) }
    }

    private fun scrollToPosition(position: Int) {
        binding.chatRecyclerView.scrollToPosition(position)
    }

    override fun onLinkClicked(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun requestPermission() {
        // Passes -1 as the request argument to the helper's storage permission check.
        permissionHelper?.checkStoragePermission(-1)
    }

    override fun checkSelfPermission(): Boolean {
        // Reports false when the helper is gone, as it is after onDestroyView.
        return permissionHelper?.permissionStorageGranted() ?: false
    }

    override fun openImageActivity(intent: Intent) {
        with(requireActivity()) {
            startActivity(intent)
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        }
    }

    /**
     * Starts a reply. Any edit in progress is discarded, the edit layout is closed and the quote
     * panel is filled. Visitor messages, including visitor files, show the fixed visitor name;
     * others show senderName. An image attachment shows placeholder text and a Glide-loaded
     * thumbnail; any other message shows its text, or an empty string, with the thumbnail hidden.
     */
    override fun onReplyMessageAction(message: Message, adapterPosition: Int) {
        with(binding) {
            quotedMessage = message
            inEdit?.let {
                editTextChatMessage.text.clear()
                inEdit = null
            }
            hideEditLayout()
            linLayReplyMessage.visibility = View.VISIBLE
            replyMessagePosition = adapterPosition
            textViewSenderName.text =
                if (
                    quotedMessage?.type == Message.Type.VISITOR ||
                    quotedMessage?.type == Message.Type.FILE_FROM_VISITOR
                ) {
                    requireContext().getString(
                        R.string.visitor_sender_name,
                    )
                } else {
                    quotedMessage?.senderName
                }
            quoteId.text = quotedMessage?.serverSideId

            // Set reply text
            quotedMessage?.attachment?.let {
                val fileInfo: Message.FileInfo? = it.getFileInfo()

                // Only attachments whose file info has imageInfo get a thumbnail; other files fall
                // through to the text branch.
                if (fileInfo?.imageInfo != null) {
                    getString(R.string.reply_message_with_image).also {
                        textViewReplyText.text = it
                    }
                    replyThumbnail.visibility = View.VISIBLE
                    val url = fileInfo.imageInfo?.thumbUrl

                    Glide.with(requireContext())
                        .load(url)
                        .into(replyThumbnail)
                } else {
                    textViewReplyText.text = quotedMessage?.text ?: ""
                    replyThumbnail.visibility = View.GONE
                }
            } ?: run {
                textViewReplyText.text = quotedMessage?.text ?: ""
                replyThumbnail.visibility = View.GONE
            }
        }
    }

    override fun onFileLoaded(tempFile: File, filename: String, mimeType: String) {
        // With no network the file is not sent and a request-error toast is shown.
        if (!NetworkStateHelper.hasNetwork) {
            showToast(R.string.data_request_error_message)
            return
        }
        presenter.sendFile(tempFile, filename, mimeType)
    }

    override fun onError() {
        val errorString = getString(R.string.file_upload_failed_unknown)
        showToast(errorString, Toast.LENGTH_SHORT)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * May arrive before onViewCreated, which is why the presenter is checked first; the toolbar
     * binder is updated either way when it exists.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    /**
     * Closes any open rating dialog and then shows the survey synchronously with showNow, skipping
     * this when the survey is already visible.
     */
    override fun onSurvey() {
        ratingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        surveyDialog?.let {
            if (!it.isVisible) it.showNow(
                childFragmentManager,
                "surveyDialog",
            )
        }
    }

    override fun onNextQuestion(question: Survey.Question) {
        surveyDialog?.setCurrentQuestion(question)
    }

    /**
     * Dismisses the survey only if it is visible, but the finish toast is shown in both cases.
     */
    override fun onSurveyCancelled() {
        surveyDialog?.let {
            if (it.isVisible) it.dismiss()
        }
        showToast(getString(R.string.survey_finish_message), Toast.LENGTH_SHORT)
    }

    /**
     * If a dialog already exists, it is dismissed and the new list, which may be null, goes back
     * through the presenter. Otherwise a dialog is created only for a non-null list.
     */
    override fun openDepatmentDialog(departments: List<Department>?) {
        departmentDialog?.let {
            it.dismiss()
            presenter.showDepartmentsDialog(departments)
        } ?: run {
            if (departments != null) {
                openDepartmentDialog(departments)
            }
        }
    }

    /**
     * Fills the existing dialog with names and shows it; without a dialog from
     * openDepartmentDialog, nothing happens.
     */
    override fun showDepartmentsDialog(departmentNames: List<String>) {
        departmentDialog?.setDepartmentNames(departmentNames)
        departmentDialog?.show(childFragmentManager, "departmentDialog")
    }

    override fun closeDepartmentDialog() {
        departmentDialog?.dismiss()
    }

    override fun showToast(stringId: Int) {
        // Returns when the fragment has no host, so requireContext below cannot throw.
        if (host == null) return
        val text = requireContext().getString(stringId)
        showToast(text, Toast.LENGTH_SHORT)
    }

    /**
     * Logs the error string to analytics, drops the Webim session and notifies the presenter. A
     * toast follows for every fatal type except ACCOUNT_BLOCKED and VISITOR_BANNED, which show
     * nothing.
     */
    override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("Error_chat", mapOf("Error_code" to error.errorString))
        presenter.setWebimSession(null)
        presenter.sendFatalError()
        when (error.errorType) {
            FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED,
            FatalErrorHandler.FatalErrorType.VISITOR_BANNED -> Unit

            else -> {
                showError(error.errorString)
            }
        }
    }

    private fun showError(vararg messages: String) {
        // Joins the messages with no separator, so "a" and "b" become "ab".
        Toast.makeText(requireContext(), messages.joinToString(""), Toast.LENGTH_SHORT).show()
    }

    override fun onKeyBoardButtonClicked(currentChatId: String?, buttonId: String?) {
        // The keyboard is hidden only while the view exists; the presenter call runs either way.
        view?.let { it.hideKeyboard() }
        presenter.onKeyBoardButtonClicked(currentChatId, buttonId)
    }

    override fun onClickQuote(quotePosition: Int) {
        // Hands the quote position to the adapter, which finds the quoted message for scrolling.
        webimChatAdapter?.getQuoteForScroll(quotePosition)
    }

    override fun showDefaultError(e: DefaultError) {
    }

}
