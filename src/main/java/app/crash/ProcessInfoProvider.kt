/*
 * Builds Crashlytics ProcessDetails records for the app's own processes. getCurrentProcess looks
 * for the calling pid in the list from listRunningProcesses. If it is not there, it builds a
 * record from the pid and a process name chosen by SDK level. Both paths go through
 * createProcessInfo, whose defaults give importance 0 and a non-default process.
 */
package app.crash

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

internal object ProcessInfoProvider {
    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        val processDetails = listRunningProcesses(context)
        // No matching pid, such as when the ActivityManager list is empty, falls back to a record
        // built here with default importance and isDefaultProcess false.
        return processDetails.firstOrNull { it.pid == pid } ?: createProcessInfo(
            name = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else ""
        , pid = pid)
    }

    fun listRunningProcesses(context: Context): ArrayList<ProcessDetails> {
        val appUid = context.applicationInfo.uid
        val name = context.applicationInfo.processName
        // Only processes sharing the app's uid are kept. A missing ActivityManager or a null
        // process list gives an empty result.
        val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager?)
            ?.runningAppProcesses
            ?.filter { it.uid == appUid }
            ?: emptyList()

        return ArrayList(processes.map {
            // A process is marked default only when its name equals applicationInfo.processName.
            createProcessInfo(
                importance = it.importance,
                pid = it.pid,
                name = it.processName,
                isDefaultProcess = it.processName == name
            )
        })
    }

    fun createProcessInfo(
        name: String,
        pid: Int,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(name)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build()
}
