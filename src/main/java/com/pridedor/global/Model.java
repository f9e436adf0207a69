package com.pridedor.global;

/**
 * Base of the row objects. DBConnect maps every public field to a column, so the state here stays
 * private.
 */
public class Model {

	/**
	 * Whether the row's remove button is showing; only the list screen uses it.
	 */
	private boolean visible = false;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
