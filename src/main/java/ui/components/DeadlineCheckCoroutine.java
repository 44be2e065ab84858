/*
 * Coroutine body that compares the current wall-clock time with a deadline and calls onExpired
 * with true when the deadline has passed. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, so each run starts from the captured user, deadline and callback.
 */
package ui.components;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class DeadlineCheckCoroutine extends ka.i_2 implements sa.e_2 {
	public final int mode;
	public final UserDto user;
	public final Long deadline;
	public final sa.c_2 onExpired;

	public DeadlineCheckCoroutine(UserDto user, Long deadline, sa.c_2 onExpired, ia.c_2 continuation, int mode) {
		super(2, continuation);
		this.mode = mode;
		this.user = user;
		this.deadline = deadline;
		this.onExpired = onExpired;
	}

	@Override
	public final ia.c_2 create(Object coroutineScope, ia.c_2 continuation) {
		// Any mode other than 0 becomes 1; invokeSuspend never reads mode, so both copies behave
		// the same.
		switch (mode) {
			case 0:
				{
					DeadlineCheckCoroutine coroutine = new DeadlineCheckCoroutine(
						user, deadline, onExpired, continuation, 0);
					return coroutine;
				}
			default:
				{
					DeadlineCheckCoroutine coroutine = new DeadlineCheckCoroutine(
						user, deadline, onExpired, continuation, 1);
					return coroutine;
				}
		}
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((DeadlineCheckCoroutine) create((db.b0_2) coroutineScope, (ia.c_2) continuation)).invokeSuspend(ea.v_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ea.v_2 unit = ea.v_2.a;
		ua.a_2.O(result);
		// Reports expiry once the deadline has passed for a known user.
		if (user != null && deadline != null) {
			long now = System.currentTimeMillis();
			long deadlineTime = deadline.longValue();
			// The comparison is strict: with deadline 1000, a current time of 1000 does not fire
			// and 1001 does.
			if (now > deadlineTime) {
				onExpired.invoke(Boolean.TRUE);
			}
		}
		return unit;
	}
}
