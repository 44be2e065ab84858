/*
 * Continuation object for BaseSyncManager.syncBranchChecklists: this$0 holds the manager, and the
 * public list, iterator, index and entity fields are kept here so their values outlive each
 * suspension of that call.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixnozo.worknestbarista.data.dto.ChecklistInstance;
import ixnozo.worknestbarista.data.dto.Task;

public final class ChecklistItemRow extends ContinuationImpl {

	public Object result;

	public int label;

	public final BaseSyncManager this$0;

	public List checklists;

	public int checklistIndex;

	public Iterator iterator;

	public Task task;

	public List pendingTasks;

	public Iterator instances;

	public List completedTasks;

	public ChecklistInstance instance;

	public List items;

	public List pendingItems;

	public int taskIndex;

	public int pendingIndex;

	public int completedIndex;

	public int itemIndex;

	public int pendingItemIndex;

	public int itemIndexTwo;

	public ChecklistItemRow(BaseSyncManager paramThis$0, ContinuationImpl completion) {
		super(completion);
		final BaseSyncManager t;
		t = paramThis$0;
		this.this$0 = t;
	}

	/**
	 * Stores the resumed value, sets the sign bit of label, then calls syncBranchChecklists again
	 * with 0, null and this object as its continuation.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return this.this$0.syncBranchChecklists(0, null, this);
	}
}
