/*
 * Coroutine body that reacts once to the current value of a sealed state. An IdleState triggers
 * onNavigate, an ErrorState copies its message into messageState, and any other state does
 * nothing. It reads the State a single time and finishes without suspending, so each run handles
 * only the value present at that moment. Both case indexes behave identically. create passes the
 * index and the captured fields into a fresh instance for each start.
 */
package register;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.coroutine.context.Continuation;

import app.result.Unit;

import app.sync.ErrorState;
import app.sync.IdleState;
import app.sync.SealedState;

import coroutines.CoroutineScope;

import filter.options.ComposeUtils;

import functions.Function2;
import functions.NodeFactory;

import suspension.SuspendLambda;

public final class StateEffectCollector extends SuspendLambda implements Function2 {
  public final int caseIndex;
  public final NodeFactory onNavigate;
  public final State stateFlow;
  public final MutableState messageState;

  public StateEffectCollector(NodeFactory onNavigate, State stateFlow, MutableState messageState, Continuation completion, int caseIndex) {
    // Arity 2 matches the CoroutineScope and Continuation pair that invoke accepts.
    super(2, completion);
    this.caseIndex = caseIndex;
    this.onNavigate = onNavigate;
    this.stateFlow = stateFlow;
    this.messageState = messageState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    int c = this.caseIndex;
    MutableState mutableState = this.messageState;
    switch (c) {
      case 0:
        return new StateEffectCollector(this.onNavigate, this.stateFlow, mutableState, continuation, 0);
      default:
        return new StateEffectCollector(this.onNavigate, this.stateFlow, mutableState, continuation, 1);
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int c = this.caseIndex;
    Continuation continuation = (Continuation) obj2;
    switch (c) {
      case 0:
        // Each call builds a fresh instance through create and runs it with Unit as the resume
        // value. Whatever invokeSuspend returns, this method returns Unit.
        StateEffectCollector stateEffectCollector = (StateEffectCollector) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        stateEffectCollector.invokeSuspend(unit);
        return unit;
      default:
        StateEffectCollector stateEffectCollector2 = (StateEffectCollector) create((CoroutineScope) obj, continuation);
        Unit unit2 = Unit.INSTANCE;
        stateEffectCollector2.invokeSuspend(unit2);
        return unit2;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.caseIndex) {
      case 0:
        // Passes the resume value to ComposeUtils.throwOnFailure before touching any state.
        ComposeUtils.throwOnFailure(obj);
        // The cast requires the State to hold a SealedState. A null value fails both instanceof
        // checks, so nothing happens.
        SealedState sealedState = (SealedState) this.stateFlow.getValue();
        if (sealedState instanceof IdleState) {
          this.onNavigate.invoke();
        } else if (sealedState instanceof ErrorState) {
          String str = ((ErrorState) sealedState).message;
          // The message is written each time an ErrorState is seen, even if it equals the text
          // already held.
          this.messageState.setValue(str);
        }
        return Unit.INSTANCE;
      default:
        ComposeUtils.throwOnFailure(obj);
        SealedState sealedState2 = (SealedState) this.stateFlow.getValue();
        if (sealedState2 instanceof IdleState) {
          this.onNavigate.invoke();
        } else if (sealedState2 instanceof ErrorState) {
          String str2 = ((ErrorState) sealedState2).message;
          this.messageState.setValue(str2);
        }
        return Unit.INSTANCE;
    }
  }
}
