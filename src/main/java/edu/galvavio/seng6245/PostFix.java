/*
 * Command-line driver: for each formula it prints the postfix form, then the value unless the
 * formula has letters. Parsing consumes the Lex, so it is reset and parsed again before
 * calculating.
 */
package edu.galvavio.seng6245;

public class PostFix {
	
	public static void writePostFixAndCalculate(Lex lex) throws InvalidFormulaException{
		System.out.print("PostFix Writing: ");
		Expression.parse(lex).writePostfix();
		System.out.println();
		if (!lex.containLetter()) {
			lex.reset();
			System.out.println(new StringBuilder("Formular Value: ").append(Expression.parse(lex).calculate()).toString());
		} else {
			System.out.println("Cannot do the math: containing letters");
		}
	}
	
	/**
	 * Parses a fresh Lex once and returns its value; a formula with letters throws at runtime.
	 */
	public static long calculate(String string) throws InvalidFormulaException {
		Lex lex = new Lex(string);
		return Expression.parse(lex).calculate();
	}
	public static void main(String[] args) throws InvalidFormulaException {
		// Each argument is one formula; an invalid one prints its report and the next one follows.
		for (String formula : args) {
			try {
				writePostFixAndCalculate(new Lex(formula));
			} catch (InvalidFormulaException e) {
				System.out.print(e);
			}
		}
	}
}
