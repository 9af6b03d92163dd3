package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Content;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLElement;

import java.util.List;

/**
 * Implementation of the UIML Interface element. Supports adding, removing,
 * retrieving, and specifying the active component of the 4 major part classes.
 *
 */
public class InterfaceImpl extends UIMLElementImpl implements Interface {

    /**
     * Fixed serialization id; changing it makes interfaces serialized before the change unreadable
     * by this class.
     */
    private static final long serialVersionUID = 2449894520488959802L;

    /**
     * Instance a <code>Interface</code> with the given document and tag name.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public InterfaceImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    /**
     * Adds a <code>Structure</code> object to this interface and adopting it
     * as a child. If this <code>Structure</code> is the first child added, it
     * will be activated by default.
     *
     * @param struct
     *            structure object to be added
     * @throws ModelException
     */
    public void addStructure(final Structure struct) throws ModelException {
        // The list is read before the checks and before adopt, and the size test below uses it. A
        // first structure becomes the active one, and any later one is forced inactive.
        List<Structure> struc = getStructures();

        // Null and duplicate checks run before migrate and adopt, so a rejected argument leaves
        // this interface unchanged.
        if (struct == null) {
            throw new NullAddException(this);
        }
        // A structure that is already a child is rejected, not reordered; setActiveStructure is
        // the way to move it to the front.
        if (struc.contains(struct)) {
            throw new ReparentException(this, struct);
        }

        // migrate is called before adopt; every add path in this class keeps that order.
        migrate(struct);

        // -1 is passed here in place of a position; the indexed overload passes the caller's index
        // instead.
        adopt(struct, -1);
        if (struc.size() == 0) {
            // activate structure if first child
            struct.activate();
        } else {
            // make sure non-active
            struct.deactivate();
        }
    }

    /**
     * Adds a <code>Style</code> object to this interface and adopting it as
     * a child. If this <code>Style</code> is the first child added, it will
     * be activated by default.
     *
     * @param sty
     *            style object to be added
     * @throws ModelException
     */
    public void addStyle(final Style sty) throws ModelException {
        // Same sequence as addStructure: checks, migrate, adopt, then activate only if no style
        // was present.
        List<Style> styles = getStyles();

        if (sty == null) {
            throw new NullAddException(this);
        }
        if (styles.contains(sty)) {
            throw new ReparentException(this, sty);
        }

        migrate(sty);

        adopt(sty, -1);
        if (styles.size() == 0) {
            // activate style if first child
            sty.activate();
        } else {
            // make sure non-active
            sty.deactivate();
        }
    }

    /**
     * Adds a <code>Content</code> object to this interface and adopting it as
     * a child. If this <code>Content</code> is the first child added, it will
     * be activated by default.
     *
     * @param cont
     *            content object to be added
     * @throws ModelException
     */
    public void addContent(final Content cont) throws ModelException {
        // Same sequence as addStructure: checks, migrate, adopt, then activate only if no content
        // was present.
        List<Content> contents = getContents();

        if (cont == null) {
            throw new NullAddException(this);
        }
        if (contents.contains(cont)) {
            throw new ReparentException(this, cont);
        }

        migrate(cont);

        adopt(cont, -1);
        if (contents.size() == 0) {
            // activate content if first child
            cont.activate();
        } else {
            // make sure non-active
            cont.deactivate();
        }
    }

    /**
     * Adds a <code>Behavior</code> object to this interface and adopting it as
     * a child. If this <code>Behavior</code> is the first child added, it will
     * be activated by default.
     *
     * @param behave
     *            behavior object to be added
     * @throws ModelException
     */
    public void addBehavior(final Behavior behave) throws ModelException {
        // Same sequence as addStructure: checks, migrate, adopt, then activate only if no behavior
        // was present.
        List<Behavior> behaviors = getBehaviors();

        if (behave == null) {
            throw new NullAddException(this);
        }
        if (behaviors.contains(behave)) {
            throw new ReparentException(this, behave);
        }

        migrate(behave);

        adopt(behave, -1);
        if (behaviors.size() == 0) {
            // activate behavior if first child
            behave.activate();
        } else {
            // make sure non-active
            behave.deactivate();
        }
    }

