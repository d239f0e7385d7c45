/*
 * Error kind used as a key in the validation error map. Equality and hash come from the message
 * alone, so two instances with the same text count as one key.
 */
package edu.galvavio.seng6245;

class ValidationException extends Exception {
	private String errorMsg;

	public ValidationException(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return this.errorMsg;
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}

	@Override
	public boolean equals(Object ob) {
		boolean equalOrNot = false;
		if (ob instanceof ValidationException) {
			equalOrNot = this.errorMsg.equals(((ValidationException) ob).getErrorMsg());
		}
		return equalOrNot;
	}

	@Override
	public int hashCode() {
		return this.errorMsg.hashCode();
	}
}
