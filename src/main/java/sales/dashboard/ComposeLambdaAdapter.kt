package sales.dashboard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.sales2.SalesTransactionComponents
import valvivik.components.LoadingState
import ui.components.FullScreenLoadingIndicator

// [kind] selects the body; [resId] is the icon resource for kind 1 and the default branch.
class ComposeLambdaAdapter(
    private val resId: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The arguments are the composer and change flags that the body runs with, and the result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: @Composable () -> Unit = { when (kind) {
            0 -> SalesDashboardSection()
            // Kind 1 draws resId at 24dp in black at 70% alpha, described as "Icon". Any kind
            // outside 0 to 5 draws it at 20dp, untinted, with no description.
            1 -> Icon(
                painter = painterResource(id = resId),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = Color.Black.copy(alpha = 0.7f)
            )
            2 -> FullScreenLoadingIndicator()
            3 -> androidx.room.y0_2.b()
            4 -> SalesTransactionComponents.BillDivider()
            5 -> LoadingState()
            else -> Icon(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
        return Unit
    }

}
