/*
 * Makes TestNG run a failed test at most once more: retry answers true on its first call only,
 * since the count is never reset.
 */
package com.drararo.framework.base;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

public class TestNGRerunAnalyzer implements IRetryAnalyzer
{

    private int intRetryCount = 0;
    private int intMaxCount = 1;

    public boolean retry(ITestResult result) 
    {
        if (intRetryCount < intMaxCount)
        {
            intRetryCount++;
            return true;
        }
        return false;
    }
}
