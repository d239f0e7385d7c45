/*
 * Parses a product chain right to left: the rightmost factor, then, on '*' or '/', the rest as a
 * term, so "8/4/2" evaluates as (8/4)/2 = 1.
 */
package edu.galvavio.seng6245;

public abstract class Term {
	public abstract void writePostfix();

	public static Term parse(Lex lex) throws InvalidFormulaException{
		Factor f1 = Factor.parse(lex);
		if (lex.current() == '*') {
			lex.getNext();
			Term term = parse(lex);
			return new TermMultiply(f1, term);
		} else if (lex.current() == '/') {
			lex.getNext();
			Term term = parse(lex);
			return new TermDivide(f1, term);
		} else {
			return new TermSimple(f1);
		}
	}

	public abstract long calculate();
}
