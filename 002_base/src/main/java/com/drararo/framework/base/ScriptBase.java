/*
 * Sets up and tears down the browser or device session that a TestNG suite of UI tests runs
 * against. The constructor loads Config/CONFIG.properties from the working directory and points
 * the ATU reporter at a config path chosen by operating system. The @BeforeSuite method reads the
 * suite parameters, creates one WebDriver for the chosen BROWSER value, stores it in the static
 * driver field and opens the HTML result file. Tests then get ApplicationController objects bound
 * to that shared driver from the accessor methods. The @AfterSuite method writes the final module
 * status, copies results, closes the driver and raises any collected soft-assertion failures.
 */
package com.drararo.framework.base;

import atu.testng.reports.ATUReports;

import com.drararo.framework.controller.ApplicationController;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.FileReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariDriver;
import org.testng.Reporter;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

/**
 * State is split: the driver, browser name and session values are static and shared by every
 * instance, while the config properties and the cached controllers belong to each instance.
 */
public class ScriptBase {

        /**
         * Loaded once by the constructor and read later for the reporter config paths, the input
         * datasheet folder, the Android app package and activity, the iOS app path and the iOS
         * remote URL.
         */
        Properties objProperties = new Properties();
        
	/**
	 * Each controller field is a per-instance cache that its accessor method fills on first use
	 * and rebuilds when the shared driver changes.
	 */
	public ApplicationController connect;
        public ApplicationController dsi;
        public ApplicationController area9;
        public ApplicationController dleauthoring;
	/**
	 * Every accessor uses this as the fallback main parameter string for its controller.
	 */
	public static String ParameterNValue = null;
	public static String  sectionWebAddress = "";
	/**
	 * LaunchBrowser sets this to an underscore plus ten digits of minute precision, and
	 * dynamicEmail is built from it.
	 */
	public static String sessionTimeStamp = null;
	public static String courseName = null;
	public static String sectionName = "";
	public static String dynamicEmail = null;
	public static String sectionHomePageUrl = null;
        public ComponentFunctions componentFunctions;
	public CommonFunctions commonFunctions;
	public List<WebElement> element;
	public List<String> checkboxOption;
        public static final String CHROME_DRIVER_KEY = "webdriver.chrome.driver";
        public static final String IE_DRIVER_KEY = "webdriver.ie.driver";
        public static final String IE_DRIVER_EXE = "IEDriverServer.exe";
        public static final String IE_DRIVER_LOG_FILE_PROPERTY = "webdriver.ie.driver.logfile";
        public static final String IE_DRIVER_LOG_LEVEL_PROPERTY = "webdriver.ie.driver.loglevel";
        public static final String JAVA_TEMP_DIR = "java.io.tmpdir";		

	/**
	 * Holds the raw remoteurl suite parameter. launchNativeApplication splits it again, so
	 * LaunchBrowser must have run before that call.
	 */
	public static String mobileDeviceURL = "";
	/**
	 * One driver for the whole JVM. LaunchBrowser and launchNativeApplication assign it, every
	 * accessor hands it to its controller, and TearDown closes it.
	 */
	public static WebDriver driver = null;
        public static String browser = null;
        public ApplicationController contentTools;
        /**
         * Copied into a controller's strParametersNValues on every accessor call. It starts as an
         * empty string.
         */
        public String strDTParametersNValues;
        /**
         * Created in LaunchBrowser around the final driver. TearDown and launchNativeApplication
         * both use it, so LaunchBrowser must have completed before either runs.
         */
        public static HTMLFunctions objHTMLFunctions = null;
	GlobalPaths objGLPaths;
        /**
         * Relative path handed to PropertyManager. The constructor reads the same file by joining
         * user.dir with a matching literal.
         */
        public static String ConfigFile = "Config/CONFIG.properties";
	public Properties config;
        
