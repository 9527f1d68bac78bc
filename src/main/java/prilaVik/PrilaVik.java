/*
 * Runs the structure parser once on a fixed sample export, logging through a Log4J adapter, and
 * prints each variant code found next to its path in the structure tree.
 */
package prilaVik;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calcomp.cretastructureparser.CretaStructureParser;
import com.bosch.calmodel.cretastructuredata.CretaStructureDataModel;
import com.bosch.calmodel.cretastructuredata.ICretaVariant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrilaVik
{
	
	private static ILoggerAdapter logger = null;
	private static CretaStructureParser csp = null;
	private static CretaStructureDataModel dataModel = null;
	

	public static void main(String[] args)
	{
		String fileName = "./CretaSampleFiles/Export_20160705_MED17525.csv";
		
		// set up our own logger
		//
		logger = new Log4JLoggerAdapterImpl("C:\\temp\\TestProg.log", "%d{dd.MM.yyyy HH:mm:ss} [%5p] - %m%n");
		logger.setLogLevel(2);
				
		// HashMap to be used as initializing parameter for the CretaStructParser
				
		HashMap<String,String> parserInitValues = new HashMap<String, String>();
		// These values equal the parser's own field defaults, so an empty map would give the same
		// result, except that each setting is now logged.
		parserInitValues.put("treeDelimiter", "\\");
		parserInitValues.put("startDelimiter", "(");
		parserInitValues.put("endDelimiter", ")");
		parserInitValues.put("minVarLength", "4");
		parserInitValues.put("maxVarLength", "10");
		parserInitValues.put("regExp", "[_xA-Z0-9\\.]");
		parserInitValues.put("notAllowedChars", "\\;!");

		// parse the Creta structure file
		//
		logger.info("Create new CRETA structure parser...");
		// Parse reads the file and returns the model the constructor created, so it must follow
		// construction.
		csp = new CretaStructureParser(logger, fileName, parserInitValues);
		dataModel = csp.Parse();
		
		// Each printed line pairs a variant code, the map key, with the path that variant reports.
		Iterator<Map.Entry<String, ICretaVariant>> it = dataModel.getVarCodesMap().entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<String,ICretaVariant> entry = it.next();  
			System.out.println(entry.getKey() + "  -->  " + entry.getValue().variantPathInCreta());
		} 
		
		
	}

}
