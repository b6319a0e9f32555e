/*
 * Keeps one process-wide list of extensions and forwards each activity lifecycle call and activity
 * result to them in registration order. The list is emptied when the activity is about to be
 * destroyed.
 */
package com.lornevo.viewer;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered extensions and passes the activity's lifecycle calls to each, in the order
 * they registered.
 */
public class ActivityListenerManager
{
	/**
	 * There is one instance for the process, so listeners outlive their activity until
	 * onActivityWillDestroy clears them.
	 */
	private static final ActivityListenerManager sManager = new ActivityListenerManager();

	private final List<ActivityListener> mListeners = new ArrayList<ActivityListener>();

	public static ActivityListenerManager activityListenerManager()
	{
		return sManager;
	}

	public void registerListener(ActivityListener listener)
	{
		// contains uses equals, so the same listener object is not added twice. New instances from
		// a recreated activity are still added.
		if (!mListeners.contains(listener))
		{
			mListeners.add(listener);
		}
	}

	public void onActivityCreate(Bundle state)
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityCreate(state);
		}
	}

	public void onActivityStart()
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityStart();
		}
	}

	public void onActivityResume()
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityResume();
		}
	}

	public void onActivityPause()
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityPause();
		}
	}

	public void onActivityStop()
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityStop();
		}
	}

	public void onActivityWillDestroy()
	{
		for (ActivityListener listener : mListeners)
		{
			listener.onActivityWillDestroy();
		}
		// The next activity registers listeners of its own.
		mListeners.clear();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (ActivityListener listener : mListeners)
		{
			// The first listener that claims the result stops the loop, so listeners later in the
			// list do not see it.
			if (listener.handleActivityResult(requestCode, resultCode, data))
			{
				return true;
			}
		}
		return false;
	}
}
