/*
 * Reads a semicolon-separated structure export where each row gives a tree level, a name and a
 * description, and turns it into full variant paths plus a lookup from variant code to variant.
 * The constructor copies the caller's settings into its own fields and into a new data model.
 * Parse then walks the rows, joins names along the tree with the tree delimiter and emits each
 * finished leaf's path. It ends by calling fillVarCodesMap, which pulls a bracketed code out of
 * the last segment of each path. Parse relies on the file name and model set up by the
 * constructor, so it must be called after it.
 */
package com.bosch.calcomp.cretastructureparser;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calmodel.cretastructuredata.CretaStructureDataModel;
import com.bosch.calmodel.cretastructuredata.CretaVariant;
import com.bosch.calmodel.cretastructuredata.ICretaVariant;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CretaStructureParser
{
	String fileName = null;
	/**
	 * Static, so every parser instance shares the logger passed to the most recently built one.
	 */
	private static ILoggerAdapter logger = null;								// Logger Interface 

	CretaStructureDataModel dataModel = null;
	List<String> variantsList = null;
	/**
	 * Created only when some path yields no code, so it stays null when every path matched.
	 */
	List<String> variantsWithProblemsList = null;
	/**
	 * Keyed by variant code, so a code found on two paths keeps only the later path.
	 */
	HashMap<String, ICretaVariant> varCodesMap = null;
	
	String treeDelimiter = "\\";
	String startDelimiter = "(";
	String endDelimiter = ")";
	int minVarLength = 4;
	int maxVarLength = 10;
	/**
	 * Character class for one code character; fillVarCodesMap repeats it between minVarLength and
	 * maxVarLength times inside the start and end delimiters.
	 */
	String regExp = "[_xA-Z0-9\\.]";

	String notAllowedChars = "\\;!";
		
	//	- Set up the parser for the given file and parameters 
	public CretaStructureParser(ILoggerAdapter log, String file, HashMap<String, String> parserInitValues)
	{
		logger = log;
		
		if (file != null)
		{
			fileName = file;

			// instantiate the data model
			//
			dataModel = new CretaStructureDataModel(fileName, log);

			// set parameter values in dataModel instance
			//
			if (!parserInitValues.isEmpty())
			{
				for (Map.Entry<String, String> entry : parserInitValues.entrySet())
				{
					switch (entry.getKey())
					{
					case "treeDelimiter":
						treeDelimiter = entry.getValue();
						dataModel.setTreeDelimiter(treeDelimiter);
						logger.info("TreeDelimiter set to " + entry.getValue());
						break;
					case "startDelimiter":
						startDelimiter = entry.getValue();
						dataModel.setStartDelimiter(startDelimiter);
						logger.info("StartDelimiter set to " + entry.getValue());
						break;
					case "endDelimiter":
						endDelimiter = entry.getValue();
						dataModel.setEndDelimiter(endDelimiter);
						logger.info("EndDelimiter set to " + entry.getValue());
						break;
					case "regExp":
						regExp = entry.getValue();
						dataModel.setRegExp(regExp);
						logger.info("RegExpression set to " + entry.getValue());
						break;
					case "minVarLength":
						minVarLength = Integer.parseInt(entry.getValue());
						dataModel.setMinVarLength(minVarLength);
						logger.info("MinVarLength set to " + entry.getValue());
						break;
					case "maxVarLength":
						maxVarLength = Integer.parseInt(entry.getValue());
						dataModel.setMaxVarLength(maxVarLength);
						logger.info("MaxVarLength set to " + entry.getValue());
						break;
					case "notAllowedChars":
						notAllowedChars = entry.getValue();
						dataModel.setNotAllowedChars(notAllowedChars);
						logger.info("NotAllowedChars set to " + entry.getValue());
						break;
					}
				}
			}
			else
			{
				logger.warn("No parser parameter set! Using the initial parameter...");
			}
		}
		else
		{
			// dataModel stays null on this path.
			logger.error("No file information in Creta Structure Parser!");
		}
	}

	
	//	- Parse the given file and fill data 
	public CretaStructureDataModel Parse()
	{
		logger.info("Start parsing...");

		boolean state = true;
		boolean firstLine = true;

		Path path = Paths.get(fileName);
		StringTokenizer tokenizer = null;
		String currToken;
		int levelColumnIndex = -1, nameColumnIndex = -1, descriptionColumnIndex = -1;
		// Holds the current path prefix for each level, so levels must stay between 0 and 19.
		String[] tempVariantArray = new String[20];
		String delimiter = treeDelimiter;
		int lastLevel = -1, currLevel = -1;

		variantsList = new ArrayList<String>();

		try (Scanner scanner = new Scanner(path))
		{
			// Each token is one line, split on the platform line separator.
			scanner.useDelimiter(System.getProperty("line.separator"));

			while (scanner.hasNext() && state)
			{
				String line = scanner.next();

				// Skip empty lines and comment lines
				if (line.length() == 0 || line.matches("^\\s*;.*"))
				{
					logger.info("Ignoring comment lines starting with ;");
					continue;
				}

				int columnIndex = 0;
				String[] lineArray = new String[3];

				// StringTokenizer drops empty fields, so a row with an empty cell shifts the later
				// columns left.
				tokenizer = new StringTokenizer(line, ";");

				while (tokenizer.hasMoreTokens())
				{
					currToken = tokenizer.nextToken();

					if (firstLine)
					{
						switch (currToken.toUpperCase())
						{
						case "LEVEL":
							levelColumnIndex = columnIndex;
							break;
						case "NAME":
							nameColumnIndex = columnIndex;
							break;
						case "DESCRIPTION":
							descriptionColumnIndex = columnIndex;
							break;
						}
						columnIndex++;
					}
					else
					{
						// Only the first three fields are kept, so the header's level, name and
						// description columns are expected among those three.
						if (columnIndex < 3)
							lineArray[columnIndex] = currToken;
						columnIndex++;
					}
				}

				if (firstLine)
				{
					// A missing header column is only logged; parsing goes on regardless.
					if ((levelColumnIndex == -1) || (nameColumnIndex == -1) || (descriptionColumnIndex == -1))
						logger.error("ERROR! First Line in File is not compatible with the expected format!");

					logger.info("First Line");
					logger.info("Level in Column      : " + levelColumnIndex);
					logger.info("Name in Column       : " + nameColumnIndex);
					logger.info("Description in Column: " + descriptionColumnIndex);
					firstLine = false; // and start parsing
					continue;
				}

				// Actual parsing logic
				
				try
				{
					lastLevel = currLevel;
					// A bad level stops the loop before this row is processed.
					currLevel = Integer.parseInt(lineArray[levelColumnIndex]);
				}
				catch (NumberFormatException e)
				{
					logger.error("Error in source file! Level information could only be a number.");
					state = false;
					continue;
				}

				// Level 0 starts a new root and emits the last leaf of the previous one, but a root
				// with no children never becomes a variant.
				if (currLevel == 0)
				{
					if (lastLevel > 0)
						variantsList.add(tempVariantArray[lastLevel]);
					tempVariantArray[currLevel] = lineArray[nameColumnIndex];
					continue;
				}

				// Trace with rows (0,A), (1,B), (2,C), (1,D), (0,E): B and C extend the prefix to
				// A\B\C, D at a lower level emits A\B\C and sets level 1 to A\D, and E at level 0
				// emits A\D.
				if (currLevel > lastLevel)
				{
					tempVariantArray[currLevel] = tempVariantArray[lastLevel] + delimiter + lineArray[nameColumnIndex];
					continue;
				}
				else if (currLevel == lastLevel)
				{
					// Same level: the previous sibling was a leaf, so it is emitted and the new
					// name is joined to the shared parent at currLevel - 1.
					variantsList.add(tempVariantArray[lastLevel]);
					tempVariantArray[currLevel] = tempVariantArray[currLevel - 1] + delimiter + lineArray[nameColumnIndex];
					continue;
				}
				else if (currLevel < lastLevel)
				{
					// Climbing back up: the deepest path just finished is emitted, while deeper
					// slots keep old values until a later row overwrites them.
					variantsList.add(tempVariantArray[lastLevel]);
					tempVariantArray[currLevel] = tempVariantArray[currLevel - 1] + delimiter + lineArray[nameColumnIndex];
					continue;
				}
			}

			// The row read last is emitted as a leaf; currLevel is still -1 only if no data row
			// level was parsed.
			if (currLevel >= 0)
			{
				// EOF has been reached, so last Variant
				variantsList.add(tempVariantArray[currLevel]);
			}

			dataModel.setVariantsList(variantsList);
			fillVarCodesMap();
		}
		catch (IOException e)
		{
			// On a read failure the trace is printed and the model is returned without the lists
			// from this parse.
			e.printStackTrace();
		}

		return dataModel;
	}
	
	private void fillVarCodesMap()
	{
		if (variantsList != null)
		{
			varCodesMap = new HashMap<String, ICretaVariant>();
	
			Iterator<String> it = variantsList.listIterator();
			while (it.hasNext())
			{
				String varPath = it.next();
				// Paths without the delimiter, such as a root standing alone, are skipped and land
				// in neither the code map nor the problem list.
				int index = varPath.lastIndexOf(treeDelimiter);
				
				if (index >= 0)
				{
					CretaVariant cretaVar = new CretaVariant();
					cretaVar.setTreeDelimiter(treeDelimiter);
	
					// The substring starts at the last delimiter, so only the final tree segment
					// is searched for a code.
					String lastPart = varPath.substring(index);
					
					// set the appropriate regexp
					String pattern = "\\" + startDelimiter + regExp + "{" + minVarLength + "," + maxVarLength + "}" + "\\" + endDelimiter + "+";
					
					Pattern r = Pattern.compile(pattern);
					
					// now create a matcher to find the varCodes
					Matcher m = r.matcher(lastPart);
					
					if (m.find())
					{
						String temp = m.group();
						// Cuts one character from each end: for the segment \Pump (AB12) the match
						// (AB12) gives the code AB12.
						String varCode = temp.substring(1, (temp.length()-1));
	
						cretaVar.setVarCode(varCode);
						cretaVar.setVarPath(varPath);
						varCodesMap.put(varCode, cretaVar);
					}
					else
					{
						if (variantsWithProblemsList == null)
						{
							variantsWithProblemsList = new ArrayList<String>();
						}
						
						variantsWithProblemsList.add(varPath);
					}
				}
			}
			
			// This hands the model a null problem list when every path matched.
			dataModel.setVariantsWithProblemsList(variantsWithProblemsList);
			dataModel.setVarCodesMap(varCodesMap);
		}
		else
		{
			logger.error("Error while initializing Variants List (no File information)!");
		}
	}

}
