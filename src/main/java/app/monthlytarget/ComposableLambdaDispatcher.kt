/*
 * Runs one of many unrelated two-argument bodies, chosen by the index fixed at construction, so a
 * single class can serve as many different lambdas. Composable cases treat p1 as the Composer and
 * p2 as the change-flags Int, and pass both to runComposable. Other cases fold coroutine context
 * elements, join a string with a number, pick an item's id, or write a NavHostController's back
 * stack into a Bundle. Every argument is cast without checks, so passing the wrong types for an
 * index throws ClassCastException. The file-level suppression lets the code reach internal members
 * such as controller.impl and CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.monthlytarget

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.savedstate.write
import app.login.viewmodel.LoginScreen
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import app.model.ImageUpload as KeyedItem
import ixnozo.worknestbarista.R

// Dispatches by index to one of several two-argument lambdas.
class ComposableLambdaDispatcher(val index: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts p1 and p2 to the types its index expects. Indices 10 and 12 read neither
     * argument and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // The dialog starts visible because showDialog is remembered as true. Dismissing sets
            // it false, so the dialog hides on the next recomposition; confirming changes nothing.
            0 -> runComposable(p1, p2) {
                val showDialog = remember { mutableStateOf(true) }

                MonthlyTargetInputDialog(
                    visible = showDialog.value,
                    onDismiss = { showDialog.value = false },
                    onConfirm = { },
                    label = "November"
                )
            }
            1 -> runComposable(p1, p2) { Text("Select Year") }
            // Folds elements into a comma-separated string. An empty accumulator takes the element
            // alone. For example, "" with A gives "A", then B gives "A, B".
            2 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Fold step that adds element to acc and replaces any element that has the same key.
            // If removing that key leaves the context empty, the result is the element alone.
            3 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the interceptor last so it is found fast
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // An interceptor is taken out and appended last. For example, acc [Name,
                        // Job, Dispatcher] with a new Job gives ((Name, newJob), Dispatcher). If
                        // only the interceptor was left, the result is (element, interceptor).
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            // Counts ThreadContextElements. A non-Int or null accumulator counts as 1, so the
            // first match yields 2. An accumulator of 0 returns the element itself rather than a
            // number. Other elements leave the accumulator unchanged.
            4 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            // Keeps the first ThreadContextElement seen. A non-null found is returned unchanged;
            // otherwise the result is the current element if it is one, or null if it is not.
            5 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                found ?: element as? ThreadContextElement<*>
            }
            // Installs each ThreadContextElement on the current thread. The value returned by
            // updateThreadContext and the element are stored at the same slot, so the two arrays
            // stay paired by index. Both arrays must have room for every thread element, or the
            // writes throw ArrayIndexOutOfBoundsException. Other elements leave the state
            // untouched.
            6 -> {
                val state = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val threadElement = element as ThreadContextElement<Any?>
                    val value = threadElement.updateThreadContext(state.context)
                    val slot = state.i
                    state.values[slot] = value
                    state.i = slot + 1
                    state.elements[slot] = threadElement
                }
                state
            }
            // Appends the number to the text, so 5 with "Item " gives "Item 5". Cases 9, 11, 14,
            // 23 and 24 do the same.
            7 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            // Key selector that ignores p1 and returns the id of p2, which must be a KeyedItem.
            // Case 13 is the same.
            8 -> {
                val item = p2 as KeyedItem
                item.id
            }
            9 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            10 -> Unit
            11 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            12 -> Unit
            13 -> {
                val item = p2 as KeyedItem
                item.id
            }
            14 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            // Tint Unspecified draws the drawable in its own colors, whereas case 20 tints the
            // same drawable black.
            15 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = "Filter",
                    tint = Color.Unspecified
                )
            }
            // Builds the controller's saved state. The result is null when no section below has
            // data: navigator names, back queue, back stack ids, saved back stacks and the handled
            // deep link. outState is created by the first section that needs it and reused by the
            // later ones.
            16 -> {
                val controller = p2 as NavHostController
                val impl = controller.impl
                val backStackStates = impl.backStackStates
                val backQueue = impl.backQueue
                val backStackMap = impl.backStackMap
                val navigatorNames = ArrayList<String>()
                val navigatorState = bundleOf()
                for (navigatorEntry in impl._navigatorProvider.navigators.entries) {
                    // Nothing is saved per navigator
                }
                var outState: Bundle? = null
                if (navigatorNames.isNotEmpty()) {
                    outState = bundleOf()
                    navigatorState.write {
                        putStringList("android-support-nav:controller:navigatorState:names", navigatorNames)
                    }
                    outState.putBundle("android-support-nav:controller:navigatorState", navigatorState)
                }
                if (backQueue.isNotEmpty()) {
                    if (outState == null) {
                        outState = bundleOf()
                    }
                    val backStack = ArrayList<Bundle>()
                    // Saves live entries in back-queue order. Each entry stores its id, its
                    // destination id, its arguments (an empty Bundle when null) and the state that
                    // performSave writes from its registry.
                    for (entry in backQueue) {
                        val destinationId = entry.destination.id
                        val entryId = entry.id
                        val entryImpl = entry.impl
                        val args = entryImpl.arguments
                        val savedState = bundleOf()
                        entryImpl.savedStateRegistryController.performSave(savedState)
                        val entryBundle = bundleOf()
                        entryBundle.putString("nav-entry-state:id", entryId)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        entryBundle.putBundle("nav-entry-state:args", args ?: bundleOf())
                        entryBundle.putBundle("nav-entry-state:saved-state", savedState)
                        backStack.add(entryBundle)
                    }
                    outState.write {
                        putSavedStateList("android-support-nav:controller:backStack", backStack)
                    }
                }
                if (backStackMap.isNotEmpty()) {
                    if (outState == null) {
                        outState = bundleOf()
                    }
                    // Destination ids and back stack ids are written as two lists kept aligned by
                    // position. A null id is written as an empty string so that both lists stay
                    // the same length.
                    val backStackDestIds = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var position = 0
                    for ((destinationId, id) in backStackMap) {
                        backStackDestIds[position++] = destinationId
                        backStackIds.add(id ?: "")
                    }
                    outState.putIntArray("android-support-nav:controller:backStackDestIds", backStackDestIds)
                    outState.write {
                        putStringList("android-support-nav:controller:backStackIds", backStackIds)
                    }
                }
                if (backStackStates.isNotEmpty()) {
                    if (outState == null) {
                        outState = bundleOf()
                    }
                    val backStackStateIds = ArrayList<String>()
                    // Each saved back stack goes under a key that ends with its id. The id list
                    // written after the loop names all of these per-id keys.
                    for ((id, states) in backStackStates) {
                        backStackStateIds.add(id)
                        val entries = ArrayList<Bundle>()
                        for (entryState in states) {
                            val stateImpl = entryState.impl
                            val entryBundle = bundleOf()
                            entryBundle.putString("nav-entry-state:id", stateImpl.id)
                            entryBundle.putInt("nav-entry-state:destination-id", stateImpl.destinationId)
                            entryBundle.putBundle("nav-entry-state:args", stateImpl.args ?: bundleOf())
                            entryBundle.write {
                                putSavedState("nav-entry-state:saved-state", stateImpl.savedState)
                            }
                            entries.add(entryBundle)
                        }
                        outState.write {
                            putSavedStateList("android-support-nav:controller:backStackStates:$id", entries)
                        }
                    }
                    outState.write {
                        putStringList("android-support-nav:controller:backStackStates", backStackStateIds)
                    }
                }
                // The flag is written only when it is true, since this branch runs only then.
                if (controller.deepLinkHandled) {
                    if (outState == null) {
                        outState = bundleOf()
                    }
                    outState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                outState
            }
            17 -> runComposable(p1, p2) {
                Image(
                    painter = painterResource(R.drawable.ic_close_dialog),
                    contentDescription = "Close Dialog",
                    modifier = Modifier.size(36.dp)
                )
            }
            18 -> runComposable(p1, p2) { Text("Error") }
            19 -> runComposable(p1, p2) {
                LoginScreen(
                    onLoginSuccess = {},
                    onForgotPassword = {},
                    onRegister = {}
                )
            }
            20 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = "Filter",
                    tint = Color.Black
                )
            }
            // The text is gray, unlike the default-colored Text in the other cases.
            21 -> runComposable(p1, p2) { Text("Search...", color = Color.Gray) }
            22 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "Search",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = Color.Black
                )
            }
            23 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            24 -> {
                val number = p1 as Int
                val text = p2 as String
                text + number
            }
            25 -> runComposable(p1, p2) { Text("Draw on Photo") }
            26 -> runComposable(p1, p2) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
            27 -> runComposable(p1, p2) {
                Icon(
                    imageVector = Icons.Filled.Undo,
                    contentDescription = "Undo"
                )
            }
            28 -> runComposable(p1, p2) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = "Clear All"
                )
            }
            else -> runComposable(p1, p2) {
                // Runs for index 29 and for every index not matched above, negative ones included.
                Icon(
                    imageVector = Icons.Filled.Save,
                    contentDescription = "Save"
                )
            }
        }
    }

    // Runs a composable body with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
