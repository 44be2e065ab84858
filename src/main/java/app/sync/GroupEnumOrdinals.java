package app.sync;

import app.analytics.AuditStep;

/**
 * Switch map for AuditStep: slots 0, 1 and 2 hold case labels 1, 2 and 3. Any slot left 0 falls to
 * the default branch.
 */
public abstract class GroupEnumOrdinals {

	public static final int[] $SwitchMap$app$analytics$TaskGroup;

	static {
		int[] ordinals = new int[AuditStep.values().length];
		try {
			ordinals[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[2] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$analytics$TaskGroup = ordinals;
	}
}
