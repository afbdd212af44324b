/*
 * Renders a documents screen in Jetpack Compose on top of BaseComposeFragment. The base class
 * supplies a screen state, an action sink and a side-effect flow to ScreenContent, which passes
 * them to DocumentsScreen. DocumentsScreen collects side effects, then builds a Scaffold with a
 * dark toolbar and one of two bodies: an error view when an error is set, or a lazy list built
 * from the state. Two row composables are defined: an underlined, clickable form tied to a url and
 * a plain form without click handling. User input reaches the view model only through the onAction
 * callback, and a preview renders sample state with an empty side-effect flow.
 */
package biz.cylevik.winline.presentation.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.app.DocumentItem
import biz.cylevik.winline.presentation.documents.DocumentsContract.SideEffect
import biz.cylevik.winline.presentation.documents.DocumentsContract.UiAction
import biz.cylevik.winline.presentation.documents.DocumentsContract.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin

/**
 * Fragment bound to DocumentsViewModel; its three type arguments fix the state, side-effect and
 * action types that ScreenContent receives.
 */
class DocumentsFragment : BaseComposeFragment<UiState, SideEffect, UiAction>() {

    /**
     * newInstance builds the fragment with no arguments, and TAG is a constant string for callers
     * that need one.
     */
    companion object {
        const val TAG = "DocumentsFragment"
        fun newInstance() = DocumentsFragment()
    }

    /**
     * viewModels scopes the view model to this fragment, and DocumentsViewModel.Factory builds it
     * from the Koin container, so its dependencies come from Koin rather than from this class.
     */
    override val viewModel: DocumentsViewModel by viewModels { DocumentsViewModel.Factory(getKoin()) }

    /**
     * The base binding runs first and the flag is set afterwards, so false replaces any value the
     * base call set; reversing the order would let the base value win.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Called by the base class; it only forwards state, side effects and actions, and supplies a
     * back handler that calls the fragment's onBackPressed.
     */
    @Composable
    override fun ScreenContent(
            screenState: State<UiState>,
            sendAction: (UiAction) -> Unit,
            sideEffectState: Flow<SideEffect>
    ) {
        DocumentsScreen(
                screenState,
                sideEffectState,
                { onBackPressed() },
                sendAction
        )
    }

