/*
 * Runs one of five click handlers chosen by variant, each casting the captured target and argument
 * to the types that branch expects. A mismatched pair throws ClassCastException at click time, not
 * at construction. Variant 0 sends a branch's id and name, 1 sends a user group, 2 sends a tab,
 * and 3 and the default case send a time slot's start time.
 */
package sales.dashboard;

import app.checklist4.LantaLioViewModel;
import app.ui.sales2.FranCredViewModel;
import app.ui.sales2.LazyListContent;
import lantalio.ChecklistViewModel;
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus;
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

/**
 * Click callbacks that forward a captured item (branch, user group, tab or
 * time slot) to its target callback or view model.
 */
public final class SalesBranchCallback implements sa.a_2 {

    public final int variant;

    /**
     * Its type depends on variant: a two-argument callback, a one-argument callback, or one of
     * three view models.
     */
    public final Object target;

    public final Object argument;

    public SalesBranchCallback(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: {
                sa.e_2 function2 = (sa.e_2) target;
                DisplayableSalesBranchStatus salesSelf = (DisplayableSalesBranchStatus) argument;
                long longValue = salesSelf.getBranchId();
                // The branch id is boxed as a Long so it can pass through the Object parameter,
                // followed by the branch name.
                function2.invoke((Object) Long.valueOf(longValue), salesSelf.getBranchName());
                return ea.v_2.a;
            }

            case 1:
                sa.c_2 function1 = (sa.c_2) target;
                UserGroupDto userGroupDto = (UserGroupDto) argument;
                function1.invoke(userGroupDto);
                return ea.v_2.a;

            case 2:
                FranCredViewModel franCredViewModel = (FranCredViewModel) target;
                LazyListContent listContent = (LazyListContent) argument;
                // listContent goes to the view model's selectedTab holder through k, with null as
                // the first argument.
                gb.a1_2 mutableStateFlow = franCredViewModel.selectedTab;
                mutableStateFlow.getClass();
                mutableStateFlow.k(null, listContent);
                return ea.v_2.a;

            case 3:
                LantaLioViewModel viewModel = (LantaLioViewModel) target;
                TimeSlotDisplayInfo info2 = (TimeSlotDisplayInfo) argument;
                String startTime = info2.getStartTime();
                viewModel.selectTimeSlot(startTime);
                return ea.v_2.a;

            default: {
                // target is a ChecklistViewModel, argument a TimeSlotDisplayInfo
                ChecklistViewModel checklistViewModel = (ChecklistViewModel) target;
                TimeSlotDisplayInfo timeSlotInfo = (TimeSlotDisplayInfo) argument;
                String code = timeSlotInfo.getStartTime();
                // getClass() throws NullPointerException if the start time is null, before any
                // view model state is touched.
                code.getClass();
                gb.a1_2 stateFlow = checklistViewModel.selectedTimeState;
                stateFlow.getClass();
                // The selected time is stored first; then updateTimeSlotState and refreshItems run
                // with the same code, in that order.
                stateFlow.k(null, code);
                checklistViewModel.updateTimeSlotState(code);
                checklistViewModel.refreshItems(code);
                return ea.v_2.a;
            }
        }
    }
}
