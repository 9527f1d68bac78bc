/*
 * Holds the settings and results of reading one tree export. The constructor records the file name
 * and logger, and the setters fill in the delimiters, pattern, length bounds, variant lists and
 * the code-to-variant map. Only that map can be read back. Nothing is computed here: each setter
 * keeps the reference it is given, so the lists and the map stay shared with the caller.
 */
package com.bosch.calmodel.cretastructuredata;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * What the parser read from one tree export: its settings, the variant paths and the map from
 * variant code to variant.
 */
public class CretaStructureDataModel
{
	/**
	 * Fields have package access and stay null (or 0 for the lengths) until set; the constructor
	 * sets only the file name and logger.
	 */
	String fileName = null;
	ILoggerAdapter logger = null;

	String treeDelimiter = null;
	String startDelimiter = null;
	String endDelimiter = null;
	String regExp = null;
	String notAllowedChars = null;
	int minVarLength = 0;
	int maxVarLength = 0;

	List<String> variantsList = null;
	List<String> variantsWithProblemsList = null;
	HashMap<String, ICretaVariant> varCodesMap = null;

	public CretaStructureDataModel(String fileName, ILoggerAdapter logger)
	{
		this.fileName = fileName;
		this.logger = logger;
	}

	public void setTreeDelimiter(String treeDelimiter)
	{
		this.treeDelimiter = treeDelimiter;
	}

	public void setStartDelimiter(String startDelimiter)
	{
		this.startDelimiter = startDelimiter;
	}

	public void setEndDelimiter(String endDelimiter)
	{
		this.endDelimiter = endDelimiter;
	}

	public void setRegExp(String regExp)
	{
		this.regExp = regExp;
	}

	public void setNotAllowedChars(String notAllowedChars)
	{
		this.notAllowedChars = notAllowedChars;
	}

	public void setMinVarLength(int minVarLength)
	{
		this.minVarLength = minVarLength;
	}

	public void setMaxVarLength(int maxVarLength)
	{
		this.maxVarLength = maxVarLength;
	}

	public void setVariantsList(List<String> variantsList)
	{
		this.variantsList = variantsList;
	}

	public void setVariantsWithProblemsList(List<String> variantsWithProblemsList)
	{
		this.variantsWithProblemsList = variantsWithProblemsList;
	}

	public void setVarCodesMap(HashMap<String, ICretaVariant> varCodesMap)
	{
		this.varCodesMap = varCodesMap;
	}

	/**
	 * Returns the map reference stored by setVarCodesMap, or null if that setter was never called.
	 */
	public HashMap<String, ICretaVariant> getVarCodesMap()
	{
		return varCodesMap;
	}
}
