/*
 * Declares a UIML element holding one text string, with LabelChangeListener registration; Edge and
 * Node each expose one.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.LabelChangeListener;
import com.soltano.dom.uiml.UIMLElement;

public interface Label extends UIMLElement{
	public String getText();
	public void setText(String text);	
	public void addLabelChangeListener(LabelChangeListener listener);
	public void removeLabelChangeListener(LabelChangeListener listener);
}
