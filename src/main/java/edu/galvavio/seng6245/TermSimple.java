/*
 * Term of one factor; printing and value pass straight through to it.
 */
package edu.galvavio.seng6245;

public class TermSimple extends Term {
	private Factor f;

	public TermSimple(Factor f) {
		this.f = f;
	}

	public void writePostfix() {
		f.writePostfix();
	}

	@Override
	public long calculate() {
		return f.calculate();
	}
}
