package com.draladex.util.visitor;

/**
 * Callback for Visitable.visit. Its return value decides whether the walk goes on.
 */
public interface Visitor<T extends Visitable> {
	/**
	 * Called on each <code>Visitable</code> visited.
	 * 
	 * @param pVisitable
	 *            to use when visiting.
	 * @return true if the rest of tree has to be visited. false otherwise.
	 */
	public boolean onVisit(T pVisitable);
}
