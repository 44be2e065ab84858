/*
 * Renders a read-only review card for one checklist section from a list of triples, each holding
 * an entry title, its item detail and the user's submission. The first entry's status picks the
 * colour of a thin strip down the left edge. A header shows that entry's status badge, a count of
 * YES answers over every YES_NO question in all entries, and the section and tab titles. Each
 * entry then gets an optional uppercase subtitle and a grey panel. The panel holds an attendance
 * flag, numbered display-only yes/no rows and any non-blank comment. Submissions are only read
 * here; nothing is written back.
 */
package app.checklist3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.InputTypeEntity
import ixnozo.worknestbarista.data.dto.LogEntryUserSubmission
import ui.components.AppFonts
import ui.components.tordara.SubmissionStatusBadge

/**
 * With an empty list the strip uses the pending colour, and the badge and counter are left out, so
 * only the titles are drawn.
 */
@Composable
fun CyleRixLogEntryReviewItemView(
    sectionTitle: String,
    tabTitle: String,
    entries: List<Triple<String, ChecklistItemDetailData, LogEntryUserSubmission>>,
) {
    // Only the first triple decides the colour. Any status other than pending maps to the
    // completed colour, and an empty list falls back to pending.
    val status = entries.firstOrNull()?.second?.let {
        if (it.status != ChecklistItemStatus.pending) ChecklistItemStatus.completed.color
        else ChecklistItemStatus.pending.color
    } ?: ChecklistItemStatus.pending.color

    Row(modifier = Modifier.fillMaxWidth()) {
        // This column is filled with the status colour, and its 4dp start padding pushes the white
        // inner column right. The only visible part of the status colour is therefore a 4dp strip
        // on the left.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(status)
                .padding(start = 4.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp)
                ) {
                    // This is null when entries is empty, which skips the whole badge-and-counter
                    // block below.
                    val firstItem = entries.firstOrNull()?.second

                    firstItem?.let { checklistItem ->
                        // Status badge
                        Row(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                SubmissionStatusBadge(checklistItem)

                                Spacer(modifier = Modifier.width(8.dp))

                                // Calculate totals across ALL entries in the section
                                var totalQuestions = 0
                                // Both counters are plain locals, recomputed from scratch on every
                                // recomposition rather than kept as remembered state.
                                var answeredYes = 0

                                // The filter below matches the one used when drawing rows, so the
                                // counter covers the same questions that can be listed.
                                // attendance_id is excluded because it is shown separately as a
                                // flag.
                                entries.forEach { (_, itemDetail, submission) ->
                                    // Count all YES_NO inputs in this item
                                    val yesNoInputs = itemDetail.inputTypeDefinition.filter {
                                        it.type == "YES_NO" && it.key != "attendance_id" && !it.key.isNullOrBlank()
                                    }
                                    // Every matching question adds to the total, answered or not,
                                    // so unanswered questions still count in the denominator.
                                    totalQuestions += yesNoInputs.size

                                    // Count the selections of these inputs answered YES in this submission
                                    val yesNoKeys = yesNoInputs.mapNotNull { it.key }
                                    // Only keys belonging to this item's YES_NO inputs count, and
                                    // the value check ignores case. For example, entry A has keys
                                    // a, b and c with a=YES, b=no and c missing, and entry B has
                                    // two keys both "yes". The total is 3+2=5 and the YES count is
                                    // 1+2=3, so the text reads "3/5".
                                    answeredYes += submission.yesNoSelections.count { (key, value) ->
                                        key in yesNoKeys && value.equals("YES", ignoreCase = true)
                                    }
                                }

                                Text(
                                    text = "$answeredYes/$totalQuestions",
                                    color = AppColors.background,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFonts.bebasNeueFontFamily,
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))
                    }


                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The section title keeps its natural width. The tab title after it takes
                        // the remaining width through its weight, so it wraps first when space
                        // runs out.
                        Text(
                            text = sectionTitle,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.background,
                            modifier = Modifier.padding(end = 8.dp)
                        )

                        Text(
                            text = tabTitle,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.secondary,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))


                    // Each triple is destructured into title, item detail and submission, and
                    // entryIdx only sets the spacing above the subtitle.
                    entries.forEachIndexed { entryIdx, (entryTitle, itemDetail, submission) ->
                        // Sub-title with spacing above
                        if (entryTitle.isNotBlank() && entryTitle.uppercase() != "NONE") {
                            Text(
                                text = entryTitle.uppercase(),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.secondary,
                                modifier = Modifier
                                    .padding(
                                        top = if (entryIdx > 0) 16.dp else 4.dp,
                                        bottom = 8.dp
                                    )
                            )
                        }


                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                                .padding(12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // ---------------- ATTENDANCE -----------------
                            val attendance = submission.yesNoSelections["attendance_id"]
                            // The match is exact and case-sensitive, so only the literal "NO"
                            // shows the red attendance row. Any other value, or a missing key,
                            // shows nothing. Question rows are still drawn after it.
                            if (attendance == "NO") {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        "Attendance",
                                        fontSize = 14.sp,
                                        color = Color.Gray,
                                        fontWeight = FontWeight.Medium,
                                        modifier = Modifier.weight(1f)
                                    )
                                    Text(
                                        "NO",
                                        fontSize = 14.sp,
                                        color = Color.Red,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }


                            // ---------------- YES/NO FIELDS -------------------

                            var questionNumberSubtitle = 1;
                            // questionNumberSubtitle only advances when a row is actually drawn,
                            // so skipped questions leave no gap in the numbering. If only the
                            // first and third questions are answered, they appear as 1 and 2.
                            itemDetail.inputTypeDefinition
                                .filter { input ->
                                    input.type == "YES_NO" &&
                                            input.key != "attendance_id" &&
                                            !input.key.isNullOrBlank()
                                }
                                .forEachIndexed { index, input ->
                                    val key = input.key ?: return@forEachIndexed
                                    // A question with no stored selection produces no row, even
                                    // though the header counter still includes it in the total.
                                    val selected = submission.yesNoSelections[key] ?: return@forEachIndexed

                                    // When there is no label, the key is turned into text. For
                                    // example, "milk_temp_key" loses its suffix to give
                                    // "milk_temp", then underscores become spaces giving "milk
                                    // temp", then the first letter is capitalised giving "Milk
                                    // temp".
                                    val labelText = input.label
                                        ?: key
                                            .removeSuffix("_key")
                                            .replace("_", " ")
                                            .replaceFirstChar { it.uppercase() }

                                    // Main question
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 4.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {

                                        // The post-increment prints the current number and then
                                        // advances it, so the first drawn row is numbered 1.
                                        Text(
                                            text = "${questionNumberSubtitle++}. $labelText",
                                            fontSize = 14.sp,
                                            color = AppColors.secondary,
                                            fontWeight = FontWeight.Medium,
                                            modifier = Modifier.weight(1f)
                                        )

                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.wrapContentWidth()
                                        ) {
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // With a null onClick and enabled set to false, the
                                                // button only displays the answer. The disabled
                                                // colours are set equal to the enabled ones so the
                                                // green selection still shows. A value that is
                                                // neither yes nor no, ignoring case, leaves both
                                                // buttons unselected.
                                                RadioButton(
                                                    selected = selected.equals("YES", true),
                                                    onClick = null,
                                                    enabled = false,
                                                    colors = RadioButtonDefaults.colors(
                                                        selectedColor = Color(0xFF4CAF50),
                                                        unselectedColor = Color.Black,
                                                        disabledSelectedColor = Color(0xFF4CAF50),
                                                        disabledUnselectedColor = Color.Black
                                                    )
                                                )
                                                Text("Yes", fontSize = 14.sp, color = Color.Black)
                                            }

                                            Spacer(modifier = Modifier.width(16.dp))

                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // This mirrors the Yes button but uses red for the
                                                // selected state, again with matching disabled
                                                // colours so the read-only state still shows the
                                                // colour.
                                                RadioButton(
                                                    selected = selected.equals("NO", true),
                                                    onClick = null,
                                                    enabled = false,
                                                    colors = RadioButtonDefaults.colors(
                                                        selectedColor = Color(0xFFFF5252),
                                                        unselectedColor = Color.Black,
                                                        disabledSelectedColor = Color(0xFFFF5252),
                                                        disabledUnselectedColor = Color.Black
                                                    )
                                                )
                                                Text("No", fontSize = 14.sp, color = Color.Black)
                                            }
                                        }

                                    }
                                }


                            // --------------------- REMARKS ---------------------
                            submission.comment?.takeIf { it.isNotBlank() }?.let { comment ->
                                Spacer(modifier = Modifier.height(6.dp))
                                // The comment block appears only when the comment is non-null and
                                // contains something other than whitespace. A comment made only of
                                // spaces is hidden entirely.
                                Text(
                                    "Comment:",
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color(0xFF616161)
                                )
                                // Inside the let the comment is already known to be non-blank. The
                                // elvis fallback here therefore never supplies the empty text.
                                Text(
                                    submission.comment ?: "",
                                    modifier = Modifier.padding(top = 2.dp),
                                    fontSize = 13.sp,
                                    color = Color.Black
                                )
                            }


                        }


                    }
                }
            }
        }
    }
}
