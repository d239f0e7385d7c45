/*
 * Subtraction node: postfix prints the left expression, then the right term, then "-", so "1-2-3"
 * prints "1 2 - 3 - ".
 */
package edu.galvavio.seng6245;

public class ExpressionMinus extends Expression {
	private Term term;
	private Expression expression;

	public ExpressionMinus(Expression expression, Term term) {
		this.term = term;
		this.expression = expression;
	}

	public void writePostfix() {
		expression.writePostfix();
		term.writePostfix();
		System.out.print("- ");
	}

	@Override
	public long calculate() {
		return expression.calculate() - term.calculate();
	}
}
