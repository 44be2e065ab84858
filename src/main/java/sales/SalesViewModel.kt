package sales

/** The daily sales view model, whose bank, cash and franchisee slip images the picker result fills. */
typealias SalesViewModel = app.dailysales.HomeViewModel