        /**
         * Each new instance re-reads the config file. The try-with-resources block closes the
         * reader even when load fails.
         */
        public ScriptBase(){           
            try(FileReader objReader = new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")){
                // A missing or unreadable config file stops the construction with its own cause.
                objProperties.load(objReader);
             }catch (Exception e) {throw new RuntimeException(e);}
            
            System.out.println("##Demo Automation framework version=>"+FrameworkDetails.frameworkVersion);
            System.out.println("##OS NAME=>"+System.getProperty("os.name"));
                     
            
      
            // The os.name checks run in order and the first match wins; "nux" is the test that
            // catches Linux names. An OS that matches none of the three leaves atu.reporter.config
            // unset. System.setProperty throws NullPointerException on a null value, so the key
            // for the matching path must be present in the config file.
            if(System.getProperty("os.name").toLowerCase().contains("windows")){
                
                    System.setProperty("atu.reporter.config", objProperties.getProperty("ATUPropertiesPath"));
                    System.out.println("##Setting windows atu properties path=>"+objProperties.getProperty("ATUPropertiesPath"));
                  
            }else if(System.getProperty("os.name").toLowerCase().contains("mac")){

                    System.setProperty("atu.reporter.config", objProperties.getProperty("ATUPropertiesPathMac"));
                    System.out.println("##Setting mac atu properties path=>"+objProperties.getProperty("ATUPropertiesPathMac"));

            }else if(System.getProperty("os.name").toLowerCase().contains("nux")){

                    System.setProperty("atu.reporter.config", objProperties.getProperty("ATUPropertiesPathUbuntu"));
                    System.out.println("##Setting ubuntu atu properties path=>"+objProperties.getProperty("ATUPropertiesPathUbuntu"));

            }
                    
            // Controllers start as null so each accessor builds its own on first use. Only
            // commonFunctions is created up front, because launchNativeApplication needs it in its
            // error path.
            connect = null;
            dsi = null;
            area9 = null;
            dleauthoring = null; 
            componentFunctions = null;
                commonFunctions = new CommonFunctions(); 
                contentTools = null;
                strDTParametersNValues = "";
                objGLPaths = null;
        }   

