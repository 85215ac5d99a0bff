package quasabex2;

import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ontology read by the matchers and the miner: concepts and relations by their mapped index,
 * each in a tree, and the concept-relation-concept triplets created for each pair of concepts.
 */
public class OntoRepresentation {
	private HashMap<Integer, Concept> concepts = new HashMap<Integer, Concept>();
	private HashMap<Integer, Relation> relations = new HashMap<Integer, Relation>();
	private ArrayList<Concept> rootConcepts = new ArrayList<Concept>();
	/**
	 * Keyed by the ordered pair (domain index, codomain index), so (1,3) and (3,1) are separate
	 * lists.
	 */
	private HashMap<Pair<Integer, Integer>, ArrayList<Triplet>> triplets = new HashMap<Pair<Integer, Integer>, ArrayList<Triplet>>();

	/**
	 * The name is not kept, only the index.
	 */
	public Concept createConcept(String name, int index) {
		return new Concept(index);
	}

	public Relation createRelation(String name, int index) {
		return new Relation(index);
	}

	public void addRootConcept(String name, Concept concept) {
		addConcept(name, concept);
		// Calling this twice lists the concept twice.
		rootConcepts.add(concept);
	}

	public void addConcept(String name, Concept concept) {
		// A later concept with the same index replaces this one in the map.
		concepts.put(concept.index, concept);
	}

	public void addConceptChild(Concept child, Concept parent) {
		child.parent = parent;
		// The child is not put in the index map, and a second call adds it to the children list
		// again.
		parent.children.add(child);
	}

	/**
	 * A relation is a root as long as no parent is given to it.
	 */
	public void addRootProperty(String name, Relation relation) {
		addRelation(name, relation);
	}

	public void addRelation(String name, Relation relation) {
		relations.put(relation.index, relation);
	}

	public void addPropertyChild(Relation child, Relation parent) {
		child.parent = parent;
		parent.children.add(child);
	}

	/**
	 * Null for an unknown index.
	 */
	public Concept getConcept(int index) {
		return concepts.get(index);
	}

	/**
	 * Null for an unknown index.
	 */
	public Relation getRelation(int index) {
		return relations.get(index);
	}

	public ArrayList<Concept> getRootConcepts() {
		// The list itself, so changes by the caller change the roots.
		return rootConcepts;
	}

	public ArrayList<Concept> getConceptChildren(int index) {
		// An unknown index throws a NullPointerException. The list is a copy.
		return new ArrayList<Concept>(concepts.get(index).children);
	}

	/**
	 * A new list of the relation's direct children, so the caller may change it.
	 */
	public ArrayList<Relation> getPropertyChildren(int index) {
		return new ArrayList<Relation>(relations.get(index).children);
	}

	public Triplet createTriplet(Relation relation, Concept domain, Concept codomain) {
		Triplet triplet = new Triplet(relation, domain, codomain);
		Pair<Integer, Integer> pair = new Pair<Integer, Integer>(domain.index, codomain.index);
		// The first triplet of a pair makes its list. The same triple added twice is kept twice.
		if (!triplets.containsKey(pair))
			triplets.put(pair, new ArrayList<Triplet>());
		triplets.get(pair).add(triplet);
		return triplet;
	}

	/**
	 * The triplets created for exactly this pair whose relation is a root.
	 */
	public ArrayList<Triplet> getRootProperties(Concept domain, Concept codomain) {
		return getTriplets(domain, codomain, true);
	}

	/**
	 * The triplets created for exactly this pair whose relation is not a root.
	 */
	public ArrayList<Triplet> getNonRootProperties(Concept domain, Concept codomain) {
		return getTriplets(domain, codomain, false);
	}

	/**
	 * False when the descendant index is unknown.
	 */
	public boolean isConceptEqualOrDescendant(int ancestor, int descendant) {
		// Walks up the parents, so it stops only on a tree without cycles.
		for (Concept c = concepts.get(descendant); c != null; c = c.parent)
			if (c.index == ancestor)
				return true;
		return false;
	}

	/**
	 * False when the descendant index is unknown.
	 */
	public boolean isPropertyEqualOrDescendant(int ancestor, int descendant) {
		for (Relation r = relations.get(descendant); r != null; r = r.parent)
			if (r.index == ancestor)
				return true;
		return false;
	}

	private ArrayList<Triplet> getTriplets(Concept domain, Concept codomain, boolean root) {
		ArrayList<Triplet> result = new ArrayList<Triplet>();
		ArrayList<Triplet> pairTriplets = triplets.get(new Pair<Integer, Integer>(domain.index, codomain.index));
		if (pairTriplets != null)
			for (Triplet triplet : pairTriplets)
				if ((triplet.relation.parent == null) == root)
					result.add(triplet);
		return result;
	}
}
