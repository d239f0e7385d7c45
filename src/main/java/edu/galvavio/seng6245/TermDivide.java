/*
 * Division node; long division truncates toward zero, so 7/2 gives 3, and a zero divisor throws
 * ArithmeticException.
 */
package edu.galvavio.seng6245;

public class TermDivide extends Term {
	private Factor f;
	private Term t;

	public TermDivide(Factor f, Term t) {
		this.f = f;
		this.t = t;
	}

	public void writePostfix() {
		t.writePostfix();
		f.writePostfix();
		System.out.print("/ ");
	}

	@Override
	public long calculate() {
		return t.calculate() / f.calculate();
	}
}
