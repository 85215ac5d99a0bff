/*
 * Builds an ontology in memory: concepts and relations carry integer indexes, at most one parent
 * each and a list of children, and each triplet is stored on its domain concept. Queries follow
 * these links. Property lookup filters a domain's triplets by codomain and by whether the relation
 * is a root. Descent tests search the children recursively, starting from the ancestor. A create
 * call only builds the object; the matching add call makes it reachable by index, which the
 * equal-or-descendant checks rely on.
 */
package quasabex;

import java.util.ArrayList;
import java.util.HashMap;

import quasabex2.RadixTree;

/**
 * L'ontologie vue comme un hypergraphe orienté : concepts et relations sont les sommets, les
 * triplets concept-relation-concept les hyperarêtes.
 */
public class OntoRepresentation {
	private RadixTree names = new RadixTree();
	private SuffixTree indexes = new SuffixTree();
	private HashMap<Integer, Concept> concepts = new HashMap<Integer, Concept>();
	private HashMap<Integer, Relation> relations = new HashMap<Integer, Relation>();
	/**
	 * Each counter stays one past the highest index given so far: creating indexes 1 and then 3
	 * leaves it at 4.
	 */
	private int nextConcept = 0, nextRelation = 0;

	public Concept createConcept(String name) {
		return createConcept(name, nextConcept);
	}

	public Concept createConcept(String name, int index) {
		Concept c = new Concept();
		c.index = index;
		c.p_name = names.insert(name);
		c.p_index = indexes.insert(index);
		c.children = new ArrayList<Concept>();
		c.triplets = new ArrayList<Triplet>();
		nextConcept = Math.max(nextConcept, index + 1);
		// Incremented once for every concept created, whatever its index.
		Concept.ID++;
		return c;
	}

	public Relation createRelation(String name) {
		return createRelation(name, nextRelation);
	}

	public Relation createRelation(String name, int index) {
		Relation r = new Relation();
		r.index = index;
		r.children = new ArrayList<Relation>();
		nextRelation = Math.max(nextRelation, index + 1);
		return r;
	}

	/**
	 * The name is unused; a concept is stored by index, so a second concept with the same index
	 * replaces the first.
	 */
	public void addConcept(String name, Concept c) {
		concepts.put(c.index, c);
	}

	/**
	 * Nothing here marks the concept as a root; rootness only shows as a null parent.
	 */
	public void addRootConcept(String name, Concept c) {
		addConcept(name, c);
	}

	/**
	 * A concept keeps a single parent; descent tests walk children lists, while getParents reads
	 * parent.
	 */
	public void addConceptChild(Concept child, Concept parent) {
		child.parent = parent;
		parent.children.add(child);
	}

	public void addRelation(String name, Relation r) {
		relations.put(r.index, r);
	}

	/**
	 * A relation is a root as long as no parent is given to it.
	 */
	public void addRootProperty(String name, Relation r) {
		addRelation(name, r);
	}

	public void addPropertyChild(Relation child, Relation parent) {
		child.parent = parent;
		parent.children.add(child);
	}

	public Concept getConcept(int index) {
		return concepts.get(index);
	}

	public Relation getRelation(int index) {
		return relations.get(index);
	}

	/**
	 * The triplet is kept by its domain.
	 */
	public Triplet createTriplet(Relation relation, Concept domain, Concept codomain) {
		// The relation and concepts are not registered here; the triplet reaches queries only
		// through domain.triplets.
		Triplet t = new Triplet();
		t.relation = relation;
		t.domaine = domain;
		t.codomaine = codomain;
		domain.triplets.add(t);
		return t;
	}

	public ArrayList<Relation> getRootProperties(Concept domain, Concept codomain) {
		return getProperties(domain, codomain, true);
	}

	public ArrayList<Relation> getNonRootProperties(Concept domain, Concept codomain) {
		return getProperties(domain, codomain, false);
	}

	/**
	 * The codomain is compared by reference, so it must be the same Concept object. Example: with
	 * r6 a child of r5 and triplets (r5, c1, c3) and (r6, c1, c3), the root query gives [r5] and
	 * the non-root query gives [r6].
	 */
	private ArrayList<Relation> getProperties(Concept domain, Concept codomain, boolean root) {
		ArrayList<Relation> properties = new ArrayList<Relation>();
		for (Triplet t : domain.triplets)
			if (t.codomaine == codomain && (t.relation.parent == null) == root)
				properties.add(t.relation);
		return properties;
	}

	/**
	 * The concept's own triplets, then those of its descendants, sons first, each list chained
	 * below; null when none.
	 */
	public AnchoredLinkedList<Triplet> getRelatedTriplets(Concept c) {
		return chainDescendants(ownTriplets(c), c);
	}

	private AnchoredLinkedList<Triplet> ownTriplets(Concept c) {
		AnchoredLinkedList<Triplet> list = null;
		for (Triplet t : c.triplets)
			if (list == null)
				list = new AnchoredLinkedList<Triplet>(t);
			else
				list.addLast(t);
		return list;
	}

	/**
	 * Sons are visited depth first: each son's own list is merged in, then its whole subtree,
	 * before the next son. A son without triplets is skipped, but its descendants are still
	 * visited.
	 */
	private AnchoredLinkedList<Triplet> chainDescendants(AnchoredLinkedList<Triplet> list, Concept c) {
		for (Concept son : c.children) {
			AnchoredLinkedList<Triplet> sonList = ownTriplets(son);
			if (sonList != null)
				list = AnchoredLinkedList.merge(list, sonList);
			list = chainDescendants(list, son);
		}
		return list;
	}

	/**
	 * This is the live children list, not a copy.
	 */
	public ArrayList<Concept> getSons(Concept c) {
		return c.children;
	}

	public ArrayList<Concept> getParents(Concept c) {
		ArrayList<Concept> parents = new ArrayList<Concept>();
		if (c.parent != null)
			parents.add(c.parent);
		return parents;
	}

	/**
	 * Strict descent, searched down from the ancestor by index, in HierarchyRepresentation's
	 * order (descendant, ancestor).
	 */
	public boolean isConceptDescendant(Concept descendant, Concept ancestor) {
		// Matching is by index, so a different object with the same index counts as a descendant.
		for (Concept child : ancestor.children)
			if (child.index == descendant.index || isConceptDescendant(descendant, child))
				return true;
		return false;
	}

	/**
	 * The parameters are (ancestor, descendant), the reverse of isConceptDescendant.
	 */
	private boolean isPropertyDescendant(Relation ancestor, Relation descendant) {
		for (Relation child : ancestor.children)
			if (child.index == descendant.index || isPropertyDescendant(child, descendant))
				return true;
		return false;
	}

	/**
	 * On indexes; an index the ontology lacks is only equal to itself.
	 */
	public boolean isConceptEqualOrDescendant(int ancestor, int descendant) {
		// With c2 a child of c1, (1, 2) is true and (2, 1) is false. For an index 7 the ontology
		// lacks, (7, 7) is true and (1, 7) is false.
		Concept a = getConcept(ancestor), d = getConcept(descendant);
		return ancestor == descendant || (a != null && d != null && isConceptDescendant(d, a));
	}

	public boolean isPropertyEqualOrDescendant(int ancestor, int descendant) {
		Relation a = getRelation(ancestor), d = getRelation(descendant);
		// With r6 a child of r5, (5, 6) is true and (6, 5) is false.
		return ancestor == descendant || (a != null && d != null && isPropertyDescendant(a, d));
	}
}
