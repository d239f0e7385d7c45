/*
 * Number literal read from a run of digits; postfix prints it with a trailing space, and calculate
 * returns it.
 */
package edu.galvavio.seng6245;

public class FactorNumber extends Factor {
	private long num;

	public FactorNumber(long num) {
		this.num = num;
	}

	public void writePostfix() {
		System.out.print(num);
		System.out.print(" ");
	}

	@Override
	public long calculate() {
		return num;
	}
}
