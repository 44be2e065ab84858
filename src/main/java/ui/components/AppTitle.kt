/*
 * Draws a full-width header column with an optional branch badge at the top right and, below it, a
 * single-line strip of tags that scrolls sideways. The tag string is split on pipes and slashes,
 * cleaned, de-duplicated without regard to case and joined again. That result is remembered for
 * each input string, and an effect scrolls the strip to its end whenever the joined text changes.
 * Each part is left out when its input is null or blank.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import ixnozo.worknestbarista.R
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

@Composable
fun AppTitle(tags: String?, branchName: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filiale anzeigen (falls vorhanden)
        if (!branchName.isNullOrBlank()) {
            // The bottom padding comes before the shadow, so the gap under the badge stays
            // unshaded. The inner horizontal padding sits inside the white background.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 8.dp)
                    .shadow(elevation = 16.dp, shape = RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 8.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.branch_icon),
                        contentDescription = "Branch",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppColors.hint)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // A long branch name is cut to one line with an ellipsis instead of wrapping
                    // inside the badge.
                    Text(
                        text = branchName,
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp,
                        color = Color.Black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        softWrap = false
                    )
                }
            }
        }

        // Tags anzeigen
        if (!tags.isNullOrBlank()) {
            // Keyed on the raw tags string, so the splitting and de-duplication run again only
            // when that string changes.
            val joinedLabels = remember(tags) {
                val filterPattern = "[|/]"
                val spaceTrailWhiteSpPattern = "\\s+"

                val tagList = filterPattern.toRegex().split(tags)
                // Plus signs become spaces, so "oat+milk" shows as "oat milk".
                val formattedTagList = tagList.map { it.trim().replace('+', ' ') }

                val nonEmptyTags = formattedTagList.filter { s -> s.isNotEmpty() }

                val finalList = ArrayList<String>()
                val normalizedTags = LinkedHashSet<String>()

                // Duplikate entfernen (ohne Groß-/Kleinschreibung), jeweils das letzte Vorkommen behalten
                for (i in nonEmptyTags.indices.reversed()) {
                    // Worked example: "Latte | oat+milk / latte|Oat  Milk" cleans to Latte, oat
                    // milk, latte, Oat  Milk. Walking backward, "Oat  Milk" and "latte" are kept
                    // and the earlier two are dropped as duplicates, giving "latte | Oat  Milk".
                    val tag = nonEmptyTags[i].lowercase(Locale.ROOT)
                    // Runs of whitespace collapse to one space only in the comparison key, so "Oat
                    // Milk" matches "oat milk". The displayed tag keeps its own spacing.
                    val normalizedTag = tag.trim()
                        .replace(spaceTrailWhiteSpPattern.toRegex(), " ")
                    // add returns false for a key already seen. Inserting at index 0 while walking
                    // backward restores the input order of the kept tags.
                    if (normalizedTags.add(normalizedTag)) {
                        finalList.add(0, nonEmptyTags[i])
                    }
                }

                // If every piece was empty, for example "| /", this is an empty string and the
                // padded row still renders.
                finalList.joinToString(" | ")
            }

            val scrollState = rememberScrollState()

            // bei neuem Text ganz nach rechts scrollen
            LaunchedEffect(joinedLabels) {
                // Jumping to maxValue keeps the last tags in view when the text is wider than the
                // row.
                scrollState.scrollTo(scrollState.maxValue)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No soft wrap and a single line keep overflow on the horizontal scroll instead of
                // adding lines.
                Text(
                    text = joinedLabels,
                    style = AppTypography.typography.labelMedium.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    color = Color.Black,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
