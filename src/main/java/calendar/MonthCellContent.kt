package calendar

/** The month picker's grid cell, under the name the graph's merged class gives it. */
internal typealias MonthCellContent = app.camera2.MonthItemContent
