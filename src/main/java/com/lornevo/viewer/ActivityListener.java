package com.lornevo.viewer;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the extensions: ActivityListenerManager passes each activity lifecycle call on to every
 * registered listener.
 */
public abstract class ActivityListener
{
	public ActivityListener()
	{
	}

	public void onActivityCreate(Bundle state)
	{
	}

	public void onActivityStart()
	{
	}

	public void onActivityResume()
	{
	}

	public void onActivityPause()
	{
	}

	public void onActivityStop()
	{
	}

	public void onActivityWillDestroy()
	{
	}

	/**
	 * Return true only when this listener handled the result. Later listeners and the activity's
	 * own handling are then skipped.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
