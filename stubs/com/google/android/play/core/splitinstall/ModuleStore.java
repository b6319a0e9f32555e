// Part of the Play Core stand-in: the Play Store behind SplitInstallManager. It serves the modules
// that the caller puts in `served`, with their sizes in bytes; installed modules start empty.
// Every answer is posted to the main Looper, never given inside the call.
// A session over 10 MB waits for the player's confirmation: startConfirmationDialogForResult opens
// the store's dialog, and the player's answer comes through answerConfirmation (accepted, it
// downloads; declined, the store cancels it). A session larger than the free space where the app
// keeps its files fails when its download would start, with INSUFFICIENT_STORAGE.
package com.google.android.play.core.splitinstall;

import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.*;

import android.app.Activity;
import android.content.Context;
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
	/** Sessions larger than this ask for the player's confirmation first. */
	static final long CONFIRMATION_ABOVE = 10L * 1024 * 1024;

	public static final Map<String, Long> served = new HashMap<String, Long>();
	static final Set<String> installed = new HashSet<String>();
	/** Set by tests only: a started install then gets no answer at all. */
	public static boolean offline;

	/** The app the store installs for. */
	final Context context;
	private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<SplitInstallStateUpdatedListener>();
	/** The running sessions' last states, by session id. */
	private final Map<Integer, SplitInstallSessionState> sessions = new HashMap<Integer, SplitInstallSessionState>();
	private int lastSessionId;

	ModuleStore(Context context)
	{
		this.context = context;
	}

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

	/** Posts the session's next state; a cancelled session's later states are dropped. */
	private void send(final int sessionId, final int status, final int errorCode, final long downloaded)
	{
		post(() -> {
			SplitInstallSessionState last = sessions.get(sessionId);
			if (last != null)
			{
				SplitInstallSessionState state = new SplitInstallSessionState(sessionId, status, errorCode,
						last.moduleNames(), downloaded, last.totalBytesToDownload());
				if (status == INSTALLED || status == FAILED)
				{
					sessions.remove(sessionId);
				}
				else
				{
					sessions.put(sessionId, state);
				}
				if (status == INSTALLED)
				{
					installed.addAll(state.moduleNames());
				}
				update(state);
			}
		});
	}

	/** DOWNLOADING (0, half, all bytes), INSTALLING, INSTALLED; FAILED when the app lacks the space. */
	private void download(int sessionId, long size)
	{
		if (size > context.getFilesDir().getUsableSpace())
		{
			send(sessionId, FAILED, SplitInstallErrorCode.INSUFFICIENT_STORAGE, 0);
			return;
		}
		final long[] downloaded = {0, size / 2, size, size, size};
		final int[] statuses = {DOWNLOADING, DOWNLOADING, DOWNLOADING, INSTALLING, INSTALLED};
		for (int i = 0; i < statuses.length; i++)
		{
			send(sessionId, statuses[i], SplitInstallErrorCode.NO_ERROR, downloaded[i]);
		}
	}

	@Override
	public Set<String> getInstalledModules()
	{
		return installed;
	}

	/** A served module's session goes PENDING, then REQUIRES_USER_CONFIRMATION when large, else it downloads. */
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
		sessions.put(sessionId, new SplitInstallSessionState(sessionId, PENDING, SplitInstallErrorCode.NO_ERROR, request.moduleNames, 0, size));
		post(() -> task.setResult(sessionId));
		send(sessionId, PENDING, SplitInstallErrorCode.NO_ERROR, 0);
		if (size > CONFIRMATION_ABOVE)
		{
			send(sessionId, REQUIRES_USER_CONFIRMATION, SplitInstallErrorCode.NO_ERROR, 0);
		}
		else
		{
			download(sessionId, size);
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
			post(() -> update(new SplitInstallSessionState(sessionId, status, SplitInstallErrorCode.NO_ERROR,
					last.moduleNames(), last.bytesDownloaded(), last.totalBytesToDownload())));
		}
		return task;
	}

	@Override
	public Task<Void> deferredUninstall(List<String> moduleNames)
	{
		final Task<Void> task = new Task<Void>();
		// The modules leave getInstalledModules at once, unlike Play Core, which only schedules
		// their removal for later.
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

	/**
	 * Opens the Play Store's confirmation dialog for the session, which answers through
	 * onActivityResult.
	 */
	@Override
	public boolean startConfirmationDialogForResult(SplitInstallSessionState sessionState, Activity activity, int requestCode)
	{
		// This starts a plain Intent holding only the session id. Play Core instead starts the
		// session's resolution intent.
		activity.startActivityForResult(new Intent().putExtra("sessionId", sessionState.sessionId()), requestCode);
		return true;
	}

	/**
	 * The player's answer in the confirmation dialog that `dialog` opened: accepted, the session
	 * downloads; declined, the store cancels it.
	 */
	public void answerConfirmation(Intent dialog, boolean accepted)
	{
		int sessionId = dialog.getIntExtra("sessionId", 0);
		if (accepted)
		{
			download(sessionId, sessions.get(sessionId).totalBytesToDownload());
		}
		else
		{
			cancelInstall(sessionId);
		}
	}
}
