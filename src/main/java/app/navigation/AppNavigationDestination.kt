/*
 * Turns a fixed destination id into the composable content for one navigation destination. An
 * instance is built once with a NavHostController and an id, and its type matches a composable
 * function of an AnimatedContentScope and a NavBackStackEntry, so it can be handed to navigation
 * as destination content. On each composition it reads that destination's route arguments from the
 * entry's Bundle, filling gaps with defaults. It then calls one screen, passing the controller and
 * callbacks made as NavigationAction objects from the controller and a fixed integer code. Any id
 * not matched explicitly falls through to SettingsScreen.
 */
package app.navigation

import about.AboutScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import audit.AuditBranchesScreen
import audit.AuditListScreen
import audit.AuditManagersScreen
import branchstatus.BranchStatusScreen
import app.drawing.DrawingScreen
import app.login.viewmodel.LoginScreen as HomeScreen
import app.login.viewmodel.ThemeViewModel as HomeViewModel
import ui.loyalty.LoyaltySearchScreen as LoginScreen
import pendingdeposit.PendingDepositsScreen as MonthlySalesScreen
import app.monthlytarget.MonthlyTargetScreen
import app.ui.screens.SalesBranchesScreen as PendingDepositsScreen
import app.viewmodel.ProfileScreen
import register.RegisterScreen
import app.ui.sales2.SalesTransactionsScreen as FranCredScreen
import app.ui.sales2.SalesTransactionDetailScreen
import app.ui.sales2.FranCredScreen as SalesTransactionsScreen
import sales.dashboard.SalesDashboardScreen as DailySalesScreen
import sales.dashboard.BankDepositBranchesScreen as SalesDashboardScreen
import app.sales.MonthlySalesScreen as SalesPeriodSelectorScreen
import app.support.SyncStatusScreen as SettingsScreen
import splash.SplashScreen
import cylerix.ui.TordaRaBranchesScreen
import tordara.TordaRaListScreen
import cylerix.ui.TordaRaManagersScreen
import userdetails.UserDetailsScreen
import ui.userlist.UserListScreen

/**
 * Content of one navigation destination, chosen by [destinationId].
 * Route arguments are read from the back stack entry's arguments bundle.
 */
