package handlers

/** The LantaLio view model whose time-slot rows the graph's merged class lists (row kind 3). */
typealias ItemHandler = app.checklist4.LantaLioViewModel
