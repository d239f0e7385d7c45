/*
 * Validates a formula string, then serves its tokens from right to left to the recursive parsers.
 * The constructor trims and validates the text, throwing InvalidFormulaException if any check
 * recorded an error, and then points current_index at the last character. Parsers read current(),
 * currentValue() or subString(), ask hasNext(), and call getNext() to step past the whole token.
 * reset() rewinds the position so a second parse can run on the same instance.
 */
package edu.galvavio.seng6245;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * represents a lex. 1+2+34 , 1-2-3-1
 * 
 */
public class Lex {
	/**
	 * Trimmed so that index 0 is non-blank, which lets getNext's space-skipping loop always stop
	 * on a real character.
	 */
	private String inputString;
	/**
	 * Rightmost index of the current token (the last digit of a number, or a ')'); it only moves
	 * left, from length-1 toward 0.
	 */
	private int current_index;

	/**
	 * Validates a string formula and positions the lex at its last character
	 * @param string the formula
	 * @throws InvalidFormulaException 
	 */
	public Lex(String string) throws InvalidFormulaException {
		this.inputString = string.trim();
		validateInput();
		// An empty or blank formula fails the empty-string check, so this line never sets
		// current_index to -1.
		this.current_index = this.inputString.length() - 1;
	}
	
	/**
	 * Validate the formular input
	 * @throws InvalidFormulaException
	 */
	private void validateInput() throws InvalidFormulaException {
		FormularValidation formularValidation = new FormularValidation(this.inputString);
		if(!formularValidation.getErrorMap().isEmpty())
			throw new InvalidFormulaException(formularValidation.getErrorMap());
	}
	
	/**
	 * hasNext function tests if string has next element
	 * 
	 * @return true if next element exists
	 */
	public boolean hasNext() {
		// Finds the current token's leftmost index: the matching '(' for ')', the first digit for
		// a number, otherwise the character itself. A next element exists only if that index is
		// past 0; e.g. in "12+3" the answer is true at '3', but at '2' the number starts at index
		// 0, so false.
		int temp_current_index = current_index;
		if (current() == ')') {
			int sizeOfPairExpression = findPairParenthesis(this.inputString, this.current_index);
			temp_current_index = this.current_index - sizeOfPairExpression;
		} else if (Character.isDigit(current())) {
			int numberOfDigits = numberOfDigits();
			temp_current_index = this.current_index - numberOfDigits + 1;
		}
		int numberOfSpace = 0;
		while ((temp_current_index - numberOfSpace > 0) && (this.inputString.charAt(temp_current_index - numberOfSpace) == ' ')) {
			numberOfSpace++;
		}
		if (temp_current_index - numberOfSpace > 0)
			return true;
		return false;
	}

	/**
	 * reset current_index to the end.
	 * Purpose: reuse this Lex instance to compute again when there is no letter in this formular.
	 */
	public void reset() {
		this.current_index = this.inputString.length() - 1;
	}
	
	/**
	 * current returns the current element of the string
	 * 
	 * @return char of current element
	 */
	public char current() {
		return this.inputString.charAt(this.current_index);
	}

	/**
	 * currentValue function is used only when current() is digit
	 * 
	 * @return long value of digit
	 */
	public long currentValue() {
		// In "12+345" at index 5, numberOfDigits is 3, so substring(3, 6) gives 345;
		// Long.parseLong throws NumberFormatException for a run beyond the long range.
		if (Character.isDigit(current())) {
			return Long.parseLong(this.inputString.substring((this.current_index - numberOfDigits() + 1),
					(this.current_index + 1)));
		}
		throw new RuntimeException("Current character is not a digit, cannot call currentValue function");
	}

	/**
	 * subString only called when current() is ), using when there is a expression in parenthesis which can be treat as a factor
	 * 
	 * @return a substring which is a factor
	 */
	public String subString() {
		if(current() != ')')
			throw new RuntimeException("Current character is not ), cannot use this function");
		// For "(1+2)" at index 4 the step is 4, so the text between the parentheses, "1+2", is
		// returned.
		int step = findPairParenthesis(this.inputString, this.current_index);
		return this.inputString.substring(this.current_index - step + 1, this.current_index);
	}

