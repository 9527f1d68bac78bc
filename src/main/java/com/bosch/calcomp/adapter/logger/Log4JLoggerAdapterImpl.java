package com.bosch.calcomp.adapter.logger;

import java.io.IOException;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Writes through a Log4j 1.2 logger named after the log file, so each adapter writes only to
 * its own file.
 */
public class Log4JLoggerAdapterImpl implements ILoggerAdapter
{
	private Logger logger = null;

	//	- Set up a logger with a file appender in the given layout 
	public Log4JLoggerAdapterImpl(String logFileName, String layoutPattern)
	{
		logger = Logger.getLogger(logFileName);
		// Without this, messages would also go to the appenders of parent loggers such as the root
		// logger.
		logger.setAdditivity(false);
		// Log4j hands back the same logger for the same file name, so clearing keeps a second
		// adapter on that file from writing each line twice.
		logger.removeAllAppenders();

		try
		{
			logger.addAppender(new FileAppender(new PatternLayout(layoutPattern), logFileName));
		}
		catch (IOException e)
		{
			// If the file cannot be opened, the logger keeps no appender and its messages are
			// dropped.
			e.printStackTrace();
		}
	}

	public void info(String message)
	{
		logger.info(message);
	}

	public void warn(String message)
	{
		logger.warn(message);
	}

	public void error(String message)
	{
		logger.error(message);
	}

	public void setLogLevel(int level)
	{
		switch (level)
		{
		case 0:
			logger.setLevel(Level.ERROR);
			break;
		case 1:
			logger.setLevel(Level.WARN);
			break;
		// Any level other than 0 and 1, negatives included, means info.
		default:
			logger.setLevel(Level.INFO);
			break;
		}
	}
}
