/*
 * Runs PostFix's jobs the way a user does. calculate returns the value as an int.
 * writePostFixAndCalculate prints the postfix form and then either the value or a notice that the
 * formula has letters. main handles each argument in turn. System.out is swapped for an in-memory
 * stream before each test and restored afterwards, so the printed text can be compared exactly.
 */
package edu.galvavio.seng6245;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The program's jobs, run through PostFix as a user runs them.
 */
public class PostFixTest {
	/**
	 * Output written with println ends in the platform separator, but the exception report uses a
	 * bare "\n".
	 */
	private static final String NL = System.lineSeparator();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void captureOutput() {
		// Autoflush is on so the buffer is complete when a test reads it.
		System.setOut(new PrintStream(this.printed, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(this.console);
	}

	@Test
	public void calculateGivesTheValue() throws InvalidFormulaException {
		assertEquals(7, PostFix.calculate("1+2*3"));
		// Subtraction groups from the left: (5-3)-1 = 1, whereas 5-(3-1) would give 3. The same
		// holds for division: (8/4)/2 = 1.
		assertEquals(1, PostFix.calculate("5-3-1"));
		assertEquals(1, PostFix.calculate("8/4/2"));
		assertEquals(14, PostFix.calculate("2*(3+4)"));
		assertEquals(85, PostFix.calculate("100-(2*(3+4))-1"));
		// Unary minus applies to the whole group: -(2+3) is -5, and -5 times 4 is -20.
		assertEquals(-20, PostFix.calculate("-(2+3)*4"));
		assertEquals(3, PostFix.calculate("1-(-2)"));
		assertEquals(5, PostFix.calculate("+5"));
		assertEquals(9, PostFix.calculate(" ( 1 + 2 ) * 3 "));
	}

	@Test
	public void writesPostfixThenValue() throws InvalidFormulaException {
		PostFix.writePostFixAndCalculate(new Lex("1 + 2 * 3"));
		PostFix.writePostFixAndCalculate(new Lex("-(2+3)*4"));
		// Unary minus is written as "-U" after its operand. Every token is followed by a space,
		// including the last one.
		assertEquals("PostFix Writing: 1 2 3 * + " + NL + "Formular Value: 7" + NL
				+ "PostFix Writing: 2 3 + 4 * -U " + NL + "Formular Value: -20" + NL, this.printed.toString());
	}

	@Test
	public void lettersGivePostfixOnly() throws InvalidFormulaException {
		PostFix.writePostFixAndCalculate(new Lex("a+b*c"));
		assertEquals("PostFix Writing: a b c * + " + NL + "Cannot do the math: containing letters" + NL,
				this.printed.toString());
	}

	@Test
	public void invalidFormulaIsReported() {
		try {
			new Lex("1++2");
			fail("1++2 was accepted");
		} catch (InvalidFormulaException e) {
			assertTrue(e.toString().startsWith("Invalid formula:\n1. Consective Operators:\t[++]"));
		}
	}

	@Test
	public void mainRunsEachArgument() throws InvalidFormulaException {
		// An invalid argument prints its report instead of stopping the run, so "1-2" is still
		// evaluated afterwards.
		PostFix.main(new String[] { "2*(3+4)", "a+b", "1++2", "1-2" });
		assertEquals("PostFix Writing: 2 3 4 + * " + NL + "Formular Value: 14" + NL
				+ "PostFix Writing: a b + " + NL + "Cannot do the math: containing letters" + NL
				+ "Invalid formula:\n1. Consective Operators:\t[++]\n"
				+ "PostFix Writing: 1 2 - " + NL + "Formular Value: -1" + NL, this.printed.toString());
	}
}