class AppNavigationDestination(
    @JvmField val navController: NavHostController,
    @JvmField val destinationId: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Runs inside composition and is recomposed whenever the host recomposes this entry, so all
     * reads and callback creation below repeat per recomposition except what is wrapped in
     * remember.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // destinationId never changes for an instance, so each instance always renders the same
        // branch; only the argument values vary with the back stack entry.
        when (destinationId) {
            0 -> {
                // Each callback is wrapped in remember keyed on navController, so recompositions
                // hand the screen the same NavigationAction instance; a new one is built only if a
                // different controller is supplied.
                LoginScreen(
                    navController,
                    remember(navController) { NavigationAction(navController, 18) }
                )
            }

            // Audit destinations
            1 -> {
                // The elvis default only covers a null arguments Bundle; a Bundle that lacks the
                // key already yields 0 from getInt and null from getString, so an empty entry
                // gives layerId 0 and layerName "".
                val layerId = backStackEntry.arguments?.getInt("layerId") ?: 0
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                // date is left nullable on purpose and passed through as is, unlike the string
                // arguments above that fall back to "".
                val date = backStackEntry.arguments?.getString("date")
                AuditManagersScreen(layerId, layerName, breadcrumb, navController, date)
            }

            2 -> {
                // This branch reads layerId and branchId as Long while the managers branches read
                // layerId as Int; Bundle getters return the default when the stored value has
                // another type, so the route must declare the matching type or these become 0.
                val layerId = backStackEntry.arguments?.getLong("layerId") ?: 0L
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                val date = backStackEntry.arguments?.getString("date")
                AuditListScreen(layerId, layerName, breadcrumb, branchId, navController, date)
            }

            3 -> {
                // hiltViewModel takes the current ViewModelStoreOwner, which for navigation
                // content is this back stack entry, so the view model lives as long as the entry
                // stays on the stack.
                val viewModel = hiltViewModel<HomeViewModel>()
                // Receives three separately remembered callbacks, each carrying its own integer
                // code for NavigationAction.
                HomeScreen(
                    viewModel,
                    remember(navController) { NavigationAction(navController, 13) },
                    remember(navController) { NavigationAction(navController, 14) },
                    remember(navController) { NavigationAction(navController, 15) }
                )
            }

            // Store audit destinations
            4 -> {
                val layerId = backStackEntry.arguments?.getInt("layerId") ?: 0
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                // managerNic stays nullable, so the branches screen can tell an absent manager
                // filter from an empty one.
                val managerNic = backStackEntry.arguments?.getString("managerNic")
                val date = backStackEntry.arguments?.getString("date")
                TordaRaBranchesScreen(layerId, layerName, breadcrumb, navController, managerNic, date)
            }

            5 -> {
                val layerId = backStackEntry.arguments?.getInt("layerId") ?: 0
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                val date = backStackEntry.arguments?.getString("date")
                TordaRaManagersScreen(layerId, layerName, breadcrumb, navController, date)
            }

            6 -> {
                val layerId = backStackEntry.arguments?.getLong("layerId") ?: 0L
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                val date = backStackEntry.arguments?.getString("date")
                // Same arguments as the audit list branch, but TordaRaListScreen takes
                // navController first and the rest in a different order.
                TordaRaListScreen(navController, layerId, layerName, breadcrumb, branchId, date)
            }

            7 -> {
                // getBoolean defaults to false both for a missing key and, via the elvis, for a
                // null Bundle, so the flag is only true when the route sets it explicitly.
                val showHome = backStackEntry.arguments?.getBoolean("showHome") ?: false
                AboutScreen(
                    navController,
                    showHome,
                    remember(navController) { NavigationAction(navController, 6) }
                )
            }

            8 -> {
                // Takes no route arguments; the screen gets only the controller.
                ProfileScreen(navController)
            }

            9 -> {
                val layerId = backStackEntry.arguments?.getInt("layerId") ?: 0
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                // category is read inline and passed nullable, with no default, unlike layerName
                // and breadcrumb.
                BranchStatusScreen(
                    layerId,
                    layerName,
                    breadcrumb,
                    backStackEntry.arguments?.getString("category"),
                    navController
                )
            }

            10 -> {
                // Receives only the controller, so anything it does next has to go through
                // navController.
                SplashScreen(navController)
            }

            11 -> {
                // Named arguments pick out the back callback; its code here is 1.
                UserListScreen(
                    navController,
                    onBackClick = remember(navController) { NavigationAction(navController, 1) }
                )
            }

            12 -> {
                // The same showHome flag is passed on as showBackButton, so without the argument
                // the back button is hidden.
                val showHome = backStackEntry.arguments?.getBoolean("showHome") ?: false
                RegisterScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 7) },
                    showBackButton = showHome,
                    onNavigate = remember(navController) { NavigationAction(navController, 8) }
                )
            }

            // Drawing/Annotation navigation
            13 -> {
                // Both values come from the route as strings and are nullable when the route omits
                // them.
                val photoUri = backStackEntry.arguments?.getString("photoUri")
                val itemId = backStackEntry.arguments?.getString("itemId")
                // Drawing needs both values; if either is null the screen is not shown at all and
                // the entry is removed from the stack instead.
                if (photoUri != null && itemId != null) {
                    // The string is parsed into a Uri here so DrawingScreen gets a typed value
                    // instead of raw route text.
                    val uri = android.net.Uri.parse(photoUri)
                    // itemId is passed as the drawing's name; onSaveComplete and onBack are each
                    // remembered against navController like the other callbacks.
                    DrawingScreen(
                        uri = uri,
                        name = itemId,
                        onSaveComplete = remember(navController) {
                            androidx.compose.runtime.snapshots.d_2(navController, 14)
                        },
                        onBack = remember(navController) { NavigationAction(navController, 11) }
                    )
                } else {
                    // Without a photo and item there is nothing to draw on
                    navController.popBackStack()
                }
            }

            14 -> {
                UserDetailsScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 2) },
                    onNavigate = remember(navController) { NavigationAction(navController, 3) }
                )
            }

            // Sales destinations
            15 -> {
                // branchId defaults to 0 when the Bundle is null or lacks a Long under that key,
                // and is passed on as selectedBranchId.
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                SalesPeriodSelectorScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 17) },
                    selectedBranchId = branchId
                )
            }

            16 -> {
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                MonthlyTargetScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 12) },
                    branchId = branchId
                )
            }

            17 -> {
                // month may be null; it is replaced by "" only at the call, so the screen always
                // gets a non-null string.
                val month = backStackEntry.arguments?.getString("month")
                SalesDashboardScreen(navController, month ?: "")
            }

            18 -> {
                // Three arguments feed the screen under different names: branchId as storeId, tab
                // as title and month as item, the two strings falling back to "".
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                val tab = backStackEntry.arguments?.getString("tab")
                val month = backStackEntry.arguments?.getString("month")
                MonthlySalesScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 5) },
                    storeId = branchId,
                    title = tab ?: "",
                    item = month ?: ""
                )
            }

            // For a stored branchId of 42, getInt gives 42 and toLong gives 42L; with a null
            // Bundle the result is 0L.
            19 -> {
                // branchId is read as an Int here and widened
                val branchId = (backStackEntry.arguments?.getInt("branchId") ?: 0).toLong()
                // date is passed as screenKey and the widened branchId as timestamp, matching the
                // parameter names that screen declares.
                val date = backStackEntry.arguments?.getString("date")
                DailySalesScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 4) },
                    screenKey = date ?: "",
                    timestamp = branchId
                )
            }

            20 -> {
                // No route arguments are read; only the back callback, code 19, is supplied.
                PendingDepositsScreen(
                    navController,
                    onNavigateBack = remember(navController) { NavigationAction(navController, 19) }
                )
            }

            // Reads the same five arguments as the store audit branches branch, with layerId as
            // Int and managerNic and date kept nullable.
            21 -> {
                val layerId = backStackEntry.arguments?.getInt("layerId") ?: 0
                val layerName = backStackEntry.arguments?.getString("layerName") ?: ""
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb") ?: ""
                val managerNic = backStackEntry.arguments?.getString("managerNic")
                val date = backStackEntry.arguments?.getString("date")
                // managerNic and date are passed by name, so these calls do not depend on the
                // order of those parameters.
                AuditBranchesScreen(
                    layerId,
                    layerName,
                    breadcrumb,
                    navController,
                    managerNic = managerNic,
                    date = date
                )
            }

            22 -> {
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                // fromDate, toDate and breadcrumb are left nullable and passed through without
                // defaults, unlike the transactions branch below.
                val fromDate = backStackEntry.arguments?.getString("fromDate")
                val toDate = backStackEntry.arguments?.getString("toDate")
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb")
                // Its back callback uses code 10 and, like the others, is rebuilt only if
                // navController changes.
                FranCredScreen(
                    navController,
                    onNavigateBack = remember(navController) { NavigationAction(navController, 10) },
                    branchId = branchId,
                    fromDate = fromDate,
                    toDate = toDate,
                    breadcrumb = breadcrumb
                )
            }

            23 -> {
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                val fromDate = backStackEntry.arguments?.getString("fromDate")
                val toDate = backStackEntry.arguments?.getString("toDate")
                val tab = backStackEntry.arguments?.getString("tab")
                // tab becomes categoryCode, and every string falls back to "" so the screen
                // receives non-null values.
                SalesTransactionsScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 0) },
                    branchId = branchId,
                    categoryCode = tab ?: "",
                    startDate = fromDate ?: "",
                    endDate = toDate ?: ""
                )
            }

            24 -> {
                val branchId = backStackEntry.arguments?.getLong("branchId") ?: 0L
                // transactionJson is passed through as the raw nullable string and any decoding is
                // left to the screen.
                val transactionJson = backStackEntry.arguments?.getString("transactionJson")
                val fromDate = backStackEntry.arguments?.getString("fromDate")
                val toDate = backStackEntry.arguments?.getString("toDate")
                val breadcrumb = backStackEntry.arguments?.getString("breadcrumb")
                // fromDate, toDate and breadcrumb go to parameters named transactionType,
                // branchName and timeRange; branchId is the only non-null argument here.
                SalesTransactionDetailScreen(
                    navController,
                    transactionJson,
                    branchId = branchId,
                    transactionType = fromDate,
                    branchName = toDate,
                    timeRange = breadcrumb
                )
            }

            else -> {
                // Catches every id not listed above, including negative or out-of-range values, so
                // an unknown id still renders a screen instead of failing.
                SettingsScreen(
                    navController,
                    onBack = remember(navController) { NavigationAction(navController, 9) }
                )
            }
        }
    }
}
