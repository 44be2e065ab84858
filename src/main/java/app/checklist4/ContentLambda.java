/*
 * Holds every argument of one of two screen-content calls so that the same call can be replayed
 * later with identical values. The two constructors differ in parameter order and set kind, and
 * invoke uses kind to choose between ChecklistDataListScreen and
 * UserSelectChecklistItemDetailViewScreen.Content. The single viewModelStore field carries either
 * view model and is cast back to the type its constructor accepted. Each replay ignores the
 * changed value given to invoke and instead forwards the stored flags, with the lowest bit set,
 * through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.checklist4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.h1;

import app.checklist2.ChecklistViewModel;
import app.checklist2.ListViewModel;
import app.sync.NetworkStateHolder;
import app.userselect.UserSelectChecklistItemDetailViewScreen;

import app.result.v_2;

import j5.n_2;

import sa.e_2;

import java.util.List;

public final class ContentLambda implements e_2 {
  public final int kind;
  public final n_2 navigator;

  // Parameters from composable function
  public final int flags;
  public final String id;
  public final String name;
  public final String description;
  public final ListViewModel viewModelSource;
  public final h1 viewModelStore; // Either a LantaLioViewModel or a ChecklistViewModel
  public final List rows;
  public final String label;
  public final NetworkStateHolder config;
  public final int changed;

  /**
   * Kind 0: the ListViewModel comes before the LantaLioViewModel here, the same order
   * ChecklistDataListScreen takes them in.
   */
  public ContentLambda(n_2 navigator, int flags, String id, String name, String description, ListViewModel viewModelSource, LantaLioViewModel lantaLioViewModel, List rows, String label, NetworkStateHolder config, int changed) {
    this.kind = 0; // Regular ContentLambda
    this.navigator = navigator;
    this.flags = flags;
    this.id = id;
    this.name = name;
    this.description = description;
    this.viewModelSource = viewModelSource;
    this.viewModelStore = lantaLioViewModel;
    this.rows = rows;
    this.label = label;
    this.config = config;
    this.changed = changed;
  }

  /**
   * Kind 1: the ChecklistViewModel comes before the ListViewModel, the same order
   * UserSelectChecklistItemDetailViewScreen.Content takes them in.
   */
  public ContentLambda(n_2 navigator, int flags, String id, String name, String description, ChecklistViewModel checklistViewModel, ListViewModel viewModelSource, List rows, String label, NetworkStateHolder config, int changed) {
    this.kind = 1; // UserSelectChecklistItemDetailViewScreen version
    this.navigator = navigator;
    this.flags = flags;
    this.id = id;
    this.name = name;
    this.description = description;
    this.viewModelStore = checklistViewModel; // Used as different type in this version
    this.viewModelSource = viewModelSource;
    this.rows = rows;
    this.label = label;
    this.config = config;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Only kind 0 selects the regular screen; any other value, including 1, takes the user-select
    // path.
    switch (kind) {
      case 0:
        return invokeRegularContent((Composer) composer, (Integer) changed);
      default:
        return invokeUserSelectChecklistItemContent((Composer) composer, (Integer) changed);
    }
  }

  private Object invokeRegularContent(Composer composer, int changed) {
    // The cast holds because kind 0 is set only by the constructor that stores a LantaLioViewModel
    // here; a mismatched kind would throw ClassCastException.
    LantaLioViewModel lantaLioViewModel = (LantaLioViewModel) this.viewModelStore;
    // The changed argument of invoke is not used; the stored flags are ORed with 1 before the
    // update, e.g. stored 6 becomes 7.
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

    ChecklistDataListScreenKt.ChecklistDataListScreen(
            this.navigator,
            this.flags,
            this.id,
            this.name,
            this.description,
            this.viewModelSource,
            lantaLioViewModel,
            this.rows,
            this.label,
            this.config,
            composer,
            updatedFlags
    );

    return v_2.a;
  }

  private Object invokeUserSelectChecklistItemContent(Composer composer, int changed) {
    ChecklistViewModel checklistViewModel = (ChecklistViewModel) this.viewModelStore;
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

    UserSelectChecklistItemDetailViewScreen.Content(
            this.navigator,
            this.flags,
            this.id,
            this.name,
            this.description,
            checklistViewModel,
            this.viewModelSource,
            this.rows,
            this.label,
            this.config,
            composer,
            updatedFlags
    );

    return v_2.a;
  }
}
