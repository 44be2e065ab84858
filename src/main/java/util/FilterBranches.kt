package util

import app.sync.AppUtils
import ixnozo.worknestbarista.data.dto.BranchDto

/** AppUtils.filterBranches under the name the marshall branches screen calls. */
fun filterBranches(district: String?, managerNic: String?, branches: List<BranchDto>): List<BranchDto> =
    AppUtils.filterBranches(district, managerNic, branches)
