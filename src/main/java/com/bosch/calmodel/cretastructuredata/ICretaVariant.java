package com.bosch.calmodel.cretastructuredata;

/**
 * One leaf variant of the tree export.
 */
public interface ICretaVariant
{
	//	- Full path of the variant, joined with the tree delimiter
	String variantPathInCreta();
}
