package app.ui.sales2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Holds one of nineteen fixed pieces of slot content, chosen by index, and draws it when invoked
 * with the three runtime arguments. Indices 0 to 17 each pick a specific entry, and any other
 * index falls through to a 32 dp spacer.
 */
@Suppress("LongMethod")
internal class ComposableSlotLambda(private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * arg2 must be a Composer and arg3 an Int, or the casts below throw. arg1 goes through uncast
     * as the scope. The result is always Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // The branch is chosen on every call. For example, index 4 yields a 16 dp spacer item, and
        // index 18 or -1 yields the 32 dp spacer.
        val content: Any = when (index) {
            0 -> rowSlot { Text("Cancel") }
            1 -> rowSlot {
                Text(
                    "Done",
                    color = app.theme.AppColors.background
                )
            }
            2 -> rowSlot { Text("Cancel", color = Color.Gray) }
            3 -> rowSlot { Text("Cancel", color = Color.Gray) }
            4 -> itemSlot { Spacer(modifier = Modifier.height(16.dp)) }
            5 -> rowSlot { Text("OK") }
            6 -> rowSlot { Text("Cancel", color = Color.Gray) }
            7 -> rowSlot { Text("Cancel", color = Color.Gray) }
            8 -> rowSlot { Text("Close", color = Color.White) }
            9 -> rowSlot { Text("Cancel", color = Color.Gray) }
            10 -> rowSlot { Text("Cancel", color = Color.Gray) }
            11 -> rowSlot {
                Text(
                    "Request Registration",
                    color = AppColors.white
                )
            }
            // Index 12 draws nothing inside its row.
            12 -> rowSlot { }
            13 -> itemSlot {
                // Fills the width with an 8 dp top gap and stacks the title above the subtitle,
                // aligned to the start edge.
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start
                ) {
                    // The title is 18 sp bold, and the 12 sp gray subtitle sits directly beneath
                    // it.
                    Text(
                        "Transaction History",
                        fontSize = androidx.compose.ui.unit.TextUnit(
                            18f,
                            androidx.compose.ui.unit.TextUnitType.Sp
                        ),
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    )
                    Text(
                        "Points earned and redeemed by bill",
                        color = androidx.compose.ui.graphics.Color.Gray,
                        fontSize = androidx.compose.ui.unit.TextUnit(
                            12f,
                            androidx.compose.ui.unit.TextUnitType.Sp
                        )
                    )
                }
            }
            14 -> rowSlot { Text("OK") }
            15 -> rowSlot { Text("Cancel") }
            16 -> rowSlot { Text("OK") }
            17 -> rowSlot { Text("Cancel") }
            else -> itemSlot { Spacer(modifier = Modifier.height(32.dp)) }
        }
        // At runtime a composable lambda takes its scope, the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        val slot = content as ComposableLambda
        // Scope, composer and change flags are passed in that order.
        slot.invoke(arg1, arg2 as Composer, arg3 as Int)
        return Unit
    }

    /**
     * rowSlot and itemSlot only give the block a RowScope or LazyItemScope receiver type, then
     * return it unchanged as Any.
     */
    private fun rowSlot(content: @Composable RowScope.() -> Unit): Any = content

    private fun itemSlot(content: @Composable LazyItemScope.() -> Unit): Any = content
}