    /**
     * Adds a <code>Structure</code> object to this interface at the specified
     * location. If 0 is passed as index, this <code>Structure</code> will
     * become the active structure.
     *
     * @param struct
     *            structure object to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void addStructure(final Structure struct, final int index)
            throws ModelException {

        // Only index 0 changes activation. At any other index the structure is adopted with
        // whatever activation state it already carries.
        List<Structure> struc = getStructures();

        if (struct == null) {
            throw new NullAddException(this);
        }
        if (struc.contains(struct)) {
            throw new ReparentException(this, struct);
        }
        // The swap runs before migrate and adopt, against the structure active at this moment.
        // getActiveStructure() is null when this interface has no structures yet.
        if (index == 0) {
            // swap activations of inserted element with active one
            this.swapActiveChild(struct, getActiveStructure());
        }

        migrate(struct);
        adopt(struct, index);
    }

    /**
     * Adds a <code>Style</code> object to this interface at the specified
     * location. If 0 is passed as index, this <code>Style</code> will become
     * the active style.
     *
     * @param sty
     *            style object to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void addStyle(final Style sty, final int index) throws ModelException {
        // Same rules as addStructure(Structure, int): only index 0 swaps activation, and it swaps
        // before adopting.
        List<Style> styles = getStyles();

        if (sty == null) {
            throw new NullAddException(this);
        }
        if (styles.contains(sty)) {
            throw new ReparentException(this, sty);
        }
        if (index == 0) {
            // swap activations of inserted element with active one
            this.swapActiveChild(sty, getActiveStyle());
        }

        migrate(sty);
        adopt(sty, index);
    }

    /**
     * Adds a <code>Content</code> object to this interface at the specified
     * location. If 0 is passed as index, this <code>Content</code> will become
     * the active content.
     *
     * @param cont
     *            content object to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void addContent(final Content cont, final int index)
            throws ModelException {

        // Same rules as addStructure(Structure, int): only index 0 swaps activation, and it swaps
        // before adopting.
        List<Content> contents = getContents();

        if (cont == null) {
            throw new NullAddException(this);
        }
        if (contents.contains(cont)) {
            throw new ReparentException(this, cont);
        }
        if (index == 0) {
            // swap activations of inserted element with active one
            this.swapActiveChild(cont, getActiveContent());
        }

        migrate(cont);
        adopt(cont, index);
    }

    /**
     * Adds a <code>Behavior</code> object to this interface at the specified
     * location. If 0 is passed as index, this <code>Behvaior</code> will
     * become the active behavior.
     *
     * @param behave
     *            behavior object to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void addBehavior(final Behavior behave, final int index)
            throws ModelException {
        // Same rules as addStructure(Structure, int): only index 0 swaps activation, and it swaps
        // before adopting.
        List<Behavior> behaviors = getBehaviors();

        if (behave == null) {
            throw new NullAddException(this);
        }
        if (behaviors.contains(behave)) {
            throw new ReparentException(this, behave);
        }
        if (index == 0) {
            // swap activations of inserted element with active one
            this.swapActiveChild(behave, getActiveBehavior());
        }

        migrate(behave);
        adopt(behave, index);
    }

    /**
     * Retrieves the active structure of this interface.
     *
     * @return active structure of this interface
     */
    public Structure getActiveStructure() {
        // The active structure is the first structure child; the result is null when there are
        // none.
        List<Structure> struc = this.getStructures();
        Structure struct = null;

        if (struc.size() > 0) {
            struct = struc.get(0);
        }

        return struct;
    }

    /**
     * Retrieves the active style of this interface.
     *
     * @return active style of this interface
     */
    public Style getActiveStyle() {
        // Same rule as getActiveStructure: the first style child, or null.
        List<Style> styles = this.getStyles();
        Style sty = null;

        if (styles.size() > 0) {
            sty = styles.get(0);
        }

        return sty;
    }

    /**
     * Retrieves the active content of this interface.
     *
     * @return active content of this interface
     */
    public Content getActiveContent() {
        // Same rule as getActiveStructure: the first content child, or null.
        List<Content> contents = this.getContents();
        Content cont = null;

        if (contents.size() > 0) {
            cont = contents.get(0);
        }

        return cont;
    }

