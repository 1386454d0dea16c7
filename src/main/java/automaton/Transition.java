/*
 * Models one automaton edge from a source vertex to a target vertex, with an optional node label
 * and an epsilon flag; equality and hashing cover source, target and label, and any of them may be
 * null.
 */
package automaton;

import graph.Node;
import graph.Vertex;

final class Transition {

	private final Vertex source, target;

	private final Node label;

	private final boolean eps;

	Transition(Vertex source, Vertex target, Node label, boolean epsilon) {
		this.source = source;
		this.target = target;
		this.label = label;
		this.eps = epsilon;
	}

	private static boolean equalsNullSafe(Object a, Object b) {
		if (a == null) return b == null;
		return a.equals(b);
	}

	private static int hashCodeNullSafe(Object o) {
		if (o == null) return 0;
		return o.hashCode();
	}

	Node getLabel() {
		return label;
	}

	Vertex getSource() {
		return source;
	}

	Vertex getTarget() {
		return target;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Transition)) return false;
		Transition other = (Transition) obj;
		// The epsilon flag takes no part in equality.
		return equalsNullSafe(source, other.source) && equalsNullSafe(target, other.target) && equalsNullSafe(label, other.label);
	}

	public boolean hasNoTarget() {
		return target == null;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0; swapping source and target keeps the hash equal, and equals
		// still tells the two apart.
		return hashCodeNullSafe(source) ^ hashCodeNullSafe(target) ^ hashCodeNullSafe(label);
	}

	@Override
	public String toString() {
		return "[ " + source + " , " + target + " : " + (label == null ? "null" : label.getId()) + " ]";
	}

}
