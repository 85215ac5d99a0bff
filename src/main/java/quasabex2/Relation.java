package quasabex2;

import java.util.ArrayList;

/**
 * A relation (property) of the ontology, by its mapped index, in a tree of relations.
 */
public class Relation {
	public int index;
	/**
	 * Null for a root relation. Set together with the children list by addPropertyChild.
	 */
	public Relation parent;
	public ArrayList<Relation> children = new ArrayList<Relation>();

	public Relation(int index) {
		this.index = index;
	}
}
