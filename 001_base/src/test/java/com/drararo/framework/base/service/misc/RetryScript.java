package com.drararo.framework.base.service.misc;

import org.testng.Assert;
import org.testng.annotations.Test;

import com.drararo.framework.base.TestNGRerunAnalyzer;

/**
 * A suite's script for MiscTest: one test fails once then passes, the other always fails.
 */
public class RetryScript 
{
	/**
	 * The count is static, so the first run sees 1 and fails, and the retry sees 2 and passes.
	 */
	static int intFlakyRuns = 0;
	
	@Test(retryAnalyzer = TestNGRerunAnalyzer.class)
	public void flaky() 
	{
		Assert.assertTrue(++intFlakyRuns > 1);
	}
	
	@Test(retryAnalyzer = TestNGRerunAnalyzer.class)
	public void broken() 
	{
		Assert.fail();
	}
}
