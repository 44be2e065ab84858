package util

import java.time.format.DateTimeFormatter

/** A day as the sales screens show it, e.g. "05 Mar 2025". */
val displayDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
