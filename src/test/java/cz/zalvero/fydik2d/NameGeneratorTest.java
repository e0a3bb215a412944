/*
 * Checks that nextFileName increments the digit run just before the extension, carrying into a new
 * leading digit (9 to 10, 9999 to 10000), and puts 1 in front of a name that has no digits.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NameGeneratorTest {

	@Test
	void theNextFileNameCarriesPastNonDigits() {
		assertEquals("img10.png", NameGenerator.nextFileName("img9.png"));
		assertEquals("p.image10000.png", NameGenerator.nextFileName("p.image9999.png"));
		assertEquals("run2.txt", NameGenerator.nextFileName("run1.txt"));
		assertEquals("10.txt", NameGenerator.nextFileName("9.txt"));
		assertEquals("1abc.txt", NameGenerator.nextFileName("abc.txt"));
	}
}