    /**
     * Retrieves the active behavior of this interface.
     *
     * @return active behavior of this interface
     */
    public Behavior getActiveBehavior() {
        // Same rule as getActiveStructure: the first behavior child, or null.
        List<Behavior> behaviors = this.getBehaviors();
        Behavior behave = null;

        if (behaviors.size() > 0) {
            behave = behaviors.get(0);
        }

        return behave;
    }

    /**
     * Sets this interface's active structure. If the specified structure is not
     * contained, it will be added to this interfaces list.
     *
     * @param struct
     *            structure to set as active
     * @throws ModelException
     */
    public void setActiveStructure(final Structure struct)
            throws ModelException {
        // Null is reported as UnrelatedElementException here, not as NullAddException as in the
        // add methods.
        List<Structure> struc = getStructures();

        if (struct == null) {
            throw new UnrelatedElementException(this, struct);
        }
        // Already contained: removing it may activate the next structure. Re-adding at index 0
        // then swaps with whatever is first at that moment, and getActiveStructure() is read again
        // after the add for the final swap.
        if (struc.contains(struct)) {
            // remove and add (swaps activation automatically)
            this.removeStructure(struct);
            this.addStructure(struct, 0);

            // manually swap structure with active one
            this.swapActiveChild(struct, getActiveStructure());
        } else {
            // manually swap struct with active one
            this.swapActiveChild(struct, getActiveStructure());

            // Not contained: the swap above is made against the current active structure.
            // addStructure(struct, 0) then makes its own swap against the same structure before
            // adopting.
            this.addStructure(struct, 0);
        }
    }

    /**
     * Sets this interface's active style. If the specified style is not
     * contained, it will be added to this interfaces list.
     *
     * @param sty
     *            style to set as active
     * @throws ModelException
     */
    public void setActiveStyle(final Style sty) throws ModelException {
        // Same sequence as setActiveStructure(Structure), including the null check.
        List<Style> styles = this.getStyles();

        if (sty == null) {
            throw new UnrelatedElementException(this, sty);
        }
        if (styles.contains(sty)) {
            // remove and add to swap activation
            this.removeStyle(sty);
            this.addStyle(sty, 0);

            // manually swap style with active one
            this.swapActiveChild(sty, getActiveStyle());
        } else {
            // manually swap style with active one
            this.swapActiveChild(sty, getActiveStyle());

            // Same order as the structure case: swap first, then the indexed add swaps again.
            this.addStyle(sty, 0);
        }
    }

    /**
     * Sets this interface's active content. If the specified content is not
     * contained, it will be added to this interfaces list.
     * @param cont
     *            content to set as active
     * @throws ModelException
     */
    public void setActiveContent(final Content cont) throws ModelException {
        // Same sequence as setActiveStructure(Structure), including the null check.
        List<Content> contents = getContents();

        if (cont == null) {
            throw new UnrelatedElementException(this, cont);
        }
        if (contents.contains(cont)) {
            // remove and add to swap activation
            this.removeContent(cont);
            this.addContent(cont, 0);

            // manually swap content with active one
            this.swapActiveChild(cont, getActiveContent());
        } else {
            // manually swap content with active one
            this.swapActiveChild(cont, getActiveContent());

            this.addContent(cont, 0);
        }
    }

    /**
     * Sets this interface's active behavior. If the specified behavior is not
     * contained, it will be added to this interfaces list.
     *
     * @param behave
     *            behavior to set as active
     * @throws ModelException
     */
    public void setActiveBehavior(final Behavior behave)
            throws ModelException {

        // Same sequence as setActiveStructure(Structure), including the null check.
        List<Behavior> behaviors = getBehaviors();

        if (behave == null) {
            throw new UnrelatedElementException(this, behave);
        }
        if (behaviors.contains(behave)) {
            // remove and add to swap activation
            this.removeBehavior(behave);
            this.addBehavior(behave, 0);

            // manually swap behavior with active one
            this.swapActiveChild(behave, getActiveBehavior());
        } else {
            // manually swap behavior with active one
            this.swapActiveChild(behave, getActiveBehavior());

            this.addBehavior(behave, 0);
        }
    }

