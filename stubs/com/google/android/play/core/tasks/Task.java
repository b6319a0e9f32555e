// Stand-in for Play Core's Task (not served here): the listeners added to it hear its result or
// failure, which ModuleStore sets later on the main Looper.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<ResultT>
{
	private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<OnSuccessListener<? super ResultT>>();
	private final List<OnFailureListener> failureListeners = new ArrayList<OnFailureListener>();

	public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener)
	{
		successListeners.add(listener);
		return this;
	}

	public Task<ResultT> addOnFailureListener(OnFailureListener listener)
	{
		failureListeners.add(listener);
		return this;
	}

	/**
	 * Listeners added later never hear it, unlike Play Core's Task.
	 */
	public void setResult(ResultT result)
	{
		for (OnSuccessListener<? super ResultT> listener : successListeners)
		{
			listener.onSuccess(result);
		}
	}

	public void setException(Exception exception)
	{
		for (OnFailureListener listener : failureListeners)
		{
			listener.onFailure(exception);
		}
	}
}
