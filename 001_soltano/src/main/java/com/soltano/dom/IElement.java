package com.soltano.dom;

import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.exception.ModelException;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

/**
 * This is the basic element within a {@link IDocument}.
 * 
 */
public interface IElement extends IQueryableNode, IIdentityNode {
  // Element attribute IDs
  public static final String ATT_ID = "id"; // $NON-NLS-1$
  
  /**
   * Attribute key for the handle from getHandle. Every constant here is implicitly public static
   * final and a compile-time constant, so callers inline the value, and changing one means
   * recompiling the code that uses it.
   */
  public static final String ATT_HANDLE = "handle"; // $NON-NLS-1$
  
  /**
   * Attribute key for the source read by getSource. An element can descend from several
   * abstractions through addSource and removeSource, or be narrowed to exactly one with setSource.
   */
  public static final String ATT_SOURCE = "source"; // $NON-NLS-1$
  
  /**
   * Attribute key for the origin, meaning the file this node came from (getOrigin, setOrigin). It
   * is separate from the abstraction source the element descends from.
   */
  public static final String ATT_ORIGIN = "origin"; // $NON-NLS-1$
  
  /**
   * Attribute key for the manipulator returned by getHow. The four-argument expandSource merges
   * each declared source by it, and the HOW_* constants below are its named values.
   */
  public static final String ATT_HOW = "how"; // $NON-NLS-1$
  
  /**
   * Attribute key for visibility in local scopes (getExport, setExport). Its named values are the
   * EXPORT_* constants below.
   */
  public static final String ATT_EXPORT = "export"; // $NON-NLS-1$
  
  /**
   * Attribute key for whether the element may expand at all. ATT_IS_EXPANDED below records whether
   * expansion has already happened.
   */
  public static final String ATT_CAN_EXPAND = "can-expand"; // $NON-NLS-1$
  
  /**
   * Attribute key for the expansion state read by isExpanded. The four-argument expandSource
   * expands an already expanded element again only when isForced is true.
   */
  public static final String ATT_IS_EXPANDED = "is-expanded"; // $NON-NLS-1$
  
  /**
   * Attribute key for the active state, which activate and deactivate switch and isActive reports.
   */
  public static final String ATT_ACTIVE = "active"; // $NON-NLS-1$
  
  /**
   * Attribute key for the occluded state, which occlude and reveal change. getOccluder is
   * documented to return null while the node is not occluded.
   */
  public static final String ATT_OCCLUDED = "occluded"; // $NON-NLS-1$
  
  // Special attribute values
  public static final String EXPORT_OPTIONAL = "optional"; // $NON-NLS-1$
  
  /**
   * EXPORT_OPTIONAL, EXPORT_REQUIRED and EXPORT_HIDDEN are the three visibility values named for
   * ATT_EXPORT.
   */
  public static final String EXPORT_REQUIRED = "required"; // $NON-NLS-1$
  
  /**
   * Visibility value that hides the element in local scopes.
   */
  public static final String EXPORT_HIDDEN = "hidden"; // $NON-NLS-1$
  
  /**
   * HOW_REPLACE, HOW_CASCADE and HOW_UNION are the manipulators ATT_HOW can name.
   * expandSource(IResolver) is documented as the default behaviour for manipulators.
   */
  public static final String HOW_REPLACE = "replace"; // $NON-NLS-1$
  
  /**
   * Manipulator value for ATT_HOW, one of the three named here.
   */
  public static final String HOW_CASCADE = "cascade"; // $NON-NLS-1$
  
  /**
   * Manipulator value for ATT_HOW, one of the three named here.
   */
  public static final String HOW_UNION = "union"; // $NON-NLS-1$
  
  // Element tag name
  public static final String TAG_ELEMENT = "element"; // $NON-NLS-1$
  
  /**
   * Direct accessor to owning document.
   * 
   * @return the parent {@link IDocument}
   */
  IDocument getDocument();
  
