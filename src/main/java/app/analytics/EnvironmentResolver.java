/*
 * Picks the runtime environment for a user, starting from AppConfig.environment. Only a UAT
 * setting with a non-null user can change. A user with an outlet role in any group, matched
 * ignoring case, moves to PROD unless one of their branches has id 32. Every other case keeps the
 * configured value or UAT.
 */
package app.analytics;

import app.config.AppConfig;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.UserDto;

public final class EnvironmentResolver {

    public static Environment2 resolve(UserDto user) {

        // A DEV or PROD setting, or no user yet, returns the configured value unchanged, so PROD
        // is never lowered here.
        if (AppConfig.environment != Environment2.UAT || user == null) {
            return AppConfig.environment;
        }

        // Roles for which the environment may switch to PROD
        List<String> outletRoles = CollectionsKt.listOf(new String[]{
                "Outlet Manager",
                "Outlet User",
                "Outlet In Charge"
        });

        // User must have at least one outlet role
        boolean hasOutletRole = false;
        for (GroupDto group : user.getGroups()) {
            for (String r : outletRoles) {
                if (StringsKt.equals(group.getGroupName(), r, true)) {
                    hasOutletRole = true;
                    break;
                }
            }
            // The outer break stops the group scan at the first group that matches.
            if (hasOutletRole) {
                break;
            }
        }

        if (!hasOutletRole) {
            return Environment2.UAT;
        }

        // Branch 32 stays on UAT
        List<BranchDto> branches = user.getBranches();
        boolean hasGalle = false;

        // A null branch list or a null branch id counts as no match, so such an outlet user goes
        // to PROD.
        if (branches != null) {
            for (BranchDto b : branches) {
                Integer branchId = b.getBranchId();
                if (branchId != null && branchId.intValue() == 32) {
                    hasGalle = true;
                    break;
                }
            }
        }

        if (hasGalle) {
            return Environment2.UAT;
        }

        return Environment2.PROD;
    }
}
