package atu.testng.reports;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebDriver;

/**
 * Stand-in for the ATU Reporter jar, which no registry serves: it keeps the driver and records
 * each step in order, printing it as one line. It reads no config file and takes no screenshot.
 */
public class ATUReports 
{
	public static WebDriver driver = null;
	
	public static List<String> lstSteps = new ArrayList<String>();
	
	public static void setWebDriver(WebDriver webDriver) 
	{
		driver = webDriver;
	}
	
	public static void add(String stepDescription, String expectedValue, String actualValue, boolean captureScreen) 
	{
		String strStep = "ATU step " + (lstSteps.size() + 1) + ": " + stepDescription + " | expected: " + expectedValue + " | actual: " + actualValue;
		lstSteps.add(strStep);
		System.out.println(strStep);
	}
}
