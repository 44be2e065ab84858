/*
 * Empty abstract base that IdleState, LoadingState and ErrorState2 extend.
 */
package app.sync;

public abstract class SealedState {
}
