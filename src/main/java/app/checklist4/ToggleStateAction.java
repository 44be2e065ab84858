/*
 * Function0 callback that writes a fixed boolean, chosen by index, into one MutableState each time
 * it is invoked. Indexes 0, 1, 2, 10, 11, 25 and 27, and any value outside 0 to 28, write true;
 * every other index from 3 to 28 writes false.
 */
package app.checklist4;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0<Unit> {
  public final int index;
  public final MutableState state;

  /**
   * State comes first and index second; the index only picks which constant is written, so several
   * instances with different indexes can target the same state.
   */
  public ToggleStateAction(MutableState state,int index) {
    this.index= index;
    this.state= state;
  }
  @Override
  public Unit invoke() {
    // The value is written unconditionally rather than flipped, so calling invoke twice leaves the
    // state the same as calling it once.
    switch (this.index) {
      case 0:
        this.state.setValue(true);
        break;
      case 1:
        this.state.setValue(true);
        break;
      case 2:
        this.state.setValue(true);
        break;
      case 3:
        this.state.setValue(false);
        break;
      case 4:
        this.state.setValue(false);
        break;
      case 5:
        this.state.setValue(false);
        break;
      case 6:
        this.state.setValue(false);
        break;
      case 7:
        this.state.setValue(false);
        break;
      case 8:
        this.state.setValue(false);
        break;
      case 9:
        this.state.setValue(false);
        break;
      case 10:
        this.state.setValue(true);
        break;
      case 11:
        this.state.setValue(true);
        break;
      case 12:
        this.state.setValue(false);
        break;
      case 13:
        this.state.setValue(false);
        break;
      case 14:
        this.state.setValue(false);
        break;
      case 15:
        this.state.setValue(false);
        break;
      case 16:
        this.state.setValue(false);
        break;
      case 17:
        this.state.setValue(false);
        break;
      case 18:
        this.state.setValue(false);
        break;
      case 19:
        this.state.setValue(false);
        break;
      case 20:
        this.state.setValue(false);
        break;
      case 21:
        this.state.setValue(false);
        break;
      case 22:
        this.state.setValue(false);
        break;
      case 23:
        this.state.setValue(false);
        break;
      case 24:
        this.state.setValue(false);
        break;
      case 25:
        this.state.setValue(true);
        break;
      case 26:
        this.state.setValue(false);
        break;
      case 27:
        this.state.setValue(true);
        break;
      case 28:
        this.state.setValue(false);
        break;
      // Negative indexes and those above 28 land here and write true.
      default:
        this.state.setValue(true);
        break;
    }

    return Unit.INSTANCE;
  }
}
