/*
 * Exercises ScriptBase with HtmlUnit and with the AppiumServer from stubs, which stays on port
 * 4723 for the whole class. It runs the root testng.xml, then launches ScriptBase directly to
 * check each browser case and teardown on iOS. It also checks controller caching per driver,
 * native app launch reporting, and the window and time helpers. ScriptBase.driver and
 * GlobalPaths.softAssertion are static, so the tests put them back before they end.
 */
package com.drararo.framework.base;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.Supplier;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.testng.Assert;
import org.testng.SkipException;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

import com.drararo.framework.controller.ApplicationController;
import com.sun.net.httpserver.HttpServer;

import stubs.appium.AppiumServer;

import atu.testng.reports.ATUReports;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

/**
 * ScriptBase through the root suite and as a script uses it, on htmlunit and the Appium stand-in.
 */
public class ScriptBaseTest 
{
	/**
	 * Appium address and device name joined by ##; the native launch test below shows that
	 * dropping the ## part makes the launch fail.
	 */
	private static final String DEVICE_URL = "127.0.0.1:4723##emulator-5554";
	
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
	public void rootSuiteLaunchesAndTearsDown() throws Exception 
	{
		TestListenerAdapter objResults = new TestListenerAdapter();
		TestNG objTestNG = new TestNG();
		// testng.xml at the root is expected to launch HtmlUnit, load TestData.xlsx and write a
		// ScriptBase result file whose Latest copy ends with a PASS status and the closed page.
		objTestNG.setTestSuites(Arrays.asList("testng.xml"));
		objTestNG.addListener(objResults);
		objTestNG.run();
		
		Assert.assertEquals(objResults.getConfigurationFailures().size(), 0);
		Assert.assertTrue(ScriptBase.driver instanceof HtmlUnitDriver);
		Assert.assertEquals(GlobalPaths.strXLInputDatasheetPath, "InputData/TestData.xlsx");
		Assert.assertTrue(HTMLFunctions.strResultFile.startsWith("Results/ScriptBase_"), HTMLFunctions.strResultFile);
		Assert.assertTrue(read("Results/Latest/ScriptBase.html").endsWith("Status PASS</td></tr>\n</table>\n</body></html>\n"));
	}
	
	@Test
	public void unknownBrowserFailsTheLaunch() 
	{
		// Chrome, spelled with this capital, is expected to count as an unknown browser name.
		Assert.assertThrows(IllegalArgumentException.class, () -> new ScriptBase().LaunchBrowser("Chrome", DEVICE_URL, "TestData.xlsx", "Unknown"));
	}
	
	@Test
	public void mobileCasesAndIOSTearDown() throws Exception 
	{
		ScriptBase objScript = new ScriptBase();
		for (String strBrowser : new String[] {"androidweb", "androidnative"}) 
		{
			// Each Android case is torn down before the next launch, since the driver is a single
			// static field.
			objScript.LaunchBrowser(strBrowser, DEVICE_URL, "TestData.xlsx", "Mobile");
			Assert.assertTrue(ScriptBase.driver instanceof AndroidDriver, strBrowser);
			objScript.TearDown();
		}
		
		objScript.LaunchBrowser("iosnative", DEVICE_URL, "TestData.xlsx", "Mobile");
		Assert.assertTrue(ScriptBase.driver instanceof IOSDriver);
		// The session id is read before teardown, so the context switch the server prints for this
		// session can be matched.
		String strSession = ((IOSDriver<?>) ScriptBase.driver).getSessionId().toString();
		// A pending soft failure makes TearDown throw AssertionError. The test checks that on iOS
		// the driver is still nulled and the context is switched to WEBVIEW_1 before that.
		GlobalPaths.softAssertion.fail("soft check");
		String strOut = captureOut(() -> { Assert.assertThrows(AssertionError.class, objScript::TearDown); return null; });
		// softAssertion is static, so it is replaced to keep this failure out of later tests.
		GlobalPaths.softAssertion = new SoftAssert();
		Assert.assertNull(ScriptBase.driver);
		// The server prints each request to System.out, which captureOut collects while TearDown
		// runs.
		Assert.assertTrue(strOut.contains("POST /wd/hub/session/" + strSession + "/context {name=WEBVIEW_1}"), strOut);
	}
	
	@Test
	public void controllersFollowTheDriver() throws Exception 
	{
		ScriptBase objScript = new ScriptBase();
		objScript.LaunchBrowser("htmlunitdriver", DEVICE_URL, "TestData.xlsx", "Controllers");
		WebDriver objFirst = ScriptBase.driver;
		WebDriver objOther = new HtmlUnitDriver();
		// Each of the four controller getters is checked the same way: a new driver must give a
		// new controller, and the same driver must return the cached one.
		for (Supplier<ApplicationController> objCall : Arrays.<Supplier<ApplicationController>>asList(objScript::connect, objScript::dleauthoring, objScript::contentTools, objScript::DSI)) 
		{
			ScriptBase.driver = objFirst;
			ScriptBase.ParameterNValue = "Main=1";
			objScript.strDTParametersNValues = "Row=1";
			ApplicationController objController = objCall.get();
			ScriptBase.ParameterNValue = "Main=2";
			objScript.strDTParametersNValues = "Row=2";
			// With the same driver the cached controller comes back with its row parameters
			// updated to Row=2, while its main parameters stay Main=1.
			Assert.assertSame(objCall.get(), objController);
			Assert.assertEquals(objController.strParametersNValues, "Row=2");
			Assert.assertEquals(objController.strMainParametersNValues, "Main=1");
			
			// Changing the static driver must build a new controller, whose constructor points
			// ApplicationController.driver at the new driver.
			ScriptBase.driver = objOther;
			Assert.assertNotSame(objCall.get(), objController);
			Assert.assertSame(ApplicationController.driver, objOther);
		}
		ScriptBase.driver = objFirst;
		// area9 is checked apart, because it is expected to return the same controller even after
		// the driver changes.
		ApplicationController objArea9 = objScript.area9();
		ScriptBase.driver = objOther;
		Assert.assertSame(objScript.area9(), objArea9);
		
		// The extra driver is quit and the first one restored, so that TearDown closes the session
		// this test launched.
		objOther.quit();
		ScriptBase.driver = objFirst;
		objScript.TearDown();
	}
	
