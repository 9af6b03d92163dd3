/*
 * Collects expansion failures, each keyed by its exception and paired with the Scope it came from.
 * Nested ExpansionException entries are merged into the same map, and the message lists the target
 * source of each distinct scope, one per line.
 */
package com.soltano.dom.uiml.exception;

import com.soltano.dom.uiml.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ExpansionException extends UIMLException
{
    private static final long serialVersionUID = 6018522620347164023L;

    /**
     * The constructor keeps and grows the caller's map itself, so the caller sees the merged
     * entries too.
     */
    private Map<Exception, Scope> exceptions = null;

    @SuppressWarnings("unchecked")
    public ExpansionException(Map<Exception, Scope> exceptions)
    {
        this.exceptions = exceptions;

        String header = "One or more sources failed to expand properly:\n";

        // Flatten nested expansion failures into this map; iterate a copy of the keys since the map grows
        for (Exception e : new ArrayList<Exception>(exceptions.keySet()))
        {
            // Merging goes one level deep, but a nested exception already merged its own children
            // when it was built.
            if (e instanceof ExpansionException)
            {
                exceptions.putAll(((ExpansionException) e).getExceptions());
            }
        }

        String sources = getSources();

        String message = header + sources;

        // The text is set only as the cause's message, since the implicit super() call passes no
        // message.
        initCause(new Throwable(message));
    }

    protected String getSources()
    {
        Set<Scope> scopes = getMinimumScopes();

        String sources = "";

        for (Scope scope : scopes)
        {
            sources += scope.getTargetSource() + "\n";
        }

        return sources;
    }

    /**
     * Scopes keep map order, and null ones are dropped; for scopes A, A and null the result is
     * just {A}.
     */
    public Set<Scope> getMinimumScopes()
    {
        Set<Scope> scopes = new LinkedHashSet<Scope>();

        Scope scope = null;

        for (Exception e : exceptions.keySet())
        {
            scope = exceptions.get(e);

            if (scope != null)
            {
                if (!scopes.contains(scope))
                {
                    scopes.add(scope);
                }
            }
        }

        return scopes;
    }

    public Map<Exception, Scope> getExceptions()
    {
        return exceptions;
    }
}
