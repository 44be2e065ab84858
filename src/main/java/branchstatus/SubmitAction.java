/*
 * Zero-argument action that starts a submission. When a user is selected, the item list is
 * non-empty and the text state holds a value, it passes a new SubmitJob to e0.A together with
 * a1_2.g(viewModel). The job carries the query, the text as submitter, the stored userId and the
 * items; otherwise nothing happens, and v_2.a is returned either way.
 */
package branchstatus;

import androidx.compose.runtime.State;

import androidx.lifecycle.a1_2;

import coroutines.e0;

import app.result.v_2;

import java.util.List;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class SubmitAction implements sa.a_2 {
    public final List items;
    public final HomeViewModel viewModel;
    public final int userId;
    public final String query;
    public final State<UserDto> userState;
    public final State<String> textState;

    public SubmitAction(List items, HomeViewModel homeViewModel,
                        int userId, String query, State<UserDto> userState, State<String> textState) {
        this.items = items;
        this.viewModel = homeViewModel;
        this.userId = userId;
        this.query = query;
        this.userState = userState;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        // The selected user only gates the call; the job gets the userId fixed at construction,
        // not anything from this UserDto.
        UserDto currentUser = userState.getValue();

        // All three checks must pass, so a null user, an empty item list or null text skips the
        // job entirely; textState is then read a second time for the value that is passed on.
        if (currentUser != null && !items.isEmpty() && textState.getValue() != null) {
            String submittedBy = textState.getValue();
            List completedItems = items;
            HomeViewModel viewModel = this.viewModel;
            e0.A(a1_2.g(viewModel), null, null, new SubmitJob(viewModel, query, submittedBy, userId, completedItems, null), 3);
        }
        return v_2.a;
    }
}
