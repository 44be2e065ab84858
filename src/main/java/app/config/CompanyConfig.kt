package app.config

import app.analytics.AppType

/** The company the app runs for (missing everywhere; the app is built for one company, as getThemeForCompany's default says). */
object CompanyConfig {
    val currentCompany: AppType = AppType.BARISTA
}
