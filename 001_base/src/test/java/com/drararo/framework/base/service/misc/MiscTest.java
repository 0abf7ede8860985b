/*
 * Covers three helpers. It runs RetryScript as a separate TestNG process with the progress
 * listener and reads its output through StreamReader. It runs WebDriverCleaner and checks the
 * output it reports, and it feeds StreamReader mixed line endings.
 */
package com.drararo.framework.base.service.misc;

import java.io.ByteArrayInputStream;

import org.testng.Assert;
import org.testng.annotations.Test;


/**
 * The TestNG helpers, the driver cleaner and the stream reader.
 */
public class MiscTest 
{
	
	/**
	 * The suite runs in its own JVM, as a user starts it, so its failures stay out of this run's
	 */
	@Test
	public void failedTestRetriedOnceWithProgressAndCounts() throws Exception 
	{
		// The child JVM reuses this JVM's java binary and class path, so it loads the same TestNG,
		// listener and RetryScript classes; its error output is merged into the stream read below.
		Process objProcess = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.testng.TestNG", 
				"-d", "001_base/target/retry-output", "-listener", TestProgressStatusMonitor.class.getName(), "-testclass", RetryScript.class.getName()).redirectErrorStream(true).start();
		StreamReader objReader = new StreamReader(objProcess.getInputStream());
		// Calling run directly reads on this thread rather than starting a new one.
		objReader.run();
		objProcess.waitFor();
		String strOut = objReader.getBufferedText();
		
		// There are four runs in all: flaky fails and then passes, and broken fails twice. That
		// gives one pass, one failure and two retries.
		Assert.assertTrue(strOut.contains("Total tests run: 4, Passes: 1, Failures: 1, Skips: 0, Retries: 2"), strOut);
		Assert.assertTrue(strOut.contains("Success:" + RetryScript.class.getName() + ".flaky:2 : "), strOut);
		Assert.assertTrue(strOut.contains("Failed:" + RetryScript.class.getName() + ".broken:2 : "), strOut);
		Assert.assertTrue(strOut.contains("Success Method Count : 1: Execution Count : 1 : Failed Method Count : 1: Execution Count : 1 : Skipped Method Count : 2: Execution Count : 2 : "), strOut);
	}
	
	@Test
	public void cleanDriverRunsTheBatchFile() throws Exception 
	{
		String strResult = new WebDriverCleaner().cleanDriver();
		
		// The result is expected to hold exit value 0, then the echoed taskkill commands, then an
		// empty error stream.
		Assert.assertTrue(strResult.startsWith("Process Exit Value:0:\nInput Stream:\ntaskkill /F /IM chromedriver.exe /T\n"), strResult);
		Assert.assertTrue(strResult.endsWith("taskkill /F /IM MicrosoftWebDriver.exe /T\n\nError Stream:\n"), strResult);
	}
	
	@Test
	public void streamReaderEndsEveryLineWithNewline() throws Exception 
	{
		// CRLF, a lone CR and a missing final newline are each expected to end one line.
		StreamReader objReader = new StreamReader(new ByteArrayInputStream("one\r\ntwo\rthree".getBytes()));
		Thread objThread = new Thread(objReader);
		objThread.start();
		objThread.join();
		
		Assert.assertTrue(objReader.isCompleted());
		Assert.assertEquals(objReader.getBufferedText(), "one\ntwo\nthree\n");
	}
}