    @Composable
    private fun DocumentsScreen(
            state: State<UiState>,
            sideEffect: Flow<SideEffect>,
            onBackPressed: () -> Unit,
            onAction: (UiAction) -> Unit
    ) {
        // The side-effect flow is collected with a handler object that is given the back callback
        // and this fragment.
        sideEffect.collectSideEffect(sideEffect = DocumentsFragmentDocumentsScreenClosure(onBackPressed, this))
        // Reading state.value here subscribes this composable to state changes, so a new UiState
        // recomposes the Scaffold; value is the single snapshot that both branches below read.
        val value = state.value
        // The toolbar's back handler is remembered with onAction as its key, so it is rebuilt only
        // when the action callback itself changes.
        Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    DocumentsToolbar(
                            stringResource(id = R.string.right_menu_items_documents),
                            onClickBack = remember(onAction) { DocumentsFragmentDocumentsScreenClosure2x1x1(onAction) }
                    )
                },
                content = { padding ->
                    if (value.error != null) {
                        // Any non-null error, whatever its value, replaces the whole list with the
                        // error view; the button handler is built from onAction.
                        DefaultError(onClickButton = DocumentsFragmentDocumentsScreenClosure3x1x1x1(onAction))
                    } else {
                        // The Scaffold padding is applied so the list is not drawn under the top
                        // bar; the item content is built from value, the fragment and onAction, so
                        // each new state rebuilds the items.
                        LazyColumn(
                                modifier = Modifier.fillMaxSize().padding(padding),
                                content = DocumentsFragmentDocumentsScreenClosure3x1x3(value, this, onAction, 0)
                        )
                    }
                }
        )
    }

    /**
     * Stacks two layers in one Box: a 56dp back button at the top start and a full-width,
     * 56dp-high row that centres the title. The title's 56dp horizontal padding matches the button
     * width, so the text stays centred and never runs under the button. The background is applied
     * before statusBarsPadding, so the dark colour also fills the area behind the status bar.
     */
    @Composable
    private fun DocumentsToolbar(
            toolbarText: String,
            onClickBack: () -> Unit
    ) {
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.black_242424))
                        .statusBarsPadding(),
                contentAlignment = Alignment.TopStart,
                content = {
                    IconButton(
                            modifier = Modifier.size(56.dp),
                            onClick = onClickBack,
                            content = {
                                Icon(
                                        painterResource(R.drawable.ic_arrow_back),
                                        modifier = Modifier
                                                .fillMaxSize()
                                                .padding(top = 1.dp)
                                                .padding(16.dp),
                                        tint = colorResource(R.color.white),
                                        contentDescription = null,
                                )
                            }
                    )
                    Row(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .height(56.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                val fontFamily = remember {
                                    // Remembered so the family is created once per composition of
                                    // this row instead of on every recomposition; it requests the
                                    // device's medium sans-serif font.
                                    FontFamily(Font(DeviceFontFamilyName("sans-serif-medium")))
                                }
                                Text(
                                        modifier = Modifier.padding(horizontal = 56.dp),
                                        text = toolbarText,
                                        color = colorResource(R.color.white),
                                        fontSize = 20.sp,
                                        style = TextStyle(fontFamily = fontFamily)
                                )
                            }
                    )
                }
        )
    }

    /**
     * Because clickable comes before the padding, the whole full-width area including the padding
     * is the touch target. The click handler is built from onClickButton and url and remembered
     * with both as keys, so a row that receives a different url gets a new handler instead of a
     * stale one.
     */
    @Composable
    fun DocumentUIItem(text: String, url: String, onClickButton: (String) -> Unit) {
        // Remembered because the style depends on no parameter and would otherwise be recreated on
        // each recomposition.
        val textStyle = remember {
            TextStyle(textDecoration = TextDecoration.Underline)
        }
        val modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(onClickButton, url) {
                    DocumentsFragmentDocumentUIItemClosure1x1(onClickButton, url)
                })
        Text(
                modifier = modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        vertical = 8.dp
                ),
                text = text,
                textAlign = TextAlign.Center,
                style = textStyle
        )
    }

    /**
     * Uses the same horizontal and vertical padding as DocumentUIItem, but keeps default text
     * alignment, has no underline and handles no clicks.
     */
    @Composable
    fun DocumentUINoClickItem(text: String) {
        Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
                content = {
                    Text(
                            text = text,
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                                            vertical = 8.dp
                                    )
                    )
                }
        )
    }

    /**
     * Centres a message above a button in the full available area. color is a color resource id,
     * defaulting to the primary dark text colour, and affects only the message; the button always
     * has a grey background and a white label.
     */
    @Composable
    fun DefaultError(color: Int = R.color.dark_text_primary, onClickButton: () -> Unit) {
        Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                content = {
                    Text(
                            stringResource(id = R.string.data_request_error_message),
                            color = colorResource(color),
                            fontSize = 16.sp,
                    )
                    Button(
                            onClick = onClickButton,
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.grey)),
                            content = {
                                Text(
                                        stringResource(id = R.string.repeat),
                                        fontSize = 12.sp,
                                        color = Color.White
                                )
                            }
                    )
                }
        )
    }

    /**
     * Renders five sample rows. The last row has a long repeated title and an empty url.
     */
    @Preview(showSystemUi = true)
    @Composable
    private fun Preview() {
        // Wrapped in remember and mutableStateOf so the same State object survives recompositions
        // of the preview.
        val state = remember {
            val uiItems = listOf(
                    DocumentItem(8718, "Dana Holt", "https://www.google.com/#q=dicant"),
                    DocumentItem(8718, "Dana Holt", "https://www.google.com/#q=dicant"),
                    DocumentItem(8718, "Dana Holt", "https://www.google.com/#q=dicant"),
                    DocumentItem(8718, "Dana Holt", "https://www.google.com/#q=dicant"),
                    DocumentItem(8718, "Dana Holt Dana Holt Dana Holt Dana Holt Dana Holt Dana Holt Dana Holt ", ""),
            )
            // No error, so the preview shows the document list rather than the error view.
            mutableStateOf(UiState(items = uiItems))
        }
        // An empty side-effect flow and no-op back and action callbacks mean the preview never
        // navigates or sends actions.
        DocumentsScreen(
                state,
                emptyFlow(),
                {},
                {}
        )
    }

}
