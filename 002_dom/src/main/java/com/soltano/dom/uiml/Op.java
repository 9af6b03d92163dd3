package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Contract for an operator with two operands. The NAME_ constants list the names setName accepts:
 * comparisons (equal, notequal, lessthan, greaterthan and their orequal forms), logic (and, or)
 * and arithmetic (add, sub, div, mul, mod). Each operand is set through an overload for Property,
 * Reference, Call, Op, Event or Constant and read back as a plain UIMLElement, so callers test its
 * type. Op operands nest into expression trees.
 */
public interface Op extends UIMLElement {
	/**
	 * op Name for 'equals'
	 */
	public static final String NAME_EQUAL = "equal";

	/**
	 * op Name for 'not equals'
	 */
	public static final String NAME_NOTEQUAL = "notequal";

	/**
	 * op Name for 'and'
	 */
	public static final String NAME_AND = "and";

	/**
	 * Name for 'or'
	 */
	public static final String NAME_OR = "or";

	/**
	 * op Name for 'lessthan'
	 */
	public static final String NAME_LESSTHAN = "lessthan";

	/**
	 * op Name for 'greaterthan'
	 */
	public static final String NAME_GREATERTHAN = "greaterthan";

	/**
	 * op Name for 'lessthanorequal'
	 */
	public static final String NAME_LESSTHANOREQUAL = "lessthanorequal";

	/**
	 * op Name for 'greaterthanorequal'
	 */
	public static final String NAME_GREATERTHANOREQUAL = "greaterthanorequal";

	/**
	 * op Name for 'add'
	 */
	public static final String NAME_ADD = "add";

	/**
	 * op Name for 'sub'
	 */
	public static final String NAME_SUB = "sub";

	/**
	 * op Name for 'div'
	 */
	public static final String NAME_DIV = "div";

	/**
	 * op Name for 'mul'
	 */
	public static final String NAME_MUL = "mul";

	/**
	 * op Name for 'mod'
	 */
	public static final String NAME_MOD = "mod";

	/**
	 * Get the name of the op.
	 */
	public String getName();

	/**
	 * @param name The name of the op. must be one of the tags from above
	 */
	public void setName(String name) throws UIMLException;

	/**
	 * Get the first child op, event, call or contstant of this Op.
	 */
	public UIMLElement getFirst();

	/**
	 * Add the first op element.
	 */
	public void setFirst(Property propertyElement) throws ModelException;

	/**
	 * Add the first op element.
	 */
	public void setFirst(Reference referenceElement) throws ModelException;

	/**
	 * Add the first op element.
	 */
	public void setFirst(Call callElement) throws ModelException;

	/**
	 * Add the first op element.
	 */
	public void setFirst(Op opElement) throws ModelException;

	/**
	 * Add the first op element.
	 */
	public void setFirst(Event eventElement) throws ModelException;

	/**
	 * Add the first op element.
	 */
	public void setFirst(Constant constantElement) throws ModelException;

	/**
	 * Get the second child op, event, call or constant of the op.
	 */
	public UIMLElement getSecond();

	/**
	 * Add the second op element.
	 */
	public void setSecond(Property propertyElement) throws ModelException;

	/**
	 * Add the second op element.
	 */
	public void setSecond(Reference referenceElement) throws ModelException;

	/**
	 * Add the second op element.
	 */
	public void setSecond(Call callElement) throws ModelException;

	/**
	 * Add the second op element.
	 */
	public void setSecond(Op opElement) throws ModelException;

	/**
	 * Add the second op element.
	 */
	public void setSecond(Event eventElement) throws ModelException;

	/**
	 * Add the second op element.
	 */
	public void setSecond(Constant constantElement) throws ModelException;
}
