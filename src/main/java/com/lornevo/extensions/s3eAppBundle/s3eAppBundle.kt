/*
 * Connects a native caller to the Play Core split-install API so it can load, cancel and remove
 * on-demand modules, and reports results through three external native callbacks. s3eAppBundleInit
 * must run before the other s3eAppBundle calls, because it creates the manager and registers both
 * the session-state listener and this activity listener. A load either reports an
 * already-installed module at once or starts an install, and its session id is kept in
 * moduleSessions. Later session states reach the listener, which sends each status to its own
 * handler. One Handler-based watchdog, tied to currentModuleName, is started, restarted with a
 * limit for each stage and stopped by most handlers; if it fires, it cancels the session and
 * reports a network failure.
 */
package com.lornevo.extensions.s3eAppBundle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.lornevo.viewer.ActivityListener
import com.lornevo.viewer.ActivityListenerManager
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.cytelor.marmalade.LoaderAPI

import java.io.IOException

import org.libsdl.app.SDL

class s3eAppBundle : ActivityListener() {
    /**
     * Watchdog limit while waiting for the session to start or for the first bytes to arrive; it
     * is also re-armed when startInstall succeeds.
     */
    private var connectionTimeoutMS : Long = 20000
    /**
     * Limit between download progress updates, and after the user accepts the confirmation dialog.
     */
    private var downloadingTimeoutMS : Long = 20000
    /**
     * Longer limit used once progress passes 0.98, covering the gap until the next status arrives.
     */
    private var extractingTimeoutMS : Long = 120000
    /**
     * Holds only the most recent load request; the timeout and the user-cancel paths report
     * against this name.
     */
    private var currentModuleName = ""

    private lateinit var manager : SplitInstallManager
    /**
     * Maps a module name to its install session id. An entry is added when startInstall succeeds
     * and removed on installed, failed or canceled, so a cancel only reaches a session while its
     * entry exists.
     */
    private var moduleSessions : MutableMap<String, Int> = mutableMapOf<String, Int>()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, and
     * that is where the timeout runs.
     */
    private val timeoutHandler = Handler()

