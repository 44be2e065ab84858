package about

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StartedApp
import testing.appComposeRule

/**
 * Job 23 from the start: the about screen, opened from a screen's bar, shows the app's version and the device id
 * (its body is the first commit's compiled content, i_2 kind 6).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutFromStartTest {
    @get:Rule
    val compose = appComposeRule()
    private val app = StartedApp(compose)

    @After
    fun close() = app.close()

    @Test
    fun theMenusInfoButtonOpensTheAboutScreenWithTheAppsVersion() {
        app.signIn()
        compose.onNodeWithText("Checklists").performClick()
        // Home's bottom bar gone: the main menu alone is shown.
        app.waitFor { compose.onAllNodes(hasContentDescription("Home")).fetchSemanticsNodes().isEmpty() && topRightButton() != null }
        val info = topRightButton()!!
        compose.onNode(SemanticsMatcher("the bar's info button") { it.id == info.id }).performClick()
        // The manifest's versionName 4.1 and versionCode 41.
        app.waitForText("VERSION 4.1.41")
        app.waitForText("Device ID")
    }

    /** The bar's last action: the clickable node nearest the top right corner. */
    private fun topRightButton(): SemanticsNode? =
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }
            .maxByOrNull { it.boundsInRoot.right }
}
