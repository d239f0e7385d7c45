/*
 * Multiplication node: postfix prints the left term, then the right factor, then "*"; the long
 * product wraps silently on overflow.
 */
package edu.galvavio.seng6245;

public class TermMultiply extends Term {
	private Factor f;
	private Term t;

	public TermMultiply(Factor f, Term t) {
		this.f = f;
		this.t = t;
	}

	public void writePostfix() {
		t.writePostfix();
		f.writePostfix();
		System.out.print("* ");
	}

	@Override
	public long calculate() {
		return t.calculate() * f.calculate();
	}
}
