package com.bosch.calcomp.cretastructureparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.cretastructuredata.ICretaVariant;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CretaStructureParserTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File log = null;

	//	- Parse the given rows with the given init values, logging into the test's own file
	private HashMap<String, ICretaVariant> parse(String text, HashMap<String, String> initValues) throws Exception
	{
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes());
		// Each parse gets a log named after its input file, and so its own logger. A second parse
		// in one test does not write into the first log.
		log = new File(folder.getRoot(), file.getName() + ".log");
		Log4JLoggerAdapterImpl logger = new Log4JLoggerAdapterImpl(log.getPath(), "%p %m%n");
		// Level 2 keeps info messages too.
		logger.setLogLevel(2);
		return new CretaStructureParser(logger, file.getPath(), initValues).Parse().getVarCodesMap();
	}

	//	- Own delimiters and lengths take only the codes that they match, in paths joined with the
	//	  tree delimiter; a new root keeps the last leaf of the one before
	@Test
	public void initValuesChooseTheCodes() throws Exception
	{
		HashMap<String, String> initValues = new HashMap<String, String>();
		initValues.put("treeDelimiter", "/");
		initValues.put("startDelimiter", "[");
		initValues.put("endDelimiter", "]");
		initValues.put("minVarLength", "2");
		initValues.put("maxVarLength", "3");
		HashMap<String, ICretaVariant> map = parse("Level;Name;Description\n0;Root;r\n1;Branch;b\n"
				+ "2;Short [AB];s\n2;Long [ABCD];l\n2;Round (XYZ);o\n1;Other [C1];c\n"
				+ "0;Next;n\n1;Last [L2];l\n", initValues);

		// Of five coded names, ABCD is longer than 3 and Round (XYZ) uses parentheses instead of
		// brackets, so three remain.
		assertEquals(3, map.size());
		assertEquals("Root/Branch/Short [AB]", map.get("AB").variantPathInCreta());
		// Other is at level 1, so its path leaves out Branch and hangs straight from Root.
		assertEquals("Root/Other [C1]", map.get("C1").variantPathInCreta());
		// After level 0 Next, paths start again from the new root.
		assertEquals("Next/Last [L2]", map.get("L2").variantPathInCreta());
	}

	//	- A non-numeric level stops reading, a header without Description is an error of its own
	@Test
	public void errorsInTheFileAreLogged() throws Exception
	{
		HashMap<String, String> defaults = new HashMap<String, String>();
		HashMap<String, ICretaVariant> map = parse("Level;Name;Description\n0;Root;r\n1;One (ONE1);o\n"
				+ "x;Bad;b\n1;Two (TWO2);t\n", defaults);

		// Reading stops at row x, so Two (TWO2) after it is never reached.
		assertEquals("[ONE1]", map.keySet().toString());
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains(
				"ERROR Error in source file! Level information could only be a number."));

		map = parse("Level;Name\n0;Root\n1;One (ONE1)\n1;Two (TWO2)\n", defaults);

		// Despite the header error, both coded rows are still read.
		assertEquals(2, map.size());
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains(
				"ERROR ERROR! First Line in File is not compatible with the expected format!"));
	}
}