    /**
     * Sets this interface's active structure by identifying it via id,
     * assuming it is a currently contained structure.
     *
     * @param id
     *            id of structure to set as active
     * @throws ModelException
     */
    public void setActiveStructure(final String id) throws ModelException {
        // Lookup is case-insensitive and takes the first match. id must not be null, since
        // getStructure calls equalsIgnoreCase on it.
        Structure struct = this.getStructure(id);

        // An unknown id throws rather than adding anything, unlike setActiveStructure(Structure).
        if (struct == null) {
            throw new UnrelatedElementException(this, id);
        } else {
            this.setActiveStructure(struct);
        }
    }

    /**
     * Sets this interface's active style by identifying it via id, assuming it
     * is a currently contained style.
     *
     * @param id
     *            id of style to set as active
     * @throws ModelException
     */
    public void setActiveStyle(final String id) throws ModelException {
        // Same lookup rules and failure as setActiveStructure(String).
        Style sty = this.getStyle(id);

        if (sty == null) {
            throw new UnrelatedElementException(this, id);
        } else {
            this.setActiveStyle(sty);
        }
    }

    /**
     * Sets this interface's active content by identifying it via id, assuming
     * it is a currently contained content.
     *
     * @param id
     *            id of content to set as active
     * @throws ModelException
     */
    public void setActiveContent(final String id) throws ModelException {
        // Same lookup rules and failure as setActiveStructure(String).
        Content cont = this.getContent(id);

        if (cont == null) {
            throw new UnrelatedElementException(this, id);
        } else {
            this.setActiveContent(cont);
        }
    }

    /**
     * Sets this interface's active behavior by identifying it via id, assuming
     * it is a currently contained behavior.
     *
     * @param id
     *            id of behavior to set as active
     * @throws ModelException
     */
    public void setActiveBehavior(final String id) throws ModelException {
        // Same lookup rules and failure as setActiveStructure(String).
        Behavior behave = this.getBehavior(id);

        if (behave == null) {
            throw new UnrelatedElementException(this, id);
        } else {
            this.setActiveBehavior(behave);
        }
    }

    /**
     * Removes a <code>Structure</code> object from this interface. If the
     * <code>Structure</code> removed is active, the next child structure will
     * be set as active unless none remain.
     *
     * @param struct
     *            structure object to be removed
     * @throws ModelException
     */
    public void removeStructure(final Structure struct) throws ModelException {
        List<Structure> struc = getStructures();
        // The position is taken before disown. -1 means the argument is not a child, and the call
        // does nothing.
        int index = struc.indexOf(struct);

        if (index >= 0) {
            disown(struct, false);

            // Only removing the first, active structure passes activation on, to the element at
            // position 1 of the list read before disown. When no other structure exists, nothing
            // is activated.
            if (index == 0 && struc.size() > 1) {
                // structure is active, activate new first child
                struc.get(1).activate();
            }
        }
    }

    /**
     * Removes a <code>Style</code> object from this interface. If the
     * <code>Style</code> removed is active, the next child style will be set as
     * active unless none remain.
     *
     * @param sty
     *            style object to be removed
     * @throws ModelException
     */
    public void removeStyle(final Style sty) throws ModelException {
        // Same rules as removeStructure: a non-child is ignored, and removing the first style
        // activates position 1.
        List<Style> styles = getStyles();
        int index = styles.indexOf(sty);

        if (index >= 0) {
            disown(sty, false);

            if (index == 0 && styles.size() > 1) {
                // style is active, activate new first child
                styles.get(1).activate();
            }
        }
    }

    /**
     * Removes a <code>Content</code> object from this interface. If the
     * <code>Content</code> removed is active, the next child content will be
     * set as active unless none remain.
     *
     * @param cont
     *            content object to be removed
     * @throws ModelException
     */
    public void removeContent(final Content cont) throws ModelException {
        // Same rules as removeStructure: a non-child is ignored, and removing the first content
        // activates position 1.
        List<Content> contents = getContents();
        int index = contents.indexOf(cont);

        if (index >= 0) {
            disown(cont, false);

            if (index == 0 && contents.size() > 1) {
                // content is active, activate new first child
                contents.get(1).activate();
            }
        }
    }

