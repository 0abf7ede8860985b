/*
 * Runs a batch script at a fixed path relative to the working directory through cmd.exe and
 * returns a report of its exit code and output. The constructor throws if the script is absent.
 * cleanDriver reads both output streams on separate threads, waits for the process and joins the
 * readers before building the report.
 */
package com.drararo.framework.base.service.misc;

import java.io.File;
import java.io.IOException;

public class WebDriverCleaner
{
	private static final String batFilePath = "tools/KillDrivers.bat";
	private static final String CMD_EXE = "cmd.exe";
	
	public WebDriverCleaner()
	{
		if(! new File(batFilePath).exists())
		{
			throw new RuntimeException("Expected batch file is not available in the path. Check for " + batFilePath + " from your current working directory");
		}
	}

	public String cleanDriver() throws IOException, InterruptedException
	{
		ProcessBuilder processBuilder = new ProcessBuilder(CMD_EXE, "/c", new File(batFilePath).getAbsolutePath());

		Process process = processBuilder.start();

		// Both pipes are drained at the same time so the child cannot stall on a full output
		// buffer while waitFor blocks.
		StreamReader inReader = new StreamReader(process.getInputStream());
		StreamReader errReader = new StreamReader(process.getErrorStream());

		Thread inThread = new Thread(inReader);
		Thread errThread = new Thread(errReader);

		inThread.start();
		errThread.start();

		int processExitValue = process.waitFor(); // synchronous operation; we must wait for the process to complete and return the status. 
		// Let the readers drain the remaining output before collecting it
		inThread.join();
		errThread.join();
		StringBuilder builder = new StringBuilder("Process Exit Value:" + processExitValue);
		builder.append(":\nInput Stream:\n");
		builder.append(inReader.getBufferedText());
		builder.append("\n");
		builder.append("Error Stream:\n");
		builder.append(errReader.getBufferedText());
		return builder.toString();
	}
}
