/*
 * Renders a read-only review card for one log entry, built from a list of triples: section label,
 * item definition, user submission. The first triple's definition decides the card's status colour
 * and whether a status badge and a yes-count score appear at the top. The entry title and chapter
 * title follow, then one grey block per triple lists each answered yes/no question with disabled
 * radio buttons and any comment. The score total, the yes count and the per-section question list
 * all use the same filter: type YES_NO, key not attendance_id, key not blank. If that filter
 * changes in one place but not the others, the score stops matching the rows shown. Nothing here
 * is editable and no Compose state is kept.
 */
package ui.components.tordara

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
import ixnozo.worknestbarista.data.dto.LogEntryUserSubmission
import ui.components.AppFonts

/**
 * Each triple in allEntryData becomes one section. Its first element is the section label, its
 * second supplies the question definitions, and its third supplies the given answers and an
 * optional comment.
 */
@Composable
fun TordaRaLogEntryReviewItemView(
    logEntryTitle: String,
    chapterTitle: String,
    allEntryData: List<Triple<String, ChecklistItemDetailData, LogEntryUserSubmission>>
) {
    // Status is taken only from the first triple's item definition. An empty list leaves sub null,
    // which gives the Pending colour and hides the badge and score.
    val sub = allEntryData.firstOrNull()?.second
    // Any status other than pending gets the completed colour, not only completed itself. For
    // example, a non-pending status that is not completed still shows
    // ChecklistItemStatus.completed.color.
    val borderColor = if (sub != null && sub.status != ChecklistItemStatus.pending) {
        ChecklistItemStatus.completed.color
    } else {
        ChecklistItemStatus.pending.color
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // This column is filled with borderColor and padded 4dp at the start only. The white inner
        // column fills the rest, so the status colour shows as a 4dp strip down the left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(borderColor)
                .padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The badge and score row appears only when at least one triple exists,
                    // because sub is null only for an empty list.
                    if (sub != null) {
                        // Yes answers against all yes/no questions, attendance excluded
                        val totalQuestions = allEntryData.sumOf { il ->
                            il.second.inputTypeDefinition.count {
                                // The total counts every qualifying question in every triple,
                                // answered or not. Two triples with 3 and 2 qualifying questions
                                // give a total of 5.
                                it.type == "YES_NO" && it.key != "attendance_id" && !it.key.isNullOrBlank()
                            }
                        }
                        // Each triple's answers are checked only against that triple's own
                        // qualifying keys. A YES for attendance_id, or for a key defined only in
                        // another triple, is not counted.
                        val yesCount = allEntryData.sumOf { il ->
                            val keys = il.second.inputTypeDefinition
                                .filter { it.type == "YES_NO" && it.key != "attendance_id" && !it.key.isNullOrBlank() }
                                .mapNotNull { it.key }
                            // A triple with keys [q1, q2, q3] and selections {q1: "yes", q2: "NO",
                            // attendance_id: "YES"} adds 1, because the comparison ignores case.
                            // The score then reads "1/3".
                            il.third.yesNoSelections.count { (k, v) ->
                                k in keys && v.equals("YES", ignoreCase = true)
                            }
                        }

                        Row(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            SubmissionStatusBadge(sub)
                            Spacer(modifier = Modifier.width(8.dp))
                            // Unanswered questions raise the denominator but never the numerator,
                            // so a partly filled entry shows, for example, "2/5".
                            Text(
                                text = "$yesCount/$totalQuestions",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.background,
                                fontFamily = AppFonts.robotoFontFamily
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = logEntryTitle,
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.background
                        )
                        // weight(1f) lets the chapter title take whatever width the entry title
                        // leaves on the row.
                        Text(
                            text = chapterTitle,
                            modifier = Modifier.weight(1f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.secondary
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // A label is shown upper-cased unless it is blank or equals "NONE" in any
                    // case. The top padding depends on the triple's position in the list, not on
                    // whether earlier labels were shown. The first triple gets 4dp and every later
                    // one gets 16dp, even when the first label was hidden.
                    allEntryData.forEachIndexed { sectionIndex, (sectionLabel, meta, ws) ->
                        if (!sectionLabel.isBlank() && sectionLabel.uppercase() != "NONE") {
                            val sectionTitle = sectionLabel.uppercase()
                            Text(
                                text = sectionTitle,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.secondary,
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    top = if (sectionIndex > 0) 16.dp else 4.dp,
                                    end = 0.dp,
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
                            // The attendance row appears only when the attendance_id selection is
                            // exactly "NO". The question answers below are compared without regard
                            // to case, but this check is not.
                            if (ws.yesNoSelections["attendance_id"] == "NO") {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 4.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "Attendance",
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        color = Color.Gray,
                                        modifier = Modifier.weight(1f)
                                    )
                                    Text(
                                        text = "NO",
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Red,
                                        fontSize = 14.sp
                                    )
                                }
                            }

                            // This is the same filter used for the score, so the rows listed here
                            // are the questions counted in the total.
                            val sectionQs = meta.inputTypeDefinition.filter {
                                it.type == "YES_NO" && it.key != "attendance_id" && !it.key.isNullOrBlank()
                            }

                            // questionNum is a plain local, reset on every composition. It goes up
                            // only when a row is actually drawn, so skipped questions leave no
                            // gaps. If q2 has no answer, q1 and q3 show as 1 and 2.
                            var questionNum = 1
                            sectionQs.forEach { question ->
                                val key = question.key!!
                                // A question with no entry in yesNoSelections is skipped entirely.
                                // It draws no row and does not consume a number.
                                val answer = ws.yesNoSelections[key] ?: return@forEach
                                // When no label is defined, one is built from the key.
                                // "clean_floor_key" loses its "_key" suffix, its underscores
                                // become spaces, and its first letter is upper-cased, giving
                                // "Clean floor".
                                val label = question.label ?: run {
                                    val stripped = key.removeSuffix("_key")
                                    stripped.replace("_", " ").replaceFirstChar { it.uppercase() }
                                }
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 4.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        "${questionNum++}. $label",
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        color = AppColors.secondary,
                                        modifier = Modifier.weight(1f)
                                    )
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                        modifier = Modifier.wrapContentWidth()
                                    ) {
                                        // The buttons are display-only, since onClick is null and
                                        // enabled is false. The disabled colours repeat the
                                        // enabled ones, so a selected Yes stays green rather than
                                        // greyed. An answer that is neither yes nor no, in any
                                        // case, leaves both buttons unselected.
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            RadioButton(
                                                selected = answer.equals(
                                                    "YES",
                                                    ignoreCase = true
                                                ),
                                                onClick = null,
                                                enabled = false,
                                                colors = RadioButtonDefaults.colors(
                                                    selectedColor = Color(0xFF4CAF50),
                                                    unselectedColor = Color.Black,
                                                    disabledSelectedColor = Color(0xFF4CAF50),
                                                    disabledUnselectedColor = Color.Black
                                                )
                                            )
                                            Text(
                                                "Yes",
                                                fontSize = 14.sp,
                                                color = Color.Black
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(16.dp))
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // The No button selects on a case-insensitive "NO" and
                                            // uses red for its selected state, in the same way as
                                            // the Yes button.
                                            RadioButton(
                                                selected = answer.equals("NO", ignoreCase = true),
                                                onClick = null,
                                                enabled = false,
                                                colors = RadioButtonDefaults.colors(
                                                    selectedColor = Color(0xFFFF5252),
                                                    unselectedColor = Color.Black,
                                                    disabledSelectedColor = Color(0xFFFF5252),
                                                    disabledUnselectedColor = Color.Black
                                                )
                                            )
                                            Text(
                                                "No",
                                                fontSize = 14.sp,
                                                color = Color.Black
                                            )
                                        }
                                    }
                                }
                            }

                            // The comment block appears only for a non-null, non-blank comment. A
                            // comment of only spaces shows nothing, not even the "Comment:"
                            // caption.
                            if (ws.comment != null && !ws.comment.isBlank()) {
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(
                                    text = "Comment:",
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color(0xFF616161)
                                )
                                Text(
                                    text = ws.comment,
                                    fontSize = 13.sp,
                                    color = Color.Black,
                                    modifier = Modifier.padding(top = 2.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
