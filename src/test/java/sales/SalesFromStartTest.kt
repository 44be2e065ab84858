package sales

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.StartedApp
import testing.StubBackend

/** The sales jobs (26 to 35) from the app's start: sign in, the home's Sales tile, then the way to each screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SalesFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    /**
     * The stub's sales, bills and targets moved in time so that its 2025-06-15 is today, the day the Sales tile
     * opens. With [franchise], the super admin's one outlet is 32, the outlet whose dashboard links to the
     * franchisee credit, holding a copy of Galle Fort's two days.
     */
    private fun salesUpToToday(franchise: Boolean) {
        val shift = ChronoUnit.DAYS.between(LocalDate.of(2025, 6, 15), LocalDate.now())
        val data = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
        if (franchise) {
            val sales = data.getAsJsonArray("sales")
            sales.map { it.asJsonObject }.filter { it["branchId"].asInt == 3 }
                .map { it.deepCopy().apply { addProperty("id", this["id"].asInt + 100); addProperty("branchId", 32) } }.forEach(sales::add)
            data.getAsJsonArray("branches").add(data.getAsJsonArray("branches")[2].asJsonObject.deepCopy().apply { addProperty("branchId", 32) })
            data.getAsJsonArray("users").map { it.asJsonObject }.first { it["nic"].asString == SUPER_ADMIN_NIC }.add("branches", JsonArray().apply { add(32) })
        }
        val month = LocalDate.now().withDayOfMonth(1)
        val moved = listOf("sales", "posBills", "openOrders").joinToString { key ->
            "\"$key\": " + Regex("\"(\\d{4}-\\d{2}-\\d{2})").replace(data[key].toString()) { "\"" + LocalDate.parse(it.groupValues[1]).plusDays(shift) }
        }
        StubBackend.post("__stub/data", "{$moved, \"branches\": ${data["branches"]}, \"users\": ${data["users"]}, \"targets\": [" +
            listOf(1 to 5_000_000, 2 to 3_000_000, 3 to 2_000_000).joinToString {
                "{\"branchId\": ${it.first}, \"year\": ${month.year}, \"month\": ${month.monthValue}, \"target\": ${it.second}}"
            } + "]}")
    }

    private fun click(text: String, substring: Boolean = false) {
        app.waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
    }

    /** Waits for [text]; when it never shows, prints what the screen shows. */
    private fun see(text: String) = try {
        app.waitForText(text)
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /** Signs in with [nic] and opens the Sales tile: the dashboard of the user's first outlet for today. */
    private fun openDashboard(nic: String = SUPER_ADMIN_NIC, franchise: Boolean = false) {
        salesUpToToday(franchise)
        app.signIn(nic)
        click("Sales")
        see("Target Achieved")
    }

    /** Scrolls the dashboard down to its quick links, then their row to the link [label], and opens it. */
    private fun quickLink(label: String) {
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Quick Links"))
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(label))
        compose.onAllNodesWithText(label).onLast().performClick()
    }

    /** Opens a form dialog by its button [text]: its text fields keep it composing, so from then on the clock moves only when the test moves it. */
    private fun openDialog(text: String) {
        compose.mainClock.autoAdvance = false
        click(text)
        repeat(30) { compose.mainClock.advanceTimeByFrame(); ShadowLooper.idleMainLooper() }
    }

    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    private fun sale(id: Int) = StubBackend.state().getAsJsonArray("sales").map { it.asJsonObject }.first { it["id"].asInt == id }

    @Test
    fun dashboardShowsTheOutletsTargetAndWhatTheStubsSalesAchieved() {
        openDashboard()
        // the month's target of outlet 1, and its sales of the month up to today (three of the stub's days)
        see("Rs.5,000,000.0")
        see("Rs.553,700.0")
    }

    @Test
    fun dailySalesLinkShowsEachDaysSalesOfTheMonth() {
        openDashboard()
        quickLink("Daily Sales")
        see("Monthly Sales")
        see("LKR 195000.0")
    }

    @Test
    fun aDaysRowOpensItsSalesWhereReceivingTheCashHandoverMovesItsStatusAtTheStub() {
        openDashboard()
        quickLink("Daily Sales")
        see("LKR 195000.0")
        click("LKR 195000.0")
        see("Receive Cash")
        see("Sales Details")
        openDialog("Receive Cash")
        type("Handover amount", "101000")
        type("Sender NIC", testing.DataLayer.MANAGER_NIC)
        click("Submit")
        compose.mainClock.autoAdvance = true
        app.waitFor { sale(4)["cashAmountStatus"].asString == "PENDING_DEPOSIT" }
        see("Received · Nimal")
    }

    @Test
    fun monthlyTargetLinkSetsTheMonthsTargetAtTheStub() {
        openDashboard()
        quickLink("Monthly Target")
        see("Monthly Targets")
        // January's "Set target"
        openDialog("Set target")
        type("Target", "7500000")
        click("Save")
        compose.mainClock.autoAdvance = true
        app.waitFor { StubBackend.state().getAsJsonArray("targets").any { it.asJsonObject["target"].asDouble == 7_500_000.0 } }
        see("7,500,000")
    }

    @Test
    fun bankDepositsOfOneOutletCountItsDaysBeforeTodayByStatus() {
        openDashboard(testing.DataLayer.MANAGER_NIC)
        quickLink("Bank Deposits")
        // pending / deposited / verified: today's day is left out, then the 15th deposited, the 1st verified
        see("0 / 1 / 1")
        // the deposited tab's card, its day; then the header's month picker, whose other month (one with no days) loads
        click("DEPOSITED")
        see(LocalDate.now().minusDays(1).toString())
        click(YearMonth.now().format(DateTimeFormatter.ofPattern("MMM yyyy")))
        click(YearMonth.now().let { if (it.monthValue <= 2) it.plusMonths(1) else it.minusMonths(2) }.format(DateTimeFormatter.ofPattern("MMM")))
        see("0 / 0 / 0")
    }

    @Test
    fun bankDepositsOfAllOutletsListTheOutletsOfTheMonth() {
        openDashboard()
        click("Colombo 07 - Flower Road")
        click("All Outlets")
        quickLink("Bank Deposits")
        see("Search outlet")
        // Galle Fort's two days waiting for their deposit: 40000 + 41800
        see("Rs.81,800.00")
        // an outlet of the deposited tab opens its pending deposits on that tab: Flower Road's deposited day
        click("DEPOSITED")
        click("Colombo 07 - Flower Road")
        see(LocalDate.now().minusDays(1).toString())
    }

    @Test
    fun billActivityListsTheDaysBillsAndAVoidBillsTab() {
        openDashboard()
        quickLink("Bill Activity")
        see("CMB07-000981")
        click("Void (1)")
        see("CMB07-000983")
    }

    @Test
    fun aBillOpensItsDetailWithItsItems() {
        openDashboard()
        quickLink("Bill Activity")
        see("CMB07-000981")
        click("CMB07-000981", substring = true)
        see("Order Summary")
        see("Cappuccino Large")
    }

    @Test
    fun franCreditLinkListsTheFranchiseOutletsCreditDays() {
        openDashboard(franchise = true)
        quickLink("Fran Credit")
        // the outlet's two days of franchisee credit: 6800 + 7180, each listed whatever its stage
        see("LKR 13980.0")
        see("6800.0")
        see("7180.0")
    }

    companion object {
        const val SUPER_ADMIN_NIC = "199012345678"
    }
}
