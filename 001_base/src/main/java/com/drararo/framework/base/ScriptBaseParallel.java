/*
 * Reads CONFIG.properties once per instance and, on each LaunchBrowser call, reloads paths through
 * GlobalPaths, builds a desktop, Android or iOS driver from the browser name and a device string,
 * and sets its waits. It then creates an HTMLFunctions on that driver and, on the first launch
 * only, a result file. ContentTools lazily wraps the same driver in an ApplicationController, so
 * LaunchBrowser must run before ContentTools or TearDown.
 */
package com.drararo.framework.base;

import atu.testng.reports.ATUReports;

import com.drararo.framework.controller.ApplicationController;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.FileReader;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriverLogLevel;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.Reporter;
import org.testng.annotations.Test;

/**
 * Base class for test scripts: loads CONFIG.properties, starts the selected driver and builds its
 * own HTMLFunctions.
 */
public class ScriptBaseParallel 
{
	
	Properties objProperties = new Properties();
	
	public static final String CHROME_DRIVER_KEY = "webdriver.chrome.driver";

	public static final String IE_DRIVER_KEY = "webdriver.ie.driver";

	public static final String IE_DRIVER_EXE = "IEDriverServer.exe";
	
	public static final String IE_DRIVER_LOG_FILE_PROPERTY = "webdriver.ie.driver.logfile";

	public static final String IE_DRIVER_LOG_LEVEL_PROPERTY = "webdriver.ie.driver.loglevel"; 

	public static final String JAVA_TEMP_DIR = "java.io.tmpdir";
	
	public WebDriver driver;
	
	public static String browser = null;

	public ApplicationController contentTools;
	
	public String strDTParametersNValues;
	
	public HTMLFunctions htmlFunctions = null;
	
	GlobalPaths objGLPaths;
	
	public static String ConfigFile = null;
	
	public Properties config;
	
