/*
 * Runs PrilaVik.main with no arguments while capturing standard output. The printed lines are
 * compared as a set, so their order does not matter.
 */
package prilaVik;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PrilaVikTest
{
	//	- The sample file gives one line for each coded leaf, and none for the leaf without a code
	@Test
	public void mainPrintsCodesAndPathsOfTheSampleFile()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			PrilaVik.main(new String[0]);
		}
		finally
		{
			// Restoring System.out in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(stdout);
		}

		// Each expected line is the code, an arrow between two spaces on each side, then the
		// backslash-joined path.
		assertEquals(new HashSet<String>(Arrays.asList(
				"M17525_T  -->  MED17525\\Gasoline\\Turbo (M17525_T)",
				"M17525_N  -->  MED17525\\Gasoline\\Natural (M17525_N)",
				"M17525_CR6  -->  MED17525\\Diesel\\Common Rail\\CR Euro6 (M17525_CR6)",
				"M17525.CR5  -->  MED17525\\Diesel\\Common Rail\\CR Euro5 (M17525.CR5)")),
				new HashSet<String>(Arrays.asList(out.toString().split("\n"))));
	}
}