  /**
   * Assign this element to a different document.
   * 
   * @param aDocument the new parent IDocument.
   * @throws ModelException if a change of state occurs within the model.
   */
  void setDocument(IDocument aDocument) throws ModelException;
  
  /**
   * Gain access to any direct children of type aTag.
   * 
   * @param aTag the tag name of the children to retrieve.
   * @return a list containing the retrieved elements.
   */
  List<? extends IElement> getChildren(String aTag);
  
  /**
   * Gain access to all descendants.
   * 
   * @param aTag the tag name of the descendants to retrieve.
   * @return a list containing the retrieved elements.
   */
  List<? extends IElement> getDescendants(String aTag);
  
  /**
   * Gain access to all descendants.
   * 
   * @param aClass the a class of the descendants to retrieve.
   * @return a list containing the retrieved elements.
   */
  <T extends IElement> List<T> getDescendants(Class<? extends T> aClass);
  
  /**
   * Retrieve the source from which this element is descended.
   * 
   * @return the source.
   */
  String getSource();
  
  /**
   * Record the fact that this element descends from a new abstraction.
   * 
   * @param aSource the new abstraction.
   * @throws ModelException if a change of state within the model occurs.
   */
  void addSource(String aSource) throws ModelException;
  
  /**
   * Remove an abstraction from this element's overall descendance from higher-level abstractions.
   * 
   * @param aSource the path of the source to remove.
   * @throws ModelException if a change of state occurs within the model.
   */
  void removeSource(String aSource) throws ModelException;
  
  /**
   * Set the one abstraction source that this element descends from.
   * 
   * @param aSource the path for the source to set to.
   * @throws ModelException if a change of state occurs within the model.
   */
  void setSource(String aSource) throws ModelException;
  
  /**
   * Retrieve the file from which this node originates.
   * 
   * @return the path that this element originates from.
   */
  String getOrigin();
  
  /**
   * Set the path that this element originates from.
   * 
   * @param anOrigin the path to set the origin for this element to.
   */
  void setOrigin(String anOrigin);
  
  /**
   * Return whether this element is expanded.
   * 
   * @return the expansion state.
   */
  boolean isExpanded();
  
  /**
   * Set whether this element is expanded.
   * 
   * @param aFlag the new state of expansion.
   */
  void setExpanded(boolean aFlag);
  
  /**
   * Expand from our declared abstraction source with default behaviour.
   * 
   * @throws ModelException if a change of state occurs within the model.
   */
  void expandSource() throws ModelException;
  
  /**
   * Expand from a specific abstraction source. Default behaviour for manipulators.
   * 
   * @param aResolver the resolver that resolves our paths.
   * @throws ModelException if a change of state occurs within the model.
   */
  void expandSource(IResolver aResolver) throws ModelException;
  
  /**
   * Expand from our declared abstraction sources, each merged by its manipulator ({@link #getHow()}).
   * 
   * @param isForced true to expand again an element that is already expanded.
   * @param isRecursive true to expand the children too.
   * @param isExpansionCopy true to bring the template's children in as expansion copies, false as internal copies.
   * @param aResolver the resolver that resolves our paths.
   * @throws ModelException if a change of state occurs within the model.
   */
  void expandSource(boolean isForced, boolean isRecursive, boolean isExpansionCopy, IResolver aResolver)
    throws ModelException;
  
  /**
   * Re-add the source to this node if it has been removed.
   * 
   * @throws ModelException if a change of state occurs within the model.
   */
  void compressSource() throws ModelException;
  
  /**
   * Re-add a specific source to this node if it has been removed.
   * 
   * @param aSource the source path to re-add.
   * @throws ModelException if a change of state occurs within the model.
   */
  void compressSource(String aSource) throws ModelException;
  
  /**
   * Remove links so a deep copy of this element's source would match what is shown.
   * 
   * @throws ModelException if a change of state occurs within the model.
   */
  void localize() throws ModelException;
  
