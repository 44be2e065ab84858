/*
 * Supplies the top app bar for many screens through one Function2, where the variant field, fixed
 * at construction, picks which bar invoke draws. Every branch takes the same path. It casts the
 * arguments to a Composer and an Integer of change flags and asks the composer whether to run or
 * skip. When it runs, it opens a trace section if tracing is on, remembers two callbacks tied to
 * the shared navigator, hands them to AppTopAppBar.TopBar and closes the trace section. The
 * navigator is the only state the branches share. The remembered callbacks are rebuilt only when
 * the composer has nothing stored yet or sees a different navigator instance.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.result.Unit;
import app.ui.audit.ActionCallbackLambda;
import app.userselect.DetailCallbackLambda;
import register.HomeScreenActions;
import navigation.Navigator;
import functions.Function2;
import functions.NodeFactory;
import ui.components.AppTopAppBar;

/**
 * Holds no mutable state. What invoke draws depends only on the two final fields and on the
 * composer and flags passed in, so one instance can be reused across recompositions of the same
 * screen.
 */
public final class ComposeScreenLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 through 22 each have their own case, and every other
     * value, negative ones included, reaches the default branch, whose trace label names
     * ProfileScreen.
     */
    public final int variant;
    /**
     * Every callback built in invoke captures this navigator. Each executed run compares it by
     * identity with the instance the composer recorded, so supplying a different navigator object
     * makes both remembered callbacks get rebuilt.
     */
    public final Navigator navigator;

    /**
     * The parameters come in the order navigator then variant, the reverse of the field order. The
     * two types differ, so a call with swapped arguments does not compile.
     */
    public ComposeScreenLambda(Navigator navigator, int i) {
        this.variant = i;
        this.navigator = navigator;
    }

    // Each variant renders the top app bar of one screen, with two remembered navigation callbacks.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case returns on its own, so no case falls into the next. The cases differ only in
        // trace key and label, the callback classes and selectors, and the literal TopBar
        // arguments.
        switch (this.variant) {
            case 0:
                // Both casts fail fast. A non-Composer obj throws ClassCastException, and obj2
                // must be a non-null Integer or the unboxing on the next step throws
                // NullPointerException.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two flag bits equal 2 only when the caller reports no change and no
                // forced run; then the first argument is false and the composer may skip. For
                // flags 6, 6 & 3 = 2 gives false and 6 & 1 = 0 gives no force. For flags 3, 3 & 3
                // = 3 gives true with force bit 1.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Start and end sit behind the same check, so a trace section opens only while
                    // one is being recorded. The integer key and the label serve only to identify
                    // this group in that trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-406917921, intValue, -1, "example.staffapp.ui.features.sales.dashboard.BankDepositBranchesScreen.<anonymous> (BankDepositBranchesScreen.kt:105)");
                    }
                    // Read once into a local, so both remember steps and both new callbacks see
                    // the same navigator reference during this run.
                    Navigator navigator = this.navigator;
                    // changedInstance compares by identity against the value the composer stored
                    // for this position and records the current one. It must therefore stay paired
                    // with the rememberedValue read right after it.
                    boolean firstChanged = composer.changedInstance(navigator);
                    Object firstAction = composer.rememberedValue();
                    // On first composition rememberedValue returns the Empty marker, so the
                    // callback is built. Later runs reuse the stored object unless the navigator
                    // instance changed, so TopBar does not receive a fresh callback every time.
                    if (firstChanged || firstAction == Composer.Companion.getEmpty()) {
                        // HomeScreenActions with selector 2 becomes TopBar's third argument. It is
                        // stored before use so the next executed run finds it in the same slot.
                        firstAction = new HomeScreenActions(navigator, 2);
                        composer.updateRememberedValue(firstAction);
                    }
                    // The cast assumes this slot holds the object stored above. Inserting or
                    // reordering remember steps before it would shift the composer's slots and
                    // break that assumption.
                    NodeFactory nodeFactory = (NodeFactory) firstAction;
                    // The second remember block repeats the check in the next slot. The composer
                    // hands out slots in call order, so both blocks must run in this order on
                    // every executed run.
                    boolean secondChanged = composer.changedInstance(navigator);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged || secondAction == Composer.Companion.getEmpty()) {
                        // Selector 3 builds the callback that becomes TopBar's sixth argument.
                        secondAction = new HomeScreenActions(navigator, 3);
                        composer.updateRememberedValue(secondAction);
                    }
                    // The title argument is an empty string, and both boolean arguments are true,
                    // which no other variant passes. The integer pair 806882304 and 403 is shared
                    // only with variant 5.
                    AppTopAppBar.TopBar(null, null, nodeFactory, "", null, (NodeFactory) secondAction, true, null, true, composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        // Closes the section started above under the same check, so start and end
                        // stay paired whenever tracing stays on for the whole run.
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, nothing is remembered or drawn, and the composer keeps the
                    // bar and the stored callbacks from the last run that executed.
                    composer.skipToGroupEnd();
                }
                // Both paths return Unit.INSTANCE, so callers get the same result whether the bar
                // was drawn or skipped.
                return Unit.INSTANCE;
            // Variant 1, traced under CyleRixListContent, repeats the steps of variant 0 with
            // HomeScreenActions selectors 7 and 8 and a different set of literal TopBar arguments.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same skip test as variant 0. Flags 1 give 1 & 3 = 1, which is not 2, so the bar
                // runs with the force bit set.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-257546428, intValue2, -1, "example.staffapp.ui.components.cylerix.CyleRixListContent.<anonymous>.<anonymous> (CyleRixListContent.kt:319)");
                    }
                    Navigator navigator2 = this.navigator;
                    boolean firstChanged2 = composer2.changedInstance(navigator2);
                    Object firstAction2 = composer2.rememberedValue();
                    if (firstChanged2 || firstAction2 == Composer.Companion.getEmpty()) {
                        // Selector 7 fills the first slot. Because changedInstance is asked again
                        // for the second slot, a new navigator makes both callbacks get rebuilt in
                        // the same run.
                        firstAction2 = new HomeScreenActions(navigator2, 7);
                        composer2.updateRememberedValue(firstAction2);
                    }
                    NodeFactory nodeFactory2 = (NodeFactory) firstAction2;
                    boolean secondChanged2 = composer2.changedInstance(navigator2);
                    Object secondAction2 = composer2.rememberedValue();
                    if (secondChanged2 || secondAction2 == Composer.Companion.getEmpty()) {
                        secondAction2 = new HomeScreenActions(navigator2, 8);
                        composer2.updateRememberedValue(secondAction2);
                    }
                    // Both booleans are false here and the integer pair is 3072 and 979. Most
                    // variants use this combination, together with an empty-string title.
                    AppTopAppBar.TopBar(null, null, nodeFactory2, "", null, (NodeFactory) secondAction2, false, null, false, composer2, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped run leaves both stored callbacks in place for the next executed
                    // run.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 2 is traced under StartCyleRixListContent and uses HomeScreenActions
            // selectors 9 and 10. Its TopBar call is identical to variant 1's.
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Flags 2 and 6 both take the skip path here, since each leaves 2 in the low two
                // bits. Flags 1, 3, 5 or 7 always execute with the force bit set.
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(145436004, intValue3, -1, "example.staffapp.ui.components.cylerix.StartCyleRixListContent.<anonymous>.<anonymous> (StartCyleRixListContent.kt:245)");
                    }
                    Navigator navigator3 = this.navigator;
                    boolean firstChanged3 = composer3.changedInstance(navigator3);
                    Object firstAction3 = composer3.rememberedValue();
                    if (firstChanged3 || firstAction3 == Composer.Companion.getEmpty()) {
                        // Selector 9 fills the first slot. As long as the same navigator instance
                        // keeps arriving, this object is built once and then reused.
                        firstAction3 = new HomeScreenActions(navigator3, 9);
                        composer3.updateRememberedValue(firstAction3);
                    }
                    NodeFactory nodeFactory3 = (NodeFactory) firstAction3;
                    boolean secondChanged3 = composer3.changedInstance(navigator3);
                    Object secondAction3 = composer3.rememberedValue();
                    if (secondChanged3 || secondAction3 == Composer.Companion.getEmpty()) {
                        secondAction3 = new HomeScreenActions(navigator3, 10);
                        composer3.updateRememberedValue(secondAction3);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory3, "", null, (NodeFactory) secondAction3, false, null, false, composer3, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the slots untouched, so the remembered callbacks stay
                    // aligned with the order the executed path expects.
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 3, traced under StartTordaRaListContent, pairs HomeScreenActions selectors
            // 14 and 15 with the common TopBar arguments.
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(619678419, intValue4, -1, "example.staffapp.ui.components.tordara.StartTordaRaListContent.<anonymous>.<anonymous> (StartTordaRaListContent.kt:196)");
                    }
                    Navigator navigator4 = this.navigator;
                    boolean firstChanged4 = composer4.changedInstance(navigator4);
                    Object firstAction4 = composer4.rememberedValue();
                    if (firstChanged4 || firstAction4 == Composer.Companion.getEmpty()) {
                        // Selector 14 goes to the third TopBar argument and selector 15 below to
                        // the sixth. Swapping the two blocks would swap which callback each
                        // argument receives as well as the slot each object lives in.
                        firstAction4 = new HomeScreenActions(navigator4, 14);
                        composer4.updateRememberedValue(firstAction4);
                    }
                    NodeFactory nodeFactory4 = (NodeFactory) firstAction4;
                    boolean secondChanged4 = composer4.changedInstance(navigator4);
                    Object secondAction4 = composer4.rememberedValue();
                    if (secondChanged4 || secondAction4 == Composer.Companion.getEmpty()) {
                        secondAction4 = new HomeScreenActions(navigator4, 15);
                        composer4.updateRememberedValue(secondAction4);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory4, "", null, (NodeFactory) secondAction4, false, null, false, composer4, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 4 is traced under TordaRaListContent and uses HomeScreenActions selectors 16
            // and 17.
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // A flags value of 0 gives 0 & 3 = 0, which is not 2, so this bar runs even though
                // the force bit is clear.
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-289761976, intValue5, -1, "example.staffapp.ui.components.tordara.TordaRaListContent.<anonymous>.<anonymous> (TordaRaListContent.kt:298)");
                    }
                    Navigator navigator5 = this.navigator;
                    boolean firstChanged5 = composer5.changedInstance(navigator5);
                    Object firstAction5 = composer5.rememberedValue();
                    if (firstChanged5 || firstAction5 == Composer.Companion.getEmpty()) {
                        // The new HomeScreenActions captures navigator5, the same reference
                        // changedInstance just checked, so the stored callback and the recorded
                        // navigator always match.
                        firstAction5 = new HomeScreenActions(navigator5, 16);
                        composer5.updateRememberedValue(firstAction5);
                    }
                    NodeFactory nodeFactory5 = (NodeFactory) firstAction5;
                    boolean secondChanged5 = composer5.changedInstance(navigator5);
                    Object secondAction5 = composer5.rememberedValue();
                    if (secondChanged5 || secondAction5 == Composer.Companion.getEmpty()) {
                        secondAction5 = new HomeScreenActions(navigator5, 17);
                        composer5.updateRememberedValue(secondAction5);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory5, "", null, (NodeFactory) secondAction5, false, null, false, composer5, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 5, traced under SalesTransactionDetailScreen, uses HomeScreenActions
            // selectors 19 and 20. It departs from the common TopBar call in its last boolean and
            // its integer pair.
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Each variant uses its own key and label, so trace output can tell the bars
                    // apart.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1765244567, intValue6, -1, "example.staffapp.ui.features.sales.salestransactions.SalesTransactionDetailScreen.<anonymous>.<anonymous> (SalesTransactionDetailScreen.kt:116)");
                    }
                    Navigator navigator6 = this.navigator;
                    boolean firstChanged6 = composer6.changedInstance(navigator6);
                    Object firstAction6 = composer6.rememberedValue();
                    if (firstChanged6 || firstAction6 == Composer.Companion.getEmpty()) {
                        firstAction6 = new HomeScreenActions(navigator6, 19);
                        composer6.updateRememberedValue(firstAction6);
                    }
                    NodeFactory nodeFactory6 = (NodeFactory) firstAction6;
                    boolean secondChanged6 = composer6.changedInstance(navigator6);
                    Object secondAction6 = composer6.rememberedValue();
                    if (secondChanged6 || secondAction6 == Composer.Companion.getEmpty()) {
                        secondAction6 = new HomeScreenActions(navigator6, 20);
                        composer6.updateRememberedValue(secondAction6);
                    }
                    // The first boolean is false and the second true, unlike variant 0, where both
                    // are true. The integer pair 806882304 and 403 is the one variant 0 also uses.
                    AppTopAppBar.TopBar(null, null, nodeFactory6, "", null, (NodeFactory) secondAction6, false, null, true, composer6, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping also skips both changedInstance calls, so a navigator swap during a
                    // skipped run is noticed only on the next executed run, which still compares
                    // against the old recorded instance.
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 6 is traced under TordaRaBranchesScreen and uses HomeScreenActions selectors
            // 25 and 26 with the common TopBar arguments.
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-108484922, intValue7, -1, "example.staffapp.ui.features.tordara.TordaRaBranchesScreen.<anonymous>.<anonymous> (TordaRaBranchesScreen.kt:276)");
                    }
                    Navigator navigator7 = this.navigator;
                    boolean firstChanged7 = composer7.changedInstance(navigator7);
                    Object firstAction7 = composer7.rememberedValue();
                    if (firstChanged7 || firstAction7 == Composer.Companion.getEmpty()) {
                        // Selector 25 fills the first slot. The object is replaced only on first
                        // composition or when the navigator identity changes.
                        firstAction7 = new HomeScreenActions(navigator7, 25);
                        composer7.updateRememberedValue(firstAction7);
                    }
                    NodeFactory nodeFactory7 = (NodeFactory) firstAction7;
                    boolean secondChanged7 = composer7.changedInstance(navigator7);
                    Object secondAction7 = composer7.rememberedValue();
                    if (secondChanged7 || secondAction7 == Composer.Companion.getEmpty()) {
                        secondAction7 = new HomeScreenActions(navigator7, 26);
                        composer7.updateRememberedValue(secondAction7);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory7, "", null, (NodeFactory) secondAction7, false, null, false, composer7, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 7 is traced under TordaRaListScreen and uses HomeScreenActions selectors 27
            // and 28.
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(376348369, intValue8, -1, "example.staffapp.ui.features.tordara.TordaRaListScreen.<anonymous>.<anonymous> (TordaRaListScreen.kt:162)");
                    }
                    Navigator navigator8 = this.navigator;
                    boolean firstChanged8 = composer8.changedInstance(navigator8);
                    Object firstAction8 = composer8.rememberedValue();
                    if (firstChanged8 || firstAction8 == Composer.Companion.getEmpty()) {
                        firstAction8 = new HomeScreenActions(navigator8, 27);
                        composer8.updateRememberedValue(firstAction8);
                    }
                    NodeFactory nodeFactory8 = (NodeFactory) firstAction8;
                    boolean secondChanged8 = composer8.changedInstance(navigator8);
                    Object secondAction8 = composer8.rememberedValue();
                    if (secondChanged8 || secondAction8 == Composer.Companion.getEmpty()) {
                        // Selector 28 fills the second slot. Variant 20 passes the same number to
                        // ActionCallbackLambda, so a selector number identifies a callback only
                        // together with its class.
                        secondAction8 = new HomeScreenActions(navigator8, 28);
                        composer8.updateRememberedValue(secondAction8);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory8, "", null, (NodeFactory) secondAction8, false, null, false, composer8, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 8, traced under TordaRaManagersScreen, mixes callback classes:
            // HomeScreenActions selector 29 first, then ActionCallbackLambda selector 0 second.
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1075342400, intValue9, -1, "example.staffapp.ui.features.tordara.TordaRaManagersScreen.<anonymous>.<anonymous> (TordaRaManagersScreen.kt:155)");
                    }
                    Navigator navigator9 = this.navigator;
                    boolean firstChanged9 = composer9.changedInstance(navigator9);
                    Object firstAction9 = composer9.rememberedValue();
                    if (firstChanged9 || firstAction9 == Composer.Companion.getEmpty()) {
                        firstAction9 = new HomeScreenActions(navigator9, 29);
                        composer9.updateRememberedValue(firstAction9);
                    }
                    NodeFactory nodeFactory9 = (NodeFactory) firstAction9;
                    boolean secondChanged9 = composer9.changedInstance(navigator9);
                    Object secondAction9 = composer9.rememberedValue();
                    if (secondChanged9 || secondAction9 == Composer.Companion.getEmpty()) {
                        // This slot holds an ActionCallbackLambda while the first holds a
                        // HomeScreenActions. Both pass through the same NodeFactory cast, which
                        // throws if the stored object does not implement it.
                        secondAction9 = new ActionCallbackLambda(navigator9, 0);
                        composer9.updateRememberedValue(secondAction9);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory9, "", null, (NodeFactory) secondAction9, false, null, false, composer9, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 9, traced under TordaRaMenuScreen, is the first to use ActionCallbackLambda
            // for both callbacks, with selectors 1 and 2.
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(79452285, intValue10, -1, "example.staffapp.ui.features.tordara.TordaRaMenuScreen.<anonymous>.<anonymous> (TordaRaMenuScreen.kt:114)");
                    }
                    Navigator navigator10 = this.navigator;
                    boolean firstChanged10 = composer10.changedInstance(navigator10);
                    Object firstAction10 = composer10.rememberedValue();
                    if (firstChanged10 || firstAction10 == Composer.Companion.getEmpty()) {
                        // Selector 1 here follows selector 0, which variant 8 uses in its second
                        // slot.
                        firstAction10 = new ActionCallbackLambda(navigator10, 1);
                        composer10.updateRememberedValue(firstAction10);
                    }
                    NodeFactory nodeFactory10 = (NodeFactory) firstAction10;
                    boolean secondChanged10 = composer10.changedInstance(navigator10);
                    Object secondAction10 = composer10.rememberedValue();
                    if (secondChanged10 || secondAction10 == Composer.Companion.getEmpty()) {
                        secondAction10 = new ActionCallbackLambda(navigator10, 2);
                        composer10.updateRememberedValue(secondAction10);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory10, "", null, (NodeFactory) secondAction10, false, null, false, composer10, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 10 is traced under BranchStatusScreen and uses ActionCallbackLambda
            // selectors 3 and 4 with the common TopBar arguments.
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1634066592, intValue11, -1, "example.staffapp.ui.features.branchstatus.BranchStatusScreen.<anonymous>.<anonymous> (BranchStatusScreen.kt:321)");
                    }
                    Navigator navigator11 = this.navigator;
                    boolean firstChanged11 = composer11.changedInstance(navigator11);
                    Object firstAction11 = composer11.rememberedValue();
                    if (firstChanged11 || firstAction11 == Composer.Companion.getEmpty()) {
                        firstAction11 = new ActionCallbackLambda(navigator11, 3);
                        composer11.updateRememberedValue(firstAction11);
                    }
                    NodeFactory nodeFactory11 = (NodeFactory) firstAction11;
                    boolean secondChanged11 = composer11.changedInstance(navigator11);
                    Object secondAction11 = composer11.rememberedValue();
                    if (secondChanged11 || secondAction11 == Composer.Companion.getEmpty()) {
                        // Selector 4 builds the callback for TopBar's sixth argument. It is stored
                        // in the second remembered slot, right after selector 3's.
                        secondAction11 = new ActionCallbackLambda(navigator11, 4);
                        composer11.updateRememberedValue(secondAction11);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory11, "", null, (NodeFactory) secondAction11, false, null, false, composer11, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 11 is traced under ChecklistDataListScreen and uses ActionCallbackLambda
            // selectors 5 and 6.
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1057077349, intValue12, -1, "example.staffapp.ui.features.checklistdatalist.ChecklistDataListScreen.<anonymous>.<anonymous> (ChecklistDataListScreen.kt:247)");
                    }
                    Navigator navigator12 = this.navigator;
                    boolean firstChanged12 = composer12.changedInstance(navigator12);
                    Object firstAction12 = composer12.rememberedValue();
                    if (firstChanged12 || firstAction12 == Composer.Companion.getEmpty()) {
                        // If the composer reports a new navigator, selector 5's callback is
                        // replaced here and selector 6's below in the same run, since each block
                        // performs its own identity check.
                        firstAction12 = new ActionCallbackLambda(navigator12, 5);
                        composer12.updateRememberedValue(firstAction12);
                    }
                    NodeFactory nodeFactory12 = (NodeFactory) firstAction12;
                    boolean secondChanged12 = composer12.changedInstance(navigator12);
                    Object secondAction12 = composer12.rememberedValue();
                    if (secondChanged12 || secondAction12 == Composer.Companion.getEmpty()) {
                        secondAction12 = new ActionCallbackLambda(navigator12, 6);
                        composer12.updateRememberedValue(secondAction12);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory12, "", null, (NodeFactory) secondAction12, false, null, false, composer12, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 12 is traced under TordaRaReviewScreen and uses ActionCallbackLambda
            // selectors 7 and 8.
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-685914448, intValue13, -1, "example.staffapp.ui.features.tordara.review.TordaRaReviewScreen.<anonymous>.<anonymous> (TordaRaReviewScreen.kt:171)");
                    }
                    Navigator navigator13 = this.navigator;
                    boolean firstChanged13 = composer13.changedInstance(navigator13);
                    Object firstAction13 = composer13.rememberedValue();
                    if (firstChanged13 || firstAction13 == Composer.Companion.getEmpty()) {
                        firstAction13 = new ActionCallbackLambda(navigator13, 7);
                        composer13.updateRememberedValue(firstAction13);
                    }
                    NodeFactory nodeFactory13 = (NodeFactory) firstAction13;
                    boolean secondChanged13 = composer13.changedInstance(navigator13);
                    Object secondAction13 = composer13.rememberedValue();
                    if (secondChanged13 || secondAction13 == Composer.Companion.getEmpty()) {
                        secondAction13 = new ActionCallbackLambda(navigator13, 8);
                        composer13.updateRememberedValue(secondAction13);
                    }
                    // Empty title, both booleans false and the integer pair 3072 and 979, the same
                    // as variants 1 through 4 and 6 through 19.
                    AppTopAppBar.TopBar(null, null, nodeFactory13, "", null, (NodeFactory) secondAction13, false, null, false, composer13, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 13 is traced under ChecklistItemDetailScreen and uses ActionCallbackLambda
            // selectors 11 and 12.
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1454006406, intValue14, -1, "example.staffapp.ui.features.valvivik.ChecklistItemDetailScreen.<anonymous>.<anonymous> (ChecklistItemDetailScreen.kt:190)");
                    }
                    Navigator navigator14 = this.navigator;
                    boolean firstChanged14 = composer14.changedInstance(navigator14);
                    Object firstAction14 = composer14.rememberedValue();
                    if (firstChanged14 || firstAction14 == Composer.Companion.getEmpty()) {
                        // Selector 11 fills the first slot and selector 12 the second, in the
                        // order the composer expects on every run.
                        firstAction14 = new ActionCallbackLambda(navigator14, 11);
                        composer14.updateRememberedValue(firstAction14);
                    }
                    NodeFactory nodeFactory14 = (NodeFactory) firstAction14;
                    boolean secondChanged14 = composer14.changedInstance(navigator14);
                    Object secondAction14 = composer14.rememberedValue();
                    if (secondChanged14 || secondAction14 == Composer.Companion.getEmpty()) {
                        secondAction14 = new ActionCallbackLambda(navigator14, 12);
                        composer14.updateRememberedValue(secondAction14);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory14, "", null, (NodeFactory) secondAction14, false, null, false, composer14, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 14 is traced under MainMenuScreen and uses ActionCallbackLambda selectors 13
            // and 14.
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                // Flags whose low two bits are 0, 1 or 3 execute. Only the value 2 in those bits
                // lets the composer consider skipping.
                if (composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1340212263, intValue15, -1, "example.staffapp.ui.features.mainmenu.MainMenuScreen.<anonymous>.<anonymous> (MainMenuScreen.kt:313)");
                    }
                    Navigator navigator15 = this.navigator;
                    boolean firstChanged15 = composer15.changedInstance(navigator15);
                    Object firstAction15 = composer15.rememberedValue();
                    if (firstChanged15 || firstAction15 == Composer.Companion.getEmpty()) {
                        firstAction15 = new ActionCallbackLambda(navigator15, 13);
                        composer15.updateRememberedValue(firstAction15);
                    }
                    NodeFactory nodeFactory15 = (NodeFactory) firstAction15;
                    boolean secondChanged15 = composer15.changedInstance(navigator15);
                    Object secondAction15 = composer15.rememberedValue();
                    if (secondChanged15 || secondAction15 == Composer.Companion.getEmpty()) {
                        secondAction15 = new ActionCallbackLambda(navigator15, 14);
                        composer15.updateRememberedValue(secondAction15);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory15, "", null, (NodeFactory) secondAction15, false, null, false, composer15, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 15 is traced under CyleRixBranchesScreen and uses ActionCallbackLambda
            // selectors 15 and 16.
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(149789364, intValue16, -1, "example.staffapp.ui.features.cylerix.CyleRixBranchesScreen.<anonymous>.<anonymous> (CyleRixBranchesScreen.kt:279)");
                    }
                    Navigator navigator16 = this.navigator;
                    boolean firstChanged16 = composer16.changedInstance(navigator16);
                    Object firstAction16 = composer16.rememberedValue();
                    if (firstChanged16 || firstAction16 == Composer.Companion.getEmpty()) {
                        // The callback for selector 15 is built only when this slot is Empty or
                        // the navigator identity changed. Otherwise the earlier object is reused.
                        firstAction16 = new ActionCallbackLambda(navigator16, 15);
                        composer16.updateRememberedValue(firstAction16);
                    }
                    NodeFactory nodeFactory16 = (NodeFactory) firstAction16;
                    boolean secondChanged16 = composer16.changedInstance(navigator16);
                    Object secondAction16 = composer16.rememberedValue();
                    if (secondChanged16 || secondAction16 == Composer.Companion.getEmpty()) {
                        secondAction16 = new ActionCallbackLambda(navigator16, 16);
                        composer16.updateRememberedValue(secondAction16);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory16, "", null, (NodeFactory) secondAction16, false, null, false, composer16, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 16 is traced under CyleRixCategoryMenuScreen and uses ActionCallbackLambda
            // selectors 17 and 18.
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key and label are literal per variant and read only by the
                        // trace calls, so they do not affect what is drawn.
                        ComposerKt.traceEventStart(1086681957, intValue17, -1, "example.staffapp.ui.features.cylerix.CyleRixCategoryMenuScreen.<anonymous>.<anonymous> (CyleRixCategoryMenuScreen.kt:109)");
                    }
                    Navigator navigator17 = this.navigator;
                    boolean firstChanged17 = composer17.changedInstance(navigator17);
                    Object firstAction17 = composer17.rememberedValue();
                    if (firstChanged17 || firstAction17 == Composer.Companion.getEmpty()) {
                        firstAction17 = new ActionCallbackLambda(navigator17, 17);
                        composer17.updateRememberedValue(firstAction17);
                    }
                    NodeFactory nodeFactory17 = (NodeFactory) firstAction17;
                    boolean secondChanged17 = composer17.changedInstance(navigator17);
                    Object secondAction17 = composer17.rememberedValue();
                    if (secondChanged17 || secondAction17 == Composer.Companion.getEmpty()) {
                        secondAction17 = new ActionCallbackLambda(navigator17, 18);
                        composer17.updateRememberedValue(secondAction17);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory17, "", null, (NodeFactory) secondAction17, false, null, false, composer17, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 17 is traced under CyleRixListScreen and uses ActionCallbackLambda selectors
            // 19 and 20.
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-127708201, intValue18, -1, "example.staffapp.ui.features.cylerix.CyleRixListScreen.<anonymous>.<anonymous> (CyleRixListScreen.kt:164)");
                    }
                    Navigator navigator18 = this.navigator;
                    boolean firstChanged18 = composer18.changedInstance(navigator18);
                    Object firstAction18 = composer18.rememberedValue();
                    if (firstChanged18 || firstAction18 == Composer.Companion.getEmpty()) {
                        firstAction18 = new ActionCallbackLambda(navigator18, 19);
                        composer18.updateRememberedValue(firstAction18);
                    }
                    NodeFactory nodeFactory18 = (NodeFactory) firstAction18;
                    boolean secondChanged18 = composer18.changedInstance(navigator18);
                    Object secondAction18 = composer18.rememberedValue();
                    if (secondChanged18 || secondAction18 == Composer.Companion.getEmpty()) {
                        secondAction18 = new ActionCallbackLambda(navigator18, 20);
                        // Storing selector 20's callback immediately after creating it lets the
                        // next executed run take the reuse branch instead of building again.
                        composer18.updateRememberedValue(secondAction18);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory18, "", null, (NodeFactory) secondAction18, false, null, false, composer18, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 18 is traced under CyleRixManagersScreen and uses ActionCallbackLambda
            // selectors 21 and 22.
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(64286786, intValue19, -1, "example.staffapp.ui.features.cylerix.CyleRixManagersScreen.<anonymous>.<anonymous> (CyleRixManagersScreen.kt:153)");
                    }
                    Navigator navigator19 = this.navigator;
                    boolean firstChanged19 = composer19.changedInstance(navigator19);
                    Object firstAction19 = composer19.rememberedValue();
                    if (firstChanged19 || firstAction19 == Composer.Companion.getEmpty()) {
                        firstAction19 = new ActionCallbackLambda(navigator19, 21);
                        composer19.updateRememberedValue(firstAction19);
                    }
                    NodeFactory nodeFactory19 = (NodeFactory) firstAction19;
                    boolean secondChanged19 = composer19.changedInstance(navigator19);
                    Object secondAction19 = composer19.rememberedValue();
                    if (secondChanged19 || secondAction19 == Composer.Companion.getEmpty()) {
                        secondAction19 = new ActionCallbackLambda(navigator19, 22);
                        composer19.updateRememberedValue(secondAction19);
                    }
                    // Common TopBar form again, with the selector 21 callback third and the
                    // selector 22 callback sixth.
                    AppTopAppBar.TopBar(null, null, nodeFactory19, "", null, (NodeFactory) secondAction19, false, null, false, composer19, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 19 is traced under CyleRixMenuScreen and uses ActionCallbackLambda selectors
            // 23 and 24.
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1871052279, intValue20, -1, "example.staffapp.ui.features.cylerix.CyleRixMenuScreen.<anonymous>.<anonymous> (CyleRixMenuScreen.kt:80)");
                    }
                    Navigator navigator20 = this.navigator;
                    boolean firstChanged20 = composer20.changedInstance(navigator20);
                    Object firstAction20 = composer20.rememberedValue();
                    if (firstChanged20 || firstAction20 == Composer.Companion.getEmpty()) {
                        firstAction20 = new ActionCallbackLambda(navigator20, 23);
                        composer20.updateRememberedValue(firstAction20);
                    }
                    NodeFactory nodeFactory20 = (NodeFactory) firstAction20;
                    boolean secondChanged20 = composer20.changedInstance(navigator20);
                    Object secondAction20 = composer20.rememberedValue();
                    if (secondChanged20 || secondAction20 == Composer.Companion.getEmpty()) {
                        secondAction20 = new ActionCallbackLambda(navigator20, 24);
                        composer20.updateRememberedValue(secondAction20);
                    }
                    AppTopAppBar.TopBar(null, null, nodeFactory20, "", null, (NodeFactory) secondAction20, false, null, false, composer20, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On the skip path the trace calls are not made either, so no trace section
                    // appears for a skipped bar.
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 20 is traced under UserSelectChecklistItemDetailScreen and uses
            // ActionCallbackLambda selectors 28 and 29, the highest numbers this class receives in
            // the switch.
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1168124300, intValue21, -1, "example.staffapp.ui.features.userselectchecklist.UserSelectChecklistItemDetailScreen.<anonymous>.<anonymous> (UserSelectChecklistItemDetailScreen.kt:116)");
                    }
                    Navigator navigator21 = this.navigator;
                    boolean firstChanged21 = composer21.changedInstance(navigator21);
                    Object firstAction21 = composer21.rememberedValue();
                    if (firstChanged21 || firstAction21 == Composer.Companion.getEmpty()) {
                        firstAction21 = new ActionCallbackLambda(navigator21, 28);
                        composer21.updateRememberedValue(firstAction21);
                    }
                    NodeFactory nodeFactory21 = (NodeFactory) firstAction21;
                    boolean secondChanged21 = composer21.changedInstance(navigator21);
                    Object secondAction21 = composer21.rememberedValue();
                    if (secondChanged21 || secondAction21 == Composer.Companion.getEmpty()) {
                        secondAction21 = new ActionCallbackLambda(navigator21, 29);
                        composer21.updateRememberedValue(secondAction21);
                    }
                    // The title argument is null rather than an empty string, and the integer pair
                    // is 0 and 987. Variant 21 and the default branch call TopBar the same way.
                    AppTopAppBar.TopBar(null, null, nodeFactory21, null, null, (NodeFactory) secondAction21, false, null, false, composer21, 0, 987);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 21, traced under UserSelectChecklistItemDetailViewScreen, switches to
            // DetailCallbackLambda with selectors 0 and 1.
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1193538084, intValue22, -1, "example.staffapp.ui.features.userselectchecklist.UserSelectChecklistItemDetailViewScreen.<anonymous>.<anonymous> (UserSelectChecklistItemDetailViewScreen.kt:71)");
                    }
                    Navigator navigator22 = this.navigator;
                    boolean firstChanged22 = composer22.changedInstance(navigator22);
                    Object firstAction22 = composer22.rememberedValue();
                    if (firstChanged22 || firstAction22 == Composer.Companion.getEmpty()) {
                        // DetailCallbackLambda is the third callback class in the switch. Variants
                        // 21, 22 and the default branch use it for both slots.
                        firstAction22 = new DetailCallbackLambda(navigator22, 0);
                        composer22.updateRememberedValue(firstAction22);
                    }
                    NodeFactory nodeFactory22 = (NodeFactory) firstAction22;
                    boolean secondChanged22 = composer22.changedInstance(navigator22);
                    Object secondAction22 = composer22.rememberedValue();
                    if (secondChanged22 || secondAction22 == Composer.Companion.getEmpty()) {
                        secondAction22 = new DetailCallbackLambda(navigator22, 1);
                        composer22.updateRememberedValue(secondAction22);
                    }
                    // Same call form as variant 20: null title, both booleans false and the
                    // integer pair 0 and 987.
                    AppTopAppBar.TopBar(null, null, nodeFactory22, null, null, (NodeFactory) secondAction22, false, null, false, composer22, 0, 987);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 22 is traced under MenuScreen and uses DetailCallbackLambda selectors 2 and
            // 3.
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if (composer23.shouldExecute((intValue23 & 3) != 2, intValue23 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-383443817, intValue23, -1, "example.staffapp.ui.features.menu.MenuScreen.<anonymous>.<anonymous> (MenuScreen.kt:205)");
                    }
                    Navigator navigator23 = this.navigator;
                    boolean firstChanged23 = composer23.changedInstance(navigator23);
                    Object firstAction23 = composer23.rememberedValue();
                    if (firstChanged23 || firstAction23 == Composer.Companion.getEmpty()) {
                        firstAction23 = new DetailCallbackLambda(navigator23, 2);
                        composer23.updateRememberedValue(firstAction23);
                    }
                    NodeFactory nodeFactory23 = (NodeFactory) firstAction23;
                    boolean secondChanged23 = composer23.changedInstance(navigator23);
                    Object secondAction23 = composer23.rememberedValue();
                    if (secondChanged23 || secondAction23 == Composer.Companion.getEmpty()) {
                        secondAction23 = new DetailCallbackLambda(navigator23, 3);
                        composer23.updateRememberedValue(secondAction23);
                    }
                    // Unlike variant 21 and the default branch, this variant passes an
                    // empty-string title with the common integer pair 3072 and 979.
                    AppTopAppBar.TopBar(null, null, nodeFactory23, "", null, (NodeFactory) secondAction23, false, null, false, composer23, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for any variant without its own case, 23 and above or negative. The label
            // names ProfileScreen, and the branch uses DetailCallbackLambda selectors 4 and 5 with
            // the null-title call form.
            default:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if (composer24.shouldExecute((intValue24 & 3) != 2, intValue24 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This label, like variant 0's, has a single anonymous level. Every other
                        // variant's label has two.
                        ComposerKt.traceEventStart(-164977320, intValue24, -1, "example.staffapp.ui.features.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:47)");
                    }
                    Navigator navigator24 = this.navigator;
                    boolean firstChanged24 = composer24.changedInstance(navigator24);
                    Object firstAction24 = composer24.rememberedValue();
                    if (firstChanged24 || firstAction24 == Composer.Companion.getEmpty()) {
                        firstAction24 = new DetailCallbackLambda(navigator24, 4);
                        composer24.updateRememberedValue(firstAction24);
                    }
                    NodeFactory nodeFactory24 = (NodeFactory) firstAction24;
                    boolean secondChanged24 = composer24.changedInstance(navigator24);
                    Object secondAction24 = composer24.rememberedValue();
                    if (secondChanged24 || secondAction24 == Composer.Companion.getEmpty()) {
                        // Selector 5 fills the second slot. As in every branch, it is rebuilt
                        // together with the first slot whenever the navigator instance changes.
                        secondAction24 = new DetailCallbackLambda(navigator24, 5);
                        composer24.updateRememberedValue(secondAction24);
                    }
                    // The null title and the integer pair 0 and 987 match variants 20 and 21.
                    AppTopAppBar.TopBar(null, null, nodeFactory24, null, null, (NodeFactory) secondAction24, false, null, false, composer24, 0, 987);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the stored DetailCallbackLambda objects and the previously
                    // drawn bar unchanged.
                    composer24.skipToGroupEnd();
                }
                // Returns Unit.INSTANCE on both paths, as every case does.
                return Unit.INSTANCE;
        }
    }
}
