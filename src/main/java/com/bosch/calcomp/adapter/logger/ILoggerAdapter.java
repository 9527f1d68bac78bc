package com.bosch.calcomp.adapter.logger;

/**
 * Logger used by the parser and the program, independent of the logging library behind it.
 */
public interface ILoggerAdapter
{
	void info(String message);

	void warn(String message);

	/**
	 * Errors are written at every level, 0 included.
	 */
	void error(String message);

	//	- 0 writes errors only, 1 warnings too, 2 info too
	void setLogLevel(int level);
}
