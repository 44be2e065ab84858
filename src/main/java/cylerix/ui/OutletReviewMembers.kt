package cylerix.ui

import app.sync.AppUtils
import ixnozo.worknestbarista.data.dto.CompanyTheme
import java.time.YearMonth
import kotlinx.coroutines.flow.StateFlow

// The marshall managers' screen reads the view model's states under these names.
@Suppress("UNCHECKED_CAST")
val OutletReviewViewModel.isLoading: StateFlow<Boolean> get() = outletOutput as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val OutletReviewViewModel.errorMessage: StateFlow<String?> get() = dateOutput as StateFlow<String?>
@Suppress("UNCHECKED_CAST")
val OutletReviewViewModel.selectedDate: StateFlow<String?> get() = flagOutput as StateFlow<String?>
@Suppress("UNCHECKED_CAST")
val OutletReviewViewModel.currentColors: StateFlow<CompanyTheme> get() = themeOutput as StateFlow<CompanyTheme>
@Suppress("UNCHECKED_CAST")
val OutletReviewViewModel.managerStats: StateFlow<List<MarshallManagerAuditStats>> get() = selectedOutput as StateFlow<List<MarshallManagerAuditStats>>

/** The screen's date argument (a yyyy-MM-dd date; blank means today) becomes the selected date. */
fun OutletReviewViewModel.loadBranches(selectedMonth: String) {
    flagSource.value = AppUtils.todayOrDate(selectedMonth)
}

/** A month picked on the screen: its first day becomes the selected date, and the stats follow it. */
fun OutletReviewViewModel.selectMonth(selectedMonth: YearMonth) {
    flagSource.value = selectedMonth.atDay(1).toString()
}
