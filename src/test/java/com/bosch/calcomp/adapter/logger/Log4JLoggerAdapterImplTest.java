/*
 * Checks the adapter's level filtering and layout by writing three messages to a log in a
 * temporary folder and reading the file back.
 */
package com.bosch.calcomp.adapter.logger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Log4JLoggerAdapterImplTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	//	- Level 1 writes warnings and errors in the given pattern, and no info
	@Test
	public void levelOneWritesWarningsAndErrorsOnly() throws Exception
	{
		File log = new File(folder.getRoot(), "adapter.log");
		ILoggerAdapter logger = new Log4JLoggerAdapterImpl(log.getPath(), "[%5p] - %m%n");
		logger.setLogLevel(1);

		logger.info("an info");
		logger.warn("a warning");
		logger.error("an error");

		// %5p pads the level name on the left to five characters, so WARN gets a leading space
		// while ERROR fills the width.
		assertEquals(Arrays.asList("[ WARN] - a warning", "[ERROR] - an error"), Files.readAllLines(log.toPath()));
	}
}