  /**
   * Set whether this element will expand or not.
   * 
   * @param enablement the state that expansion should be set to.
   * @throws ModelException if a change of state occurs within the model.
   */
  void setExpansionEnablement(boolean enablement) throws ModelException;
  
  /**
   * Return whether this element should expand or not.
   * 
   * @return the state of expansion for this element.
   */
  boolean isExpansionEnabled();
  
  /**
   * Return the behaviour in which this element expresses itself in the DOM.
   * 
   * @return the expression behaviour.
   */
  String getHow();
  
  /**
   * Set the behaviour in which this element expresses itself in the DOM.
   * 
   * @param how the expression behaviour.
   */
  void setHow(String how);
  
  /**
   * Return the visibility of this element in local scopes.
   * 
   * @return the visibility.
   */
  String getExport();
  
  /**
   * Set the visibility of this element in local scopes.
   * 
   * @param export the visibility.
   */
  void setExport(String export);
  
  /**
   * Gain access to a prefix for naming nodes.
   * 
   * @return the string used as a prefix in naming elements.
   */
  String getDefaultName();
  
  //////////////////////////// Resource support ////////////////////////////////
  
  /**
   * Add a {@link Resource} to this element.
   * 
   * @param aResource the resource to add.
   */
  void addResource(Resource aResource);
  
  /**
   * Return a resource with a given path.
   * 
   * @param aPath the path of the resource.
   * @return a match for the path, null otherwise.
   */
  Resource getResource(String aPath);
  
  /**
   * Retrieve all resources associated with this node.
   * 
   * @return the map of resources, indexed by path.
   */
  Map<String, Resource> getResources();
  
  /**
   * Remove a resource from this node.
   * 
   * @param aResource the resource to remove.
   */
  void removeResource(Resource aResource);
  
  /////////////////////////// Event & Listener support
  
  /**
   * Hook up a listener to the element. If manageUnhooking is set to true, unhooking happens automatically
   * upon removal of this element from the DOM.
   * 
   * @param aListener the listener to add.
   * @param manageUnhooking if true, upon removal of this element the listener will detach itself.
   */
  void addListener(EventListener aListener, boolean manageUnhooking);
  
  /**
   * Remove a previously hooked listener from this element.
   * 
   * @param aListener the listener to remove.
   */
  void removeListener(EventListener aListener);
  
  /**
   * Boolean indicating whether this node is freestanding i. e. is a root otherwise
   * it has an ancestor and children.
   */
  boolean isLocal();
  
  /**
   * Return all children that are currently occluded.
   * 
   * @return the list of occluded children.
   */
  List<IElement> getOccludedChildren();
  
  /**
   * Occlude this element with another.
   * 
   * @param anElement the element to occlude this element by.
   * @throws ModelException if a change of state within the model occurs.
   */
  void occlude(IElement anElement) throws ModelException;
  
  /**
   * Reveal this element if it is occluded.
   * 
   * @throws ModelException if a change of state within the model occurs.
   */
  void reveal() throws ModelException;
  
  /**
   * Return whether this element is occluded by another.
   * 
   * @return true if occluded, false otherwise.
   */
  boolean isOccluded();
  
  /**
   * Return the occluding element.
   * 
   * @return the occluder, null if node is not occluded.
   */
  IElement getOccluder();
  
  /**
   * Return whether this element is active.
   * 
   * @return true if this element is active, false otherwise.
   */
  boolean isActive();
  
  /**
   * Make this element active.
   */
  void activate();
  
  /**
   * Make this element inactive.
   */
  void deactivate();
  
  /**
   * Return the highest-level element that we descend from if any.
   * 
   * @return the source, null if this node does not descend from any abstraction.
   */
  <T extends IElement> T getRootElement();
  