    public ScriptBaseParallel() 
    {
    	try (FileReader objReader = new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")) 
    	{
			// A load failure stops the construction with its own cause.
			objProperties.load(objReader);
		}
		catch (Exception e) 
		{
			// Any read or parse failure, including a missing CONFIG.properties, stops the
			// construction here.
			throw new RuntimeException(e);
		}
    	
    	// ATUPropertiesPath must be present, because System.setProperty throws
    	// NullPointerException on a null value.
    	System.setProperty("atu.reporter.config",objProperties.getProperty("ATUPropertiesPath"));
    	this.driver = null;
    	this.contentTools = null;
    	this.strDTParametersNValues = "";
    	objGLPaths = null;
    }
    
    /**
     * launches the browser 
     * @param browser
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    public void LaunchBrowser(String browser, String strDeviceURL) throws Exception 
    {
    	
    	// Each launch builds a new GlobalPaths, which reloads the config and resets the shared
    	// static path fields.
    	objGLPaths = new GlobalPaths();
    	GlobalPaths.strBrowserType = browser;
    	BROWSER selectedBrowser = null;

		
		// The name must match an enum constant exactly, with the same case: "chrome" is accepted,
		// "Chrome" makes valueOf throw IllegalArgumentException.
		selectedBrowser = BROWSER.valueOf(browser);
		
		if(selectedBrowser == null)
		throw new RuntimeException("Unknown browser variable specified!!!!!!");
		
		// This field is static, so every instance shares it and the most recent launch sets its
		// value.
		ScriptBaseParallel.browser = browser;
		
		boolean blnDriverAlreadyExists = false;
		
		if (driver != null)
		{
			// A driver left over from an earlier launch on this instance means the result file
			// already exists and is not created again.
			blnDriverAlreadyExists = true;
		}
		
		WebDriver driverInstance = null;
			
		// Set before the switch, so the Chrome driver path property is in place whichever browser
		// is chosen.
		System.setProperty(CHROME_DRIVER_KEY, objProperties.getProperty("ChromeDriverPath"));
		
		try
		{
			
			switch (selectedBrowser)
            {			
				case firefox:
									
					driverInstance =  new FirefoxDriver();
		    		driverInstance.manage().window().maximize();
		    		
		    		break;
				case ie:
					String IELogFilePath = System.getProperty(JAVA_TEMP_DIR) + "ie_msg.log";
				   	System.setProperty(IE_DRIVER_LOG_FILE_PROPERTY, IELogFilePath);
				   	System.setProperty(IE_DRIVER_LOG_LEVEL_PROPERTY, InternetExplorerDriverLogLevel.DEBUG.name());
				   	System.setProperty(IE_DRIVER_KEY, IE_DRIVER_EXE);
					driverInstance = new CustomIEDriver();
					break;
					
				case chrome:
					ChromeOptions objChromeOptions = new ChromeOptions();
					objChromeOptions.addArguments("--start-maximized");
					System.setProperty(CHROME_DRIVER_KEY, objProperties.getProperty("ChromeDriverPath"));
					driverInstance = new ChromeDriver(objChromeOptions);
					break;
					
				case androidweb:
					String[] arrDeviceURL = strDeviceURL.split("##");
					DesiredCapabilities capabilities = DesiredCapabilities.android();
					capabilities.setCapability("browserName", "Browser");
					capabilities.setCapability("platformName", "Android");
					capabilities.setCapability("platformVersion", "4.4.2");
					capabilities.setCapability("automationName", "Appium");
					capabilities.setCapability("device", "Android");
					capabilities.setCapability("udid",arrDeviceURL[1]);
					capabilities.setCapability("app","chrome");
				    // The five-second pause after session start runs inside the try, so an
				    // interrupt here is logged and the launch goes on with the driver already
				    // created.
				    driverInstance = new AndroidDriver(new URL("http://"+arrDeviceURL[0]+"/wd/hub"), capabilities);
				    Thread.sleep(5000);
					break;
					
				case androidnative:
					String[] arrDeviceURL1 = strDeviceURL.split("##");
					DesiredCapabilities capabilities1 = new DesiredCapabilities();
					capabilities1.setCapability("browserName", "Android");
					capabilities1.setCapability("version", "4.4.2");
					capabilities1.setCapability("udid",arrDeviceURL1[1]);
					capabilities1.setCapability("deviceName",arrDeviceURL1[1]);
					capabilities1.setCapability("platformName", "Android");
					capabilities1.setCapability("appPackage", objProperties.getProperty("AppPackage"));
					capabilities1.setCapability("appActivity",objProperties.getProperty("AppActivity"));
					driverInstance = new AndroidDriver(new URL("http://"+arrDeviceURL1[0]+"/wd/hub"), capabilities1);
					Thread.sleep(5000);
					break;
					
				case iosnative:
					DesiredCapabilities capabilities2 = new DesiredCapabilities();
					capabilities2.setCapability("appium-version", "1.0");
					capabilities2.setCapability("platformName", "iOS");
					capabilities2.setCapability("platformVersion", "7.1");
					capabilities2.setCapability("deviceName", "iPad");
					capabilities2.setCapability("app", objProperties.getProperty("ipapath"));
					driverInstance = new IOSDriver(new URL(objProperties.getProperty("RemoteDriverURL")), capabilities2);
				    break;
					
				default:
					// Reached by androidweb1 and iosweb, which have no case of their own, so both
					// start Firefox.
					driverInstance =  new FirefoxDriver();
		            break;
		    }
		}
		catch(Throwable exp)
		{
			Reporter.log("Exception in browser initialization!!! : " + exp.getMessage());
			// An exception is rethrown only when no driver was created; if it came after creation,
			// such as from maximize or the sleep, it is only logged and that driver is kept.
			if (driverInstance == null) throw exp;
		}
		
		this.driver = driverInstance;
		
		ATUReports.setWebDriver(this.driver);
		
		driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
		
		if ((!browser.equalsIgnoreCase("androidnative")) && (!browser.equalsIgnoreCase("iosnative")))
		{
			// Both native-app browser values skip the 60-second page-load timeout; every other
			// browser gets it, and all get the 10-second implicit wait above.
			driver.manage().timeouts().pageLoadTimeout(60, TimeUnit.SECONDS);
		}
		
		htmlFunctions = new HTMLFunctions(driver);
		if (!blnDriverAlreadyExists) 
		{
			// The path comes from GlobalPaths, which may have replaced it with the Mac or Linux
			// path from the config.
			htmlFunctions.CreateResultFile(objGLPaths.strHTMLResultsPath, "");
		}

    }
    
    public ApplicationController ContentTools () 
    {
		if (contentTools == null) 
		{
			// Built once per instance on the current driver; later calls reuse it even if
			// LaunchBrowser has since replaced the driver.
			contentTools = new ApplicationController(driver);
		}
		// Copied on every call, so changes to strDTParametersNValues reach the controller the next
		// time ContentTools is called.
		contentTools.strParametersNValues = this.strDTParametersNValues;
		return contentTools;
	}

    /**
     * Closes the driver
     * @throws Exception
     */
    public void TearDown() throws Exception 
    {
	    // Throws NullPointerException if no launch ever set the driver.
	    this.driver.quit();
    }
	
    @Test(enabled=false)
	protected void cleanTestSuite() 
    {
    }
    
    public enum BROWSER 
    {
		firefox, ie, chrome , androidweb, androidweb1, androidnative, iosweb, iosnative;
    }
}
