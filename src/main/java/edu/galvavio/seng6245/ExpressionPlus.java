/*
 * Addition node: postfix prints the left expression, then the right term, then "+"; calculate adds
 * them in long arithmetic, which wraps silently on overflow.
 */
package edu.galvavio.seng6245;

public class ExpressionPlus extends Expression {
	private Term term;
	private Expression expression;

	public ExpressionPlus(Expression expression, Term term) {
		this.term = term;
		this.expression = expression;
	}

	public void writePostfix() {
		expression.writePostfix();
		term.writePostfix();
		System.out.print("+ ");
	}

	@Override
	public long calculate() {
		return expression.calculate() + term.calculate();
	}
}
