/*
 * Runs one HTMLFunctions instance through a module: it creates the file, reports a passing and a
 * failing step, closes the module, copies it under Latest and reads that copy back. A second
 * CreateResultFile checks that the static counts start again from zero.
 */
package com.drararo.framework.base;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.testng.Assert;
import org.testng.annotations.Test;

import atu.testng.reports.ATUReports;

/**
 * The result file's rows, module status and Latest copy.
 */
public class HTMLFunctionsTest 
{
	
	@Test
	public void rowsStatusAndLatestCopy() throws Exception 
	{
		File objDir = Files.createTempDirectory("results").toFile();
		// A null driver is enough, since the reporting methods only store it.
		HTMLFunctions objHTML = new HTMLFunctions(null);
		objHTML.CreateResultFile(objDir.getPath(), "Module");
		// The comparison ignores case, so this is a PASS and becomes row 1; the next call fails
		// and becomes row 2, the step number being passes plus failures.
		objHTML.reportPassFailToATU("Open page", "true", "TRUE");
		objHTML.reportPassFailToATU("Log in", "true", "false");
		objHTML.ModuleStatusUpdate(true);
		objHTML.copyLatestResults();
		
		String strLatest = read(new File(objDir, "Latest/Module.html"));
		Assert.assertTrue(strLatest.contains("<td>1</td><td>Open page</td><td>true</td><td>TRUE</td><td>PASS</td>"), strLatest);
		Assert.assertTrue(strLatest.contains("<td>2</td><td>Log in</td><td>true</td><td>false</td><td>FAIL</td>"), strLatest);
		Assert.assertTrue(strLatest.contains("Module: Passed 1, Failed 1, Status FAIL</td></tr>\n</table>\n</body></html>"), strLatest);
		// The ATUReports stub keeps each step in lstSteps, so its last entry is the Log in step.
		Assert.assertTrue(ATUReports.lstSteps.get(ATUReports.lstSteps.size() - 1).contains("Log in"));
		
		// Recreating the file resets both counts, so a module with no steps reports PASS, and the
		// Latest copy is replaced.
		objHTML.CreateResultFile(objDir.getPath(), "Module");
		objHTML.ModuleStatusUpdate(true);
		objHTML.copyLatestResults();
		Assert.assertTrue(read(new File(objDir, "Latest/Module.html")).contains("Passed 0, Failed 0, Status PASS"));
	}
	
	private String read(File objFile) throws Exception 
	{
		return new String(Files.readAllBytes(objFile.toPath()), StandardCharsets.UTF_8);
	}
}
