/*
 * Reads the rightmost factor at the Lex position: a number, a single letter, or a parenthesized
 * group. A group's inner text is parsed again through a new Lex, which validates it anew. Each
 * branch steps the Lex left past the factor when anything remains.
 */
package edu.galvavio.seng6245;

public abstract class Factor {
	public abstract void writePostfix();

	public static Factor parse(Lex lex) throws InvalidFormulaException{
		char tempChar = lex.current();
		if (Character.isDigit(tempChar)) {
			long tempLong = lex.currentValue();
			if (lex.hasNext()) {
				lex.getNext();
			}
			return new FactorNumber(tempLong);
		} else if (Character.isLetter(tempChar)) {
			if (lex.hasNext()) {
				lex.getNext();
			}
			return new FactorLetter(tempChar);
		} else {
			String tempString = lex.subString();
			if (lex.hasNext()) {
				lex.getNext();
			}
			return new FactorExpression(Expression.parse(new Lex(tempString)));
		}
	}

	public abstract long calculate();
}