	/**
	 * Launches the browser selected by the suite parameters and creates the HTML result file
	 */
	@Parameters({"browser","remoteurl","inputsheet","htmlmodulename"})
	@BeforeSuite
	public void LaunchBrowser( String browser,String strDeviceURL,String inputsheet,String strHTMLModuleName) throws Exception {
	
                // TestNG fills the four arguments from the suite parameters of the same names and
                // runs this method once, before any test in the suite.
                sessionTimeStamp = convertToPreferredFormatForTimeStamp(System.currentTimeMillis());
		mobileDeviceURL = strDeviceURL; 
		// The address joins a fixed prefix, the timestamp and a fixed domain. Runs started in
		// different minutes get different addresses, but two runs started in the same minute
		// produce the same one.
		dynamicEmail = "testuser_stu"+sessionTimeStamp+"@mailbox.example";		
		System.out.println("sessionTimeStamp:  "+sessionTimeStamp);
                // The two values are joined with no separator, so InputDatasheetPath must end with
                // a path separator for inputsheet to land inside that folder.
                objGLPaths = new GlobalPaths(objProperties.getProperty("InputDatasheetPath")+inputsheet);
                PropertyManager.getInstance(ConfigFile);
                GlobalPaths.strBrowserType = browser;
        		BROWSER selectedBrowser = null;
		
		  // valueOf matches constant names exactly and is case-sensitive, so the suite value must
		  // be spelled as in BROWSER: chrome is accepted, Chrome is not.
		  selectedBrowser = BROWSER.valueOf(browser);		   
			if(selectedBrowser == null){
			   throw new RuntimeException("Unknown browser variable specified!!!!!!");
			}
		

		// The timeout checks after the switch compare this raw name with equalsIgnoreCase.
		ScriptBase.browser = browser;
                WebDriver newDriver = null;
                
                // Used only to run chmod on the bundled driver binaries on mac and Linux.
                Runtime rt = Runtime.getRuntime();
                
		// Any failure while creating a driver, including a malformed device URL or a missing
		// binary, is logged here. It is thrown on if no driver was created; otherwise execution
		// continues with the driver that was.
		try {
		
                    
            switch(selectedBrowser) {
            
			
                case firefox:
				// On mac and Linux the binary is made executable first, and waitFor blocks until
				// chmod finishes so the driver is not started before the file can run. Windows
				// uses the .exe directly.
				if(System.getProperty("os.name").toLowerCase().contains("windows")){
                                    System.setProperty("webdriver.gecko.driver", System.getProperty("user.dir")+"/Lib/drivers/geckodriverWindows.exe");
                                }else if(System.getProperty("os.name").toLowerCase().contains("mac")){                               
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/geckodriverMac");
                                    pr.waitFor();
                                    System.setProperty("webdriver.gecko.driver", System.getProperty("user.dir")+"/Lib/drivers/geckodriverMac");
                                }else if(System.getProperty("os.name").toLowerCase().contains("nux")){
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/geckodriverUbuntu");
                                    pr.waitFor();
                                    System.setProperty("webdriver.gecko.driver", System.getProperty("user.dir")+"/Lib/drivers/geckodriverUbuntu");
                                }
                    		    // JavaScript is enabled on the capabilities handed to
                    		    // FirefoxDriver, and the window is maximized as soon as the
                    		    // browser opens.
                    		    DesiredCapabilities capabilities = DesiredCapabilities.firefox();
                                    capabilities.setJavascriptEnabled(true);
                                    newDriver =  new FirefoxDriver(capabilities);
                                    newDriver.manage().window().maximize();
     		    break;
                    				
			case htmlunitdriver: {
				// Starts from the firefox capability set but then overrides the browser name and
				// version, so HtmlUnitDriver receives the chrome values.
				DesiredCapabilities capabilities4 = DesiredCapabilities.firefox();
			    	capabilities4.setBrowserName("chrome");
				    capabilities4.setVersion("chrome-42");
				capabilities4.setJavascriptEnabled(true);
				newDriver = new HtmlUnitDriver(capabilities4);
				break;
			}
				
			case ie: 
                            if(System.getProperty("os.name").toLowerCase().contains("windows")){
                                System.setProperty(IE_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/IEDriverServer.exe");
                            }else if(System.getProperty("os.name").toLowerCase().contains("mac")){
                                System.out.println("IE driver not available for mac");
                            }else if(System.getProperty("os.name").toLowerCase().contains("nux")){
                                System.out.println("IE driver not available for Ubuntu");
                            }
				
				// The driver is constructed whatever the OS branch above did. On mac or Linux that
				// branch only prints a message and sets no driver path.
				newDriver = new InternetExplorerDriver();
                                newDriver.manage().window().maximize();
				break;
				
			case edge:
                                if(System.getProperty("os.name").toLowerCase().contains("windows")){
                                    System.setProperty("webdriver.edge.driver", System.getProperty("user.dir")+"/Lib/drivers/MicrosoftWebDriver.exe");
                                }else if(System.getProperty("os.name").toLowerCase().contains("mac")){
                                    System.out.println("IE driver not available for mac");
                                }else if(System.getProperty("os.name").toLowerCase().contains("nux")){
                                    System.out.println("IE driver not available for Ubuntu");
                                }
				newDriver = new EdgeDriver();
				break;
                        case saucelabschrome:
                            System.out.println("inside saucelabschrome");
                            // The capabilities fix the platform, browser version and screen
                            // resolution. The hub URL is built from the two local strings; if URL
                            // cannot parse it, it throws MalformedURLException, which the catch
                            // below logs and rethrows because no driver exists yet.
                            DesiredCapabilities cap = DesiredCapabilities.chrome();
                            cap.setCapability("platform", "OS X 10.11");
                            cap.setCapability("version", "48.0");                            
                            cap.setCapability("screenResolution", "1024x768");
                            String USERNAME = "sampleUser1";
                            String ACCESS_KEY = "YOUR_SAUCELABS_ACCESS_KEY";
                            String URL1 = "http://"+ USERNAME + ":" + ACCESS_KEY + "@ondemand.saucelabs.com:80/wd/hub";
                            newDriver = new RemoteWebDriver(new URL(URL1), cap);
                            break;
                        // Same as saucelabschrome except for the platform and browser version, and
                        // it prints the same message.
                        case saucelabssierra:
                            System.out.println("inside saucelabschrome");
                            DesiredCapabilities capSierra = DesiredCapabilities.chrome();
                            capSierra.setCapability("platform", "macOS 10.12");
                            capSierra.setCapability("version", "55.0");                            
                            capSierra.setCapability("screenResolution", "1024x768");                          
                            String USERNAME1 = "sampleUser2";
                            String ACCESS_KEY1 = "YOUR_SAUCELABS_ACCESS_KEY";
                            String URL2 = "http://"+ USERNAME1 + ":" + ACCESS_KEY1 + "@ondemand.saucelabs.com:80/wd/hub";
                            newDriver = new RemoteWebDriver(new URL(URL2), capSierra);
                            break;
                        case chrome:
                            // The four arguments are passed to ChromeDriver inside the
                            // capabilities under ChromeOptions.CAPABILITY, not as a separate
                            // options object.
                            ChromeOptions options1 = new ChromeOptions();
                            options1.addArguments("--start-maximized");
                            options1.addArguments("test-type");
                            options1.addArguments("disable-popup-blocking");
                            options1.addArguments("disable-infobars");
                            DesiredCapabilities caps1 = DesiredCapabilities.chrome();
                            caps1.setCapability(ChromeOptions.CAPABILITY, options1);
                                                                                                
                                if(System.getProperty("os.name").toLowerCase().contains("windows")){
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverWindows.exe");
                                }else if(System.getProperty("os.name").toLowerCase().contains("mac")){
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/chromedriverMac");
                                    pr.waitFor();
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverMac");
                                }else if(System.getProperty("os.name").toLowerCase().contains("nux")){
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/chromedriverUbuntu");
                                    pr.waitFor();
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverUbuntu");
                                }
                                
                                newDriver = new ChromeDriver(caps1);

                            break;
                        case chromeheadless:
                            // Driver path handling is the same as in the chrome case. The only
                            // added argument is headless; the test-type, popup-blocking and
                            // infobar switches are not set.
                            ChromeOptions options3 = new ChromeOptions();
                            options3.addArguments("--start-maximized");
                            options3.addArguments("headless");
                            DesiredCapabilities caps3 = DesiredCapabilities.chrome();
                            caps3.setCapability(ChromeOptions.CAPABILITY, options3);
                                if(System.getProperty("os.name").toLowerCase().contains("windows")){
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverWindows.exe");
                                }else if(System.getProperty("os.name").toLowerCase().contains("mac")){
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/chromedriverMac");
                                    pr.waitFor();
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverMac");
                                }else if(System.getProperty("os.name").toLowerCase().contains("nux")){
                                    Process pr = rt.exec("chmod +x "+System.getProperty("user.dir")+"/Lib/drivers/chromedriverUbuntu");
                                    pr.waitFor();
                                    System.setProperty(CHROME_DRIVER_KEY, System.getProperty("user.dir")+"/Lib/drivers/chromedriverUbuntu");
                                }
                                newDriver = new ChromeDriver(caps3);
                                break;
                        case remotechrome:
                            ChromeOptions options2 = new ChromeOptions();
                            options2.addArguments("--start-maximized");
                            options2.addArguments("test-type");
                            options2.addArguments("disable-popup-blocking");
                            options2.addArguments("disable-infobars");
                            DesiredCapabilities caps2 = DesiredCapabilities.chrome();
                            caps2.setCapability(ChromeOptions.CAPABILITY, options2);
                            // strDeviceURL is treated as host:port. For example, grid:4444 yields
                            // a hub on grid:4444 with the path /wd/hub.
                            newDriver = new RemoteWebDriver(new URL("http://" + strDeviceURL + "/wd/hub"), caps2);
                            break;
                        case remotechromeheadless:
                            ChromeOptions options4 = new ChromeOptions();
                            options4.addArguments("--start-maximized");
                            options4.addArguments("headless");
                            DesiredCapabilities caps4 = DesiredCapabilities.chrome();
                            caps4.setCapability(ChromeOptions.CAPABILITY, options4);
                            // Headless variant of remotechrome that builds the hub URL the same
                            // way.
                            newDriver = new RemoteWebDriver(new URL("http://" + strDeviceURL + "/wd/hub"), caps4);
                            break;
				               
                        case safari: 
			    newDriver = new SafariDriver();
			    break;
            
                        case androidweb:
                                // device URL format: host:port##deviceName
                                String[] arrDeviceURL = strDeviceURL.split("##");  
				DesiredCapabilities capabilities1 = DesiredCapabilities.android();
                                capabilities1.setCapability("browserName", "Browser");
				
                                capabilities1.setCapability("platformName", "Android");
				capabilities1.setCapability("platformVersion", "4.4.2");
				capabilities1.setCapability("automationName", "Appium");
				capabilities1.setCapability("device", "Android");
				capabilities1.setCapability("deviceName", arrDeviceURL[1]);
				capabilities1.setCapability("app", "chrome");
				capabilities1.setCapability("newCommandTimeout","60000");
				
                                newDriver = new AndroidDriver(new URL("http://" + arrDeviceURL[0] + "/wd/hub"),capabilities1);
			break;
			
			case androidnative:
                                // Uses the same host:port##device format as androidweb. The device
                                // name also serves as the udid, and the app to start comes from
                                // AppPackage and AppActivity in the config.
                                String[] arrDeviceURL1 = strDeviceURL.split("##");   
                                DesiredCapabilities capabilities2 = new DesiredCapabilities();
                                capabilities2.setCapability("browserName", "Android");
                                capabilities2.setCapability("version", "4.4.2");
                                capabilities2.setCapability("udid", arrDeviceURL1[1]);
                                capabilities2.setCapability("deviceName", arrDeviceURL1[1]); 
                                capabilities2.setCapability("platformName", "Android");
                                capabilities2.setCapability("appPackage", objProperties.getProperty("AppPackage"));
                                capabilities2.setCapability("appActivity", objProperties.getProperty("AppActivity"));                                    
                                newDriver = new AndroidDriver(new URL("http://" + arrDeviceURL1[0] + "/wd/hub"),capabilities2);
                            break;
                            
                        case iosnative:
                           
                                // Unlike the Android cases, the hub URL here comes from
                                // RemoteDriverURL in the config, so this case does not read the
                                // remoteurl suite parameter.
                                DesiredCapabilities capabilities3 = new DesiredCapabilities();
                                capabilities3.setCapability("appium-version", "1.4.13");
                                capabilities3.setCapability("platformName", "iOS");
                                capabilities3.setCapability("platformVersion", "8.0");
                                capabilities3.setCapability("deviceName", "iPad mini");
                                capabilities3.setCapability("app", objProperties.getProperty("ipapath"));
                                newDriver = new IOSDriver(new URL(objProperties.getProperty("RemoteDriverURL")), capabilities3);
                                break;
                        // Only the BROWSER names without a case of their own reach this branch,
                        // namely androidweb1 and iosweb, and both get a plain FirefoxDriver.
                        default:
                                newDriver = new FirefoxDriver();
                                break;
      				
		    }

		} catch (Throwable exp) {
			
			// Catching Throwable also covers Errors, such as a missing driver class. The message
			// goes to the TestNG report and the full exception text to standard output.
			Reporter.log("Exception in browser initialization!!! : " + exp.getMessage());
			System.out.println(exp.toString());
			if(newDriver == null) throw exp;
		}

		// From here on every instance sees this driver through the static field.
		driver = newDriver;
		
                // Registers the driver with ATU reports before any test writes a report entry.
                ATUReports.setWebDriver(driver);
		
		// Edge gets no implicit wait. Every other driver keeps retrying an element lookup for up
		// to 10 seconds before it reports that nothing was found.
		if(!browser.equalsIgnoreCase("edge")){
                    driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
		}
                // The empty branch skips the page load timeout for androidnative, edge, androidweb
                // and iosnative. Every other session fails any page load that takes longer than 60
                // seconds.
                if(browser.equalsIgnoreCase("androidnative") || browser.equalsIgnoreCase("edge") || browser.equalsIgnoreCase("androidweb") || browser.equalsIgnoreCase("iosnative")){
		}else{
			driver.manage().timeouts().pageLoadTimeout(60, TimeUnit.SECONDS);
		}
		
		// The result file goes under the results path of the GlobalPaths object built above and
		// takes its module name from the htmlmodulename suite parameter.
		objHTMLFunctions = new HTMLFunctions(driver);
                objHTMLFunctions.CreateResultFile(objGLPaths.strHTMLResultsPath,strHTMLModuleName);
        }
        
	/**
	 * enabled = false stops TestNG from running this as a test. The cached controller is reused
	 * unless the static ApplicationController.driver renders differently from the current driver
	 * through toString, as it does after launchNativeApplication replaces driver; in that case a
	 * new controller is built around the current driver.
	 */
	@Test(enabled = false)
	public ApplicationController connect() {
	
		if(connect == null) {			
			connect = new ApplicationController(driver);
		} else if(!ApplicationController.driver.toString().equalsIgnoreCase(driver.toString())) {
			connect = new ApplicationController(driver);
		}
	
		// The datasheet parameters are copied on every call, so a new value of
		// strDTParametersNValues reaches the controller the next time it is requested.
		connect.strParametersNValues = strDTParametersNValues;
		if(connect.strMainParametersNValues == "")
		 connect.strMainParametersNValues = ParameterNValue;
		
		return connect;
	}
	
	@Test(enabled = false)
	public ApplicationController dleauthoring() {
		if(dleauthoring == null) {			
			dleauthoring = new ApplicationController(driver);
		} else if(!ApplicationController.driver.toString().equalsIgnoreCase(driver.toString())) {
			dleauthoring = new ApplicationController(driver);
		}
	
		dleauthoring.strParametersNValues = strDTParametersNValues;
		if(dleauthoring.strMainParametersNValues == "")
			dleauthoring.strMainParametersNValues = ParameterNValue;
		
		return dleauthoring;
	}
	
	@Test(enabled = false)
	public ApplicationController contentTools() {
		if(contentTools == null) {			
			contentTools = new ApplicationController(driver);
		} else if(!ApplicationController.driver.toString().equalsIgnoreCase(driver.toString())) {
			contentTools = new ApplicationController(driver);
		}
	
		contentTools.strParametersNValues = strDTParametersNValues;
		if(contentTools.strMainParametersNValues == "")
			contentTools.strMainParametersNValues = ParameterNValue;
		
		return contentTools;
	}
        
	@Test(enabled = false)
	public ApplicationController DSI() {
	
		if(dsi == null) {			
			dsi = new ApplicationController(driver);
		} else if(!ApplicationController.driver.toString().equalsIgnoreCase(driver.toString())) {
			dsi = new ApplicationController(driver);
		}
	
		dsi.strParametersNValues = strDTParametersNValues;
		if(dsi.strMainParametersNValues == "")
		 dsi.strMainParametersNValues = ParameterNValue;
		
		return dsi;
	}
        
	/**
	 * This accessor has no driver comparison, so once built it keeps its first controller even
	 * after driver is replaced.
	 */
	@Test(enabled = false)
	public ApplicationController area9() {
	
		if(area9 == null) {			
			area9 = new ApplicationController(driver);
		}
	
		area9.strParametersNValues = strDTParametersNValues;
		if(area9.strMainParametersNValues == "")
		 area9.strMainParametersNValues = ParameterNValue;
		
		return area9;
	}	

	
	/**
	 * This method performs tear down action to quit the browser
	 */
	@AfterSuite
	public void TearDown() throws Exception {
	
		// Both reporting calls run before the driver is closed, while the session is still open.
		objHTMLFunctions.ModuleStatusUpdate(true);
		objHTMLFunctions.copyLatestResults();
                System.out.println("Inside tear down" + driver.toString());
		// The branch is chosen by whether the driver's toString contains IOS. For that session the
		// code switches to the last context handle the iterator returns, then closes the driver.
		if (driver.toString().contains("IOS")) {
                    System.out.println(((IOSDriver)driver).getContextHandles());
                    String strHandle="";
                    
                    Set<String> setContexts = ((IOSDriver)driver).getContextHandles();
                    
                    Iterator<String> itrContext = setContexts.iterator();
                    // Only the final handle survives the loop, because each pass overwrites
                    // strHandle.
                    while( itrContext.hasNext() ){
                        
                        strHandle = itrContext.next();
                    }
                    ((IOSDriver)driver).context(strHandle);
                    driver.close();
                    driver.quit();
                    // Only the iOS branch sets the static driver to null; the other branch leaves
                    // the quit driver in the field.
                    driver = null;
		} else {
                    driver.close();
                    driver.quit();
	
		}
                // Runs after the driver has quit, so failures collected by soft assertions during
                // the suite fail it without leaving a browser open.
                GlobalPaths.softAssertion.assertAll();
                System.out.println("**END OF SUITE**");
	}
	
	
	@Test(enabled = false)
	public void waiting(int seconds) throws InterruptedException {
            // The int product overflows for seconds above 2147483, and a negative value makes
            // Thread.sleep throw IllegalArgumentException.
            Thread.sleep(seconds * 1000);
	}
	
	/**
	 * Each constant is a value the browser suite parameter may take. A new constant needs its own
	 * case in LaunchBrowser, or it falls through to the default FirefoxDriver.
	 */
	public enum BROWSER {
		firefox,
		htmlunitdriver,
		ie,
		edge,
                saucelabschrome,
                saucelabssierra,
                chrome,
                chromeheadless,
                remotechrome,
                remotechromeheadless,
		safari,
		androidweb,
		androidweb1,
                androidnative,
		iosweb, iosnative,
		
	}
	
	/**
	 * Formatting uses the JVM default time zone. The pattern has no seconds, so two calls within
	 * the same minute return the same string.
	 */
	@Test(enabled = false)
	public static String convertToPreferredFormatForTimeStamp( Long unixtime  )
	{
		// The result is an underscore plus 10 digits: month, day, two-digit year, hour (0-23) and
		// minute.
		DateFormat timeStampFormatter = new SimpleDateFormat( "MMddyyHHmm" );
		return "_"+timeStampFormatter.format( new Date( unixtime ) );
	}
	
	
	/**
	 * Reads the screen size through AWT, which throws HeadlessException when no display is
	 * available. The AWT width and height are doubles and are cast to int for the Selenium
	 * Dimension.
	 */
	public void maximizeMacBrowser(WebDriver maximizeDriver){
            //resize the browser window to the full screen size
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Point position = new Point(0,0);
            maximizeDriver.manage().window().setPosition(position);
            org.openqa.selenium.Dimension maximizedScreenSize = new org.openqa.selenium.Dimension((int) screenSize.getWidth(), (int) screenSize.getHeight());
            maximizeDriver.manage().window().setSize(maximizedScreenSize);
	}
		
	/**
	 * Replaces the static driver with a new Appium session for an android or ios device, using the
	 * host:port##device value that LaunchBrowser stored. It returns true only when such a driver
	 * was created. Any Exception, such as a mobileDeviceURL without ## or a host that cannot be
	 * reached, is reported as a failed ATU step, and the method then returns false.
	 */
	public boolean launchNativeApplication(String strDeviceType) throws Exception{
            
            try{
		if(strDeviceType.equalsIgnoreCase("android")){
                    String[] arrDeviceURL = mobileDeviceURL.split("##");
                    DesiredCapabilities capabilities = new DesiredCapabilities();
                    capabilities.setCapability("browserName", "Android");
                    capabilities.setCapability("version", "4.4.2");
                    capabilities.setCapability("udid", arrDeviceURL[1]);
                    capabilities.setCapability("deviceName", arrDeviceURL[1]); 
                    capabilities.setCapability("platformName", "Android");
                    capabilities.setCapability("appPackage", objProperties.getProperty("AppPackage"));
                    capabilities.setCapability("appActivity", objProperties.getProperty("AppActivity"));
                    driver = new AndroidDriver(new URL("http://" + arrDeviceURL[0] + "/wd/hub"),capabilities);
                    return true;
				
		}else if(strDeviceType.equalsIgnoreCase("ios")){
                    // This branch takes its hub from mobileDeviceURL, unlike the iosnative case in
                    // LaunchBrowser, which reads RemoteDriverURL from the config.
                    String[] arrDeviceURL = mobileDeviceURL.split("##");
                    DesiredCapabilities capabilities = new DesiredCapabilities();
                    capabilities.setCapability("browserName", "iOS");
                    capabilities.setCapability("appium-version", "1.4.13");
                    capabilities.setCapability("platformName", "iOS");
                    capabilities.setCapability("platformVersion", "8.1");
                    capabilities.setCapability("udid", arrDeviceURL[1]);
                    capabilities.setCapability("deviceName", arrDeviceURL[1]);
                    capabilities.setCapability("app", objProperties.getProperty("ipapath"));

                    driver = new IOSDriver(new URL("http://" + arrDeviceURL[0] + "/wd/hub"), capabilities);
                    return true;
                    
		}
		
		// Reached only when strDeviceType is neither android nor ios, in any letter case.
		objHTMLFunctions.reportPassFailToATU("Application " + objProperties.getProperty("ipapath") + " launched in device " + mobileDeviceURL,"true","true");
                return false;
            }catch(Exception e){
                // The error text is appended after a BR tag so it appears on its own line in the
                // HTML report.
                String strError = commonFunctions.GetExceptionNDisplay(e,false);
                objHTMLFunctions.reportPassFailToATU("Unable to launch application" + objProperties.getProperty("ipapath") + " in device " + mobileDeviceURL + "<BR>Error=>"+strError,"true","false");
            }
                return false;
	}
        
	/**
	 * Works on the static driver, so it resizes whichever session LaunchBrowser or
	 * launchNativeApplication created last. For example, 1366 and 768 set that exact window size
	 * no matter how large the screen is.
	 */
	public void adjustBrowserSize(int intScreenWidth,int intScreenHeight){
		
		//move the browser window to the top left corner and resize it to the given size
		if(!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().getScreenSize();
		Point position = new Point(0,0);
		driver.manage().window().setPosition(position);
		org.openqa.selenium.Dimension adjustedScreenSize = new org.openqa.selenium.Dimension(intScreenWidth, intScreenHeight);
		driver.manage().window().setSize(adjustedScreenSize);
	
	}
}
