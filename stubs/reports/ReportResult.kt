// Stand-in for Firebase Crashlytics (CrashlyticsReportWithSessionId): called members only.
package reports

import java.io.File

class ReportResult(val reportId: String, val reportFile: File)