	@Test
	public void launchNativeApplicationReportsEachCase() throws Exception 
	{
		ScriptBase objScript = new ScriptBase();
		objScript.LaunchBrowser("htmlunitdriver", DEVICE_URL, "TestData.xlsx", "Native");
		WebDriver objBrowser = ScriptBase.driver;
		
		// Each native launch replaces ScriptBase.driver with a mobile driver, so each is quit at
		// once and the browser driver is put back at the end.
		Assert.assertTrue(objScript.launchNativeApplication("android"));
		Assert.assertTrue(ScriptBase.driver instanceof AndroidDriver);
		ScriptBase.driver.quit();
		Assert.assertTrue(objScript.launchNativeApplication("ios"));
		Assert.assertTrue(ScriptBase.driver instanceof IOSDriver);
		ScriptBase.driver.quit();
		
		// An unknown platform is expected to return false, while the earlier launches left PASS
		// rows naming the device address.
		Assert.assertFalse(objScript.launchNativeApplication("windows"));
		Assert.assertTrue(read(HTMLFunctions.strResultFile).contains("launched in device " + DEVICE_URL + "</td><td>true</td><td>true</td><td>PASS</td>"));
		// Without ## the launch is expected to fail inside and report it three ways: a false
		// result, an ATU step naming the exception and a FAIL row.
		ScriptBase.mobileDeviceURL = "127.0.0.1:4723";
		Assert.assertFalse(objScript.launchNativeApplication("android"));
		Assert.assertTrue(ATUReports.lstSteps.get(ATUReports.lstSteps.size() - 1).contains("Error=>java.lang.ArrayIndexOutOfBoundsException"));
		Assert.assertTrue(read(HTMLFunctions.strResultFile).contains("<td>true</td><td>false</td><td>FAIL</td>"));
		
		ScriptBase.driver = objBrowser;
		objScript.TearDown();
	}
	
	@Test
	public void windowSizeAndHelpers() throws Exception 
	{
		// 12 December 2026 at 15:05 is expected as _1212261505: day and month (both 12), the year
		// as 26, then 15 and 05.
		Assert.assertEquals(ScriptBase.convertToPreferredFormatForTimeStamp(new GregorianCalendar(2026, Calendar.DECEMBER, 12, 15, 5).getTimeInMillis()), "_1212261505");
		ScriptBase objScript = new ScriptBase();
		long lngStart = System.currentTimeMillis();
		objScript.waiting(1);
		// waiting takes seconds, so an argument of 1 must last at least 1000 ms.
		Assert.assertTrue(System.currentTimeMillis() - lngStart >= 1000);
		
		// The date and wait checks come first, so they still run when there is no display and the
		// rest is skipped.
		if (GraphicsEnvironment.isHeadless()) 
		{
			throw new SkipException("The window size needs a display, as under xvfb-run");
		}
		objScript.LaunchBrowser("htmlunitdriver", DEVICE_URL, "TestData.xlsx", "Window");
		// The window is expected to be 800 by 600 and placed at the top-left corner.
		objScript.adjustBrowserSize(800, 600);
		Assert.assertEquals(ScriptBase.driver.manage().window().getSize(), new Dimension(800, 600));
		Assert.assertEquals(ScriptBase.driver.manage().window().getPosition(), new Point(0, 0));
		objScript.maximizeMacBrowser(ScriptBase.driver);
		java.awt.Dimension objScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// maximizeMacBrowser is expected to size the window to the full screen that AWT reports.
		Assert.assertEquals(ScriptBase.driver.manage().window().getSize(), new Dimension(objScreen.width, objScreen.height));
		objScript.TearDown();
	}
	
	private String read(String strFile) throws Exception 
	{
		return new String(Files.readAllBytes(new File(strFile).toPath()), StandardCharsets.UTF_8);
	}
	
	private String captureOut(java.util.concurrent.Callable<Void> objCall) throws Exception 
	{
		// System.out is restored in finally, so a throwing call does not leave later output
		// captured.
		PrintStream objOut = System.out;
		ByteArrayOutputStream objCaptured = new ByteArrayOutputStream();
		// Autoflush is on, so each println lands in the buffer at once.
		System.setOut(new PrintStream(objCaptured, true));
		try 
		{
			objCall.call();
		}
		finally 
		{
			System.setOut(objOut);
		}
		return objCaptured.toString();
	}
}
