/*
 * Collects all text from an input stream on its own thread: run reads it line by line into the
 * builder until end of stream. The volatile completion flag is set in the finally block whether
 * reading ends normally or on an IOException.
 */
package com.drararo.framework.base.service.misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReader implements Runnable
{
	private StringBuilder builder = new StringBuilder();
	private InputStream source = null;
	private volatile boolean isCompleted = false;
	
	
	public StreamReader(InputStream inputStream)
	{
		source = inputStream;		
	}
	
	@Override
	public void run() 
	{
		InputStreamReader streamReader = new InputStreamReader(this.source);
		BufferedReader bufferReader = new BufferedReader(streamReader);
		
		String line = null;
		try
		{
			while((line = bufferReader.readLine()) != null)
			{
				// Each line is stored with a trailing newline, even a final line that had none,
				// and an empty stream leaves the text empty.
				builder.append(line).append("\n");
			}
		}
		catch(IOException ioException)
		{
			ioException.printStackTrace(); // Not doing much for now if exception occurs just print and leave, we are not logging this.
		}
		finally
		{
			isCompleted = true;
		}
	}
	
	public boolean isCompleted()
	{
		return this.isCompleted;
	}
	
	public String getBufferedText()
	{
		return builder.toString();
	}
	
	public StringBuilder getBuilder()
	{
		return this.builder;
	}

}
