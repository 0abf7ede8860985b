/*
 * Checks how each GlobalPaths constructor sets the static sheet path and the results path, and how
 * one extra config line changes the results path or fails the load. The extra line goes into a
 * temp copy of Config/CONFIG.properties, named relative to Config.
 */
package com.drararo.framework.base;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * GlobalPaths' constructors and their config rules.
 */
public class GlobalPathsTest 
{
	
	@Test
	public void eachConstructorsSheetPath() throws Exception 
	{
		Assert.assertEquals(new GlobalPaths("CONFIG.properties", "Sheet.xlsx").strHTMLResultsPath, "Results/");
		Assert.assertEquals(GlobalPaths.strXLInputDatasheetPath, "InputData/Sheet.xlsx");
		new GlobalPaths("Data/Full.xlsx");
		Assert.assertEquals(GlobalPaths.strXLInputDatasheetPath, "Data/Full.xlsx");
		// The no-argument constructor is expected to keep the static sheet path from the previous
		// call, so these steps depend on their order.
		new GlobalPaths();
		Assert.assertEquals(GlobalPaths.strXLInputDatasheetPath, "Data/Full.xlsx");
	}
	
	@Test
	public void ubuntuResultsOverrideAndBadMenubarHeight() throws Exception 
	{
		Assert.assertEquals(new GlobalPaths(config("HTMLResultsPathUbuntu=UbuntuResults/"), "Sheet.xlsx").strHTMLResultsPath, "UbuntuResults/");
		// An empty ChromeMenubarHeight value is expected to fail as a number parse when the
		// constructor reads it.
		Assert.assertThrows(NumberFormatException.class, () -> new GlobalPaths(config("ChromeMenubarHeight="), "Sheet.xlsx"));
	}
	
	/**
	 * CONFIG.properties with one line added, as a file name under Config
	 */
	private String config(String strLine) throws Exception 
	{
		// createTempFile throws if 001_base/target does not exist yet, and each call makes a new
		// uniquely named file.
		File objFile = File.createTempFile("config", ".properties", new File("001_base/target"));
		FileWriter objWriter = new FileWriter(objFile);
		objWriter.write(new String(Files.readAllBytes(new File("Config/CONFIG.properties").toPath())) + "\n" + strLine + "\n");
		objWriter.close();
		// The name climbs out of Config with ../, which only resolves when the working directory
		// is the root holding both Config and 001_base.
		return "../001_base/target/" + objFile.getName();
	}
}
