package com.drararo.framework.base;

import org.openqa.selenium.ie.InternetExplorerDriver;

/**
 * Internet Explorer driver started by ScriptBaseParallel with the driver settings it puts in the
 * system properties.
 */
public class CustomIEDriver extends InternetExplorerDriver 
{
	
	public CustomIEDriver() 
	{
		// Uses the default driver service and options, so its settings come from system
		// properties.
		super();
	}
}