	/**
	 * this function is used to move current_index to next element
	 * 
	 */
	public void getNext() {

		// Jumps to the token's leftmost character (first digit or matching '('), then one more
		// step left, skipping blanks; e.g. from '3' in "1 + 3" it lands on '+'.
		if (hasNext()) {
			if (Character.isDigit(current())) {
				int numberOfDigits = numberOfDigits();
				this.current_index -= (numberOfDigits - 1);
			} else if (current() == ')') {
				int sizeOfPairParenthesis = findPairParenthesis(this.inputString, this.current_index);
				this.current_index -= sizeOfPairParenthesis;
			}
			while (this.current_index > 0) {
				this.current_index--;
				if (this.inputString.charAt(this.current_index) != ' ')
					break;
			}
		} else
			throw new RuntimeException("Bad call of getNext: no Next element!");
	}

	public boolean containLetter() {
		boolean containLetter = false;
		for (int i = 0; i < inputString.length(); i++) {
			if (Character.isLetter(inputString.charAt(i))) {
				containLetter = true;
				break;
			}
		}
		return containLetter;
	}

	// the length of digits
	private int numberOfDigits() {
		// Counts the run of digits ending at current_index, walking left; the guard keeps the
		// probed index current_index - numberOfDigits at 0 or above.
		int numberOfDigits = 1;
		while (((this.current_index - numberOfDigits + 1) > 0)
				&& (Character.isDigit(this.inputString.charAt(this.current_index - numberOfDigits)))) {
			numberOfDigits++;
		}
		return numberOfDigits;
	}

	/**
	 * Returns the distance from the ')' at currentIndex back to its matching '(', counting
	 * brackets leftward until the counts balance. The loop stops at step == currentIndex without
	 * inspecting index 0, so a '(' at the start is taken as the match. For "(1+2)" at 4 it returns
	 * 4; for "3*(1+2)" at 6 it finds '(' at index 2 and returns 4.
	 */
	private int findPairParenthesis(String inputString, int currentIndex) {
		int countOfRightParenthesis = 1;
		int countOfLeftParenthesis = 0;
		int step = 1;
		while (step < currentIndex) {
			if (inputString.charAt(currentIndex - step) == ')')
				countOfRightParenthesis++;
			if (inputString.charAt(currentIndex - step) == '(')
				countOfLeftParenthesis++;
			if (countOfRightParenthesis == countOfLeftParenthesis)
				break;
			step++;
		}
		return step;
	}

	/**
	 * FormularValidation Class: To valicate formular
	 *
	 */
	class FormularValidation {
		/**
		 * One entry per error kind; because ValidationException compares by message, a fresh
		 * instance with the same text finds or merges into an existing entry.
		 */
		private Map<Exception, Set<String>> errorMap = new HashMap<Exception, Set<String>>();
		private boolean containLetters = false;
		private String inputString;

		public FormularValidation(String inputString) {
			this.inputString = inputString.trim();
			validate();
		}

		private void validate() {
			// checkParenthesis must run before checkOperators and checkInputString, because both
			// skip their work once a parenthesis error is recorded; buildStringMap needs matched
			// pairs.
			checkLetters(); // check if formular's characters fit in [a-zA-Z0-9+-*/()
			checkConsecutiveLetters(); // check if there are two consecutive letters
			checkParenthesis(); // check if parenthesis are used incorrectly
			checkOperators(); // check if operators are correctly used
			checkIllegalSpace(); // check if there are illegal blanks within digits/letters 
			checkInputString(); // check if every parenthesis has something between them and if the last character is an operator
		}