    /**
     * Runs when no expected progress came in time. The cancel only logs if no session id is
     * recorded yet. NETWORK_ERROR maps to response code 2 in onFailed.
     */
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            log("timeout was triggered, so send fail")
            s3eAppBundleCancelLoadModule(currentModuleName)
            onFailed(currentModuleName, SplitInstallErrorCode.NETWORK_ERROR)
        }
    }

    /**
     * The isInitialized guard means the manager is created and its listener registered only once;
     * the activity listener registration has no guard and runs on every call.
     */
    fun s3eAppBundleInit() {
        log("s3eAppBundleInit")
        if (!this::manager.isInitialized) {
            manager = SplitInstallManagerFactory.create(LoaderAPI.getActivity())
            manager.registerListener(listener)
        }
        ActivityListenerManager.activityListenerManager().registerListener(this)
    }

    /**
     * An already-installed module skips the request and goes straight to onInstalled. Otherwise
     * the connection timer starts before startInstall, so a request that never returns a task
     * result still times out.
     */
    fun s3eAppBundleLoadModule(moduleName:String) {
        log("s3eAppBundleLoadModule module: $moduleName")
        if (manager.installedModules.contains(moduleName)) {
            onInstalled(moduleName)
        } else {
            val request :SplitInstallRequest = SplitInstallRequest
                .newBuilder()
                .addModule(moduleName)
                .build()
            log("Start loading module: $moduleName")
            currentModuleName = moduleName

            startTimer(connectionTimeoutMS)
            manager
                    .startInstall(request)
                    .addOnSuccessListener (object : OnSuccessListener<Int> {
                        override fun onSuccess(sessionId: Int) {
                            // The session id is recorded only here, so a cancel issued before this
                            // point finds no entry.
                            moduleSessions[moduleName] = sessionId
                            log("addOnSuccessListener: $moduleName")
                            restartTimer(connectionTimeoutMS)
                        }}
                    )
                    .addOnFailureListener (object : OnFailureListener {
                        override fun onFailure(exception: Exception) {
                            // The error code is read from the exception and goes through the same
                            // mapping as listener-reported failures.
                            val errorCode = (exception as SplitInstallException).errorCode
                            log("addOnFailureListener: $moduleName error code $errorCode")
                            onFailed(moduleName, errorCode)
                            stopTimer()
                        }
                    });
        }
    }

    /**
     * A session id of zero is treated as missing. The result of the cancel arrives later through
     * the listener as CANCELING and then CANCELED.
     */
    fun s3eAppBundleCancelLoadModule(moduleName:String) {
        log("s3eAppBundleCancelLoadModule: $moduleName")
        val sessionId : Int? = moduleSessions[moduleName]
        if (sessionId != null && sessionId != 0) {
            manager.cancelInstall(sessionId)
        } else {
            log("s3eAppBundleLoadModule active session for module: $moduleName is not found")
        }
    }

    /**
     * The uninstall is deferred rather than immediate, and no native callback reports its outcome.
     */
    fun s3eAppBundleRemoveModule(moduleName:String) {
        log("s3eAppBundleRemoveModule: $moduleName")
        manager
            .deferredUninstall(listOf(moduleName))
    }

    /**
     * Publishes sInstance, enables SplitCompat on the application context so installed splits
     * become reachable, and gives SDL the same context, which showAssets later reads.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        log("onActivityCreate ")
        sInstance = this
        val appContext = LoaderAPI.getActivity().applicationContext
        SplitCompat.install(appContext)
        SDL.setContext(appContext)
    }

    override fun onActivityPause() {
    }

    override fun onActivityResume() {
    }

    /**
     * Unregisters only if s3eAppBundleInit has created the manager.
     */
    override fun onActivityWillDestroy() {
        if (this::manager.isInitialized) {
            manager.unregisterListener(listener)
        }
    }

    /**
     * 45000 matches the request code passed in onRequiresUserConfirmation. A cancel is reported as
     * handled by returning true; an acceptance starts the download timer and still returns false.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 45000) {
            log("handleActivityResult resultCode:$resultCode")
            if (resultCode == Activity.RESULT_CANCELED) {
                onUserConfirmationCanceled()
                return true
            } else {
                startTimer(downloadingTimeoutMS)
            }
        }
        return false
    }

    /**
     * Updates that carry language splits or no module names are ignored. FAILED and INSTALLED pass
     * a resolved name, while the other handlers take the whole state.
     */
    private val listener = SplitInstallStateUpdatedListener { state ->
        log("listener new status: " + state.status())
        // do not handle language split updates
        if (state.languages().isEmpty() && state.moduleNames().size != 0) {
            when (state.status()) {
                SplitInstallSessionStatus.CANCELED -> onCanceled(state)
                SplitInstallSessionStatus.CANCELING -> onCanceling(state)
                SplitInstallSessionStatus.PENDING -> onPending(state)
                SplitInstallSessionStatus.DOWNLOADING -> onDownloading(state)
                SplitInstallSessionStatus.FAILED -> onFailed(moduleName(state), state.errorCode())
                SplitInstallSessionStatus.INSTALLED -> onInstalled(moduleName(state))
                SplitInstallSessionStatus.INSTALLING -> onInstalling(state)
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> onRequiresUserConfirmation(state)
                SplitInstallSessionStatus.UNKNOWN -> onUnknown(state)
            }
        }
    }

    /**
     * Lists the root of the SDL context's asset directory; fromPath appears only in the log
     * message.
     */
    @Throws(IOException::class)
    private fun showAssets(fromPath: String) {
        log("show assets from $fromPath");
        val context = SDL.getContext()
        val assetManager = context.assets
        val files: Array<String> = assetManager.list("")
        for (i in files.indices) {
            log("asset: " + files[i])
        }
    }

    /**
     * Posts the shared runnable; stopTimer removes every pending post of it.
     */
    private fun startTimer(ms: Long) {
        log("startTimer for $ms ms")
        timeoutHandler.postDelayed(timeoutRunnable, ms)
    }

    private fun stopTimer() {
        log("stopTimer")
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    private fun restartTimer(ms: Long) {
        stopTimer()
        startTimer(ms)
    }

    private fun log(msg : String) {
        Log.i("s3eAppBundle", msg)
    }

    /**
     * Takes the last listed module. The "empty" fallback is not reached from the listener, because
     * it already filters out states with no module names.
     */
    private fun moduleName(state:SplitInstallSessionState) : String {
        if (state.moduleNames().size > 0) {
            return state.moduleNames()[state.moduleNames().size - 1]
        }
        return "empty"
    }

    /**
     * The timer stops while the user decides; the outcome comes back through handleActivityResult
     * with code 45000.
     */
    private fun  onRequiresUserConfirmation(state: SplitInstallSessionState) {
        log("module "+moduleName(state)+" REQUIRES_USER_CONFIRMATION")
        stopTimer()
        manager.startConfirmationDialogForResult(state, LoaderAPI.getActivity(), 45000)
    }

    /**
     * Reports response code 4 for the latest requested module.
     */
    private fun onUserConfirmationCanceled() {
        log("user canceled loading module "+currentModuleName)
        stopTimer()
        native_onResponseCallback(currentModuleName, 4, "user confirm canceled")
    }

    /**
     * Picks a timeout by stage. For example, 0 bytes gives the connection limit; 500/1000 gives
     * 0.5 and the downloading limit; 990/1000 gives 0.99 and the 120000 ms extracting limit. Byte
     * counts are truncated to Int. With 0/0, progress is NaN, but the zero-bytes branch is checked
     * first.
     */
    private fun onDownloading(state: SplitInstallSessionState) {
        val name:String = moduleName(state)
        val progress:Float = state.bytesDownloaded().toInt() * 1f / state.totalBytesToDownload().toInt()
        log("onDownloading " + name + " " + progress * 100 + "% (" + state.bytesDownloaded().toInt() + "/" + state.totalBytesToDownload().toInt() + ")")
        if (state.bytesDownloaded().toInt() == 0) {
            restartTimer(connectionTimeoutMS)
        } else {
            if (progress > 0.98) {
                restartTimer(extractingTimeoutMS)
            } else {
                restartTimer(downloadingTimeoutMS)
            }
        }
        // Sends the total before the current count.
        native_onDownloadUpdate(name, state.totalBytesToDownload().toInt(), state.bytesDownloaded().toInt())
    }

    /**
     * Response code 5. No timer runs from here until the module reaches INSTALLED or FAILED.
     */
    private fun onInstalling(state: SplitInstallSessionState) {
        val name:String = moduleName(state)
        log("onInstalling $name")
        stopTimer()
        native_onResponseCallback(name, 5, "installing")
    }

    /**
     * Only stops the timer; the session entry stays until CANCELED.
     */
    private fun onCanceling(state: SplitInstallSessionState) {
        log("onCanceling "+moduleName(state))
        stopTimer()
    }

    /**
     * Drops the session entry, so a later cancel for this module finds nothing.
     */
    private fun onCanceled(state: SplitInstallSessionState) {
        val name:String = moduleName(state)
        log("onCanceled $name")
        stopTimer()
        moduleSessions.remove(name)
    }

    /**
     * Pending waits without a watchdog until the next status.
     */
    private fun onPending(state: SplitInstallSessionState) {
        log("onPending "+moduleName(state))
        stopTimer()
    }

    /**
     * An unknown status also stops the watchdog.
     */
    private fun onUnknown(state: SplitInstallSessionState) {
        log("onUnknown "+moduleName(state))
        stopTimer()
    }

    /**
     * Shared by the already-installed path and the INSTALLED status; clears the timer and the
     * session entry before notifying native code.
     */
    private fun onInstalled(moduleName : String) {
        log("onSuccessfulLoad $moduleName")
        stopTimer()
        moduleSessions.remove(moduleName)
        native_onDownloadCompleteCallback(moduleName)
    }

    /**
     * Response code defaults to 1. NETWORK_ERROR maps to 2, and INSUFFICIENT_STORAGE and
     * INTERNAL_ERROR map to 3. A code not listed keeps "unknown" and 1. For example, a watchdog
     * timeout yields (2, "NETWORK_ERROR").
     */
    private fun onFailed(moduleName: String, errCode : Int) {
        var errCodeStr : String = "unknown"
        var responseCode = 1

        when (errCode) {
            SplitInstallErrorCode.NO_ERROR ->{
                errCodeStr = "NO_ERROR"
            }
            SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> {
                errCodeStr = "ACTIVE_SESSIONS_LIMIT_EXCEEDED"
            }
            SplitInstallErrorCode.MODULE_UNAVAILABLE -> {
                errCodeStr = "MODULE_UNAVAILABLE"
            }
            SplitInstallErrorCode.INVALID_REQUEST -> {
                errCodeStr = "INVALID_REQUEST"
            }
            SplitInstallErrorCode.SESSION_NOT_FOUND -> {
                errCodeStr = "SESSION_NOT_FOUND"
            }
            SplitInstallErrorCode.API_NOT_AVAILABLE -> {
                errCodeStr = "API_NOT_AVAILABLE"
            }
            SplitInstallErrorCode.ACCESS_DENIED -> {
                errCodeStr = "ACCESS_DENIED"
            }
            SplitInstallErrorCode.NETWORK_ERROR -> {
                responseCode = 2
                errCodeStr = "NETWORK_ERROR"
            }
            SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION -> {
                errCodeStr = "INCOMPATIBLE_WITH_EXISTING_SESSION"
            }
            SplitInstallErrorCode.SERVICE_DIED -> {
                errCodeStr = "SERVICE_DIED"
            }
            SplitInstallErrorCode.INSUFFICIENT_STORAGE -> {
                responseCode = 3
                errCodeStr = "INSUFFICIENT_STORAGE"
            }
            SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR -> {
                errCodeStr = "SPLITCOMPAT_VERIFICATION_ERROR"
            }
            SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR -> {
                errCodeStr = "SPLITCOMPAT_EMULATION_ERROR"
            }
            SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR -> {
                errCodeStr = "SPLITCOMPAT_COPY_ERROR"
            }
            SplitInstallErrorCode.INTERNAL_ERROR -> {
                responseCode = 3
                errCodeStr = "INTERNAL_ERROR_TO_INSUFFICIENT_STORAGE"
            }
        }
        log("onFailed $moduleName with error code: $errCode($errCodeStr)")
        stopTimer()
        moduleSessions.remove(moduleName)

        native_onResponseCallback(moduleName, responseCode, errCodeStr)
    }

    /**
     * Implemented in native code; the response codes sent from this class are 1 to 5.
     */
    external fun native_onDownloadCompleteCallback(moduleName: String)
    external fun native_onDownloadUpdate(moduleName: String, total: Int, current: Int)
    external fun native_onResponseCallback(moduleName: String, respCode: Int, respCodeStr: String)

    /**
     * sInstance is set in onActivityCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @JvmStatic
        lateinit var sInstance: s3eAppBundle
    }
}
