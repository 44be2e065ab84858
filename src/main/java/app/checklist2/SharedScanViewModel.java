/*
 * Passes a scan result to the screen that asked for it. setCurrentItemId records the item and
 * clears any earlier result. postScanResult publishes a QrScanResult with that id, the data and
 * the current time. clearScanResult drops both the result and the id. The order matters, because
 * postScanResult reads currentItemId as it stands when called.
 */
package app.checklist2;

import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SharedScanViewModel extends ViewModel {

    /**
     * A plain field, not a flow, so observers see it only inside a posted QrScanResult. It is null
     * before setCurrentItemId and after clearScanResult.
     */
    public String currentItemId;
    public final MutableStateFlow scanResult = StateFlowKt.MutableStateFlow(null);
    public final StateFlow scanResultFlow;

    @Inject
    public SharedScanViewModel() {
        this.scanResultFlow = FlowKt.asStateFlow(this.scanResult);
    }

    public final void setCurrentItemId(String itemId) {
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] setItemIdForScan: itemId=" + itemId);
        this.currentItemId = itemId;
        // Clearing here keeps a result from an earlier item from reaching the new item's screen.
        this.scanResult.setValue(null);
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] setItemIdForScan: cleared previous scan result");
    }

    /**
     * The scanner's result: the scanned text for the item whose scan was started, read by the
     * screen the scanner returns to.
     */
    public final void postScanResult(String data) {
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] postScanResult: data=" + data + ", currentItemIdForScan=" + this.currentItemId);
        // Without a prior setCurrentItemId, or after clearScanResult, the result carries a null
        // item id.
        this.scanResult.setValue(new QrScanResult(this.currentItemId, data, System.currentTimeMillis()));
    }

    public final void clearScanResult() {
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] clearScanResultHandled: clearing scan result");
        this.scanResult.setValue(null);
        this.currentItemId = null;
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] clearScanResultHandled: cleared currentItemIdForScan");
    }
}