		private void checkInputString() {

			// Checks the whole formula and each parenthesized inner text: blank content such as
			// "()" records its span, and content ending in an operator, e.g. "(1+)", records that
			// operator and its position.
			if (this.errorMap.containsKey(new ValidationException("Incorrect use of parentheses")))
				return;
			Map<String, StringSpan> inputStringMap = buildStringMap(this.inputString);
			
			Exception emptyStringException = new ValidationException("Empty String-no numbers or letters");
			Exception lastLetterOperatorException = new ValidationException("Last Letter is an operator");
			Set<String> emptyStringSet = new HashSet<String>();
			Set<String> lastLetterOperatorSet = new HashSet<String>();
			Iterator<String> it = inputStringMap.keySet().iterator();
			while (it.hasNext()) {
				String testString = it.next();
				if (testString.trim().isEmpty()) {
					StringSpan tempSpan = inputStringMap.get(testString);
					emptyStringSet.add(
							new StringBuilder("Empty String: from ").append(tempSpan.getStart()).append(" to ").append(tempSpan.getEnd()).toString());
				} else {
					if (isOperator(testString.trim().charAt(testString.trim().length() - 1))) {
						StringSpan tempSpan = inputStringMap.get(testString);
						lastLetterOperatorSet.add(new StringBuilder("\"").append(testString.charAt(testString.length() - 1)).append("\" at ")
								.append(tempSpan.getEnd()).toString());					
					}
				}
			}
			updateErrorMap(emptyStringSet, emptyStringException);
			updateErrorMap(lastLetterOperatorSet, lastLetterOperatorException);
		}

		/**
		 * Maps each parenthesized inner text to the indexes of its '(' and ')', plus the whole
		 * formula spanning 0 to its length; e.g. "2*(3+4)" gives "3+4" -> (2,6) and "2*(3+4)" ->
		 * (0,7). Identical inner texts share one key, keeping the leftmost occurrence because i
		 * runs downward.
		 */
		private Map<String, StringSpan> buildStringMap(String inputString) {
			Map<String, StringSpan> workingStringMap = new HashMap<String, StringSpan>();
			for (int i = inputString.length() - 1; i > 0; i--) {
				if (inputString.charAt(i) == ')') {
					int step = findPairParenthesis(inputString.substring(0, i + 1), i);
					workingStringMap.put(inputString.substring(i - step + 1, i),
							new StringSpan(i - step, i));
				}
			}
			workingStringMap.put(inputString, new StringSpan(0, inputString.length()));
			return workingStringMap;
		}

		/**
		 * Each pattern pairs two operands with optional blanks between them, so "a b", "a1", "2x"
		 * and "1 2" are all reported; adjacent digits without blanks form one number and pass.
		 */
		private void checkIllegalSpace() {
			Exception e = new ValidationException("Space between digits/letters");
			checkIllegalSpace("[a-zA-Z]([ ]*[a-zA-Z])+", this.inputString, e);
			checkIllegalSpace("[a-zA-Z][ ]*[0-9]", this.inputString, e);
			checkIllegalSpace("[0-9][ ]*[a-zA-Z]", this.inputString, e);
			checkIllegalSpace("[0-9][ ]+[0-9]", this.inputString, e);
		}

		private void checkIllegalSpace(String regex, String inputString, Exception e) {
			Set<String> spaceErrorSet = findMatches(regex, inputString);
			updateErrorMap(spaceErrorSet, e);
		}

		/**
		 * Collects each character that is not a letter, digit, operator, parenthesis or blank,
		 * e.g. "%", and notes whether any letter appears.
		 */
		private void checkLetters() {
			int numberOfLetters = 0;
			Set<String> illegalCharacters = new HashSet<String>();
			for (int i = 0; i < this.inputString.length(); i++) {
				char tempChar = this.inputString.charAt(i);
				if (Character.isLetter(tempChar))
					numberOfLetters++;
				if (!(Character.isLetterOrDigit(tempChar) || isOperator(tempChar) || isParenthesis(tempChar)
						|| (tempChar == ' ')))
					illegalCharacters.add(Character.toString(tempChar));
			}
			Exception e = new ValidationException("Non-digits, non-operators or non-letters characters");
			updateErrorMap(illegalCharacters, e);
			if (numberOfLetters > 0)
				setContainLetters(true);
		}

		/**
		 * An empty set adds nothing, so a key exists only when there is something to report; for
		 * an existing key, the new set absorbs the old fragments and replaces them.
		 */
		private void updateErrorMap(Set<String> errorSet, Exception e) {
			if (!errorSet.isEmpty()) {
				if (!this.errorMap.containsKey(e)) {
					this.errorMap.put(e, errorSet);
				} else {
					errorSet.addAll(this.errorMap.get(e));
					this.errorMap.put(e, errorSet);
				}
			}
		}

