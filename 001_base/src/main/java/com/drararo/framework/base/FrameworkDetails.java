package com.drararo.framework.base;

/**
 * Holds the framework version as a static double, so every class reads the same shared value.
 */
public class FrameworkDetails {
	
	/**
	 * This field stores the version information of the framework
	 */
	public static double frameworkVersion = 2.0;
	

}
