package com.soltano.dom.id;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.IIDHandler;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.impl.ElementImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.DOMException;

/**
 * The <code>IDHandler</code> keeps track of each element's ID
 * that has been registered.  The method <code>registerID</code> should be
 * called whenever a new <code>IElement</code> has been allocated
 * to a <code>IDocument</code>.  This is because not every element
 * has to have an ID, however, each registered ID must be unique.
 * It is not possible to register the same ID twice.  Every ID
 * should be registered when a document is initially loaded.  If
 * an ID in a document being loaded is found to conflict with another
 * previously-existing ID, the <code>IDHandler</code> will
 * generally rename the element appropriately by looking for the next
 * incremental integer, increment it, and then tack this number on
 * as the element name.  Therefore it is possible to register a series of
 * IDs, unregister one or a few of them, and then register the same
 * series in the same order and not have any naming conflict.  The
 * only value that gets incremented is ID suffixed with an integer.
 * In fact, the way it actually works is once an incremental number has
 * been determined to work, the prefix with that same number is saved.
 * If that number comes up for that prefix and it is already taken, the
 * next incremental number is used.
 *
 */
public class IDHandler implements IIDHandler {
/*-----------------------------------------------------------------------------------------*/
/* 																			static data  */
/*-----------------------------------------------------------------------------------------*/
	
	private static HashMap<IHandle,IIDHandler> handlers = new HashMap<IHandle,IIDHandler>();
	/**
	 * Group 1 is lazy, so every trailing digit lands in group 2: "item12" splits into "item" and
	 * "12", "a1b2" into "a1b" and "2". An ID must start with a letter or underscore.
	 */
	private static Pattern pattern = null;
	private static final String DEFAULT_ID = "element";
	static {
		pattern = Pattern.compile("(^[A-Za-z_][A-Za-z0-9_:]*?)([0-9]*$)");
	}
	
	
/*-----------------------------------------------------------------------------------------*/
/* 																			other data   */
/*-----------------------------------------------------------------------------------------*/	
	
	private Map<String,IHandle> idToKey = new TreeMap<String,IHandle>();
	/**
	 * Inverse of idToKey; both maps change together, so each ID has one key and each key one ID.
	 */
	private Map<IHandle,String> keyToID = new TreeMap<IHandle,String>();
	private IDocument document = null;
	/**
	 * Highest suffix handed out per prefix; written only when registering, and clear() leaves it
	 * in place.
	 */
	private HashMap<String,Integer> prefixesToSuffixes = new HashMap<String,Integer>();
	
	
/*-----------------------------------------------------------------------------------------*/
/* 																constructors/destructor  */
/*-----------------------------------------------------------------------------------------*/

	private IDHandler(IDocument d) {
		document = d;
	}
	
	
/*-----------------------------------------------------------------------------------------*/
/* 																				  other  */
/*-----------------------------------------------------------------------------------------*/
	
	@Override
	public String changeID(IElement e, String newId) throws ModelException {
		IHandle key = e.getHandle();
		String registeredID = toID(key);
		
		if(registeredID != null && newId != null) {
			// Renaming to the current ID returns early and leaves the registration untouched.
			if(registeredID.equals(newId)) return registeredID;
		}
		// The old ID is freed before the new one is taken; a taken newId comes back with a suffix,
		// or throws without automatic resolution.
		unregisterID(e);
		return registerID(newId, e);
	}
	
	public boolean exists(String id) {
		return idToKey.containsKey(id);
	}
	
	public void initializeMaps() throws ModelException {
		List<IElement> elements = document.getElements();
		List<IElement> noIDs = new ArrayList<IElement>();
		for(IElement e : elements) {
			String id = e.getId();
			// Elements that carry an ID go through setId first; those without one are handled only
			// after the loop.
			if(id != null && !id.equals("")) {
				e.setId(id);
				continue;
			}
			noIDs.add(e);
		}
		assignIdentifiers(noIDs);
	}
	
	@Override
	public boolean isEmpty() {
		return idToKey.isEmpty();
	}
	
	@Override
	public boolean isKeyRegistered(IHandle key) {
		return keyToID.containsKey(key);
	}
	
