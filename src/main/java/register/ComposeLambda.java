/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer
 * and a changed-flags integer. caseIndex picks which composable runs. The two typed constructors
 * fix it at 2 and 3, and the generic constructor takes it as its last argument. The four Object
 * fields mean different things in each case, so each branch casts them back to the types its
 * target expects. A case paired with the wrong constructor fails with ClassCastException.
 */
package register;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import about.AboutInfo;
import about.AboutScreenKt;

import app.checklist2.NetworkViewModel;

import app.result.ComposableSlot;
import app.result.Unit;

import branchstatus.BranchStatusScreenKt;

import coroutines.CoroutineScope;

import functions.Function2;
import functions.NodeFactory;

import navigation.Navigator;

public final class ComposeLambda implements Function2 {
  /**
   * Selects the branch in invoke. Any value other than 0, 1 or 2 falls to the default
   * branch-status call.
   */
  public final int caseIndex;
  public final Object primary;
  public final Object callback;
  public final Object secondary;
  public final Object extra;
  public final int changedFlags;
  /**
   * Passed unchanged as the boolean argument of every target composable.
   */
  public final boolean enabled;

  public ComposeLambda(Navigator navigator, boolean isEnabled, NodeFactory navigateBack, AboutInfo aboutInfo, NetworkViewModel networkViewModel, int changed) {
    this.caseIndex = 2;
    this.primary = navigator;
    this.enabled = isEnabled;
    this.callback = navigateBack;
    this.secondary = aboutInfo;
    this.extra = networkViewModel;
    this.changedFlags = changed;
  }

  public ComposeLambda(String selectedBranchName, String currentUrl, boolean isEnabled, NodeFactory navigateBack, Modifier modifier, int changed) {
    this.caseIndex = 3;
    this.primary = selectedBranchName;
    this.secondary = currentUrl;
    this.enabled = isEnabled;
    this.callback = navigateBack;
    this.extra = modifier;
    this.changedFlags = changed;
  }

  /**
   * Generic form used for cases 0 and 1. callback receives the third argument and extra the fifth,
   * which matches the casts in those two branches.
   */
  public ComposeLambda(Object positionProvider, Object tooltipState, Object scope, boolean isEnabled, ComposableSlot text, int changed, int c) {
    this.caseIndex = c;
    this.primary = positionProvider;
    this.secondary = tooltipState;
    this.callback = scope;
    this.enabled = isEnabled;
    this.extra = text;
    this.changedFlags = changed;
  }

  @Override
  public final Object invoke(Object v1, Object v2) {
    int c = this.caseIndex;
    switch (c) {
      case 0:
        {
          Navigator navigator = (Navigator) this.primary;
          RegisterViewModel registerViewModel = (RegisterViewModel) this.secondary;
          NodeFactory navigateBack = (NodeFactory) this.callback;
          NodeFactory onAction = (NodeFactory) this.extra;
          Composer composer = (Composer) v1;
          int changedArg = (Integer) v2;
          // Sets bit 0 of the saved flags before passing them through updateChangedFlags, so saved
          // flags of 6 are handed on as 7. The flags the screen receives come from this captured
          // value, not from the caller's v2.
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
          RegisterScreenKt.RegisterScreen(navigator, registerViewModel, navigateBack, this.enabled, onAction, composer, changed);
          return Unit.INSTANCE;
        }
      case 1:
        {
          // Unlike the other branches, this one passes the saved flags unmodified along with the
          // raw Composer and Integer. It returns whatever the tooltip function returns instead of
          // Unit.
          return BasicTooltipKt.f((PopupPositionProvider) this.primary, (BasicTooltipState) this.secondary, (CoroutineScope) this.callback, this.enabled, (Function2) this.extra, this.changedFlags, (Composer) v1, (Integer) v2);
        }
      case 2:
        {
          Navigator navigator2 = (Navigator) this.primary;
          NodeFactory navigateBack2 = (NodeFactory) this.callback;
          AboutInfo aboutInfo = (AboutInfo) this.secondary;
          NetworkViewModel networkViewModel = (NetworkViewModel) this.extra;
          Composer composer2 = (Composer) v1;
          int changedArg = (Integer) v2;
          int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
          AboutScreenKt.AboutScreen(navigator2, this.enabled, navigateBack2, aboutInfo, networkViewModel, composer2, changed2);
          return Unit.INSTANCE;
        }
      // Case 3 from the second constructor lands here, and so does any unmatched index.
      default:
        {
          String selectedBranchName = (String) this.primary;
          String currentUrl = (String) this.secondary;
          NodeFactory navigateBack3 = (NodeFactory) this.callback;
          Modifier modifier = (Modifier) this.extra;
          Composer composer3 = (Composer) v1;
          int changedArg = (Integer) v2;
          int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
          BranchStatusScreenKt.TabBg(selectedBranchName, currentUrl, this.enabled, navigateBack3, modifier, composer3, changed3);
          return Unit.INSTANCE;
        }
    }
  }
}
