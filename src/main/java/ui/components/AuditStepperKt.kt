/*
 * Draws a horizontal progress indicator for the audit workflow. The top row has one icon-and-label
 * cell for each AuditStep entry, and a thin track below it holds a filled segment and one triangle
 * marker per step. Each cell's styling comes from its position relative to currentStep and from
 * the free-form status string. Taps go to onStepClick only for steps that isClickable accepts. The
 * filled segment and the markers share the same fractional geometry, so changing totalWidth or the
 * per-step centre formula moves both together.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AuditStep
import app.theme.AppColors
import ixnozo.worknestbarista.R

/**
 * The caller decides per step whether it can be tapped. status may be null, is matched
 * case-insensitively against three fixed phrases, and changes only the label colours.
 */
@Composable
fun AuditStepper(
    currentStep: AuditStep,
    onStepClick: (AuditStep) -> Unit,
    isClickable: (AuditStep) -> Boolean,
    status: String?,
) {
    val steps = AuditStep.entries
    // This is the current step's position in declaration order. It decides which labels count as
    // passed and which markers count as reached.
    val currentIndex = steps.indexOf(currentStep)
    val primaryColor = AppColors.background
    val isClickableColor = AppColors.primary
    val defaultBg = Color(0xFFE0E0E0)
    // Each step takes one unit of width, with a quarter unit between steps
    val totalWidth = steps.size * 1.0f + (steps.size - 1) * 0.25f

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            steps.forEachIndexed { index, step ->
                val isCurrentStep = step == currentStep
                val isLineActive = index < currentIndex
                val labelUpper = step.name.uppercase()
                val clickable = isClickable(step)
                // Uppercasing lets status match in any case. A null status falls to the else
                // branch of the when below.
                val normalizedStatus = status?.uppercase()

                // A step turns green from status alone. For example, "awaiting approval" marks
                // OPEN and DONE but not CLOSED, and any unlisted status marks no step.
                val isGreen = when (normalizedStatus) {
                    "COMPLETED" -> true
                    "AWAITING APPROVAL" -> step == AuditStep.OPEN || step == AuditStep.DONE
                    "PENDING ACTION" -> step == AuditStep.OPEN
                    else -> false
                }

                // The order of precedence is: the current step always gets the background colour,
                // then a status-green step, then black for steps before the current one, and light
                // grey otherwise.
                val labelBg = if (isCurrentStep) primaryColor else if (isGreen) isClickableColor else if (isLineActive) Color.Black else defaultBg

                val labelColor = if (isCurrentStep) Color.White else Color.Black
                val labelWeight = if (isCurrentStep) FontWeight.Bold else FontWeight.Normal
                val labelSize = if (isCurrentStep) 13.sp else 10.sp

                // The current step is drawn larger everywhere (circle, icon, label text and
                // padding), so it stands out without a separate highlight.
                val circleSize = if (isCurrentStep) 50.dp else 36.dp
                val onlyLogoSize = if (isCurrentStep) 36.dp else 27.dp
                val textPadding = if (isCurrentStep) 8.dp else 6.dp


                // This when covers every step with no else branch, so adding an AuditStep entry
                // fails to compile until the new step gets an icon.
                val logoRes = when (step) {
                    AuditStep.OPEN -> R.drawable.ic_submission
                    AuditStep.DONE -> R.drawable.ic_approval
                    AuditStep.CLOSED -> R.drawable.ic_comple
                }

                // weight(1f) gives every step an equal share of the row. The clickable modifier is
                // attached only when isClickable allows it, so other steps get no ripple and
                // ignore taps.
                val modifier = Modifier
                    .weight(1f)
                    .then(
                        if (clickable) Modifier.clickable { onStepClick(step) }
                        else Modifier
                    )

                Column(
                    modifier = modifier.padding(horizontal = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    // The current step's icon sits on a white disc; all other icons sit on a
                    // transparent background.
                    Box(
                        modifier = Modifier
                            .size(circleSize)
                            .background(
                                if (isCurrentStep) Color.White else Color.Transparent,
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(logoRes),
                            contentDescription = step.name,
                            modifier = Modifier.size(onlyLogoSize),
                            colorFilter = ColorFilter.tint(Color.Black)
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(labelBg)
                            .padding(horizontal = textPadding, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = labelUpper,
                            color = labelColor,
                            fontSize = labelSize,
                            fontWeight = labelWeight,
                            textAlign = TextAlign.Center
                        )
                    }

                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The track strip is 10dp high. The 2dp lines sit at its bottom, and the triangles are
        // centred vertically inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This full-width black base line is later drawn over from the start by the coloured
            // progress segment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(Color.Black)
                    .align(Alignment.BottomCenter)
            )

            // With three steps totalWidth is 3.5. The bar therefore reaches 0.5/3.5 ≈ 0.14 at
            // OPEN, 1.75/3.5 = 0.5 at DONE, and exactly 1 at the last step. A negative index gives
            // 0.
            val progressRatio = if (currentIndex < 0) 0f else if (currentIndex == steps.size - 1) 1f else (currentIndex * 1.25f + 0.5f) / totalWidth

            // The segment is drawn only when the ratio is positive, so a zero ratio adds no box at
            // all.
            if (progressRatio > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progressRatio)
                        .height(2.dp)
                        .background(primaryColor)
                        .align(Alignment.BottomStart)
                )
            }

            // Each marker uses the same centre formula as the progress bar, so the fill ends right
            // under the current step's marker.
            steps.forEachIndexed { index, _ ->
                val iconX = (index * 1.25f + 0.5f) / totalWidth // fraction of width up to the step's centre
                // Markers up to and including the current step take the progress colour; later
                // markers stay black.
                val isActive = index <= currentIndex
                val triangleColor = if (isActive) primaryColor else Color.Black

                // This box spans from the left edge to the step's centre fraction (about 0.14, 0.5
                // and 0.86 with three steps). The triangle is aligned to the box's end, so it
                // lands on that point.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(iconX)
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_triangle_up),
                        contentDescription = null,
                        modifier = Modifier.size(width = 10.dp, height = 8.dp).align(Alignment.CenterEnd),
                        colorFilter = ColorFilter.tint(triangleColor)
                    )
                }
            }
        }
    }

}
