/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.pridedor.global;

public class CustomRiskException extends Exception{

	private static final long serialVersionUID = 8227493502196377203L;

	public CustomRiskException(String message) {
        super(message);
    }
}
