/*
 * Declares what every UIML element shares beyond IElement: attribute-name string constants, the
 * owning UIMLDocument, the element name, the scopes related to it and its ConflictRule. The
 * constants are only names; each value is the lowercase, hyphenated attribute spelling, so
 * changing a value changes the attribute it refers to wherever the constant is used.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.IElement;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.util.rule.ConflictRule;

import java.util.List;

/**
 * Base interface for all UIML elements.
 */
public interface UIMLElement extends IElement {
	
	// Attribute names
	public static final String ATT_CLASS                =	"class";
	public static final String ATT_NAME                 =	"name";
	public static final String ATT_MAP_ID               =	"map-id";
	public static final String ATT_MODEL                =	"model";
	public static final String ATT_VALUE              	= 	"value";
	public static final String ATT_MAPS_TO              =	"maps-to";
	public static final String ATT_MAPS_TYPE            =	"maps-type";
	public static final String ATT_USED_IN_TAG          =	"used-in-tag";
	public static final String ATT_LOCATION             =	"location";

	public static final String ATT_TYPE                 =	"type";
	/**
	 * Each -key constant is its base name with "-key" appended, e.g. ATT_TYPE "type" gives
	 * ATT_TYPE_KEY "type-key"; the same holds for return-type, part-name, local-id, instance-id,
	 * where-part, at-part, constant-name, component-id and method-id.
	 */
	public static final String ATT_TYPE_KEY             =	"type-key";
	public static final String ATT_REFERENCE            =	"reference";
	
	public static final String ATT_RETURN_TYPE          =	"return-type";
	public static final String ATT_RETURN_TYPE_KEY      =	"return-type-key";
	public static final String ATT_POST_CHILD           =	"post-child";

	public static final String ATT_PART_NAME            =	"part-name";
	public static final String ATT_PART_NAME_KEY        =	"part-name-key";
	public static final String ATT_PART_CLASS           =	"part-class";
	public static final String ATT_ATTACHER             =	"attacher";

	public static final String ATT_CONTENT             	= 	"content";
	
	/**
	 * Spelled like Participant's original, local and instance ID accessors.
	 */
	public static final String ATT_ORIGINAL_ID          =	"original-id";
	public static final String ATT_LOCAL_ID             =	"local-id";
	public static final String ATT_LOCAL_ID_KEY         =	"local-id-key";
	public static final String ATT_INSTANCE_ID          =	"instance-id";
	public static final String ATT_INSTANCE_ID_KEY      =	"instance-id-key";
	public static final String ATT_ALIAS                =	"alias";
	/**
	 * Part declares the keywords first, last, before and after for these attributes; Restructure
	 * and Part both expose where and where-part accessors.
	 */
	public static final String ATT_WHERE                =	"where";
	public static final String ATT_WHERE_PART           =	"where-part";
	public static final String ATT_WHERE_PART_KEY       =	"where-part-key";
	public static final String ATT_AT_PART              =	"at-part";
	public static final String ATT_AT_PART_KEY          =	"at-part-key";
	public static final String ATT_BASE                 =	"base";

	/**
	 * Same names as the boolean accessors isSeparate on Property and Rule, and isStylistic and
	 * isKeyedValue on Property.
	 */
	public static final String ATT_SEPARATE             =	"separate";
	public static final String ATT_STYLISTIC            =	"stylistic";
	public static final String ATT_KEYED                =	"keyed";

	/**
	 * Match Property's event and call name and class accessors.
	 */
	public static final String ATT_EVENT_NAME           =	"event-name";
	public static final String ATT_EVENT_CLASS          =	"event-class";
	public static final String ATT_CALL_NAME            =	"call-name";
	public static final String ATT_CALL_CLASS           =	"call-class";
	
	public static final String ATT_CONSTANT             =	"constant";
	/**
	 * Match the constant-name and URL-name accessors on Reference.
	 */
	public static final String ATT_CONSTANT_NAME        =	"constant-name";
	public static final String ATT_CONSTANT_NAME_KEY    =	"constant-name-key";
	public static final String ATT_URL_NAME             =	"url-name";
	
	/**
	 * Matches Scope's target source accessors.
	 */
	public static final String ATT_TARGET_SOURCE        =	"target-source";
	
	public static final String ATT_COMPONENT_ID         =	"component-id";
	public static final String ATT_COMPONENT_ID_KEY     =	"component-id-key";
	public static final String ATT_METHOD_ID            =	"method-id";
	public static final String ATT_METHOD_ID_KEY        =	"method-id-key";

	/**
	 * Retrieves the scopes related to this element.
	 * 
	 * @return The related scopes
	 */
	public List<Scope> getRelatedScopes() throws ModelException;
	
	public String getElementName();

	// UIML-specific methods
	
	/**
	 * Gets the document to which this UIML element belongs.
	 * 
	 * @return The owner document
	 */
	public UIMLDocument getDocument();

	/**
	 * Returned with a wildcard type argument, so callers cannot rely on which type the rule is
	 * parameterized with.
	 */
	public abstract ConflictRule<?> getConflictRule();

}
