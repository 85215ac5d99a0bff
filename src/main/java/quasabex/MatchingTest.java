package quasabex;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import junit.framework.TestCase;

public class MatchingTest extends TestCase {
	private Matching m;
	private AlgoPatternMatching.Matching copy;
	private Pattern p = new Pattern();

	/**
	 * Both matchings answer expected for the sequence of concepts with one relation.
	 */
	private void check(boolean expected, int[] concepts, int source, int target, int relation) {
		UserSequence s = new UserSequence();
		for (int c : concepts)
			s.appendConcept(c);
		s.addProperty(source, target, relation);
		assertEquals(expected, m.match(s, p));
		// Both implementations must agree on every case.
		assertEquals(expected, copy.match(s, p));
	}

	/**
	 * Concept 2 is a son of 1 and relation 6 a son of 5; the pattern is 1 -5-> 3.
	 */
	public void testMatch() {
		OntoRepresentation o = new OntoRepresentation();
		Concept c1 = o.createConcept("c1", 1), c2 = o.createConcept("c2", 2);
		o.addRootConcept("c1", c1);
		o.addConcept("c2", c2);
		o.addConceptChild(c2, c1);
		o.addRootConcept("c3", o.createConcept("c3", 3));
		Relation r5 = o.createRelation("r5", 5), r6 = o.createRelation("r6", 6);
		o.addRootProperty("r5", r5);
		o.addRelation("r6", r6);
		o.addPropertyChild(r6, r5);
		m = new Matching(o);
		copy = new AlgoPatternMatching().new Matching(o);
		p.appendConcept(1);
		p.appendConcept(3);
		p.addProperty(0, 1, 5);

		// 2 is under 1 and 6 is under 5, so positions 1 and 2 fit 1 -5-> 3.
		check(true, new int[] { 3, 2, 3 }, 1, 2, 6);
		// Concept 1 has three images, more than the pattern has concepts; only the last links to 3.
		check(true, new int[] { 1, 2, 1, 3 }, 2, 3, 5);
		// In both of these, the link runs from the later position back to the earlier one, so no
		// increasing order fits.
		check(false, new int[] { 3, 1 }, 1, 0, 5);
		check(false, new int[] { 1, 3 }, 1, 0, 5);
		// The link reaches concept 2, which is neither 3 nor below it.
		check(false, new int[] { 1, 2, 3 }, 0, 1, 5);
		// No position holds 1 or a concept below it.
		check(false, new int[] { 3, 3 }, 0, 1, 5);
	}
}
