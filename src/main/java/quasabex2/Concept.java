package quasabex2;

import java.util.ArrayList;

/**
 * A concept of the ontology, by its mapped index, in a tree of concepts.
 */
public class Concept {
	public int index;
	/**
	 * Null for a root. Set together with the children list by addConceptChild.
	 */
	public Concept parent;
	public ArrayList<Concept> children = new ArrayList<Concept>();

	public Concept(int index) {
		this.index = index;
	}
}
