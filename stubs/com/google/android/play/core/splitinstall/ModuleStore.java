// Part of the Play Core stand-in: the Play Store behind SplitInstallManager. It serves the modules
// that the caller puts in `served`, with their sizes in bytes; installed modules start empty.
// Every answer is posted to the main Looper, never given inside the call.
package com.google.android.play.core.splitinstall;

import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleStore implements SplitInstallManager
{
	public static final Map<String, Long> served = new HashMap<String, Long>();
	static final Set<String> installed = new HashSet<String>();
	/** Set by tests only: a started install then gets no answer at all. */
	public static boolean offline;

	private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<SplitInstallStateUpdatedListener>();
	/** The running sessions' last states, by session id. */
	private final Map<Integer, SplitInstallSessionState> sessions = new HashMap<Integer, SplitInstallSessionState>();
	private int lastSessionId;

	public static void clear()
	{
		served.clear();
		installed.clear();
		offline = false;
	}

	private static void post(Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(answer);
	}

	private void update(SplitInstallSessionState state)
	{
		for (SplitInstallStateUpdatedListener listener : listeners)
		{
			listener.onStateUpdate(state);
		}
	}

	@Override
	public Set<String> getInstalledModules()
	{
		return installed;
	}

	/** A served module's session goes PENDING, DOWNLOADING (0, half, all bytes), INSTALLING, INSTALLED. */
	@Override
	public Task<Integer> startInstall(SplitInstallRequest request)
	{
		final Task<Integer> task = new Task<Integer>();
		if (offline)
		{
			return task;
		}
		long size = 0;
		for (String module : request.moduleNames)
		{
			if (!served.containsKey(module))
			{
				post(() -> task.setException(new SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE)));
				return task;
			}
			size += served.get(module);
		}
		final int sessionId = ++lastSessionId;
		final List<String> modules = request.moduleNames;
		final long[] downloaded = {0, 0, size / 2, size, size, size};
		final int[] statuses = {PENDING, DOWNLOADING, DOWNLOADING, DOWNLOADING, INSTALLING, INSTALLED};
		sessions.put(sessionId, new SplitInstallSessionState(PENDING, modules, 0, size));
		post(() -> task.setResult(sessionId));
		for (int i = 0; i < statuses.length; i++)
		{
			final SplitInstallSessionState state = new SplitInstallSessionState(statuses[i], modules, downloaded[i], size);
			post(() -> {
				// A cancelled session's later states are dropped.
				if (sessions.containsKey(sessionId))
				{
					sessions.put(sessionId, state);
					if (state.status() == INSTALLED)
					{
						sessions.remove(sessionId);
						installed.addAll(modules);
					}
					update(state);
				}
			});
		}
		return task;
	}

	@Override
	public Task<Void> cancelInstall(int sessionId)
	{
		final Task<Void> task = new Task<Void>();
		final SplitInstallSessionState last = sessions.remove(sessionId);
		if (last == null)
		{
			post(() -> task.setException(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND)));
			return task;
		}
		post(() -> task.setResult(null));
		for (final int status : new int[] {CANCELING, CANCELED})
		{
			post(() -> update(new SplitInstallSessionState(status, last.moduleNames(), last.bytesDownloaded(), last.totalBytesToDownload())));
		}
		return task;
	}

	@Override
	public Task<Void> deferredUninstall(List<String> moduleNames)
	{
		final Task<Void> task = new Task<Void>();
		installed.removeAll(moduleNames);
		post(() -> task.setResult(null));
		return task;
	}

	@Override
	public void registerListener(SplitInstallStateUpdatedListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void unregisterListener(SplitInstallStateUpdatedListener listener)
	{
		listeners.remove(listener);
	}

	/** Opens the Play Store's confirmation dialog, which answers through onActivityResult. */
	@Override
	public boolean startConfirmationDialogForResult(SplitInstallSessionState sessionState, Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent(), requestCode);
		return true;
	}
}
