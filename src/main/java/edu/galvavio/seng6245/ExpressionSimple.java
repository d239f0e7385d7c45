/*
 * Wraps one term with an optional leading sign: -1 means unary minus, 1 unary plus, and any other
 * value no sign. Postfix appends "-U" or "+U", and only -1 changes the value, e.g. -5 gives 0-5.
 */
package edu.galvavio.seng6245;

public class ExpressionSimple extends Expression {
	private Term term;
	private int operator_status;

	public ExpressionSimple(Term term, int operator) {
		this.term = term;
		this.operator_status = operator;
	}

	public void writePostfix() {
		this.term.writePostfix();
		if (this.operator_status == -1) {
			System.out.print("-U ");
		} else if (this.operator_status == 1) {
			System.out.print("+U ");
		}
	}

	@Override
	public long calculate() {
		if (operator_status == -1)
			return 0L - term.calculate();
		else
			return term.calculate();
	}
}
