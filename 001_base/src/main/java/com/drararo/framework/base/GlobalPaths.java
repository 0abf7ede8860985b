package com.drararo.framework.base;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

import org.openqa.selenium.Cookie;
import org.testng.asserts.SoftAssert;

/**
 * This Class contains the definition of the paths
 */
public class GlobalPaths 
{
	
	/**
	 * Contains the instance of the Hashmap containing the run-time variables
	 */
	public static HashMap hmRuntimeGlobalVariable = new HashMap();
	
	/**
	 * Contains the browser type value for the current test run
	 */
	public static String strBrowserType = "";
	
	/**
	 * Contains the environment type value for current test run
	 */
	public static String strGLEnvironment = "" ;
	
	/**
	 * This string stores path to the Input data driven excel file
	 */
	public static String strXLInputDatasheetPath = "";
	/**
	 * Contains the path to the HTML test results
	 */
	public String  strHTMLResultsPath = "";
	/**
	 * Contains the path to the browser drivers folder
	 */
	public String  strXLDriverPath = "";
	/**
	 * Contains the path to the Sikuli images
	 */
	public static String strSikuliImagesPath = "";
	/**
	 * Contains the path to the bat files
	 */
	public static String strBatFilesPath = "";
	/**
	 * Properties loaded from the config file
	 */
	static Properties objProperties = new Properties();
	/**
	 * String variable contains the path to the file uploads
	 */
	public static String strFilesToUploadPath = "";
	/**
	 * String variable contains the path to the file download
	 */
	public static String strDownloadFilePath = "";
	/**
	 * This string variable stores the ClassicOrC15 value from the config file
	 */
	public static String strClassicOrC15 = "";
	/**
	 * This String variable Contains the path to ATU properties file
	 */
	public static String strATUPropertiesPath = "";
	
	/**
	 * This Integer variable contains the value for Chrome browser menu bar height in pixels
	 */
	public int intChromeMenubarHeight = 100;
	
	/**
	 * The Field stores the SoftAssertion instance
	 */
	public static SoftAssert softAssertion = new SoftAssert();
	
	/**
	 * This field stores the instance variable of the Cookie
	 */
	public Set<Cookie> lstCookies = null;
	
	/**
	 * Constructor to override the Config file name
	 * @param strConfigFileName
	 * @param inputsheet
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */	
	public GlobalPaths(String strConfigFileName, String inputsheet) throws FileNotFoundException, IOException 
	{
		// The config file is resolved under the working directory's Config folder, so runs must
		// start from the project root; a missing file throws FileNotFoundException.
		try (FileReader objReader = new FileReader(System.getProperty("user.dir")+"/Config/"+strConfigFileName)) 
		{
			objProperties.load(objReader);
		}
		// The sheet name is appended directly to InputDatasheetPath, so that property must end
		// with a path separator; a missing property yields a path starting with "null".
		strXLInputDatasheetPath = objProperties.getProperty("InputDatasheetPath")+inputsheet;
		strHTMLResultsPath = objProperties.getProperty("HTMLResultsPath");
		strSikuliImagesPath =  objProperties.getProperty("SikuliImagesPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		// ChromeMenubarHeight must be present and an integer, otherwise parseInt throws and
		// construction fails.
		intChromeMenubarHeight = Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment = objProperties.getProperty("Environment");
		strBatFilesPath = objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath = objProperties.getProperty("ATUPropertiesPath");
		// The os.name check is lower-cased, so "Mac OS X" matches "mac" and "Linux" matches "nux";
		// Windows keeps HTMLResultsPath.
		if (System.getProperty("os.name").toLowerCase().contains("mac")) 
		{
			// An absent or empty HTMLResultsPathMac keeps HTMLResultsPath.
			if (objProperties.getProperty("HTMLResultsPathMac", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathMac");
			}
		}
		else if (System.getProperty("os.name").toLowerCase().contains("nux")) 
		{
			// An absent or empty HTMLResultsPathUbuntu keeps the default HTMLResultsPath.
			if (objProperties.getProperty("HTMLResultsPathUbuntu", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathUbuntu");
			}
		}
	}
	/**
	 * Constructor to override the full path of the Input file
	 * @param inputsheet
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public GlobalPaths(String inputsheet) throws FileNotFoundException, IOException 
	{
		// Always reads CONFIG.properties; the inputsheet argument is taken as the complete
		// datasheet path, without any prefix.
		try (FileReader objReader = new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")) 
		{
			objProperties.load(objReader);
		}
		strXLInputDatasheetPath = inputsheet;
		strHTMLResultsPath = objProperties.getProperty("HTMLResultsPath");
		strSikuliImagesPath =  objProperties.getProperty("SikuliImagesPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		intChromeMenubarHeight = Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment = objProperties.getProperty("Environment");
		strBatFilesPath = objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath = objProperties.getProperty("ATUPropertiesPath");
		if (System.getProperty("os.name").toLowerCase().contains("mac")) 
		{
			if (objProperties.getProperty("HTMLResultsPathMac", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathMac");
			}
		}
		else if (System.getProperty("os.name").toLowerCase().contains("nux")) 
		{
			if (objProperties.getProperty("HTMLResultsPathUbuntu", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathUbuntu");
			}
		}
	}
	
	/**
	 * Constructor with default config file values
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public GlobalPaths() throws FileNotFoundException, IOException 
	{
		// Leaves strXLInputDatasheetPath unchanged, so any value set earlier in the static field
		// stays in effect.
		try (FileReader objReader = new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")) 
		{
			objProperties.load(objReader);
		}
		strHTMLResultsPath = objProperties.getProperty("HTMLResultsPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		strSikuliImagesPath =  objProperties.getProperty("SikuliImagesPath");
		intChromeMenubarHeight = Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment = objProperties.getProperty("Environment");
		strBatFilesPath = objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath = objProperties.getProperty("ATUPropertiesPath");
		
		// Same per-OS override as the other constructors.
		if (System.getProperty("os.name").toLowerCase().contains("mac")) 
		{
			if (objProperties.getProperty("HTMLResultsPathMac", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathMac"); //Configure it in the CONFIG.properties file
			}
		}
		else if (System.getProperty("os.name").toLowerCase().contains("nux")) 
		{
			if (objProperties.getProperty("HTMLResultsPathUbuntu", "").length() > 0 )
			{
				strHTMLResultsPath = objProperties.getProperty("HTMLResultsPathUbuntu"); //Configure it in the CONFIG.properties file
			}
		}
		
	}
	
	public static void main(String[] args) 
	{

	}
	
}
