/*
 * Draws a white card for a bank-transfer payment: a read-only amount field, then either the
 * already saved slip images or controls to pick, list, remove and upload new slip images. All data
 * arrives as Compose state handles passed to the constructor, so reading their values here makes
 * the card recompose when the caller updates them. Which branch appears depends on the enabled
 * flag, the normalized amount and whether saved slips exist. Taps are routed outward: saved slips
 * write into selectedFiles and uploadProgress, the pick box calls PickSlipLambda, and the button
 * calls uploadBankTransferSlips with the fixed uploadKey and transferAmount.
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailysales.ImagePickerAction
import ixnozo.worknestbarista.R
import ui.components.NoneFloatingTextField
import ui.components.PrimaryActionButton
import ui.slips.TransferSlipImage

/**
 * The class keeps no state of its own; the MutableState handles are owned by the caller and
 * written from click handlers here. The displayed amount comes from amountState, while uploads use
 * the separate transferAmount value, so the two are not tied together by this class.
 */
class BankTransferSection(
    private val enabled: Boolean,
    private val amountState: State<String>,
    private val referenceState: State<String>,
    private val slipsState: State<List<String>?>,
    private val context: Context,
    private val onSelectSlip: ImagePickerAction,
    private val onRemoveSlip: ImagePickerAction,
    private val callbacks: BankTransferCallbacks,
    private val uploadKey: String,
    private val transferAmount: Long,
    private val slipUris: State<List<Uri>>,
    private val pendingUploads: MutableState<Boolean>,
    private val pickerVisible: MutableState<Boolean>,
    private val errorsState: State<Map<String, String>>,
    private val selectedFiles: MutableState<List<Uri>>,
    private val uploadProgress: MutableState<Int>,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item; it fills the item's width and delegates everything inside the card to cardBody.
     */
    @Composable
    fun LazyItemScope.cardContent (
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            cardBody()
        }
    }

    /**
     * A ColumnScope extension because Card's content lambda runs in a ColumnScope, which is where
     * cardContent calls it.
     */
    @Composable
    private fun ColumnScope.cardBody () {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Maps every zero-like text to one value so the check below needs a single comparison:
            // "", "0", "0.0" and "0.00" all become "0.00", while "12.5" stays as it is. Other
            // spellings of zero, such as "0.000", pass through unchanged and count as nonzero.
            val amount = amountState.value.takeIf { it.isNotBlank() && it != "0" && it != "0.00" && it != "0.0" } ?: "0.00"
            // With enabled false, readOnly true and an empty change handler, the field only
            // displays the amount; referenceState's text is passed as max.
            NoneFloatingTextField(
                value = amount,
                onValueChange = {},
                label = "Bank Transfer",
                prefixIcon = R.mipmap.bank_icon,
                enabled = false,
                readOnly = true,
                max = referenceState.value,
                capEnable = true
            )
            Spacer(Modifier.height(16.dp))
            // Read once so the condition and the list below see the same value; null and empty
            // lists are both treated as having no saved slips.
            val slips = slipsState.value
            // Existing slips or nothing to pay by transfer: show the saved slips only, no upload controls
            if (!enabled || amount == "0.00" || !slips.isNullOrEmpty()) {
                // When the branch was entered only because the section is disabled or the amount
                // is "0.00", nothing is drawn beneath the amount field.
                if (!slips.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Bank Transfer Slips",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.Black
                        )
                        // Each saved slip URL becomes one image. Tapping it replaces selectedFiles
                        // with a one-item list holding that parsed URL, discarding any earlier
                        // selection.
                        slips.forEach { slipUrl ->
                            TransferSlipImage(slipUrl) { url ->
                                selectedFiles.value = listOf(Uri.parse(url))
                                // Progress is reset to 0 on each tap, so a new selection never
                                // shows the previous progress value.
                                uploadProgress.value = 0
                            }
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Lists the picked, not yet uploaded URIs only when there are any; removing
                    // one goes through removeBankTransferSlip with the shared callbacks rather
                    // than editing slipUris directly.
                    if (slipUris.value.isNotEmpty()) {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            slipUris.value.forEach { uri ->
                                SelectedImageItem(
                                    uri = uri,
                                    onRemove = { removeBankTransferSlip(callbacks = callbacks, uri = it) }
                                )
                            }
                        }
                    }
                    // A 100 dp tall tap target for choosing a slip. Its border, icon and label all
                    // turn red while errorsState contains the key "bankTransferSlip".
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clickable {
                                // Hands the pick and remove actions to PickSlipLambda along with
                                // the caller-owned pendingUploads and pickerVisible states.
                                PickSlipLambda(
                                    context = context,
                                    onSelect = onSelectSlip,
                                    onRemove = onRemoveSlip,
                                    pendingUploads = pendingUploads,
                                    pickerVisible = pickerVisible
                                )
                            }
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = if (errorsState.value.containsKey("bankTransferSlip")) Color.Red else Color.Black.copy(alpha = 0.5f),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                painter = painterResource(id = R.mipmap.upload_icon),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = if (errorsState.value.containsKey("bankTransferSlip")) Color.Red else Color.Gray
                            )
                            Text(
                                text = "Select Transfer Slip",
                                fontSize = 14.sp,
                                color = if (errorsState.value.containsKey("bankTransferSlip")) Color.Red else Color.Gray
                            )
                        }
                    }
                    // Enabled only while slipUris is nonempty, so an upload cannot start with no
                    // picked slips; it sends the constructor's uploadKey and transferAmount, not
                    // the displayed amount text.
                    PrimaryActionButton(
                        text = "Upload Bank Slips",
                        onClick = {
                            uploadBankTransferSlips(
                                callbacks = callbacks,
                                uploadKey = uploadKey,
                                transferAmount = transferAmount
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        enabled = slipUris.value.isNotEmpty(),
                        iconId = R.mipmap.upload_icon,
                        contentColor = Color.Black
                    )
                }
            }
        }
    }
}
