/*
 * Runs ScriptBaseParallel against the AppiumServer from stubs, bound to port 4723 for the whole
 * class. One test runs testng-parallel.xml through TestNG in this JVM and checks that its single
 * test passed and its result file exists. The other launches directly to check that a relaunch
 * keeps the static result file and that each instance keeps its own driver.
 */
package com.drararo.framework.base;

import java.io.File;
import java.util.Arrays;

import org.testng.Assert;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.appium.AppiumServer;

/**
 * ScriptBaseParallel through its example suite, on the Appium stand-in.
 */
public class ScriptBaseParallelTest 
{
	private HttpServer objAppium;
	
	@BeforeClass
	public void startAppium() throws Exception 
	{
		objAppium = AppiumServer.start(4723);
	}
	
	@AfterClass(alwaysRun = true)
	public void stopAppium() 
	{
		objAppium.stop(0);
	}
	
	@Test
	public void exampleSuiteRunsOnAndroidweb() 
	{
		TestListenerAdapter objResults = new TestListenerAdapter();
		TestNG objTestNG = new TestNG();
		objTestNG.setTestSuites(Arrays.asList("testng-parallel.xml"));
		objTestNG.addListener(objResults);
		objTestNG.run();
		
		// Config failures are checked as well, since a failed @BeforeClass launch makes TestNG
		// skip the test rather than fail it.
		Assert.assertEquals(objResults.getConfigurationFailures().size(), 0);
		Assert.assertEquals(objResults.getPassedTests().size(), 1);
		Assert.assertTrue(HTMLFunctions.strResultFile.startsWith("Results/Results_"), HTMLFunctions.strResultFile);
		Assert.assertTrue(new File(HTMLFunctions.strResultFile).isFile());
	}
	
	@Test
	public void relaunchKeepsTheFirstResultFileAndEachScriptItsDriver() throws Exception 
	{
		ScriptBaseParallel objScript = new ScriptBaseParallel();
		objScript.LaunchBrowser("androidweb", "127.0.0.1:4723##emulator-5554");
		String strFirstFile = HTMLFunctions.strResultFile;
		objScript.LaunchBrowser("androidweb", "127.0.0.1:4723##emulator-5554");
		// The second launch must reuse the first result file, because the file name is held in a
		// static field of HTMLFunctions.
		Assert.assertEquals(HTMLFunctions.strResultFile, strFirstFile);
		
		ScriptBaseParallel objOther = new ScriptBaseParallel();
		// A second instance launching iosnative must not take over the report driver of the first.
		objOther.LaunchBrowser("iosnative", "");
		Assert.assertSame(objScript.htmlFunctions.driver, objScript.driver);
		// An address without the ## part is expected to make the launch throw.
		Assert.assertThrows(ArrayIndexOutOfBoundsException.class, () -> new ScriptBaseParallel().LaunchBrowser("androidweb", "127.0.0.1:4723"));
		objOther.TearDown();
		objScript.TearDown();
	}
}
