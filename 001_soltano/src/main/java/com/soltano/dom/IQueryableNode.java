package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

import java.util.List;
import java.util.Map;

/**
 * An interface that expresses selecting and querying capabilities on a node.
 * 
 */
public interface IQueryableNode extends INode  {
    /**
     * Keys for the map-style query data accepted by query(Object). This key holds the name under
     * which the query was added to the model, the same name namedQuery takes.
     */
    final static String QUERY_DATA_NAME = "query_data_name"; //$NON-NLS-1$
    
    /**
     * Holds the parameter map of name-value pairs. Each value may be a single object or a list of
     * objects, as for namedQuery.
     */
    final static String QUERY_DATA_PARAMS = "query_data_params"; //$NON-NLS-1$
    
    /**
     * Holds whether one result is wanted instead of a list, the same choice as namedQuerySingle
     * versus namedQuery or the isSingleQuery flag. For example, name byId, params {id -> e1} and
     * single true ask for one object.
     */
    final static String QUERY_DATA_SINGLE = "query_data_single"; //$NON-NLS-1$
    
    /**
     * Evaluate a query on this node and return the results.
     *
     * The query data can hold the name (key = IQueryableNode.QUERY_DATA_NAME),
     * the parameters (key = IQueryableNode.QUERY_DATA_PARAMS) and whether a single result is
     * wanted (key = IQueryableNode.QUERY_DATA_SINGLE).
     *
     * @return the query result if any.
     */
    Object query(Object queryData) throws ModelException;
    
    /**
     * Evaluate an XQuery on this node and return the results.
     *
     * @return the query result if any.
     */
    Object query(String queryText, Map<String, Object> queryParams, boolean isSingleQuery) throws ModelException;
    
    /**
     * Evaluate an XQuery on this node within a context and return the results.
     *
     * @return the query result if any.
     */
    Object query(String queryText, Map<String, Object> queryParams, Object contextObject, boolean isSingleQuery)
        throws ModelException;
    
    /**
     * Perform a query on this node.
     *
     * @param queryName
     *      The name under which the query has been added to the model.
     * @param queryParams
     *      The set of query parameters as name-value-pair mappings. The value can be a list
     *      of objects or else just a single object.
     * @return
     *      A list of data objects which represent the query result.
     */
    List namedQuery(String queryName, Map<String, Object> queryParams) throws ModelException;
    
    /**
     * Perform a query on this node.
     *
     * @param queryName
     *      The name under which the query has been added to the model.
     * @param queryParams
     *      The set of query parameters as name-value-pair mappings. The value can be a list
     *      of objects or else just a single object.
     * @param contextObject
     *      An optional context for the query.
     * @return
     *      A list of data objects which represent the query result.
     */
    List namedQuery(String queryName, Map<String, Object> queryParams, Object contextObject)
        throws ModelException;
    
    /**
     * Perform a query on this node and return a single result.
     *
     * @param queryName
     *      The name under which the query has been added to the model.
     * @param queryParams
     *      The set of query parameters as name-value-pair mappings. The value can be a list
     *      of objects or else just a single object.
     * @return
     *      A data object which represents the query result.
     */
    Object namedQuerySingle(String queryName, Map<String, Object> queryParams) throws ModelException;
    
    /**
     * Perform a query on this node and return a single result.
     *
     * @param queryName
     *      The name under which the query has been added to the model.
     * @param queryParams
     *      The set of query parameters as name-value-pair mappings. The value can be a list
     *      of objects or else just a single object.
     * @param contextObject
     *      An optional context for the query.
     * @return
     *      A data object which represents the query result.
     */
    Object namedQuerySingle(String queryName, Map<String, Object> queryParams, Object contextObject)
        throws ModelException;
}
