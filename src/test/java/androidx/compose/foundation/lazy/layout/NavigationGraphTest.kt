/*
 * Checks that the navigation graph the host builds turns each route string into a back-stack entry
 * whose arguments have the expected values and types. The test makes a NavHostController,
 * registers a ComposeNavigator, installs the graph by invoking what j_2 returns inside
 * createGraph's builder, then navigates every route in turn and compares the current entry's
 * arguments with an expected map.
 */
package androidx.compose.foundation.lazy.layout

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.checklist2.SharedScanViewModel
import app.sync.NetworkStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer

/**
 * The graph (j_2's else branch) as the host builds it: each route, navigated the way the app's
 * navigate calls build it, reaches its destination with its arguments of the types the
 * destinations read (getInt, getLong, getString, getBoolean); query arguments left out stay
 * absent, and storeauditmenu's branchId falls back to 0.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {
    @Test
    fun routesReachTheirDestinationsWithTypedArguments() {
        val data = DataLayer()
        val nav = NavHostController(data.context)
        // Composable destinations need a navigator registered under their name before the graph is
        // set; without it, setting the graph fails because no navigator can handle them.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        // "splash_screen" is the start destination, so setting the graph already puts an entry on
        // the back stack before the loop navigates.
        nav.graph = nav.createGraph("splash_screen") {
            j_2(nav, NetworkStateHolder(), data.masterDataSyncer, SharedScanViewModel(), 18).invoke(this)
        }
        // The expected values are typed on purpose: map equality compares boxed values, so 3 and
        // 3L are unequal and each entry pins whether the destination reads an Int or a Long.
        val cases = mapOf(
            "home_screen" to mapOf(),
            "branch_status_screen/3/Bakery/Checklists?category=Daily" to
                mapOf("layerId" to 3, "layerName" to "Bakery", "breadcrumb" to "Checklists", "category" to "Daily"),
            "store_audit_screen/3/Audit/Menu?managerNic=911&date=2026-12-16" to
                mapOf("layerId" to 3, "layerName" to "Audit", "breadcrumb" to "Menu", "managerNic" to "911", "date" to "2026-12-16"),
            "store_audit_list_screen/3/Audit/Menu/7" to mapOf("layerId" to 3L, "layerName" to "Audit", "breadcrumb" to "Menu", "branchId" to 7L),
            "about_screen/true" to mapOf("showHome" to true),
            "storeauditmenu/3/Audit" to mapOf("layerId" to 3, "layerName" to "Audit", "branchId" to 0L),
            "marshallauditcategorymenu/3/Audit/Menu/7?date=2026-12-16" to
                mapOf("layerId" to 3, "layerName" to "Audit", "breadcrumb" to "Menu", "branchId" to 7L, "date" to "2026-12-16"),
            "view_daily_sales_screen/7?date=2026-12-16" to mapOf("branchId" to 7L, "date" to "2026-12-16"),
            "dashboard_sales_screen/7" to mapOf("branchId" to 7),
            "sales_transaction_detail/7?transactionJson=%7B%7D" to mapOf("branchId" to 7L, "transactionJson" to "{}"),
        )
        for ((route, expected) in cases) {
            nav.navigate(route)
            val arguments = nav.currentBackStackEntry!!.arguments!!
            // The library adds bookkeeping keys of its own under the "android-support-nav" prefix;
            // dropping them leaves only the route's arguments.
            val actual = arguments.keySet().filter { !it.startsWith("android-support-nav") }.associateWith { arguments.get(it) }
            // The route is the failure message, so a mismatch names its case; entries pile up
            // because nothing is popped, but only the current one is read.
            assertEquals(route, expected, actual)
        }
    }
}
