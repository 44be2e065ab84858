@file:JvmName("BreadcrumbNavigationKt")

package ui.components

import ui.components.AppFonts.robotoFontFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Flexible breadcrumb navigation
 * - Can build from a list of BreadcrumbItem
 * - Or build from a path string (e.g. "A | B | C")
 * - Automatically removes duplicates
 * - Horizontally scrollable if needed
 */
@Composable
fun breadcrumbNavigation(
    items: List<BreadcrumbItem> = emptyList(),
    path: String? = null,
    modifier: Modifier = Modifier,
    separator: String = " | ",
    expanded: Boolean = false // flag to indicate expanded view
)

{
    // Convert path string to list of BreadcrumbItem
    val finalItems = remember(items, path) {
        // A non-empty path always wins, and items is ignored in that case.
        if (!path.isNullOrEmpty()) {
            // Both '|' and '/' act as separators, and '+' is turned into a space.
            val rawParts = path.split('|', '/')
                .map { it.trim().replace("+", " ") } // clean encoded spaces
                .filter { it.isNotEmpty() }

            // Remove duplicates case-insensitively, keeping the most recent occurrence
            val uniqueParts = mutableListOf<String>()
            val seen = mutableSetOf<String>()

            // Walking backwards and inserting at the front keeps the original order while keeping
            // the last occurrence of each name. For example, "Home | Orders / orders | Detail"
            // gives Home, orders, Detail.
            for (part in rawParts.asReversed()) {
                // Normalize case and whitespace for comparison
                val key = part.lowercase()
                    .replace("\\s+".toRegex(), " ")
                    .trim()

                if (seen.add(key)) {
                    uniqueParts.add(0, part) // keep order but skip duplicates
                }
            }

            uniqueParts.map { BreadcrumbItem(it, false) }
        } else items
    }

    val scrollState = rememberScrollState()

        // Auto-scroll to the end whenever items change
        LaunchedEffect(finalItems) {
            // This runs again only when finalItems changes, and it brings the last crumb into
            // view.
            scrollState.animateScrollTo(scrollState.maxValue)
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically
        ) {

        // The weight bounds the scrolling row to the width the outer row leaves, so
        // horizontalScroll has a finite width to scroll within.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scrollState)
        ) {
            finalItems.forEachIndexed { index, item ->
                Text(
                    text = item.label,
                    fontSize = 14.sp,
                    color = Color.Black,
                    fontFamily = robotoFontFamily,
                    fontWeight = if (index == finalItems.lastIndex) FontWeight.Bold else FontWeight.Normal,
                    softWrap = false,
                    maxLines = 1
                )

                // Separators go only between crumbs, never after the last one.
                if (index < finalItems.size - 1) {
                    Text(
                        text = separator,
                        fontSize = 14.sp,
                        color = Color.Gray,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }


    }
}
