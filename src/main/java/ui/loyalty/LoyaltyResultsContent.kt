/*
 * Builds the rows of a lazy list for the loyalty screen. The class is itself a function over
 * LazyListScope, so an instance can be passed straight in as LazyColumn content. The search form
 * row is always emitted. Two profile cards, a transactions header and one card per transaction
 * follow only while a profile is loaded.
 */
package ui.loyalty

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.format.DateTimeFormatter
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile

class LoyaltyResultsContent(
    val holder: SalesViewModel,
    val phoneState: State<String>,
    val dateFormatter: DateTimeFormatter,
    val fromDateLabel: State<String>,
    val fromDate: MutableState<Long?>,
    val toDateLabel: State<String>,
    val toDate: MutableState<Long?>,
    val canSearch: State<Boolean>,
    val isLoading: State<Boolean>,
    val loyalty: State<CustomerProfile?>,
    val txItems: State<List<CustomerTransaction>>,
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            // Each state is read inside the item content. The two date callbacks write the picked
            // millis straight back into fromDate and toDate, which the caller owns.
            LoyaltySearchForm(
                holder = holder,
                phone = phoneState.value,
                dateFormatter = dateFormatter,
                canSearch = canSearch.value,
                isLoading = isLoading.value,
                fromDateMillis = fromDate.value,
                onFromDateSelected = { fromDate.value = it },
                fromDate = fromDateLabel.value,
                toDateMillis = toDate.value,
                onToDateSelected = { toDate.value = it },
                toDate = toDateLabel.value
            )
        }

        // With no profile loaded, no transaction rows appear even if txItems holds entries.
        loyalty.value?.let { profile ->
            LazyColumn.item { LoyaltyContentCardOne(profile) }

            LazyColumn.item { LoyaltyContentCardTwo(profile) }

            //transactions
            LazyColumn.item { TransactionsHeader() }

            val txList = txItems.value
            // Rows carry no key, so they are identified by position. An empty list leaves only the
            // header below the cards.
            LazyColumn.items(txList) { currentItem ->
                TransactionCard(
                    transaction = currentItem
                )
            }
        }
    }
}
