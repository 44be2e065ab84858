/*
 * Holds role names as plain string constants inside a Kotlin-style object with one shared
 * INSTANCE, a private constructor and no behaviour, so callers read the names directly as
 * compile-time constants.
 */
package ixnozo.worknestbarista.data.dto;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Compose reads this annotation and the $stable field to judge whether the class is stable when
 * passed to composables, and a $stable of 0 marks it stable.
 */
@StabilityInferred(parameters = 1)
public final class UserRole {
    public static final int $stable = 0;
    public static final UserRole INSTANCE = new UserRole();

    /**
     * Each value is a human-readable label with spaces and mixed case rather than the field name,
     * so OUTLET_IN_CHARGE holds "Outlet In Charge".
     */
    public static final String SUPER_ADMIN = "Super Admin";
    public static final String ADMIN = "Admin";
    public static final String MARSHALL = "Marshall";
    public static final String OUTLET_IN_CHARGE = "Outlet In Charge";
    public static final String OUTLET_USER = "Outlet User";
    public static final String AREA_MANAGER = "Area Manager";
    public static final String FRANCHISEE = "Franchisee";
    public static final String FRANCHISEE_MANAGER = "Franchisee Manager";
    public static final String FRANCHISEE_FINANCE = "Franchisee Finance";
    public static final String OUTLET_MANAGER = "Outlet Manager";
    public static final String OPERATIONS_MANAGER = "Operations Manager";
    public static final String HEAD_OF_OPERATIONS = "Head of Operations";
    public static final String CEO = "CEO";
    public static final String BARISTA_ACCOUNTANT = "Barista Accountant";
    public static final String BARISTA_ACCOUNTS_ASSISTANT = "Barista Accounts Assistant";
    public static final String BARISTA_ASSISTANT_ACCOUNTANT = "Barista Assistant Accountant";
    public static final String BARISTA_JUNIOR_ACCOUNTS_EXECUTIVE = "Barista Junior Accounts Executive";
    public static final String BARISTA_SENIOR_ACCOUNTS_EXECUTIVE = "Barista Senior Accounts Executive";
    public static final String BARISTA_HEAD_OF_FINANCE = "Barista Head of Finance";
    /**
     * UNKNOWN is an ordinary constant, and nothing in this class maps unmatched names to it.
     */
    public static final String UNKNOWN = "Unknown";

    private UserRole() {
    }
}
