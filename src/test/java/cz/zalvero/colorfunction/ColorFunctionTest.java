/*
 * Runs ColorFunction.main in the same process, first with a numeric type and then with a
 * non-numeric one. It checks the distribution file left in the working directory, the ScaleFrame
 * that is opened, or the message printed for a bad type.
 */
package cz.zalvero.colorfunction;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ColorFunctionTest {

	@Test
	void theScaleIsWrittenAndShown() throws Exception {
		File file = new File("distribution_type7.txt");
		// Deleting the file first makes sure the lines read below come from this run.
		file.delete();
		ColorFunction.main(new String[] {"7"});
		List<String> lines = Files.readAllLines(file.toPath());
		file.delete();
		assertEquals("0\t12483\t255\t0\t0", lines.get(0));
		long samples = lines.stream().mapToLong(l -> Long.parseLong(l.split("\t")[1])).sum();
		// The second column of each line is a sample count, and the counts must add up to ten
		// million.
		assertEquals(10000000, samples);
		ScaleFrame shown = null;
		// If no open frame is a ScaleFrame, shown stays null and the next line fails with a
		// NullPointerException.
		for (Frame f : Frame.getFrames()) if (f instanceof ScaleFrame) shown = (ScaleFrame) f;
		assertTrue(shown.isShowing());
		assertEquals(7, shown.getColorFunctionType());
	}

	@Test
	void aNonNumericTypeIsReported() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Standard output is captured and then restored in finally, even if main throws.
		System.setOut(new PrintStream(buffer));
		try {
			ColorFunction.main(new String[] {"seven"});
		} finally {
			System.setOut(out);
		}
		assertEquals("NumberFormatException: seven", buffer.toString().trim());
	}
}
