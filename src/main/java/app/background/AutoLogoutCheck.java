/*
 * Checks whether a signed-in session has passed its expiry time and, if so, flips a shared
 * logged-out flag to true. The class is a two-argument coroutine body. create copies the three
 * shared states and the kind into a new instance, and invoke builds that copy and runs its
 * invokeSuspend at once. invokeSuspend does the check with no suspension point, so each run
 * finishes within a single call. The kind selects a branch, and every branch performs the same
 * expiry test; kind 6 also writes both times to the debug log. Nothing here ever sets the flag
 * back to false.
 */
package app.background;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;


import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.ui.main.MainActivity;

public final class AutoLogoutCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 9 each have their own
     * case, and anything else falls to the default, which create rewrites as 10 for the copy it
     * builds.
     */
    public final int kind;

    /**
     * Written only from false to true by this class and read as a Boolean, so it must hold a
     * non-null Boolean whenever the check gets as far as reading it.
     */
    public final MutableState loggedOutState;

    /**
     * Read only to test for null: a non-null value counts as a present user. The value is cast to
     * UserDto, so it must be a UserDto or null.
     */
    public final State userState;

    /**
     * Expiry instant in epoch milliseconds, compared with System.currentTimeMillis. It must be a
     * Long or null, and null skips the check.
     */
    public final State expiryState;

    /**
     * Argument order differs from field order: the first State is the user, the second the expiry,
     * then come the logged-out flag, the continuation and the kind.
     */
    public AutoLogoutCheck(State state, State state2, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.userState = state;
        this.expiryState = state2;
        this.loggedOutState = mutableState;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 0);
            case 1:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 1);
            case 2:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 2);
            case 3:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 3);
            case 4:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 4);
            case 5:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 5);
            case 6:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 6);
            case 7:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 7);
            case 8:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 8);
            case 9:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 9);
            default:
                return new AutoLogoutCheck(this.userState, this.expiryState, this.loggedOutState, continuation, 10);
        }
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AutoLogoutCheck autoLogoutCheck = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                autoLogoutCheck.invokeSuspend(unit);
                return unit;
            case 1:
                AutoLogoutCheck autoLogoutCheck2 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                autoLogoutCheck2.invokeSuspend(unit2);
                return unit2;
            case 2:
                AutoLogoutCheck autoLogoutCheck3 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                autoLogoutCheck3.invokeSuspend(unit3);
                return unit3;
            case 3:
                AutoLogoutCheck autoLogoutCheck4 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                autoLogoutCheck4.invokeSuspend(unit4);
                return unit4;
            case 4:
                AutoLogoutCheck autoLogoutCheck5 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                autoLogoutCheck5.invokeSuspend(unit5);
                return unit5;
            case 5:
                AutoLogoutCheck autoLogoutCheck6 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                autoLogoutCheck6.invokeSuspend(unit6);
                return unit6;
            case 6:
                AutoLogoutCheck autoLogoutCheck7 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                autoLogoutCheck7.invokeSuspend(unit7);
                return unit7;
            case 7:
                AutoLogoutCheck autoLogoutCheck8 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                autoLogoutCheck8.invokeSuspend(unit8);
                return unit8;
            case 8:
                AutoLogoutCheck autoLogoutCheck9 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                autoLogoutCheck9.invokeSuspend(unit9);
                return unit9;
            case 9:
                AutoLogoutCheck autoLogoutCheck10 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                autoLogoutCheck10.invokeSuspend(unit10);
                return unit10;
            default:
                AutoLogoutCheck autoLogoutCheck11 = (AutoLogoutCheck) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit11 = Unit.INSTANCE;
                autoLogoutCheck11.invokeSuspend(unit11);
                return unit11;
        }
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows if the incoming result is a failure, before any State is read.
                ResultKt.throwOnFailure(obj);
                // Both the user and the expiry must be present; if either is null, the flag is
                // left as it is.
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    // Current wall-clock time in epoch milliseconds, so a change to the device
                    // clock moves the outcome.
                    long now = System.currentTimeMillis();
                    // The comparison is strict: with expiry 1000 and now 1000 nothing happens,
                    // while now 1001 sets the flag. The flag is tested only after the time test,
                    // and an already-true flag is not written again, so repeated runs after expiry
                    // cause a single write.
                    if (now > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        // Setting this State notifies whatever reads it in Compose; it is the only
                        // write the class makes.
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now2 = System.currentTimeMillis();
                    if (now2 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now3 = System.currentTimeMillis();
                    if (now3 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 3:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now4 = System.currentTimeMillis();
                    if (now4 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 4:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now5 = System.currentTimeMillis();
                    if (now5 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 5:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now6 = System.currentTimeMillis();
                    if (now6 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 6:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now7 = System.currentTimeMillis();
                    // Here the time test is evaluated before logging, and the logged expiry is
                    // read again, separately from the value that was compared.
                    boolean expired = now7 > ((Number) this.expiryState.getValue()).longValue();
                    // Both instants are formatted as year-month-day hours:minutes:seconds in the
                    // default locale and the device's default time zone, with a new formatter
                    // built for each line.
                    Log.d("AutoLogoutDebug", "Current Time (readable): " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(now7)));
                    Log.d("AutoLogoutDebug", "Logout Time (readable): " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(((Number) this.expiryState.getValue()).longValue())));
                    if (expired && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 7:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now8 = System.currentTimeMillis();
                    if (now8 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 8:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now9 = System.currentTimeMillis();
                    if (now9 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            case 9:
                ResultKt.throwOnFailure(obj);
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now10 = System.currentTimeMillis();
                    if (now10 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
            // Kind 10 and any kind outside 0 to 9 end up here; the expiry test is the same as in
            // the other branches.
            default:
                ResultKt.throwOnFailure(obj);
                int initialValue = MainActivity.$stable;
                if (((UserDto) this.userState.getValue()) != null && ((Long) this.expiryState.getValue()) != null) {
                    long now11 = System.currentTimeMillis();
                    if (now11 > ((Number) this.expiryState.getValue()).longValue() && !((Boolean) this.loggedOutState.getValue()).booleanValue()) {
                        this.loggedOutState.setValue(true);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
