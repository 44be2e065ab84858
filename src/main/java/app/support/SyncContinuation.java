/*
 * Holds the saved locals of SyncStatusViewModel.buildItemDetail between resumptions, with label as
 * the resume point and the other fields as stored values. invokeSuspend re-enters buildItemDetail
 * with null arguments and this object, so that method reads its state from these fields.
 */
package app.support;

import app.analytics.SyncStatus2;
import app.model.TaskDefinitionEntity;
import app.model.TaskEntity;

import ka.c_2;

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus;

// Continuation state for SyncStatusViewModel.buildItemDetail.
public final class SyncContinuation extends c_2 {
   public ChecklistItemStatus L$7;
   public int I$0;
   public Object data;
   public String L$0;
   public int label;
   public TaskEntity L$1;
   public TaskDefinitionEntity L$2;
   public SyncStatus2 L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public final SyncStatusViewModel this$0;

   public SyncContinuation(SyncStatusViewModel viewModel, c_2 completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      // The top bit of label is set on every re-entry, after the result is stored in data.
      this.label |= Integer.MIN_VALUE;
      return SyncStatusViewModel.buildItemDetail(this.this$0, null, null, null, null, null, this);
   }
}
