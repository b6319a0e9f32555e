// Stand-in for the Marmalade engine's LoaderAPI: gives the extensions the running LoaderActivity.
package com.cytelor.marmalade;

public class LoaderAPI
{
	public static LoaderActivity getActivity()
	{
		return LoaderActivity.m_Activity;
	}
}
