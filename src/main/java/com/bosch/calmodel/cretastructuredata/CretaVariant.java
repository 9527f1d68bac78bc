package com.bosch.calmodel.cretastructuredata;

/**
 * A leaf variant with its code and its full path, as the parser found them.
 */
public class CretaVariant implements ICretaVariant
{
	String treeDelimiter = null;
	String varCode = null;
	String varPath = null;

	public void setTreeDelimiter(String treeDelimiter)
	{
		this.treeDelimiter = treeDelimiter;
	}

	public void setVarCode(String varCode)
	{
		this.varCode = varCode;
	}

	public void setVarPath(String varPath)
	{
		this.varPath = varPath;
	}

	/**
	 * Returns the path as set, never rebuilt from the tree delimiter. It is null until setVarPath
	 * is called.
	 */
	public String variantPathInCreta()
	{
		return varPath;
	}
}
