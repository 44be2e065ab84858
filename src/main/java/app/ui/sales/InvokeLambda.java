/*
 * Zero-argument callback that calls action with the stored argument string and returns v_2.a. kind
 * is kept, but every case from 0 through 10 and the default does the same thing, so any kind value
 * gives the same behavior.
 */
package app.ui.sales;

import app.result.v_2;

import sa.a_2;
import sa.c_2;

public final class InvokeLambda implements a_2 {

	public final c_2 action;

	public final String argument;

	public final int kind;

	/**
	 * All three values are stored as given; action runs once per invoke, so repeated invokes
	 * repeat the call.
	 */
	public InvokeLambda(int paramKind, String argument, c_2 paramAction) {
		super();
		this.kind = paramKind;
		this.argument = argument;
		this.action = paramAction;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
		case 0: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 1: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 2: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 3: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 4: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 5: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 6: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 7: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 8: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 9: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		case 10: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		default: {
			this.action.invoke(this.argument);
			return v_2.a;
		}
		}
	}
}
