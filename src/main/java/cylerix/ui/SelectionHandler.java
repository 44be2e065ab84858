/*
 * Click handler for a numeric id that picks one of three actions by substrings of the category
 * name. Names containing "Outlet Review" or "Marshalls" navigate to the marshall audit list. Names
 * containing "Start" store the id in selectedDate and start a branch sync through the view model.
 * All other names navigate to the route built by AppRoute.cyleRixMenu.
 */
package cylerix.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.di.AppRoute;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SelectionHandler implements Function1 {
    public final String categoryName;
    public final androidx.navigation.NavController urlLoader;
    public final long outletId;
    public final String categoryId;
    public final AuditMenuViewModel viewModel;
    public final State<String> searchQuery;
    public final MutableState<Long> selectedDate;

    public SelectionHandler(String categoryName, androidx.navigation.NavController urlLoader, long outletId, String categoryId, AuditMenuViewModel viewModel, State<String> searchQuery, MutableState<Long> selectedDate) {
        this.categoryName = categoryName;
        this.urlLoader = urlLoader;
        this.outletId = outletId;
        this.categoryId = categoryId;
        this.viewModel = viewModel;
        this.searchQuery = searchQuery;
        this.selectedDate = selectedDate;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = this.categoryName;
            long longValue = ((Number) obj).longValue();
            // Matching is case-sensitive and checked in order. So "Marshalls Start" navigates to
            // the audit list, and "outlet review" falls through to the last branch.
            if (kotlin.text.StringsKt.contains(str, "Outlet Review", false) || kotlin.text.StringsKt.contains(str, "Marshalls", false)) {
                State<String> state = this.searchQuery;
                String str2 = this.categoryId;
                long j = this.outletId;

                Long valueOf = Long.valueOf(longValue);
                String str3 = state.getValue();
                String encode = URLEncoder.encode(str2, "UTF-8");
                String encode2 = URLEncoder.encode(str, "UTF-8");
                String encode3;
                if (str3 == null || (encode3 = URLEncoder.encode(str3, "UTF-8")) == null) {
                    encode3 = "";
                }
                // Here the id comes before the name, the reverse of CyleRixSender. For
                // example, outlet 12, id "A 1", name "Marshalls" and value 5 give
                // "marshall_audit_list_screen/12/A+1/Marshalls/5".
                String str5 = "marshall_audit_list_screen/" + j + "/" + encode + "/" + encode2 + "/" + valueOf.longValue();
                // A null or empty search value gives no query. The search text is what goes into
                // the date parameter.
                String k = encode3.length() > 0 ? str5 + "?date=" + encode3 : str5;
                this.urlLoader.navigate(k);
            } else if (kotlin.text.StringsKt.contains(str, "Start", false)) {
                // Set before the sync starts. CyleRixSender reads this value as the last path
                // segment when exporting.
                this.selectedDate.setValue(Long.valueOf(longValue));

                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // The id is cast to int, keeping its low 32 bits, and the sync date is today's
                // device date.
                PerformSyncCoroutineKt.startBranchSync(this.viewModel, (int) longValue, format);
            } else {
                // Unlike the first branch, here the search value is passed to buildMenuRoute as it
                // is, possibly null.
                this.urlLoader.navigate(AppRoute.cyleRixMenu.buildMenuRoute((int) this.outletId, this.categoryId, str, longValue, this.searchQuery.getValue()));
            }
            return Unit.INSTANCE;
        } catch (UnsupportedEncodingException e) {
            // The same checked-exception pass-through as in CyleRixSender. UTF-8 is always
            // supported.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
