package com.drararo.framework.base;

import atu.testng.reports.ATUReports;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.openqa.selenium.WebDriver;

/**
 * Writes the run's HTML result file: one row a step, the module status at the end, and a copy
 * under Latest. The file and its counts are static, so a relaunch keeps writing to the same file.
 */
public class HTMLFunctions 
{
	
	public WebDriver driver;
	
	public static String strResultsPath = "";
	
	public static String strResultName = "";
	
	public static String strResultFile = "";
	
	/**
	 * Both counts are shared by every instance and thread, and CreateResultFile sets them back to
	 * 0.
	 */
	public static int intPassCount = 0;
	
	public static int intFailCount = 0;
	
	public HTMLFunctions(WebDriver driver) 
	{
		this.driver = driver;
	}
	
	/**
	 * Creates <strResultsPath>/<module or Results>_<yyyyMMdd_HHmmss>.html with the page head and
	 * the step table header
	 */
	public void CreateResultFile(String strResultsPath, String strModuleName) throws IOException 
	{
		new File(strResultsPath).mkdirs();
		HTMLFunctions.strResultsPath = strResultsPath;
		// A null or empty module name gives Results, so the file is Results_yyyyMMdd_HHmmss.html.
		strResultName = (strModuleName == null || strModuleName.length() == 0) ? "Results" : strModuleName;
		strResultFile = new File(strResultsPath, strResultName + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".html").getPath();
		intPassCount = 0;
		intFailCount = 0;
		// Not appending here empties any file of that name; every later write appends.
		writeToResultFile("<html><head><title>" + strResultName + "</title></head><body>\n<h2>" + strResultName + "</h2>\n"
				+ "<table border=\"1\">\n<tr><th>Step</th><th>Description</th><th>Expected</th><th>Actual</th><th>Status</th></tr>\n", false);
	}
	
	/**
	 * Reports a step: PASS when expected and actual match ignoring case, else FAIL
	 */
	public void reportPassFailToATU(String strDescription, String strExpected, String strActual) throws IOException 
	{
		String strStatus = "FAIL";
		// A null expected value throws NullPointerException, while a null actual gives FAIL.
		// "true" against "TRUE" passes.
		if (strExpected.equalsIgnoreCase(strActual)) 
		{
			strStatus = "PASS";
			intPassCount++;
		}
		else 
		{
			intFailCount++;
		}
		// The step number is pass plus fail count, so numbering starts again at 1 in each new
		// result file.
		writeToResultFile("<tr><td>" + (intPassCount + intFailCount) + "</td><td>" + strDescription + "</td><td>" + strExpected + "</td><td>" + strActual + "</td><td>" + strStatus + "</td></tr>\n", true);
		// The ATU step is added only after the HTML row is written, and with no screenshot.
		ATUReports.add(strDescription, strExpected, strActual, false);
	}
	
	/**
	 * Appends the module's counts and status; at the end of the module it closes the table and the
	 * page
	 */
	public void ModuleStatusUpdate(boolean blnEndOfModule) throws IOException 
	{
		// One failure makes the module FAIL; a file with no steps at all is PASS.
		String strStatus = (intFailCount > 0) ? "FAIL" : "PASS";
		String strText = "<tr><td colspan=\"5\">" + strResultName + ": Passed " + intPassCount + ", Failed " + intFailCount + ", Status " + strStatus + "</td></tr>\n";
		// Without the end of the module, the counts row is added and the table stays open for more
		// rows.
		if (blnEndOfModule) 
		{
			strText = strText + "</table>\n</body></html>\n";
		}
		writeToResultFile(strText, true);
	}
	
	/**
	 * Copies the result file to <strResultsPath>/Latest/<name>.html, replacing an earlier copy
	 */
	public void copyLatestResults() throws IOException 
	{
		File objLatest = new File(strResultsPath, "Latest");
		objLatest.mkdirs();
		// The copy's name holds no time, so each run of a module replaces the last copy. The
		// result file must exist or the copy throws.
		Files.copy(new File(strResultFile).toPath(), new File(objLatest, strResultName + ".html").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	
	private void writeToResultFile(String strText, boolean blnAppend) throws IOException 
	{
		// The file is opened and closed on every write, so each row is on disk even if the run
		// stops midway.
		try (FileWriter objWriter = new FileWriter(strResultFile, blnAppend)) 
		{
			objWriter.write(strText);
		}
	}
}
