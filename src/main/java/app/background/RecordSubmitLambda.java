/*
 * Zero-argument callback that starts a task load on one of several view models, chosen by kind.
 * The second constructor takes the kind together with a flag, a timestamp, a string and a view
 * model. The first constructor fixes kind 3 and instead keeps a MainViewModel and a State. For
 * kinds 0, 1, 2 and 4 and for the default, the string reaches the view model's load method only
 * when the flag and the timestamp are non-zero and the string is non-empty; kind 3 has no such
 * guard. Every branch returns v_2.a.
 */
package app.background;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;

import app.dailytasks.DailyTasksViewModel;
import app.audit2.StartTordaRaViewModel;
import app.tasks.TasksViewModel;
import app.todaytasks.TodayTasksViewModel;

import bb.m_2;

import coroutines.e0;

import app.result.v_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cylerix.ui.MainViewModel;
import cylerix.ui.TaskGenerationLambda;

public final class RecordSubmitLambda implements sa.a_2 {

    /**
     * 0 selects StartActionPlanViewModel, 1 TasksViewModel, 2 StartTordaRaViewModel, 3
     * MainViewModel and 4 DailyTasksViewModel. Any other value reads the holder as a
     * TodayTasksViewModel, and a holder of another type throws ClassCastException.
     */
    public final int kind;
    public final int flag;
    public final long value;
    /**
     * Holds the view model, or the State for kind 3. text holds a String for every kind except 3,
     * where it holds the MainViewModel.
     */
    public final Object holder;
    public final Object text;

    public RecordSubmitLambda(MainViewModel mainViewModel, long timestamp, int flag, State state) {
        this.kind = 3;
        this.text = mainViewModel;
        this.value = timestamp;
        this.flag = flag;
        this.holder = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String auditType = (String) this.text;
                StartActionPlanViewModel viewModel = (StartActionPlanViewModel) this.holder;
                int flag = this.flag;
                // Example: flag 0 skips the load whatever the other values are, and so does flag 3
                // with timestamp 0. A null string throws at length() only once both numbers are
                // non-zero.
                if (flag != 0) {
                    long timestamp = this.value;
                    if (timestamp != 0 && auditType.length() > 0) {
                        viewModel.loadTodaysTasks(flag, auditType, timestamp);
                    }
                }
                return v_2.a;
            }
            case 1: {
                String date = (String) this.text;
                TasksViewModel viewModel = (TasksViewModel) this.holder;
                int flag = this.flag;
                if (flag != 0) {
                    long timestamp = this.value;
                    if (timestamp != 0 && date.length() > 0) {
                        viewModel.loadTasksForDate(flag, date, timestamp);
                    }
                }
                return v_2.a;
            }
            case 2: {
                String companyId = (String) this.text;
                StartTordaRaViewModel viewModel = (StartTordaRaViewModel) this.holder;
                int flag = this.flag;
                if (flag != 0) {
                    long timestamp = this.value;
                    if (timestamp != 0 && companyId.length() > 0) {
                        viewModel.checkTodayTasks(flag, companyId, timestamp);
                    }
                }
                return v_2.a;
            }
            case 3: {
                MainViewModel mvm = (MainViewModel) this.text;
                State auditTypeState = (State) this.holder;
                // The timestamp slot carries the id here. Narrowing keeps the low 32 bits, so 5L
                // gives 5, but values beyond int range change.
                int id = (int) this.value;
                // The audit type is read from the State when the callback runs, not when it was
                // built, and it is not checked for null or emptiness here.
                String auditType = (String) auditTypeState.getValue();
                e0.A(a1_2.g(mvm), null, null, new TaskGenerationLambda(mvm, id, this.flag, auditType, null), 3);
                return v_2.a;
            }
            case 4: {
                String date = (String) this.text;
                DailyTasksViewModel vm = (DailyTasksViewModel) this.holder;
                int flag = this.flag;
                if (flag != 0) {
                    long timestamp = this.value;
                    if (timestamp != 0 && date.length() > 0) {
                        // When m_2.s0 accepts the date, it is replaced with today's date in
                        // "yyyy-MM-dd", with Latin digits.
                        if (m_2.s0(date)) {
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        }
                        vm.loadTodaysTasks(flag, date, timestamp);
                    }
                }
                return v_2.a;
            }
            default: {
                String bdate = (String) this.text;
                TodayTasksViewModel vm = (TodayTasksViewModel) this.holder;
                int flag = this.flag;
                if (flag != 0) {
                    long timestamp = this.value;
                    if (timestamp != 0 && bdate.length() > 0) {
                        if (m_2.s0(bdate)) {
                            bdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        }
                        vm.loadTodayTasks(flag, bdate, timestamp);
                    }
                }
                return v_2.a;
            }
        }
    }

    public RecordSubmitLambda(int flag, long timestamp, String str, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.value = timestamp;
        this.text = str;
        this.holder = viewModel;
    }
}
