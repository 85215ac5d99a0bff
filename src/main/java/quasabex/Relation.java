/*
 * A relation in a tree of relations, with parent, children and index.
 */
package quasabex;

import java.util.ArrayList;

public class Relation extends OntologyItem {
	public Relation parent;
	public ArrayList<Relation> children;
	public int index;
}
