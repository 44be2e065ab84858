/*
 * Composable content lambdas that draw top app bar pieces, each run with a Composer and changed
 * flags. Indexes 0 and 1 draw a full AppTopAppBar.TopBar for a screen, using a HomeScreenActions
 * click handler built from the captured Navigator and remembered across recompositions. Any other
 * index treats state as a NavAction and draws the matching navigation icon button, whose clicks
 * are forwarded to onAction. Every branch skips its body when the Composer says it need not
 * execute. Each branch calls the trace start and end functions only while tracing is in progress.
 */
package register;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.analytics.NavAction;

import app.result.Unit;

import errors.ErrorReporter;

import functions.Function2;
import functions.NodeFactory;

import navigation.Navigator;

import sales.dashboard.ClickForwarder;

import ui.components.AppTopAppBar;

import ui.components.BackArrowIconContent;

import ui.components.ComposableSingletons2;

public final class ScreenContentLambda implements Function2 {
  public final int caseIndex;
  /**
   * Holds a Navigator for indexes 0 and 1 and a NavAction for every other index.
   */
  public final Object state;
  /**
   * Passed straight to TopBar in the bar branches and wrapped as the click target in the icon
   * branch.
   */
  public final NodeFactory onAction;
  public final boolean isEnabled;

  public ScreenContentLambda(Object state, NodeFactory onAction, boolean isEnabled, int caseIndex) {
    this.caseIndex = caseIndex;
    this.state = state;
    this.onAction = onAction;
    this.isEnabled = isEnabled;
  }

  @Override
  public final Object invoke(Object v1, Object v2) {
    int c = this.caseIndex;
    switch (c) {
      case 0:
        {
          Navigator navigator = (Navigator) this.state;
          Composer composer = (Composer) v1;
          int changed = (Integer) v2;
          // The body runs unless the low two bits of changed equal 2. For 2 the call passes false
          // and 0, which lets the composer skip when it is allowed to, while 0, 1 or 3 pass true.
          if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(-1943162212, changed, -1, "sample.staffapp.ui.features.register.RegisterScreen.<anonymous>.<anonymous> (RegisterScreen.kt:102)");
            }
            // The handler is rebuilt only when a different Navigator instance arrives or nothing
            // is remembered yet, so the same click object is reused across recompositions.
            boolean changedInstance = composer.changedInstance(navigator);
            Object obj = composer.rememberedValue();
            if (changedInstance || obj == Composer.Companion.getEmpty()) {
              obj = new HomeScreenActions(navigator, 0);
              composer.updateRememberedValue(obj);
            }
            NodeFactory onClick = (NodeFactory) obj;
            AppTopAppBar.TopBar(null, null, onClick, "", null, this.onAction, this.isEnabled, null, false, composer, 3072, 915);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          Navigator navigator2 = (Navigator) this.state;
          Composer composer2 = (Composer) v1;
          int changed2 = (Integer) v2;
          if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(570209637, changed2, -1, "sample.staffapp.ui.features.about.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:79)");
            }
            boolean changedInstance2 = composer2.changedInstance(navigator2);
            Object obj2 = composer2.rememberedValue();
            if (changedInstance2 || obj2 == Composer.Companion.getEmpty()) {
              obj2 = new HomeScreenActions(navigator2, 24);
              composer2.updateRememberedValue(obj2);
            }
            NodeFactory onClick2 = (NodeFactory) obj2;
            // Unlike index 0, this bar passes NavAction.BACK as its second argument, and its
            // handler is built with 24 instead of 0.
            AppTopAppBar.TopBar(null, NavAction.BACK, onClick2, "", null, this.onAction, this.isEnabled, null, false, composer2, 3120, 913);
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          } else {
            composer2.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          NavAction navAction = (NavAction) this.state;
          Composer composer3 = (Composer) v1;
          int changed3 = (Integer) v2;
          if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(1837107570, changed3, -1, "sample.staffapp.ui.components.AppTopAppBar.<anonymous> (AppTopAppBar.kt:103)");
            }
            // Branches on ordinal. Ordinal 0 draws the back arrow, 1 an icon from
            // ComposableSingletons2.firstLambda, and 2 nothing. Any other ordinal reports an
            // unexpected branch.
            int iOrdinal = navAction.ordinal();
            NodeFactory onClick3 = this.onAction;
            if (iOrdinal != 0) {
              if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                  // Each branch opens its own replace group with a distinct key, so switching
                  // actions replaces the previous icon's slots rather than reusing them. This
                  // branch opens and closes an empty group before reporting, then returns null
                  // instead of Unit.
                  composer3.startReplaceGroup(228818078);
                  composer3.endReplaceGroup();
                  ErrorReporter.unexpectedBranch();
                  return null;
                }
                // No navigation icon for this action
                composer3.startReplaceGroup(-1495620333);
                composer3.endReplaceGroup();
              } else {
                composer3.startReplaceGroup(-1496068035);
                // Uses changed(), an equality check, where the bar branches use changedInstance.
                // The ClickForwarder wrapper is rebuilt only when onAction changes or nothing is
                // remembered yet.
                boolean changed4 = composer3.changed(onClick3);
                Object rememberedValue = composer3.rememberedValue();
                if (changed4 || rememberedValue == Composer.Companion.getEmpty()) {
                  rememberedValue = new ClickForwarder(6, onClick3);
                  composer3.updateRememberedValue(rememberedValue);
                }
                NodeFactory onClick4 = (NodeFactory) rememberedValue;
                IconButtonKt.IconButton(onClick4, null, false, null, null, ComposableSingletons2.firstLambda, composer3, 196608, 30);
                composer3.endReplaceGroup();
              }
            } else {
              composer3.startReplaceGroup(-1496537437);
              boolean changed5 = composer3.changed(onClick3);
              Object rememberedValue2 = composer3.rememberedValue();
              if (changed5 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ClickForwarder(5, onClick3);
                composer3.updateRememberedValue(rememberedValue2);
              }
              NodeFactory onClick5 = (NodeFactory) rememberedValue2;
              // The arrow content is remembered under a fixed key and is given the isEnabled flag
              // captured by this lambda.
              Function2 composable2 = ComposableLambdaKt.rememberComposableLambda(790273533, true, new BackArrowIconContent(this.isEnabled), composer3, 54);
              IconButtonKt.IconButton(onClick5, null, false, null, null, composable2, composer3, 196608, 30);
              composer3.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
            }
          } else {
            // Skipping keeps the group's previous output in place without running any of the icon
            // branches.
            composer3.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }
}
