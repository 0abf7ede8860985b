package com.drararo.framework.base;

/**
 * Functions shared by the scripts.
 */
public class CommonFunctions {
	
	/**
	 * Returns the exception's class and message, and prints its stack trace when blnDisplay is true
	 */
	public String GetExceptionNDisplay(Exception e, boolean blnDisplay) {
		if(blnDisplay) {
			e.printStackTrace();
		}
		// This gives the class name, followed by ": message" when there is a message.
		return e.toString();
	}
}
