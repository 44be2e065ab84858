package sales.dashboard

/** The dashboard's view model as LambdaDispatcher kind 17's date picker names it. */
typealias SalesHistoryViewModel = SalesDashboardViewModel

/** The branch that LambdaDispatcher kind 16 hands to a branch picker's callback. */
typealias BranchItem = ixnozo.worknestbarista.data.dto.BranchDto
