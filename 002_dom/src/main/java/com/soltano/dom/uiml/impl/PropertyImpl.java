/*
 * Models a UIML property element whose value is held either as DOM children (a Constant,
 * Reference, Call, Op, Event or nested Property) or as text content. Its targeting is kept in
 * string attributes such as name, part-name and part-class. Every setValue overload reads the
 * current value through getValue, detaches it with removeValue, attaches the new one and then
 * calls forwardPropertyEvent, which notifies the targeted parts only when the property is
 * stylistic. The stylistic flag is set by enforceParentRelationship when the parent is a Style;
 * while it is set, renaming or retargeting removes a conflicting sibling in that style. Text
 * values may be KeyedString nodes whose keyed flag is mirrored in the keyed attribute.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.id.KeyedString;
import com.soltano.dom.uiml.Call;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Property;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Presentation;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Reference;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.exception.UIMLRuntimeException;
import com.soltano.dom.uiml.util.rule.ConflictRule;
import com.soltano.dom.uiml.util.rule.PropertyConflictRule;
import com.soltano.dom.util.IKeyChain;
import com.soltano.util.CommonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class PropertyImpl
	extends UIMLElementImpl
	implements Property
{
	private static final long serialVersionUID = -4387699870439637774L;
	
	public PropertyImpl(final UIMLDocumentImpl document, final String tagName)
		throws ModelException
	{
		super(document, tagName);
		
		// Every new property starts out marked separate, so isSeparate returns true until
		// setSeparate(false) is called.
		setSeparate(true);
	}
	
	public boolean isSeparate()
	{
		// Boolean.parseBoolean ignores case and returns false for null, so an absent attribute
		// reads as false.
		return Boolean.parseBoolean(getAttribute("separate"));

	}
	
	protected void setSeparate(final boolean isSeparate)
	{
		String attribute = Boolean.toString(isSeparate);
		
		setAttribute("separate", attribute);
	}

	public boolean isStylistic()
	{
		return Boolean.parseBoolean(getAttribute("stylistic"));
	}
	
	protected void setStylistic(final boolean isStylistic)
	{
		String attribute = Boolean.toString(isStylistic);
		
		setAttribute("stylistic", attribute);
	}
	
	@Override
	public void enforceParentRelationship(final IElement parentElement)
		throws ModelException 
	{
		// If the Property is contained within a Style, then we want to mark it
		// as being stylistic
		if(parentElement instanceof Style)
		{
			// Marking the property stylistic turns on event forwarding and the sibling-conflict
			// removal in setName, setPartName and setPartClass.
			setStylistic(true);
			
			getPartName();
			
			// The Style's own parent is checked: when the style sits directly inside a Part, the
			// property is retargeted to that part's id, and setPartName also clears part-class.
			UIMLElement parent = (UIMLElement)parentElement.getParent();
			
			if(parent instanceof Part)
				setPartName(((Part)parent).getId());
		}
		else
			setStylistic(false);
	}
	
	public Object getValue()
	{
		List<? extends IElement> childList = getChildren();
		String textContent = getTextContent();
		
		// The result depends on the child count: one child returns that element, two or more
		// return the whole child list, and none returns the text if it is non-empty, else null.
		// For example, a property with the text "Ok" and no children yields the String "Ok".
		if(childList.size() == 1)
			return childList.get(0);
		else if(childList.size() > 1)
			return childList;
		else if(!textContent.equals(""))
			return textContent;
		else
			return null;
	}

	/**
	 * Returns null instead of an empty list so removeValue can tell the no-children case apart.
	 */
	private List<? extends IElement> getValueList() 
	{
		List<? extends IElement> valueList = getChildren();
		if(valueList.isEmpty())
			valueList = null;

		return valueList;
	}

	public Object getDereferencedValue()
		throws ModelException
	{
		Object value = getValue();
		
		// Only a Reference is dereferenced, to the value of the Constant it names. Any other
		// value, including plain text, gives null, and so does a reference whose constant is not
		// found.
		if(value instanceof Reference)
		{
			Constant constant = ((Reference)value).getConstant();
			if(constant != null)
			{
				value = constant.getValue();
			}
			else
			{
				value = null;
			}
		}
		else
		{
			value = null;
		}
		
	
		return value;
	}
	
	public void setValue(final Property property)
		throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		add(property);		
		// The old value is read before removal so the event can carry it; add(property) fires no
		// event itself, so the event fires once, here.
		forwardPropertyEvent(oldValue, property);
	}

	public void setValue(final Op op)
		throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		add(op);
		forwardPropertyEvent(oldValue, op);
	}

	public void setValue(final Call call)
		throws ModelException 
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		add(call);
		forwardPropertyEvent(oldValue, call);
	}

	public void setValue(final Reference reference)
		throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		add(reference);
		forwardPropertyEvent(oldValue, reference);
	}
	

	public void setValue(final Event event)
		throws ModelException 
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		add(event);
		forwardPropertyEvent(oldValue, event);
	}
	
	public void setValue(final Constant constant)
		throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		// migrate and adopt are called directly instead of add(Constant), because add(Constant)
		// fires its own property event and the event would then be sent twice.
		migrate(constant);
		adopt(constant, -1);
		forwardPropertyEvent(oldValue, constant);
	}
	
	public void setValue(final String value)
		throws ModelException
	{
		Object oldValue = getValue();		
		removeValue(oldValue);
		
		// A null string only clears the old value; the event still fires, with null as the new
		// value.
		if(value != null)
			setTextContent(value);
		
		forwardPropertyEvent(oldValue, value);
	}

	public void setValue(final List<?> value)
		throws ModelException	
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		
		// Each item goes through add(INode), so any unsupported item throws and stops the loop,
		// leaving the earlier items already attached.
		if(value != null)
			for(int i = 0; i < value.size(); i++)
				add((IElement)value.get(i));
		
		forwardPropertyEvent(oldValue, value);
	}
	
	public void setValue(final Object value)
		throws ModelException 
	{
		// Null removes the current value without firing an event. The type checks run in order, so
		// an object matching several types takes the first matching branch; an IElement of any
		// other type raises UnsupportedElementException, and any other object a runtime exception.
		if(value == null)
			removeValue(getValue());
		else if(value instanceof Constant) 
			setValue((Constant)value);
		else if(value instanceof PropertyImpl)
			setValue((PropertyImpl)value);
		else if(value instanceof Reference)
			setValue((Reference)value);
		else if(value instanceof Call)
			setValue((Call)value);
		else if(value instanceof Op)
			setValue((Op)value);
		else if(value instanceof Event)
			setValue((Event)value);
		else if(value instanceof String)
			setValue((String)value);
		else if(value instanceof List<?>) 
			setValue((List<?>)value);
		else if(value instanceof IElement)
			throw new UnsupportedElementException(this, (IElement)value);
		else
			throw new UIMLRuntimeException("The value is not an element");
	}
	
	private void removeValue(Object oldValue) throws ModelException {
		List<? extends IElement> valueList = getValueList();
		
		// With no children and no text-valued old value, there is nothing to detach.
		if(valueList == null && !(oldValue instanceof String)) {
			return;
		} else if(oldValue instanceof List && valueList.equals(oldValue)) {
			// A multi-child value is the child list itself, so all of its children are disowned.
			disown((List<?>)oldValue);
		} else if(oldValue instanceof IElement && valueList.equals(oldValue)) {
			disown((IElement)oldValue, false);
		} else if(oldValue instanceof String) {
			// Clearing the text content removes an old String value.
			setTextContent(null);
		} else if(oldValue instanceof IElement && valueList instanceof List && ((List<?>)valueList).contains(oldValue)) {
			disown((IElement)oldValue, false);
		}
	}
	
	public void add(final String value)
		throws ModelException
	{
		if(value == null)
			throw new NullAddException(this);
		
		// Adding text replaces the whole value rather than appending to it, and fires the event
		// through setValue.
		setValue(value);
	}


	public void add(final Property property)
		throws ModelException 
	{
		// Each typed add rejects null and any element that is already a child, then migrates and
		// adopts it. Unlike add(Constant), these adds fire no property event.
		List<? extends IElement> childList = getChildren();
		
		if(property == null)
			throw new NullAddException(this);
		else if(childList.contains(property))
			throw new ReparentException(this, property);
		
		migrate(property);
		adopt(property, -1);
	}
	
	public void add(final Op op) 
		throws ModelException 
	{
		List<? extends IElement> childList = getChildren();
		
		if(op == null)
			throw new NullAddException(this);
		else if(childList.contains(op))
			throw new ReparentException(this, op);
		
		migrate(op);
		adopt(op, -1);
	}
	
	public void add(final Call call) 
		throws ModelException 
	{
		List<? extends IElement> childList = getChildren();
		
		if(call == null)
			throw new NullAddException(this);
		else if(childList.contains(call))
			throw new ReparentException(this, call);
		
		migrate(call);
		adopt(call, -1);
	}
	
	
	public void add(final Reference reference) 
		throws ModelException 
	{
		List<? extends IElement> childList = getChildren();
		
		if(reference == null)
			throw new NullAddException(this);
		else if(childList.contains(reference))
			throw new ReparentException(this, reference);
		
		migrate(reference);
		adopt(reference, -1);
	}

	public void add(final Event event)
		throws ModelException 
	{
		List<? extends IElement> childList = getChildren();
		
		if(event == null)
			throw new NullAddException(this);
		else if(childList.contains(event))
			throw new ReparentException(this, event);
		
		migrate(event);
		adopt(event, -1);
	}
	
	public void add(final Constant constant)
		throws ModelException
	{
		List<? extends IElement> childList = getChildren();
		
		if(constant == null)
			throw new NullAddException(this);
		else if(childList.contains(constant))
			throw new ReparentException(this, constant);
		
		// The old value is captured before adoption so the event reports what was there. Existing
		// children are kept, so getValue may return a list afterwards.
		Object oldValue = getValue();
		
		migrate(constant);
		adopt(constant, -1);
		forwardPropertyEvent(oldValue, constant);
	}


	public String getName()
	{
		return getAttribute("name");
	}

	public void setName(final String name)
		throws ModelException
	{		
		// A null name clears the attribute without any conflict removal.
		if(name == null)
			setAttribute("name", name);
		else
		{
			// Remove any target properties with the same name and part name
			if(!CommonUtils.isEmpty(getPartName()) && isStylistic())
				removePropertyForPartName(name, getPartName());
			
			// Remove any target properties with the same name and part class
			if(!CommonUtils.isEmpty(getPartClass()) && isStylistic())
				removePropertyForPartClass(name, getPartClass());
			
			setAttribute("name", name);
		}
	}
	
	public String getPartName()
		throws ModelException
	{
		return getAttribute("part-name");
	}
	
	public void setPartName(final String partName)
		throws ModelException 
	{
		String name = getName();
		
		// Remove any target properties with the same name and part name
		if(isStylistic() && !CommonUtils.isEmpty(name))
			removePropertyForPartName(name, partName);
		
		// The conflict check pairs the new part name with the current name. Part-class is then
		// cleared, so a property targets either a part name or a part class, never both.
		setAttribute("part-name", partName);
		setAttribute("part-class", null);
	}
	
	public Part getTargetedPart()
		throws ModelException
	{
		UIMLDocumentImpl document = (UIMLDocumentImpl)getDocument();
		HashMap<String, Object> queryParameters = new HashMap<String, Object>();
		queryParameters.put("partName", getPartName());
		
		// The part is found through the document's named query, keyed by this property's
		// part-name.
		Part part = (Part)document.namedQuerySingle("Property.getTargetedPart", queryParameters);
		
		return part;
	}
	
	private void removePropertyForPartName(final String name, final String partName)
		throws ModelException
	{
		// The parent is cast to Style, and the cast fails for any other parent type; with no
		// parent there is nothing to check.
		Style parentStyle = (Style)getParent();
		if(parentStyle != null) {
			Property removeProperty = parentStyle.getPropertyForPartName(name, partName);
			
			// The match is skipped when it is this property, so a property never removes itself;
			// any other match is removed from its own parent style.
			if(removeProperty != null && !removeProperty.equals(this))
			{
				((Style)removeProperty.getParent()).removeProperty(removeProperty);
			}
		}
	}
	
	private void removePropertyForPartClass(final String name, final String partClass)
		throws ModelException
	{
		Style parentStyle = (Style)getParent();
		// Works like removePropertyForPartName, but matches on part class.
		Property removeProperty = parentStyle.getPropertyForPartClass(name, partClass);
		
		if(removeProperty != null && !removeProperty.equals(this))
		{
			((Style)removeProperty.getParent()).removeProperty(removeProperty);
		}
	}
	
	public String getPartClass()
	{
		return getAttribute("part-class");
	}

	public void setPartClass(final String partClass)
		throws ModelException 
	{
		// A null class clears part-class without conflict removal. In both branches part-name is
		// cleared at the end, which keeps the two targets exclusive.
		if(partClass == null)
			setAttribute("part-class", null);
		else
		{
			// Remove any target properties with the same name and part class
			String name = getName();
			if(isStylistic() && !CommonUtils.isEmpty(name))
				removePropertyForPartClass(name, partClass);
			
			setAttribute("part-class", partClass);
		}
		
		setAttribute("part-name", null);
	}
	
	public String getEventName()
	{
		return getAttribute("event-name");
	}
	
	public void setEventName(final String name)
		throws UIMLException 
	{
		setAttribute("event-name", name);
	}
	
	public String getEventClass()
	{
		return getAttribute("event-class");
	}

	public void setEventClass(final String eventClass)
		throws UIMLException 
	{
		setAttribute("event-class", eventClass);
	}

	public String getCallName()
	{
		return getAttribute("call-name");
	}

	public void setCallName(final String name)
		throws UIMLException 
	{
		setAttribute("call-name", name);
	}

	public String getCallClass()
	{
		return getAttribute("call-class");
	}
	
	public void setCallClass(final String callClass)
		throws UIMLException 
	{
		setAttribute("call-class", callClass);
	}

	public D_Property getD_Property()
		throws ModelException 
	{
		String partClass = getPartClass();
		Presentation presentation = getDocument().getPresentation();
		D_Class d_Class;
		D_Property d_Property = null;
		
		// Without a part class, the class of the first affected part is used; if there are no
		// affected parts, the lookup goes on with the empty or null class.
		if(partClass == null || partClass.equals(""))
		{
			List<Part> parts = getAffectedParts();
			
			if(!parts.isEmpty())
			{
				Part part = parts.get(0);
				partClass = part.getPartClass();
			}
		}
		
		// Null is returned when there is no presentation, no D_Class for the class, or no
		// D_Property matching this property's name.
		if(presentation != null) 
		{
			d_Class = presentation.getD_Class(partClass);
			
			if(d_Class != null)
				d_Property = d_Class.getD_Property(getName());
		}
			
		return d_Property;
	}

	public void add(INode node)
		throws ModelException
	{		
		// Dispatches by runtime type to the typed add overloads, testing Constant first; anything
		// unsupported throws.
		if(node == null)
			throw new NullAddException(this);
		else if(node instanceof Constant)
			add((Constant)node);
		else if(node instanceof Property)
			add((Property)node);
		else if(node instanceof Reference)
			add((Reference)node);
		else if(node instanceof Call)
			add((Call)node);
		else if(node instanceof Op)
			add((Op)node);
		else if(node instanceof Event)
			add((Event)node);
		else
			throw new UnsupportedElementException(this, (IElement)node);
	}
	
	public void add(INode node, int index)
		throws ModelException
	{		
		// The index is ignored; the node lands wherever the single-argument add puts it.
		add(node);
	}

	public void remove(INode node) throws ModelException 
	{
		// A null node is ignored.
		if(node != null) 
		{
			disown(node, false);
		}
	}
	
	/* Method: 	forwardPropertyEvent
	 * 
	 * Description: Method definition to fire a PropertyChangeEvent if a stylistic property changes
	 * 
	 * Parameters:	Object 	 oldValue - the old value of the property
	 * 				Object 	 newValue - the new value of the property
	 */
	public void forwardPropertyEvent(Object oldValue, Object newValue) throws ModelException {
		// If the stylistic parameter is false, don't bother firing an event
		// If we are in a chained construction, do not allow for the firing of property events
		Thread currThread = Thread.currentThread();
		// This check runs before getAffectedParts, so no query is made when events are suppressed.
		if(!isStylistic() || currThread instanceof IKeyChain)
			return;
		
		List<Part> affectedParts = getAffectedParts();
		
		// false if this property was affected by a given part name
		boolean isPartClass = !getPartClass().equals("");
		
		for(int i = 0; i < affectedParts.size(); i++)
		{
			Part part = affectedParts.get(i);
			String propertyName = getName();
			
			// Null entries in the list are skipped. The isPartClass flag tells each part whether
			// it was reached by part class or by part name.
			if(part != null)
				part.firePropertyChange(propertyName, oldValue, newValue, isPartClass);
		}
	}
	
	public List<Part> getAffectedParts()
		throws ModelException 
	{
		UIMLDocumentImpl document = (UIMLDocumentImpl)getDocument();
		HashMap<String, Object> queryParameters = new HashMap<String, Object>();
		
		List<Part> affectedParts;
		String partName = getPartName();
		String partClass = getPartClass();
		
		// A non-empty part-name yields a single-entry list holding the element with that id.
		// Otherwise the named query selects the parts, and in this branch partName is always
		// empty.
		if(!partName.equals(""))
		{
			affectedParts = new LinkedList<Part>();
			affectedParts.add((Part)document.getElement(partName));
		}
		else 
		{
			queryParameters.put("partName", partName);
			queryParameters.put("partClass", partClass);
			
			affectedParts = document.namedQuery("Property.getAffectedParts", queryParameters);
		}
		
		return affectedParts;
	}
	
	public boolean isKeyedValue()
	{
		Node child = getFirstChild();
		
		// The flag on a KeyedString first child wins; the keyed attribute is read only when the
		// first child is not such a node.
		if(child instanceof KeyedString)
			return ((KeyedString)child).isKeyed();
		else
			return Boolean.parseBoolean(getAttribute("keyed"));
	}
	
	public void setKeyedValue(boolean keyed)
		throws ModelException
	{
		Node child = getFirstChild();
		
		// With any other first child the call does nothing, so the attribute always stays in step
		// with the KeyedString flag.
		if(child instanceof KeyedString)
		{
			((KeyedString)child).setKeyed(keyed);
			setAttribute("keyed", Boolean.toString(keyed));
		}
	}
	
	public void setTextContent(final String text)
		throws DOMException
	{
		try{
			super.setTextContent(text);
			Node textNode = getFirstChild();
			// After the text is replaced, the keyed attribute is resynced from the new first child
			// when that child is a KeyedString.
			if(textNode instanceof KeyedString)
				setKeyedValue(((KeyedString)textNode).isKeyed());
			
		} catch (ModelException e) {
			// The override cannot declare the checked ModelException, so it is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	public IHandle getValueKey()
		throws ModelException
	{
		Node child = getFirstChild();
		
		// Only a KeyedString first child has a key; any other first child, or none, gives null.
		if(child instanceof KeyedString)
			return ((KeyedString)child).getKey();
		else
			return null;
	}
	
	public void setValueKey(IHandle key)
		throws ModelException 
	{
		Node child = getFirstChild();
		
		// A key can be set only on a KeyedString text value; anything else raises UIMLException.
		if(child instanceof KeyedString)
			((KeyedString)child).setKey(key);
		else
			throw new UIMLException("Cannot key a non-text value.");
	}

	@Override
	public ConflictRule<Property> getConflictRule() {
		// A new rule object is created on each call.
		return new PropertyConflictRule();
	}
}
