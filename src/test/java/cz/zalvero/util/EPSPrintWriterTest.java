/*
 * Checks that EPSPrintWriter writes tiny coordinates in a form that parses back to their value,
 * and that sizes come out rounded to two decimals.
 */
package cz.zalvero.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.jupiter.api.Test;

class EPSPrintWriterTest {

	@Test
	void coordinatesInScientificNotationKeepTheirValue() throws Exception {
		File file = File.createTempFile("eps", ".eps");
		EPSPrintWriter eps = new EPSPrintWriter(new FileWriter(file), "test");
		eps.setBoundingBox(0, 0, 574, 821);
		assertEquals(1.2345678E-5, Double.parseDouble(eps.getEPSCoordX(1.2345678E-5)), 1e-8);
		assertEquals(3.55E-14, Double.parseDouble(eps.getEPSCoordY(3.55E-14)), 1e-16);
		// 12.3456 rounds to 12.35.
		assertEquals("12.35", eps.getEPSSize(12.3456));
		eps.close();
		file.delete();
	}
}
