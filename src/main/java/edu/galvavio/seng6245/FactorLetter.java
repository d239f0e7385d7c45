/*
 * Single-letter variable: printed as-is in postfix, but calculate always throws, so callers check
 * for letters first.
 */
package edu.galvavio.seng6245;

public class FactorLetter extends Factor {
	private char ch;

	public FactorLetter(char ch) {
		this.ch = ch;
	}

	public void writePostfix() {
		System.out.print(ch);
		System.out.print(" ");
	}

	@Override
	public long calculate() {
		throw new RuntimeException("cannot calculate with letter");
	}
}
