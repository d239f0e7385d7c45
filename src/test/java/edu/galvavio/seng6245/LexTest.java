/*
 * Checks that Lex rejects malformed formulas by constructing one and reading the text of the
 * InvalidFormulaException it throws. report returns that text and fails the test if construction
 * succeeds, and assertReports checks that it holds a given check name with its bracketed detail.
 * The last test runs one formula that breaks several rules and expects each broken rule to be
 * listed.
 */
package edu.galvavio.seng6245;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The validation rules that every job rests on. The report numbers its checks in HashMap order,
 * so only what it contains is asserted.
 */
public class LexTest {
	private static String report(String formula) {
		try {
			new Lex(formula);
		} catch (InvalidFormulaException e) {
			return e.toString();
		}
		// fail always throws, so the null return only satisfies the compiler.
		fail("accepted: " + formula);
		return null;
	}

	private static void assertReports(String formula, String part) {
		String report = report(formula);
		assertTrue(report, report.contains(part));
	}

	@Test
	public void operatorRules() {
		assertReports("1 + * 2", "Consective Operators:\t[+ *]");
		// This position is one past the zero-based index: "-" is at index 3 of "1+2-" and is
		// reported at 4.
		assertReports("1+2-", "Last Letter is an operator:\t[\"-\" at 4]");
		assertReports("(1+)*2", "Last Letter is an operator:\t[\"+\" at 3]");
		assertReports("*1", "Illegal use of unary operator");
		assertReports("2+(/1)", "Illegal use of unary operator:\t[Empty String: from 2 to 5]");
	}

	@Test
	public void parenthesisRules() {
		assertReports("(1+2", "Incorrect use of parentheses:\t[Not equal number of left and right parentheses]");
		assertReports(")1(", "Incorrect use of parentheses:\t[Pairing of parentheses is INCORRECT]");
		// These spans are zero-based indexes of the parentheses: in "1+()" the "(" is at 2 and the
		// ")" at 3.
		assertReports("1+()", "Empty String-no numbers or letters:\t[Empty String: from 2 to 3]");
		assertReports("()+1", "Empty String-no numbers or letters:\t[Empty String: from 0 to 1]");
		assertReports("   ", "Empty String-no numbers or letters");
	}

	@Test
	public void characterRules() {
		assertReports("1#2", "Non-digits, non-operators or non-letters characters:\t[#]");
		assertReports("12 3", "Space between digits/letters:\t[2 3]");
		assertReports("a b+1", "Space between digits/letters:\t[a b]");
		assertReports("ab+1", "Two or more consecutive letters:\t[ab]");
	}

	@Test
	public void everyFailedCheckIsListed() {
		String report = report("ab c#+");
		// The report is a header line followed by one numbered line per failed check, so this
		// formula gives 1 + 4 = 5 lines.
		assertTrue(report.startsWith("Invalid formula:\n"));
		assertEquals(5, report.split("\n").length);
		for (String check : new String[] { "Two or more consecutive letters", "Space between digits/letters",
				"Non-digits, non-operators or non-letters characters", "Last Letter is an operator" })
			assertTrue(report, report.contains(". " + check + ":"));
	}
}