		private Set<String> findMatches(String regex, String testString) {
			Set<String> errorStringSet = new HashSet<String>();
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(testString);
			while (m.find()) {
				errorStringSet.add(m.group());
			}
			return errorStringSet;
		}

		private boolean isOperator(char ch) {
			if ((ch == '+') || (ch == '-') || (ch == '*') || (ch == '/'))
				return true;
			return false;
		}

		private void checkConsecutiveLetters() {
			Set<String> letterErrorSet = findMatches("[a-zA-Z][a-zA-Z]+", inputString);
			Exception e = new ValidationException("Two or more consecutive letters");
			updateErrorMap(letterErrorSet, e);
		}

		private boolean isParenthesis(char tempChar) {
			if ((tempChar == '(') || (tempChar == ')'))
				return true;
			return false;
		}

		/**
		 * Tracks running counts left to right: a ')' with no open '(' before it, e.g. ")1(",
		 * reports a pairing error even though the totals match. Unequal totals are reported
		 * separately, and both go under the single key the later checks look up.
		 */
		private void checkParenthesis() {
			int numberOfLeftP = 0;
			int numberOfRightP = 0;
			Exception e = new ValidationException("Incorrect use of parentheses");
			Set<String> parenthesisErrorSet = new HashSet<String>();
			for (int i = 0; i < this.inputString.length(); i++) {
				char tempChar = this.inputString.charAt(i);
				if (tempChar == '(')
					numberOfLeftP++;
				if (tempChar == ')')
					numberOfRightP++;
				if (numberOfRightP > numberOfLeftP)
					parenthesisErrorSet.add("Pairing of parentheses is INCORRECT");
			}
			if (numberOfLeftP != numberOfRightP)
				parenthesisErrorSet.add("Not equal number of left and right parentheses");
			updateErrorMap(parenthesisErrorSet, e);
		}

		private void checkOperators() {
			checkConsectiveOperators();
			checkUnaryOperators();
		}

		/**
		 * Flags two operators separated only by blanks, e.g. "1*-2" or "1+ -2", so a sign is unary
		 * only at the start of a formula or group.
		 */
		private void checkConsectiveOperators() {
			Set<String> operatorErrorSet = findMatches("[+-/*][ ]*[+-/*]", this.inputString);
			Exception e = new ValidationException("Consective Operators");
			updateErrorMap(operatorErrorSet, e);
		}

		/**
		 * Reports any formula or group whose content starts with '*' or '/', e.g. "(*2)". Without
		 * this check, Term.parse would call getNext with nothing left and throw at runtime.
		 */
		private void checkUnaryOperators() {
			if (this.errorMap.containsKey(new ValidationException("Incorrect use of parentheses")))
				return;
			Map<String, StringSpan> inputStringMap = buildStringMap(this.inputString);
			Exception e = new ValidationException("Illegal use of unary operator");
			Set<String> unaryStringSet = new HashSet<String>();
			Iterator<String> it = inputStringMap.keySet().iterator();
			while (it.hasNext()) {
				String testString = it.next();
				if (!testString.trim().isEmpty()) {
					if ((testString.trim().charAt(0) == '*') || (testString.trim().charAt(0) == '/')) {
						StringSpan tempSpan = inputStringMap.get(testString);
						unaryStringSet.add(
								new StringBuilder("Empty String: from ").append(tempSpan.getStart()).append(" to ").append(tempSpan.getEnd()).toString());
					}
				}
			}
			updateErrorMap(unaryStringSet, e);
		}

		public boolean isContainLetters() {
			return containLetters;
		}

		public void setContainLetters(boolean containLetters) {
			this.containLetters = containLetters;
		}

		public Map<Exception, Set<String>> getErrorMap() {
			return this.errorMap;
		}
		
		/**
		 * Start and end indexes of a checked region: the '(' and ')' positions of a group, or 0
		 * and the length for the whole formula.
		 */
		private class StringSpan {
			int start;
			int end;
			public StringSpan(int start, int end) {
				this.start = start;
				this.end = end;
			}
			public int getStart() {
				return start;
			}
			public int getEnd() {
				return end;
			}
		}
	}
}
