/*
 * An ontology concept with parent and child links and the triplets it heads. getIndex reads the
 * index from the p_index suffix tree node, not from the index field, and getName returns the key
 * of the p_name radix node.
 */
package quasabex;

import java.util.ArrayList;

public class Concept extends OntologyItem {
	public Concept parent;
	public ArrayList<Concept> children;
	public int index;
	public char[] char_index;
	public ArrayList<Triplet> triplets;

	public quasabex2.RadixTree.RadixNode p_name;
	public SuffixTree.Node p_index;
	
	public static int ID = 0;
	
	
	public int getIndex() {
		return this.p_index.index;
	}
	
	public String getName() {
		return p_name.getKey();
	}
	
	public Triplet[] getAssociatedTriplets() {
		// The triplets this concept is the domain of.
		return triplets.toArray(new Triplet[0]);
	}
	
}
