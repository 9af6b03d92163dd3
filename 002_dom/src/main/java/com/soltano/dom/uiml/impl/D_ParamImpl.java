/*
 * Models a parameter element with name and type attributes. Its value is taken from child elements
 * when any exist, and otherwise from its text. It refuses every node passed to add, and remove
 * does nothing.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Param;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public class D_ParamImpl extends UIMLElementImpl
implements D_Param
{

  private static final long serialVersionUID = 1574358841145680348L;

  public D_ParamImpl(UIMLDocumentImpl doc, String tag) throws ModelException
  {
    super(doc, tag);
  }

  public String getName()
  {
    return getAttribute("name");
  }

  public void setName(String name) throws UIMLException
  {
    setAttribute("name", name);
  }

  public String getType()
  {
    return getAttribute("type");
  }

  public void setType(String type) throws UIMLException
  {
    setAttribute("type", type);
  }

  /**
   * Children take priority over text. One child returns that element, and two or more return the
   * whole child list. With no children, non-empty text is returned, otherwise null. For example,
   * text "5" and no children gives "5".
   */
  public Object getValue()
  {
    List elements = getChildren();
    String text = getTextContent();

    if (elements.size() == 1)
    {
      return elements.get(0);
    }

    if (elements.size() > 1)
    {
      return elements;
    }

    if (!text.equals(""))
    {
      return text;
    }

    return null;
  }

  public void setValue(String value)
  throws ModelException
  {
    // Clears the old value only when it is text; child elements are not removed here. A null value
    // clears the text and sets nothing new.
    removeValue(getValue());

    if (value != null)
      setTextContent(value);
  }

  private void removeValue(Object value)
  throws ModelException
  {
    Object currentValue = getValue();

    // The value passed in comes from getValue() in setValue, so whenever it is a String the
    // equality check below holds.
    if (!(value instanceof String)) {
      return;
    }

    if ((currentValue == null) || (!currentValue.equals(value))) {
      return;
    }

    removeText((String)value);
  }

  private void removeText(String value)
  throws ModelException
  {
    // The argument is not used; the text content is always set to null.
    setTextContent(null);
  }

  public void add(INode node)
  throws ModelException
  {
    // Every node is rejected, and the cast needs the node to be an IElement.
    throw new UnsupportedElementException(this, (IElement)node);
  }

  public void add(INode node, int position)
  throws ModelException
  {
    add(node);
  }

  public void remove(INode node)
  throws ModelException
  {
  }
}
