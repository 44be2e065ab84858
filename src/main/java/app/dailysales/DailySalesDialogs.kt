/*
 * Renders a dialog card whose body is a DataEntryDialogContent, with the variant chosen by
 * dialogType. Every branch builds the same white card with 24dp rounded corners and 8dp elevation.
 * Each passes the same title, hint, text callbacks and confirm and dismiss actions. The branches
 * differ only in the key given to rememberComposableLambda and the variant number handed to
 * DataEntryDialogContent. Like the screen class, it is a Composer-and-Int function whose invoke
 * forwards to a composable body.
 */
package app.dailysales

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class DailySalesDialogs(
    val title: String,
    val content: (String) -> Unit,
    val hint: String,
    val extraContent: (String) -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val dialogType: Int,
) : Function2<Composer, Int, Unit> {

    // Composable body, run with the composer handed in by the caller.
    private val body: @Composable () -> Unit = { Content() }

    /**
     * Runs the composable body inside the caller's composition by casting it to its two-argument
     * runtime form. The composer and int flags are passed on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, intValue: Int) {
        (body as (Composer, Int) -> Unit)(composer, intValue)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Maps dialogType to a content variant: 0 gives variant 1 and 1 gives variant 0. Any other
        // value falls to the else branch and gives variant 2, so dialogType 5 or -1 both show
        // variant 2.
        when (dialogType) {
            0 -> {
                // Each branch passes its own key to rememberComposableLambda. When dialogType
                // changes, the remembered content of one variant is therefore not reused for
                // another.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    content = rememberComposableLambda(
                        715223958,
                        true,
                        DataEntryDialogContent(
                            title,
                            content,
                            hint,
                            extraContent,
                            onConfirm,
                            onDismiss,
                            1
                        )
                    ) as @Composable ColumnScope.() -> Unit
                )
            }

            1 -> {
                // This branch is the same card as the one above, except that it passes variant 0
                // to DataEntryDialogContent.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    content = rememberComposableLambda(
                        -1313720108,
                        true,
                        DataEntryDialogContent(
                            title,
                            content,
                            hint,
                            extraContent,
                            onConfirm,
                            onDismiss,
                            0
                        )
                    ) as @Composable ColumnScope.() -> Unit
                )
            }

            else -> {
                // Catches every dialogType other than 0 and 1, so an unexpected value still shows
                // a dialog (variant 2) instead of drawing nothing.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    content = rememberComposableLambda(
                        -1107811564,
                        true,
                        DataEntryDialogContent(
                            title,
                            content,
                            hint,
                            extraContent,
                            onConfirm,
                            onDismiss,
                            2
                        )
                    ) as @Composable ColumnScope.() -> Unit
                )
            }
        }
    }
}
