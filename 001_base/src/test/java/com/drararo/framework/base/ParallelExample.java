/*
 * A minimal script on ScriptBaseParallel: TestNG passes browser and remoteurl from the suite into
 * the class-level launch, the one test checks the controller it gets, and the class tears the
 * session down afterwards.
 */
package com.drararo.framework.base;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

import com.drararo.framework.controller.ApplicationController;

/**
 * Short example of a script on ScriptBaseParallel, started by testng-parallel.xml at the root.
 */
public class ParallelExample extends ScriptBaseParallel 
{
	
	@Parameters({"browser", "remoteurl"})
	@BeforeClass
	public void launch(String browser, String strDeviceURL) throws Exception 
	{
		LaunchBrowser(browser, strDeviceURL);
	}
	
	@Test(retryAnalyzer = TestNGRerunAnalyzer.class)
	public void contentToolsUsesTheDriver() 
	{
		// This is set before ContentTools because the test expects the controller to take the
		// row's parameters from this field.
		strDTParametersNValues = "Course=Example";
		ApplicationController objController = ContentTools();
		Assert.assertSame(ApplicationController.driver, driver);
		Assert.assertEquals(objController.strParametersNValues, "Course=Example");
	}
	
	@AfterClass
	public void tearDown() throws Exception 
	{
		TearDown();
	}
}
