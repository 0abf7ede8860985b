package com.drararo.framework.base;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Holds the one instance of the config file's properties, loaded on the first call.
 */
public class PropertyManager {
	
	private static PropertyManager objInstance = null;
	
	private Properties objProperties = new Properties();
	
	/**
	 * Loads strConfigFile, relative to the working directory, on the first call only
	 */
	public static PropertyManager getInstance(String strConfigFile) throws IOException {
		// Later calls ignore strConfigFile and return the first file's properties.
		if(objInstance == null) {
			PropertyManager objManager = new PropertyManager();
			try(FileReader objReader = new FileReader(strConfigFile)) {
				objManager.objProperties.load(objReader);
			}
			// This is set only after a full load, so a failed read leaves no instance and the next
			// call reads again.
			objInstance = objManager;
		}
		return objInstance;
	}
}
