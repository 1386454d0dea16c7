/*
 * Models an automaton state as a copied transition list, an id and an accepting flag; equality and
 * hashing ignore the id, so states with equal transitions and acceptance compare equal.
 */
package automaton;

import java.util.ArrayList;
import java.util.List;

final class State {
	private final List<Transition> transitions;
	private final int id;
	private final boolean accepting;

	State(List<Transition> transitions, int id, boolean accepting) {
		this.transitions = new ArrayList<>(transitions);
		this.id = id;
		this.accepting = accepting;
	}

	List<Transition> getTransitions() {
		return transitions;
	}

	int getId() {
		return id;
	}

	boolean sameTransitions(List<Transition> other) {
		// List.equals is order-sensitive, so the same transitions in another order do not match.
		return transitions.equals(other);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof State)) return false;
		State other = (State) obj;
		return transitions.equals(other.getTransitions()) && accepting == other.accepting;
	}

	@Override
	public int hashCode() {
		return transitions.hashCode() ^ Boolean.valueOf(accepting).hashCode();
	}

	@Override
	public String toString() {
		return "{ " + transitions + " }";
	}
}