	/**
	 * Determine whether this ID exists or not.  Note that if this
	 * method returns <code>false</code> it does not mean that ID
	 * is a valid ID, it just means that it is not in the table.
	 * @param id
	 * @return
	 */
	public boolean isOccupied(String id) {
		return idToKey.containsKey(id);
	}
	
	/**
	 * The whole string must match the pattern; null is never valid.
	 */
	public boolean isValidID(String id) throws ModelException {
		if(id == null) {
			return false;
		}
		Matcher m = pattern.matcher(id);
		return m.matches();
	}
	
	/**
	 * Example: "9-lives!" loses "-" and "!", then its leading digits, giving "lives"; "42" and
	 * null end up as "element".
	 */
	public String makeValid(String inID) throws ModelException {
		if(isValidID(inID)) {
			return inID;
		}
		String id = inID == null ? "" : inID;
		// A colon, though the pattern allows it, is removed here.
		id = id.replaceAll("[^a-zA-Z_0-9]", "");
		id = id.replaceFirst("^[0-9]+", "");
		if(id.equals("")) {
			id = DEFAULT_ID;
		}
		
		return id;
	}
	
	public String peekNextValidID(String inID) throws ModelException {
		inID = makeValid(inID);
		// Passing false leaves prefixesToSuffixes unchanged, so the returned ID is not reserved.
		return calculateNextID(inID, false);
	}
	
	public String peekNextValidID(IElement e) throws ModelException {
		String nextID = e.getId();
		
		if(nextID == null || nextID.equals("")) {
			nextID = e.getDefaultName();
		}
		return peekNextValidID(nextID);
	}
	
	public String registerID(String id, IElement e) throws ModelException {
		String inID = id;
		if(id == null) {
			inID = e.getDefaultName();
		}
		return registerID(inID, e.getHandle());
	}
	
	public String registerID(String inID, IHandle key) throws ModelException {
		
/*-----------------------------------------------------------------------------------------*/
/* 									   handle empty ID values
/*-----------------------------------------------------------------------------------------*/
		String id = inID;
		if(id == null) {
			id = DEFAULT_ID;
		}
		
		// A key that is already registered keeps its ID, and inID is ignored.
		if(keyToID.containsKey(key)) {
			return toID(key);
		}
		
		// Without automatic resolution a taken ID is an error rather than being renamed.
		if(exists(id) && !document.isAutomaticIDResolutionEnabled()) {
			throw new ModelException("ID already in use.");
		}
		
		// Even a free ID comes back rebuilt from its parts: "item007" registers as "item7".
		String registrationID = occupyNextValidID(id);
		idToKey.put(registrationID, key);
		keyToID.put(key, registrationID);
		return registrationID;
	}
	
	public String registerID(IElement e) throws ModelException {
		String id = e.getId();
		if(id == null) { 
			id = e.getDefaultName();
		}
		return registerID(id, e);
	}
	
	public String toID(IHandle key) {
		if(key == null) {
			return null;
		}
		return keyToID.get(key);
	}
	
	
	public IHandle toInternalKey(String id) {
		return idToKey.get(id);
	}
	
	/**
	 * Removes the key from this handler and returns that key
	 * for external use.
	 * @param id
	 * @return
	 */
	public IHandle unregisterID(String id) {
		IHandle key = idToKey.remove(id);
		if(key != null) {
			keyToID.remove(key);
		}
		return key;
	}
	
	public IHandle unregisterID(IElement element) {
		IHandle key = element.getHandle();
		
		if(keyToID.containsKey(key)) {
			ElementImpl impl = (ElementImpl)element;
			String id = element.getId();
			try {
				// The element's id attribute stops being an ID attribute; a DOMException is
				// printed and ignored.
				impl.setIdAttribute("id", false);
			} catch (DOMException ex) {
				ex.printStackTrace();
			}
			// Removal goes by the element's current ID, not by its key.
			return unregisterID(id);
		}
		// An unregistered element still hands back its key.
		return key;
	}
	
	
/*-----------------------------------------------------------------------------------------*/
/* 																   static implementation */
/*-----------------------------------------------------------------------------------------*/
	
