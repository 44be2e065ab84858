package menu

/** The marshall category menu's list view model is the category menu's own, MainViewModel (Hilt key tc.t), whose screen state holds the categories. */
typealias MenuListViewModel = cylerix.ui.MainViewModel
