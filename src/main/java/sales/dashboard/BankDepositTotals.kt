package sales.dashboard

import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A bank deposit tab's cash total, kept as its branch list changes. */
@Suppress("UNCHECKED_CAST")
fun totalOf(stats: StateFlow<*>, scope: CoroutineScope): StateFlow<Double> =
    stats.map { list -> (list as List<BankDepositBranchStats>).sumOf { it.amount } }.stateIn(scope, SharingStarted.Eagerly, 0.0)

/** A bank deposit tab's number of sales, kept as its branch list changes. */
@Suppress("UNCHECKED_CAST")
fun countOf(stats: StateFlow<*>, scope: CoroutineScope): StateFlow<Int> =
    stats.map { list -> (list as List<BankDepositBranchStats>).sumOf { it.count } }.stateIn(scope, SharingStarted.Eagerly, 0)
