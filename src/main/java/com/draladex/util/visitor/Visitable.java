package com.draladex.util.visitor;

/**
 * Visitor pattern template. This implements <code>visit(Visitor)</code>based on <code>getChildCount()</code> and <code>getChildAt(int)</code> methods. Just implements them to complete the Visitor pattern.
 * 
 */
public abstract class Visitable<T> {
	protected final T mWrapped;

	public Visitable(T pWrapped) {
		this.mWrapped = pWrapped;
	}

	/**
	 * Walks the tree in pre-order: each child is passed to onVisit before its own children. A
	 * false result skips that child's subtree and its remaining siblings.
	 */
	public void visit(Visitor<Visitable<T>> pVisitor) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			Visitable<T> child = getChildAt(i);
			if (!pVisitor.onVisit(child)) {
				break;
			}
			child.visit(pVisitor);
		}
	}

	public T getWrapped() {
		return mWrapped;
	}

	protected abstract int getChildCount();

	protected abstract Visitable<T> getChildAt(int pIndex);

}
