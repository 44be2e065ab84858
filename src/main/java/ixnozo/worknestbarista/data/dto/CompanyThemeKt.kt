/*
 * Maps an app type to its branding and to the home-screen tiles a user may see. getThemeForCompany
 * returns a fixed theme of colors and resource ids. getHomeItemsForCompany builds three tiles,
 * then drops each one that its module flag or group permission does not allow.
 */
@file:JvmName("CompanyThemeKt")

package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color
import app.analytics.AppType
import app.sync.PermissionService
import app.theme.AppColors
import ixnozo.worknestbarista.R

/**
 * The when has no else branch, so each new AppType value needs its own theme here.
 */
fun getThemeForCompany(appType: AppType = AppType.BARISTA): CompanyTheme {
    return when (appType) {
        AppType.BARISTA ->
            CompanyTheme(
                primaryColor = AppColors.background,
                secondaryColor = Color.White,
                primaryButtonBgColor = Color.Black,
                secondaryButtonBgColor = AppColors.background,
                companyLogo = R.drawable.barista_orange_app_logo,
                appLogo = R.drawable.barista_app_white_logo,
                topBarLogo = R.drawable.barista_top_bar_logo,
                topBarWhiteLogo = R.mipmap.barista_worknest_logo_white,
                backgroundDrawableRes = R.drawable.login_bg,
                innerPageBackgroundDrawableRes = R.drawable.inner_bg,
                innerPageBackground2DrawableRes = R.drawable.barista_inner_bg_2
            )
    }
}

fun getHomeItemsForCompany(appType: AppType, dto: UserDto?): List<HomeItemData> {
    return when (appType) {
        AppType.BARISTA ->
            listOf(
                HomeItemData(1, "Checklists", R.drawable.checklist_home_bg),
                HomeItemData(2, "Sales", R.drawable.sales_home_bg),
                HomeItemData(3, "Operations", R.drawable.operations_home_bg)
            ).run {
                // With no user, both flags are false, so Checklists and Sales are filtered out;
                // "== true" also treats a null flag as off.
                val effectiveModules = dto?.effectiveModules ?: ModulesDto(false, false)
                // Permissions are checked against the user's group names; a null user or null
                // groups gives an empty list.
                val permissions = PermissionService(dto?.groups?.map { it.groupName } ?: emptyList())

                // Tiles are matched by title string, so a title not listed below falls to else and
                // is always shown.
                filter { item ->
                    when (item.title) {
                        "Checklists" -> {
                            effectiveModules.checklist == true && permissions.hasPermission("SHOW_CHECKLIST_MENU")
                        }
                        "Sales" -> {
                            effectiveModules.sales == true && permissions.hasPermission("SHOW_SALES_MENU")
                        }
                        "Operations" -> {
                            // Operations has no module flag, so only the permission decides.
                            permissions.hasPermission("SHOW_OPERATIONS_MENU")
                        }
                        else -> true
                    }
                }
            }
    }
}
