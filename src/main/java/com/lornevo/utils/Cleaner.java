package com.lornevo.utils;

import java.io.File;

/**
 * Empties a folder, such as the ad cache.
 */
public class Cleaner
{
	/**
	 * Deletes every file and folder under the path; the folder itself stays. A path that does not
	 * exist is left alone.
	 */
	public void recursiveCleaning(String path)
	{
		// Null when the path is missing or is not a folder, so files and absent paths stop here.
		File[] children = new File(path).listFiles();
		if (children == null)
		{
			return;
		}
		for (File child : children)
		{
			// Contents go first, since File.delete fails on a folder that is not empty; a failed
			// delete is ignored.
			recursiveCleaning(child.getPath());
			child.delete();
		}
	}
}
