package register

/**
 * The view model of the register form's list (DailySalesListContent, which hands it to the form's
 * fields) and of LambdaDispatcher kind 0, which resets its screen state: RegisterViewModel.
 */
typealias DailySalesViewModel = RegisterViewModel

/** LambdaDispatcher kind 13's follow-up: CoroutineContinuation kind 2, AppStateViewModel's load. */
typealias ViewModelCoroutine = CoroutineContinuation
