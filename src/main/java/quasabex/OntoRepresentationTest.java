/*
 * Builds a small ontology (concepts c1 over c2 over c4, a lone c3, and relation r2 under r1) plus
 * six triplets, then asserts the answers expected for three kinds of query: the relations of a
 * concept pair split by root, the triplets gathered for a concept and its descendants, and
 * ancestry asked by object or by index.
 */
package quasabex;

import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.TestCase;

public class OntoRepresentationTest extends TestCase {

	public void testPairsTripletsAndDescent() {
		OntoRepresentation o = new OntoRepresentation();
		Concept c1 = o.createConcept("c1", 1), c2 = o.createConcept("c2", 2), c3 = o.createConcept("c3", 3), c4 = o.createConcept("c4", 4);
		o.addRootConcept("c1", c1);
		o.addConcept("c2", c2);
		o.addConcept("c3", c3);
		o.addConceptChild(c2, c1);
		o.addConceptChild(c4, c2);
		Relation r1 = o.createRelation("r1", 1), r2 = o.createRelation("r2", 2);
		o.addRootProperty("r1", r1);
		o.addRelation("r2", r2);
		o.addPropertyChild(r2, r1);
		Triplet t1 = o.createTriplet(r1, c1, c3), t2 = o.createTriplet(r2, c1, c3);
		Triplet t3 = o.createTriplet(r1, c1, c2), t4 = o.createTriplet(r2, c2, c3), t5 = o.createTriplet(r1, c2, c1);
		Triplet t6 = o.createTriplet(r1, c4, c3);

		// Both expected lists hold relations rather than triplets: the pair c1 to c3 has r1 as
		// root and r2 as non-root.
		assertEquals(Arrays.asList(r1), o.getRootProperties(c1, c3));
		assertEquals(Arrays.asList(r2), o.getNonRootProperties(c1, c3));
		assertTrue(o.getRootProperties(c3, c1).isEmpty());

		AnchoredLinkedList<Triplet> list = o.getRelatedTriplets(c1);
		ArrayList<Object> seen = new ArrayList<Object>();
		list.reset();
		do {
			seen.add(list.curr().value);
		} while (list.hasNext());
		// The son's two triplets, then the grandson's
		assertEquals(Arrays.asList(t1, t2, t3, t4, t5, t6), seen);
		// c3 is domain of no triplet and has no children, so null is expected here.
		assertNull(o.getRelatedTriplets(c3));

		assertTrue(o.isConceptDescendant(c2, c1));
		assertFalse(o.isConceptDescendant(c1, c2));
		assertTrue(o.isConceptEqualOrDescendant(1, 2));
		assertFalse(o.isConceptEqualOrDescendant(2, 1));
		assertTrue(o.isPropertyEqualOrDescendant(1, 2));
		assertFalse(o.isPropertyEqualOrDescendant(2, 1));
		// Index 9 was never added, yet an index equal to itself is expected to count as its own
		// descendant.
		assertTrue(o.isConceptEqualOrDescendant(9, 9));
		assertFalse(o.isConceptEqualOrDescendant(1, 9));
	}
}
