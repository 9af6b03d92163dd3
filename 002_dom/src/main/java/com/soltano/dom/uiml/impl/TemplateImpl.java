/*
 * Models a UIML template element that holds at most one UIML child element. setChild replaces the
 * current child by disowning it before migrating and adopting the new one, and both add and remove
 * go through it, so the one-child limit holds. updateRoot and propagateRoot push root references
 * down the subtree, and this template becomes the root of its descendants. The alias is kept as a
 * plain "alias" attribute.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.MaxChildrenException;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public class TemplateImpl extends UIMLElementImpl implements Template {

	private static final long serialVersionUID = -8483252148360205792L;

	/**
	 * @param document
	 * @param tag
	 * @throws ModelException
	 */
	public TemplateImpl(UIMLDocumentImpl document, String tag) throws ModelException {
		super(document, tag);
	}

	@Override
	public UIMLElement getChild() {
		List<UIMLElement> children = getChildren();
		if (!children.isEmpty()) {
			return children.get(0);
		} else {
			return null;
		}
	}

	@Override
	public void setChild(UIMLElement child) throws ModelException {
		List<UIMLElement> children = getChildren();
		// Passing the current child again changes nothing, so it is not detached and reattached.
		if (children.contains(child)) {
			return;
		}
		// The old child is disowned before the new one is attached, so setChild(null) simply
		// empties the template.
		removeChild();
		if (child != null) {
			migrate(child);
			adopt(child, -1);
		}
	}

	private void removeChild() throws ModelException {
		UIMLElement child = getChild();
		if (child != null) {
			disown(child, false);
		}
	}

	public void add(INode node) throws ModelException {
		List<UIMLElement> children = getChildren();
		if (node == null) {
			throw new NullAddException(this);
		}

		if (node instanceof UIMLElement) {
			// A second UIMLElement is rejected with MaxChildrenException (limit 1); it does not
			// replace the current child, unlike setChild.
			if (children.isEmpty()) {
				setChild((UIMLElement)node);
			} else {
				throw new MaxChildrenException(this, (IElement)node, 1);
			}
		} else {
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	

	/* (non-Javadoc)
	 * @see com.soltano.dom.INode#add(com.soltano.dom.INode, int)
	 */
	public void add(INode node, int index) throws ModelException {
		// The index is ignored because there is never more than one slot to insert into.
		add(node);
	}

	public void remove(INode node) throws ModelException {
		List<UIMLElement> children = getChildren();
		// Only the current child is removed; any other node is silently ignored.
		if (children.contains(node)) {
			setChild(null);
		}
	}

	/**
	 * @param root
	 * @throws ModelException 
	 */
	protected void updateRoot(IElement root) throws ModelException {
		setRootElement(root);
		List<UIMLElement> children = getChildren();
		for (int i = 0; i < children.size(); i ++ ) {
			UIMLElementImpl element = (UIMLElementImpl)children.get(i);
			// Children are given this template as their root, not the root passed in, so the
			// template roots its own subtree.
			element.updateRoot(this);
		}
	}

	@Override
	public String getAlias() {
		return getAttribute("alias");
	}

	/**
	 * @param element
	 * @throws ModelException 
	 */
	protected void propagateRoot(ElementImpl element) throws ModelException {
		UIMLElement root = (UIMLElement)element.getRootElement();
		// The element's subtree is only re-rooted when its root is missing or is a different
		// element, which avoids a redundant walk.
		if (root == null || !root.equals(this)) {
			UIMLElementImpl elementImpl = (UIMLElementImpl) element;
			elementImpl.updateRoot(this);
		}
	}

	@Override
	public void setAlias(String alias) throws UIMLException {
		setAttribute("alias", alias);
	}

}
