package bill

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The last item of the sales transaction detail list: space below the cards. */
object BillFooter {
    val CONTENT: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
}