    /**
     * Removes a <code>Behavior</code> object from this interface. If the
     * <code>Behavior</code> removed is active, the next child behavior will be
     * set as active unless none remain.
     *
     * @param behave
     *            behavior object to be removed
     * @throws ModelException
     */
    public void removeBehavior(final Behavior behave) throws ModelException {
        // Same rules as removeStructure: a non-child is ignored, and removing the first behavior
        // activates position 1.
        List<Behavior> behaviors = getBehaviors();
        int index = behaviors.indexOf(behave);

        if (index >= 0) {
            disown(behave, false);

            if (index == 0 && behaviors.size() > 1) {
                // behavior is active, activate new first child
                behaviors.get(1).activate();
            }
        }
    }

    /**
     * Retrieves a list containing all <code>Structure</code> children of this
     * interface.
     *
     * @return a list of structure objects containing this interface's
     *         structure children
     */
    public List<Structure> getStructures() {
        // Typed view of the children. The add, set and remove methods treat position 0 of this
        // list as the active structure.
        List<Structure> strucs = getChildren(Structure.class);
        return strucs;
    }

    /**
     * Retrieves a list containing all <code>Style</code> children of this
     * interface.
     *
     * @return a list of style objects containing this interface's style
     *         children
     */
    public List<Style> getStyles() {
        List<Style> styles = getChildren(Style.class);
        return styles;
    }

    /**
     * Retrieves a list containing all <code>Content</code> children of this
     * interface.
     *
     * @return a list of content objects containing this interface's content
     *         children
     */
    public List<Content> getContents() {
        List<Content> contents = getChildren(Content.class);
        return contents;
    }

    /**
     * Retrieves a list containing all <code>Behavior</code> children of this
     * interface.
     *
     * @return a list of behavior objects containing this interface's behavior
     *         children
     */
    public List<Behavior> getBehaviors() {
        List<Behavior> behaviors = getChildren(Behavior.class);
        return behaviors;
    }

    /**
     * Retrieves a structure at the specified index in the structures list;
     *
     * @param index
     *            index of requested structure
     * @return structure contained at index
     */
    public Structure getStructure(final int index) {
        List<Structure> strucs = getStructures();
        Structure struct = null;

        // Returns null for an index at or past the end of the list.
        if (strucs != null && strucs.size() > index) {
            struct = strucs.get(index);
        }

        return struct;
    }

    /**
     * Retrieves a contained <code>Structure</code> of this interface by id.
     *
     * @param id
     *            id of desired structure
     * @return structure with the specified id
     */
    public Structure getStructure(final String id) {
        // Case-insensitive, first match wins. A null id throws, while a child whose id is null
        // never matches.
        List<Structure> struct = getStructures();
        Structure structure = null;

        for (Structure seek : struct) {
            if (id.equalsIgnoreCase(seek.getId())) {
                structure = seek;
                break;
            }
        }

        return structure;
    }

    /**
     * Retrieves a contained <code>Style</code> of this interface by id.
     *
     * @param id
     *            id of desired style
     * @return style with the specified id
     */
    public Style getStyle(final String id) {
        // Same matching rules as getStructure(String).
        List<Style> sty = getStyles();
        Style style = null;

        for (Style seek : sty) {
            if (id.equalsIgnoreCase(seek.getId())) {
                style = seek;
                break;
            }
        }

        return style;
    }

    /**
     * Retrieves a contained <code>Content</code> of this interface by id.
     *
     * @param id
     *            id of desired content
     * @return content with the specified id
     */
    public Content getContent(final String id) {
        // Same matching rules as getStructure(String).
        List<Content> cont = getContents();
        Content content = null;

        for (Content seek : cont) {
            if (id.equalsIgnoreCase(seek.getId())) {
                content = seek;
                break;
            }
        }

        return content;
    }

    /**
     * Retrieves a contained <code>Behavior</code> of this interface by id.
     *
     * @param id
     *            id of desired behavior
     * @return behavior with the specified id
     */
    public Behavior getBehavior(final String id) {
        // Same matching rules as getStructure(String).
        List<Behavior> behave = getBehaviors();
        Behavior behavior = null;

        for (Behavior seek : behave) {
            if (id.equalsIgnoreCase(seek.getId())) {
                behavior = seek;
                break;
            }
        }

        return behavior;
    }

