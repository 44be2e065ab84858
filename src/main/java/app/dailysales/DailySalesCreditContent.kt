/*
 * Renders one lazy-list card for franchisee credit: a read-only amount field, then either a
 * slip-upload area or the list of recorded credit bills, then a sales history section. Every input
 * arrives as a Compose State read during composition, so a change to any of them recomposes the
 * card. User actions are not handled here. They are objects built from the HomeViewModel, the two
 * launchers and the passed MutableStates, and handed to the child components. When both branches
 * could apply, the upload area takes precedence over the bills list.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.NoneFloatingTextField
import ui.components.PrimaryActionButton
import ui.components.StateUpdateLambda
import launcher.ActivityLauncher
import slips.TransferSlipImage
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

/**
 * Declared as an extension on LazyItemScope, so it can only be called from inside an item of a
 * lazy list. pickerState and dialogState are never read here and are only passed on to the picker
 * action.
 */
@Composable
fun LazyItemScope.DailySalesCreditContent(
    canUpload: Boolean,
    label: String,
    creditAmount: State<String?>,
    creditSubtitle: State<String?>,
    showUpload: State<Boolean>,
    context: Context,
    filePickerLauncher: ActivityLauncher,
    imagePickerLauncher: ActivityLauncher,
    callbacks: HomeViewModel,
    slipKey: String,
    timestamp: Long,
    selectedSlipUris: State<List<Uri>>,
    pickerState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    creditBills: State<List<String>?>,
    selectedBill: MutableState<String?>,
    billSelection: MutableState<String?>,
    isCreditLoading: State<Boolean>,
    isSalesLoading: State<Boolean>,
    salesResponse: State<SalesQueryResponse?>
) {
    // The card fills the item width; all content sits in one 16dp-padded column, so the branches
    // below stack vertically.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Text input is disabled, so this only displays data. mapSelectedItem turns a null
            // credit amount into an empty string, and the subtitle may be null.
            NoneFloatingTextField(
                value = creditAmount.value,
                mapSelectedItem = { it ?: "" },
                label = "Franchisee Credit",
                icon = R.mipmap.bank_icon,
                disableTextInput = true,
                subtitle = creditSubtitle.value
            )

            // This spacer is always emitted, even when neither the upload area nor the bills list
            // renders below it.
            Spacer(modifier = Modifier.height(16.dp))

            // Slip upload: chosen slips, picker box and upload button
            if (showUpload.value && canUpload) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The selected-slip column is emitted only when at least one URI is chosen, so
                    // an empty selection leaves no 8dp bottom gap above the picker box.
                    if (selectedSlipUris.value.isNotEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // One SelectedImageItem per selected URI. Each remover is remembered
                            // with callbacks as its only key, so it is rebuilt only when the view
                            // model instance changes.
                            selectedSlipUris.value.forEach { uri ->
                                SelectedImageItem(uri, remember(callbacks) { UriRemover(callbacks, 1) })
                            }
                        }
                    }


                    // The whole 100dp box is the tap target. Only context and the two launchers
                    // are remember keys, so swapping pickerState or dialogState alone does not
                    // rebuild the action.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clickable(onClick = remember(context, filePickerLauncher, imagePickerLauncher) {
                                ImagePickerAction(context, filePickerLauncher, imagePickerLauncher, pickerState, dialogState, 1)
                            })
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // contentDescription is null, so the icon is decorative and the Text
                            // below is the visible label.
                            Icon(
                                painter = painterResource(id = R.mipmap.upload_icon),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = Color.Gray
                            )
                            Text(
                                text = "Select Franchisee Slip",
                                color = Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }

                    // The button is disabled while no slip is selected. The onClick action is
                    // keyed on callbacks, slipKey and timestamp, so a new timestamp yields a new
                    // HomeLoadAction on the next composition.
                    PrimaryActionButton(
                        text = "Upload Franchisee Slips",
                        onClick = remember(callbacks, slipKey, timestamp) {
                            HomeLoadAction(callbacks, slipKey, timestamp, 1)
                        },
                        enabled = selectedSlipUris.value.isNotEmpty(),
                        icon = R.mipmap.upload_icon,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        containerColor = Color.Black
                    )
                }
            } else if (!creditBills.value.isNullOrEmpty()) {
                // Credit bills already on record
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Franchisee Credit Bills",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // This branch runs only when the upload area is hidden (showUpload false or
                    // canUpload false) and creditBills is non-null with at least one entry, so
                    // orEmpty never actually substitutes. Each bill's StateUpdateLambda is
                    // remembered without keys and so keeps the states from its first composition
                    // at that position.
                    creditBills.value.orEmpty().forEach { bill ->
                        TransferSlipImage(
                                bill,
                                remember {
                                    StateUpdateLambda(selectedBill, billSelection, 2)
                                }
                            )
                    }
                }
            }

            // Sales query result below a divider
            if (!isCreditLoading.value && !isSalesLoading.value) {
                // Both loading flags must be false. For example, with credit loading false and
                // sales loading true, nothing below renders even if a previous response is still
                // held.
                salesResponse.value?.let { response ->
                    Spacer(modifier = Modifier.height(16.dp))
                    // The divider is drawn at half-alpha light gray, between two 16dp spacers.
                    HorizontalDivider(color = Color.LightGray.copy(alpha = 0.5f))
                    Spacer(modifier = Modifier.height(16.dp))
                    // Rendered only while neither credit nor sales load flag is true and a response
                    // is present. The 16dp spacers and divider appear only together with it.
                    FranchiseeCreditHistorySection(
                        response = response,
                        label = label
                    )
                }
            }
        }
    }
}
