/*
 * Renders the cash-deposit part of a daily sales screen as a callable object whose constructor
 * captures every input. Plain values such as storeName, showUpload and branch are fixed for the
 * instance. The State and MutableState holders are read during composition, so the UI recomposes
 * when the caller changes them. From top to bottom it shows a read-only cash field, then either an
 * upload area or a list of saved slips, then an optional QR button, then a history section once a
 * sales response exists. Button and field callbacks are separate objects that receive the
 * MutableState holders they write to, and they are kept across recompositions with remember.
 */
package app.dailysales

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activity.ActivityLauncher
import app.checklist2.SharedScanViewModel
import register.LambdaDispatcher
import app.navigation.Navigator
import app.monthlytarget.StateValueAction
import app.ui.sales.SlipImageComponents
import ui.components.NoneFloatingTextField
import ui.components.PrimaryActionButton
import ui.components.StateUpdateLambda
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

/**
 * Constructor values marked State are only read here, while the MutableState ones are handed to
 * callback objects so that taps can change screen state the caller observes.
 */
class DailySalesContentLambda(
    private val showUpload: Boolean,
    private val storeName: String,
    private val showHeader: Boolean,
    private val cashAmount: State<String>,
    private val cashNote: State<String>,
    private val isUploading: State<Boolean>,
    private val context: Context,
    private val onSlipPick: ActivityLauncher,
    private val onSlipRemove: ActivityLauncher,
    private val slipUris: State<List<Uri>>,
    private val viewModel: HomeViewModel,
    private val showPicker: MutableState<Boolean>,
    private val showCamera: MutableState<Boolean>,
    private val uploadPending: MutableState<Boolean>,
    private val slipNames: State<List<String>>,
    private val onSlipDelete: MutableState<List<String>>,
    private val onSlipOpen: MutableState<Boolean>,
    private val showQr: State<Boolean>,
    private val hasHandoverQr: Boolean,
    private val hasScanQr: Boolean,
    private val scanLauncher: SharedScanViewModel,
    private val scanHandler: Navigator,
    private val qrPayload: MutableState<String>,
    private val salesResponse: State<SalesQueryResponse?>,
    private val branch: Int
) {

    // Branch 0 wraps the content in a card (lazy item), any other branch renders the content column directly.
    @Composable
    operator fun invoke(scope: Any) {
        if (branch == 0) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) { DailySalesColumn() }
        } else {
            DailySalesColumn()
        }
    }

    /**
     * Builds the whole body in a fixed order: cash field, then upload or view mode, then the QR
     * row, then history. Each block reads its own State values, so a change in one of them
     * recomposes this column.
     */
    @Composable
    private fun DailySalesColumn() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field is read-only, so it only shows cashAmount and cashNote. Its change
            // callback is remembered without keys, so the same instance is reused at this position
            // for as long as it stays in composition.
            NoneFloatingTextField(
                value = cashAmount.value,
                onValueChange = remember { ClearCallbackLambda(2) },
                hint = "Cash",
                drawableRes = R.mipmap.cash_icon,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                ),
                readOnly = true,
                noteText = cashNote.value,
                showNotes = true
            )

            Spacer(modifier = Modifier.height(16.dp))


            // Upload mode needs both flags. For example, isUploading true with showUpload false
            // still falls through to view mode. In upload mode the upload button is enabled only
            // after at least one slip URI is selected.
            if (isUploading.value && showUpload) {
                // Upload Mode: Show file picker and upload button
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Show selected images list
                    if (slipUris.value.isNotEmpty()) {
                        // This block is skipped while no slip is selected, so the picker box then
                        // sits directly under the cash field.
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Adds one SelectedImageItem per selected URI, in list order.
                            slipUris.value.forEach { uri ->
                                SelectedImageItem(
                                    imageUri = uri,
                                    onRemove = remember(viewModel) { Companion(viewModel, 2) }
                                )
                            }
                        }
                    }

                    // File picker button
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clickable(
                                onClick = remember(context, onSlipPick, onSlipRemove) {
                                    // The picker callback is rebuilt only when context, onSlipPick
                                    // or onSlipRemove changes. It also receives showPicker and
                                    // showCamera so that it can update those flags.
                                    PickSlipLambda(
                                        context,
                                        onSlipPick,
                                        onSlipRemove,
                                        showPicker,
                                        showCamera,
                                        2
                                    )
                                }
                            )
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Centres the icon and label inside the 100dp clickable box. Because the
                        // click modifier is on the box, a tap anywhere in it triggers the picker
                        // callback.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                painter = painterResource(id = R.mipmap.upload_icon),
                                contentDescription = "Upload Cash Deposit Slip",
                                modifier = Modifier.size(24.dp),
                                tint = Color.Gray
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = "Select Cash Deposit Slip",
                                color = Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }

                    // Keeps a 16dp gap between the picker box and the upload button, matching the
                    // gap under the cash field.
                    Spacer(modifier = Modifier.height(16.dp))

                    // Upload button
                    PrimaryActionButton(
                        text = "UPLOAD CASH DEPOSIT",
                        onClick = remember { StateValueAction(uploadPending, 12) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = slipUris.value.isNotEmpty(),
                        icon = R.mipmap.upload_icon,
                        containerColor = Color.Black
                    )
                }
            } else {
                // View Mode: Show existing deposit slips
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty slipNames list takes the else branch and shows the empty message
                    // instead of the heading and images.
                    if (slipNames.value?.isNotEmpty() == true) {
                        // The heading appears only when at least one slip exists, so it never sits
                        // above an empty list.
                        Text(
                            text = "Cash Deposit Slips",
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // Adds one TransferSlipImage per stored slip string. Each onDelete
                        // callback is built from onSlipDelete and onSlipOpen, the two MutableState
                        // holders the caller watches to act on a delete request.
                        slipNames.value.forEach { slipUrl ->
                            SlipImageComponents.TransferSlipImage(
                                slipUrl = slipUrl,
                                onDelete = remember { StateUpdateLambda(onSlipDelete, onSlipOpen, 3) }
                            )
                        }
                    } else {
                        // Gray text shown in view mode when there are no slips, so the section is
                        // never left blank.
                        Text(
                            text = "No cash deposit bills uploaded",
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // QR UI (Handover or Scan) - Directly after the bills/upload UI
            if (showQr.value) {
                // The row and its 16dp vertical padding are added whenever showQr is true, even if
                // neither QR flag below is set.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Handover is checked first, so when hasHandoverQr and hasScanQr are both true
                    // only the handover button appears.
                    if (hasHandoverQr) {
                        // The handover callback is rebuilt when viewModel changes. It also
                        // receives qrPayload, the MutableState it can write the QR content into.
                        PrimaryActionButton(
                            text = "Cash Handover QR",
                            onClick = remember(viewModel) { PendingDepositItem(viewModel, qrPayload, 0) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = true,
                            containerColor = Color.Black
                        )
                    } else if (hasScanQr) {
                        // The scan button appears only when there is no handover QR and hasScanQr
                        // is true.
                        PrimaryActionButton(
                            text = "Scan QR",
                            onClick = remember(scanLauncher, scanHandler) {
                                // The dispatcher is created once per pair of scanLauncher and
                                // scanHandler and is rebuilt if either reference changes.
                                LambdaDispatcher(27, scanLauncher, scanHandler)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = true,
                            containerColor = Color.Black
                        )
                    }
                }
            }

            // Lifecycle History Section
            salesResponse.value?.let { response ->
                Spacer(modifier = Modifier.height(16.dp))
                // The divider, with 16dp of space on each side, separates the history from the
                // deposit controls. It only appears together with the history, when salesResponse
                // is non-null.
                HorizontalDivider(color = Color.LightGray.copy(alpha = 0.5f))
                // This spacer is the lower half of the symmetric gap around the divider.
                Spacer(modifier = Modifier.height(16.dp))

                // storeName and showHeader pass through unchanged from the constructor, together
                // with the non-null response taken from the let block.
                LifecycleHistorySection(response = response, storeName = storeName, showHeader = showHeader)
            }
        }
    }
}
