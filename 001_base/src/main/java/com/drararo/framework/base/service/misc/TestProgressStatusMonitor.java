/*
 * Prints TestNG suite and test progress to standard output as TestNG fires its events. Each
 * outcome callback increments that outcome's counter and adds the method's qualified name to that
 * outcome's sorted set. It then raises a per-name execution count shared by all outcomes and
 * prints a status line. The outcome callbacks are synchronized on the instance because they change
 * this shared state. onFinish prints totals, with distinct names taken from the set sizes and raw
 * runs from the counters. All timestamps go through one static formatter.
 */
package com.drararo.framework.base.service.misc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;

public class TestProgressStatusMonitor extends TestListenerAdapter implements ISuiteListener{
	private int successCount = 0;
	private int skippedCount = 0;
	private int failureCount = 0;

	private static final String SUCCESS = "Success";
	private static final String FAILURE = "Failed";
	private static final String SKIPPED = "Skipped";

	/**
	 * Keyed by the name built in getMethodInfo, this counts runs across every outcome, so a method
	 * that fails and then succeeds reaches 2.
	 */
	private HashMap<String, Integer> methodVsExecutionCount = new HashMap<String, Integer>();
	/**
	 * These sets keep distinct names, so a retried method is counted once in the final method
	 * count while each run still adds to the counter.
	 */
	private TreeSet<String> successMethodSet = null;
	private TreeSet<String> failureMethodSet = null;
	private TreeSet<String> skippedMethodSet = null;
	/**
	 * A SimpleDateFormat shared across all instances is not thread-safe, so it is used only under
	 * the class lock of convertToPreferredDateFormat.
	 */
	private final static DateFormat PreferredTimeFormatter = new SimpleDateFormat("h:mm a, dd MMM");
	
	public TestProgressStatusMonitor()
	{
		super();
		
		methodVsExecutionCount = new HashMap<String, Integer>();
		successMethodSet = new TreeSet<String>();
		failureMethodSet = new TreeSet<String>();
		skippedMethodSet = new TreeSet<String>();
	}

	public void onStart(ISuite suite)
	{
		System.out.println("Execution of " + suite.getName() + " started :" + convertToPreferredDateFormat(System.currentTimeMillis()));
		System.out.println("");
	}
	
	public void onFinish(ISuite suite)
	{
		System.out.println("Execution of " + suite.getName() + " completed : " + convertToPreferredDateFormat(System.currentTimeMillis()));
		logFinalStatus();
	}
	
	@Override
	public void onTestStart(ITestResult result) {
		String methodQN = getMethodInfo(result);
		System.out.println("Execution of " + methodQN + " started: " + convertToPreferredDateFormat(System.currentTimeMillis()));
		System.out.println("");
	}

	@Override
	public synchronized void onTestSuccess(ITestResult testResult) {
		successCount++;
		String methodQN = getAndUpdateMethodInfo(successMethodSet, testResult);
		updateExecutionStatus(methodQN, methodVsExecutionCount);
		logProgress(methodQN, SUCCESS);
	}

	@Override
	public synchronized void onTestFailure(ITestResult testResult) {
		failureCount++;
		String methodQN = getAndUpdateMethodInfo(failureMethodSet, testResult);
		updateExecutionStatus(methodQN, methodVsExecutionCount);
		logProgress(methodQN, FAILURE);
	}

	@Override
	public synchronized void onTestSkipped(ITestResult testResult) {
		skippedCount++;
		String methodQN = getAndUpdateMethodInfo(skippedMethodSet, testResult);
		updateExecutionStatus(methodQN, methodVsExecutionCount);
		logProgress(methodQN, SKIPPED);
	}

	private String getAndUpdateMethodInfo(TreeSet<String> containerSet,
			ITestResult testResult) {
		String resultString = getMethodInfo(testResult);
		containerSet.add(resultString);
		return resultString;
	}
	
	/**
	 * Builds "testName:className.methodName", dropping the prefix when the test name is null,
	 * blank or the text "null" in any case; for example, test "Smoke", class com.x.LoginTest and
	 * method login give "Smoke:com.x.LoginTest.login".
	 */
	private String getMethodInfo(ITestResult testResult)
	{
		String testName = testResult.getTestName();
		String methodName = testResult.getMethod().getMethodName();
		String className = testResult.getMethod().getTestClass().getName();
		
		StringBuilder builder = new StringBuilder();
		if(testName != null && testName.trim().length() > 0 && !testName.trim().equalsIgnoreCase("null"))
		{
			builder.append(testName).append(":");
		}
		builder.append(className).append(".").append(methodName);

		return builder.toString();
	}

	private void updateExecutionStatus(String methodQN,
			HashMap<String, Integer> methodVsExecutionCountMap) {
		// A first sighting stores 0 so that the read and increment below yield 1; the same name
		// seen in two outcomes ends at 2.
		if(!methodVsExecutionCountMap.containsKey(methodQN))
		{
			methodVsExecutionCountMap.put(methodQN, 0);
		}
		
		Integer count = methodVsExecutionCountMap.get(methodQN);
		methodVsExecutionCountMap.put(methodQN, (count + 1)); // Do not initialize the count again. 
	}

	/**
	 * Prints "status:name:count : time", where count is the total just updated by the calling
	 * callback, e.g. "Failed:Smoke:com.x.LoginTest.login:2 : " followed by the time.
	 */
	private void logProgress(String methodQN, String status) {
		StringBuilder builder = new StringBuilder(status);
		builder.append(":").append(methodQN).append(":");
		builder.append(methodVsExecutionCount.get(methodQN));
		
		builder.append(" : ").append(convertToPreferredDateFormat(System.currentTimeMillis()));
		System.out.println(builder.toString());
		System.out.println("");
	}

	/**
	 * With one method that fails once and then passes, this reports a Success Method Count of 1
	 * with Execution Count 1 and a Failed Method Count of 1 with Execution Count 1.
	 */
	private void logFinalStatus() {
		StringBuilder builder = new StringBuilder(SUCCESS);
		
		builder.append(" Method Count : ").append(successMethodSet.size()).append(": Execution Count : ").append(successCount).append(" : ");
		builder.append(FAILURE).append(" Method Count : ").append(failureMethodSet.size()).append(": Execution Count : ").append(failureCount).append(" : ");
		builder.append(SKIPPED).append(" Method Count : ").append(skippedMethodSet.size()).append(": Execution Count : ").append(skippedCount).append(" : ");
		
		builder.append(" : ").append(convertToPreferredDateFormat(System.currentTimeMillis()));
		System.out.println(builder.toString());
		System.out.println("");
	}
	
	
	public static Date convertunixtime(Long unixtime){
	    return new Date(unixtime);
	}

	/**
	 * Formats epoch milliseconds as hour, minutes, AM/PM marker, day and short month name; callers
	 * pass System.currentTimeMillis(), which is autoboxed to Long.
	 */
	public static synchronized String convertToPreferredDateFormat(Long unixtime){
       return PreferredTimeFormatter.format(convertunixtime(unixtime));
	}
}
