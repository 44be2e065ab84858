package app.checklist2;

import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SharedScanViewModel extends ViewModel {

    public String currentItemId;
    public final a1_2 scanResult = gb.l_2.c(null);
    public final n0_2 scanResultFlow;

    @Inject
    public SharedScanViewModel() {
        this.scanResultFlow = new n0_2(this.scanResult);
    }

    /**
     * Setting a new item id also clears scanResult, so a result from the previous item is not read
     * against the new id.
     */
    public final void setCurrentItemId(String itemId) {
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] setItemIdForScan: itemId=" + itemId);
        this.currentItemId = itemId;
        this.scanResult.j(null);
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] setItemIdForScan: cleared previous scan result");
    }

    /**
     * Clears both the pending result and the target item id, which returns to the freshly
     * constructed state.
     */
    public final void clearScanResult() {
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] clearScanResultHandled: clearing scan result");
        this.scanResult.j(null);
        this.currentItemId = null;
        Log.d("SharedScanViewModel", "[" + this.hashCode() + "] clearScanResultHandled: cleared currentItemIdForScan");
    }
}
