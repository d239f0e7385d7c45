/*
 * Builds the expression tree by reading the formula right to left. Each call takes the rightmost
 * term and then recurses on the text to the left of a '+' or '-', so "1-2-3" evaluates as (1-2)-3
 * = -4.
 */
package edu.galvavio.seng6245;

public abstract class Expression {
	public abstract void writePostfix();

	public abstract long calculate();

	public static Expression parse(Lex lex) throws InvalidFormulaException {
		Term term = Term.parse(lex);
		if (lex.current() == '+') {
			// Only a sign at index 0 has no left operand, so it becomes unary, e.g. "-5".
			if (lex.hasNext()) {
				lex.getNext();
				Expression expression = parse(lex);
				return new ExpressionPlus(expression, term);
			} else
				return new ExpressionSimple(term, 1);
		} else if (lex.current() == '-') {
			if (lex.hasNext()) {
				lex.getNext();
				Expression expression = parse(lex);
				return new ExpressionMinus(expression, term);
			} else
				return new ExpressionSimple(term, -1);
		} else {
			return new ExpressionSimple(term, 0);
		}
	}
}
