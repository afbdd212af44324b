package biz.cylevik.winline.presentation.chat_webim

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import ru.webim.android.sdk.Message

/**
 * Fills a bot message's keyboard: one horizontal row of buttons per keyboard row. While the
 * keyboard waits for an answer its buttons send their id; once answered or cancelled they are
 * shown disabled, the chosen one selected.
 */
class BotAdapter(
    private val context: Context,
    private val container: LinearLayout,
    private val onButtonClick: (buttonId: String) -> Unit,
) {

    fun showKeyboard(keyboard: Message.Keyboard?) {
        container.removeAllViews()
        keyboard ?: return
        val isPending = keyboard.state == Message.Keyboard.State.PENDING
        val chosenId = keyboard.keyboardResponse?.buttonId
        keyboard.buttons.orEmpty().forEach { row ->
            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
            }
            row.forEach { button ->
                rowLayout.addView(
                    Button(context).apply {
                        text = button.text
                        isEnabled = isPending
                        isSelected = button.id == chosenId
                        setOnClickListener { onButtonClick(button.id) }
                    },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
            container.addView(rowLayout)
        }
    }
}