  /**
   * Set the highest-level element that we descend from.
   * 
   * @param anElement the new root element.
   * @throws ModelException if a change of state within the model occurs.
   */
  void setRootElement(IElement anElement) throws ModelException;
  
  // ==================================================================
  // Accessing properties
  // ------------------------------------------------------------------
  
  /**
   * Return the model name for this node.
   * 
   * @return the model name for this node.
   */
  String getTagName();
  
  // ==================================================================
  // Model gestalt copying
  // ------------------------------------------------------------------
  
  /**
   * Return a deep copy of this node.
   * 
   * @param anElement the element to copy to.
   * @return the root resulting from the recursive copy.
   */
  IElement copyTo(IElement anElement) throws ModelException;
  
  /**
   * Return a shallow (1-level) copy of this node.
   * 
   * @return the resulting copy.
   */
  IElement copy() throws ModelException;
  
  /**
   * Return copies of the given elements.
   * 
   * @param anElementList the elements to copy.
   * @return the resulting copies.
   */
  List<? extends IElement> copy(List<? extends IElement> anElementList) throws ModelException;
  
  /**
   * Access the index of a child amongst its siblings.
   * 
   * @param anElement the element to retrieve the index of.
   * @return the (0-based) index of said child. -1 if the child should not be found.
   */
  int indexOf(IElement anElement) throws ModelException;
  
  /**
   * Make sure that this element belongs to a declared parent. If it does not, move it
   * to the correct parent.
   * 
   * @param anElement the element to which child(ren) of this element should belong to.
   * @throws ModelException if a change of state within the model occurs.
   */
  void enforceParentRelationship(IElement anElement) throws ModelException;
  
  /**
   * Make element aChild point to this element as a siblingTarget.
   */
  void establishSiblingTargetRelationship(IElement aChild);
  
  /**
   * Make element aChild not point to this element as a siblingTarget.
   */
  void abolishSiblingTargetRelationship(IElement aChild);
  
  /**
   * Make element aChild point to this element as a sourceTarget.
   */
  void establishSiblingSourceRelationship(IElement aChild);
  
  /**
   * Make element aChild not point to this element as a sourceTarget.
   */
  void abolishSiblingSourceRelationship(IElement aChild);
  
  /**
   * Fire an element added event.
   * 
   * @param anElement the IElement that was added.
   */
  void fireAdd(IElement anElement);
  
  /**
   * Fire an attribute change event.
   * 
   * @param anAttributeId the attributeId of the attribute that was changed.
   * @param anOldValue the old value that was overwritten.
   * @param aNewValue the new value that was introduced.
   */
  void fireAttributeChange(String anAttributeId, String anOldValue, String aNewValue);
  
  /**
   * Fire an element removed event.
   * 
   * @param anElement the element that has been removed.
   */
  void fireRemove(IElement anElement);
  
  /**
   * Fire a resource changed event.
   */
  void fireResourceChange();
  
  /**
   * Fire a sibling target add event.
   * 
   * @param anElement the element that points to this as siblingTarget.
   */
  void fireSiblingTargetAdd(IElement anElement);
  
  /**
   * Fire a sibling target remove event.
   * 
   * @param anElement the element that used to point to this as siblingTarget.
   */
  void fireSiblingTargetRemove(IElement anElement);
  
  /**
   * Fire a sibling source add event.
   * 
   * @param anElement the element that points to this as sourceTarget.
   */
  void fireSiblingSourceAdd(IElement anElement);
  
  /**
   * Fire a sibling source remove event.
   * 
   * @param anElement the element that used to point to this as sourceTarget.
   */
  void fireSiblingSourceRemove(IElement anElement);
  
  /**
   * Fire a DOMEvent of a specific type.
   * 
   * @param anEvent the DOMEvent to fire.
   * @param aType the listener type we want to fire the event onto.
   */
  void fireEvent(DOMEvent anEvent, Class<? extends EventListener> aType);
}
