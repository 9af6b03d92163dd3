/*
 * Declares a UIML element that holds one editable text string.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.uiml.UIMLElement;

public interface Description extends UIMLElement{
	String getText();
	void setText(String text);
}
