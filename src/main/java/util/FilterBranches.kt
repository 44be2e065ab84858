package util

import ixnozo.worknestbarista.data.dto.BranchDto

/** The branches of a district (null: all) that list the area manager of this NIC (null: any). */
fun filterBranches(district: String?, managerNic: String?, branches: List<BranchDto>): List<BranchDto> =
    branches.filter { branch ->
        (district == null || branch.district == district) &&
            (managerNic == null || branch.users.orEmpty().any { it.nic == managerNic })
    }
