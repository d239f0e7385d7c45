/*
 * Holds a parenthesized subexpression; postfix and value come straight from it, because postfix
 * needs no parentheses.
 */
package edu.galvavio.seng6245;

public class FactorExpression extends Factor {
	private Expression exp;

	public FactorExpression(Expression exp) {
		this.exp = exp;
	}

	public void writePostfix() {
		exp.writePostfix();
	}

	@Override
	public long calculate() {
		return exp.calculate();
	}
}
