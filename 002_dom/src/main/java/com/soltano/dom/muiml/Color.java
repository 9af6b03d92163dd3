/*
 * Declares a UIML element storing a colour as three integer red, green and blue components, with
 * ColorChangeListener registration.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.ColorChangeListener;
import com.soltano.dom.uiml.UIMLElement;

public interface Color extends UIMLElement
{
	int getBlue();
	void setBlue(int blue);
	int getGreen();
	void setGreen(int green);
	int getRed();
	void setRed(int red);
	void addColorChangeListener(ColorChangeListener listener);
	void removeColorChangeListener(ColorChangeListener listener);
}