    /**
     * Adds a part node to this <code>Interface</code> delegating to
     * {@link #addStructure(Structure)}, {@link #addBehavior(Behavior)},
     * {@link #addStyle(Style)}, or {@link #addContent(Content)} as appropriate
     * or upon exception throws {@link NullAddException} if null is supplied or
     * {@link UnsupportedElementException} if a non-null non-supported node is
     * supplied.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        // Null is rejected here before any type test.
        if (child == null) {
            throw new NullAddException(this);
        }

        // Types are tested in this order: Structure, Style, Behavior, Content. An object of more
        // than one of these types goes to the first match.
        if (child instanceof Structure) {
            this.addStructure((Structure) child);
        } else if (child instanceof Style) {
            this.addStyle((Style) child);
        } else if (child instanceof Behavior) {
            this.addBehavior((Behavior) child);
        } else if (child instanceof Content) {
            this.addContent((Content) child);
        } else {
            // The cast treats any unsupported child as an IElement.
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * Adds a node to this <code>Interface</code>, ignoring the index, by
     * delegating to {@link #addStructure(Structure)},
     * {@link #addBehavior(Behavior)}, {@link #addStyle(Style)}, or
     * {@link #addContent(Content)} as appropriate or upon exception throws
     * {@link NullAddException} if null is supplied or
     * {@link UnsupportedElementException} if a non-null non-supported node is
     * supplied.
     *
     * @param child
     *            child node to be added
     * @param index
     *            ignored
     * @throws ModelException
     */
    public void add(final INode child, final int index) throws ModelException {
        // index is ignored and every part is appended through the one-argument add methods.
        // Activation therefore follows the first-child rule, not the index-0 rule.
        if (child == null) {
            throw new NullAddException(this);
        }

        if (child instanceof Structure) {
            this.addStructure((Structure) child);
        } else if (child instanceof Style) {
            this.addStyle((Style) child);
        } else if (child instanceof Behavior) {
            this.addBehavior((Behavior) child);
        } else if (child instanceof Content) {
            this.addContent((Content) child);
        } else {
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * Removes a node from this <code>Interface</code> delegating to
     * {@link #removeStructure(Structure)}, {@link #removeBehavior(Behavior)},
     * {@link #removeStyle(Style)}, or {@link #removeContent(Content)} as
     * appropriate.
     *
     * @param child
     *            child node to be removed
     * @throws ModelException
     */
    public void remove(final INode child) throws ModelException {
        // Null and unsupported types fail every test and are ignored without error.
        if (child instanceof Structure) {
            this.removeStructure((Structure) child);
        } else if (child instanceof Style) {
            this.removeStyle((Style) child);
        } else if (child instanceof Behavior) {
            this.removeBehavior((Behavior) child);
        } else if (child instanceof Content) {
            this.removeContent((Content) child);
        }
    }

    /**
     * Updates this node's root-note after an adoption and propagates the
     * updated information downward.
     *
     * @param toRoot
     *            new root element
     * @throws ModelException
     */
    protected void updateRoot(final IElement toRoot) throws ModelException {
        // This element takes toRoot as its root, but each child is updated with this interface as
        // its root, not with toRoot.
        this.setRootElement(toRoot);
        // update children with propogation
        List<UIMLElement> children = getChildren();

        // Every child must be a UIMLElementImpl for the cast in this loop.
        for (int i = 0; i < children.size(); i++) {
            UIMLElement child = children.get(i);
            ((UIMLElementImpl) child).updateRoot(this);
        }
    }

    /**
     * Makes this interface the root of the given node unless it already is.
     *
     * @param node
     *            node whose root is updated
     * @throws ModelException
     */
    protected void propagateRoot(final ElementImpl node) throws ModelException {
        // propagate only when the node's root is not already this interface
        UIMLElement root = (UIMLElement) node.getRootElement();
        // The downward update is skipped only when the node's root already equals this interface;
        // a null root always triggers it.
        if (root == null || !root.equals(this)) {
            ((UIMLElementImpl) node).updateRoot(this);
        }
    }

    /**
     * Does nothing for interfaces.
     *
     * @param parent
     *            parent attempting adoption or informing the child
     * @throws ModelException
     */
    protected void propogateActivation(final ElementImpl parent)
            throws ModelException {
        // Interfaces pass no activation on; the active state of each part is set by the add, set
        // and remove methods above.
        return;
    }

}
