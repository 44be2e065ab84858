package app.checklist4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import sa.c_2;
import sa.e_2;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

/**
 * Captures one card's arguments so ViewLantaLioCard can be invoked again with exactly the
 * same values.
 */
public final class ChecklistItemContent implements e_2 {
  // Class properties
  public final int itemId;
  public final ChecklistItemDetailData item;
  public final c_2 onToggle;
  public final c_2 onDelete;
  public final boolean isChecked;
  public final boolean isEnabled;
  public final int changedFlags;

  /**
   * Creates a new ChecklistItemContent instance with the specified parameters
   */
  public ChecklistItemContent(
      int itemId,
      ChecklistItemDetailData item,
      c_2 onToggle,
      c_2 onDelete,
      boolean isChecked,
      boolean isEnabled,
      int changedFlags
  ) {
    this.itemId = itemId;
    this.item = item;
    this.onToggle = onToggle;
    this.onDelete = onDelete;
    this.isChecked = isChecked;
    this.isEnabled = isEnabled;
    this.changedFlags = changedFlags;
  }

  /**
   * Invoke method required by the two-argument function interface
   */
  @Override
  public Object invoke(Object composer, Object changed) {
    // A null changed argument would fail on Integer unboxing, although the value itself is not
    // used afterward.
    return invokeChecklistItemContent((Composer) composer, (Integer) changed);
  }

  /**
   * Implements the content of the ChecklistItemContent
   * Calls the ViewLantaLioCard method from ChecklistDataListScreenKt
   */
  private Object invokeChecklistItemContent(Composer composer, int changed) {
    // Bit 0 is set on the flags captured at construction before updateChangedFlags adjusts them.
    int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

    // Call the function that implements the content
    ChecklistDataListScreenKt.ViewLantaLioCard(
        this.itemId,
        this.item,
        this.onToggle,
        this.onDelete,
        this.isChecked,
        this.isEnabled,
        composer,
        newChangedFlags
    );

    return v_2.a;
  }
}