	public static IIDHandler getHandler(IDocument d) {
		// Handlers are keyed by document handle and live until dispose removes them.
		IHandle key = d.getHandle();
		IIDHandler idhandler = handlers.get(key);
		
		if(idhandler == null) {
			idhandler = new IDHandler(d);
			handlers.put(key, idhandler);
		}
		return idhandler;
	}
	
	
/*-----------------------------------------------------------------------------------------*/
/* 															   implementation details    */
/*-----------------------------------------------------------------------------------------*/	
	
	/**
	 * Occupies elements that do not have ID's.
	 * @param elements
	 * @throws ModelException 
	 */
	private void assignIdentifiers(List<IElement> elements) throws ModelException {
		for(int i = 0; i < elements.size(); i++) {
			IElement element = elements.get(i);
			element.setId(null);
		}
	}
	
	private String occupyNextValidID(String inPrefix) throws ModelException {
		String id = makeValid(inPrefix);
		return calculateNextID(id, true);
	}
	
	/**
	 * Worked cases with register true: "item" taken and no record gives "item1"; with record 3 it
	 * gives "item4"; "item9" taken with record 3 lifts the record to 9, and the retry yields
	 * "item10".
	 */
	private String calculateNextID(String id, boolean register) {
		//create a PrefixSuffix object using the given id
		PrefixSuffix ps = new PrefixSuffix(id, pattern);
		String prefix = ps.prefix;
		Integer pSuffix = ps.suffix;
		Integer mapValue = prefixesToSuffixes.get(prefix);
		
		// Case 1 is a collision and must produce a higher suffix; case 2 keeps the ID and only
		// lifts the record.
		if(idToKey.containsKey(id)) {
			
			if(mapValue == null && pSuffix == null) {
				/* case 1.1 */
				//LOGIC:
				//map values not found under the given ID
				mapValue = new Integer(1);
				pSuffix = new Integer(1);
				
			} else if (mapValue == null) {
				/* case 1.2 */
				//LOGIC:
				//the diff suffix should be greater because we know
				//that something exists under the old ID
				mapValue = pSuffix.intValue();
			} else if (pSuffix == null) {
				/* case 1.3 */
				//LOGIC:
				//map values found under the given ID but
				//pSuffix is null
				int nextIncrementalValue = mapValue.intValue();
				pSuffix = new Integer(++nextIncrementalValue);
				mapValue = nextIncrementalValue;
				
			} else if (pSuffix.intValue() > mapValue.intValue()) {
				/* case 1.4 */
				mapValue = pSuffix.intValue();
				
			} else {
				/* case 1.5 */
				//LOGIC:
				//pSuffix exists, but it hasn't overtaken the map value
				int nextIncrementalValue = mapValue.intValue();
				pSuffix = new Integer(++nextIncrementalValue);
				mapValue = nextIncrementalValue;
			}
		} else {
			if(mapValue == null && pSuffix != null) {
				/* case 2.1 */
				mapValue = pSuffix.intValue();
				
			} else if(pSuffix != null && pSuffix.intValue() > mapValue.intValue()) {
				/* case 2.2 */
				mapValue = pSuffix.intValue();
				
			} else {
				/* case 2.3 */
				/* we trust the "pSuffix" and "prefixToValue" values */
			}
		}
		
		// Only real registration advances the counter; peeks leave it as it was.
		if(register) {
			prefixesToSuffixes.put(prefix, mapValue);
		}
		
		String nextID = null;
		if(pSuffix == null) {
			nextID = prefix;
		} else {
			nextID = prefix + pSuffix;
		}
		// Repeats until an unused ID comes out, each retry starting from the candidate just built.
		if(idToKey.containsKey(nextID)) {
			return calculateNextID(nextID, register);
		}
		return nextID;
	}
	
	public void clear() {
		// Only the ID maps are emptied; the suffix records and the static entry remain.
		idToKey.clear();
		keyToID.clear();
	}

	public void dispose() {
		clear();
		IHandle key = document.getHandle();
		// After this, getHandler builds a fresh handler for the document.
		handlers.remove(key);
	}
}
