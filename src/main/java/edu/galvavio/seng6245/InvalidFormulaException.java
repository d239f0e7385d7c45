/*
 * Carries the validation errors, each message mapped to its offending fragments, and renders them
 * as a numbered report such as "1. Two or more consecutive letters:\t[ab]".
 */
package edu.galvavio.seng6245;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InvalidFormulaException extends Exception{
	private Map<Exception, Set<String>> errorMap = null;
	public InvalidFormulaException(Map<Exception, Set<String>> errorMap) {
		this.errorMap = errorMap;
	}
	@Override
	public String toString() {
		StringBuilder errorMsg = new StringBuilder("Invalid formula:\n");
		
		// Numbering follows the map's iteration order; a null map yields only the header line.
		if(this.errorMap != null) {
			Iterator<Exception> it = errorMap.keySet().iterator();
			int errorCounter = 0;
			while (it.hasNext()) {
				errorCounter += 1;
				Exception e = it.next();
				errorMsg.append(errorCounter).append(". ")
				.append(e.toString()).append(":\t")
				.append(errorMap.get(e).toString())
				.append("\n");
			}
		}
		
		return errorMsg.toString();
	}
}
