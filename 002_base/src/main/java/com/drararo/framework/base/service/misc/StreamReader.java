/*
 * Drains an input stream line by line on whichever thread runs it and keeps the text for later
 * reading. A caller passes the stream in, runs this in a thread, polls isCompleted, and then reads
 * the collected text. Each line is stored followed by "\n".
 */
package com.drararo.framework.base.service.misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReader implements Runnable {
	
	private StringBuilder builder = new StringBuilder();
	private InputStream source =  null;
	/**
	 * Volatile so that the flag written by the reading thread is seen by a polling thread.
	 */
	private volatile boolean isCompleted =  false;
	
	public StreamReader(final InputStream inputStream) {
		this.source =  inputStream;
	}

	@Override
	public void run() {
		InputStreamReader streamReader =  new InputStreamReader(this.source);
		BufferedReader bufferReader =  new BufferedReader(streamReader);
		String line;
		try {
			while((line =  bufferReader.readLine()) != null)
				this.builder.append(line).append("\n");
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// Set even after a read error, so callers polling isCompleted always stop waiting.
			this.isCompleted =  true;
		}

	}
	
	public boolean isCompleted() {
		return this.isCompleted;
	}
	
	public String getBufferedText() {
		return this.builder.toString();
	}
	
	/**
	 * Returns the live builder rather than a copy; read it after isCompleted is true, since run
	 * keeps appending until then.
	 */
	public StringBuilder getBuilder() {
		return this.builder;
	}
}
