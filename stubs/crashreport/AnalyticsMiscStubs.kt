// Stand-in for Firebase Crashlytics (CrashlyticsReport.Session.Event.Application.BuildIdMappingForArch, FilesPayload.File): called members only.
package crashreport

data class BuildIdInfo(val arch: String, val libraryName: String, val buildId: String)

class FileEntry(val filename: String, val contents: ByteArray)
