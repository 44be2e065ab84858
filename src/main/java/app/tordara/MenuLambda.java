/*
 * Acts as a single-argument callback whose behaviour is chosen by the kind code. Some kinds check
 * a String argument and do nothing else, two read a field from a DTO, two configure a
 * FilterDialogBody, and the rest set menu fields on a StateHolder. Every kind other than 2 and 5
 * returns Unit, so only those two return a meaningful value.
 */
package app.tordara;

import app.result.Unit;

import navigation.FilterDialogBody;
import navigation.StateConstants;
import navigation.StateHolder;
import navigation.StateValue;

import ixnozo.worknestbarista.data.dto.MenuItemData;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

import functions.ValueCallback;

public final class MenuLambda implements ValueCallback {
    /**
     * Fixed at construction; codes above 28 and negative codes share the default branch with the
     * HIDDEN state.
     */
    public final int kind;

    public MenuLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Read once up front and used only by kind 24 and the default branch.
        StateValue stateValue = StateConstants.HIDDEN;
        switch (this.kind) {
            // Kinds 0, 1, 3 and 7 to 14 only validate the argument. The cast throws
            // ClassCastException for a non-String, and getClass throws NullPointerException for
            // null; otherwise nothing changes.
            case 0:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 1:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 2:
                // Returns the group name rather than Unit, so this kind works as a mapping from a
                // UserGroupDto to its name.
                return ((UserGroupDto) obj).getGroupName();
            case 3:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 6 are identical: the body is passed to a_2.u with the same two
                // arguments, then shown with dismissable false and cancelable true.
                FilterDialogBody filterDialogBody = (FilterDialogBody) obj;
                com.google.android.gms.measurement.internal.a_2.u(filterDialogBody, "home_screen", -1);
                // The visible flag is assigned after a_2.u runs, so this value replaces whatever
                // that call leaves in visible.
                filterDialogBody.visible = true;
                filterDialogBody.dismissable = false;
                filterDialogBody.cancelable = true;
                return Unit.INSTANCE;
            case 5:
                // Returns the menu item's id, so like kind 2 this kind is used for its result.
                return ((MenuItemData) obj).getId();
            case 6:
                FilterDialogBody filterDialogBody2 = (FilterDialogBody) obj;
                com.google.android.gms.measurement.internal.a_2.u(filterDialogBody2, "home_screen", -1);
                filterDialogBody2.visible = true;
                filterDialogBody2.dismissable = false;
                filterDialogBody2.cancelable = true;
                return Unit.INSTANCE;
            case 7:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 8:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 9:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 10:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 11:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 12:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 13:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 14:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 15:
                // Each StateHolder kind sets menu.c. Kinds 15, 17, 23, 27 and 28 also set menu.a
                // to true, while 16, 19, 21, 22, 25 and 26 set only ACTIVE.
                StateHolder stateHolder = (StateHolder) obj;
                // getClass makes a null argument throw before any field is written.
                stateHolder.getClass();
                stateHolder.menu.c = StateConstants.ACTIVE;
                stateHolder.menu.a = true;
                return Unit.INSTANCE;
            case 16:
                StateHolder stateHolder2 = (StateHolder) obj;
                stateHolder2.getClass();
                stateHolder2.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 17:
                StateHolder stateHolder3 = (StateHolder) obj;
                stateHolder3.getClass();
                stateHolder3.menu.c = StateConstants.ACTIVE;
                stateHolder3.menu.a = true;
                return Unit.INSTANCE;
            case 18:
                StateHolder stateHolder4 = (StateHolder) obj;
                stateHolder4.getClass();
                // Kinds 18 and 20 set DISABLED and leave menu.a as it was.
                stateHolder4.menu.c = StateConstants.DISABLED;
                return Unit.INSTANCE;
            case 19:
                StateHolder stateHolder5 = (StateHolder) obj;
                stateHolder5.getClass();
                stateHolder5.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 20:
                StateHolder stateHolder6 = (StateHolder) obj;
                stateHolder6.getClass();
                stateHolder6.menu.c = StateConstants.DISABLED;
                return Unit.INSTANCE;
            case 21:
                StateHolder stateHolder7 = (StateHolder) obj;
                stateHolder7.getClass();
                stateHolder7.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 22:
                StateHolder stateHolder8 = (StateHolder) obj;
                stateHolder8.getClass();
                stateHolder8.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 23:
                StateHolder stateHolder9 = (StateHolder) obj;
                stateHolder9.getClass();
                stateHolder9.menu.c = StateConstants.ACTIVE;
                stateHolder9.menu.a = true;
                return Unit.INSTANCE;
            case 24:
                StateHolder stateHolder10 = (StateHolder) obj;
                stateHolder10.getClass();
                // Kind 24 and the default branch set the HIDDEN value read at the top.
                stateHolder10.menu.c = stateValue;
                return Unit.INSTANCE;
            case 25:
                StateHolder stateHolder11 = (StateHolder) obj;
                stateHolder11.getClass();
                stateHolder11.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 26:
                StateHolder stateHolder12 = (StateHolder) obj;
                stateHolder12.getClass();
                stateHolder12.menu.c = StateConstants.ACTIVE;
                return Unit.INSTANCE;
            case 27:
                StateHolder stateHolder13 = (StateHolder) obj;
                stateHolder13.getClass();
                stateHolder13.menu.c = StateConstants.ACTIVE;
                stateHolder13.menu.a = true;
                return Unit.INSTANCE;
            case 28:
                StateHolder stateHolder14 = (StateHolder) obj;
                stateHolder14.getClass();
                stateHolder14.menu.c = StateConstants.ACTIVE;
                stateHolder14.menu.a = true;
                return Unit.INSTANCE;
            default:
                StateHolder stateHolder15 = (StateHolder) obj;
                stateHolder15.getClass();
                stateHolder15.menu.c = stateValue;
                return Unit.INSTANCE;
        }
    }
}
