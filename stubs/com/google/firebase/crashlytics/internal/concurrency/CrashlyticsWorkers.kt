// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers): called members only.
package com.google.firebase.crashlytics.internal.concurrency

import java.util.concurrent.ExecutorService

class CrashlyticsWorkers(@JvmField val diskWriter: ExecutorService)
