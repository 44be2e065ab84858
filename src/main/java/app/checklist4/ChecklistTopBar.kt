package app.checklist4

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import branchstatus.BranchStatusTopBar

/** The checklist data screen's bar: its title and a back arrow to the previous screen. */
@Composable
fun ChecklistTopBar(navigator: NavController) = BranchStatusTopBar(navigator, "Checklist")
