package com.drararo.framework.controller;

import org.openqa.selenium.WebDriver;

/**
 * Binds the application's pages to the current driver and the current test parameters.
 */
public class ApplicationController 
{
	
	/**
	 * The driver of the latest controller; the base classes compare it with their own to rebuild
	 * the controller after a new session
	 */
	public static WebDriver driver;
	
	/**
	 * Parameters and values of the current data row
	 */
	public String strParametersNValues = "";
	
	/**
	 * Parameters and values of the main data row
	 */
	public String strMainParametersNValues = "";
	
	public ApplicationController(WebDriver driver) 
	{
		// The field is static, so the latest controller built, on any thread, sets the one driver
		// every controller sees.
		ApplicationController.driver = driver;
	}
}
