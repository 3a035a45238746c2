// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers): called members only.
package crash.workers

import java.util.concurrent.ExecutorService

class WorkerGroup(@JvmField val diskWriter: ExecutorService)
